/*
 * Methods the host game implements to receive the SDK's login, payment, in-app query and
 * not-initialised results. Failures carry a numeric code plus a message.
 */
package com.sytavel.sdk.model;

public interface SytavelSDKCallBack {

  /**
   * 登录失败
   */
  void onLoginFail(int errorCode,String errorMessage);

  /**
   * 登录成功
   * @param userId
   */
  void onLoginSuccess(int userId);

  /**
   * 支付成功
   */
  void onPaySuccess(String skuId);

  /**
   * 支付失败
   */
  void onPayFail(int errorCode,String errorMessage);

  /**
   * 内购查询结果
   */
  void onInAppQuerySuccess(String skuType);

  /**
   * 外部调用sdk相关接口，未初始化拦截（未初始化，SDK所有接口都不可用）
   * @param errorCode
   * @param info
   */
  void onSdkFail(int errorCode, String info);

}
