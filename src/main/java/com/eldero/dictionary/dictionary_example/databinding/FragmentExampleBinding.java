/*
 * Gives typed access to the fragment_example layout and its ExampleViewModel through the data
 * binding base class. No view references are exposed here, so the layout's views are reached only
 * by a subclass. The inflate methods create the layout, and the bind methods wrap a view inflated
 * from it. The component-free overloads use DataBindingUtil's default component, and a subclass
 * implements setViewModel to fill the field that getViewModel returns.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel;

public abstract class FragmentExampleBinding extends android.databinding.ViewDataBinding {
	/**
	 * Null until a subclass's setViewModel stores a model.
	 */
	@Bindable
	protected ExampleViewModel mViewModel;

	protected FragmentExampleBinding(Object _bindingComponent, View _root, int _localFieldCount
		) {
		// Passes only the component, root and count of watched fields; this layout has no views to
		// hand over.
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(@Nullable ExampleViewModel viewModel);

	@Nullable
	public ExampleViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot false, root only lends layout parameters and the view is not added to
		// it.
		return (FragmentExampleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_example, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent, giving a detached view without parent layout parameters.
		return (FragmentExampleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_example, null, false, bindingComponent);
	}
	public static FragmentExampleBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	@deprecated use {@link #bind(View)}
	 */
	@Deprecated
	public static FragmentExampleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Creates the binding for a view already inflated from fragment_example.
		return (FragmentExampleBinding)bind(bindingComponent, view, R.layout.fragment_example);
	}
}
