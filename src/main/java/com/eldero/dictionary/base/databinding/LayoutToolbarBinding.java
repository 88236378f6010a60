/*
 * Holds the five toolbar views of layout_toolbar and the ToolbarViewModel they show, and gives
 * static entry points that either inflate the layout or attach to a view already inflated from it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its @Deprecated twin, which hands R.layout.layout_toolbar to
 * ViewDataBinding.inflateInternal or bind. LayoutToolbarBindingImpl stores a new view model in
 * mToolbarViewModel and schedules a rebind, and getToolbarViewModel reads that field back.
 */
package com.eldero.dictionary.base.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.dictionary.base.R;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;

/**
 * Binding base for the layout_toolbar layout; the concrete class supplies
 * setToolbarViewModel and the view wiring.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor from views the subclass looked up in
   * the inflated layout, so they are never null after construction.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks; LayoutToolbarBindingImpl passes
   * 4, one for each observable field of the view model it watches.
   */
  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRightIcon, Toolbar toolbar, TextView tvRightText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRightIcon = ivRightIcon;
    this.toolbar = toolbar;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation must store the model and request a rebind; passing null leaves every view
   * with a null click command, null text and visibility 0, which is View.VISIBLE.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters come from whatever was
    // registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false the
    // toolbar is built against root's layout params but not added to it.
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component);
  }

  public static LayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of a layout_toolbar
    // layout.
    return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
  }
}
