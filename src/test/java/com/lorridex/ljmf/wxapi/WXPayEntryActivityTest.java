/*
 * Opens the pay-result activity with an error code in its intent and checks the texts and what the
 * bottom button does. result() stores 0 through setMack before building the activity, because the
 * second test shows the activity acts differently when that value is 1. An error code of -1 gives
 * the failure texts, and clicking state_tv opens MyOrderActivity and finishes. An error code of 0
 * gives the success texts.
 */
package com.lorridex.ljmf.wxapi;

import android.content.Intent;
import android.widget.TextView;

import com.lorridex.ljmf.R;
import com.lorridex.meifa.personal.activity.MyOrderActivity;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.lorridex.test.AppTestRunner;
import com.solratix.framework.db.AppSharedPreferencesUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The stored value is reset on every call, so an earlier test's setMack(1) does not change
     * which path the activity takes.
     */
    private static WXPayEntryActivity result(int errCode) {
        AppSharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setMack(0);
        return Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.ERR_CODE, errCode)).setup().get();
    }

    private static String text(WXPayEntryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidResultShowsFailureAndLeadsToTheOrders() {
        WXPayEntryActivity a = result(-1);
        assertEquals("支付失败！", text(a, R.id.sure));
        assertEquals("取消", text(a, R.id.state_tv));
        a.findViewById(R.id.state_tv).performClick();
        // The click both starts the order list and finishes the result screen, so backing out does
        // not return to it.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultForAPageWithoutItsPayScreenClosesItself() {
        AppSharedPreferencesUtil prefs = AppSharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMack(1);
        PayActivity.payActivity = null; // as after the process was recreated
        // This builds the activity directly instead of calling result(), because result() would
        // overwrite the stored 1 with 0.
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.ERR_CODE, -1)).setup().get();
        a.findViewById(R.id.state_tv).performClick();
        assertTrue(a.isFinishing());
        // getMake reads back what setMack wrote, so the click has cleared the 1 set above.
        assertEquals(0, prefs.getMake());
    }

    @Test
    public void paidResultShowsSuccess() {
        WXPayEntryActivity a = result(0);
        assertEquals("支付成功！", text(a, R.id.sure));
        assertEquals("完成", text(a, R.id.state_tv));
    }
}
