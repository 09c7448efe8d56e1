package com.jallerex.loginlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.jallerex.loginlibrary";
  public static final String BUILD_TYPE = "prod_release";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "3.5.0";
}
