/*
 * Test helpers that write rows straight into the in-process server's database as if other users
 * had acted, and that check what the message screens then show. Each builder fills a flat
 * JsonObject of string fields, inserts it while holding a lock on the shared Db, and returns the
 * stored row. Later builders use that row's id to link posts, comments, praises and follows. seen
 * polls the UI until a value appears, and rowOpensPost checks where a row's post block leads.
 */
package com.lorridex.meifa.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.server.Db;
import com.lorridex.test.Accounts;
import com.lorridex.test.Wait;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rows other users' actions leave in the server's shared tables (as services 5, 14, 27, 31 store them). */
final class MsgRows {
    private MsgRows() {
    }

    /** Another account (not logged in). */
    static JsonObject user() {
        // The mobile is 136 followed by eight digits from nanoTime (a remainder of 12345678 gives
        // 13612345678), so each call very likely gets a fresh number.
        return Accounts.create(String.valueOf(13600000000L + System.nanoTime() % 100000000), "123456");
    }

    static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    static JsonObject post(JsonObject author, String title) {
        return insert("posts", "uid", id(author), "model_id", "4", "title", title, "content", title, "time", Db.now());
    }

    static JsonObject comment(JsonObject post, JsonObject user, String content, String parentId) {
        // to_uid is always copied from the post's author, so every comment is addressed to the
        // post owner; callers pass an empty parentId for a plain comment and a comment id for a
        // reply.
        return insert("comments", "post_id", id(post), "uid", id(user), "content", content,
                "to_uid", post.get("uid").getAsString(), "parent_id", parentId, "time", Db.now());
    }

    static JsonObject praise(JsonObject user, JsonObject post, String commentId) {
        // Callers pass an empty commentId for a like on the post and a comment id for a like on
        // that comment, which PraiseActivityTest expects to be worded differently.
        return insert("praises", "uid", id(user), "post_id", id(post), "comment_id", commentId, "kind", "praise", "time", Db.now());
    }

    static JsonObject follow(JsonObject from, JsonObject to) {
        return insert("follows", "uid", id(from), "to_uid", id(to), "time", Db.now());
    }

    private static JsonObject insert(String table, String... kv) {
        JsonObject row = new JsonObject();
        // kv alternates name and value, so it must have an even length; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            row.addProperty(kv[i], kv[i + 1]);
        }
        Db db = Wait.server().db;
        // Inserts hold the Db's own monitor, the same lock Rows takes for its inserts.
        synchronized (db) {
            return db.insert(table, row);
        }
    }

    /** Waits (idling the main looper) until the screen shows the expected value, then asserts it. */
    static <T> void seen(T expected, Supplier<T> actual) {
        // Exceptions from the supplier, such as a missing adapter or an item read before loading
        // ends, count as not yet equal, so polling goes on.
        Wait.until(() -> {
            try {
                return expected.equals(actual.get());
            } catch (RuntimeException e) {
                return false;
            }
        });
        // Reading the value again after the wait turns a mismatch into a plain expected/actual
        // assertion failure.
        assertEquals(expected, actual.get());
    }

    /** Taps the post block of a message row and checks that the post opens (inType 2, its id). */
    static void rowOpensPost(Activity a, ListView list, int position, JsonObject post) {
        // Builds a fresh row view from the adapter with no convertView, so the check does not
        // depend on the list having been laid out.
        list.getAdapter().getView(position, null, list).findViewById(R.id.tiezi).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfficialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("inType", 0));
        assertEquals(id(post), next.getStringExtra("id"));
    }
}
