/*
 * Drives a paged screen of a user's wrongly answered questions. On creation it reads a user id and
 * a type id from the bundle, fetches the questions through the repository, and groups them by type
 * 1, 2 and 3 into three lists whose items become pages in that order. A page position maps to one
 * list and an offset by subtracting the sizes of the earlier lists; toViewPager, removeWrongTopic
 * and its success handler all rely on this mapping. Page changes, from the pager or from the
 * previous and next commands, update indexs and call toViewPager, which sets the footer's icons,
 * colours, enabled flag, per-type counter and type title. Removing a question sends its id to the
 * server and, once that succeeds, drops it from both its typed list and the page list.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.eldero.dictionary.base.entity.WrongTopicBean;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.dictionary_example.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Extends the toolbar view model, so setTitleText sets the toolbar title; model is the
 * ModelRepository used for both requests.
 */
public class WrongTopicViewModel extends ToolbarViewModel<ModelRepository> {
    /**
     * number holds the 1-based position of the page within its type and number1 holds "/" plus
     * that type's total, so together they read like 2/5.
     */
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> number1 = new ObservableField<>();
    public ObservableField<String> typeTitle = new ObservableField<>();
    public ObservableField<String> answerText = new ObservableField<>();
    public ObservableField<String> scantronText = new ObservableField<>();
    public ObservableField<String> lastText = new ObservableField<>();
    public ObservableField<String> nextText = new ObservableField<>();
    public ObservableField<Drawable> lastquestion = new ObservableField<>();
    public ObservableField<Drawable> answer= new ObservableField<>();
    public ObservableField<Drawable> scantron = new ObservableField<>();
    public ObservableField<Drawable> nextquestion = new ObservableField<>();
    public ObservableField<Integer> nextTextColor = new ObservableField<>();
    public ObservableField<Integer> lastTextColor = new ObservableField<>();
    /**
     * indexs is the current page position; it starts at 0 and is changed by page selection and by
     * the previous and next commands.
     */
    public ObservableField<Integer> indexs =new ObservableField<>(0);
    /**
     * maxIndexs is the last page's position, -1 once every page is removed, and toViewPager uses
     * it to decide whether the next button is active.
     */
    public ObservableField<Integer> maxIndexs =new ObservableField<>(0);
    /**
     * nextClickeb is true only while a later page exists; answerClickeb keeps its initial value
     * here.
     */
    public ObservableField<Boolean> nextClickeb =new ObservableField<>(true);
    public ObservableField<Boolean> answerClickeb =new ObservableField<>(true);

    /**
     * list1, list2 and list3 hold questions of type 1, 2 and 3; their total size is kept equal to
     * observableList's size, since each bean yields one page and a removal drops one entry from
     * each side.
     */
    List<WrongTopicBean> list1=new ArrayList<>();
    List<WrongTopicBean> list2=new ArrayList<>();
    List<WrongTopicBean> list3=new ArrayList<>();

    private  String userId;
    private  String typeId;
    /**
     * pager is only set through viewPagerBing, so the previous and next commands need that binding
     * to have run before they move the pager.
     */
    private ViewPager pager;

    public BindingCommand<ViewPager> viewPagerBing = new BindingCommand<>(new BindingConsumer<ViewPager>() {
        @Override
        public void call(ViewPager pagers) {
            pager=pagers;
        }
    });

    public ObservableList<WrongTopicItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each page is a WrongTopicItemViewModel bound as the viewModel variable in the
     * viewpager_wrong_choice layout.
     */
    public ItemBinding<WrongTopicItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.viewpager_wrong_choice);

    public BindingCommand<Integer> onPageSelectedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            //页面索引
            indexs.set(position);
            // Refreshes the footer for the selected page so it matches however the page was
            // reached, including swipes.
            toViewPager(position);
        }
    });

    public WrongTopicViewModel(@NonNull Application application) {
        super(application);
    }

    public  WrongTopicViewModel(@NonNull Application application, ModelRepository repository) {
        super(application, repository);
    }
    /**
     * The bundle must be set before onCreate, which reads Userid and Typeid from it; missing keys
     * give empty strings.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    private Bundle bundle;
    @Override
    public void onCreate() {
        super.onCreate();
        setTitleText("错题集");
        userId =  bundle.getString("Userid", "");
        typeId =  bundle.getString("Typeid", "");
        // The request starts only here, so the typed lists and pages are filled once per view
        // model.
        initiaLize();
    }

    private void initiaLize() {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("Typeid", typeId);
        param.put("Userid", userId);
        //请求网络
        addSubscribe(model.getWrongTopic( param)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog shown here is closed by the error handler or the
                        // completion action, not by the success handler.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse< List<WrongTopicBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<WrongTopicBean>> listBaseResponse) throws Exception {
                        List<WrongTopicBean> wrongTopicBeans = listBaseResponse.getData();
                        for (WrongTopicBean wrongTopicBean:wrongTopicBeans
                             ) {
                            // Types other than 1, 2 and 3 are dropped, so they never get a page.
                            if (wrongTopicBean.getType()==1){
                                list1.add(wrongTopicBean);

                            }else if (wrongTopicBean.getType() ==2){
                                list2.add(wrongTopicBean);

                            }else if (wrongTopicBean.getType() ==3){
                                list3.add(wrongTopicBean);
                            }
                        }
                        // Pages are added type by type, not in response order: with 3 type-1, 2
                        // type-2 and 4 type-3 questions, positions 0-2 are type 1, 3-4 type 2 and
                        // 5-8 type 3.
                        for (WrongTopicBean wrongTopicBean : list1) {
                            WrongTopicItemViewModel itemViewModel = new WrongTopicItemViewModel(WrongTopicViewModel.this,wrongTopicBean);
                            observableList.add(itemViewModel);
                        }
                        for (WrongTopicBean wrongTopicBean : list2) {
                            WrongTopicItemViewModel itemViewModel = new WrongTopicItemViewModel(WrongTopicViewModel.this,wrongTopicBean);
                            observableList.add(itemViewModel);
                        }
                        for (WrongTopicBean wrongTopicBean : list3) {
                            WrongTopicItemViewModel itemViewModel = new WrongTopicItemViewModel(WrongTopicViewModel.this,wrongTopicBean);
                            observableList.add(itemViewModel);
                        }
                        // The last page's index, counting only the kept types.
                        maxIndexs.set(observableList.size() - 1);
                        // Shows page 0 to match the initial value of indexs.
                        toViewPager(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Only a ResponseThrowable has its message shown; other errors just close
                        // the dialog.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }


                    }
                },new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));


    }

    public  final BindingCommand answerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public final BindingCommand lastQuestionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The index is changed first and the pager is then moved to it, and the page-selected
            // callback sets indexs again to the same value. The first page has no previous one.
            if (indexs.get()==0){
                return;
            }
            indexs.set(indexs.get()-1);
            pager.setCurrentItem(indexs.get());
        }
    });

    public final BindingCommand nextQuestionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // No bound check is made here; on the last page toViewPager clears nextClickeb
            // instead.
            indexs.set(indexs.get()+1);
            pager.setCurrentItem(indexs.get());

        }
    });
    public final BindingCommand toAnswerCardOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This command removes the current question from the collection.
            removeWrongTopic();
        }
    });

    private void removeWrongTopic() {
        // Nothing to remove when no page sits at the index.
        if (indexs.get() >= observableList.size()) {
            return;
        }
        // Set below from the list that holds the current page.
        String QueID="";
        // Maps the position to a list and offset the same way toViewPager does; the early return
        // keeps indexs below the total of the three lists, so one branch always matches and QueID
        // is set. For example, sizes 3, 2, 4 and indexs 4 give list2 index 1.
        if (indexs.get() < list1.size()) {
            QueID= list1.get(indexs.get()).get_id().get$oid();
        } else if (indexs.get() < (list1.size() + list2.size())) {
            QueID=list2.get((indexs.get() - list1.size())).get_id().get$oid();
        } else if (indexs.get() < (list1.size() + list2.size() + list3.size())) {
            QueID=list3.get((indexs.get() - list1.size() - list2.size())).get_id().get$oid();
        }
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("Typeid", typeId);
        param.put("Userid", userId);
        param.put("id", QueID);
        addSubscribe(model.removeWrongTopic( param)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse< String>>() {
                    @Override
                    public void accept(BaseResponse<String> str) throws Exception {

                        // The list is found again from indexs and the current sizes, so indexs
                        // must still point at the same page when the response arrives.
                        if (indexs.get() < list1.size()) {
                            list1.remove(list1.get(indexs.get()));
                        } else if (indexs.get() < (list1.size() + list2.size())) {
                            list2.remove(list2.get((indexs.get() - list1.size())));
                        } else if (indexs.get() < (list1.size() + list2.size() + list3.size())) {
                            list3.remove(list3.get((indexs.get() - list1.size() - list2.size())));
                        }
                        // The page at the same position is removed, keeping pages and typed lists
                        // in step; later pages shift down one, so indexs now points at the
                        // following question.
                        WrongTopicItemViewModel item = observableList.get(indexs.get());
                        observableList.remove(item);
                        maxIndexs.set(observableList.size() - 1);
                        // When the removed page was the last one, indexs equals the new size and
                        // no footer refresh happens here.
                        if (indexs.get()<observableList.size()){
                            toViewPager(indexs.get());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }


                    }
                },new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));
    }

    private void toViewPager(int position){
        // These labels and icons are reset on every page change, so the remove and answer buttons
        // look the same on all pages.
        scantron.set(getApplication().getResources().getDrawable(R.mipmap.scantron_img));
        lastText.set("上一页");
        scantronText.set("移除错题");
        answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_hide_img));
        answerText.set("隐藏答案");

        // The previous button gets its first-page icon and gray1 colour only at position 0.
        if (position==0){
            lastquestion.set(getApplication().getResources().getDrawable(R.mipmap.last_question_img));
            lastTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray1));

        }else {
            lastquestion.set(getApplication().getResources().getDrawable(R.mipmap.last_question_define_img));
            lastTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray3));

        }
        // maxIndexs is the last page's index, kept up to date on removals.
        if (position<maxIndexs.get()){
            nextquestion.set(getApplication().getResources().getDrawable(R.mipmap.next_question_define_img));
            nextTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray3));
            nextText.set("下一题");
            nextClickeb.set(true);
        }else {
            nextquestion.set(getApplication().getResources().getDrawable(R.mipmap.next_question_img));
            nextTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray1));
            nextText.set("下一题");
            nextClickeb.set(false);

        }
        int curentPage;
        // The counter restarts for each type: with sizes 3, 2, 4, position 4 gives curentPage 2
        // and "/2" under the type-2 title; a position past all lists shows 0 and leaves number1
        // and typeTitle unchanged.
        if (position < list1.size()) {
            curentPage=position+1;
            number1.set("/" + list1.size());
            typeTitle.set("单选题");
        } else if (position < (list1.size() + list2.size())) {
            curentPage=position + 1 -list1.size();
            number1.set("/" + list2.size());
            typeTitle.set("判断题");
        } else if (position < (list1.size() + list2.size() + list3.size())) {
            curentPage=position + 1 - list1.size() - list2.size();
            number1.set("/" + list3.size());
            typeTitle.set("多选题");
        }else{
            curentPage=0;
        }

        number.set(curentPage + "");

    }



}
