package com.eldero.dictionary.base.base;

import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.bus.Messenger;

/**
 * Item view model of a list whose items take different layouts by their type.
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    /** The item's type; items of one layout have none. */
    public Object getItemType() {
        // Returning null puts every item under one type; a subclass overrides this to choose among
        // layouts.
        return null;
    }

    /** Drops the item's message registrations. */
    public void onDestroy() {
        // A subclass that registers with the messenger relies on this call to drop those
        // registrations.
        Messenger.getDefault().unregister(this);
    }
}
