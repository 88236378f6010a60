/*
 * Connects an AnswerResultModel to the answer-result screen through bit flags. Each observable the
 * model exposes (four item lists, two score strings and four integer fields) owns one bit in
 * mDirtyFlags, and the toolbar binding owns another. A change to one of them only sets its bit and
 * asks for a rebind. executeBindings later snapshots and clears the bits, re-reads only the model
 * fields whose bits are set, and moves listeners onto the observables it read. It then pushes
 * values into the views: text into two TextViews, visibility into four TextView and RecyclerView
 * pairs, and item adapters into four RecyclerViews. Replacing the model (0x800) or invalidating
 * everything (0x1000) refreshes every group, and the toolbar sub-binding runs at the end of each
 * pass.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.eldero.dictionary.base.R;
import com.eldero.dictionary.base.databinding.LayoutToolbarLightBinding;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout;
import com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerResultModel;
import com.eldero.dictionary.dictionary_example.viewmodel.AnwerResultItemViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityAnswerResultBindingImpl extends ActivityAnswerResultBinding  {

    /**
     * Describes the single included layout: the toolbar layout sits inside the view in slot 1, and
     * its binding is stored in slot 12 of the 21-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar_light"},
            new int[] {12},
            new int[] {R.layout.layout_toolbar_light});
        // Lists views that carry an id but no binding expression; mapBindings puts them in slots
        // 13 to 20. From there the constructor hands them to the base class fields, so R.id.judge,
        // for example, lands in slot 19 and is passed as judge.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.text0, 13);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.text1, 14);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layout2, 15);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layout3, 16);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.single, 17);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.multi, 18);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.judge, 19);
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.pack, 20);
    }
    // views
    @NonNull
    private final PercentLinearLayout mboundView0;
    @NonNull
    private final PercentRelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final RecyclerView mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RecyclerView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final RecyclerView mboundView9;

    /**
     * mapBindings walks the inflated tree once to collect 21 slots. Slots 0 to 11 are views with
     * binding expressions, slot 12 is the toolbar binding, and slots 13 to 20 come from
     * sViewsWithIds.
     */
    public ActivityAnswerResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots; it matches onFieldChange cases 0 to 10 and the
        // first argument of the updateRegistration calls.
        super(bindingComponent, root, 11
            , (LayoutToolbarLightBinding) bindings[12]
            , (PercentLinearLayout) bindings[19]
            , (View) bindings[15]
            , (View) bindings[16]
            , (PercentLinearLayout) bindings[18]
            , (PercentLinearLayout) bindings[20]
            , (PercentLinearLayout) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has used it to find the view, so the marker
        // is not left on the live view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (PercentRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view can return
        // it.
        setRootTag(root);
        // Schedules the first full pass; invalidateAll replaces the field's all-ones start value
        // with the single 0x1000 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1000, rather than OR-ing it in, is enough because every group mask in
        // executeBindings contains that bit. One bit therefore forces every read and every view
        // update, including the one-time layout manager setup.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The toolbar sub-binding keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if either this binding or the toolbar sub-binding still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id changes nothing and returns false, and a value
     * of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AnswerResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x800 is set. Every group mask contains 0x800, so the next
     * pass re-reads every model field from the new object. A null model yields null lists and
     * texts and visibility 0.
     */
    @Override
    public void setViewModel(@Nullable AnswerResultModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding's own viewModel property, then queues the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the toolbar sub-binding follows the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot number given to updateRegistration: 0 singleList, 1 the
        // toolbar binding, 2 multiList, 3 judgeList, 4 score, 5 scores, 6 packList, and 7 to 10
        // for v1 to v4. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSingleList((ObservableList<AnwerResultItemViewModel>) object, fieldId);
            case 1 :
                return onChangeInclude((LayoutToolbarLightBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMultiList((ObservableList<AnwerResultItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelJudgeList((ObservableList<AnwerResultItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelScore((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelScores((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPackList((ObservableList<AnwerResultItemViewModel>) object, fieldId);
            case 7 :
                return onChangeViewModelV1((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelV2((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelV3((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelV4((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its bit only when fieldId is BR._all, and returns true so the
     * base class schedules a rebind; any other field id returns false. For example, a v1 change
     * sets 0x80, which only the 0x1880 group matches.
     */
    private boolean onChangeViewModelSingleList(ObservableList<AnwerResultItemViewModel> ViewModelSingleList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside the 0x1ffd mask, so on its own it makes executeBindings skip every
     * model read; the toolbar is refreshed through executeBindingsOn at the end instead.
     */
    private boolean onChangeInclude(LayoutToolbarLightBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMultiList(ObservableList<AnwerResultItemViewModel> ViewModelMultiList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJudgeList(ObservableList<AnwerResultItemViewModel> ViewModelJudgeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScore(ObservableField<String> ViewModelScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScores(ObservableField<String> ViewModelScores, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackList(ObservableList<AnwerResultItemViewModel> ViewModelPackList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV1(ObservableField<Integer> ViewModelV1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV2(ObservableField<Integer> ViewModelV2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelV3(ObservableField<Integer> ViewModelV3, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<AnwerResultItemViewModel> viewModelSingleList = null;
        ItemBinding<AnwerResultItemViewModel> viewModelSingleitemBinding = null;
        String viewModelScore = null;
        String viewModelScores = null;
        ObservableList<AnwerResultItemViewModel> viewModelJudgeList = null;
        ItemBinding<AnwerResultItemViewModel> viewModelJudgeBinding = null;
        ObservableList<AnwerResultItemViewModel> viewModelMultiList = null;
        ItemBinding<AnwerResultItemViewModel> viewModelMultiitemBinding = null;
        ItemBinding<AnwerResultItemViewModel> viewModelPackBinding = null;
        int viewModelV4GetValue = 0;
        ObservableList<AnwerResultItemViewModel> viewModelPackList = null;
        int viewModelV1GetValue = 0;
        int viewModelV2GetValue = 0;
        int viewModelV3GetValue = 0;
        ToolbarViewModel viewModelToolbarViewModel = null;
        // The model is read once into a local, so every group in this pass uses the same model
        // even if setViewModel runs meanwhile.
        AnswerResultModel viewModel = mViewModel;
        ObservableField<Integer> viewModelV4 = null;
        ObservableField<String> viewModelScore1 = null;
        ObservableField<String> viewModelScores1 = null;
        ObservableField<Integer> viewModelV1 = null;
        ObservableField<Integer> viewModelV2 = null;
        ObservableField<Integer> viewModelV3 = null;

        // 0x1ffd covers every flag except 0x2, so when only the toolbar bit is set the whole read
        // phase is skipped.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // Each group fires when its own bit, 0x800 or 0x1000 is set; 0x1801, for instance,
            // covers a singleList change, a new model, or a full invalidation.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleList
                        viewModelSingleList = viewModel.singleList;
                        // read viewModel.singleitemBinding
                        viewModelSingleitemBinding = viewModel.singleitemBinding;
                    }
                    // Moves listener slot 0 onto the list just read, or drops it when the list is
                    // null, so later changes to that list come back through onFieldChange.
                    updateRegistration(0, viewModelSingleList);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.score
                        viewModelScore1 = viewModel.score;
                    }
                    updateRegistration(4, viewModelScore1);


                    // If the model or its score field is null, viewModelScore stays null.
                    if (viewModelScore1 != null) {
                        // read viewModel.score.get()
                        viewModelScore = viewModelScore1.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scores
                        viewModelScores1 = viewModel.scores;
                    }
                    updateRegistration(5, viewModelScores1);


                    if (viewModelScores1 != null) {
                        // read viewModel.scores.get()
                        viewModelScores = viewModelScores1.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.judgeList
                        viewModelJudgeList = viewModel.judgeList;
                        // read viewModel.judgeBinding
                        viewModelJudgeBinding = viewModel.judgeBinding;
                    }
                    updateRegistration(3, viewModelJudgeList);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.multiList
                        viewModelMultiList = viewModel.multiList;
                        // read viewModel.multiitemBinding
                        viewModelMultiitemBinding = viewModel.multiitemBinding;
                    }
                    updateRegistration(2, viewModelMultiList);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v4
                        viewModelV4 = viewModel.v4;
                    }
                    updateRegistration(10, viewModelV4);


                    // safeUnbox turns a null Integer into 0, so a v4 holding null yields 0, which
                    // equals View.VISIBLE.
                    if (viewModelV4 != null) {
                        // read viewModel.v4.get()
                        viewModelV4GetValue = ViewDataBinding.safeUnbox(viewModelV4.get());
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packBinding
                        viewModelPackBinding = viewModel.packBinding;
                        // read viewModel.packList
                        viewModelPackList = viewModel.packList;
                    }
                    updateRegistration(6, viewModelPackList);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v1
                        viewModelV1 = viewModel.v1;
                    }
                    updateRegistration(7, viewModelV1);


                    if (viewModelV1 != null) {
                        // read viewModel.v1.get()
                        viewModelV1GetValue = ViewDataBinding.safeUnbox(viewModelV1.get());
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v2
                        viewModelV2 = viewModel.v2;
                    }
                    updateRegistration(8, viewModelV2);


                    if (viewModelV2 != null) {
                        // read viewModel.v2.get()
                        viewModelV2GetValue = ViewDataBinding.safeUnbox(viewModelV2.get());
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.v3
                        viewModelV3 = viewModel.v3;
                    }
                    updateRegistration(9, viewModelV3);


                    if (viewModelV3 != null) {
                        // read viewModel.v3.get()
                        viewModelV3GetValue = ViewDataBinding.safeUnbox(viewModelV3.get());
                    }
            }
            // Only a new model or a full invalidation re-reads the toolbar model, because it is a
            // plain field with no listener slot.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // Write phase: each block uses the same mask as its read group, so a view is touched only
        // when its source was re-read in this pass.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // The integer from v4 is used directly as the visibility of both the TextView and the
        // RecyclerView; for example, a value equal to View.GONE, which is 8, hides both.
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.mboundView10.setVisibility(viewModelV4GetValue);
            this.mboundView11.setVisibility(viewModelV4GetValue);
        }
        // Runs only on a full invalidation, since 0x800 is not in this mask. Each RecyclerView
        // gets an 8-column grid manager once, and mboundView11 also gets the line manager from
        // LineManagers.horizontal(); setting a new model does not reapply them.
        if ((dirtyFlags & 0x1000L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView11, LayoutManagers.grid(8));
            ViewAdapter.setLineManager(this.mboundView11, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, LayoutManagers.grid(8));
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView7, LayoutManagers.grid(8));
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView9, LayoutManagers.grid(8));
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The pack list and its item binding go to mboundView11. The null arguments let the
            // adapter library use its own adapter, item ids and view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView11, viewModelPackBinding, viewModelPackList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // score fills mboundView2 and scores fills mboundView3.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelScore);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelScores);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The pairs map as follows: v1 controls 4 and 5, which shows singleList; v3 controls 6
            // and 7 (multiList); v2 controls 8 and 9 (judgeList); and v4 controls 10 and 11
            // (packList).
            this.mboundView4.setVisibility(viewModelV1GetValue);
            this.mboundView5.setVisibility(viewModelV1GetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, viewModelSingleitemBinding, viewModelSingleList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.mboundView6.setVisibility(viewModelV3GetValue);
            this.mboundView7.setVisibility(viewModelV3GetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView7, viewModelMultiitemBinding, viewModelMultiList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.mboundView8.setVisibility(viewModelV2GetValue);
            this.mboundView9.setVisibility(viewModelV2GetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView9, viewModelJudgeBinding, viewModelJudgeList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the toolbar sub-binding's pending work after its model may have been replaced
        // above, so it renders the current model in the same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.singleList
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel.multiList
        flag 3 (0x8L): viewModel.judgeList
        flag 4 (0x10L): viewModel.score
        flag 5 (0x20L): viewModel.scores
        flag 6 (0x40L): viewModel.packList
        flag 7 (0x80L): viewModel.v1
        flag 8 (0x100L): viewModel.v2
        flag 9 (0x200L): viewModel.v3
        flag 10 (0x400L): viewModel.v4
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
