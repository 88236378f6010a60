/*
 * Exercises the shop flows from MainActivity: the course and book lists on the shop tab, the cart
 * badge, buying, the pay screen, the order lists and the address picker. Each test logs in or
 * starts logged out, may seed server state with AppRun.post, then clicks through views found with
 * three helpers: classTab opens the fourth tab and returns ClassFragment's view, row returns a
 * laid-out RecyclerView row, and text reads a TextView. row and text both call AppRun.idle before
 * reading. Activities started by a click are fetched with AppRun.next from the activity that
 * started them.
 */
package com.eldero.teacher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.teacher.activities.*;
import com.eldero.teacher.fragments.ClassFragment;
import com.eldero.teacher.views.wheel.WheelView;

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

    @Test
    public void shopTab() throws Exception {
        MainActivity main = AppRun.start();
        View tab = classTab(main);
        assertTrue(AppRun.texts(row(tab, R.id.list_recycler, 1)).contains("综合素质 精讲班"));
        assertEquals(View.GONE, tab.findViewById(R.id.list_empty).getVisibility());
        // logged out, the cart asks to log in first
        tab.findViewById(R.id.class_right).performClick();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppRun.login("13900000011", "secret11");
        // The login request is answered RESULT_OK with null data, which the tab has to accept.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);

        // main_title2 switches to the list whose rows carry book_buy and book_add; main_title1
        // switches back to the rows with class_buy and class_add.
        tab.findViewById(R.id.main_title2).performClick();
        row(tab, R.id.list_recycler, 1).findViewById(R.id.book_buy).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(main, PayActivity.class);
        assertTrue(AppRun.texts(pay.findViewById(R.id.activity_ll)).contains("教材-教育知识与能力 教材"));
        row(tab, R.id.list_recycler, 1).findViewById(R.id.book_add).performClick();
        // Each add raises the badge by one: 1 after the book, 2 after the course.
        assertEquals("1", text(tab, R.id.class_count));
        tab.findViewById(R.id.main_title1).performClick();
        row(tab, R.id.list_recycler, 1).findViewById(R.id.class_add).performClick();
        assertEquals("2", text(tab, R.id.class_count));
        // in the cart: buy now opens the cart
        row(tab, R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.next(main, ShopActivity.class);
    }

    @Test
    public void anOrderAnsweredAfterTheShopTabIsGoneIsDropped() throws Exception {
        AppRun.login("13900000017", "secret17");
        MainActivity main = AppRun.start();
        View tab = classTab(main);
        View course = row(tab, R.id.list_recycler, 1);
        course.findViewById(R.id.class_buy).performClick();
        course.findViewById(R.id.class_add).performClick();
        // The fragment is removed synchronously with commitNow before AppRun.idle runs, so any
        // answer to the buy click arrives after the tab is gone and must start no activity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassFragment) main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        AppRun.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void classList() throws Exception {
        AppRun.login("13900000012", "secret12");
        // One item is put in the cart before start, so study_count reads 1 on opening and the
        // later book add makes it 2.
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "0");
        MainActivity main = AppRun.start();
        main.startActivity(new Intent(main, ClassListActivity.class));
        ClassListActivity cl = AppRun.next(main, ClassListActivity.class);
        View list = cl.getWindow().getDecorView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.study_count).getVisibility());
        assertEquals("1", text(list, R.id.study_count));
        // Row 0 offers continued study; buying row 1 with a non-empty cart opens ShopActivity, as
        // on the shop tab.
        assertTrue(AppRun.texts(row(list, R.id.study_recycler, 0)).contains("继续学习"));
        row(list, R.id.study_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.next(cl, ShopActivity.class);
        list.findViewById(R.id.study_title2).performClick();
        row(list, R.id.study_recycler, 1).findViewById(R.id.book_add).performClick();
        assertEquals("2", text(list, R.id.study_count));
        row(list, R.id.study_recycler, 0).findViewById(R.id.book_buy).performClick();
        AppRun.idle();
        // Buying book row 0 answers with a toast instead of starting an activity.
        assertEquals("已购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cart() throws Exception {
        AppRun.login("13900000013", "secret13");
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "0");
        // Id 2 is added as type 0 and as type 1; the total 267.00 is their sum, and deleting row 0
        // leaves 68.00, so row 0 cost 199.00.
        AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "1");
        MainActivity main = AppRun.start();
        View tab = classTab(main);
        assertEquals("2", text(tab, R.id.class_count));
        tab.findViewById(R.id.class_right).performClick();
        ShopActivity sa = AppRun.next(main, ShopActivity.class);
        View shop = sa.getWindow().getDecorView();
        RecyclerView list = shop.findViewById(R.id.list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("267.00", text(shop, R.id.shop_all));
        row(shop, R.id.list_recycler, 0).findViewById(R.id.shop_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        AppRun.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("68.00", text(shop, R.id.shop_all));
        shop.findViewById(R.id.shop_pay).performClick();
        AppRun.idle();
        PayActivity pay = AppRun.next(sa, PayActivity.class);
        assertTrue(AppRun.texts(pay.findViewById(R.id.activity_ll)).contains("￥68.00"));
        // Paying from the cart empties it on the server: the cart query returns an empty data
        // array.
        assertEquals(0, AppRun.post("/api/home/shop/cart").getJSONArray("data").length());
        // back on the shop tab the badge is gone and buy now makes an order
        sa.finish();
        // The result is delivered by hand with ShopActivity's own intent; even with
        // RESULT_CANCELED the tab refreshes, and the empty cart leaves the badge INVISIBLE rather
        // than GONE.
        shadowOf(main).receiveResult(sa.getIntent(), Activity.RESULT_CANCELED, null);
        AppRun.idle();
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.class_count).getVisibility());
        // With the cart empty, buy now goes to PayActivity instead of the cart.
        row(tab, R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.idle();
        AppRun.next(main, PayActivity.class);
    }

    @Test
    public void pay() throws Exception {
        AppRun.login("13900000014", "secret14");
        // The address is saved on the server before start; the pay screen shows consignee as the
        // person and joins more with address.
        AppRun.post("/api/home/users/editAddress", "consignee", "李四", "phone", "13900000014", "more", "广东省广州市天河区", "address", "二号");
        MainActivity main = AppRun.start();
        row(classTab(main), R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.idle();
        PayActivity pa = AppRun.next(main, PayActivity.class);
        View pay = pa.getWindow().getDecorView();
        // The order id is read off the screen so its server status can be checked at the end.
        String orderId = text(pay, R.id.order_number);
        assertEquals("李四", text(pay, R.id.order_people));
        assertEquals("广东省广州市天河区二号", text(pay, R.id.order_address));
        pay.findViewById(R.id.pay_submit).performClick();   // Alipay, the stand-in answers unpaid
        AppRun.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pa.isFinishing());
        // With WeChat chosen, the submit ends in a toast and the order stays open.
        pay.findViewById(R.id.pay_wx).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.order_people)).setText(" ");
        pay.findViewById(R.id.pay_ali).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        // A blank consignee is rejected on the next Alipay submit with a toast.
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // None of the three submits changed the order: its status is still 0.
        assertEquals("0", AppRun.post("/api/home/users/order_details", "order_id", orderId).getJSONObject("data").getString("order_status"));
    }

    @Test
    public void orders() throws Exception {
        AppRun.login("13900000015", "secret15");
        // buy returns the new order's id in data; only that order is marked paid, so the type 0
        // order is paid and the type 1 order is not.
        String paid = AppRun.post("/api/home/shop/buy", "id", "2", "type", "0").getString("data");
        AppRun.post("/api/home/shop/buy", "id", "2", "type", "1");
        AppRun.server().markPaid(paid);
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll5).performClick();
        main.findViewById(R.id.me_order).performClick();
        OrderActivity oa = AppRun.next(main, OrderActivity.class);
        View orders = oa.getWindow().getDecorView();
        // The first list holds one row, the unpaid order with its pay button; study_title2
        // switches to the paid list.
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.list_recycler)).getAdapter().getItemCount());
        assertEquals("[教材-教育知识与能力 教材 ￥68.00, 去支付]", AppRun.texts(row(orders, R.id.list_recycler, 0)).toString());
        orders.findViewById(R.id.study_title2).performClick();
        assertEquals("[课程-综合素质 精讲班 ￥199.00]", AppRun.texts(row(orders, R.id.list_recycler, 0)).toString());
        // Opening the paid order must show its paid status and the same order id in PayActivity.
        row(orders, R.id.list_recycler, 0).performClick();
        View pay = AppRun.next(oa, PayActivity.class).getWindow().getDecorView();
        assertEquals("已支付", text(pay, R.id.order_statu));
        assertEquals(paid, text(pay, R.id.order_number));
    }

    @Test
    public void address() throws Exception {
        AppRun.login("13900000016", "secret16");
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll5).performClick();
        main.findViewById(R.id.me_set).performClick();
        SettingActivity set = AppRun.next(main, SettingActivity.class);
        set.findViewById(R.id.set_address).performClick();
        View address = AppRun.next(set, AddressActivity.class).getWindow().getDecorView();
        address.findViewById(R.id.address_address).performClick();
        ShadowLooper.idleMainLooper();
        // The region picker is a PopupWindow, found through the application's shadow after the
        // main looper has run.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView province = popup.findViewById(R.id.wheel_list1);
        drag(province, 2, 300, true);                                   // 广东省, 广州市
        drag((WheelView) popup.findViewById(R.id.wheel_list3), 1, 60, false);   // a fling to the last district
        // Two seconds of looper time let both wheels finish scrolling and settle before their
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, province.getCurrentItem());
        popup.findViewById(R.id.wheel_yes).performClick();
        assertEquals("广东省广州市海珠区", text(address, R.id.address_address));
        ((TextView) address.findViewById(R.id.address_name)).setText("王五");
        ((TextView) address.findViewById(R.id.address_detail)).setText("三号");
        address.findViewById(R.id.address_submit).performClick();
        AppRun.idle();
        assertEquals("地址已保存", ShadowToast.getTextOfLatestToast());
        // After saving, the submit button is disabled.
        assertFalse(address.findViewById(R.id.address_submit).isEnabled());

        // A new order must pick up the saved address, region joined with the detail.
        row(classTab(main), R.id.list_recycler, 1).findViewById(R.id.class_buy).performClick();
        AppRun.idle();
        View pay = AppRun.next(main, PayActivity.class).getWindow().getDecorView();
        assertEquals("王五", text(pay, R.id.order_people));
        assertEquals("广东省广州市海珠区三号", text(pay, R.id.order_address));
    }

    /**
     * Opens the fourth tab, idles, and returns the view of the first ClassFragment the fragment
     * manager holds; with none it throws AssertionError, so the test fails there rather than on a
     * null view.
     */
    private static View classTab(MainActivity main) {
        main.findViewById(R.id.memu_ll4).performClick();
        AppRun.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassFragment) return f.getView();
        }
        throw new AssertionError("no shop tab");
    }

    private static String text(View root, int id) {
        // Idling first means a text changed by work still pending after the last click is read
        // after the change.
        AppRun.idle();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row at position of the list listId under root. */
    private static View row(View root, int listId, int position) {
        AppRun.idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which here
        // ends in a NullPointerException.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the wheel up by items rows in ms; slow: held still before the release, else let go moving. */
    private static void drag(WheelView wheel, int items, long ms, boolean slow) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // h is the height of the first item view inside the wheel's first child, used as one row's
        // height.
        float h = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four evenly spaced moves cover the distance in ms: with items 2, h 40 and ms 300, the
        // finger sits at y-20, y-40, y-60 and y-80 at 75, 150, 225 and 300 ms.
        for (int i = 1; i <= 4; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 4, MotionEvent.ACTION_MOVE, x, y - h * items * i / 4, 0));
        }
        // The last move comes a further ms later; slow keeps it on the point already reached, so
        // the finger is held still, while otherwise it goes a quarter farther, with items 1, h 40
        // and ms 60 another 10 pixels in those 60 ms.
        float end = slow ? y - h * items : y - h * items * 5 / 4;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * ms, MotionEvent.ACTION_MOVE, x, end, 0));
        // The release shares the last move's time and point.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * ms, MotionEvent.ACTION_UP, x, end, 0));
        ShadowLooper.idleMainLooper();
    }
}
