/*
 * Shared static helpers for the fragment tests. start builds MainActivity and settles it, home and
 * board find the home fragment and its board pages, and list and row force a fixed layout so that
 * RecyclerView rows exist and can be read. dragToEnd imitates a user's drag past the last row.
 * newest and post read and write the test server's posts table directly, so tests can seed posts
 * and compute what a board should show.
 */
package com.lorridex.meifa.shouye.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorridex.meifa.MainActivity;
import com.lorridex.meifa.R;
import com.lorridex.server.Db;
import com.lorridex.test.Wait;

import org.robolectric.Robolectric;

/** Test helpers of the home boards: the app's main screen, its board pages, rows as a user sees them. */
public final class Boards {
    private Boards() {
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles so that the boards' first replies have arrived before a test reads any rows.
        Wait.settle();
        return main;
    }

    static MainFragment home(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    /** The board page of a model ("4", "3", "5", "1", "12"). */
    static OfficialFragment board(MainActivity main, String model) {
        // Only the board pages the home fragment has already created are searched; if no page with
        // that model exists yet, the lookup fails with an AssertionError.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof OfficialFragment && model.equals(((OfficialFragment) f).modelId)) {
                return (OfficialFragment) f;
            }
        }
        throw new AssertionError("no board " + model);
    }

    static RecyclerView list(Fragment page) {
        return list(page.getView());
    }

    static RecyclerView list(View page) {
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.mRecyclerView);
        // Under Robolectric the list has no size until it is measured and laid out; an exact 1000
        // by 2000 layout makes it bind rows, and tests rely on rows being 1000 wide.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Scrolls and then lays out again so that the holder for this position is bound; without
        // the new layout, findViewHolderForAdapterPosition can return null and reading itemView
        // would throw.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and drags a little further, as a user reaching the end of the list. */
    public static void dragToEnd(RecyclerView rv) {
        row(rv, rv.getAdapter().getItemCount() - 1);
        // Every event shares down time t. Five moves, 10 seconds apart, lift the finger by 100
        // each, from y 1500 to 1000, and the up event ends at y 1000. This upward drag pulls the
        // list past its end.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int i = 1; i <= 5; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10000, MotionEvent.ACTION_MOVE, 500, 1500 - i * 100, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 70000, MotionEvent.ACTION_UP, 500, 1000, 0));
        Wait.settle();
    }

    /** The content of the newest stored post that matches. */
    static String newest(java.util.function.Predicate<JsonObject> match) {
        JsonObject best = null;
        for (JsonObject p : Wait.server().db.table("posts")) {
            // Ids are compared as numbers, so id "10" beats "9", which a string comparison would
            // not do.
            if (match.test(p) && (best == null || Long.parseLong(Db.str(p, "id")) > Long.parseLong(Db.str(best, "id")))) {
                best = p;
            }
        }
        return Db.str(best, "content");
    }

    /** A post as the publishing service stores it. */
    static JsonObject post(String uid, String model, String content) {
        // Every field of a stored post is filled with an empty string or 0, so readers of the row
        // find each field present.
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.addProperty("model_id", model);
        p.addProperty("title", "");
        p.addProperty("content", content);
        p.add("pics", new JsonArray());
        for (String n : new String[]{"video", "thumb", "label", "province", "city", "agency_type", "slide_id"}) {
            p.addProperty(n, "");
        }
        for (String n : new String[]{"reward", "praise", "tread", "share", "comment_count"}) {
            p.addProperty(n, 0);
        }
        p.addProperty("time", Db.now());
        Db db = Wait.server().db;
        // The insert holds the Db's monitor, so it does not interleave with other code that
        // synchronizes on the same Db.
        synchronized (db) {
            // The returned object is the stored row itself: tests read counters such as praise and
            // share from it after the app has updated them.
            return db.insert("posts", p);
        }
    }
}
