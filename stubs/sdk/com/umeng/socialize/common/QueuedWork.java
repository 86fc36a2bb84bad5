// Stand-in for the Umeng Social SDK 6.x: its thread-pool switch.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
