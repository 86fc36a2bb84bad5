/*
 * Checks ShoppingCartActivity over cart rows seeded on the test server: select-all totals,
 * quantity changes capped by stock, deselecting, deleting, and checking out into BuyActivity. The
 * helper cartRow inserts a row for the logged-in user. The helper row lays the list out so its row
 * views exist, then returns the view at a position. One test makes two server answers BROKEN in
 * turn, to see select-all and checkout fail quietly.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShoppingCartActivityTest {
    private JsonObject me;

    /**
     * Needs me to be set by Accounts.loggedIn first, since the row is tied to that user's id.
     */
    private void cartRow(String goods, String style, int num) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", me.get("id").getAsString());
        row.addProperty("goods_id", goods);
        row.addProperty("style_id", style);
        row.addProperty("num", num);
        synchronized (Wait.server().db) {
            Wait.server().db.insert("carts", row);
        }
    }

    private static View row(ShoppingCartActivity activity, int position) {
        ListView list = activity.findViewById(R.id.shopping_cart_list);
        // Measuring and laying out at a fixed 1000×3000 size creates the child views. getChildAt
        // counts visible children, which match positions while all rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selectChangeDeleteAndCheckOut() {
        me = Accounts.loggedIn();
        // Row 0 is goods 1, style 12, quantity 2. Row 1 is goods 3, style 31, quantity 1.
        cartRow("1", "12", 2);
        cartRow("3", "31", 1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Wait.settle();
        assertEquals("购物车(2)", text(activity.getWindow().getDecorView(), com.solratix.framework.R.id.tv_title));

        activity.findViewById(R.id.selected).performClick();
        Wait.settle();
        // One more unit of row 0 adds 393.90 − 275.90 = 118.00. So row 0 costs 2 × 118.00 =
        // 236.00, and row 1 is 39.90.
        assertEquals("¥275.90", text(activity.getWindow().getDecorView(), R.id.money));
        assertEquals("结算(2)", text(activity.getWindow().getDecorView(), R.id.pay));

        row(activity, 0).findViewById(R.id.add).performClick();
        Wait.settle();
        assertEquals("3", text(row(activity, 0), R.id.shop_num));
        assertEquals("¥393.90", text(activity.getWindow().getDecorView(), R.id.money));
        // The stock is 5, so the taps to 4 and 5 pass and the third is refused, leaving 5 in the
        // server row.
        for (int i = 0; i < 3; i++) {
            row(activity, 0).findViewById(R.id.add).performClick();
            Wait.settle();
        }
        assertEquals("超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Wait.server().db.where("carts", "uid", me.get("id").getAsString()).get(0).get("num").getAsInt());

        // Deselecting row 1 drops it from the checkout count but keeps it in the list.
        row(activity, 1).findViewById(R.id.select_img).performClick();
        assertEquals("结算(1)", text(activity.getWindow().getDecorView(), R.id.pay));
        // Delete removes the row on the server, leaving one cart row.
        row(activity, 1).findViewById(R.id.delete).performClick();
        Wait.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Wait.server().db.where("carts", "uid", me.get("id").getAsString()).size());

        activity.findViewById(R.id.pay).performClick();
        Wait.settle();
        // Checkout passes only the selected row, with its stock and its quantity of 5.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("5", buy.getStringExtra("stock"));
        ArrayList<BuyShopInfoBean> items = (ArrayList<BuyShopInfoBean>) buy.getSerializableExtra("shopList");
        assertEquals(1, items.size());
        assertEquals("5", items.get(0).getNum());
    }

    @Test
    public void selectAllWithoutTheCartAndPayWithoutFreight() {
        me = Accounts.loggedIn();
        cartRow("1", "12", 2);
        // With "51" BROKEN, select-all selects nothing.
        Answers.with("51", Answers.BROKEN, () -> {
            ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            Wait.settle();
            activity.findViewById(R.id.selected).performClick();
            assertEquals("结算(0)", text(activity.getWindow().getDecorView(), R.id.pay));
        });
        // With "70" BROKEN, checkout starts no activity.
        Answers.with("70", Answers.BROKEN, () -> {
            ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            Wait.settle();
            activity.findViewById(R.id.pay).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
    }

    @Test
    public void plusOnTwoRowsChangesEach() {
        me = Accounts.loggedIn();
        cartRow("1", "12", 2);
        cartRow("3", "31", 1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Wait.settle();
        // Both taps happen before any answer arrives, yet each row gains exactly one, so pending
        // updates do not cross rows.
        row(activity, 0).findViewById(R.id.add).performClick();
        row(activity, 1).findViewById(R.id.add).performClick();
        Wait.settle();
        assertEquals("3", text(row(activity, 0), R.id.shop_num));
        assertEquals("2", text(row(activity, 1), R.id.shop_num));
    }
}
