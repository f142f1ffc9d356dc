package com.sytavel.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sytavel.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String HOST_URL = "https://www.gamesdk.example/api/";
  public static final String PROTOCOL_URL = "https://www.gamesdk.example/privacy/";
  public static final String FORGET_PASSWORD_URL = "https://www.gamesdk.example/forgot/";
}
