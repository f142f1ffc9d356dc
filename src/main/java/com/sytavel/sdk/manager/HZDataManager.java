/*
 * Keeps one process-wide user profile and login token for the SDK. initDataWithGameId must be
 * called first: it builds the profile from the game id, device details and the user name and
 * password saved in preferences, then starts a device request. Login responses flow through
 * loginData into updateUserInfo and setToken. logout clears only the user id and token.
 */
package com.sytavel.sdk.manager;

import android.text.TextUtils;

import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.SytavelSdkDefines;
import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.model.HZUserInfoModel;
import com.sytavel.sdk.utils.HZSPUserDefaults;
import com.sytavel.sdk.utils.HZSdkUtils;
import com.sytavel.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HZDataManager {

  /**
   * 本地存储用户名的键
   */
  public static final String HZ_USER_DEFAULTS_KEY_USERNAME = "sytavel_sdk_user_username";
  /**
   * 本地存储密码的键
   */
  public static final String HZ_USER_DEFAULTS_KEY_PASSWORD = "sytavel_sdk_user_password";
  /**
   * 本地存储注册设备的键
   */
  public static final String HZ_USER_DEFAULTS_KEY_DEVICE = "sytavel_sdk_user_register_device";

  private HZUserInfoModel userInfoModel;
  private String token;

  private static HZDataManager sInstance;

  /**
   * Lazily creates the single instance. The second null check inside the class lock stops two
   * threads that both saw null from each creating one.
   */
  public static HZDataManager getInstance() {
    if (sInstance == null) {
      synchronized (HZDataManager.class) {
        if (sInstance == null) {
          sInstance = new HZDataManager();
        }
      }
    }
    return sInstance;
  }

  public String getToken() {
    return token;
  }

  /**
   * Returns null until initDataWithGameId has run. In that case it also reports the
   * not-initialised error through SytavelSDK's onSdkFail and the log, so callers must still check
   * for null.
   */
  public HZUserInfoModel getUserInfoModel() {
    if (userInfoModel == null) {
      SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT, "请先调用 SytavelSDK.getInstance().initWithConfig 初始化sdk");
      LogUtils.e("SytavelSdk 请先调用 initWithConfig 初始化sdk");
    }
    return userInfoModel;
  }

  /**
   * Replaces any existing profile, so a user id or nickname set earlier is dropped. The name and
   * password stay null when nothing has been saved under their keys.
   */
  public void initDataWithGameId(int gameId) {
    userInfoModel = new HZUserInfoModel();
    userInfoModel.gameId = gameId;
    userInfoModel.os = "android";
    userInfoModel.deviceId = HZSdkUtils.getDeviceId(SytavelSDK.getInstance().getActivity());
    userInfoModel.model = HZSdkUtils.getModel();
    userInfoModel.osVersion = HZSdkUtils.getOSVersion();
    userInfoModel.userName = HZSPUserDefaults.getInstance()
        .getString(HZ_USER_DEFAULTS_KEY_USERNAME, null);
    userInfoModel.passWord = HZSPUserDefaults.getInstance()
        .getString(HZ_USER_DEFAULTS_KEY_PASSWORD, null);

    userInfoModel.printUserInfo();

    HZRequestController.getInstance().reqestDevice();
  }

  /**
   * 根据登录返回数据更新用户信息和Token
   */
  public void loginData(JSONObject data, String userName, String password) {
    // All three fields are read before anything is updated, so a missing uid, token or username
    // leaves both the profile and the token unchanged. The uid is stored as a string, and the
    // response's username becomes the nickname. The name and password passed in are what get
    // saved.
    if (data != null) {
      try {
        int uid = data.getInt("uid");
        String token = data.getString("token");
        String username = data.getString("username");

        this.updateUserInfo(userName, password, String.valueOf(uid), username);
        this.setToken(token);
      } catch (JSONException e) {
      }
    }
  }

  /**
   * The user name, password and saved preferences stay in place, so the next initDataWithGameId
   * still loads them.
   */
  public void logout() {
    this.userInfoModel.userId = null;
    this.token = null;
  }

  public void setToken(String token) {
    this.token = token;
    // The token itself is masked in the log; only whether it is null is shown.
    LogUtils.i("SytavelSdkLog-----==============更新Token: " + (token == null ? null : "******"));
  }

  /**
   * Null arguments leave existing values untouched, so callers can update one field at a time.
   */
  public void updateUserInfo(String name, String password, String userId, String userNick) {
    if (userId != null) {
      userInfoModel.userId = userId;
    }

    if (userNick != null) {
      userInfoModel.userNick = userNick;
    }

    // Credentials are replaced and saved only as a pair. If either is null or empty, neither
    // changes; for example, a new name with an empty password keeps the old name.
    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
      userInfoModel.userName = name;
      userInfoModel.passWord = password;
      HZSPUserDefaults.getInstance()
          .savaString(HZ_USER_DEFAULTS_KEY_USERNAME, name);
      HZSPUserDefaults.getInstance()
          .savaString(HZ_USER_DEFAULTS_KEY_PASSWORD, password);
    }

    LogUtils.i("HandzoneSdkLog-----==============更新用户数据=================");
    userInfoModel.printUserInfo();
  }
}
