/*
 * Binds the example list screen by putting the ExampleListViewModel's item list and item binding
 * into a RecyclerView and its toolbar model into the included toolbar binding. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and refreshes only the views whose bits are set. The
 * observable list and the toolbar binding are watched as local fields 0 and 1. The toolbar binding
 * is invalidated, checked for pending work, rebound and given the lifecycle owner together with
 * this one.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.BR;

public class ActivityExampleListBindingImpl extends ActivityExampleListBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Four binding slots; the toolbar layout included in the root view (slot 0) is stored in
		// slot 3.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, 
				new String[] {"layout_toolbar"},
				new int[] {3},
				new int[] {com.eldero.dictionary.base.R.layout.layout_toolbar});
		sViewsWithIds = new SparseIntArray();
		// The view with id view1 goes to slot 2; the constructor reads the root from slot 0 and
		// the RecyclerView from slot 1.
		sViewsWithIds.put(R.id.view1, 2);
	}
	@NonNull
	private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView0;
	@NonNull
	private final android.support.v7.widget.RecyclerView mboundView1;

	public ActivityExampleListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree under root and fills a four-element array using the slot
		// numbers set in the static block.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityExampleListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the count of watched local fields: the view model's observable list (0) and the
		// included toolbar binding (1).
		super(bindingComponent, root, 2
			, (com.eldero.dictionary.base.databinding.LayoutToolbarBinding) bindings[3]
			, (android.view.View) bindings[2]
			);
		this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[0];
		// The view is now held directly, so its tag is cleared.
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
		this.mboundView1.setTag(null);
		// Stores this binding on the root view so the static bind and lookup calls can find it
		// again.
		setRootTag(root);
		// Queues the first binding pass, so the views are set up even before any view model
		// arrives.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: 0x8 is the full-refresh flag and matches every mask
				// tested in executeBindings, so the next pass updates everything.
				mDirtyFlags = 0x8L;
		}
		include.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included toolbar counts as well, because this binding's
		// executeBindings is what runs it.
		if (include.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only the viewModel variable is recognised; any other id returns false so the caller can
		// see it was not applied.
		if (BR.viewModel == variableId) {
			setViewModel((com.eldero.dictionary.dictionary_example.viewmodel.ExampleListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.eldero.dictionary.dictionary_example.viewmodel.ExampleListViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x4 matches masks 0xd and 0xc, so the adapter and toolbar model are refreshed while
			// the one-time layout setup under 0x8 is skipped.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The included toolbar gets the same lifecycle owner, so both bindings share one owner.
		include.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelObservableList((android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel>) object, fieldId);
			case 1 :
				return onChangeInclude((com.eldero.dictionary.base.databinding.LayoutToolbarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel> ViewModelObservableList, int fieldId) {
		// Only a whole-object change (BR._all) marks the list dirty; other field ids return false
		// and schedule no rebind.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeInclude(com.eldero.dictionary.base.databinding.LayoutToolbarBinding Include, int fieldId) {
		// As with the list, only BR._all from the toolbar binding sets flag 0x2.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copies and resets under the lock so flags set by another thread during this pass are
			// kept for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.eldero.dictionary.dictionary_example.viewmodel.ExampleListViewModel viewModel = mViewModel;
		me.tatarka.bindingcollectionadapter2.ItemBinding<com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel> viewModelItemBinding = null;
		com.eldero.dictionary.base.vewModel.ToolbarViewModel viewModelToolbarViewModel = null;
		android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel> viewModelObservableList = null;

		// 0xd covers the list (0x1), the model (0x4) and a full refresh (0x8). For example, a list
		// change sets only 0x1: 0x1 & 0xd is non-zero, so the adapter is rebound, but 0x1 & 0xc is
		// 0, so the toolbar is left alone.
		if ((dirtyFlags & 0xdL) != 0) {



				if (viewModel != null) {
					// read viewModel.observableList
					viewModelObservableList = viewModel.observableList;
					// read viewModel.itemBinding
					viewModelItemBinding = viewModel.itemBinding;
				}
				// Moves the change listener to the current list; with no model, null is passed and
				// no list is watched.
				updateRegistration(0, viewModelObservableList);
		}
		if ((dirtyFlags & 0xcL) != 0) {



				if (viewModel != null) {
					// read viewModel.toolbarViewModel
					viewModelToolbarViewModel = viewModel.toolbarViewModel;
				}
		}
		// Flag 0x2 (toolbar binding changed) is in none of these masks; that case is covered by
		// executeBindingsOn at the end.
		if ((dirtyFlags & 0xcL) != 0) {

			this.include.setToolbarViewModel(viewModelToolbarViewModel);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// Runs only on a full refresh, so the one-column grid layout manager and the
			// horizontal line manager are set once and not on every model change.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1));
			me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView1, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// Adapter, item ids and view holder factory are passed as null, leaving those choices
			// to BindingRecyclerViewAdapters.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
		// Runs unconditionally at the end, so the included toolbar executes whatever is pending in
		// it, including a toolbar model set just above.
		executeBindingsOn(include);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel.observableList
		flag 1 (0x2L): include
		flag 2 (0x4L): viewModel
		flag 3 (0x8L): null
	flag mapping end*/
}
