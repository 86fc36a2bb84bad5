package com.lorridex.comframwork;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorridex.comframwork";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PIC_SERVER = System.getProperty("pic.server", "http://api.example/index.php?g=Portal&m=index&a=img_upload");
  public static final String SMART_SERVER = System.getProperty("smart.server", "http://api.example/index.php?g=Router&m=router&a=doRoute");
}
