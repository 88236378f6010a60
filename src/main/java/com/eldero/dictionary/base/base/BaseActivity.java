package com.eldero.dictionary.base.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import me.goldze.mvvmhabit.bus.Messenger;

/**
 * Base of the module's screens: injects the routed arguments, binds the layout to the view model
 * and passes the screen's lifecycle on to it.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fills the @Autowired fields before initViewModel reads them
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        // The activity is set before setVariable and onCreate, so the view model can show its
        // dialog from its first callback.
        viewModel.setActivity(this);
        binding.setVariable(initVariableId(), viewModel);
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.setLifecycleOwner(this);
        initData();
        viewModel.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is unregistered before onDestroy, which dismisses the dialog, clears
        // requests and drops the activity.
        Messenger.getDefault().unregister(viewModel);
        viewModel.onDestroy();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * This is the BR id the layout declares for the view model, for example BR.viewModel (2).
     */
    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }
}
