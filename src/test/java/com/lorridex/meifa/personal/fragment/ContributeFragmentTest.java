/*
 * Tests the contributions and collections tabs on the user's own profile: praise and tread counts,
 * deleting rows in edit mode, reused rows keeping each position's picture and check state, and
 * loading the next page while editing. tab opens a new PersonalCenterActivity for a user and
 * returns the first page of the chosen fragment. deleteFirst enters edit mode and removes the top
 * row the given number of times. Several tests open a second profile while the first stays on
 * screen, and the first must keep working.
 */
package com.lorridex.meifa.personal.fragment;

import static com.lorridex.test.Wait.settle;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.activity.PersonalCenterActivity;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ContributeFragmentTest {

    /** The contributions tab (0) or the collections tab (1) of my own profile. */
    static View tab(JsonObject me, int index) {
        // Each call builds a fresh activity, so calling it for another user leaves the earlier
        // screen open beside it.
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterActivity.getPersonalIntent(RuntimeEnvironment.getApplication(), id(me))).setup().get();
        settle();
        return pages(a, index == 0 ? ContributeFragment.class : CollectFragment.class).get(0);
    }

    /** Edit mode, then that many times: check the first row, confirm the delete dialog. */
    static void deleteFirst(View tab, int times) {
        // Edit mode is switched on once and stays on for every pass of the loop.
        click(tab.findViewById(R.id.contribute_editer));
        for (int i = 0; i < times; i++) {
            // Checking the top row's box raises the delete dialog; confirming it and settling
            // reloads the list, so the next pass finds the next row at position 0.
            click(row((RecyclerView) tab.findViewById(R.id.listview), 0).findViewById(R.id.cb_check));
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(R.id.tv_delete));
            settle();
        }
    }

    @Test
    public void praiseAndTreadCountsChange() {
        JsonObject me = Accounts.loggedIn();
        post(id(me), "2", "旧作品", 0);
        JsonObject post = post(id(me), "2", "作品", 0);
        // The post inserted last is expected at row 0; its stored praise count is checked later.
        RecyclerView list = (RecyclerView) tab(me, 0).findViewById(R.id.listview);
        View item = row(list, 0);
        JsonObject other = user("别人");
        post(id(other), "2", "别人的作品", 0);
        // Opened after mine, this second screen must not redirect taps on my row.
        tab(other, 0); // another user's profile, opened from mine
        click(item.findViewById(R.id.priaseLayout));
        settle();
        assertEquals("1", text(item, R.id.tvPriase));
        click(item.findViewById(R.id.postiveLayout));
        settle();
        assertEquals("1", text(item, R.id.tvPostive));
        // Praise is stored on the post itself, so the server row moved from 0 to 1.
        assertEquals(1, post.get("praise").getAsInt());
        // Binding the same view to position 1, the older untouched post, checks which drawables a
        // reused row shows for a post with no praise or tread from this tap.
        bind(list, item, 1);
        assertEquals(R.mipmap.priase, shadowOf(((ImageView) item.findViewById(R.id.imgPriase)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.postive, shadowOf(((ImageView) item.findViewById(R.id.imgPostive)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteOwnContribution() {
        JsonObject me = Accounts.loggedIn();
        JsonObject kept = post(id(me), "2", "留下的作品", 0);
        JsonObject post = post(id(me), "2", "要删的作品", 0);
        post(id(me), "2", "先删的作品", 0);
        // The last-inserted post is at the top, so two deletions remove 先删的作品 and then 要删的作品,
        // leaving 留下的作品.
        deleteFirst(tab(me, 0), 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(db().find("posts", "id", id(post)));
        assertNotNull(db().find("posts", "id", id(kept)));
    }

    @Test
    public void deleteCollection() {
        JsonObject me = Accounts.loggedIn();
        JsonObject kept = insert("collections", "uid", id(me), "post_id", id(post(id(user("别人")), "3", "收藏", 0)));
        insert("collections", "uid", id(me), "post_id", id(post(id(user("别人")), "3", "收藏", 0)));
        insert("collections", "uid", id(me), "post_id", id(post(id(user("别人")), "3", "收藏", 0)));
        // Of three collections, the two inserted last are deleted, so only the first, kept,
        // remains for me.
        deleteFirst(tab(me, 1), 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(kept), db().where("collections", "uid", id(me)));
    }

    @Test
    public void reusedRowsShowTheirOwnPictureAndCheck() {
        JsonObject me = Accounts.loggedIn();
        JsonObject text = post(id(me), "2", "文字", 0), pic = post(id(me), "2", "单图", 0);
        // Only this post gets a picture URL, so the two rows differ in whether a picture shows.
        pic.getAsJsonArray("pics").add(Wait.server().baseUrl() + "/none.jpg");
        insert("collections", "uid", id(me), "post_id", id(text));
        insert("collections", "uid", id(me), "post_id", id(pic));
        // The same checks run on the contributions tab and on the collections tab.
        for (int index = 0; index < 2; index++) {
            View tab = tab(me, index);
            RecyclerView list = (RecyclerView) tab.findViewById(R.id.listview);
            click(tab.findViewById(R.id.contribute_editer));
            // Row 1 is the text-only post and row 0 is the picture post.
            View textRow = row(list, 1);
            CheckBox check = (CheckBox) textRow.findViewById(R.id.cb_check);
            click(check);
            // Cancelling the dialog leaves the box checked, as the rebind back to position 1
            // confirms.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
            // Rebinding the text row's view to position 0 must show the picture and an unchecked
            // box rather than keep row 1's state.
            bind(list, textRow, 0);
            assertEquals(View.VISIBLE, textRow.findViewById(R.id.content_img).getVisibility());
            assertFalse(check.isChecked());
            bind(list, textRow, 1);
            assertTrue(check.isChecked());
            click(tab.findViewById(R.id.contribute_editer));
            // Leaving and re-entering edit mode clears every check.
            click(tab.findViewById(R.id.contribute_editer));
            assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_check)).isChecked());
        }
    }

    @Test
    public void editModeLoadsMoreAndKeepsRowsAfterAnotherProfileCloses() {
        JsonObject me = Accounts.loggedIn();
        JsonObject other = user("别人");
        // Six posts by me, each collected by me, fill both tabs with the same six rows; the other
        // user gets one row of each kind.
        for (int i = 0; i < 6; i++) {
            insert("collections", "uid", id(me), "post_id", id(post(id(me), "2", "作品" + i, 0)));
        }
        insert("collections", "uid", id(other), "post_id", id(post(id(other), "2", "别人的作品", 0)));
        for (int index = 0; index < 2; index++) {
            View tab = tab(me, index);
            RecyclerView list = (RecyclerView) tab.findViewById(R.id.listview);
            click(tab.findViewById(R.id.contribute_editer));
            row(list, 0);
            ActivityController<PersonalCenterActivity> c = Robolectric.buildActivity(PersonalCenterActivity.class,
                    PersonalCenterActivity.getPersonalIntent(RuntimeEnvironment.getApplication(), id(other))).setup();
            settle();
            row((RecyclerView) pages(c.get(), index == 0 ? ContributeFragment.class : CollectFragment.class).get(0).findViewById(R.id.listview), 0);
            // The other profile is torn down while mine is still in edit mode.
            c.pause().stop().destroy();
            // a short screen dragged to its end loads the next page
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            // A 480x200 list scrolled by 100000 pixels is pushed to its very end.
            list.layout(0, 0, 480, 200);
            list.scrollBy(0, 100000);
            settle();
            // Row 5 holding 作品0, the first post inserted, shows that all six rows are there after
            // the load and that the other screen's closing did not clear them.
            assertEquals("作品0", text(row(list, 5), R.id.txt_content));
        }
    }
}
