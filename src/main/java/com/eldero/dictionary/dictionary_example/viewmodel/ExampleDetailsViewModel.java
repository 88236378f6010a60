/*
 * Drives a paged exam-paper screen. It loads the paper details from the repository, using
 * paper_uuid, Typeid and Userid from the bundle, and turns each typed question and each material
 * topic into an item view model in observableList. It keeps the toolbar (question number, type
 * label, and the previous, next and answer buttons) in step with the bound ViewPager. A
 * PaperAnswerBean stored through DbController records the user's current page, so selecting a page
 * saves it and a later visit starts there. A stored status of 2 wipes the old answers and resets
 * the paper, and Messenger messages rebuild the pages, jump to a page, or switch the screen to its
 * status-2 mode.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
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
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ExampleDetailsViewModel extends ToolbarViewModel<ModelRepository> {
    /**
     * Set by whichever of the two pager binding commands ran last. addList, addListMater, the
     * refresh message and the navigation commands all move it, so it must be bound before the
     * first response is handled.
     */
    private ViewPager pager;
    /**
     * Must be set before onCreate, which reads the request keys from it. It is later reused and
     * filled with new_paper_uuid, score and list when the answer card or result screen is opened.
     */
    private Bundle bundle;
    /**
     * Paper id taken from the server response. It is set before monitorMessenger runs, so the
     * "_isFinished" token is built from it; until then it holds its initial value.
     */
    private String uuid        ="";
    /**
     * Question lists copied from the first entry of paperTopic. Their sizes, in order, decide
     * which pager index falls in which question type, and toViewPager counts a null list as size
     * zero.
     */
    public List<ExampleDetailsBean.PaperTopicBean.TypeBean> type1;
    public List<ExampleDetailsBean.PaperTopicBean.TypeBean> type2;
    public List<ExampleDetailsBean.PaperTopicBean.TypeBean> type3;
    public List<ExampleDetailsBean.PaperTopicBean.TypeBean> type4;
    /**
     * Score string from the response, passed on unchanged to the answer card and result screens.
     */
    private String score;
    public ObservableField<String> number = new ObservableField<>();

    public ObservableField<String> number1 = new ObservableField<>();
    public ObservableField<String> typeTitle = new ObservableField<>();
    public ObservableField<String> answerText = new ObservableField<>();//查看答案文本
    public ObservableField<String> scantronText = new ObservableField<>();//答题卡文本
    public ObservableField<String> lastText = new ObservableField<>();//上一页文本
    public ObservableField<String> nextText = new ObservableField<>();//下一页文本
    public ObservableField<Drawable> lastquestion = new ObservableField<>();//上一题按钮
    public ObservableField<Drawable> answer = new ObservableField<>();//查看答案按钮
    public ObservableField<Drawable> scantron = new ObservableField<>();//答题卡按钮
    public ObservableField<Drawable> nextquestion = new ObservableField<>();//下一题按钮
    public ObservableField<Integer> nextTextColor = new ObservableField<>(); //下一题文本字体颜色
    public ObservableField<Integer> lastTextColor = new ObservableField<>(); //上一题文本字体颜色
    /**
     * Position of the selected pager page. The previous and next commands step it and then move
     * the pager, and toViewPager is refreshed with it after each list build.
     */
    public ObservableField<Integer> indexs = new ObservableField<>(0);

    /**
     * Last valid page index, reset to observableList.size() - 1 after every build.
     * nextQuestionClick compares indexs with it to choose between stepping forward and opening the
     * answer card.
     */
    public ObservableField<Integer> maxIndexs = new ObservableField<>(0);
    /**
     * nextClickeb is cleared only on the last page in status 2, and answerClickeb only by the
     * status-2 message.
     */
    public ObservableField<Boolean> nextClickeb = new ObservableField<>(true);
    public ObservableField<Boolean> answerClickeb = new ObservableField<>(true);
    /**
     * Paper id read from the bundle. It is used for the request and for looking up the stored
     * progress record.
     */
    private String paper_uuid;
    /**
     * Alias of the current item's visibleObservable, replaced on each toViewPager call.
     * answerClick flips whatever page it points to.
     */
    private ObservableInt answerVisibility;


    /**
     * Stored progress for this user and paper, loaded or created by searchPaper. It is written
     * back on every page selection.
     */
    private PaperAnswerBean paperBean;
    private String userId;
    private String typeId;
    /**
     * Starts at 1 and becomes 2 only through the "_isFinished" message. At 2 the last page
     * disables next, and the answer card command opens the result route instead.
     */
    private int isFinished = 1;

    /**
     * Item of the page last passed to toViewPager. answerClick uses its topicId to build the
     * "_answer" token.
     */
    private EcampleDetailsItem1ViewModel itemViewModel = null;

    /**
     * Topics reordered so that every topic without materials comes before the material topics. The
     * whole list is handed to the answer card screen.
     */
    private ArrayList<ExampleDetailsBean.PaperTopicBean> paperTopic = new ArrayList<>();

    private String title;
    /**
     * Number of the page within its own type group, written to number. It is reset on each
     * toViewPager call.
     */
    private int itemIndex = 0;
    /**
     * Page to restore. It is loaded from the stored record and forced to 0 for a new or reset
     * paper, and also on the rebuild message.
     */
    private int page = 0;   //当前页
    /**
     * Count of material topics, used as the last numbering range in toViewPager.
     */
    private int jdPage = 0;   //其中 的多材料题有多少道；
    public ObservableList<EcampleDetailsItem1ViewModel> observableList = new ObservableArrayList<>();
    /**
     * Chooses each page layout by item type: 4 maps to the blank layout, 5 to the material layout,
     * and any other type to the choice layout, all bound under BR.viewModel.
     */
    public ItemBinding<EcampleDetailsItem1ViewModel> itemBinding = ItemBinding.of(new OnItemBind<EcampleDetailsItem1ViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, EcampleDetailsItem1ViewModel item) {
            int types = item.getItemType();
            if (4 == types) {
                itemBinding.set(BR.viewModel, R.layout.viewpager_example_blank);
            } else if (5 == types) {
                itemBinding.set(BR.viewModel, R.layout.viewpager_example_mater);
            } else {
                itemBinding.set(BR.viewModel, R.layout.viewpager_example_choice);
            }

        }
    });
    /**
     * On each page selection, stores the index as the record's page so the next visit resumes
     * there, then updates indexs and refreshes the toolbar. paperBean is set by searchPaper when
     * the response arrives.
     */
    public BindingCommand<Integer> onPageSelectedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer i) {

            KLog.e("\u63a5\u53d7\u5230\u4e86111111\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e");
            paperBean.setPage(i);
            DbController.getInstance(getApplication()).insertOrReplacerPaper(paperBean);
            indexs.set(i);
            toViewPager(i);

        }
    });
    public BindingCommand<ViewPager> viewPagerBing = new BindingCommand<>(new BindingConsumer<ViewPager>() {
        @Override
        public void call(ViewPager viewPager) {
            pager = viewPager;
        }
    });//ViewPager绑定事件

    //ViewPager绑定事件
    public BindingCommand<ViewPager> materialsViewPagerBing = new BindingCommand<>(new BindingConsumer<ViewPager>() {
        @Override
        public void call(ViewPager viewPager) {
            pager = viewPager;
        }
    });


    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ExampleDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public ExampleDetailsViewModel(@NonNull Application application, ModelRepository model) {
        super(application, model);
    }

    /**
     * Reads the three request keys, defaulting to empty strings, and then starts the request. The
     * bundle must already be set at this point.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        paper_uuid = bundle.getString("paper_uuid", "");
        userId = bundle.getString("Userid", "");
        typeId = bundle.getString("Typeid", "");
        initiaLize();

    }

    //查询试卷
    private void searchPaper() {
        // Looks up the record by the locally stored user name, not by the Userid from the bundle,
        // together with paper_uuid. Only the first match is used.
        List<PaperAnswerBean> paperAnswerBeans = DbController.getInstance(getApplication()).searchByPaper(PaperAnswerBeanDao.Properties.UserId, LocalDataSourceImpl.getInstance().getUserName(), PaperAnswerBeanDao.Properties.Paper_uuid, paper_uuid);
        if (paperAnswerBeans.size() != 0) {
            paperBean = paperAnswerBeans.get(0);
            page = paperBean.getPage();
            // Status 2 deletes the answer items of every topic stored under either paper_uuid or
            // the server uuid. The record is then reset to status 1, page 0 and score 0, so the
            // paper starts over.
            if (paperBean.getIsFinished() == 2) {
                List<ExampleAnswerBean> exampleAnswerBeans = DbController.getInstance(getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, paper_uuid);
                List<ExampleAnswerBean> uuid_beans = DbController.getInstance(getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, uuid);
                for (ExampleAnswerBean bean : exampleAnswerBeans) {
                    DbController.getInstance(getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.Topic_uuid, bean.getTopic_uuid());
                }
                for (ExampleAnswerBean bean : uuid_beans) {
                    DbController.getInstance(getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.Topic_uuid, bean.getTopic_uuid());
                }
                paperBean.setIsFinished(1);
                paperBean.setPage(0);
                paperBean.setScore(0);
                page = 0;
            }
        } else {
            // A fresh record starts with the same defaults as a reset one.
            String name = LocalDataSourceImpl.getInstance().getUserName();
            paperBean = new PaperAnswerBean();
            paperBean.setPaper_uuid(paper_uuid);
            paperBean.setUserId(name);
            paperBean.setIsFinished(1);
            paperBean.setPage(0);
            paperBean.setScore(0);
            page = 0;
        }
        // Saved in both branches, so a record exists before any page selection writes its page.
        DbController.getInstance(getApplication()).insertOrReplacerPaper(paperBean);


    }


    /**
     * 注册消息：刷新列表 / 跳转到指定页，以及试卷完成状态
     */

    private void monitorMessenger() {

        // A value of -1 rebuilds the list from the stored topics. Any other value jumps the pager
        // to that index.
        Messenger.getDefault().register(this, "refresh_answerCarc_ExampleCetails", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer value) {
                // -1 means return to the first item and rebuild the pages, the material ones
                // after the typed ones. Any other value is a pager index to jump to.
                if (value == -1) {
                    indexs.set(0);
                    page = 0;
                    addList();
                    for (ExampleDetailsBean.PaperTopicBean paperTopicBean : paperTopic) {
                        if (paperTopicBean.getMaterials() != null) {
                            addListMater(paperTopicBean);
                        }
                    }
                } else {
                    pager.setCurrentItem(value);
                }
            }
        });


        // Registered only after uuid arrives, so the token is the server paper uuid followed by
        // "_isFinished". Values other than 2 are ignored.
        Messenger.getDefault().register(this, uuid + "_isFinished", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 2) {
                    // Only the answer button, its label and the flags change here. The current
                    // page's answer visibility stays as it is, and the next button catches up on
                    // the next toViewPager call.
                    answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_hide_img));
                    answerText.set("隐藏答案");
                    answerClickeb.set(false);
                    isFinished = integer;
                }

            }
        });
    }

    //请求试卷详情 初始化列表
    private void initiaLize() {


        // Request parameters come from the bundle values read in onCreate; LinkedHashMap keeps
        // them in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("paper_uuid", paper_uuid);
        params.put("Typeid", typeId);
        params.put("Userid", userId);
        // The dialog is shown on subscribe and dismissed on error or completion. Errors are shown
        // as a toast only when they are a ResponseThrowable.
        addSubscribe(model.getExampleDetails(params)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<ExampleDetailsBean>>() {
                               @Override
                               public void accept(BaseResponse<ExampleDetailsBean> response) throws Exception {

                                   ExampleDetailsBean bean = response.getData();
                                   score = bean.getScore();
                                   setTitleText(bean.getName());
                                   ArrayList<ExampleDetailsBean.PaperTopicBean> list = bean.getPaper_topic();
                                   uuid = bean.getPaper_uuid();
                                   // searchPaper must run before the pages are built, because it
                                   // sets page, which addList and addListMater pass to the pager.
                                   searchPaper();
                                   monitorMessenger();
                                   //把list 加到paperTopic 中，非材料题放在最前面
                                   //同时记录了材料题的数量
                                   for (ExampleDetailsBean.PaperTopicBean paperTopicBean : list) {
                                       if (paperTopicBean.getMaterials() == null) {
                                           // Inserting at index 0 keeps typed topics ahead of
                                           // material ones but reverses their order. For example,
                                           // server order [M1, A, M2, B] becomes [B, A, M1, M2],
                                           // with jdPage set to 2.
                                           paperTopic.add(0,paperTopicBean);
                                       } else {
                                           jdPage = jdPage + 1;
                                           paperTopic.add(paperTopicBean);
                                       }
                                   }
                                   if (paperTopic.size() != 0) {
                                       // Typed topics come first and addList clears the list, so
                                       // typed pages are built before any material page is
                                       // appended. Each typed topic rebuilds from
                                       // paperTopic.get(0)'s lists, so repeated passes give the
                                       // same pages.
                                       for (ExampleDetailsBean.PaperTopicBean paperTopicBean : paperTopic) {
                                           if (paperTopicBean.getMaterials() != null) {
                                               addListMater(paperTopicBean);
                                           } else {
                                               type1 = paperTopic.get(0).getType_1();
                                               type2 = paperTopic.get(0).getType_2();
                                               type3 = paperTopic.get(0).getType_3();
                                               type4 = paperTopic.get(0).getType_4();
                                               addList();
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissDialog();
                                   if (throwable instanceof ResponseThrowable) {
                                       ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                                       ToastUtils.showShort(responseThrowable.message);
                                   }
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissDialog();
                            }
                        }));
    }

    /**
     * 往列表中添加材料题
     */
    private void addListMater(ExampleDetailsBean.PaperTopicBean paperTopicBeana) {
        // A material topic becomes a single page, built from the whole topic rather than from type
        // lists.
        EcampleDetailsItem1ViewModel ViewModel = new EcampleDetailsItem1ViewModel<>(this, paperTopicBeana);
        observableList.add(ViewModel);
        maxIndexs.set(observableList.size() - 1);
        // The saved page is restored once the list can hold it. With page 5, calls made while
        // fewer than 6 pages exist skip setCurrentItem.
        if (page < observableList.size()) {
            pager.setCurrentItem(page);
        }
        // The toolbar is refreshed for indexs, not for page.
        toViewPager(indexs.get());
    }

    /**
     * 往列表中添加 分页问题
     */
    private void addList() {
        // Clearing makes addList a full rebuild, so any material pages must be appended after it.
        observableList.clear();
        // A paper of material topics alone has no type lists; its pages are added after this.
        if (type1 == null) {
            return;
        }
        // Pages are added in type1 to type4 order, matching the ranges toViewPager uses for
        // numbering.
        if (type1.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean topicBean : type1) {
                EcampleDetailsItem1ViewModel ViewModel = new EcampleDetailsItem1ViewModel<>(this, topicBean);
                observableList.add(ViewModel);
            }
        }


        if (type2.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean topicBean : type2) {
                EcampleDetailsItem1ViewModel ViewModel = new EcampleDetailsItem1ViewModel<>(this, topicBean);
                observableList.add(ViewModel);
            }
        }

        if (type3.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean topicBean : type3) {
                EcampleDetailsItem1ViewModel ViewModel = new EcampleDetailsItem1ViewModel<>(this, topicBean);
                observableList.add(ViewModel);
            }
        }

        if (type4.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean topicBean : type4) {
                EcampleDetailsItem1ViewModel ViewModel = new EcampleDetailsItem1ViewModel<>(this, topicBean);
                observableList.add(ViewModel);
            }
        }

        maxIndexs.set(observableList.size() - 1);
        if (page < observableList.size()) {
            pager.setCurrentItem(page);
        }

        toViewPager(indexs.get());
    }

    /**
     * 根据当前页更新按钮状态、题型和题号
     */

    private void toViewPager(int i) {

        // i must be a valid index into observableList, since the item is fetched directly.
        itemIndex = 0;
        //更新数据 重置按钮
        itemViewModel = observableList.get(i);
        answerVisibility = itemViewModel.visibleObservable;
        scantron.set(getApplication().getResources().getDrawable(R.mipmap.scantron_img));
        lastText.set("上一页");
        scantronText.set("答题卡");


        // The toggle state is the current item's own visibleObservable, so each page keeps its own
        // shown or hidden answer.
        if (answerVisibility.get() == View.GONE) {
            answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_show_img));
            answerText.set("查看答案");
        } else {

            answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_hide_img));
            answerText.set("隐藏答案");
        }

        // On the first page the back button gets the other image and the gray1 text colour.
        if (i == 0) {
            lastquestion.set(getApplication().getResources().getDrawable(R.mipmap.last_question_img));
            lastTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray1));
        } else {
            lastquestion.set(getApplication().getResources().getDrawable(R.mipmap.last_question_define_img));
            lastTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray3));
        }

        // Before the last page, next stays enabled with its normal label. On the last page, status
        // 2 disables it, while any other status relabels it as submit and leaves it clickable, so
        // nextQuestionClick opens the answer card.
        if (i < maxIndexs.get()) {
            nextquestion.set(getApplication().getResources().getDrawable(R.mipmap.next_question_define_img));
            nextTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray3));
            nextText.set("下一题");
            nextClickeb.set(true);
        } else {
            if (isFinished == 2) {
                nextquestion.set(getApplication().getResources().getDrawable(R.mipmap.next_question_img));
                nextTextColor.set(getApplication().getResources().getColor(R.color.text_common_font_gray1));
                nextText.set("下一题");
                nextClickeb.set(false);
            } else {
                nextquestion.set(getApplication().getResources().getDrawable(R.mipmap.next_question_define_img));
                nextText.set("提交");
                nextClickeb.set(true);
            }


        }

        // size() on a null list throws and is caught, leaving the count at zero. This happens for
        // a paper made only of material topics.
        int list1 = 0;
        try {
            list1 = type1.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int list2 = 0;
        try {
            list2 = type2.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int list3 = 0;
        try {
            list3 = type3.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int list4 = 0;
        try {
            list4 = type4.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ranges follow page order. With sizes 3, 2, 0 and 1 and jdPage 2, i = 4 falls in the
        // second group, so itemIndex = 4 + 1 - 3 = 2 and number1 is "/2"; i = 6 is the first
        // material page, with itemIndex 6 + 1 - 6 = 1.
        if (i < (list1)) {
            itemIndex = i + 1;
            number1.set("/" + list1);
            typeTitle.set("单选题");

        } else if (i < (list1 + list2)) {
            itemIndex = i + 1 - (list1);
            number1.set("/" + list2);
            typeTitle.set("判断题");
        } else if (i < (list1 + list2 + list3)) {
            itemIndex = i + 1 - (list1) - (list2);
            number1.set("/" + list3);
            typeTitle.set("多选题");
        } else if (i < (list1 + list2 + list3 + list4)) {
            itemIndex = i + 1 - (list1) - (list2) - (list3);
            number1.set("/" + list4);
            typeTitle.set("简答题");
        } else if (i < (list1 + list2 + list3 + list4 + jdPage)) {
            itemIndex = i + 1 - (list1) - (list2) - (list3) - (list4);
            number1.set("/" + jdPage);//材料题数量
            typeTitle.set("材料题");
        }
        // An index past every range leaves itemIndex at 0.
        number.set(itemIndex + "");
    }

    /**
     * 查看 / 隐藏答案
     */

    public final BindingCommand answerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Toggles only the current page's visibility and updates the button to match.
            if (answerVisibility.get() == View.GONE) {
                answerVisibility.set(View.VISIBLE);
                answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_hide_img));
                answerText.set("隐藏答案");
                // The new visibility is also broadcast on the current topic's "_answer" token.
                Messenger.getDefault().send(View.VISIBLE, itemViewModel.topicId + "_answer");
            } else {
                answerVisibility.set(View.GONE);
                answer.set(getApplication().getResources().getDrawable(R.mipmap.answer_show_img));
                answerText.set("查看答案");
                Messenger.getDefault().send(View.GONE, itemViewModel.topicId + "_answer");

            }
        }
    });

    /**
     * 上一题
     */
    public final BindingCommand lastQuestionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // On the first page this does nothing.
            if (indexs.get() == 0) {
                return;
            }
            indexs.set(indexs.get() - 1);
            pager.setCurrentItem(indexs.get());
        }
    });

    /**
     * 下一题
     */
    public final BindingCommand nextQuestionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Compared with equals because both values are boxed Integers. At the last index the
            // answer card opens instead of stepping forward.
            if (indexs.get().equals(maxIndexs.get())) {
                // The bundle received before onCreate is filled in place and passed on.
                bundle.putString("new_paper_uuid", uuid);
                bundle.putString("score", score);
                bundle.putParcelableArrayList("list", paperTopic);
                startARouterGcActivity("/example/AnswerCard", bundle);
            } else {
                indexs.set(indexs.get() + 1);
                pager.setCurrentItem(indexs.get());
            }

        }
    });

    //  跳转到答题卡界面，已完成时跳转到结果界面
    public final BindingCommand toAnswerCardOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both routes receive the same three extras; only the target route depends on
            // isFinished.
            bundle.putString("new_paper_uuid", uuid);
            bundle.putString("score", score);
            bundle.putParcelableArrayList("list", paperTopic);
            if (isFinished == 2) {
                startARouterGcActivity("/example/AnswerResult", bundle);
            } else {
                startARouterGcActivity("/example/AnswerCard", bundle);

            }
        }
    });


    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        KLog.i("\u9500\u6bc1\u4e86\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e111111111111\uff5e\uff5e\uff5e\uff5e\uff5e");
        // Each page view model is released before the parent teardown.
        for (EcampleDetailsItem1ViewModel viewModel : observableList) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

}
