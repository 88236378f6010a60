package com.eldero.teacher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.eldero.teacher.activities.AddressActivity;
import com.eldero.teacher.activities.ClassListActivity;
import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.OrderActivity;
import com.eldero.teacher.activities.PayActivity;
import com.eldero.teacher.activities.SettingActivity;
import com.eldero.teacher.activities.ShopActivity;
import com.eldero.teacher.views.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The shop jobs from the app's start: lists, cart, buy, pay, orders, address. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** The shop tab: logged out the cart asks to log in; then buy now opens pay, adds count on the badge. */
    @Test
    public void shopTab() throws Exception {
        MainActivity main = AppRun.start();
        View tab = classTab(main);
        assertTrue(AppRun.texts(row(tab, R.id.list_recycler, 1)).contains("综合素质 精讲班"));
        tab.findViewById(R.id.class_right).performClick();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppRun.login("13900000011", "secret11");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        AppRun.idle();

        tab.findViewById(R.id.main_title2).performClick();
        row(tab, R.id.list_recycler, 1).findViewById(R.id.book_buy).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(main, PayActivity.class);
        assertTrue(AppRun.texts(pay.findViewById(R.id.activity_ll)).contains("教材-教育知识与能力 教材"));
        row(tab, R.id.list_recycler, 1).findViewById(R.id.book_add).performClick();
        AppRun.idle();
        assertEquals("1", ((TextView) tab.findViewById(R.id.class_count)).getText().toString());
        tab.findViewById(R.id.main_title1).performClick();
        row(tab, R.id.list_recycler, 1).findViewById(R.id.class_add).performClick();
        AppRun.idle();
        assertEquals("2", ((TextView) tab.findViewById(R.id.class_count)).getText().toString());
        // an item in the cart: buy now opens the cart
        row(tab, R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.next(main, ShopActivity.class);
    }

    /** ClassListActivity: the same lists; the cart count from the start; add, buy now and the cart. */
    @Test
    public void classList() throws Exception {
        AppRun.login("13900000012", "secret12");
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "0");
        MainActivity main = AppRun.start();
        main.startActivity(new Intent(main, ClassListActivity.class));
        ClassListActivity list = AppRun.next(main, ClassListActivity.class);
        View badge = list.findViewById(R.id.study_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
        assertTrue(AppRun.texts(row(list.getWindow().getDecorView(), R.id.study_recycler, 0)).contains("继续学习"));
        row(list.getWindow().getDecorView(), R.id.study_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.next(list, ShopActivity.class);
        list.findViewById(R.id.study_title2).performClick();
        AppRun.idle();
        row(list.getWindow().getDecorView(), R.id.study_recycler, 1).findViewById(R.id.book_add).performClick();
        AppRun.idle();
        assertEquals("2", ((TextView) badge).getText().toString());
        row(list.getWindow().getDecorView(), R.id.study_recycler, 0).findViewById(R.id.book_buy).performClick();
        AppRun.idle();
        assertEquals("已购买", ShadowToast.getTextOfLatestToast());
    }

    /** The cart: lists the items, deletes one, submits the rest as an order and opens pay. */
    @Test
    public void cart() throws Exception {
        AppRun.login("13900000013", "secret13");
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "0");
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "1");
        MainActivity main = AppRun.start();
        classTab(main).findViewById(R.id.class_right).performClick();
        ShopActivity shop = AppRun.next(main, ShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("267.00", ((TextView) shop.findViewById(R.id.shop_all)).getText().toString());
        row(shop.getWindow().getDecorView(), R.id.list_recycler, 0).findViewById(R.id.shop_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        AppRun.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("68.00", ((TextView) shop.findViewById(R.id.shop_all)).getText().toString());
        shop.findViewById(R.id.shop_pay).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(shop, PayActivity.class);
        assertTrue(AppRun.texts(pay.findViewById(R.id.activity_ll)).contains("￥68.00"));
        assertEquals(0, AppRun.post("/api/home/shop/cart").getJSONArray("data").length());
    }

    /** Pay: the saved address; Alipay and WeChat leave the order unpaid; an empty field is refused. */
    @Test
    public void pay() throws Exception {
        AppRun.login("13900000014", "secret14");
        AppRun.post("/api/home/users/editAddress", "consignee", "李四", "phone", "13900000014", "more", "广东省广州市天河区", "address", "二号");
        MainActivity main = AppRun.start();
        row(classTab(main), R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(main, PayActivity.class);
        String orderId = ((TextView) pay.findViewById(R.id.order_number)).getText().toString();
        TextView people = pay.findViewById(R.id.order_people);
        assertEquals("李四", people.getText().toString());
        assertEquals("广东省广州市天河区二号", ((TextView) pay.findViewById(R.id.order_address)).getText().toString());
        pay.findViewById(R.id.pay_submit).performClick();
        AppRun.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.pay_wx).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        people.setText(" ");
        pay.findViewById(R.id.pay_ali).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppRun.post("/api/home/users/order_details", "order_id", orderId).getJSONObject("data").getString("order_status"));
    }

    /** Orders: the unpaid and paid tabs; a paid order opens as paid. */
    @Test
    public void orders() throws Exception {
        AppRun.login("13900000015", "secret15");
        String paid = AppRun.post("/api/home/shop/buy", "id", "2", "type", "0").getString("data");
        AppRun.post("/api/home/shop/buy", "id", "2", "type", "1");
        AppRun.server().markPaid(paid);
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll5).performClick();
        main.findViewById(R.id.me_order).performClick();
        OrderActivity orders = AppRun.next(main, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.list_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[教材-教育知识与能力 教材 ￥68.00, 去支付]", AppRun.texts(row(orders.getWindow().getDecorView(), R.id.list_recycler, 0)).toString());
        orders.findViewById(R.id.study_title2).performClick();
        AppRun.idle();
        assertEquals("[课程-综合素质 精讲班 ￥199.00]", AppRun.texts(row(orders.getWindow().getDecorView(), R.id.list_recycler, 0)).toString());
        row(orders.getWindow().getDecorView(), R.id.list_recycler, 0).performClick();
        PayActivity pay = AppRun.next(orders, PayActivity.class);
        assertEquals("已支付", ((TextView) pay.findViewById(R.id.order_statu)).getText().toString());
        assertEquals(paid, ((TextView) pay.findViewById(R.id.order_number)).getText().toString());
    }

    /** Address: province, city and district from the wheels, saved; pay shows the new address. */
    @Test
    public void address() throws Exception {
        AppRun.login("13900000016", "secret16");
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll5).performClick();
        main.findViewById(R.id.me_set).performClick();
        SettingActivity set = AppRun.next(main, SettingActivity.class);
        set.findViewById(R.id.set_address).performClick();
        AddressActivity address = AppRun.next(set, AddressActivity.class);
        address.findViewById(R.id.address_address).performClick();
        ShadowLooper.idleMainLooper();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView province = popup.findViewById(R.id.wheel_list1), district = popup.findViewById(R.id.wheel_list3);
        drag(province, 2, 300, true);   // two items up: 广东省
        drag(district, 1, 60, false);   // a fling: on to the last district
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, province.getCurrentItem());
        popup.findViewById(R.id.wheel_yes).performClick();
        assertEquals("广东省广州市海珠区", ((TextView) address.findViewById(R.id.address_address)).getText().toString());
        ((TextView) address.findViewById(R.id.address_name)).setText("王五");
        ((TextView) address.findViewById(R.id.address_detail)).setText("三号");
        address.findViewById(R.id.address_submit).performClick();
        AppRun.idle();
        assertEquals("地址已保存", ShadowToast.getTextOfLatestToast());
        assertFalse(address.findViewById(R.id.address_submit).isEnabled());

        row(classTab(main), R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(main, PayActivity.class);
        assertEquals("王五", ((TextView) pay.findViewById(R.id.order_people)).getText().toString());
        assertEquals("广东省广州市海珠区三号", ((TextView) pay.findViewById(R.id.order_address)).getText().toString());
    }

    /** The shop tab (ClassFragment's view), shown. */
    private static View classTab(MainActivity main) {
        main.findViewById(R.id.memu_ll4).performClick();
        AppRun.idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.eldero.teacher.fragments.ClassFragment) return f.getView();
        }
        throw new AssertionError("no shop tab");
    }

    /** The laid-out row at position of the list listId under root. */
    private static View row(View root, int listId, int position) {
        AppRun.idle();
        RecyclerView list = root.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the wheel up by items rows over ms milliseconds. */
    private static void drag(WheelView wheel, int items, long ms, boolean slow) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float h = ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 4, MotionEvent.ACTION_MOVE, x, y - h * items * i / 4, 0));
        }
        // slow: held still before the release; else let go while moving
        float end = slow ? y - h * items : y - h * items * 5 / 4;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * ms, MotionEvent.ACTION_MOVE, x, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * ms, MotionEvent.ACTION_UP, x, end, 0));
        ShadowLooper.idleMainLooper();
    }
}
