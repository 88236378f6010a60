/*
 * Gives typed access to the viewpager_example_choice1 layout and its single
 * EcampleDetailsItem1ViewModel variable. Callers get an instance in one of two ways: an inflate
 * overload builds the tree from R.layout.viewpager_example_choice1, or bind wraps a view that was
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take a component. The view model goes
 * in through setViewModel and comes back out through getViewModel.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel;

/**
 * Binding base for the viewpager_example_choice1 layout; the concrete class supplies setViewModel
 * and the view wiring.
 */
public abstract class ViewpagerExampleChoice1Binding extends ViewDataBinding {
  @Bindable
  protected EcampleDetailsItem1ViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers, and the base class sizes
   * its listener table from it.
   */
  protected ViewpagerExampleChoice1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EcampleDetailsItem1ViewModel viewModel);

  @Nullable
  public EcampleDetailsItem1ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewpagerExampleChoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when given, it supplies layout parameters for the new tree, and
    // attachToRoot true also adds the tree as its child, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleChoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewpagerExampleChoice1Binding>inflateInternal(inflater, R.layout.viewpager_example_choice1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerExampleChoice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleChoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root's layout attributes are not resolved against any
    // container until the caller adds the tree somewhere.
    return ViewDataBinding.<ViewpagerExampleChoice1Binding>inflateInternal(inflater, R.layout.viewpager_example_choice1, null, false, component);
  }

  public static ViewpagerExampleChoice1Binding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerExampleChoice1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root was inflated from viewpager_example_choice1; another
    // layout fails here.
    return (ViewpagerExampleChoice1Binding)bind(component, view, R.layout.viewpager_example_choice1);
  }
}
