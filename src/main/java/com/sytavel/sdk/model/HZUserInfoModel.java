/*
 * Plain data holder for the current user and device, filled and updated by HZDataManager and read
 * through public fields. printUserInfo writes the fields to the info log, masking the password.
 */
package com.sytavel.sdk.model;

import com.sytavel.sdk.utils.LogUtils;

public class HZUserInfoModel {
  /**
   * 用户Id
   */
  public String userId;
  /**
   * 用户Nick
   */
  public String userNick;
  /**
   * 用户名
   */
  public String userName;
  /**
   * 密码
   */
  public String passWord;
  /**
   * 操作系统：android
   */
  public String os;
  /**
   * 操作系统版本，如 6.0.1 API 23
   */
  public String osVersion;
  /**
   * 设备型号
   */
  public String model;
  /**
   * 游戏的id
   */
  public int gameId;
  /**
   * 设备的uuid
   */
  public String deviceId;

  /**
   * Only the password is masked. userNick is not printed, and gameId prints as 0 if it was never
   * set.
   */
  public void printUserInfo() {
    LogUtils.i("HandzoneSdkLog-----==============用户数据=================");
    LogUtils.i("SytavelSdkLog-----===== userId = " + userId);
    LogUtils.i("SytavelSdkLog-----===== username = " + userName);
    LogUtils.i("SytavelSdkLog-----===== password = " + (passWord == null ? null : "******"));
    LogUtils.i("SytavelSdkLog-----===== os = " + os);
    LogUtils.i("SytavelSdkLog-----===== osVersion = " + osVersion);
    LogUtils.i("SytavelSdkLog-----===== model = " + model);
    LogUtils.i("SytavelSdkLog-----===== gameId = " + gameId);
    LogUtils.i("SytavelSdkLog-----===== deviceId = " + deviceId);
    LogUtils.i("HandzoneSdkLog-----======================================");
  }

}
