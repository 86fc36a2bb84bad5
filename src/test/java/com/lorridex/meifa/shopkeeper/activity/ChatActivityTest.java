/*
 * Exercises ChatActivity against the test server: loading the first page of messages, sending one
 * through the dialog, and paging when an answer is empty or fails. Two tests swap the "21" answer
 * for a handler that records each requested pageNum, so the paging order can be checked.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.ServiceMsgBean;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ChatActivityTest {
    private JsonObject me;

    @Test
    public void customerServiceChat() {
        me = Accounts.loggedIn();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        Wait.settle();
        ListView list = activity.findViewById(R.id.msg);
        // The seeded conversation holds two messages, and the first comes from the service side.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("客服", ((ServiceMsgBean) list.getAdapter().getItem(0)).getSender());

        activity.findViewById(R.id.chat).performClick();
        Wait.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only toasts and sends nothing.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("请输入你的撩语", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.content_ed)).setText("请问染发膏有货吗？");
        // Sending stores one shop_chats row for the user. It also appends the message locally as
        // the third item, signed with the user's mobile.
        dialog.findViewById(R.id.sure).performClick();
        Wait.settle();
        assertEquals(1, Wait.server().db.where("shop_chats", "uid", me.get("id").getAsString()).size());
        assertEquals(3, list.getAdapter().getCount());
        ServiceMsgBean sent = (ServiceMsgBean) list.getAdapter().getItem(2);
        assertEquals("请问染发膏有货吗？", sent.getContent());
        assertEquals(me.get("mobile").getAsString(), sent.getSender());
    }

    @Test
    public void noMessagesAsksOnceAndPullingDownEnds() {
        me = Accounts.loggedIn();
        List<String> pages = new ArrayList<>();
        // Every "21" request is recorded and answered with a failure, so the screen opens with no
        // messages.
        Answers.with("21", p -> {
            pages.add(p.get("pageNum").getAsString());
            return Reply.fail("没有数据");
        }, () -> {
            ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
            Wait.settle();
            // Opening asks for page 1 only once.
            assertEquals("[1]", pages.toString());
            PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
            // Pulling down on the empty chat finishes at once, and the header, child 0, is hidden
            // again.
            refresh.autoRefresh();
            assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
        });
    }

    @Test
    public void failedOlderPageIsAskedAgain() {
        me = Accounts.loggedIn();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        Wait.settle();
        PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        List<String> pages = new ArrayList<>();
        // From here each older-page request is recorded and answered by BROKEN.
        Answers.with("21", p -> {
            pages.add(p.get("pageNum").getAsString());
            return Answers.BROKEN.handle(p);
        }, () -> {
            refresh.autoRefresh();
            Wait.settle();
            // The header is hidden after the failed pull, so the second pull can start.
            assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
            refresh.autoRefresh();
            Wait.settle();
        });
        // Both pulls asked for page 2. A failed page does not advance the page number, so the same
        // page is asked for again.
        assertEquals("[2, 2]", pages.toString());
    }
}
