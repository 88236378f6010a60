/*
 * Abstract binding type for the viewpager_example_blank layout, exposing one bindable
 * EcampleDetailsItem1ViewModel variable whose setter a concrete subclass must provide. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's
 * default one. A caller inflates or wraps the view tree first, then sets the view model.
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

public abstract class ViewpagerExampleBlankBinding extends ViewDataBinding {
  /**
   * Backing field read by getViewModel. It is null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected EcampleDetailsItem1ViewModel mViewModel;

  protected ViewpagerExampleBlankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EcampleDetailsItem1ViewModel viewModel);

  @Nullable
  public EcampleDetailsItem1ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewpagerExampleBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewpagerExampleBlankBinding>inflateInternal(inflater, R.layout.viewpager_example_blank, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerExampleBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerExampleBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ViewpagerExampleBlankBinding>inflateInternal(inflater, R.layout.viewpager_example_blank, null, false, component);
  }

  public static ViewpagerExampleBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerExampleBlankBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from viewpager_example_blank instead of inflating a new one.
    return (ViewpagerExampleBlankBinding)bind(component, view, R.layout.viewpager_example_blank);
  }
}
