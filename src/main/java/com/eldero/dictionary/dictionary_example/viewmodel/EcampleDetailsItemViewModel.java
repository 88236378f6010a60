/*
 * Builds the view model for one exam question page and its option list. The constructor first
 * writes a record for the question to the database. It then subscribes to two Messenger tokens and
 * builds one option view model per item. Messages on "<topic>_answer" re-read the stored answers,
 * grade them and set the answer area's visibility. A message of 2 on "<paper>_isFinished" shows
 * the raw stored answers. onDestroy passes the teardown on to every option view model.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class EcampleDetailsItemViewModel extends MultiItemViewModel<ExampleDetailsViewModel> {
    private int type = 1;
    public ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> beans = new ObservableField<>();
    public ObservableField<String> msg = new ObservableField<>("");
    public ObservableField<String> myAnswer = new ObservableField<>("");
    public ObservableField<String> correctAnswer = new ObservableField<>("");
    public ObservableField<Integer> textColor = new ObservableField<>();
    List<String> answer = new ArrayList<>();
    public ObservableInt visibleObservable = new ObservableInt(View.GONE);
    public ObservableList<EcampleOptionItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<EcampleOptionItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_example_option);
    /**
     * The topic uuid, fixed at construction.
     */
    public final String topicId;

    public EcampleDetailsItemViewModel(@NonNull ExampleDetailsViewModel viewModel, ExampleDetailsBean.PaperTopicBean.TypeBean entity) {
        super(viewModel);
        beans.set(entity);
        // The record is written before anything else reads the database. It takes paper, topic and
        // type from the bean, and sets no text.
        insertExample(viewModel);
        type = entity.getType();
        topicId = entity.getTopic_uuid();

        // The handler runs only when a message arrives. It re-reads the database each time, so it
        // sees answers stored after construction.
        Messenger.getDefault().register(this, entity.getTopic_uuid() + "_answer", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer visible) {
                List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, beans.get().getTopic_uuid());
                List<String> bs = new ArrayList<String>();
                if (list.size() == 0) {
                    bs.add("无作答");
                    textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));
                } else {
                    bs.clear();
                    List<Boolean> judges = new ArrayList<Boolean>();
                    int length = 0;
                    for (ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean bean : beans.get().getItme()) {
                        if ("1".equals(bean.getResult())) {
                            length++;
                            // bs is emptied again for each correct option and refilled with every
                            // stored option. A question with no correct option therefore shows
                            // "[]".
                            bs.clear();
                            for (AnswerItemBean ss : list) {
                                bs.add(ss.getOpton());
                                if (ss.getOpton().equals(bean.getOrder())) {
                                    judges.add(true);
                                }
                            }
                        }
                    }
                    // The answer is right only if each correct option is matched and no extra
                    // option is stored. For example, with A correct, storing A and B gives a list
                    // of 2 against a length of 1, which is red.
                    if (judges.size() == length && list.size() == length) {
                        textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
                    } else {
                        textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));
                    }

                }
                Collections.sort(bs);
                myAnswer.set(bs.toString());
                visibleObservable.set(visible);
            }
        });

        // Only the value 2 acts. It shows the stored options in the order the query returns them,
        // and it makes the answer area visible.
        Messenger.getDefault().register(this, entity.getPaper_uuid() + "_isFinished", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer aBoolean) {
                if (aBoolean == 2) {
                    List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, beans.get().getTopic_uuid());
                    List<String> bs = new ArrayList<String>();
                    for (AnswerItemBean ss : list) {
                        bs.add(ss.getOpton());
                    }
                    myAnswer.set(bs.toString());
                    visibleObservable.set(View.VISIBLE);
                }
            }
        });
        setPuOption();
    }

    private void insertExample(ExampleDetailsViewModel viewModel) {
        ExampleAnswerBean bean = new ExampleAnswerBean();
        bean.setPaper_uuid(beans.get().getPaper_uuid());
        bean.setTopic_uuid(beans.get().getTopic_uuid());
        bean.setType(beans.get().getType());
        DbController.getInstance(viewModel.getApplication()).insertOrReplacerExample(bean);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * This reads the type straight from the bean on every call.
     */
    @Override
    public Integer getItemType() {
        return beans.get().getType();
    }

    /**
     * answer and correctAnswer are rebuilt here, so after the loop correctAnswer holds every
     * correct order in item order.
     */
    public void setPuOption() {
        observableList.clear();
        answer.clear();
        for (ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean bean : beans.get().getItme()) {
            if ("1".equals(bean.getResult())) {
                answer.add(bean.getOrder());
            }
            correctAnswer.set(answer.toString());
            EcampleOptionItemViewModel model = new EcampleOptionItemViewModel(viewModel, bean, beans.get().getPaper_uuid(), beans.get().getType());
            observableList.add(model);
        }
    }

    public int getItemPosition(EcampleOptionItemViewModel item) {
        return observableList.indexOf(item);
    }

    @Override
    public void onDestroy() {
        // Each option view model is destroyed before this one's own onDestroy runs.
        for (EcampleOptionItemViewModel s : observableList) {
            s.onDestroy();
        }
        super.onDestroy();
    }
}
