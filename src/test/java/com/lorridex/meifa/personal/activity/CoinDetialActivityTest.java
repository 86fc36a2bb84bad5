/*
 * Checks that the coin ledger screen lists the logged-in user's coin logs with the row inserted
 * last at the top. A type "2" log shows as 收入 with a plus sign, and a type "1" log shows as 支出
 * with a minus sign.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class CoinDetialActivityTest {

    @Test
    public void ledgerShowsIncomeAndExpense() {
        JsonObject me = Accounts.loggedIn();
        // Only this row gets an explicit time, so the date cell of the older row can be compared
        // exactly.
        insert("coin_logs", "uid", id(me), "type", "2", "amount", "50").addProperty("time", "2026-12-01 10:00:00");
        insert("coin_logs", "uid", id(me), "type", "1", "amount", "20");
        CoinDetialActivity a = Robolectric.buildActivity(CoinDetialActivity.class).setup().get();
        // settle waits for the screen's first load to finish before the list is read.
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_coin_detial);
        // The log inserted last is expected at position 0 and the earlier one at position 1.
        View newest = row(list, 0), older = row(list, 1);
        assertEquals("支出", text(newest, R.id.txt_item_name));
        assertEquals("-20", text(newest, R.id.txt_item_money));
        assertEquals("收入", text(older, R.id.txt_item_name));
        assertEquals("+50", text(older, R.id.txt_item_money));
        assertEquals("2026-12-01 10:00:00", text(older, R.id.txt_item_date));
    }
}
