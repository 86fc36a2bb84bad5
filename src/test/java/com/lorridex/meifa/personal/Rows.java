package com.lorridex.meifa.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorridex.server.Db;
import com.lorridex.test.Accounts;
import com.lorridex.test.Wait;

import java.util.ArrayList;
import java.util.List;

/** Server rows that other screens' jobs would have stored, and view helpers for the personal-centre tests. */
public final class Rows {
    private Rows() {
    }

    public static Db db() {
        return Wait.server().db;
    }

    public static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    /** Another user (not logged in). */
    public static JsonObject user(String nick) {
        JsonObject u = Accounts.create("137" + (10000000 + System.nanoTime() % 90000000), "123456");
        u.addProperty("user_nicename", nick);
        return u;
    }

    /** A post by uid as service 71's neighbours store them; model "5" is a question with a reward. */
    public static JsonObject post(String uid, String model, String content, int reward) {
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.addProperty("model_id", model);
        p.addProperty("title", content);
        p.addProperty("content", content);
        p.add("pics", new JsonArray());
        p.addProperty("video", "");
        p.addProperty("label", "1");
        p.addProperty("reward", reward);
        p.addProperty("time", Db.now());
        for (String n : new String[]{"praise", "tread", "share", "comment_count"}) {
            p.addProperty(n, 0);
        }
        synchronized (db()) {
            return db().insert("posts", p);
        }
    }

    public static JsonObject insert(String table, String... kv) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            row.addProperty(kv[i], kv[i + 1]);
        }
        row.addProperty("time", Db.now());
        synchronized (db()) {
            return db().insert(table, row);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The pages of that type in the screen, in the order they were added (Glide adds a fragment of its own). */
    public static List<View> pages(FragmentActivity a, Class<? extends Fragment> type) {
        List<View> views = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                views.add(f.getView());
            }
        }
        return views;
    }

    /** Taps the view. ButterKnife's click debouncing is a static flag that a test ending right after a tap
     *  leaves off (its re-enable runnable dies with that test's looper), so it is switched back on first. */
    public static void click(View v) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** Lays the list out on a phone-sized area and returns its row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the row view to position, as the list does when it reuses a row while scrolling. */
    public static void bind(RecyclerView list, View row, int position) {
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), position);
    }
}
