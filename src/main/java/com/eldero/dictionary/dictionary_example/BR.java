/*
 * Integer ids for the binding variable names, which the mapper's InnerBrLookup turns back into
 * strings.
 */
package com.eldero.dictionary.dictionary_example;

public class BR {
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;

  public static final int viewModel = 2;
}
