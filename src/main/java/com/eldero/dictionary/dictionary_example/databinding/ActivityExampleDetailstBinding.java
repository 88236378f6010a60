/*
 * Gives typed access to the views of the activity_example_detailst layout and to the
 * ExampleDetailsViewModel it displays, on top of the data binding base class. The static inflate
 * methods build a new view tree from that layout. The bind methods wrap a view that was already
 * inflated from it. The overloads without a binding component pass DataBindingUtil's default
 * component. The constructor takes the toolbar binding, container and text view that a subclass
 * has already located, and that subclass also supplies setViewModel, which fills the mViewModel
 * field that getViewModel returns.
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
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel;

public abstract class ActivityExampleDetailstBinding extends android.databinding.ViewDataBinding {
	@NonNull
	public final LayoutToolbarBinding include;
	@NonNull
	public final PercentLinearLayout layouts;
	@NonNull
	public final TextView text1;
	/**
	 * Stays null until a subclass's setViewModel stores a model, which is why getViewModel is
	 * marked Nullable.
	 */
	@Bindable
	protected ExampleDetailsViewModel mViewModel;

	protected ActivityExampleDetailstBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LayoutToolbarBinding include, PercentLinearLayout layouts, TextView text1) {
		super(_bindingComponent, _root, _localFieldCount);
		this.include = include;
		// Registers the included toolbar binding as contained in this one, so its rebind requests
		// run through this outer binding instead of on their own.
		setContainedBinding(this.include);
		this.layouts = layouts;
		this.text1 = text1;
	}

	public abstract void setViewModel(@Nullable ExampleDetailsViewModel viewModel);

	@Nullable
	public ExampleDetailsViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static ActivityExampleDetailstBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component so callers need not pass one; the four-argument overload
		// does the inflating.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static ActivityExampleDetailstBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot false, root only lends layout parameters and the new view is not added
		// to it.
		return (ActivityExampleDetailstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_example_detailst, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityExampleDetailstBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static ActivityExampleDetailstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent is given, so the view is inflated unattached and gets no layout parameters
		// from a parent.
		return (ActivityExampleDetailstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_example_detailst, null, false, bindingComponent);
	}
	public static ActivityExampleDetailstBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #bind(View)}
	 */
	@Deprecated
	public static ActivityExampleDetailstBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Wraps a view already inflated from activity_example_detailst instead of inflating a new
		// one.
		return (ActivityExampleDetailstBinding)bind(bindingComponent, view, R.layout.activity_example_detailst);
	}
}
