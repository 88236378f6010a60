/*
 * Loads the subject list from the repository into a TabLayout, appends one local subject, and then
 * loads the example types into a bound item list that ends with a local wrong-topic entry. The
 * type request starts only after the subject request succeeds, so type items never appear without
 * tabs. Tab selections store a subject uuid, which item clicks later pass on. A click on the
 * wrong-topic entry opens its own screen, and any other click opens the example list with the
 * subject uuid, type uuid and title.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;

import com.eldero.dictionary.base.base.BaseViewModel;
import com.eldero.dictionary.base.entity.ExampleTypeBean;
import com.eldero.dictionary.base.entity.SubjectBean;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.utils.CommonUtils;
import com.eldero.dictionary.dictionary_example.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ExampleViewModel extends BaseViewModel<ModelRepository> {
    /**
     * Only getSelectedTabPosition sets this, so it stays null until a tab position other than -1
     * is reported, and a click before that sends a null subject_uuid.
     */
    private String subjectUuid;//科目uuid

    private List<ExampleTypeBean>list;//典型类型
    /**
     * Tab positions index straight into this list because the tabs are added from it in the same
     * order, including the locally added last entry.
     */
    private List<SubjectBean>responseList;//所有科目

    public ExampleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param application
     */
    public ExampleViewModel(@NonNull Application application, ModelRepository repository) {
        super(application, repository);
    }


    public void onCreate() {
        super.onCreate();

    }

    //科目选择结果
    public BindingCommand<Integer> getSelectedTabPosition = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            // A position of -1 leaves the previously stored subjectUuid as it was.
            if(integer==-1){

            }else{
                // With three subjects from the server, positions 0 to 2 give their own uuids and
                // position 3, the added entry, gives subject 0's uuid again.
                subjectUuid=responseList.get(integer).getSubject_uuid();
            }

        }
    });

    //动态添加tabLayout的Item和一些其他操作
    public BindingCommand<TabLayout> addtabLayoutItem = new BindingCommand<>(new BindingConsumer<TabLayout>() {
        @Override
        public void call(final TabLayout layout) {

            // Runs each time the binding fires with a layout, so a second call on the same layout
            // appends duplicate tabs; initiaLize replaces the type items.
            addSubscribe(model.getSubJect()
                    .compose(RxUtils.schedulersTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Consumer<BaseResponse<List<SubjectBean>>>() {
                        @Override
                        public void accept(BaseResponse<List<SubjectBean>> response) throws Exception {
                            // The list is kept so that later tab selections can map a position
                            // back to a subject.
                            responseList=response.getData();

                            SubjectBean bean1=new SubjectBean();
                            bean1.setName("这是自己加的");
                            // The extra subject reuses the first subject's uuid, so it is added
                            // only when the response has a first subject.
                            if (responseList.size() != 0) {
                                bean1.setSubject_uuid(responseList.get(0).getSubject_uuid());
                                responseList.add(bean1);
                            }

                            for(SubjectBean bean:responseList ){
                                // Each subject becomes one tab titled with its name, in list
                                // order, which keeps tab index and list index equal.
                                layout.addTab(layout.newTab().setText(bean.getName()));
                            }

                            CommonUtils.reflex(layout);

                            // The type list loads from inside the success callback, so a failed
                            // subject request leaves the item list unloaded.
                            initiaLize();


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only ResponseThrowable errors show a toast with their message, and
                            // any other error is dropped without feedback.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showShort(((ResponseThrowable) throwable).message);

                            }

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    }));

        }
    });






    //item点击事件
    public void geiClassifyItem(String typeUuid,String title){

        // "ctj" is the uuid given to the locally added wrong-topic entry in initiaLize. It opens
        // its own screen with an empty bundle, which that screen reads.
        if("ctj".equals(typeUuid)){
            startARouterGcActivity("/example/wrongTopic", new Bundle());

        }else{
            // These three keys are what the example list screen receives, and subject_uuid may be
            // null if no tab was selected yet.
            Bundle bundle=new Bundle();
            bundle.putString("subject_uuid",subjectUuid);
            bundle.putString("type_uuid",typeUuid);
            bundle.putString("title",title);

            startARouterGcActivity("/example/ExampleList",bundle);
        }


    }








    /**
     * Filled only by initiaLize and rendered through itemBinding, which binds each element to the
     * layout's viewModel variable.
     */
    public ObservableList<EcampleItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<EcampleItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,R.layout.tiem_example );


    /**
     * 数据初始化
     */
    private void initiaLize() {
        addSubscribe(model.getExampleType()
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<ExampleTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<ExampleTypeBean>> response) throws Exception {

                        // The server list itself is extended, so the wrong-topic entry always sits
                        // last, after every server type.
                        list=response.getData();
                        ExampleTypeBean bean=new ExampleTypeBean();
                        bean.setName("错题集");
                        // This uuid must match the "ctj" check in geiClassifyItem, or the entry
                        // would open the example list instead.
                        bean.setType_uuid("ctj");
                        list.add(bean);

                        // A reload replaces the items rather than adding them again.
                        observableList.clear();
                        for (ExampleTypeBean bean1:list){
                            // Each row gets this view model and its own bean, one row per type, in
                            // list order.
                            EcampleItemViewModel viewModel=new EcampleItemViewModel(ExampleViewModel.this,bean1);
                            observableList.add(viewModel);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable) {
                            // Same handling as the subject request: only ResponseThrowable
                            // messages reach the user.
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }));
    }




}
