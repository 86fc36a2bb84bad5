// Stand-in for the Umeng Social SDK 6.x sign-in: getPlatformInfo completes at once with the fields the app
// reads ("uid", "name", "iconurl"); the uid is made once per platform on this device and kept.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString(platform.name(), null);
        if (uid == null) {
            uid = platform.name().toLowerCase() + "_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString(platform.name(), uid).apply();
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("name", platform.name() + "用户" + uid.substring(uid.length() - 4));
        map.put("iconurl", "");
        listener.onComplete(platform, 2, map);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
