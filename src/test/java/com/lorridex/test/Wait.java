package com.lorridex.test;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.server.ReplacementServer;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** HttpCommon answers on the main looper from OkHttp's threads: these idle the looper while the replies come. */
public final class Wait {
    private Wait() {
    }

    /** Idles the main looper until every request to the replacement server is answered and delivered. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        } while (!(calls() == 0 && server().quiet() && shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls that HttpCommon has enqueued and whose callback has not yet been handed to the main looper. */
    private static int calls() {
        try {
            Field field = HttpCommon.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpCommon.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (at most 15 s). */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    /** Whether the laid-out view shows on the screen: some of it lies inside its window and every parent. */
    public static boolean shown(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    public static ReplacementServer server() {
        try {
            return ReplacementServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
