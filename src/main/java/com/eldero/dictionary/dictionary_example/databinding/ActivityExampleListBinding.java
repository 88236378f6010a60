/*
 * Gives typed access to the activity_example_list layout, which holds an included toolbar and a
 * view with id view1, and to the ExampleListViewModel bound to it. The static inflate methods
 * create the layout, and the bind methods wrap an already inflated view. The component-free
 * overloads pass DataBindingUtil's default component. A subclass supplies setViewModel and the
 * real bindings, while getViewModel returns whatever that setter stored.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.dictionary.base.databinding.LayoutToolbarBinding;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleListViewModel;

public abstract class ActivityExampleListBinding extends android.databinding.ViewDataBinding {
	@NonNull
	public final LayoutToolbarBinding include;
	/**
	 * Plain View for the element with id view1; unlike the toolbar it has no binding object of its
	 * own.
	 */
	@NonNull
	public final View view1;
	@Bindable
	protected ExampleListViewModel mViewModel;

	protected ActivityExampleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LayoutToolbarBinding include, View view1) {
		super(_bindingComponent, _root, _localFieldCount);
		this.include = include;
		// Marks the toolbar binding as contained, so its rebind requests are routed through this
		// binding.
		setContainedBinding(this.include);
		this.view1 = view1;
	}

	public abstract void setViewModel(@Nullable ExampleListViewModel viewModel);

	@Nullable
	public ExampleListViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static ActivityExampleListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static ActivityExampleListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot false, root only provides layout parameters and the inflated view is
		// not added to it.
		return (ActivityExampleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_example_list, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityExampleListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static ActivityExampleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent, so the result is detached and has no parent layout parameters.
		return (ActivityExampleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_example_list, null, false, bindingComponent);
	}
	public static ActivityExampleListBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #bind(View)}
	 */
	@Deprecated
	public static ActivityExampleListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Creates the binding for a view already inflated from activity_example_list rather than
		// inflating again.
		return (ActivityExampleListBinding)bind(bindingComponent, view, R.layout.activity_example_list);
	}
}
