package com.eldero.dictionary.base.vewModel;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.eldero.dictionary.base.base.BaseViewModel;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * View model of a screen with the toolbar layout: title, back button, and a right text and icon
 * that stay hidden unless a screen shows them.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    /**
     * GONE, so the right text and icon take no space until a screen sets them to VISIBLE.
     */
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    // the toolbar layouts bind to this
    public ToolbarViewModel toolbarViewModel;

    public ToolbarViewModel(@NonNull Application application) {
        // With this constructor the screen has no model.
        this(application, null);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        // Layouts reach the fields through toolbarViewModel, e.g. toolbarViewModel.titleText,
        // whatever subclass is bound.
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public BindingCommand backOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    // no screen of the module shows the right text or icon, so they have no click
    public BindingCommand rightTextOnClick;
    public BindingCommand rightIconOnClick;
}
