/*
 * Runs the main screen, which keeps four tab fragments in one container and switches among them
 * from the bottom buttons. onCreate calls initView and then initData. initData builds the fragment
 * list in tab order and puts the first fragment on screen. bottomClick turns a tapped button into
 * an index and updates the selected states, and exchangeFragment adds that fragment if it is not
 * yet added, hides the previous one and shows the new one. currentPage and lastPage hold those
 * indexes, and lastPage must name the fragment on screen so the next switch hides the right one.
 */
package com.lorridex.meifa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.crazy.fragment.CrazyFragment;
import com.lorridex.meifa.message.fragment.MessageFragment;
import com.lorridex.meifa.shopkeeper.fragment.ShopkeeperFragment;
import com.lorridex.meifa.shouye.activity.ReleaseSelectActivity;
import com.lorridex.meifa.shouye.fragment.MainFragment;
import com.solratix.framework.base.BaseFragmentActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Assigned in initData, so exchangeFragment works only after onCreate has run initData.
     */
    FragmentManager fragmentManager;
    MyApp myApp;
    /**
     * Index order matters: 0 to 3 match the currentPage values set for btn_main, btn_dis,
     * btn_crazy and btn_message in bottomClick.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    int currentPage = 0;
    /**
     * Index of the fragment now visible; it starts at 0 because initData shows fragment 0 first.
     */
    int lastPage = 0;

    private Button btn_dis;
    private Button btn_crazy;
    private Button btn_message;
    private Button btn_main;
    private MainActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity=this;
        myApp = MyApp.getInstance();
        initView();
        initData();
    }

    @Override
    public void initView() {
        btn_dis = (Button) findViewById(R.id.btn_dis);
        btn_crazy = (Button) findViewById(R.id.btn_crazy);
        btn_message = (Button) findViewById(R.id.btn_message);
        btn_main = (Button) findViewById(R.id.btn_main);
        // The main tab starts highlighted because fragment 0 is the one initData puts on screen.
        btn_main.setSelected(true);
    }

    @Override
    protected void initListener() {

    }

    public void initData() {
        fragmentList.add(new MainFragment());
        fragmentList.add(new ShopkeeperFragment());
        fragmentList.add(new CrazyFragment());
        fragmentList.add(new MessageFragment());
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tabs restored from saved state are removed, so only the fragments of this list are shown;
        // committed now, before the restored ones start loading in onStart.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.id_content) {
                transaction.remove(fragment);
            }
        }
        transaction.add(R.id.id_content, fragmentList.get(0));
        // commitNow applies the transaction at once, so fragment 0 is already added (isAdded is
        // true) before any tab can be tapped.
        transaction.commitNow();
    }

    public void bottomClick(View view) {
        // Releases every video player before the visible tab changes.
        JCVideoPlayer.releaseAllVideos();
        // A view id outside these four cases leaves currentPage as it was, so the current tab is
        // simply shown again.
        switch (view.getId()) {
            case R.id.btn_main://主页
                btn_main.setSelected(true);
                btn_dis.setSelected(false);
                btn_crazy.setSelected(false);
                btn_message.setSelected(false);
                currentPage = 0;
                break;
            case R.id.btn_dis://商家
                btn_main.setSelected(false);
                btn_dis.setSelected(true);
                btn_crazy.setSelected(false);
                btn_message.setSelected(false);
                currentPage = 1;
                break;
            case R.id.btn_crazy://疯狂群
                btn_main.setSelected(false);
                btn_dis.setSelected(false);
                btn_crazy.setSelected(true);
                btn_message.setSelected(false);
                currentPage = 2;
                break;
            case R.id.btn_message://消息
                btn_main.setSelected(false);
                btn_dis.setSelected(false);
                btn_crazy.setSelected(false);
                btn_message.setSelected(true);
                currentPage = 3;
                break;
        }
        // Example: on the main tab, tapping btn_crazy sets currentPage to 2, and
        // exchangeFragment(2) adds CrazyFragment if needed, hides fragment 0, shows fragment 2 and
        // sets lastPage to 2.
        exchangeFragment(currentPage);
    }

    public void exchangeFragment(int postion) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment is added on its first visit only; after that it stays in the container and is
        // just hidden or shown.
        if (!fragmentList.get(postion).isAdded()) {
            transaction.add(R.id.id_content, fragmentList.get(postion));
        }
        transaction.hide(fragmentList.get(lastPage));
        transaction.show(fragmentList.get(postion));

        // commit runs later, but lastPage is updated now, so the next call hides this fragment.
        transaction.commit();
        lastPage = postion;
    }

    /**
     * 添加按钮的响应
     *
     * @param view
     */
    public void onReleseClick(View view) {
        // Opens ReleaseSelectActivity with a slide-in from the bottom and a matching exit
        // animation.
        Intent intent = new Intent(activity, ReleaseSelectActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_for_bottom, R.anim.slide_out_for_ycorrent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a video is full screen, back leaves full screen, and super.onKeyDown is skipped so
        // this press does not go on to the activity's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && JCVideoPlayer.isFull) {
            JCVideoPlayer.backPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
