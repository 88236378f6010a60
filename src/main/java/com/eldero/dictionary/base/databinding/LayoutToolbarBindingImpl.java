/*
 * Keeps the toolbar views in step with a ToolbarViewModel by collecting change bits in mDirtyFlags
 * and applying them in executeBindings. Bits 0 to 3 are set by onFieldChange when one of the four
 * observables (title text, right icon visibility, right text visibility, right text) reports a
 * change; bit 4 is set when a new view model is assigned; bit 5 is set by invalidateAll.
 * executeBindings takes and clears the bits under the lock, re-reads only the values whose mask
 * matches, re-registers those observables, and then writes them to the views. Each mask includes
 * bits 4 and 5, so a new model or a full invalidation refreshes every view.
 */
package com.eldero.dictionary.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.dictionary.base.BR;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds the toolbar layout to a ToolbarViewModel; each dirty bit in mDirtyFlags marks which
 * view properties must be re-read on the next executeBindings pass.
 */
public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, meaning every bit is set, until the constructor's invalidateAll replaces it
     * with 0x20.
     */
    private  long mDirtyFlags = -1L;

    /**
     * The 5 passed to mapBindings is the number of tagged views; the result holds the toolbar at
     * index 0, ivBack at 1, tvTitle at 2, tvRightText at 3 and ivRightIcon at 4, matching the
     * casts below.
     */
    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
              , (ImageView) bindings[1]
              , (ImageView) bindings[4]
              , (Toolbar) bindings[0]
              , (TextView) bindings[3]
              , (TextView) bindings[2]
            );
        // Each view's tag is cleared once the view has been found, and setRootTag records this
        // binding on the root view.
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        // Forces a first full pass so the views are filled even before any view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, because 0x20 lies inside every mask checked in
            // executeBindings, so any bits already pending are covered by it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the toolbarViewModel variable is known here; any other id returns false so the
        // caller can tell the layout does not declare it.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask, so the next pass re-reads all four observables and
            // all three click commands from the new model and moves the registrations onto it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 title text, 1 right icon
        // visibility, 2 right text visibility, 3 right text. Any other slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightIconVisibleObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightTextVisibleObservable((ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelRightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(ObservableField<String> ToolbarViewModelTitleText, int fieldId) {
        // Only a change reported with BR._all sets the bit; a change reported under any other
        // field id returns false, so nothing is rebound for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(ObservableField<String> ToolbarViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String toolbarViewModelTitleTextGet = null;
        int toolbarViewModelRightIconVisibleObservableGet = 0;
        // The model is read once into a local so that every read in this pass uses the same
        // instance, even if setToolbarViewModel runs meanwhile.
        ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        BindingCommand toolbarViewModelRightTextOnClick = null;
        String toolbarViewModelRightTextGet = null;
        BindingCommand toolbarViewModelBackOnClick = null;
        int toolbarViewModelRightTextVisibleObservableGet = 0;
        BindingCommand toolbarViewModelRightIconOnClick = null;
        ObservableField<String> toolbarViewModelTitleText = null;
        ObservableField<String> toolbarViewModelRightText = null;
        ObservableInt toolbarViewModelRightIconVisibleObservable = null;
        ObservableInt toolbarViewModelRightTextVisibleObservable = null;

        // The locals above default to null and 0, and a value that is not read keeps that default.
        // Only the write blocks whose masks match use these values.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: titleText.set alone makes dirtyFlags 0x1; 0x1 & 0x31 is nonzero here, and
            // none of the later masks (0x30, 0x32, 0x34, 0x38) match, so only tvTitle's text is
            // rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (toolbarViewModel != null) {
                        // read ToolbarViewModel.titleText
                        toolbarViewModelTitleText = toolbarViewModel.titleText;
                    }
                    // Registers the current titleText under slot 0 so its later changes come back
                    // through onFieldChange; with a null model, null is passed here.
                    updateRegistration(0, toolbarViewModelTitleText);


                    if (toolbarViewModelTitleText != null) {
                        // read ToolbarViewModel.titleText.get()
                        toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                    }
            }
                // The commands are not observables, so only a new model or a full invalidation
                // re-reads them.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.backOnClick
                            toolbarViewModelBackOnClick = toolbarViewModel.backOnClick;
                            // read ToolbarViewModel.rightTextOnClick
                            toolbarViewModelRightTextOnClick = toolbarViewModel.rightTextOnClick;
                            // read ToolbarViewModel.rightIconOnClick
                            toolbarViewModelRightIconOnClick = toolbarViewModel.rightIconOnClick;
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightIconVisibleObservable
                            toolbarViewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                        }
                        // Slot 1 tracks the right icon's visibility observable, the same way slot
                        // 0 tracks the title.
                        updateRegistration(1, toolbarViewModelRightIconVisibleObservable);


                        if (toolbarViewModelRightIconVisibleObservable != null) {
                            // read ToolbarViewModel.rightIconVisibleObservable.get()
                            toolbarViewModelRightIconVisibleObservableGet = toolbarViewModelRightIconVisibleObservable.get();
                        }
                }
                // Slot 2 covers the right text's visibility, which is separate from the right text
                // itself.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightTextVisibleObservable
                            toolbarViewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                        }
                        updateRegistration(2, toolbarViewModelRightTextVisibleObservable);


                        if (toolbarViewModelRightTextVisibleObservable != null) {
                            // read ToolbarViewModel.rightTextVisibleObservable.get()
                            toolbarViewModelRightTextVisibleObservableGet = toolbarViewModelRightTextVisibleObservable.get();
                        }
                }
                // Slot 3 covers the right text string.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightText
                            toolbarViewModelRightText = toolbarViewModel.rightText;
                        }
                        updateRegistration(3, toolbarViewModelRightText);


                        if (toolbarViewModelRightText != null) {
                            // read ToolbarViewModel.rightText.get()
                            toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                        }
                }
        }
        // The third argument, false, is handed to the library's ViewAdapter.onClickCommand for
        // each of the three clickable views; a null command comes from a null model.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack, toolbarViewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconOnClick, false);
            ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClick, false);
        }
        // The int read from the observable is passed straight to setVisibility, so it must hold
        // one of View's visibility constants; the default 0 shows the icon.
        if ((dirtyFlags & 0x32L) != 0) {

            this.ivRightIcon.setVisibility(toolbarViewModelRightIconVisibleObservableGet);
        }
        // Writes go through TextViewBindingAdapter.setText rather than TextView.setText directly.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightTextGet);
        }
        // The visibility of the right text is applied on its own mask, so a text change alone
        // (0x8) does not touch the visibility.
        if ((dirtyFlags & 0x34L) != 0) {

            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableGet);
        }
        // The title is written last; it shares mask 0x31 with the read block at the top of the
        // pass.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleText
        flag 1 (0x2L): toolbarViewModel.rightIconVisibleObservable
        flag 2 (0x4L): toolbarViewModel.rightTextVisibleObservable
        flag 3 (0x8L): toolbarViewModel.rightText
        flag 4 (0x10L): toolbarViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
