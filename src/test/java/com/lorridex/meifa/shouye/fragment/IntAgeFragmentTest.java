/*
 * Tests the home screen's agency board, which is an IntAgeFragment found among the home fragment's
 * child pages. The first test compares the first row with the newest matching post computed by
 * Boards.newest from the server's table, after changing the type filter, then choosing a province
 * and city, then choosing a place with no matching posts. The second test shares the first row,
 * checking that the server's count and the row's counter both rise by one, and then opens the row.
 */
package com.lorridex.meifa.shouye.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.MainActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shouye.activity.IntAgnActivity;
import com.lorridex.server.Db;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lorridex.meifa.shouye.fragment.Boards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class IntAgeFragmentTest {

    /**
     * The agency page is not an OfficialFragment, so Boards.board cannot find it; this scans the
     * same child fragments by type.
     */
    private static IntAgeFragment agency(MainActivity main) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof IntAgeFragment) {
                return (IntAgeFragment) f;
            }
        }
        throw new AssertionError("no agency board");
    }

    /**
     * The model and agency type must both match; an empty province or city places no limit on that
     * field.
     */
    private static boolean is(JsonObject post, String model, String type, String province, String city) {
        return model.equals(Db.str(post, "model_id")) && type.equals(Db.str(post, "agency_type"))
                && (province.isEmpty() || province.equals(Db.str(post, "province"))) && (city.isEmpty() || city.equals(Db.str(post, "city")));
    }

    private static String first(RecyclerView rv) {
        return ((TextView) row(rv, 0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void readAndFilterByTypeAndArea() {
        MainActivity main = start();
        View page = agency(main).getView();
        RecyclerView list = list(agency(main));
        assertEquals(newest(p -> is(p, "2", "1", "", "")), first(list)); // type 二手买卖 at start

        page.findViewById(R.id.tv_type).performClick();
        ((ListView) page.findViewById(R.id.lvType)).performItemClick(null, 2, 2); // 招聘
        // Choosing a type closes the type list and reloads the board with the new filter.
        Wait.settle();
        assertEquals(View.GONE, page.findViewById(R.id.layoutType).getVisibility());
        assertEquals(newest(p -> is(p, "2", "3", "", "")), first(list));

        GridView area = (GridView) page.findViewById(R.id.gv_area);
        page.findViewById(R.id.tv_area).performClick();
        area.performItemClick(null, 3, 3); // 广东: its cities show
        assertEquals("广东", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());
        // Once a province is chosen, the list stays empty until a city is picked.
        assertEquals(0, list.getAdapter().getItemCount());
        area.performItemClick(null, 2, 2); // 深圳
        Wait.settle();
        // Checks that seeded data holds a matching post for province "44" and city "4403", so the
        // next comparison has a real row to find.
        assertEquals("招聘熟练烫染技师两名，待遇从优。", newest(p -> is(p, "2", "3", "44", "4403")));
        // The list is looked up and laid out again so that the reloaded rows are bound.
        assertEquals(newest(p -> is(p, "2", "3", "44", "4403")), first(list(agency(main))));

        page.findViewById(R.id.tv_area).performClick();
        area.performItemClick(null, 2, 2); // 浙江 → 杭州: no 招聘 there
        area.performItemClick(null, 1, 1);
        Wait.settle();
        // An area with no matching posts leaves the list empty and shows the no-data layout.
        assertEquals(0, list(agency(main)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutNodata).getVisibility());
    }

    @Test
    public void shareAndOpenAnAgencyRow() {
        // A logged-in user is set up first, before the share.
        Accounts.loggedIn();
        MainActivity main = start();
        RecyclerView list = list(agency(main));
        // The row's post is found on the server by the id of the first loaded agency item; that
        // row object is then read again after the share.
        JsonObject post = Wait.server().db.find("posts", "id", com.lorridex.meifa.shouye.data.MainData.intData.get(0).get_id());
        int before = post.get("share").getAsInt();
        View row = row(list, 0);
        row.findViewById(R.id.shareLayout).performClick();
        Wait.settle();
        assertEquals(before + 1, post.get("share").getAsInt());
        // The row, bound again, shows the new count.
        assertEquals(String.valueOf(before + 1), ((TextView) row(list, 0).findViewById(R.id.tvShareNumber)).getText().toString());

        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IntAgnActivity.class.getName(), open.getComponent().getClassName());
        // Opening a row passes its list position as "index".
        assertEquals(0, open.getIntExtra("index", -1));
    }
}
