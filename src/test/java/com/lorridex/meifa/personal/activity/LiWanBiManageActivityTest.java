/*
 * Covers the coin recharge screen: typing an amount, creating an order, handing off to
 * PayActivity, and refreshing the balance after a WeChat payment result. open seeds both the
 * account's coin field and the "coin" extra with 30, so the shown and stored balances start equal.
 * recharge returns whatever activity was started, which is null when no order was opened. The last
 * test also counts receivers for the "change" action, so each live screen must hold exactly one
 * registration.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.ljmf.wxapi.WXPayEntryActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.lorridex.server.PersonalServices;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LiWanBiManageActivityTest {

    /**
     * The stored coin is a number and the extra is a string; both are 30.
     */
    private static LiWanBiManageActivity open(JsonObject me) {
        me.addProperty("coin", 30);
        return Robolectric.buildActivity(LiWanBiManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiWanBiManageActivity.class).putExtra("coin", "30")).setup().get();
    }

    /** Types the amount and taps 下一步: returns the PayActivity intent it opened. */
    private static Intent recharge(LiWanBiManageActivity a, String amount) {
        ((EditText) a.findViewById(R.id.et_liwanbi_recharge_num)).setText(amount);
        // After typing, the next button is tapped and settle waits for the order request before
        // the started intent is read.
        click(a.findViewById(R.id.btn_next));
        settle();
        // getNextStartedActivity gives null when nothing was started, which the refusal test
        // relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rechargeOrderOpensPayAndStaysUnpaid() {
        JsonObject me = Accounts.loggedIn();
        LiWanBiManageActivity a = open(me);
        assertEquals("30", text(a, R.id.txt_liwanbi_num));
        ((EditText) a.findViewById(R.id.et_liwanbi_recharge_num)).setText("0");
        // Typing 0 raises the toast at once, before any button is tapped, and keeps the money row
        // hidden.
        assertEquals("力玩币数量必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_recharge_money).getVisibility());
        Intent pay = recharge(a, "12");
        // For 12 coins the price shows as 12.00元, the amount with two decimals, and the same "12"
        // is passed on as the price extra.
        assertEquals("12.00元", text(a, R.id.txt_recharge_money));
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("mack", 0));
        assertEquals("12", pay.getStringExtra("price"));
        // The order exists with status "0" and the balance stays at 30 until payment.
        assertEquals("0", db().find("recharges", "order_no", pay.getStringExtra("order_no")).get("status").getAsString());
        assertEquals(30, me.get("coin").getAsInt());
    }

    @Test
    public void paidRechargeRefreshesTheBalance() {
        JsonObject me = Accounts.loggedIn();
        LiWanBiManageActivity a = open(me);
        Intent payIntent = recharge(a, "12");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        click(pay.findViewById(R.id.wx_pay));
        settle();
        // The intent PayActivity started is reused as the WeChat result, with ERR_CODE 0 added.
        Intent wx = shadowOf(pay).getNextStartedActivity().putExtra(WXAPIFactory.ERR_CODE, 0);
        // The order is marked paid on the server side while holding db()'s monitor.
        synchronized (db()) {
            assertTrue(PersonalServices.rechargePaid(db(), payIntent.getStringExtra("order_no")));
        }
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        click(result.findViewById(R.id.state_tv));
        settle();
        // Tapping the result view ends the flow, and the first screen's balance becomes 42, which
        // is 30 plus the 12 recharged.
        assertEquals("42", text(a, R.id.txt_liwanbi_num));
    }

    @Test
    public void noOrderForZeroOrARefusedOneAndOneReceiver() {
        JsonObject me = Accounts.loggedIn();
        LiWanBiManageActivity a = open(me);
        // Even with a success reply ready for "89", amount 0 starts nothing, so the check runs
        // before any order request.
        Answers.with("89", p -> Reply.ok(java.util.Collections.singletonMap("order_no", "CZ0"), "下单成功"), () ->
                assertNull(recharge(a, "0"))); // even where a server would take it
        assertEquals("力玩币数量必须大于0", ShadowToast.getTextOfLatestToast());
        // A failing reply shows its own message and opens no PayActivity.
        Answers.with("89", p -> Reply.fail("下单失败"), () -> assertNull(recharge(a, "12")));
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());

        ActivityController<LiWanBiManageActivity> c = Robolectric.buildActivity(LiWanBiManageActivity.class).setup();
        // Pausing and resuming twice must not add registrations: the count stays at 2, one for a
        // and one for c.
        c.pause().resume().pause().resume();
        assertEquals(2, receivers()); // one each for a and c
        // Destroying c removes its receiver, leaving only the one belonging to a.
        c.pause().stop().destroy();
        assertEquals(1, receivers());
    }

    /**
     * Counts receivers registered on the application whose filter includes the "change" action.
     */
    private static long receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("change")).count();
    }
}
