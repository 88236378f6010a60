/*
 * List screen that inflates activity_example_list and binds an ExampleListViewModel under
 * BR.viewModel. The view model receives the demo repository and the Bundle injected from the
 * launching Intent. initData colours the status bar white and switches it to light mode.
 */
package com.eldero.dictionary.dictionary_example.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.dictionary.base.base.BaseActivity;
import com.eldero.dictionary.base.http.Injection;
import com.eldero.dictionary.base.router.RouterActivityPath;
import com.eldero.dictionary.base.utils.CommonUtils;
import com.eldero.dictionary.base.utils.StatusBarUtil;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleListBinding;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleListViewModel;

import me.goldze.mvvmhabit.BR;

/**
 * Callers must use exactly this path string. The INTERCEPT_LOGIN extra travels with the route to
 * the router.
 */
@Route(path = "/example/ExampleList", extras = RouterActivityPath.Extra.INTERCEPT_LOGIN)
public class ExampleListActivity extends BaseActivity<ActivityExampleListBinding, ExampleListViewModel> {

    @Autowired //必须key一致
    Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_example_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ExampleListViewModel initViewModel() {
        // setBundle receives null if no "bundle" extra arrived or injection has not filled the
        // field.
        ExampleListViewModel viewModel = new ExampleListViewModel(this.getApplication(), Injection.provideDemoRepository());
        viewModel.setBundle(bundle);
        return viewModel;
    }

    @Override
    public void initData() {
        //使用沉浸式状态栏
        CommonUtils.setStatus(this, getResources().getColor(R.color.white));
        // Light mode is applied after the white status colour has been set.
        StatusBarUtil.statusBarLightMode(this);
    }

}
