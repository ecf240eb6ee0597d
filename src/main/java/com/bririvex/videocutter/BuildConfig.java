package com.bririvex.videocutter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.success.zone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "success_stories";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "3.0";
}
