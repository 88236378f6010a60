/*
 * Gives typed access to the views of the activity_wrong_topic layout and to the
 * WrongTopicViewModel bound to it, built on the data binding base class. The inflate methods
 * create the view tree from that layout, and the bind methods wrap a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default component. A subclass
 * passes in the located toolbar binding, container and text view and supplies setViewModel, which
 * fills the field read by getViewModel.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.dictionary.base.databinding.LayoutToolbarBinding;
import com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicViewModel;

public abstract class ActivityWrongTopicBinding extends android.databinding.ViewDataBinding {
	@NonNull
	public final LayoutToolbarBinding include;
	@NonNull
	public final PercentLinearLayout layouts;
	@NonNull
	public final TextView text1;
	/**
	 * Null until a subclass's setViewModel stores a model, hence the Nullable getter.
	 */
	@Bindable
	protected WrongTopicViewModel mViewModel;

	protected ActivityWrongTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LayoutToolbarBinding include, PercentLinearLayout layouts, TextView text1) {
		super(_bindingComponent, _root, _localFieldCount);
		this.include = include;
		// Makes the toolbar binding contained in this one, so its rebind requests go through this
		// outer binding.
		setContainedBinding(this.include);
		this.layouts = layouts;
		this.text1 = text1;
	}

	public abstract void setViewModel(@Nullable WrongTopicViewModel viewModel);

	@Nullable
	public WrongTopicViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static ActivityWrongTopicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component so callers need not pass one; the four-argument overload does
		// the work.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static ActivityWrongTopicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot false, root only supplies layout parameters and the inflated view is
		// not added to it.
		return (ActivityWrongTopicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wrong_topic, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityWrongTopicBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static ActivityWrongTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent is given, so the inflated view is detached and has no parent layout
		// parameters.
		return (ActivityWrongTopicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wrong_topic, null, false, bindingComponent);
	}
	public static ActivityWrongTopicBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #bind(View)}
	 */
	@Deprecated
	public static ActivityWrongTopicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Wraps a view already inflated from activity_wrong_topic instead of inflating a new one.
		return (ActivityWrongTopicBinding)bind(bindingComponent, view, R.layout.activity_wrong_topic);
	}
}
