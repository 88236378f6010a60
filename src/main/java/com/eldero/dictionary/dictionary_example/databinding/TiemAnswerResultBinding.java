/*
 * Base binding for R.layout.tiem_answer_result, holding the current AnwerResultItemViewModel that
 * a subclass applies in setViewModel. The non-deprecated inflate and bind factories supply
 * DataBindingUtil's default component and forward to overloads that accept any component. Those
 * overloads call ViewDataBinding to inflate the layout or to attach to an existing view.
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
import com.eldero.dictionary.dictionary_example.viewmodel.AnwerResultItemViewModel;

public abstract class TiemAnswerResultBinding extends ViewDataBinding {
  @Bindable
  protected AnwerResultItemViewModel mViewModel;

  protected TiemAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AnwerResultItemViewModel viewModel);

  @Nullable
  public AnwerResultItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TiemAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TiemAnswerResultBinding>inflateInternal(inflater, R.layout.tiem_answer_result, root, attachToRoot, component);
  }

  @NonNull
  public static TiemAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view hierarchy is returned
    // detached and the caller adds it where needed.
    return ViewDataBinding.<TiemAnswerResultBinding>inflateInternal(inflater, R.layout.tiem_answer_result, null, false, component);
  }

  public static TiemAnswerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TiemAnswerResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (TiemAnswerResultBinding)bind(component, view, R.layout.tiem_answer_result);
  }
}
