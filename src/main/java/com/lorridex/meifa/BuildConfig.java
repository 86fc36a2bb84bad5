package com.lorridex.meifa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorridex.ljmf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meifa";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
