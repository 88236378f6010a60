/*
 * Builds the view model for one page of the exam details. It is either a single question with its
 * option list, or a material block that holds one child view model for each of its questions. The
 * constructor picks the kind from the runtime class of the argument. A question reloads its saved
 * text from the database, writes its record back, subscribes to two Messenger tokens and builds
 * its option list. The Messenger handlers later re-read the stored answers. They fill in the
 * user's answer, grade it by colour and show the answer area. onDestroy passes the teardown on to
 * every option view model.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class EcampleDetailsItem1ViewModel<T> extends MultiItemViewModel<ExampleDetailsViewModel> {
    /**
     * Set to 5 for a material block. Otherwise it holds the question's own type. getItemType
     * returns this value, and materBinding uses it to pick a layout.
     */
    private int type = 1;
    public ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> typeBean = new ObservableField<>();
    //材料
    public ObservableField<ExampleDetailsBean.PaperTopicBean.MaterialsBean> materialsBean = new ObservableField<>();
    /**
     * These are set only for a material block. They are the four question groups that become child
     * pages.
     */
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type1;
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type2;
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type3;
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type4;
    public ObservableField<String> msg = new ObservableField<>("");
    public ObservableField<String> myAnswer = new ObservableField<>("");
    public ObservableField<String> correctAnswer = new ObservableField<>("");
    public ObservableField<Integer> textColor = new ObservableField<>();
    /**
     * Holds the orders of the correct options. setPuOption rebuilds it each time it runs.
     */
    List<String> answer = new ArrayList<>();
    /**
     * Stays hidden until a Messenger handler supplies a visibility.
     */
    public ObservableInt visibleObservable = new ObservableInt(View.GONE);
    //gridview设置
    public BindingCommand<RecyclerView> viewBing = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView recyclerView) {
            // A single-span vertical staggered grid works as a plain vertical list. Scrolling is
            // switched off, so the list itself never scrolls.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动
                    return false;
                }
            });
        }
    });
    public ObservableList<EcampleOptionItemViewModel> observableList = new ObservableArrayList<>();
    public ObservableList<EcampleDetailsItem1ViewModel> materList = new ObservableArrayList<>();
    public ItemBinding<EcampleOptionItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_example_option);
    /**
     * Chooses the layout for each child question in a material block. Type 4 gets the blank
     * layout, and every other type gets the choice layout.
     */
    public ItemBinding<EcampleDetailsItem1ViewModel> materBinding = ItemBinding.of(new OnItemBind<EcampleDetailsItem1ViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, EcampleDetailsItem1ViewModel item) {
            if (4 == item.getItemType()) {
                itemBinding.set(BR.viewModel, R.layout.viewpager_example_blank1);
            } else {
                itemBinding.set(BR.viewModel, R.layout.viewpager_example_choice1);
            }
        }
    });
    //输入框监听
    public BindingCommand<String> onEditChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            // Every text change is saved at once under this question's topic and type, so the
            // stored text always matches the input.
            insertExample(viewModel, s);
        }
    });
    /**
     * Only the single-question branch sets this, so a material block leaves it null.
     */
    public String topicId;

    public EcampleDetailsItem1ViewModel(@NonNull ExampleDetailsViewModel viewModel, T first) {
        super(viewModel);

        // A material block builds its children first, and only then sets type to 5. Each child
        // keeps its own question type.
        if (first instanceof ExampleDetailsBean.PaperTopicBean) {
            ExampleDetailsBean.PaperTopicBean bean = (ExampleDetailsBean.PaperTopicBean) first;
            initiaLizeTopic(bean);
            type = 5;
        } else {
            typeBean.set((ExampleDetailsBean.PaperTopicBean.TypeBean) first);
            // The saved text is read first, so insertExample writes it back with the question's type.
            List<ExampleAnswerBean> list = DbController.getInstance(viewModel.getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Topic_uuid, typeBean.get().getTopic_uuid());
            if (list.size() != 0) {
                msg.set(list.get(0).getMsg());
            }
            type = typeBean.get().getType();
            insertExample(viewModel, msg.get());
            topicId = typeBean.get().getTopic_uuid();
            initiaLizeType();
            setPuOption();
        }
    }

    private void initiaLizeTopic(ExampleDetailsBean.PaperTopicBean bean) {
        materialsBean.set(bean.getMaterials());
        type1 = bean.getType_1();
        type2 = bean.getType_2();
        type3 = bean.getType_3();
        type4 = bean.getType_4();

        // Children are added group by group in the order type_1, type_2, type_3, type_4, and
        // materList keeps that order.
        if (type1.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean bean1 : type1) {
                EcampleDetailsItem1ViewModel model = new EcampleDetailsItem1ViewModel(viewModel, bean1);
                materList.add(model);
            }
        }
        if (type2.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean bean1 : type2) {
                EcampleDetailsItem1ViewModel model = new EcampleDetailsItem1ViewModel(viewModel, bean1);
                materList.add(model);
            }
        }
        if (type3.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean bean1 : type3) {
                EcampleDetailsItem1ViewModel model = new EcampleDetailsItem1ViewModel(viewModel, bean1);
                materList.add(model);
            }
        }
        if (type4.size() != 0) {
            for (ExampleDetailsBean.PaperTopicBean.TypeBean bean1 : type4) {
                EcampleDetailsItem1ViewModel model = new EcampleDetailsItem1ViewModel(viewModel, bean1);
                materList.add(model);
            }
        }

    }

    private void initiaLizeType() {
        // Each message on "<topic>_answer" re-reads the stored answers for this topic. It shows
        // them, grades them and then sets the visibility to the value that was sent.
        Messenger.getDefault().register(this, typeBean.get().getTopic_uuid() + "_answer", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer visible) {
                List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, typeBean.get().getTopic_uuid());
                List<String> bs = new ArrayList<String>();
                // With nothing stored, the placeholder text is shown in red.
                if (list.size() == 0) {
                    bs.add("无作答");
                    textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));
                } else {
                    bs.clear();
                    List<Boolean> judges = new ArrayList<Boolean>();
                    int length = 0;
                    for (ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean bean : typeBean.get().getItme()) {
                        if ("1".equals(bean.getResult())) {
                            length++;
                            // bs is emptied again for each correct option and then filled with
                            // every stored option. So it ends up holding all stored options,
                            // unless the question has no correct option, in which case it stays
                            // empty.
                            bs.clear();
                            for (AnswerItemBean ss : list) {
                                bs.add(ss.getOpton());
                                if (ss.getOpton().equals(bean.getOrder())) {
                                    judges.add(true);
                                }
                            }
                        }
                    }
                    // This uses the same test as the answer-sheet cells. Every correct option must
                    // be matched and the stored count must equal the correct count, or the text
                    // turns red.
                    if (judges.size() == length && list.size() == length) {
                        textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
                    } else {
                        textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));
                    }

                }
                // Sorting makes the shown answer independent of the order in which options were
                // stored. For example, stored C and A are shown as "[A, C]".
                Collections.sort(bs);
                myAnswer.set(bs.toString());
                visibleObservable.set(visible);
            }
        });

        Messenger.getDefault().register(this, typeBean.get().getPaper_uuid() + "_isFinished", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer visible) {

                // Only the value 2 on "<paper>_isFinished" does anything. It shows the stored
                // options unsorted and ungraded, and it forces the answer area to be visible.
                if (visible == 2) {
                    List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, typeBean.get().getTopic_uuid());
                    List<String> bs = new ArrayList<String>();
                    for (AnswerItemBean ss : list) {
                        bs.add(ss.getOpton());
                    }
                    myAnswer.set(bs.toString());
                    visibleObservable.set(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Writes one record keyed by paper and topic, with the given text and the current type. It
     * reads typeBean, so it works only for a single question.
     */
    private void insertExample(ExampleDetailsViewModel viewModel, String s) {
        ExampleAnswerBean bean = new ExampleAnswerBean();
        bean.setPaper_uuid(typeBean.get().getPaper_uuid());
        bean.setTopic_uuid(typeBean.get().getTopic_uuid());
        bean.setMsg(s);
        bean.setType(type);
        DbController.getInstance(viewModel.getApplication()).insertOrReplacerExample(bean);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns 5 for a material block, and otherwise the type of the question.
     */
    @Override
    public Integer getItemType() {
        return type;
    }

    /**
     * Builds one option view model per item, in item order. Each is given the paper uuid and the
     * question type.
     */
    public void setPuOption() {
        observableList.clear();
        answer.clear();
        for (ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean bean : typeBean.get().getItme()) {
            if ("1".equals(bean.getResult())) {
                answer.add(bean.getOrder());
            }
            // This is reset after every item, so the last write holds all correct orders. With
            // correct options A and C, it ends as "[A, C]".
            correctAnswer.set(answer.toString());
            EcampleOptionItemViewModel model = new EcampleOptionItemViewModel(viewModel, bean, typeBean.get().getPaper_uuid(), typeBean.get().getType());
            observableList.add(model);
        }
    }

    /**
     * Returns -1 when the item is not among this question's options.
     */
    public int getItemPosition(EcampleOptionItemViewModel item) {
        return observableList.indexOf(item);
    }

    @Override
    public void onDestroy() {
        // Each option view model is destroyed before this one's own teardown runs.
        for (EcampleOptionItemViewModel s : observableList) {
            s.onDestroy();
        }
        super.onDestroy();
    }
}
