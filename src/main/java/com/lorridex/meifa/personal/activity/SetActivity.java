/*
 * Settings screen that shows the app version and the current cache size, restyles option buttons,
 * clears the cache and opens the user agreement. ButterKnife binds the view fields once the layout
 * is set and routes clicks to onClick, which dispatches on the view id. Two groups of three text
 * buttons act as single-choice selectors, while several image rows only switch to a selected icon.
 * Clearing works together with the handler field: the click shows a loading dialog and posts a
 * delayed message, and the handler then refreshes the size text and closes the dialog.
 */
package com.lorridex.meifa.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.util.CacheDataManager;

public class SetActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects all of these fields, and they stay null until that
     * call.
     */
    @BindView(R.id.versions)
    TextView versions;
    @BindView(R.id.select_img_one)
    ImageView selectImgOne;
    @BindView(R.id.small)
    TextView small;
    @BindView(R.id.mid)
    TextView mid;
    @BindView(R.id.big)
    TextView big;
    @BindView(R.id.big_img)
    TextView bigImg;
    @BindView(R.id.mid_img)
    TextView midImg;
    @BindView(R.id.no_img)
    TextView noImg;
    @BindView(R.id.gif_img)
    ImageView gifImg;
    @BindView(R.id.select_img_two)
    ImageView selectImgTwo;
    @BindView(R.id.shiping_img)
    ImageView shipingImg;
    @BindView(R.id.select_img_three)
    ImageView selectImgThree;
    @BindView(R.id.weizhi_img)
    ImageView weizhiImg;
    @BindView(R.id.clear_num)
    TextView clearNum;
    @BindView(R.id.clear)
    RelativeLayout clear;
    @BindView(R.id.help)
    RelativeLayout help;
    @BindView(R.id.agreement)
    RelativeLayout agreement;
    @BindView(R.id.go)
    ImageView go;
    // Refreshes the cache size shown after clearing and hides the loading dialog
    Handler handler = new Handler(){
        // The no-argument Handler is bound to the Looper of the thread that creates the activity,
        // which is the main thread, so it can update views directly. It ignores the message
        // contents. An exception from the size read is printed and also skips closeLoadingDialog,
        // because both calls sit in the same try block.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                clearNum.setText(CacheDataManager.getTotalCacheSize(mContext));
                closeLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is the screen title passed to the base class. Binding has to come
        // after this call, because ButterKnife looks up every @BindView id in the inflated layout.
        setContentView(R.layout.activity_set,"设置");
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        versions.setText(MyApp.version);
        // If the size lookup fails, it only prints a stack trace and leaves clearNum with its
        // layout text, and onCreate still goes on.
        try{
            clearNum.setText(CacheDataManager.getTotalCacheSize(this));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife calls this method for each view whose id is listed here. Any id without a case
     * below reaches default and does nothing.
     */
    @OnClick({2131689812, 2131689813, 2131689814, 2131689815, 2131689816, 2131689817, 2131689818, 2131689819,
            2131689820, 2131689821, 2131689822, 2131689823, 2131689824, 2131689826, 2131689827, 2131689825, 2131689828})
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.select_img_one:
                    selectImgOne.setImageResource(R.mipmap.selected_icon);
                    break;
                case R.id.select_img_two:
                    selectImgTwo.setImageResource(R.mipmap.selected_icon);
                    break;
                case R.id.select_img_three:
                    selectImgThree.setImageResource(R.mipmap.selected_icon);
                    break;
                // small, mid and big form one single-choice group. The clicked button gets white
                // text on the text color, and the other two are reset to text color on white.
                // After small and then mid are clicked, for example, only mid looks selected.
                case R.id.small:
                    small.setTextColor(getResources().getColor(R.color.white));
                    small.setBackgroundColor(getResources().getColor(R.color.text));
                    mid.setTextColor(getResources().getColor(R.color.text));
                    mid.setBackgroundColor(getResources().getColor(R.color.white));
                    big.setTextColor(getResources().getColor(R.color.text));
                    big.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case R.id.mid:
                    mid.setTextColor(getResources().getColor(R.color.white));
                    mid.setBackgroundColor(getResources().getColor(R.color.text));
                    small.setTextColor(getResources().getColor(R.color.text));
                    small.setBackgroundColor(getResources().getColor(R.color.white));
                    big.setTextColor(getResources().getColor(R.color.text));
                    big.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case R.id.big:
                    big.setTextColor(getResources().getColor(R.color.white));
                    big.setBackgroundColor(getResources().getColor(R.color.text));
                    small.setTextColor(getResources().getColor(R.color.text));
                    small.setBackgroundColor(getResources().getColor(R.color.white));
                    mid.setTextColor(getResources().getColor(R.color.text));
                    mid.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                // bigImg, midImg and noImg use the same single-choice styling and are independent
                // of the small, mid and big group.
                case R.id.big_img:
                    bigImg.setTextColor(getResources().getColor(R.color.white));
                    bigImg.setBackgroundColor(getResources().getColor(R.color.text));
                    midImg.setTextColor(getResources().getColor(R.color.text));
                    midImg.setBackgroundColor(getResources().getColor(R.color.white));
                    noImg.setTextColor(getResources().getColor(R.color.text));
                    noImg.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case R.id.mid_img:
                    midImg.setTextColor(getResources().getColor(R.color.white));
                    midImg.setBackgroundColor(getResources().getColor(R.color.text));
                    bigImg.setTextColor(getResources().getColor(R.color.text));
                    bigImg.setBackgroundColor(getResources().getColor(R.color.white));
                    noImg.setTextColor(getResources().getColor(R.color.text));
                    noImg.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case R.id.no_img:
                    noImg.setTextColor(getResources().getColor(R.color.white));
                    noImg.setBackgroundColor(getResources().getColor(R.color.text));
                    bigImg.setTextColor(getResources().getColor(R.color.text));
                    bigImg.setBackgroundColor(getResources().getColor(R.color.white));
                    midImg.setTextColor(getResources().getColor(R.color.text));
                    midImg.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case R.id.gif_img:
                    gifImg.setImageResource(R.mipmap.selected_icon);
                    break;
                case R.id.shiping_img:
                    shipingImg.setImageResource(R.mipmap.selected_icon);
                    break;
                // This row also stores true through the inherited spUtil, and no branch here
                // stores false.
                case R.id.weizhi_img:
                    weizhiImg.setImageResource(R.mipmap.selected_icon);
                    spUtil.setOpenAdd(true);
                    break;
                // The cache is cleared on the main thread before the dialog appears. The message
                // with what 0 arrives 1500 ms later, when the handler reads the new size and
                // closes the dialog, so the dialog stays up for at least that long.
                case R.id.clear:
                    CacheDataManager.clearAllCache(this);
                    showLoadingDialog("正在清除...");
                    handler.sendEmptyMessageDelayed(0,1500);
                    break;
                case R.id.agreement:
                    // Opens the agreement screen on top of this one without finishing it, so
                    // pressing back returns here.
                    startActivity(new Intent(SetActivity.this,UserAgreementActivity.class));
                    break;
                default:
                    break;
            }

    }
}
