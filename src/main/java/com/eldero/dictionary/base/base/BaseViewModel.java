package com.eldero.dictionary.base.base;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.arch.lifecycle.AndroidViewModel;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * Base of the module's view models: holds the model and the requests in flight, and reaches the
 * screen that shows it (set by BaseActivity / BaseFragment) for the loading dialog and finish.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Activity activity;
    private ProgressDialog dialog;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        // Runs on every construction with the same application.
        Utils.init(application);
    }

    /**
     * Package-private, so only BaseActivity and BaseFragment set it.
     */
    void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the request so that it is cancelled when the screen goes. */
    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showDialog() {
        // Does nothing before setActivity, after onDestroy, or while the screen is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            // Created once and tied to the first activity shown. Later calls reuse it.
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请稍后...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes the screen that shows this view model. */
    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens a routed screen from this one with its arguments under the extra "bundle", skipping
     * the route interceptors.
     */
    public void startARouterGcActivity(String path, Bundle bundle) {
        // The arguments arrive under the extra "bundle". Without an activity set, nothing launches
        // from a screen.
        ARouter.getInstance().build(path).withBundle("bundle", bundle).greenChannel().navigation(activity);
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        // The dialog is dismissed first, while it is still attached to its activity.
        dismissDialog();
        // clear, not dispose, cancels the requests but keeps the container usable, so later
        // addSubscribe calls are not cancelled at once.
        mCompositeDisposable.clear();
        // From here on showDialog and finish do nothing.
        activity = null;
    }
}
