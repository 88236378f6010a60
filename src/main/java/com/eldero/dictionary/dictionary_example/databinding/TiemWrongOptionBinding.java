/*
 * Declares the binding type for the tiem_wrong_option layout. It holds the text1 view and the
 * bindable mViewModel, and leaves setViewModel to the subclass. Every inflate and bind overload
 * resolves to R.layout.tiem_wrong_option.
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
import android.widget.TextView;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicOptionItemViewModel;

public abstract class TiemWrongOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  /**
   * Only setViewModel writes this field; getViewModel returns it, and it is null until a view
   * model is set.
   */
  @Bindable
  protected WrongTopicOptionItemViewModel mViewModel;

  protected TiemWrongOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  public abstract void setViewModel(@Nullable WrongTopicOptionItemViewModel viewModel);

  @Nullable
  public WrongTopicOptionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the DataBindingUtil default component; attachToRoot decides whether the inflated view is
   * added to root.
   */
  @NonNull
  public static TiemWrongOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TiemWrongOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TiemWrongOptionBinding>inflateInternal(inflater, R.layout.tiem_wrong_option, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static TiemWrongOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TiemWrongOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TiemWrongOptionBinding>inflateInternal(inflater, R.layout.tiem_wrong_option, null, false, component);
  }

  /**
   * Binds an already inflated view and casts the result to this type, so the view must come from
   * tiem_wrong_option.
   */
  public static TiemWrongOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TiemWrongOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (TiemWrongOptionBinding)bind(component, view, R.layout.tiem_wrong_option);
  }
}
