/*
 * Declares the binding type for R.layout.tiem_example, exposing its two text views directly as
 * msgText and titleText along with the current EcampleItemViewModel. The static inflate and bind
 * factories either inflate a fresh layout or wrap an existing view, using DataBindingUtil's
 * default component unless one is given. A subclass implements setViewModel.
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
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel;

public abstract class TiemExampleBinding extends ViewDataBinding {
  /**
   * Text view taken from the inflated layout and fixed at construction, so code can reach it
   * directly without going through the view model.
   */
  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected EcampleItemViewModel mViewModel;

  /**
   * The subclass passes the two views it located in the layout, and they are stored unchanged as
   * the public final fields.
   */
  protected TiemExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msgText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgText = msgText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable EcampleItemViewModel viewModel);

  @Nullable
  public EcampleItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. root may be null, in which
   * case nothing is attached.
   */
  @NonNull
  public static TiemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TiemExampleBinding>inflateInternal(inflater, R.layout.tiem_example, root, attachToRoot, component);
  }

  @NonNull
  public static TiemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TiemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TiemExampleBinding>inflateInternal(inflater, R.layout.tiem_example, null, false, component);
  }

  public static TiemExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TiemExampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (TiemExampleBinding)bind(component, view, R.layout.tiem_example);
  }
}
