package vip.shangbang.farmsimulator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bubblepop.aug.bs3rd";
  public static final String BUILD_TYPE = "release_aab";
  public static final String FLAVOR = "qfq";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "1.0.4";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_MD5 = "YOUR_APP_SECRET";
  public static final String FLYER_KEY = "dW00ZzZjcTBoODh3";
  public static final String CHANNEL = "10001";
  public static final boolean IS_DEBUG_SDK = false;
}
