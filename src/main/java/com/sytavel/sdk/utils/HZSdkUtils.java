/*
 * Static helpers that read device and app facts: locale, OS version, model, device id, and version
 * name and code. They also do URL encoding, random strings and second timestamps. The
 * Chinese-locale checks compare the language-country string from getDevideLang.
 */
package com.sytavel.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class HZSdkUtils {

  /**
   * 获取设备语言，格式为 语言-国家
   */
  public static String getDevideLang(Context context) {
    Locale lang;
    // API 24 added the locale list, whose first entry is the primary locale. Older versions expose
    // only the single locale field.
    if (Build.VERSION.SDK_INT >= 24) {
      lang = context.getResources().getConfiguration().getLocales().get(0);
    } else {
      lang = context.getResources().getConfiguration().locale;
    }
    // An empty country gives a trailing dash, e.g. "en-".
    String ret = lang.getLanguage() + "-" + lang.getCountry();
    LogUtils.i("系统语言："+ret);
    return ret;
  }

  /**
   * 是否是简体中文
   */
  public static boolean isSimplifiedChinese(Context context) {
    String lang = HZSdkUtils.getDevideLang(context);
    // Only the exact string zh-CN matches. A zh locale without a country gives "zh-" and returns
    // false.
    if (TextUtils.equals(lang, "zh-CN")) {
      return true;
    }
    return false;
  }

  /**
   * 是否是繁体中文
   */
  public static boolean isTraditionalChinese(Context context) {
    // The Hong Kong, Taiwan and Macau region codes count as traditional; any other zh region
    // returns false.
    String lang = HZSdkUtils.getDevideLang(context);
    if (TextUtils.equals(lang, "zh-HK")) {
      return true;
    } else if (TextUtils.equals(lang, "zh-TW")) {
      return true;
    } else if (TextUtils.equals(lang, "zh-MO")) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * 获取系统版本，如 6.0.1 API 23
   */
  public static String getOSVersion() {
    return Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT;
  }

  /**
   * 获取设备型号
   */
  public static String getModel() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  /**
   * 获取设备ID
   */
  public static String getDeviceId(Context pContext) {
    return HZDeviceUUID.getInstance(pContext).getDeviceUuid().toString();
  }

  /**
   * Percent-encodes for use in a URL, with spaces becoming '+'. If UTF-8 were unavailable, it
   * returns the input unchanged.
   */
  public static String toUtf8(String strSrc) {
    try {
      return URLEncoder.encode(strSrc, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return strSrc;
  }

  public static String getRandomString(int length) {
    // Each character is drawn uniformly from 26 lowercase letters and 10 digits. A length of 0 or
    // less gives an empty string.
    final String chars = "zxcvbnmlkjhgfdsaqwertyuiop1234567890";
    Random random = new Random();
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < length; ++i) {
      char c = chars.charAt(random.nextInt(chars.length()));
      stringBuffer.append(c);
    }
    return stringBuffer.toString();
  }

  /**
   * Converts milliseconds to seconds by cutting the last three decimal digits, e.g. 12345 ms gives
   * 12. A null date gives 0.
   */
  public static int getSecondTimestamp(Date date) {
    if (date == null) {
      return 0;
    }
    String timestamp = String.valueOf(date.getTime());
    int length = timestamp.length();
    // Times under 1000 ms have three digits or fewer, so they return 0 here.
    if (length > 3) {
      return Integer.valueOf(timestamp.substring(0, length - 3));
    } else {
      return 0;
    }
  }

  /**
   * 获取版本名称
   * @return 当前应用的版本名称
   */
  public static String getVersionName(Context context) {
    // Returns "" when the package lookup throws.
    String version = "";
    try {
      PackageManager manager = context.getPackageManager();
      PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
      version = info.versionName;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return version;
  }

  /**
   * Returns the integer versionCode as a string, or "" when the package lookup throws.
   */
  public static String getVersionCode(Context context){
    String versionCode = "";
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(),0);
      versionCode = String.valueOf(pi.versionCode);
    }catch (Exception e){
      e.printStackTrace();
    }
    return versionCode;
  }
}
