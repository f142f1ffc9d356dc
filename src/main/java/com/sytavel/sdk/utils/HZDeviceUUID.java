/*
 * Gives each install one random UUID: the first getInstance generates it and saves it under
 * KEY_UUID, and later processes read it back, so the value survives restarts until app data is
 * cleared.
 */
package com.sytavel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One random UUID per install, made on first use and kept in SharedPreferences.
 */
public class HZDeviceUUID {

  private static final String PREFS_NAME = "sytavel_sdk_device";
  private static final String KEY_UUID = "device_uuid";

  private static HZDeviceUUID sInstance;
  private final UUID deviceUuid;

  private HZDeviceUUID(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    String saved = preferences.getString(KEY_UUID, null);
    if (saved != null) {
      deviceUuid = UUID.fromString(saved);
    } else {
      deviceUuid = UUID.randomUUID();
      // apply saves in the background, so the constructor does not wait on disk.
      preferences.edit().putString(KEY_UUID, deviceUuid.toString()).apply();
    }
  }

  public static HZDeviceUUID getInstance(Context context) {
    if (sInstance == null) {
      synchronized (HZDeviceUUID.class) {
        if (sInstance == null) {
          // The application context is kept, so the singleton never holds an activity.
          sInstance = new HZDeviceUUID(context.getApplicationContext());
        }
      }
    }
    return sInstance;
  }

  public UUID getDeviceUuid() {
    return deviceUuid;
  }
}
