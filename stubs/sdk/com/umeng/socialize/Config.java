// Stand-in for the Umeng Social SDK 6.x: its debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
