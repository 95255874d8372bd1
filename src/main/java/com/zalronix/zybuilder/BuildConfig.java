package com.zalronix.zybuilder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalronix.zybuilder";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "2.2.4";
  // The servers' addresses are settings (system properties); tests and the start command point them
  // at the backend stand-in.
  public static final String API_BASE_URL = System.getProperty("zybuilder.api.base.url", "https://api.builder.example/api/");
  public static final String WEB_URL = System.getProperty("zybuilder.web.url", "http://www.builder.example");
  public static final boolean ENABLED = true;
}
