/*
 * Declares the binding type for the viewpager_example_choice layout, holding the bound
 * EcampleDetailsItem1ViewModel as a bindable field that subclasses set. Every inflate and bind
 * overload resolves to ViewDataBinding with this layout's id and casts the result. The overloads
 * without a component fill in DataBindingUtil's default component.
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

public abstract class ViewpagerExampleChoiceBinding extends ViewDataBinding {
  @Bindable
  protected EcampleDetailsItem1ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks for change
   * notifications.
   */
  protected ViewpagerExampleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EcampleDetailsItem1ViewModel viewModel);

  @Nullable
  public EcampleDetailsItem1ViewModel getViewModel() {
    // Returns null until a subclass's setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ViewpagerExampleChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the inflated view.
    return (ViewpagerExampleChoiceBinding)ViewDataBinding.<ViewpagerExampleChoiceBinding>inflateInternal(inflater, R.layout.viewpager_example_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerExampleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the inflated view is returned detached.
    return (ViewpagerExampleChoiceBinding)ViewDataBinding.<ViewpagerExampleChoiceBinding>inflateInternal(inflater, R.layout.viewpager_example_choice, null, false, component);
  }

  public static ViewpagerExampleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerExampleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the layout id to choose the binding type before
    // the cast.
    return (ViewpagerExampleChoiceBinding)bind(component, view, R.layout.viewpager_example_choice);
  }
}
