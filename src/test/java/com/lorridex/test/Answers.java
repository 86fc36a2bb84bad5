package com.lorridex.test;

import com.lorridex.server.ReplacementServer;
import com.lorridex.server.Reply;

import java.lang.reflect.Field;
import java.util.Map;

/** Has the replacement server answer one service another way while a test runs a few steps. */
public final class Answers {
    /** A reply the app cannot read: HttpCommon hands it to onError, as it does a failed connection. */
    public static final ReplacementServer.Service BROKEN = p -> Reply.ok("", "");

    private Answers() {
    }

    /** Runs steps while service code answers with answer, then gives the service back to the server. */
    @SuppressWarnings("unchecked")
    public static void with(String code, ReplacementServer.Service answer, Runnable steps) {
        ReplacementServer.Service own;
        try {
            Field field = ReplacementServer.class.getDeclaredField("services");
            field.setAccessible(true);
            own = ((Map<String, ReplacementServer.Service>) field.get(Wait.server())).get(code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Wait.server().on(code, answer);
        try {
            steps.run();
        } finally {
            Wait.server().on(code, own);
        }
    }
}
