/*
 * Gives subclass activities a shared shell. onCreate inflates the title layout, looks up its title
 * bar, content frame, loading and network-error views, and makes the left title-bar button act as
 * Back. A subclass then calls one of the two-argument setContentView overloads to place its own
 * layout in the content frame and set the title. The show/close methods switch the overlay views'
 * visibility, the loading dialog is created lazily and reused, and the small setters change single
 * title-bar views. onCreate does not call initView or initListener, so subclasses must invoke
 * them.
 */
package com.solratix.framework.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratix.framework.R;
import com.solratix.framework.db.AppSharedPreferencesUtil;
import com.solratix.framework.manager.AppManager;
import com.solratix.framework.widget.LoadingDialog;

/**
 * 第一使用该解决方案的话必须说明一下，该解决方案主要实现的是title,body的解决方案
 * 提供了网络异常，Loading界面的显示与隐藏等问题
 *
 */
public abstract class BaseActivity extends Activity {	
	
	protected LinearLayout networkExceptionLayout;
	protected RelativeLayout loadingLayout;
	protected FrameLayout contentContainer;
	/**
	 * Found by the view_bg id; in this class only showLoadingLayout makes it visible, and every
	 * other show/close method hides it.
	 */
	protected LinearLayout handleLayout;
	
	protected RelativeLayout rl_title;
	
	protected LinearLayout ll_left;
	protected LinearLayout ll_right;

	protected ImageView iv_left;
	protected ImageView iv_right;
	protected TextView tv_left;
	protected TextView tv_right;
	
	protected TextView tv_title;
	protected ImageView iv_title_down;
	
	/**
	 * Holds the view inflated by the latest setContentView(int, ...) overload; null until one of
	 * them is called.
	 */
	protected View contentView;
	
	protected AppSharedPreferencesUtil spUtil;
	
	/**
	 * Set to this activity in onCreate, so subclasses can use it as a Context once creation has
	 * run.
	 */
	protected Context mContext;

	/**
	 * Created by the first showLoadingDialog call and reused afterwards; closeLoadingDialog does
	 * nothing while it is still null.
	 */
	private LoadingDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title layout must be set before addView, because every findViewById there searches
		// it; the subclass's own layout is added inside it later.
		setContentView(R.layout.title);
		spUtil = AppSharedPreferencesUtil.getInstance(this);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		// addView must run before addListener, which attaches a click listener to ll_left and
		// would hit a null field otherwise.
		addView();
		addListener();
	}
	
	/**
	 * Must be called after super.onCreate, since contentContainer is null until addView runs.
	 * Inflating with a null root drops the layout root's own layout params, so the FrameLayout
	 * applies its defaults; views from an earlier call stay in the container.
	 */
	protected void setContentView(int layoutResID,String title) {
		contentView = getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(contentView);
		tv_title.setText(title);
	}

	/**
	 * Same as the String overload, but the title comes from a string resource id.
	 */
	protected void setContentView(int layoutResID,int titleID) {
		contentView = getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(contentView);
		tv_title.setText(titleID);
	}
	
	private void addView() {
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		contentContainer = (FrameLayout) findViewById(R.id.fl_content);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_title_down = (ImageView) findViewById(R.id.iv_title_down);
		handleLayout = (LinearLayout) findViewById(R.id.view_bg);
		networkExceptionLayout = (LinearLayout) findViewById(R.id.network_exception_layout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		// The loading image's background must be an AnimationDrawable, or the cast below throws
		// ClassCastException during onCreate.
		ImageView mImageView = (ImageView) loadingLayout.findViewById(R.id.loadingIv);
		TextView mLoadingTv = (TextView) findViewById(R.id.loadingTv);
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getBackground();
		// Starting the animation is posted so it runs after onCreate returns and the view is
		// attached; starting it directly in onCreate may leave it still.
		mImageView.post(new Runnable() {
			
			@Override
			public void run() {
				mAnimation.start();
			}
		});
		mLoadingTv.setText("正在加载中。。。");
	}
	
	private void addListener() {
		// Tapping anywhere in the left title-bar area behaves like the Back key.
		ll_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	/**
	 * 显示加载布局
	 */
	protected void showLoadingLayout() {
		// Turns view_bg and the loading layout on and hides the error layout, so the two overlays
		// never show together.
		handleLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	/**
	 * 关闭加载布局
	 */
	protected void closeLoadingLayout() {
		// Leaves networkExceptionLayout's visibility unchanged; closeNetworkErrorLayout hides all
		// three views.
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示网络异常布局
	 */
	public void showNetworkErrorLayout() {
		// In this class view_bg is hidden while the error layout is shown.
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 关闭网络异常布局
	 */
	public void closeNetworkErrorLayout() {
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.GONE);
	}

	protected void showLoadingDialog() {
		try {
			// Built once; setCanceledOnTouchOutside(false) keeps a tap outside from dismissing it.
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			// Showing is skipped once the activity is finishing; any exception from creating or
			// showing is swallowed, so the call never throws.
			if (!this.isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	protected void showLoadingDialog(String msg) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			// The message is applied only when the dialog is about to be shown; while finishing,
			// neither happens.
			if (!this.isFinishing()) {
				mProgressDialog.setLoadingMessage(msg);
				mProgressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	protected void closeLoadingDialog() {
		try {
			// Does nothing if no dialog was ever created; exceptions from close are swallowed.
			if (mProgressDialog != null) {
				mProgressDialog.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each visibility setter below changes one title-bar view; GONE also frees the space that view
	 * took in the layout.
	 */
	protected void setLeftTextVisible() {
		tv_left.setVisibility(View.VISIBLE);
	}
	
	protected void setLeftTextGone() {
		tv_left.setVisibility(View.GONE);
	}
	
	protected void setLeftImageVisible() {
		iv_left.setVisibility(View.VISIBLE);
	}
	
	protected void setLeftImageGone(){
		iv_left.setVisibility(View.GONE);
	}
	
	protected void setRightTextVisible() {
		tv_right.setVisibility(View.VISIBLE);
	}
	
	protected void setRightTextGone() {
		tv_right.setVisibility(View.GONE);
	}
	
	protected void setRightImageVisible() {
		iv_right.setVisibility(View.VISIBLE);
	}
	
	protected void setRightImageGone(){
		iv_right.setVisibility(View.GONE);
	}
	
	protected void setTitleLayoutVisible() {
		rl_title.setVisibility(View.VISIBLE);
	}
	
	protected void setTitleLayoutGone() {
		rl_title.setVisibility(View.GONE);
	}
	
	
	protected void setLeftButtonGone() {
		ll_left.setVisibility(View.GONE);
	}
	
	protected void setRightButtonGone(){
		ll_right.setVisibility(View.GONE);
	}
	
	protected void setLeftButtonVisible() {
		ll_left.setVisibility(View.VISIBLE);
	}
	
	protected void setRightBUttonVisible() {
		ll_right.setVisibility(View.VISIBLE);
	}
	
	protected void setLeftImage(int resId) {
		iv_left.setImageResource(resId);
	}
	
	protected void setLeftText(int resId) {
		tv_left.setText(resId);
	}
	
	protected void setLeftText(String text) {
		tv_left.setText(text);
	}
	
	protected void setLeftTextColor(int colorId) {
		// The value goes straight to TextView.setTextColor, which reads it as an ARGB color, so a
		// color resource id must be resolved first.
		tv_left.setTextColor(colorId);
	}
	
	protected void setRightImage(int resId) {
		iv_right.setImageResource(resId);
	}
	
	protected void setRightText(int resId) {
		tv_right.setText(resId);
	}
	
	protected void setRightText(String text) {
		tv_right.setText(text);
	}
	
	protected void setRightTextColor(int colorId) {
		tv_right.setTextColor(colorId);
	}
	
	protected void setTitleText(int resId) {
		tv_title.setText(resId);
	}
	
	protected void setTitleText(String text) {
		tv_title.setText(text);
	}
	
	protected void setTitleIconVisible() {
		iv_title_down.setVisibility(View.VISIBLE);
	}
	
	protected void setTitleIconInvisible() {
		// Uses INVISIBLE rather than GONE, so the icon keeps its space and the title does not
		// shift.
		iv_title_down.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Not called by this class; a subclass must call both itself, after its setContentView
	 * overload if they look up content views.
	 */
	abstract protected void initView();
	abstract protected void initListener();
}
