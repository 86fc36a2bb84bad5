/*
 * Tests the order screen's six tabs and the buttons on an order row. order inserts an order with
 * one goods item, two units at 23.00, so the total is 56.00 including 10.00 freight. page and
 * count read a tab's RecyclerView through the OrderCommonFragment pages, and tap clicks a button
 * on that tab's first row, then settles. The field a holds the screen under test and must be
 * assigned before any helper runs.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.fragment.OrderCommonFragment;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.lorridex.meifa.shopkeeper.activity.ShopDetailsActivity;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Set by each test; page, count and tap all read from it.
     */
    private MyOrderActivity a;

    /** An order as the shop's service 71 stores it (then paid/shipped by status). */
    private static JsonObject order(JsonObject me, String status) {
        // nanoTime gives each order its own order_no, so several orders can sit side by side in
        // one test.
        JsonObject o = insert("orders", "uid", id(me), "order_no", "T" + System.nanoTime(), "status", status, "price", "56.00", "freight", "10.00");
        JsonObject g = new JsonObject();
        // Each pair becomes a string property on the single goods item; goods_id "3" is what the
        // goods tap later passes on as "id".
        for (String[] kv : new String[][]{{"goods_id", "3"}, {"title", "植物染发膏"}, {"cover", ""}, {"goods_style", "巧克力色"},
                {"now_price", "23.00"}, {"original_price", "30.00"}, {"num", "2"}}) {
            g.addProperty(kv[0], kv[1]);
        }
        JsonArray goods = new JsonArray();
        goods.add(g);
        o.add("goods", goods);
        return o;
    }

    /** The first order row of the page for tab index (全部, 待付款, 待发货, 待收货, 已完成, 已取消). */
    private View page(int tab, int position) {
        // pages returns the fragment roots in tab order, so tab picks one list and position picks
        // a row in it.
        return row((RecyclerView) pages(a, OrderCommonFragment.class).get(tab).findViewById(R.id.rcv_order), position);
    }

    private int count(int tab) {
        return ((RecyclerView) pages(a, OrderCommonFragment.class).get(tab).findViewById(R.id.rcv_order)).getAdapter().getItemCount();
    }

    private void tap(int tab, int button) {
        click(page(tab, 0).findViewById(button));
        settle();
    }

    @Test
    public void ordersSitInTheirTabsAndMoveByTheRules() {
        JsonObject me = Accounts.loggedIn();
        // Status 1 is expected under 待付款, 2 under 待发货 and 3 under 待收货, as the tab reads below
        // show.
        JsonObject unpaid = order(me, "1"), paid = order(me, "2"), shipped = order(me, "3");
        a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle();
        // another order screen opened and closed again
        ActivityController<MyOrderActivity> other = Robolectric.buildActivity(MyOrderActivity.class).setup();
        settle();
        // The second screen's teardown must leave the first screen's tabs intact, which the counts
        // below check.
        other.pause().stop().destroy();
        assertEquals(3, count(0));
        assertEquals("等待买家付款", text(page(1, 0), R.id.tv_order_status));
        // Two units and 56.00 including 10.00 freight come from the goods and price fields set in
        // order.
        assertEquals("共2件商品 合计:￥56.00(含运费￥10.00)", text(page(1, 0), R.id.tv_sum_price));

        // Cancelling sets status "0" and moves the order out of 待付款 (now 0 rows) into 已取消 (now 1
        // row).
        tap(1, R.id.btn_cancle_order);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", unpaid.get("status").getAsString());
        assertEquals(0, count(1));
        assertEquals(1, count(5));
        tap(2, R.id.btn_remind_send_good);
        assertEquals("提醒发货成功", ShadowToast.getTextOfLatestToast());
        // Extending receipt writes extend "0" to the order and hides the extend button on that
        // row.
        tap(3, R.id.btn_extended_goods);
        assertEquals("0", shipped.get("extend").getAsString());
        assertEquals("延长收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page(3, 0).findViewById(R.id.btn_extended_goods).getVisibility());
        // Confirming receipt sets status "4" and moves the order into 已完成, while the paid order
        // keeps status "2".
        tap(3, R.id.btn_confirm_goods);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", shipped.get("status").getAsString());
        assertEquals(1, count(4));
        assertEquals("2", paid.get("status").getAsString());
    }

    @Test
    public void payContactAndGoodsOpenTheirScreens() {
        JsonObject me = Accounts.loggedIn();
        JsonObject unpaid = order(me, "1");
        a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle();
        // Pay opens PayActivity with this order's own order_no.
        tap(1, R.id.btn_pay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("order_no").getAsString(), pay.getStringExtra("order_no"));
        tap(1, R.id.btn_contact_seller);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first child of the goods list is the one goods item, and tapping it opens
        // ShopDetailsActivity with its goods_id.
        click(((LinearLayout) page(1, 0).findViewById(R.id.ll_goods_list)).getChildAt(0));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("id"));
    }
}
