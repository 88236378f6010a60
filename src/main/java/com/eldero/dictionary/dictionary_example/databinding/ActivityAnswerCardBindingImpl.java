/*
 * A concrete binding for the answer-card screen that copies AnswerCardViewModel state into the
 * views. Five ObservableField<Integer> values, v1 to v5, set the visibility of five label and
 * RecyclerView pairs. Five ObservableList sources, each with its ItemBinding, feed the grids, and
 * two BindingCommand fields handle clicks. Changes arrive through onFieldChange or setViewModel,
 * which set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and refreshes only the views whose bits are set. The included toolbar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.dictionary.base.R;
import com.eldero.dictionary.base.databinding.LayoutToolbarBinding;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout;
import com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerCardViewModel;
import com.eldero.dictionary.dictionary_example.viewmodel.AnwerCardItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityAnswerCardBindingImpl extends ActivityAnswerCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout yields 22 binding slots, indices 0 to 21; slot 0 is the root, and the toolbar
        // include inside it fills slot 13 as a LayoutToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {13},
            new int[] {R.layout.layout_toolbar});
        // Views that have ids but no bound expressions take slots 14 to 21, which the private
        // constructor hands to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.single, 14);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.multi, 15);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.judge, 16);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.pack, 17);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layout2, 18);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.text0, 19);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layout3, 20);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layout1, 21);
    }
    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RecyclerView mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final RecyclerView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final RecyclerView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ActivityAnswerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 22-slot array, filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local fields, matching ids 0 to 10 in onFieldChange and
        // updateRegistration. The casts follow the superclass parameter order: include, judge,
        // layout1, layout2, layout3, multi, pack, single, text0.
        super(bindingComponent, root, 11
            , (LayoutToolbarBinding) bindings[13]
            , (PercentLinearLayout) bindings[16]
            , (PercentLinearLayout) bindings[21]
            , (PercentLinearLayout) bindings[18]
            , (View) bindings[20]
            , (PercentLinearLayout) bindings[15]
            , (PercentLinearLayout) bindings[17]
            , (PercentLinearLayout) bindings[14]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Once mapBindings has found each bound view, its binding tag is cleared, which leaves the
        // view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Sets flag 12, so the first executeBindings does the one-time layout-manager setup as
        // well as a full read of the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every section mask in
                // executeBindings includes 0x1000, so other pending bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // The toolbar binding is invalidated too, so the executeBindingsOn(include) call fully
        // rebinds it.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; otherwise the answer depends on
            // the included toolbar binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled; any other id leaves the binding unchanged and returns
        // false, signalling that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AnswerCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 11 is in every section mask except the layout-manager block, so a new model
            // refreshes everything else.
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of the bindable viewModel property, then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included toolbar binding on the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case maps one observed
        // object to one dirty bit; an unknown id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSingleList((ObservableList<AnwerCardItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelJudgeList((ObservableList<AnwerCardItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelV5((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelV1((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelV3((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelMaterList((ObservableList<AnwerCardItemViewModel>) object, fieldId);
            case 6 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 7 :
                return onChangeViewModelMultiList((ObservableList<AnwerCardItemViewModel>) object, fieldId);
            case 8 :
                return onChangeViewModelPackList((ObservableList<AnwerCardItemViewModel>) object, fieldId);
            case 9 :
                return onChangeViewModelV2((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelV4((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSingleList(ObservableList<AnwerCardItemViewModel> ViewModelSingleList, int fieldId) {
        // Only a BR._all notification marks the list dirty. Returning true lets the base class
        // request a rebind; any other field id returns false and causes none. The handlers below
        // follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJudgeList(ObservableList<AnwerCardItemViewModel> ViewModelJudgeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV5(ObservableField<Integer> ViewModelV5, int fieldId) {
        // Bit 0x4 feeds the 0x1804 sections, which reread v5 and apply its value to mboundView9
        // and mboundView10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV1(ObservableField<Integer> ViewModelV1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV3(ObservableField<Integer> ViewModelV3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaterList(ObservableList<AnwerCardItemViewModel> ViewModelMaterList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x40 makes hasPendingBindings true; the toolbar itself is rebound through
        // executeBindingsOn(include) at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMultiList(ObservableList<AnwerCardItemViewModel> ViewModelMultiList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackList(ObservableList<AnwerCardItemViewModel> ViewModelPackList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV2(ObservableField<Integer> ViewModelV2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV4(ObservableField<Integer> ViewModelV4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0, so a missing view model or field leaves lists and commands
        // null and visibility 0.
        ObservableField<Integer> viewModelV5 = null;
        java.lang.Integer viewModelV5Get = null;
        int viewModelV5Visibility = 0;
        ObservableList viewModelMaterList = null;
        ObservableField<Integer> viewModelV1 = null;
        java.lang.Integer viewModelV1Get = null;
        ItemBinding<AnwerCardItemViewModel> viewModelMultiitemBinding = null;
        ItemBinding<AnwerCardItemViewModel> viewModelJudgeitemBinding = null;
        ObservableList viewModelMultiList = null;
        ItemBinding<AnwerCardItemViewModel> viewModelSingleitemBinding = null;
        ObservableList viewModelJudgeList = null;
        ObservableField<Integer> viewModelV3 = null;
        java.lang.Integer viewModelV3Get = null;
        int viewModelV3Visibility = 0;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableList viewModelSingleList = null;
        int viewModelV2Visibility = 0;
        ItemBinding<AnwerCardItemViewModel> viewModelPackitemBinding = null;
        BindingCommand viewModelClick2 = null;
        ItemBinding<AnwerCardItemViewModel> viewModelMaterBinding = null;
        int viewModelV4Visibility = 0;
        BindingCommand viewModelClick1 = null;
        ObservableList viewModelPackList = null;
        AnswerCardViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelV2 = null;
        java.lang.Integer viewModelV2Get = null;
        int viewModelV1Visibility = 0;
        ObservableField<Integer> viewModelV4 = null;
        java.lang.Integer viewModelV4Get = null;

        // 0x1fbf covers flags 0 to 12 except bit 6 (include); when only the toolbar changed, every
        // view-model read is skipped.
        if ((dirtyFlags & 0x1fbfL) != 0) {


            // Mask 0x1801 is the singleList bit plus flags 11 (new view model) and 12 (full
            // invalidate); each section below uses the same pattern. For example, if only v1
            // fired, dirtyFlags is 0x8, and of these sections only 0x1808 matches.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleList
                        viewModelSingleList = viewModel.singleList;
                        // read viewModel.singleitemBinding
                        viewModelSingleitemBinding = viewModel.singleitemBinding;
                    }
                    // Re-registers slot 0 for the current list. The call happens even when the
                    // list is null, so a listener left on a previous model's list is dropped.
                    updateRegistration(0, viewModelSingleList);
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.judgeBinding
                        viewModelJudgeitemBinding = viewModel.judgeBinding;
                        // read viewModel.judgeList
                        viewModelJudgeList = viewModel.judgeList;
                    }
                    updateRegistration(1, viewModelJudgeList);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v5
                        viewModelV5 = viewModel.v5;
                    }
                    // Registration comes before get(), so later set() calls on v5 report through
                    // onFieldChange case 2.
                    updateRegistration(2, viewModelV5);

                    // safeUnbox turns a null field or a null value into 0. For example, v5 holding
                    // null gives 0, which is View.VISIBLE, while 8 (View.GONE) hides both views.
                    if (viewModelV5 != null) {
                        // read viewModel.v5.get()
                        viewModelV5Get = viewModelV5.get();
                    }
                // the stored value is used directly as the visibility
                viewModelV5Visibility = ViewDataBinding.safeUnbox(viewModelV5Get);
            }
            // Mask 0x1800 has no bit of its own: toolbarViewModel, click1 and click2 are plain
            // fields, reread only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        // read viewModel.click1
                        viewModelClick1 = viewModel.click1;
                        // read viewModel.click2
                        viewModelClick2 = viewModel.click2;
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v1
                        viewModelV1 = viewModel.v1;
                    }
                    updateRegistration(3, viewModelV1);

                    if (viewModelV1 != null) {
                        // read viewModel.v1.get()
                        viewModelV1Get = viewModelV1.get();
                    }
                viewModelV1Visibility = ViewDataBinding.safeUnbox(viewModelV1Get);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v3
                        viewModelV3 = viewModel.v3;
                    }
                    updateRegistration(4, viewModelV3);

                    if (viewModelV3 != null) {
                        // read viewModel.v3.get()
                        viewModelV3Get = viewModelV3.get();
                    }
                viewModelV3Visibility = ViewDataBinding.safeUnbox(viewModelV3Get);
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materBinding
                        viewModelMaterBinding = viewModel.materBinding;
                        // read viewModel.materList
                        viewModelMaterList = viewModel.materList;
                    }
                    updateRegistration(5, viewModelMaterList);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.multiList
                        viewModelMultiList = viewModel.multiList;
                        // read viewModel.multiitemBinding
                        viewModelMultiitemBinding = viewModel.multiitemBinding;
                    }
                    updateRegistration(7, viewModelMultiList);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packBinding
                        viewModelPackitemBinding = viewModel.packBinding;
                        // read viewModel.packList
                        viewModelPackList = viewModel.packList;
                    }
                    updateRegistration(8, viewModelPackList);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v2
                        viewModelV2 = viewModel.v2;
                    }
                    updateRegistration(9, viewModelV2);

                    if (viewModelV2 != null) {
                        // read viewModel.v2.get()
                        viewModelV2Get = viewModelV2.get();
                    }
                viewModelV2Visibility = ViewDataBinding.safeUnbox(viewModelV2Get);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v4
                        viewModelV4 = viewModel.v4;
                    }
                    updateRegistration(10, viewModelV4);

                    if (viewModelV4 != null) {
                        // read viewModel.v4.get()
                        viewModelV4Get = viewModelV4.get();
                    }
                viewModelV4Visibility = ViewDataBinding.safeUnbox(viewModelV4Get);
            }
        }
        // The toolbar view model goes into the included binding, and the two commands become the
        // click handlers of mboundView11 and mboundView12.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelClick1, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelClick2, false);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // v1 controls the pair mboundView1 and mboundView2; likewise v3 controls 3 and 4, v2
            // controls 5 and 6, v4 controls 7 and 8, and v5 controls 9 and 10.
            this.mboundView1.setVisibility(viewModelV1Visibility);
            this.mboundView2.setVisibility(viewModelV1Visibility);
        }
        // Only flag 12 matches here, so layout managers are set on the first pass and after
        // invalidateAll, never on a view-model change alone.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Each grid RecyclerView gets an 8-column grid layout manager; mboundView10 and
            // mboundView8 also get a horizontal line manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView10, LayoutManagers.grid(8));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView10, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.grid(8));
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, LayoutManagers.grid(8));
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView6, LayoutManagers.grid(8));
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView8, LayoutManagers.grid(8));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView8, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView10.setVisibility(viewModelV5Visibility);
            this.mboundView9.setVisibility(viewModelV5Visibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The three null arguments leave the adapter, item ids and view-holder factory to the
            // library's defaults; materList with materBinding fills mboundView10.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView10, viewModelMaterBinding, viewModelMaterList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // singleList fills mboundView2; in the same way multiList fills mboundView4, judgeList
            // mboundView6 and packList mboundView8.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelSingleitemBinding, viewModelSingleList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.mboundView3.setVisibility(viewModelV3Visibility);
            this.mboundView4.setVisibility(viewModelV3Visibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelMultiitemBinding, viewModelMultiList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.mboundView5.setVisibility(viewModelV2Visibility);
            this.mboundView6.setVisibility(viewModelV2Visibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView6, viewModelJudgeitemBinding, viewModelJudgeList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.mboundView7.setVisibility(viewModelV4Visibility);
            this.mboundView8.setVisibility(viewModelV4Visibility);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView8, viewModelPackitemBinding, viewModelPackList, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs the toolbar binding's pending work after this binding's views are set, so the
        // toolbarViewModel passed above is applied in the same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.singleList
        flag 1 (0x2L): viewModel.judgeList
        flag 2 (0x4L): viewModel.v5
        flag 3 (0x8L): viewModel.v1
        flag 4 (0x10L): viewModel.v3
        flag 5 (0x20L): viewModel.materList
        flag 6 (0x40L): include
        flag 7 (0x80L): viewModel.multiList
        flag 8 (0x100L): viewModel.packList
        flag 9 (0x200L): viewModel.v2
        flag 10 (0x400L): viewModel.v4
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
