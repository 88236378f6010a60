/*
 * Declares a nested permission class that holds one custom permission-name string constant.
 */
package com.eldero.teacher;

@SuppressWarnings("all")
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.eldero.teacher.permission.JPUSH_MESSAGE";
  }
}
