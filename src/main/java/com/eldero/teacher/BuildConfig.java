package com.eldero.teacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldero.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CSPGY";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "2.5";
  public static final String FROM = "蒲公英";
}
