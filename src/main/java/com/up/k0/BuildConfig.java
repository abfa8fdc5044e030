package com.up.k0;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.up.k0";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "15.0";
}
