/*
 * Checks ShopListActivity's goods grid for each way it can be opened: by category "type", by a
 * "more" list, by a search "keyword", and across paging. One helper opens the screen with a given
 * intent and waits for its requests. Another reads the ids shown in the grid in order, so each
 * assertion compares the whole order. Sorting and pulling down go back to the first page, and
 * searching replaces the list. Pulling up appends the next page.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.ShopList;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShopListActivityTest {

    /**
     * Collects each grid item's _id in adapter order.
     */
    private static List<String> ids(ShopListActivity activity) {
        GridView grid = activity.findViewById(R.id.shop_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((ShopList) grid.getAdapter().getItem(i)).get_id());
        }
        return ids;
    }

    private static ShopListActivity open(Intent intent) {
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        Wait.settle();
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
    }

    @Test
    public void categorySortedBySalesAndPrice() {
        // Category 4 holds goods 4 and 10, with 4 first by default and by sales.
        ShopListActivity activity = open(intent().putExtra("type", 4));
        assertEquals("[4, 10]", ids(activity).toString());
        activity.findViewById(R.id.prise).performClick();
        // The price sort empties the grid at once and refills it when the answer arrives, so old
        // items never mix into the new order.
        assertEquals(0, ((GridView) activity.findViewById(R.id.shop_list)).getCount()); // emptied while re-sorting
        Wait.settle();
        assertEquals("[10, 4]", ids(activity).toString());
        activity.findViewById(R.id.sales).performClick();
        Wait.settle();
        assertEquals("[4, 10]", ids(activity).toString());
        ((GridView) activity.findViewById(R.id.shop_list)).performItemClick(null, 1, 1);
        // Tapping position 1 opens the details of that item, which is 10 under the sales order.
        assertEquals("10", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void moreOfNewGoodsByPrice() {
        // The "more" list shows 6 goods. After a price sort, a pull-down keeps that order, so
        // refreshing reuses the chosen sort.
        ShopListActivity activity = open(intent().putExtra("more", 21));
        assertEquals(6, ids(activity).size());
        activity.findViewById(R.id.prise).performClick();
        Wait.settle();
        assertEquals("[3, 7, 9, 2, 6, 5]", ids(activity).toString());
        ((PullToRefreshLayout) activity.findViewById(R.id.refresh_view)).autoRefresh();
        Wait.settle();
        assertEquals("[3, 7, 9, 2, 6, 5]", ids(activity).toString());
    }

    @Test
    public void failedPageIsAskedAgain() {
        ShopListActivity activity = open(intent().putExtra("type", 4));
        PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        List<String> pages = new ArrayList<>();
        // Each "7" page request is recorded and answered by BROKEN.
        Answers.with("7", p -> {
            pages.add(p.get("pageNum").getAsString());
            return Answers.BROKEN.handle(p);
        }, () -> {
            refresh.autoLoad();
            Wait.settle();
            // After a failed load the footer, the last child, is hidden again, so a second pull
            // can start.
            assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
            refresh.autoLoad();
            Wait.settle();
        });
        // Both loads asked for page 2 and the first page stayed as it was, so a failed page is
        // asked for again, not skipped.
        assertEquals("[2, 2]", pages.toString());
        assertEquals("[4, 10]", ids(activity).toString());
    }

    @Test
    public void searchedWord() {
        ShopListActivity activity = open(intent().putExtra("keyword", "染发"));
        assertEquals("[3]", ids(activity).toString());
        EditText search = activity.findViewById(R.id.search);
        search.setText("护");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        Wait.settle();
        assertEquals("[4, 10]", ids(activity).toString());
    }

    @Test
    public void nextPageAddsToTheList() {
        // Seeds 24 more goods of type 8 under the database lock, each with one style.
        synchronized (Wait.server().db) {
            for (int i = 0; i < 24; i++) {
                JsonObject g = new JsonObject();
                g.addProperty("title", "围布 " + i);
                g.addProperty("type", "8");
                g.addProperty("sales", i);
                g.addProperty("time", "2026-01-01 00:00:00");
                JsonObject style = new JsonObject();
                style.addProperty("now_price", "9.00");
                JsonArray styles = new JsonArray();
                styles.add(style);
                g.add("styles", styles);
                Wait.server().db.insert("goods", g);
            }
        }
        ShopListActivity activity = open(intent().putExtra("type", 8));
        // A page holds 20 goods. The next page brings the total to 25, one more than the 24
        // seeded, and id 8 is listed first.
        assertEquals(20, ids(activity).size());
        PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        refresh.autoLoad();
        Wait.settle();
        assertEquals(25, ids(activity).size());
        assertEquals("8", ids(activity).get(0));
        activity.findViewById(R.id.sales).performClick();
        Wait.settle();
        // Changing the sort drops the grid back to the first 20.
        assertEquals(20, ids(activity).size());
        refresh.autoLoad();
        Wait.settle();
        // After page 2 is loaded again, a pull-down resets the grid to the first 20.
        refresh.autoRefresh();
        Wait.settle();
        assertEquals(20, ids(activity).size());
    }
}
