package com.fensanix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.transitapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "greenline";
  public static final int VERSION_CODE = 13350;
  public static final String VERSION_NAME = "41.0.1";
  public static final String ENVIRONMENT = "production";
  public static final String CONFIG_API = "https://api.transit.example/";
  public static final String OPERATOR = "greenline";
  public static final String gatewayUrl = "https://api.transit.example";
  /**
   * Google Analytics tracking ID
   */
  public static final String googleAnalytics = "UA-000000000-0";
  /**
   * Initial release date in format YYYY-MM-DD
   */
  public static final String initialRelease = "2017-11-21";
  public static final Integer version = Integer.parseInt("133");
}
