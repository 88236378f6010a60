/*
 * Provides typed access to the viewpager_wrong_choice layout with a WrongTopicItemViewModel
 * variable. Instances come from inflate, which builds the tree from
 * R.layout.viewpager_wrong_choice, or from bind over a view already inflated from it. The
 * overloads that omit a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one. The subclass implements setViewModel, and getViewModel returns whatever it last stored.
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
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel;

/**
 * Binding base for the viewpager_wrong_choice layout; the concrete class supplies setViewModel
 * and the view wiring.
 */
public abstract class ViewpagerWrongChoiceBinding extends ViewDataBinding {
  @Bindable
  protected WrongTopicItemViewModel mViewModel;

  /**
   * The count sizes the base class's table of observable listener slots.
   */
  protected ViewpagerWrongChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WrongTopicItemViewModel viewModel);

  @Nullable
  public WrongTopicItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewpagerWrongChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when given, it supplies layout parameters, and attachToRoot true also
    // makes the new tree its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerWrongChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewpagerWrongChoiceBinding>inflateInternal(inflater, R.layout.viewpager_wrong_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerWrongChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerWrongChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no root and false, so the caller gets an unattached tree with its root layout
    // attributes unresolved.
    return ViewDataBinding.<ViewpagerWrongChoiceBinding>inflateInternal(inflater, R.layout.viewpager_wrong_choice, null, false, component);
  }

  public static ViewpagerWrongChoiceBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerWrongChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root was inflated from viewpager_wrong_choice; another
    // layout fails here.
    return (ViewpagerWrongChoiceBinding)bind(component, view, R.layout.viewpager_wrong_choice);
  }
}
