package com.solratix.framework.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开的 Activity 列表（弱引用，已销毁的自动移除）
 */
public class AppManager {
    private static AppManager instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    /** 关闭全部 Activity */
    public void finishAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
