/*
 * Connects this module's layout resources to their binding classes for Android data binding, and
 * maps view tags and binding ids back to names. A layout resource id is first turned into a small
 * local number from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that
 * number, and it only builds the binding when the root view's tag equals the matching
 * "layout/<name>_0" string. getLayoutId goes the other way, from such a tag string to the resource
 * id, using InnerLayoutIdLookup. convertBrIdToString turns the ids in BR into their names using
 * InnerBrLookup, and collectDependencies hands back the mappers of the other packages it lists.
 */
package com.eldero.dictionary.dictionary_example;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerCardBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerResultBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleListBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ActivityWrongTopicBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.FragmentExampleBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemAnswerCardBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemAnswerResultBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemExampleBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemExampleListBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemExampleOptionBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.TiemWrongOptionBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerExampleBlank1BindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerExampleBlankBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerExampleChoice1BindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerExampleChoiceBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerExampleMaterBindingImpl;
import com.eldero.dictionary.dictionary_example.databinding.ViewpagerWrongChoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays
   * free to mean "not one of this module's layouts"; the numbers are used only as switch labels in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYANSWERCARD = 1;

  private static final int LAYOUT_ACTIVITYANSWERRESULT = 2;

  private static final int LAYOUT_ACTIVITYEXAMPLEDETAILST = 3;

  private static final int LAYOUT_ACTIVITYEXAMPLELIST = 4;

  private static final int LAYOUT_ACTIVITYWRONGTOPIC = 5;

  private static final int LAYOUT_FRAGMENTEXAMPLE = 6;

  private static final int LAYOUT_TIEMANSWERCARD = 7;

  private static final int LAYOUT_TIEMANSWERRESULT = 8;

  private static final int LAYOUT_TIEMEXAMPLE = 9;

  private static final int LAYOUT_TIEMEXAMPLELIST = 10;

  private static final int LAYOUT_TIEMEXAMPLEOPTION = 11;

  private static final int LAYOUT_TIEMWRONGOPTION = 12;

  private static final int LAYOUT_VIEWPAGEREXAMPLEBLANK = 13;

  private static final int LAYOUT_VIEWPAGEREXAMPLEBLANK1 = 14;

  private static final int LAYOUT_VIEWPAGEREXAMPLECHOICE = 15;

  private static final int LAYOUT_VIEWPAGEREXAMPLECHOICE1 = 16;

  private static final int LAYOUT_VIEWPAGEREXAMPLEMATER = 17;

  private static final int LAYOUT_VIEWPAGERWRONGCHOICE = 18;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The static block below
   * fills it once, when the class is initialized and before any method reads it, with the same 18
   * entries the initial capacity allows for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout listed here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. A layout put here without a case falls out of the switch and gets null,
    // and one left out of here is never recognized.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_card, LAYOUT_ACTIVITYANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_result, LAYOUT_ACTIVITYANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_example_detailst, LAYOUT_ACTIVITYEXAMPLEDETAILST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_example_list, LAYOUT_ACTIVITYEXAMPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrong_topic, LAYOUT_ACTIVITYWRONGTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_example, LAYOUT_FRAGMENTEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_answer_card, LAYOUT_TIEMANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_answer_result, LAYOUT_TIEMANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_example, LAYOUT_TIEMEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_example_list, LAYOUT_TIEMEXAMPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_example_option, LAYOUT_TIEMEXAMPLEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tiem_wrong_option, LAYOUT_TIEMWRONGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_example_blank, LAYOUT_VIEWPAGEREXAMPLEBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_example_blank1, LAYOUT_VIEWPAGEREXAMPLEBLANK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_example_choice, LAYOUT_VIEWPAGEREXAMPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_example_choice1, LAYOUT_VIEWPAGEREXAMPLECHOICE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_example_mater, LAYOUT_VIEWPAGEREXAMPLEMATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_wrong_choice, LAYOUT_VIEWPAGERWRONGCHOICE);
  }

  /**
   * Builds the binding for a layout with a single root view. For example, R.layout.tiem_example
   * looks up to 9, so the LAYOUT_TIEMEXAMPLE case runs; the tag must be exactly
   * "layout/tiem_example_0", and then a TiemExampleBindingImpl is returned for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts get past here. Any other id looks up to 0, and the method goes
    // straight to return null without reading the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout id is recognized, a root view with no tag cannot be checked against it, so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case has the same shape: it either returns the binding or throws, so a recognized
        // layout never produces null.
        case  LAYOUT_ACTIVITYANSWERCARD: {
          // equals is called on the string literal, so a tag of another type fails the test
          // without a ClassCastException and ends in the IllegalArgumentException below, which
          // includes the tag it received.
          if ("layout/activity_answer_card_0".equals(tag)) {
            return new ActivityAnswerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERRESULT: {
          if ("layout/activity_answer_result_0".equals(tag)) {
            return new ActivityAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPLEDETAILST: {
          if ("layout/activity_example_detailst_0".equals(tag)) {
            return new ActivityExampleDetailstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_example_detailst is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPLELIST: {
          if ("layout/activity_example_list_0".equals(tag)) {
            return new ActivityExampleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_example_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRONGTOPIC: {
          if ("layout/activity_wrong_topic_0".equals(tag)) {
            return new ActivityWrongTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wrong_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMPLE: {
          if ("layout/fragment_example_0".equals(tag)) {
            return new FragmentExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_example is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMANSWERCARD: {
          if ("layout/tiem_answer_card_0".equals(tag)) {
            return new TiemAnswerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_answer_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMANSWERRESULT: {
          if ("layout/tiem_answer_result_0".equals(tag)) {
            return new TiemAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_answer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMEXAMPLE: {
          if ("layout/tiem_example_0".equals(tag)) {
            return new TiemExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_example is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMEXAMPLELIST: {
          if ("layout/tiem_example_list_0".equals(tag)) {
            return new TiemExampleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_example_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMEXAMPLEOPTION: {
          if ("layout/tiem_example_option_0".equals(tag)) {
            return new TiemExampleOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_example_option is invalid. Received: " + tag);
        }
        case  LAYOUT_TIEMWRONGOPTION: {
          if ("layout/tiem_wrong_option_0".equals(tag)) {
            return new TiemWrongOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tiem_wrong_option is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGEREXAMPLEBLANK: {
          if ("layout/viewpager_example_blank_0".equals(tag)) {
            return new ViewpagerExampleBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_example_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGEREXAMPLEBLANK1: {
          if ("layout/viewpager_example_blank1_0".equals(tag)) {
            return new ViewpagerExampleBlank1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_example_blank1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGEREXAMPLECHOICE: {
          if ("layout/viewpager_example_choice_0".equals(tag)) {
            return new ViewpagerExampleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_example_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGEREXAMPLECHOICE1: {
          if ("layout/viewpager_example_choice1_0".equals(tag)) {
            return new ViewpagerExampleChoice1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_example_choice1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGEREXAMPLEMATER: {
          if ("layout/viewpager_example_mater_0".equals(tag)) {
            return new ViewpagerExampleMaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_example_mater is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERWRONGCHOICE: {
          if ("layout/viewpager_wrong_choice_0".equals(tag)) {
            return new ViewpagerWrongChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_wrong_choice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because the lookup only
    // holds the values 1 to 18 and each of them has a case that returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated as an array of root views. A null or empty array gives null at
   * once; otherwise only views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, so an id from another module gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws. After the check the method
      // falls through to the null return for known and unknown layouts alike.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. For example,
   * "layout/fragment_example_0" gives R.layout.fragment_example, while a null tag or any string
   * not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, which also avoids initializing
    // InnerLayoutIdLookup for nothing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when the key was found, so a missing key gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example 2 gives "viewModel" and 0 gives "_all". An
   * id not in InnerBrLookup gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, with a fresh instance of each of the four mappers named
   * below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.eldero.dictionary.DataBinderMapperImpl());
    result.add(new com.eldero.dictionary.base.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is built only when convertBrIdToString first
   * reads sKeys, by the usual Java class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Each entry must match the constant of the same name in BR; if a constant changes there and
      // not here, convertBrIdToString returns the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Table from tag string to R.layout id, used only by getLayoutId and built on first use, like
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key has to be the same literal that getDataBinder compares the root view's tag
      // against. If the two drift apart, getLayoutId and getDataBinder disagree about which tag
      // belongs to which layout.
      sKeys.put("layout/activity_answer_card_0", R.layout.activity_answer_card);
      sKeys.put("layout/activity_answer_result_0", R.layout.activity_answer_result);
      sKeys.put("layout/activity_example_detailst_0", R.layout.activity_example_detailst);
      sKeys.put("layout/activity_example_list_0", R.layout.activity_example_list);
      sKeys.put("layout/activity_wrong_topic_0", R.layout.activity_wrong_topic);
      sKeys.put("layout/fragment_example_0", R.layout.fragment_example);
      sKeys.put("layout/tiem_answer_card_0", R.layout.tiem_answer_card);
      sKeys.put("layout/tiem_answer_result_0", R.layout.tiem_answer_result);
      sKeys.put("layout/tiem_example_0", R.layout.tiem_example);
      sKeys.put("layout/tiem_example_list_0", R.layout.tiem_example_list);
      sKeys.put("layout/tiem_example_option_0", R.layout.tiem_example_option);
      sKeys.put("layout/tiem_wrong_option_0", R.layout.tiem_wrong_option);
      sKeys.put("layout/viewpager_example_blank_0", R.layout.viewpager_example_blank);
      sKeys.put("layout/viewpager_example_blank1_0", R.layout.viewpager_example_blank1);
      sKeys.put("layout/viewpager_example_choice_0", R.layout.viewpager_example_choice);
      sKeys.put("layout/viewpager_example_choice1_0", R.layout.viewpager_example_choice1);
      sKeys.put("layout/viewpager_example_mater_0", R.layout.viewpager_example_mater);
      sKeys.put("layout/viewpager_wrong_choice_0", R.layout.viewpager_wrong_choice);
    }
  }
}
