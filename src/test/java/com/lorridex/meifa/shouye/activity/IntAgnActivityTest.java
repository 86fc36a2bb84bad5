/*
 * Opens the agency post detail screen from the static MainData.intData list, filled as a board
 * would fill it. It checks the text, comments, commenting, sharing, following and the video layout
 * against the test server. Each screen reads the post at the intent's index from that list, so the
 * list is cleared first and filled in the same order as the indexes used.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.shouye.activity.B1Posts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class IntAgnActivityTest {

    @Test
    public void agencyPostCommentsShareAndFollow() {
        // Two fresh users: the author and the viewer who logs in, so the follow is aimed at
        // someone other than the viewer.
        JsonObject author = B1Posts.user("中介老李"), me = B1Posts.user("找店铺的人");
        B1Posts.login(me);
        JsonObject post = B1Posts.post(author, "2", "旺铺转让", "", "http://pic/shop.png");
        // One stored comment, so the list starts with one row and reaches 2 after sending.
        B1Posts.comment(post, me, "多少钱");
        // The list is static and outlives earlier tests; clearing it keeps index 0 on this post.
        MainData.intData.clear();
        // bean converts the server's listing JSON for this post into an IntAgn, seen from the
        // viewer's id.
        MainData.intData.add(B1Posts.bean(post, me.get("id").getAsString(), IntAgn.class));
        IntAgnActivity a = Robolectric.buildActivity(IntAgnActivity.class, new Intent().putExtra("index", 0)).setup().get();
        Wait.settle();
        assertEquals("旺铺转让", text(a, R.id.tv_content));
        assertTrue(Wait.shown(a.findViewById(R.id.tv_content)));
        ListView list = a.findViewById(R.id.commentsList);
        assertEquals(1, list.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.etComment)).setText("面议吗");
        a.findViewById(R.id.btnSend).performClick();
        Wait.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", text(a, R.id.tvCommetNum));

        a.findViewById(R.id.shareLayout).performClick();
        Wait.settle();
        // A new post starts with no shares, so one tap shows 1.
        assertEquals("1", text(a, R.id.tvShareNumber));

        a.findViewById(R.id.tvAttention).performClick();
        Wait.settle();
        assertEquals("已关注", text(a, R.id.tvAttention));

        // A video post with no pictures, appended so it sits at index 1.
        JsonObject video = B1Posts.post(author, "2", "店铺视频", Wait.server().baseUrl() + "/files/shop.mp4");
        MainData.intData.add(B1Posts.bean(video, me.get("id").getAsString(), IntAgn.class));
        IntAgnActivity v = Robolectric.buildActivity(IntAgnActivity.class, new Intent().putExtra("index", 1)).setup().get();
        Wait.settle();
        assertTrue(Wait.shown(v.findViewById(R.id.videoView)));
    }
}
