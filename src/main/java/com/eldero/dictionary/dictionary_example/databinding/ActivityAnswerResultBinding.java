/*
 * Declares the typed handle to the answer-result screen. Public final fields give direct access to
 * the toolbar sub-binding and to the layout's identified views. A protected model slot holds the
 * AnswerResultModel that the subclass's setViewModel fills in. All the static inflate and bind
 * factories resolve to R.layout.activity_answer_result, and the shorter overloads supply
 * DataBindingUtil's default component.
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

import com.eldero.dictionary.base.databinding.LayoutToolbarLightBinding;
import com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerResultModel;

public abstract class ActivityAnswerResultBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarLightBinding include;

  @NonNull
  public final PercentLinearLayout judge;

  @NonNull
  public final View layout2;

  @NonNull
  public final View layout3;

  @NonNull
  public final PercentLinearLayout multi;

  @NonNull
  public final PercentLinearLayout pack;

  @NonNull
  public final PercentLinearLayout single;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @Bindable
  protected AnswerResultModel mViewModel;

  /**
   * Receives views that the subclass has already located; _localFieldCount is the number of
   * observable slots that subclass tracks.
   */
  protected ActivityAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarLightBinding include, PercentLinearLayout judge, View layout2, View layout3,
      PercentLinearLayout multi, PercentLinearLayout pack, PercentLinearLayout single,
      TextView text0, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as nested inside this one, so this.include must already be
    // assigned at this point.
    setContainedBinding(this.include);
    this.judge = judge;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.multi = multi;
    this.pack = pack;
    this.single = single;
    this.text0 = text0;
    this.text1 = text1;
  }

  /**
   * The subclass implements this by storing the model and scheduling a rebind; until it is called,
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable AnswerResultModel viewModel);

  @Nullable
  public AnswerResultModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerResultBinding>inflateInternal(inflater, R.layout.activity_answer_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerResultBinding>inflateInternal(inflater, R.layout.activity_answer_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_answer_result instead of inflating a new one.
   */
  public static ActivityAnswerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnswerResultBinding)bind(component, view, R.layout.activity_answer_result);
  }
}
