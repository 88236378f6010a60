/*
 * Connects an ExampleListItemViewModel to a list row. The entity's name and the texts string fill
 * two text views, textColor colors the second one, img fills an image view, back sets the
 * background of layout_2, and itemClick becomes the click handler of an inner layout. mDirtyFlags
 * bits 0–4 track textColor, img, entity, texts and back, bit 5 a new view model, and bit 6 a full
 * refresh. setViewModel and the onChange handlers set bits and request a rebind. executeBindings
 * then takes and clears the mask under lock, re-reads only the touched values, re-registers
 * listeners with local ids 0–4, and applies the values to the views.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class TiemExampleListBindingImpl extends TiemExampleListBinding {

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
    private final com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public TiemExampleListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: slots 0–5, with slot 3 becoming layout_2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TiemExampleListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observable fields registered as local ids 0 through 4.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[3]
            );
        // Each mapped view has its tag cleared, layout_2 included, since it comes through the
        // superclass.
        this.layout_2.setTag(null);
        this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because every mask tested in executeBindings (0x7f, 0x61,
                // 0x62, 0x64, 0x68, 0x60, 0x70) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a bind is still pending.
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
            setViewModel((com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also present in every mask, so a new or null view model refreshes all six
            // view updates.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is textColor, 1 is img, 2 is entity, 3 is
        // texts and 4 is back.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelImg((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelEntity((android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleListBean.ListBean>) object, fieldId);
            case 3 :
                return onChangeViewModelTexts((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBack((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelTextColor, int fieldId) {
        // Only a BR._all notification marks the field dirty and returns true to request a rebind.
        // Each handler below follows the same rule with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImg(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleListBean.ListBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTexts(android.databinding.ObservableField<java.lang.String> ViewModelTexts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBack(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Keeps 0 when the view model or its textColor field is null, so setTextColor then
        // receives 0, which is fully transparent in ARGB.
        int viewModelTextColorGetViewModelTextColor = 0;
        java.lang.String viewModelEntityGetName = null;
        com.eldero.dictionary.base.entity.ExampleListBean.ListBean viewModelEntityGet = null;
        java.lang.String viewModelTextsGet = null;
        android.graphics.drawable.Drawable viewModelImgGet = null;
        android.graphics.drawable.Drawable viewModelBackGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelImg = null;
        android.databinding.ObservableField<java.lang.String> viewModelTexts = null;
        com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickViewModelItemClick = null;
        android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleListBean.ListBean> viewModelEntity = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBack = null;

        // 0x7f covers all seven bits. Each inner block tests its own bit together with 0x60, the
        // view-model and full-refresh bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a textColor change sets 0x1: 0x1 & 0x61 is nonzero, while 0x62, 0x64,
            // 0x68, 0x60 and 0x70 all give 0, so only the color is re-read and set.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textColor
                            viewModelTextColor = viewModel.textColor;
                        }
                        // Points the listener for id 0 at the current field, or removes it when
                        // the view model or field is null.
                        updateRegistration(0, viewModelTextColor);


                        if (viewModelTextColor != null) {
                            // read viewModel.textColor.get(), null becomes 0
                            viewModelTextColorGetViewModelTextColor = ViewDataBinding.safeUnbox(viewModelTextColor.get());
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.img
                            viewModelImg = viewModel.img;
                        }
                        updateRegistration(1, viewModelImg);


                        if (viewModelImg != null) {
                            // read viewModel.img.get()
                            viewModelImgGet = viewModelImg.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                        }
                        // Only the entity field is watched. A change inside the ListBean itself
                        // triggers nothing; a new value must be set on the field.
                        updateRegistration(2, viewModelEntity);


                        if (viewModelEntity != null) {
                            // read viewModel.entity.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }


                        // The name is read only when both the field and its value are non-null.
                        // Otherwise null is bound, which clears the text.
                        if (viewModelEntityGet != null) {
                            // read viewModel.entity.get().getName()
                            viewModelEntityGetName = viewModelEntityGet.getName();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.texts
                            viewModelTexts = viewModel.texts;
                        }
                        updateRegistration(3, viewModelTexts);


                        if (viewModelTexts != null) {
                            // read viewModel.texts.get()
                            viewModelTextsGet = viewModelTexts.get();
                        }
            }
            // itemClick is not observable, so it is re-read only when bit 5 or 6 is set.
            if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemClick
                            itemClickViewModelItemClick = viewModel.itemClick;
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.back
                            viewModelBack = viewModel.back;
                        }
                        updateRegistration(4, viewModelBack);


                        if (viewModelBack != null) {
                            // read viewModel.back.get()
                            viewModelBackGet = viewModelBack.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // With no view model or a null back value, the background of layout_2 is set to null.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.layout_2, viewModelBackGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The click command goes on the inner layout at slot 1, not on the root at slot 0.
            ViewAdapter.onClickCommand(this.mboundView1, itemClickViewModelItemClick, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityGetName);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelImgGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTextsGet);
        }
        // This runs after the text at 0x68 is set, and only when the color, view model or
        // full-refresh bit is set.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView5.setTextColor(viewModelTextColorGetViewModelTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textColor
        flag 1 (0x2L): viewModel.img
        flag 2 (0x4L): viewModel.entity
        flag 3 (0x8L): viewModel.texts
        flag 4 (0x10L): viewModel.back
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
