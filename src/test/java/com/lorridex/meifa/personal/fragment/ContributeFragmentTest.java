package com.lorridex.meifa.personal.fragment;

import static com.lorridex.test.Wait.settle;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.activity.PersonalCenterActivity;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class ContributeFragmentTest {

    /** The contributions tab (0) or the collections tab (1) of my own profile. */
    static View tab(JsonObject me, int index) {
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterActivity.getPersonalIntent(RuntimeEnvironment.getApplication(), id(me))).setup().get();
        settle();
        return pages(a, index == 0 ? ContributeFragment.class : CollectFragment.class).get(0);
    }

    /** Edit mode, check the first row, confirm the delete dialog. */
    static void deleteFirst(View tab) {
        click(tab.findViewById(R.id.contribute_editer));
        click(row((RecyclerView) tab.findViewById(R.id.listview), 0).findViewById(R.id.cb_check));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_delete));
        settle();
    }

    @Test
    public void praiseAndTreadCountsChange() {
        JsonObject me = Accounts.loggedIn();
        JsonObject post = post(id(me), "2", "作品", 0);
        View item = row((RecyclerView) tab(me, 0).findViewById(R.id.listview), 0);
        JsonObject other = user("别人");
        post(id(other), "2", "别人的作品", 0);
        tab(other, 0); // another user's profile, opened from mine
        click(item.findViewById(R.id.priaseLayout));
        settle();
        assertEquals("1", text(item, R.id.tvPriase));
        click(item.findViewById(R.id.postiveLayout));
        settle();
        assertEquals("1", text(item, R.id.tvPostive));
        assertEquals(1, post.get("praise").getAsInt());
    }

    @Test
    public void deleteOwnContribution() {
        JsonObject me = Accounts.loggedIn();
        JsonObject post = post(id(me), "2", "要删的作品", 0);
        deleteFirst(tab(me, 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(db().find("posts", "id", id(post)));
    }

    @Test
    public void deleteCollection() {
        JsonObject me = Accounts.loggedIn();
        insert("collections", "uid", id(me), "post_id", id(post(id(user("别人")), "3", "收藏", 0)));
        deleteFirst(tab(me, 1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(db().find("collections", "uid", id(me)));
    }
}
