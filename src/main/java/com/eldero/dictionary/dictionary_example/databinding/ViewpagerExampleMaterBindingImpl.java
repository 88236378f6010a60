/*
 * Keeps a material page's WebView and ViewPager in step with an EcampleDetailsItem1ViewModel.
 * setViewModel and the two observable callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads materialsBean or materList with
 * materBinding as needed, re-registers their listeners in slots 0 and 1, and applies the values.
 * The updateRegistration slot, the onFieldChange case and the executeBindings masks share one bit
 * numbering, so they must change together.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.eldero.dictionary.base.adapter.webview.ViewAdapter;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds the viewpager_example_mater layout to an EcampleDetailsItem1ViewModel of type 5: the
 * material text above a pager of its sub-questions.
 */
public class ViewpagerExampleMaterBindingImpl extends ViewpagerExampleMaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null: there are no included layouts or id-only views, so mapBindings gathers the
        // three views by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final WebView mboundView1;
    @NonNull
    private final ViewPager mboundView2;

    public ViewpagerExampleMaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views indexed by tag: 0 is the LinearLayout root, 1 is the
        // WebView for the material name, and 2 is the ViewPager of sub-items.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewpagerExampleMaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for materialsBean and 1 for materList.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ViewPager) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with flag 3 alone; both masks 0xd and 0xe include it,
                // so the next pass redoes the HTML and the pager adapter.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((EcampleDetailsItem1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EcampleDetailsItem1ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in both 0xd and 0xe, so a new view model refreshes the WebView and
            // the pager and moves the listeners onto its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot numbers given to updateRegistration in executeBindings; the
        // cast must match what that slot holds.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaterialsBean((ObservableField<ExampleDetailsBean.PaperTopicBean.MaterialsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelMaterList((ObservableList<EcampleDetailsItem1ViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaterialsBean(ObservableField<ExampleDetailsBean.PaperTopicBean.MaterialsBean> ViewModelMaterialsBean, int fieldId) {
        // Only BR._all counts as a change; returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterList(ObservableList<EcampleDetailsItem1ViewModel> ViewModelMaterList, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during this pass trigger another one
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EcampleDetailsItem1ViewModel viewModel = mViewModel;
        ObservableField<ExampleDetailsBean.PaperTopicBean.MaterialsBean> viewModelMaterialsBean = null;
        ExampleDetailsBean.PaperTopicBean.MaterialsBean viewModelMaterialsBeanGet = null;
        String materialsBeanViewModelName = null;
        ObservableList<EcampleDetailsItem1ViewModel> viewModelMaterList = null;
        ItemBinding<EcampleDetailsItem1ViewModel> viewModelMaterBinding = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a materialsBean change sets 0x1: 0x1 & 0xd =
            // 0x1, so the HTML reloads, while 0x1 & 0xe = 0, so the pager adapter is left
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materialsBean
                        viewModelMaterialsBean = viewModel.materialsBean;
                    }
                    // A null field (no view model) clears slot 0, so an old view model's
                    // materialsBean no longer triggers rebinds.
                    updateRegistration(0, viewModelMaterialsBean);


                    if (viewModelMaterialsBean != null) {
                        // read viewModel.materialsBean.get()
                        viewModelMaterialsBeanGet = viewModelMaterialsBean.get();
                    }


                    // A null MaterialsBean leaves the name null, and that null is what loadHtml
                    // receives.
                    if (viewModelMaterialsBeanGet != null) {
                        // read viewModel.materialsBean.get().name
                        materialsBeanViewModelName = viewModelMaterialsBeanGet.getName();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materList
                        viewModelMaterList = viewModel.materList;
                        // read viewModel.materBinding
                        viewModelMaterBinding = viewModel.materBinding;
                    }
                    // Slot 1 routes changes in materList to onFieldChange case 1.
                    updateRegistration(1, viewModelMaterList);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewAdapter.loadHtml(this.mboundView1, materialsBeanViewModelName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The typed null casts select the ViewPager overload of setAdapter; materBinding
            // decides how each EcampleDetailsItem1ViewModel in materList is laid out as a page.
            BindingCollectionAdapters.setAdapter(this.mboundView2, viewModelMaterBinding, viewModelMaterList, (BindingViewPagerAdapter<EcampleDetailsItem1ViewModel>)null, (BindingViewPagerAdapter.PageTitles<EcampleDetailsItem1ViewModel>)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.materialsBean
        flag 1 (0x2L): viewModel.materList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
