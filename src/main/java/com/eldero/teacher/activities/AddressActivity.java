/*
 * Lets the user view and edit a delivery address made of consignee, phone, region and detail.
 * initData posts to the address endpoint and, on code 1 with an object in data, showView fills the
 * fields and caches them in SharedpUtil under keys prefixed by the current user id. chechChange
 * compares the fields with that cache and enables submit only when some non-empty field differs;
 * it runs after each edit and after a region is picked from the wheel popup. submit validates and
 * posts all four fields, and on success calls initData again, which refreshes the cache so submit
 * turns disabled until the next change.
 */
package com.eldero.teacher.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.other.EmojiTextWatcher;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.PopupUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.eldero.teacher.views.wheel.PopupAddressWheel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;

    @ViewInject(R.id.main_statuTop)
    View main_statuTop;

    @ViewInject(R.id.activity_ll)
    LinearLayout activity_ll;

    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;

    @ViewInject(R.id.address_name)
    EditText address_name;

    @ViewInject(R.id.address_phone)
    EditText address_phone;

    @ViewInject(R.id.address_address)
    TextView address_address;

    @ViewInject(R.id.address_detail)
    EditText address_detail;

    @ViewInject(R.id.address_submit)
    TextView address_submit;

    /**
     * Region picker built once in initView; its listener writes the chosen region into
     * address_address.
     */
    PopupAddressWheel addressWheel;
    /**
     * Server record id set by showView; it stays null until an address loads, and submit sends it
     * only when non-empty.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        initView();
        initData();
    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.order_address));
        titlebar_left.setOnClickListener(this);
        activity_ll.setOnClickListener(this);

        address_address.setOnClickListener(this);
        address_submit.setOnClickListener(this);

        // Only the three EditTexts get watchers, so edits there re-run chechChange;
        // address_address is a TextView filled by the wheel and needs its own call.
        address_name.addTextChangedListener(new MyTextWatcher(address_name));
        address_phone.addTextChangedListener(new MyTextWatcher(address_phone));
        address_detail.addTextChangedListener(new MyTextWatcher(address_detail));

        addressWheel = new PopupAddressWheel(this);
        addressWheel.setOnAddressDoneListener(new PopupAddressWheel.OnAddressDoneListener() {
            @Override
            public void onCancing() {
                PopupUtil.closePopup();
            }

            @Override
            public void onDoing() {
                PopupUtil.closePopup();
                String address = addressWheel.getResult();
                // Strips every hyphen from the wheel result, so a result joined as "A-B-C"
                // displays as "ABC"; chechChange follows because setText on this TextView triggers
                // no watcher.
                address_address.setText(address.replace("-", ""));
                chechChange();
            }
        });
    }

    /**
     * Recomputes whether submit is enabled by comparing each field with the values showView cached
     * for the current user, with the user id defaulting to "0".
     */
    private void chechChange() {
        String userId = SharedpUtil.getString(KeyBean.id, "0");
        String oldname = SharedpUtil.getString(userId + KeyBean.add_consignee, "");
        String oldphone = SharedpUtil.getString(userId + KeyBean.add_phone, "");
        String oldaddress = SharedpUtil.getString(userId + KeyBean.add_address, "");
        String oldmore = SharedpUtil.getString(userId + KeyBean.add_more, "");

        String newname = address_name.getText().toString();
        String newphone = address_phone.getText().toString();
        String newaddress = address_address.getText().toString();
        String newmore = address_detail.getText().toString();

        // Submit starts disabled and each check can only turn it on, so the result is an OR over
        // the four fields.
        address_submit.setEnabled(false);

        // An empty field never enables submit even when it differs: cached name "AB" and typed
        // "ABC" enables, but clearing the name to "" leaves this check off.
        if (!TextUtils.isEmpty(newname)) {
            if (!newname.equals(oldname)) {
                address_submit.setEnabled(true);
            }
        }

        if (!TextUtils.isEmpty(newphone)) {
            if (!newphone.equals(oldphone)) {
                address_submit.setEnabled(true);
            }
        }
        if (!TextUtils.isEmpty(newaddress)) {
            if (!newaddress.equals(oldaddress)) {
                address_submit.setEnabled(true);
            }
        }
        if (!TextUtils.isEmpty(newmore)) {
            if (!newmore.equals(oldmore)) {
                address_submit.setEnabled(true);
            }
        }
    }

    /**
     * Loads one server address into the form and into the change-detection cache.
     */
    private void showView(JSONObject data) {
        id = data.optString("id");
        String consignee = data.optString("consignee");
        String phone = data.optString("phone");
        String more = data.optString("more");
        String address = data.optString("address");
        // A missing or empty phone falls back to the mobile stored for the logged-in user, so the
        // form is prefilled and that value is cached as the baseline.
        if (TextUtils.isEmpty(phone)) {
            phone = SharedpUtil.getString(KeyBean.mobile, "");
        }
        // The server's "more" is the region shown in address_address, "address" is the detail line
        String userId = SharedpUtil.getString(KeyBean.id, "0");
        // The cache is written before the setText calls because each setText on an EditText fires
        // a watcher that runs chechChange against these keys.
        SharedpUtil.putString(userId + KeyBean.add_consignee, consignee);
        SharedpUtil.putString(userId + KeyBean.add_phone, phone);
        SharedpUtil.putString(userId + KeyBean.add_address, more);
        SharedpUtil.putString(userId + KeyBean.add_more, address);

        address_name.setText(consignee);
        // optString yields "" for absent keys, so the length is at least 0 and setSelection puts
        // the cursor at the end of the text.
        address_name.setSelection(consignee.length());

        address_phone.setText(phone);
        address_phone.setSelection(phone.length());

        address_address.setText(more);

        address_detail.setText(address);
        address_detail.setSelection(address.length());

        // Final check once all four fields hold their loaded values; when the texts equal the
        // just-cached values, submit ends disabled.
        chechChange();
    }

    /**
     * Fetches the saved address with an empty parameter map; the loading dialog is closed in both
     * callbacks.
     */
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        OkUtil.postAsyn("https://school-api.example/api/home/users/address", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("GetAddress:" + response);
                try {
                    JSONObject objectjson = new JSONObject(response);
                    String message = objectjson.optString("msg");
                    String obj = objectjson.optString("data");
                    int code = objectjson.optInt("code");
                    if (code == 1) {
                        // The data field is parsed again with JSONTokener so an object can be told
                        // apart from an array; only an object fills the form.
                        Object objectData = new JSONTokener(obj).nextValue();
                        if (objectData instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) objectData;
                            showView(jsonObject);
                        } else if (objectData instanceof JSONArray) {
                            JSONArray array = (JSONArray) objectData;
                        }
                    } else {
                        // Any code other than 1 shows the server's msg, and shows nothing if msg
                        // is empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToastN(message);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON, including malformed data text, ends in the generic
                    // server-error toast.
                    e.printStackTrace();
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * Validates fields in the order name, phone, region, detail, stopping at the first that is
     * empty after trimming and toasting the prompt text joined with that field's label.
     */
    public void submit() {
        String name = address_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.address_name));
            return;
        }
        String phone = address_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.order_phone));
            return;
        }
        String address = address_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.order_address));
            return;
        }
        String detail = address_detail.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.address_detail));
            return;
        }

        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("consignee", name);
        params.put("phone", phone);
        // The region text goes out as "more" and the detail line as "address", matching how
        // showView reads them back.
        params.put("more", address);
        params.put("address", detail);
        // id is added only after showView has stored a non-empty one; a form that was never loaded
        // sends no id.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        OkUtil.postAsyn("https://school-api.example/api/home/users/editAddress", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                closeDialog();
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("SetAddress: " + response);
                try {
                    JSONObject objectjson = new JSONObject(response);
                    String message = objectjson.optString("msg");
                    // The msg is toasted whatever the code; only code 1 reloads through initData,
                    // which rewrites the cache and so disables submit again.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToastN(message);
                    }
                    int code = objectjson.optInt("code");
                    if (code == 1) {
                        initData();
                    }

                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click, including a tap on the activity_ll background that has no case below, first
        // hides the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.address_submit:
                submit();
                break;
            case R.id.address_address:
                // Shows the region wheel anchored to address_address with Gravity.BOTTOM; its done
                // and cancel callbacks close it through PopupUtil.
                PopupUtil.showViewEvery(addressWheel, address_address, Gravity.BOTTOM, true);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps EmojiTextWatcher's handling and adds a chechChange call after each edit so the submit
     * state tracks the form.
     */
    public class MyTextWatcher extends EmojiTextWatcher {
        public MyTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // super runs first so chechChange sees the text after the base watcher has processed
            // it.
            super.afterTextChanged(s);
            chechChange();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }
}
