/*
 * Connects an EcampleItemViewModel to a card item. Its title and msg strings go into two text
 * views, its img drawable into an image view, and its itemClick command becomes the card's click
 * handler. A bitmask, mDirtyFlags, records which inputs changed. setViewModel and the onChange
 * handlers set bits and ask for a rebind, and executeBindings takes and clears the mask under the
 * object lock, then re-reads and re-applies only the affected values. updateRegistration ties each
 * observable field to a local id 0–2, so later changes to that field come back through
 * onFieldChange.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class TiemExampleBindingImpl extends TiemExampleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout mboundView0;
    @NonNull
    private final com.eldero.dictionary.base.views.colorcardview.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it. Bits 0–2 mark img, title
     * and msg, bit 3 a new view model, and bit 4 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public TiemExampleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five views, indexed by binding position.
        // No included layouts or extra id table are used, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TiemExampleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can watch, matching local ids 0, 1
        // and 2. Array slots 3 and 2 become msgText and titleText in the base class.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.eldero.dictionary.base.views.colorcardview.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.msgText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind once all view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough because every mask tested in
                // executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is contained in 0x18, 0x19, 0x1a and 0x1c, so a new view model (or null) makes
            // every value be re-read and every listener re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 0 is img, 1 is
        // title and 2 is msg. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImg((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImg(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelImg, int fieldId) {
        // Only a BR._all notification marks img dirty. Returning true tells the caller a rebind is
        // needed, while other field ids return false and cause none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsg(android.databinding.ObservableField<java.lang.String> ViewModelMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMsgGet = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        android.graphics.drawable.Drawable viewModelImgGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMsg = null;
        com.eldero.dictionary.dictionary_example.viewmodel.EcampleItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelImg = null;

        // 0x1f covers all five bits. itemClick is not observable, so its mask 0x18 reacts only to
        // a new view model or a full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }
            // For example, an img change sets 0x1: 0x1 & 0x19 is nonzero, but 0x1 & 0x1a and 0x1 &
            // 0x1c are zero, so only the image is re-read and re-applied.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.img
                            viewModelImg = viewModel.img;
                        }
                        // Points the listener for id 0 at the current field, or removes it when
                        // the view model or its img field is null.
                        updateRegistration(0, viewModelImg);


                        // With no view model or no field, viewModelImgGet stays null and the image
                        // view is cleared.
                        if (viewModelImg != null) {
                            // read viewModel.img.get()
                            viewModelImgGet = viewModelImg.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.msg
                            viewModelMsg = viewModel.msg;
                        }
                        updateRegistration(2, viewModelMsg);


                        if (viewModelMsg != null) {
                            // read viewModel.msg.get()
                            viewModelMsgGet = viewModelMsg.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The click command goes on the card, the view at slot 1 of the mapped array.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelImgGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.msgText, viewModelMsgGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.img
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.msg
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
