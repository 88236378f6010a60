/*
 * Screen that inflates activity_answer_card and binds an AnswerCardViewModel under BR.viewModel.
 * The view model receives the demo repository and the Bundle the router injected from the
 * launching Intent. initData then gives the status bar a white colour and switches it to light
 * mode.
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
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerCardBinding;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerCardViewModel;

import me.goldze.mvvmhabit.BR;

/**
 * The route paths here must match those callers navigate to; extras carries the route's login
 * flag.
 */
@Route(path = "/example/AnswerCard", extras = RouterActivityPath.Extra.INTERCEPT_LOGIN)
public class AnswerCardActivity extends BaseActivity<ActivityAnswerCardBinding, AnswerCardViewModel> {

    @Autowired //必须key一致
    Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // This layout must declare the variable named by initVariableId, because the view model is
        // bound to it.
        return R.layout.activity_answer_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AnswerCardViewModel initViewModel() {
        // The bundle is passed on as it stands, so setBundle receives null when the Intent carried
        // no "bundle" extra or injection has not run yet.
        AnswerCardViewModel viewModel = new AnswerCardViewModel(this.getApplication(), Injection.provideDemoRepository());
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
