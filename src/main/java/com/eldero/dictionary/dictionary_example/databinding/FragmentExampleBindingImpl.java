/*
 * Binds the example fragment by giving a TabLayout the model's click and selected-position
 * commands and filling a two-column RecyclerView from the model's observable list and item
 * binding. setViewModel and list changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock and updates only the views
 * matched by them. The model's observable list is watched as local field 0, and its change
 * listener moves whenever the model is rebound.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;

public class FragmentExampleBindingImpl extends FragmentExampleBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// No included layouts and no views found by id, so the three bound views are located only
		// by their slot in mapBindings.
		sIncludes = null;
		sViewsWithIds = null;
	}
	@NonNull
	private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView0;
	@NonNull
	private final android.support.design.widget.TabLayout mboundView1;
	@NonNull
	private final android.support.v7.widget.RecyclerView mboundView2;

	public FragmentExampleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root container (0), the TabLayout (1) and the RecyclerView (2).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private FragmentExampleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 is the count of watched local fields: the view model's observable list (0).
		super(bindingComponent, root, 1
			);
		this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[0];
		// The views are now held directly, so their tags are cleared.
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.support.design.widget.TabLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
		this.mboundView2.setTag(null);
		// Stores this binding on the root view so the static bind and lookup calls can find it.
		setRootTag(root);
		// Queues the first pass, so the layout manager is set even before a model arrives.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x4 is the full-refresh flag; it matches masks 0x7, 0x6 and 0x4, so every view
				// is set on the next pass.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only viewModel is recognised; any other id returns false to show the variable was not
		// applied.
		if (BR.viewModel == variableId) {
			setViewModel((com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x2 matches 0x7 and 0x6, so the tab commands and adapter are refreshed but the
			// layout manager under 0x4 is not reset.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelObservableList((android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel> ViewModelObservableList, int fieldId) {
		// Only a whole-object change (BR._all) marks the list dirty; other ids return false and
		// schedule nothing.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Copies and resets under the lock so flags set by another thread during this pass are
			// kept for the next one.
			mDirtyFlags = 0;
		}
		com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel viewModel = mViewModel;
		me.tatarka.bindingcollectionadapter2.ItemBinding<com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel> viewModelItemBinding = null;
		android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel> viewModelObservableList = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Integer> viewModelGetSelectedTabPosition = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand<android.support.design.widget.TabLayout> viewModelAddtabLayoutItem = null;

		// 0x7 covers the list (0x1), the model (0x2) and a full refresh (0x4). A list change sets
		// only 0x1: 0x1 & 0x7 rebinds the adapter, but 0x1 & 0x6 is 0, so the tab commands are not
		// handed over again.
		if ((dirtyFlags & 0x7L) != 0) {



				if (viewModel != null) {
					// read viewModel.getSelectedTabPosition
					viewModelGetSelectedTabPosition = viewModel.getSelectedTabPosition;
					// read viewModel.addtabLayoutItem
					viewModelAddtabLayoutItem = viewModel.addtabLayoutItem;
				}
				// Moves the list listener to the current model's list; with no model, null is
				// passed and nothing is watched.
				updateRegistration(0, viewModel != null ? viewModel.observableList : null);


				if (viewModel != null) {
					// read viewModel.observableList
					viewModelObservableList = viewModel.observableList;
					// read viewModel.itemBinding
					viewModelItemBinding = viewModel.itemBinding;
				}
		}
		// The tab commands are only reapplied when the model changes or on a full refresh, not on
		// list changes.
		if ((dirtyFlags & 0x6L) != 0) {

			com.eldero.dictionary.base.adapter.tablayout.ViewAdapter.onItemClickCommand(this.mboundView1, viewModelAddtabLayoutItem);
			com.eldero.dictionary.base.adapter.tablayout.ViewAdapter.getSelectedTabPosition(this.mboundView1, viewModelGetSelectedTabPosition);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Only on a full refresh: the RecyclerView gets a two-column grid layout manager once.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// Null adapter, item ids and view holder factory leave those choices to
			// BindingRecyclerViewAdapters.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel.observableList
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): null
	flag mapping end*/
}
