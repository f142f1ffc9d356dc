/*
 * Holds the error codes passed as errorCode in the SDK callbacks. Zero means success, and failures
 * are negative and grouped by range: small values are general errors, -2xx is registration, -3xx
 * is login and -4xx is recharge.
 */
package com.sytavel.sdk;

public interface SytavelSdkDefines {
    int SYTAVEL_SDK_ERROR_NONE = 0;
    int SYTAVEL_SDK_ERROR_UNKNOWN = -1;
    int SYTAVEL_SDK_ERROR_NETWORK = -2;
    int SYTAVEL_SDK_ERROR_CHECKFAILED = -3;
    int SYTAVEL_SDK_ERROR_CHECKLOGINING = -4;
    int SYTAVEL_SDK_ERROR_PARAM = -10;
    int SYTAVEL_SDK_ERROR_UNSUPPORTED = -100;
    int SYTAVEL_SDK_ERROR_INIT_FAILED = -21;
    int SYTAVEL_SDK_ERROR_NOT_INIT = -20;

    /**
     * 登陆错误码
     */
    int SYTAVEL_SDK_ERROR_NOT_LOGIN = -301;
    int SYTAVEL_SDK_ERROR_HAD_LOGIN = -302;
    int SYTAVEL_SDK_ERROR_LOGOUT_FAIL = -303;

    /**
     * 充值错误码
     */
    int SYTAVEL_SDK_ERROR_RECHARGE_FAILED = -400;
    /**
     * A recharge that went through but failed verification, kept apart from a plain failure (-400)
     * and a cancellation (-402).
     */
    int SYTAVEL_SDK_ERROR_RECHARGE_VERIFIED_FAILED = -401;
    int SYTAVEL_SDK_ERROR_RECHARGE_CANCELLED = -402;
    /**
     * 注册错误码
     */
    int SYTAVEL_SDK_ERROR_REGISTER_FAIL                = -201;   //注册失败
}
