/*
 * Declares the binding type for the answer-card layout. It holds the current
 * AnwerCardItemViewModel and offers static factories that either inflate R.layout.tiem_answer_card
 * or attach to a view already inflated from it. Each non-deprecated factory fills in
 * DataBindingUtil's default component and forwards to a deprecated overload that takes the
 * component explicitly, and that overload calls ViewDataBinding. The concrete subclass supplies
 * setViewModel and does the actual view updates.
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
import com.eldero.dictionary.dictionary_example.viewmodel.AnwerCardItemViewModel;

public abstract class TiemAnswerCardBinding extends ViewDataBinding {
  @Bindable
  protected AnwerCardItemViewModel mViewModel;

  protected TiemAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AnwerCardItemViewModel viewModel);

  @Nullable
  public AnwerCardItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TiemAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TiemAnswerCardBinding>inflateInternal(inflater, R.layout.tiem_answer_card, root, attachToRoot, component);
  }

  @NonNull
  public static TiemAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TiemAnswerCardBinding>inflateInternal(inflater, R.layout.tiem_answer_card, null, false, component);
  }

  /**
   * Attaches to a view already inflated from tiem_answer_card instead of inflating a new one. The
   * cast in the two-argument form assumes the layout matches.
   */
  public static TiemAnswerCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TiemAnswerCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (TiemAnswerCardBinding)bind(component, view, R.layout.tiem_answer_card);
  }
}
