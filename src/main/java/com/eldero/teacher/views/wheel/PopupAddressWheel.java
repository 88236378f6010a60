/*
 * Three-level cascading picker: a JSON string read through SharedpUtil under KeyBean.add fills the
 * sheng, shi and qu lists, and each list is shown on its own WheelView. When an upper wheel
 * changes, initQu or initXian refills the lists below it, new adapters are set on the lower
 * wheels, and those wheels go back to index 0, so the three string fields follow the combination
 * on screen. Change and scroll callbacks both resize the item texts so the selected entry is drawn
 * at maxSize. The yes and no buttons only forward to an OnAddressDoneListener, and the caller
 * reads the choice through getResult.
 */
package com.eldero.teacher.views.wheel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.views.wheel.adapter.CalendarTextAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupAddressWheel extends FrameLayout implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
    private View addressPopup;
    /**
     * Parsed data: shengs is the "p" array, shis maps a sheng to its shi array, and qus maps the
     * key "sheng-shi" to its qu array.
     */
    private JSONArray shengs;
    private JSONObject shis;
    private JSONObject qus;
    /**
     * Current selections, returned by getResult; initXian builds its lookup key from this sheng
     * field, not from a parameter.
     */
    private String sheng;
    private String shi;
    private String qu;

    /**
     * These lists are cleared and refilled in place, and each CalendarTextAdapter keeps a
     * reference to the same list, so a refill changes what the adapters report.
     */
    private ArrayList<String> shengList = new ArrayList<>();
    private WheelView address_sheng;
    private CalendarTextAdapter shengAdapter;

    private ArrayList<String> shiList = new ArrayList<>();
    private WheelView address_shi;
    private CalendarTextAdapter shiAdapter;

    private ArrayList<String> quList = new ArrayList<>();
    private WheelView address_qu;
    private CalendarTextAdapter quAdapter;
    /**
     * Text sizes for the selected item and the other items, truncated to int.
     */
    private int maxSize = (int) CsUtil.getDimension(R.dimen.maxSize);
    private int minSize = (int) CsUtil.getDimension(R.dimen.minSize);

    /**
     * Order matters: the data must be loaded before initial values are chosen, initView creates
     * the wheels and adapters that initShow configures, and the inflated view is attached last.
     */
    public PopupAddressWheel(Context context) {
        super(context, null, 0);
        initJsonData();
        initView(context);
        initShow();
        addView(addressPopup);
    }

    /**
     * Returns "province-city-district", for example "A-B-C". When the province equals the literal
     * below, the province part is blanked ("-B-C"); the field keeps the province for the lookups.
     */
    public String getResult() {
        String sheng = this.sheng;
        if ("\u5317\u4eac\u5e02".equals(sheng)) {
            sheng = "";
        }
        return sheng + "-" + shi + "-" + qu;
    }

    private void initView(Context context) {
        // Inflated with no parent; the constructor attaches it through addView.
        addressPopup = View.inflate(context, R.layout.wheel_list, null);
        TextView wheel_no = (TextView) addressPopup.findViewById(R.id.wheel_no);
        TextView wheel_yes = (TextView) addressPopup.findViewById(R.id.wheel_yes);
        TextView wheel_text = (TextView) addressPopup.findViewById(R.id.wheel_text);
        wheel_no.setOnClickListener(this);
        wheel_yes.setOnClickListener(this);


        address_sheng = (WheelView) addressPopup.findViewById(R.id.wheel_list1);
        shengAdapter = new CalendarTextAdapter(getContext(), shengList, maxSize, minSize);
        address_shi = (WheelView) addressPopup.findViewById(R.id.wheel_list2);
        shiAdapter = new CalendarTextAdapter(getContext(), shiList, maxSize, minSize);
        address_qu = (WheelView) addressPopup.findViewById(R.id.wheel_list3);
        quAdapter = new CalendarTextAdapter(getContext(), quList, maxSize, minSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_no:
                onCancel();
                break;
            case R.id.wheel_yes:
                onDone();
                break;
            default:
                break;
        }

    }

    private void onCancel() {
        // With no listener set, the button click is ignored.
        if (listener != null) listener.onCancing();
    }

    private void onDone() {
        if (listener != null) listener.onDoing();
    }

    /**
     * Holds only one listener; a new call to setOnAddressDoneListener replaces the previous one.
     */
    private OnAddressDoneListener listener;

    public interface OnAddressDoneListener {
        void onCancing();

        void onDoing();
    }

    public void setOnAddressDoneListener(OnAddressDoneListener listener) {
        this.listener = listener;
    }

    private void initShow() {
        // All wheels start at index 0, which matches the first entries that initJsonData picked
        // for sheng, shi and qu.
        initAdapter(address_sheng, shengAdapter, 0);
        initAdapter(address_shi, shiAdapter, 0);
        initAdapter(address_qu, quAdapter, 0);
    }

    /**
     * The popup registers itself as both the change listener and the scroll listener of each
     * wheel, so onChanged and onScrollingFinished see all three wheels.
     */
    private void initAdapter(WheelView wheelList, CalendarTextAdapter adapter, int index) {
        wheelList.setWheelBackground(R.color.main_white);
        wheelList.setViewAdapter(adapter);
        wheelList.addChangingListener(this);
        wheelList.addScrollingListener(this);
        wheelList.setCurrentItem(index);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheels are told apart by reference identity.
        if (wheel == address_sheng) {
            String sheng = (String) shengAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(sheng, shengAdapter);
            // The field is assigned before initQu because initXian reads this.sheng to build its
            // "sheng-shi" key.
            this.sheng = sheng;
            // This refills shiList and, through initXian, quList. Fresh adapters are then set and
            // both lower wheels are reset to 0, matching shi and qu, which now hold the first
            // entries. Example: if the new sheng has shi values [X, Y], shi becomes X and qu
            // becomes the first entry under "sheng-X".
            initQu(sheng);
            shiAdapter = new CalendarTextAdapter(getContext(), shiList, maxSize, minSize);
            address_shi.setViewAdapter(shiAdapter);
            address_shi.setCurrentItem(0);
            quAdapter = new CalendarTextAdapter(getContext(), quList, maxSize, minSize);
            address_qu.setViewAdapter(quAdapter);
            address_qu.setCurrentItem(0);
        } else if (wheel == address_shi) {
            String shi = (String) shiAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(shi, shiAdapter);
            this.shi = shi;
            // Only the qu level depends on shi, so the shi wheel keeps its own adapter.
            initXian(shi);
            quAdapter = new CalendarTextAdapter(getContext(), quList, maxSize, minSize);
            address_qu.setViewAdapter(quAdapter);
            address_qu.setCurrentItem(0);
        } else if (wheel == address_qu) {
            // The last level: no list below it depends on qu, so the value is only stored.
            String qu = (String) quAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(qu, quAdapter);
            this.qu = qu;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Re-applies the text sizes on the wheel that stopped, without changing the stored
        // selections.
        if (wheel == address_sheng) {
            String sheng = (String) shengAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(sheng, shengAdapter);
        }
        if (wheel == address_shi) {
            String shi = (String) shiAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(shi, shiAdapter);
        }
        if (wheel == address_qu) {
            String qu = (String) quAdapter.getItemText(wheel.getCurrentItem());
            setTextviewSize(qu, quAdapter);
        }
    }

    /**
     * Walks the adapter's item views from getTestViews. A view whose text equals currentItemText
     * gets maxSize and the others get minSize, and all of them use main_black. Matching is by
     * text, so identical entries in one list are all enlarged. Each view must be a TextView or the
     * cast fails.
     */
    public void setTextviewSize(CharSequence currentItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentText = (TextView) arrayList.get(i);
            String currentText2 = currentText.getText().toString();
            if (currentItemText.equals(currentText2)) {
                currentText.setTextSize(maxSize);
                currentText.setTextColor(CsUtil.getColor(R.color.main_black));
            } else {
                currentText.setTextSize(minSize);
                currentText.setTextColor(CsUtil.getColor(R.color.main_black));
            }
        }
    }

    /**
     * Example: {"p":["A"],"c":{"A":["B"]},"a":{"A-B":["C"]}} gives sheng A, shi B and qu C, and
     * getResult returns "A-B-C". If no sheng entries are loaded, all three fields become empty
     * strings.
     */
    private void initJsonData() {
        shengList.clear();
        try {
            // The default is an empty string when nothing is stored. org.json rejects that text,
            // and the JSONException is caught below.
            String add = SharedpUtil.getString(KeyBean.add, "");
            JSONObject json = new JSONObject(add);
            shengs = json.optJSONArray("p");
            for (int i = 0; i < shengs.length(); i++) {
                String sheng = shengs.optString(i);
                shengList.add(sheng);
            }
            shis = json.optJSONObject("c");
            qus = json.optJSONObject("a");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shengList.size() > 0) {
            sheng = shengList.get(0);
            initQu(sheng);
        } else {
            sheng = "";
            shi = "";
            qu = "";
        }
    }

    /**
     * Looks up the shi array by the sheng name, takes the first entry as shi and cascades into
     * initXian. Callers set this.sheng first, since initXian reads the field.
     */
    private void initQu(String sheng) {
        shiList.clear();
        JSONArray shis1 = shis.optJSONArray(sheng);
        for (int i = 0; i < shis1.length(); i++) {
            shiList.add(shis1.optString(i));
        }
        if (shiList.size() > 0) {
            shi = shiList.get(0);
            initXian(shi);
        } else {
            shi = "";
            qu = "";
        }
    }

    private void initXian(String shi) {
        quList.clear();
        // The key joins the sheng field and the shi argument with "-", matching the keys of the
        // "a" object.
        JSONArray qus1 = qus.optJSONArray(sheng + "-" + shi);
        for (int i = 0; i < qus1.length(); i++) {
            quList.add(qus1.optString(i));
        }
        if (quList.size() > 0) {
            qu = quList.get(0);
        } else {
            qu = "";
        }
    }

}
