// Part of the replacement of the app's backend server (stubs/, not the real server): its reply envelope.
package com.lorridex.server;

/** The reply envelope every caller reads as Respones<T>: error 0 is success, msg is shown to the user. */
public class Reply {
    public final int error;
    public final String msg;
    public final Object data;

    private Reply(int error, String msg, Object data) {
        this.error = error;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(0, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(1, msg, null);
    }
}
