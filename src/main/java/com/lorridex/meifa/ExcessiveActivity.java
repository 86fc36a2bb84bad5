/*
 * Shows a transition screen and has the application reload its saved login data. After a fixed
 * delay it opens MainActivity and closes itself.
 */
package com.lorridex.meifa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorridex.meifa.application.MyApp;

/**
 * 启动过渡页：重新读取保存的登录信息，片刻后进入主页
 */
public class ExcessiveActivity extends Activity {
    /**
     * The Handler and Runnable are fields so that onDestroy can cancel the same pending callback
     * that onCreate posted.
     */
    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(ExcessiveActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excessive);
        MyApp.getInstance().initShaperfenceDate();
        // The reload call returns before the 1500 ms timer is posted, so the main screen opens
        // only after it has finished.
        handler.postDelayed(toMain, 1500);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback keeps a destroyed activity from still launching MainActivity. For
        // example, leaving with Back within 1.5 s would otherwise open the main screen anyway.
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
