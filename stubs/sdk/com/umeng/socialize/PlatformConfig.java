// Stand-in for the Umeng Social SDK 6.x: keeps the platform keys the app registers (nothing uses them).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        keys.put("WEIXIN", new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        keys.put("QQ", new String[]{id, key});
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        keys.put("SINA", new String[]{key, secret, redirectUrl});
    }
}
