/*
 * One SharedPreferences file for the SDK's saved values; init must run before getInstance, which
 * returns null until then, and each init replaces the instance.
 */
package com.sytavel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved values (account, device registration), kept in SharedPreferences.
 */
public class HZSPUserDefaults {

  private static final String PREFS_NAME = "sytavel_sdk_user_defaults";

  private static HZSPUserDefaults sInstance;
  private final SharedPreferences preferences;

  private HZSPUserDefaults(Context context) {
    preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static void init(Context context) {
    // Keeps the application context so no activity is held by the singleton.
    sInstance = new HZSPUserDefaults(context.getApplicationContext());
  }

  public static HZSPUserDefaults getInstance() {
    return sInstance;
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  public void savaString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public boolean getBoolean(String key) {
    // Keys never saved read as false, which is how a device not yet registered looks.
    return preferences.getBoolean(key, false);
  }

  public void savaBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }
}
