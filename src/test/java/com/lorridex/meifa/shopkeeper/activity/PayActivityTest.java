/*
 * Follows a payment from PayActivity into the WXPayEntryActivity result screen and on to the next
 * screen. The helper pay seeds an unpaid order and opens PayActivity with its order number, a
 * price and a mack flag. It then taps WeChat pay and returns the started intent. Each test builds
 * the result screen from that intent, sometimes adding an error code, and checks the text, the
 * next screen and which activities finish. With mack 0 the result leads to the order list. With
 * mack 1 it resets the flag and broadcasts "change".
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.ljmf.wxapi.WXPayEntryActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.activity.MyOrderActivity;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.meifa.shopkeeper.bean.FreightResponse;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;
import com.solratix.framework.db.AppSharedPreferencesUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PayActivityTest {
    private JsonObject me;

    /** Opens PayActivity as its callers do, taps WeChat pay and returns what the stand-in started. */
    private Intent pay(int mack, PayActivity[] opened) {
        me = Accounts.loggedIn();
        JsonObject order = new JsonObject();
        order.addProperty("uid", me.get("id").getAsString());
        order.addProperty("status", "1");
        synchronized (Wait.server().db) {
            // The nanoTime suffix gives each call its own order_no, so the order is not confused
            // with orders seeded earlier.
            Wait.server().db.insert("orders", order).addProperty("order_no", "T" + System.nanoTime());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_no", order.get("order_no").getAsString()).putExtra("price", "146.00").putExtra("mack", mack);
        opened[0] = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // PayActivity stores mack in shared preferences on opening, and the result screen works
        // from that stored value.
        assertEquals(mack, AppSharedPreferencesUtil.getInstance(opened[0]).getMake());
        opened[0].findViewById(R.id.wx_pay).performClick();
        Wait.settle();
        Intent wx = shadowOf(opened[0]).getNextStartedActivity();
        // If no intent was started, the failure message is the latest toast, which shows why.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), wx != null);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        return wx;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderPaymentEndsUnpaid() {
        PayActivity[] pay = new PayActivity[1];
        // With no ERR_CODE in the intent, the result is shown as failed.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, pay(0, pay)).setup().get();
        assertEquals("支付失败！", text(result, R.id.sure));
        result.findViewById(R.id.state_tv).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Tapping state_tv opens the order list and closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void paidWhenTheTestSaysSo() {
        // A BuyActivity is opened first so the test can check that it finishes together with the
        // payment screens after a success.
        BuyShopInfoBean item = new BuyShopInfoBean();
        item.setNum("1");
        item.setNow_price("68.00");
        FreightResponse freight = new FreightResponse();
        freight.setPrice("199");
        freight.setFreight("10");
        Intent order = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("shopList", new ArrayList<>(Arrays.asList(item)))
                .putExtra("freightResponses", new ArrayList<>(Arrays.asList(freight)));
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, order).setup().get();
        PayActivity[] pay = new PayActivity[1];
        // An ERR_CODE of 0 marks the payment as successful.
        Intent paid = pay(0, pay).putExtra(WXAPIFactory.ERR_CODE, 0);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
        assertEquals("支付成功！", text(result, R.id.sure));
        result.findViewById(R.id.state_tv).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(buy.isFinishing() && pay[0].isFinishing() && result.isFinishing());
    }

    @Test
    public void coinRechargeReturnsToCoins() {
        PayActivity[] pay = new PayActivity[1];
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, pay(1, pay)).setup().get();
        result.findViewById(R.id.state_tv).performClick();
        // For a recharge, leaving the result screen resets the stored mack to 0 and sends a
        // "change" broadcast.
        assertEquals(0, AppSharedPreferencesUtil.getInstance(result).getMake());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "change".equals(i.getAction())));
        assertTrue(pay[0].isFinishing() && result.isFinishing());
    }

    @Test
    public void resultScreenShowsFailure() {
        // PayResultActivity builds its texts from the "result" extra: "fail" gives the failure
        // title and a cancel button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("result", "fail");
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals("支付失败！", text(result, R.id.sure));
        assertEquals("取消", text(result, R.id.state_tv));
    }
}
