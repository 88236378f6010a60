package com.eldero.dictionary.base;

/**
 * Binding-variable ids of the base module; the values are the same in every module's BR.
 */
public class BR {
  /**
   * _all (0) refers to every variable at once, for example in notifyPropertyChanged.
   */
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;

  public static final int viewModel = 2;
}
