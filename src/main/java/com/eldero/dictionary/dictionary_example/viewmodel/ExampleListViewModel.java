/*
 * Loads and shows the list of papers for one subject and type. onCreate reads subject_uuid,
 * type_uuid and title from the bundle. Each onResume requests the list from the repository and
 * rebuilds observableList with one ExampleListItemViewModel per entry, bound to tiem_example_list.
 * setBundle must be called before onCreate, since onCreate reads the bundle without a null check.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.eldero.dictionary.base.entity.ExampleListBean;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.dictionary_example.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ExampleListViewModel extends ToolbarViewModel<ModelRepository> {


    private String title;

    private String subject_uuid;
    private String type_uuid;
    private Bundle bundle;
    /**
     * Sent as the page parameter; nothing in this class changes it, so every request asks for page
     * 1.
     */
    private int page = 1;

    public ObservableList<ExampleListItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<ExampleListItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_example_list);

    public ExampleListViewModel(@NonNull Application application) {
        super(application);
    }

    public ExampleListViewModel(@NonNull Application application, ModelRepository repository) {
        super(application, repository);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Missing keys fall back to empty strings, which are then sent as request parameters
        // unchanged.
        subject_uuid = bundle.getString("subject_uuid", "");
        type_uuid = bundle.getString("type_uuid", "");
        title = bundle.getString("title", "");
        setTitleText(title);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume lets rows show finish states saved while a paper was open,
        // because each new item reads the database in its constructor.
        getClassifyLsit();

    }

    private void getClassifyLsit() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("subject_uuid", subject_uuid);
        map.put("type_uuid", type_uuid);
        map.put("page", page + "");
        // The loading dialog is shown on subscribe and closed either by the error consumer or by
        // the completion action; the success consumer itself does not close it.
        addSubscribe(model.getExampleList(map)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<ExampleListBean>>() {
                    @Override
                    public void accept(BaseResponse<ExampleListBean> entity) throws Exception {
                        List<ExampleListBean.ListBean> listBeans = entity.getData().getList();
                        entity.getData().isIs_end_page();
                        // the list is reloaded on every resume, so drop the previous items first
                        observableList.clear();
                        for (ExampleListBean.ListBean listBean : listBeans) {
                            // Each new item registers on the Messenger and queries the database in
                            // its constructor, so building the list costs one query per paper.
                            ExampleListItemViewModel viewModel = new ExampleListItemViewModel(ExampleListViewModel.this, listBean);
                            observableList.add(viewModel);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Only ResponseThrowable errors show a toast; other errors just close the
                        // dialog.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //加载完成后关闭加载动画
                        dismissDialog();
                    }
                })
        );
    }

    public int getItemPosition(ExampleListItemViewModel item) {

        // Returns -1 for an item that is not in the current list.
        return observableList.indexOf(item);
    }
}
