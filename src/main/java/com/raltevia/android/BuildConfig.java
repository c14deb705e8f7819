package com.raltevia.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raltevia.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "10.0.12";
  public static final int VERSION_CODE = 103;
}
