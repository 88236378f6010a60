/*
 * Declares three int constants: _all as 0, viewModel as 1, toolbarViewModel as 2.
 */
package com.eldero.teacher;

public class BR {
  public static final int _all = 0;
  public static final int toolbarViewModel = 2;
  public static final int viewModel = 1;
}
