/*
 * A base activity that adds a shared title bar. A subclass first sets its content view and then
 * calls initTitleBar, which looks the bar up by id, applies the header style and sets the title
 * text.
 */
package com.lorridex.comframwork.utill.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.view.TitleBarLayout;

public class TitlebarActivity extends AppCompatActivity {
    public TitleBarLayout mheaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initTitleBar(String titleName) {
        // This must run after setContentView. Otherwise the lookup finds no view, and the init
        // call on the next line fails on null.
        mheaderLayout = (TitleBarLayout) findViewById(R.id.common_actionbar);
        initTitleStyle();
        mheaderLayout.setDefaultTitle(titleName);
    }

    public void initState() {
        // The translucent status and navigation flags exist only from KITKAT (API 19) onward, so
        // older devices keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Subclasses can override this to pick another header style; it runs before the title is set.
     */
    public void initTitleStyle() {
        mheaderLayout.init(TitleBarLayout.HeaderStyle.DEFAULT_TITLE);
    }
}
