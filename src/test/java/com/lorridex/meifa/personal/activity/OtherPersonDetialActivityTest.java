/*
 * Tests viewing another user's profile: the name and their posts, follow and unfollow, starting a
 * chat, and adding an impression label. open passes the user id as the KEY_USER_ID extra and
 * settles, so the profile has loaded before checks. The last test makes the replies for "37" and
 * "40" fail. It then checks that the message button starts nothing and that a label can still be
 * added.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OtherPersonDetialActivityTest {

    private static OtherPersonDetialActivity open(JsonObject user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherPersonDetialActivity.class).putExtra("KEY_USER_ID", id(user));
        OtherPersonDetialActivity a = Robolectric.buildActivity(OtherPersonDetialActivity.class, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void followUnfollowAndListsOfThatUser() {
        JsonObject me = Accounts.loggedIn();
        JsonObject other = user("阿强");
        post(id(other), "2", "阿强的作品", 0);
        OtherPersonDetialActivity a = open(other);
        assertEquals("阿强", text(a, R.id.personal_center_name));
        View posts = pages(a, com.lorridex.meifa.personal.fragment.ContributeFragment.class).get(0);
        // The contributions page lists the other user's post, not the viewer's.
        assertEquals("阿强的作品", text(row((RecyclerView) posts.findViewById(R.id.listview), 0), R.id.txt_content));

        // Each tap toggles: the first adds a follows row for me and shows 已关注; the second removes
        // it and shows 关注.
        click(a.findViewById(R.id.attention));
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(a, R.id.attention));
        assertNotNull(db().find("follows", "uid", id(me)));
        click(a.findViewById(R.id.attention));
        settle();
        assertEquals("关注", text(a, R.id.attention));
        assertNull(db().find("follows", "uid", id(me)));

        click(a.findViewById(R.id.message));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the viewed user's id as "sender".
        assertEquals(id(other), chat.getStringExtra("sender"));
    }

    @Test
    public void impressionLabelShowsOnThatProfile() {
        Accounts.loggedIn();
        JsonObject other = user("小美");
        other.addProperty("sex", "2");
        OtherPersonDetialActivity a = open(other);
        // With sex "2" the sex view's background comes from sex_woman.
        assertEquals(R.mipmap.sex_woman, shadowOf(a.findViewById(R.id.personal_center_sex).getBackground()).getCreatedFromResId());
        click(a.findViewById(R.id.add_impress));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout labels = (LinearLayout) dialog.findViewById(R.id.ll_impress_list);
        // The label text is read before clicking, so it can be matched on a freshly opened profile
        // later.
        String label = text(labels.getChildAt(0), R.id.tv_lable_name);
        click(labels.getChildAt(0).findViewById(R.id.tv_lable_name));
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // After adding, the grid of labels given to this user holds exactly one entry.
        assertEquals(1, ((GridView) a.findViewById(R.id.to_he_impress)).getAdapter().getCount());

        // Reopening the profile confirms the label was saved: the first ImpressBean in the impress
        // grid has that name.
        GridView impress = (GridView) open(other).findViewById(R.id.impress);
        assertEquals(label, ((com.lorridex.meifa.personal.bean.ImpressBean) impress.getAdapter().getItem(0)).getImpress_name());
    }

    @Test
    public void messageAndLabelWorkWhenTheProfileAndGivenLabelsFailed() {
        Accounts.loggedIn();
        JsonObject other = user("小丽");
        // The two Answers are nested so both replies fail at once while the profile loads.
        Answers.with("37", p -> Reply.fail("获取失败"), () -> Answers.with("40", p -> Reply.fail("获取失败"), () -> {
            OtherPersonDetialActivity a = open(other);
            click(a.findViewById(R.id.message));
            // With the profile load failing, tapping message starts no activity.
            assertNull(shadowOf(a).getNextStartedActivity());
            click(a.findViewById(R.id.add_impress));
            LinearLayout labels = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_impress_list);
            click(labels.getChildAt(0).findViewById(R.id.tv_lable_name));
            settle();
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        }));
    }
}
