/*
 * Backs the test-result screen. onCreate reads the topic list, paper_uuid and a score string from
 * the bundle, looks up the score saved for this user and paper in the local database, and builds
 * one result item per topic. Topics are bucketed the same way as on the answer card, but pack and
 * material items both end up in packList with item type 2, while the other sections use type 1.
 * The v1 to v5 flags control which sections are visible, and setBundle must be called before
 * onCreate.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.dictionary_example.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AnswerResultModel extends ToolbarViewModel<ModelRepository> {
    /**
     * score holds the "score" string from the bundle, or "" if it is absent.
     */
    public ObservableField<String> score = new ObservableField<>();
    /**
     * Holds the score stored in the PaperAnswerBean row; it stays unset when no row is found.
     */
    public ObservableField<String> scores= new ObservableField<>();
    /**
     * Section visibility flags, each View.VISIBLE or View.GONE; v4 is also turned on when only
     * material items exist.
     */
    public ObservableField<Integer> v1= new ObservableField<>();
    public  ObservableField<Integer> v2= new ObservableField<>();
    public ObservableField<Integer> v3= new ObservableField<>();
    public ObservableField<Integer> v4= new ObservableField<>();
    public ObservableField<Integer> v5= new ObservableField<>();
    private Bundle bundle;
    private  ArrayList<ExampleDetailsBean.PaperTopicBean> list ;
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type1 =new ArrayList<>();//单选
    private  List<ExampleDetailsBean.PaperTopicBean.TypeBean> type2 = new ArrayList<>();//判断
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type3 = new ArrayList<>();//多选
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type4 = new ArrayList<>();
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type5 = new ArrayList<>();//物料
    private String paper_uuid = "";
    /**
     * Result items for each section; packList receives both type4 and type5 items.
     */
    public ObservableList<AnwerResultItemViewModel> singleList = new ObservableArrayList<>();
    public ObservableList<AnwerResultItemViewModel> multiList = new ObservableArrayList<>();
    public ObservableList<AnwerResultItemViewModel> packList = new ObservableArrayList<>();
    public ObservableList<AnwerResultItemViewModel> judgeList = new ObservableArrayList<>();

    public ObservableList<AnwerCardItemViewModel> materList = new ObservableArrayList<>();




    /**
     * The four result sections share the result item layout, while materBinding uses the
     * answer-card item layout.
     */
    public ItemBinding<AnwerResultItemViewModel> singleitemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_result);
    public ItemBinding<AnwerResultItemViewModel> multiitemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_result);
    public ItemBinding<AnwerResultItemViewModel> packBinding  = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_result);
    public ItemBinding<AnwerResultItemViewModel> judgeBinding  = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_result);
    public ItemBinding<AnwerCardItemViewModel> materBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);


    public AnswerResultModel(@NonNull Application application) {
        super(application);
    }

    public AnswerResultModel(@NonNull Application application, ModelRepository model) {
        super(application, model);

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
        setTitleText("测试结果");

        initiaLize();


    }


    /**
     * A missing string key falls back to "", but a null bundle or a missing "list" entry throws.
     */
    private void initiaLize() {

        list = bundle.getParcelableArrayList("list");
        paper_uuid = bundle.getString("paper_uuid", "");
        score.set(bundle.getString("score",""));

        // Only the score of the first row matching the current user name and paper_uuid is shown.
        List<PaperAnswerBean> paperAnswerBeans = DbController.getInstance(getApplication()).searchByPaper(PaperAnswerBeanDao.Properties.UserId, LocalDataSourceImpl.getInstance().getUserName(), PaperAnswerBeanDao.Properties.Paper_uuid, paper_uuid);
        if (paperAnswerBeans.size() != 0){
            int score2 = paperAnswerBeans.get(0).getScore();
             scores.set(score2+"");
        }

        // Topics are bucketed as on the answer card: a topic without materials adds all its items
        // per type, and a topic with materials adds only the first item of its first non-empty
        // type list.
        for (ExampleDetailsBean.PaperTopicBean paperTopicBean:list) {
            if (paperTopicBean.getMaterials() == null){
                type1.addAll(paperTopicBean.getType_1());
                type2.addAll(paperTopicBean.getType_2());
                type3.addAll(paperTopicBean.getType_3());
                type4.addAll(paperTopicBean.getType_4());
            }else {
                if (paperTopicBean.getType_1().size() != 0){
                    type5.add(paperTopicBean.getType_1().get(0));
                }else  if (paperTopicBean.getType_2().size() != 0){
                    type5.add(paperTopicBean.getType_2().get(0));
                }else  if (paperTopicBean.getType_3().size()!= 0){
                    type5.add(paperTopicBean.getType_3().get(0));
                }else  if (paperTopicBean.getType_4().size() != 0){
                    type5.add(paperTopicBean.getType_4().get(0));
                }
            }
        }

        // Index i restarts in each section, so item numbering restarts in each section too.
        if (type1.size() != 0){
            for (int i = 0; i < type1.size(); i++) {
                AnwerResultItemViewModel anwerCardItemViewModel = new AnwerResultItemViewModel(this, type1.get(i),1, i);
                singleList.add(anwerCardItemViewModel);
            }
            v1.set(View.VISIBLE);
        }else {
            v1.set(View.GONE);
        }



        if (type2.size() != 0){
            for (int i = 0; i < type2.size(); i++) {
                AnwerResultItemViewModel anwerCardItemViewModel = new AnwerResultItemViewModel(this, type2.get(i),1, i);
                judgeList.add(anwerCardItemViewModel);
            }
            v2.set(View.VISIBLE);
        }else {
            v2.set(View.GONE);
        }

        if (type3.size() != 0){
            for (int i = 0; i < type3.size(); i++) {
                AnwerResultItemViewModel anwerCardItemViewModel = new AnwerResultItemViewModel(this, type3.get(i),1, i);
                multiList.add(anwerCardItemViewModel);
            }
            v3.set(View.VISIBLE);
        }else {
            v3.set(View.GONE);
        }

        if (type4.size() != 0){
            for (int i = 0; i < type4.size(); i++) {
                // Pack items pass type 2, unlike the single, judge and multiple sections, which
                // pass 1.
                AnwerResultItemViewModel anwerCardItemViewModel = new AnwerResultItemViewModel(this, type4.get(i),2, i);
                packList.add(anwerCardItemViewModel);
            }
            v4.set(View.VISIBLE);
        }else {
            v4.set(View.GONE);
        }

        // Material items go into packList after the pack items, so their index i restarts at 0
        // partway through that list, and the pack section shows for them too. v5 still reflects
        // whether any material items exist.
        if (type5.size() != 0){
            for (int i = 0; i < type5.size(); i++) {
                AnwerResultItemViewModel anwerCardItemViewModel = new AnwerResultItemViewModel(this, type5.get(i),2, i);
                packList.add(anwerCardItemViewModel);
            }
            v4.set(View.VISIBLE);
            v5.set(View.VISIBLE);
        }else {
            v5.set(View.GONE);
        }
    }







}
