// Stands in for MVVMHabit's generated me.goldze.mvvmhabit.BR; in an app build every module's BR
// carries the app's ids, so these equal com.eldero.dictionary.dictionary_example.BR.
package me.goldze.mvvmhabit;

public class BR {
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;

  public static final int viewModel = 2;
}
