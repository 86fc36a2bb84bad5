/*
 * Drives a private chat from both ends. The logged-in user sends a message from ChatActivity and
 * the test checks both the screen and the chats table. The test then logs in as the other account
 * and checks three things: its InteractionActivity lists the conversation, a tap opens
 * ChatActivity addressed back to the sender, and the message shows there. The login switch sits
 * between the two halves, so every activity built after it sees the other account.
 */
package com.lorridex.meifa.message.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.InteractionChatBean;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InteractionActivityTest {

    @Test
    public void messageSentInChatShowsAfterReloadAndTheOtherUserSeesIt() {
        JsonObject other = MsgRows.user();
        JsonObject me = Accounts.loggedIn();
        // The intent names the partner by nickname as title and by id as sender. The interaction
        // list is later expected to build the same pair for the reverse direction.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("from", 1)
                .putExtra("title", other.get("user_nicename").getAsString()).putExtra("sender", MsgRows.id(other))).setup().get();
        // Lets the work queued during setup run before the chat button is tapped and the input
        // dialog is read.
        Wait.settle();
        chat.findViewById(R.id.chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_ed)).setText("明天有空做头发吗？");
        dialog.findViewById(R.id.sure).performClick();
        ListView msgs = chat.findViewById(R.id.msg);
        seen(1, () -> msgs.getAdapter().getCount());
        // Checks the server side as well as the screen: exactly one chats row addressed to the
        // other user.
        assertEquals(1, Wait.server().db.where("chats", "to_uid", MsgRows.id(other)).size());
        assertEquals("明天有空做头发吗？", ((InteractionChatBean) msgs.getAdapter().getItem(0)).getContent());

        Accounts.login(other);
        InteractionActivity a = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list);
        seen(1, () -> list.getAdapter().getCount());
        // Tapping the single conversation row must start ChatActivity with the first user's
        // nickname as title and id as sender.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(me.get("user_nicename").getAsString(), open.getStringExtra("title"));
        assertEquals(MsgRows.id(me), open.getStringExtra("sender"));

        ChatActivity otherChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView received = otherChat.findViewById(R.id.msg);
        seen("明天有空做头发吗？", () -> ((InteractionChatBean) received.getAdapter().getItem(0)).getContent());
        // The title bar is expected to show the partner's mobile number, not the nickname passed
        // in the title extra.
        assertEquals("与" + me.get("mobile").getAsString() + "聊天中",
                ((TextView) otherChat.findViewById(com.solratix.framework.R.id.tv_title)).getText().toString());
    }
}
