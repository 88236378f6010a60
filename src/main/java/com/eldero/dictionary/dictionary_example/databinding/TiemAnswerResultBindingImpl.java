/*
 * Binds an AnwerResultItemViewModel to the answer-result layout: its img becomes the root
 * PercentRelativeLayout's background, itemClick becomes the root's click command, and msg and
 * textColor set the text and colour of the TextView. Five bits in mDirtyFlags track what is stale:
 * 0x1 to 0x4 for the three ObservableFields, 0x8 for a new view model and 0x10 for a full
 * invalidation. Field listeners and setViewModel only set bits and request a rebind, and
 * executeBindings consumes the bits to decide which properties to reread and reapply.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.AnwerResultItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class TiemAnswerResultBindingImpl extends TiemAnswerResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final PercentRelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public TiemAnswerResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TiemAnswerResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots are reserved, matching id 0 for textColor, 1 for img and 2 for msg in
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (PercentRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including the invalidate bit set by the constructor, means
      // executeBindings has not yet run for the latest change.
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
      setViewModel((AnwerResultItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AnwerResultItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Notifies observers of this binding that its viewModel property changed, then schedules the
    // rebind that applies the 0x8 bit just set.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so the cast in each case matches the
    // field registered there. An unknown slot returns false and marks nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelImg((ObservableField<Drawable>) object, fieldId);
      case 2 :
        return onChangeViewModelMsg((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelImg(ObservableField<Drawable> ViewModelImg, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMsg(ObservableField<String> ViewModelMsg, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelTextColorGet = 0;
    Drawable viewModelImgGet = null;
    String viewModelMsgGet = null;
    AnwerResultItemViewModel viewModel = mViewModel;
    BindingCommand viewModelItemClickAndroidViewViewOnClickListener = null;
    ObservableField<String> viewModelMsg = null;
    ObservableField<Integer> viewModelTextColor = null;
    ObservableField<Drawable> viewModelImg = null;

    // 0x1f covers all five bits. When none is set, no view-model field is read, and since every
    // later mask lies inside 0x1f, no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {



        // itemClick is read as a plain field with no listener registered on it, so only a new view
        // model or a full invalidation rereads it.
        if ((dirtyFlags & 0x18L) != 0) {
          // read viewModel.itemClick
          viewModelItemClickAndroidViewViewOnClickListener = ((viewModel != null) ? viewModel.itemClick : null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
          // read viewModel.textColor

          if (viewModel != null) {
            // read viewModel.textColor
            viewModelTextColor = viewModel.textColor;
          }
          updateRegistration(0, viewModelTextColor);

          if (viewModelTextColor != null) {
            // read viewModel.textColor.get()
            viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor.get());
          }
        }
        // Example: a new view model sets 0x8, and 0x8 & 0x1a is nonzero. So img is reread, slot 1
        // moves to the new field, and its current drawable is fetched even if that drawable is
        // null.
        if ((dirtyFlags & 0x1aL) != 0) {
          // read viewModel.img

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
        if ((dirtyFlags & 0x1cL) != 0) {
          // read viewModel.msg

          if (viewModel != null) {
            // read viewModel.msg
            viewModelMsg = viewModel.msg;
          }
          // Registering null for slot 2 drops any listener from an earlier msg field, so stale
          // fields cannot trigger rebinds.
          updateRegistration(2, viewModelMsg);

          if (viewModelMsg != null) {
            // read viewModel.msg.get()
            viewModelMsgGet = viewModelMsg.get();
          }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null view model or image passes null, which removes the root's background.
      ViewBindingAdapter.setBackground(this.mboundView0, viewModelImgGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClickAndroidViewViewOnClickListener, false);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView1.setTextColor(viewModelTextColorGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // msg is null when the view model or its field is null, and that null is handed to the text
      // adapter as is.
      TextViewBindingAdapter.setText(this.mboundView1, viewModelMsgGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel.textColor
    flag 1 (0x2L): viewModel.img
    flag 2 (0x4L): viewModel.msg
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
  flag mapping end*/
}
