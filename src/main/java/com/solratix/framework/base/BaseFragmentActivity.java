/*
 * Supplies the same title-bar-and-content shell on a support-library FragmentActivity. onCreate
 * inflates the title layout, binds its views, starts the loading animation and makes the left
 * button act as Back. Subclasses place their layout with a two-argument setContentView overload,
 * then drive the loading and network-error overlays and the loading dialog through show/close
 * pairs. setTitleVisibility sets all four title-bar image and text views in one call, and
 * getFragmentByTag looks fragments up in the support FragmentManager. onCreate leaves initView,
 * initListener and mContext to subclasses.
 */
package com.solratix.framework.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public abstract class BaseFragmentActivity extends FragmentActivity {
	
	protected LinearLayout networkExceptionLayout;
	protected RelativeLayout loadingLayout;
	protected LinearLayout handleLayout;
	
	/**
	 * Holds the view inflated by the latest setContentView(int, ...) overload; null until one is
	 * called.
	 */
	protected View contentView;
	protected FrameLayout contentContainer;
	
	protected ImageView iv_left;
	protected ImageView iv_right;
	protected TextView tv_left;
	protected TextView tv_right;
	protected TextView tv_title;
	protected ImageView iv_title_down;
	
	protected RelativeLayout rl_title;
	
	protected LinearLayout ll_left;
	protected LinearLayout ll_right;
	
	protected AppSharedPreferencesUtil spUtil;
	
	/**
	 * Not assigned anywhere in this class, unlike spUtil, so it stays null unless a subclass sets
	 * it.
	 */
	protected Context mContext;

	/**
	 * Created by the first showLoadingDialog call and reused; closeLoadingDialog ignores it while
	 * null.
	 */
	private LoadingDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before addView, whose findViewById calls all search this title layout.
		setContentView(R.layout.title);
		spUtil = AppSharedPreferencesUtil.getInstance(this);
		AppManager.getAppManager().addActivity(this);
		// addView has to fill ll_left before addListener attaches its click listener.
		addView();
		addListener();
	}
	
	/**
	 * 动态设置标题栏的控件是否可见
	 * @param isLeftImageVisible
	 * @param isLeftTextVisible
	 * @param isRightImageVisible
	 * @param isRightTextVisible
	 */
	protected void setTitleVisibility(boolean isLeftImageVisible,boolean isLeftTextVisible,boolean isRightImageVisible,boolean isRightTextVisible) {
		// Each flag maps to one view, and false means GONE. Example: (true, false, false, true)
		// shows the left image and the right text and collapses the left text and the right image.
		if(isLeftImageVisible) {
			setLeftImageVisible();
		}else {
			setLeftImageGone();
		}
		
		if(isLeftTextVisible) {
			setLeftTextVisible();
		}else {
			setLeftTextGone();
		}
		
		if(isRightImageVisible) {
			setRightImageVisible();
		}else {
			setRightImageGone();
		}
		
		if(isRightTextVisible) {
			setRightTextVisible();
		}else {
			setRightTextGone();
		}
	}
	
	protected void setContentView(int layoutResID,String title) {
		// Valid only after super.onCreate, when contentContainer is set. A null root drops the
		// layout root's layout params, and views from earlier calls stay in the frame.
		contentView = getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(contentView);
		tv_title.setText(title);
	}
	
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
		// The loading image's background must be an AnimationDrawable, or this cast fails inside
		// onCreate.
		ImageView mImageView = (ImageView) loadingLayout.findViewById(R.id.loadingIv);
		TextView mLoadingTv = (TextView) findViewById(R.id.loadingTv);
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getBackground();
		// Posting defers the start until after onCreate, once the view is attached; started
		// directly it may not animate.
		mImageView.post(new Runnable() {
			
			@Override
			public void run() {
				mAnimation.start();
			}
		});
		mLoadingTv.setText("正在加载中。。。");
		
	}
	
	private void addListener() {
		// The whole left title-bar area triggers onBackPressed.
		ll_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	protected void showLoadingDialog() {
		try {
			if (mProgressDialog == null) {
				// Built once and not dismissed by taps outside it.
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			// Skips showing while the activity is finishing; the empty catch swallows any failure,
			// so callers never see an exception.
			if (!this.isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	protected void showLoadingDialog(String loadingMessage) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			// Unlike the BaseActivity version, the message is set even when the activity is
			// finishing and the dialog is not shown.
			mProgressDialog.setLoadingMessage(loadingMessage);
			if (!this.isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	protected void closeLoadingDialog() {
		try {
			// No-op before the first showLoadingDialog; close failures are swallowed.
			if (mProgressDialog != null) {
				mProgressDialog.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 显示加载布局
	 */
	public void showLoadingLayout() {
		// Shows view_bg with the loading layout and hides the error layout, so only one overlay is
		// visible.
		handleLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	/**
	 * 关闭加载布局
	 */
	public void closeLoadingLayout() {
		// Here closing the loading layout also hides the error layout, leaving all three hidden.
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示网络异常布局
	 */
	public void showNetworkErrorLayout() {
		// Unlike BaseActivity, view_bg stays visible behind the error layout.
		handleLayout.setVisibility(View.VISIBLE);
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
	
	
	/*************************************************************
	 * 													设置标题栏的相关操作						*
	 *************************************************************/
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
	
	protected void setLeftButtonVisible() {
		ll_left.setVisibility(View.VISIBLE);
	}
	
	protected void setRightBUttonVisible() {
		ll_right.setVisibility(View.VISIBLE);
	}
	
	protected void setRightButtonGone() {
		ll_right.setVisibility(View.GONE);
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
		tv_left.setTextColor(colorId);
	}
	
	protected void setRightImage(int resId) {
		iv_right.setImageResource(resId);
	}
	
	protected void setRightText(int resId) {
		tv_right.setText(resId);
	}
	
	/**
	 * Passed unchanged to setTextColor, which reads an ARGB color, not a resource id.
	 */
	protected void setRightTextColor(int colorId) {
		tv_right.setTextColor(colorId);
	}
	
	protected void setRightText(String text) {
		tv_right.setText(text);
	}
	
	protected void setTitleText(int resId) {
		tv_title.setText(resId);
	}
	
	protected void setTitleText(String text) {
		tv_title.setText(text);
	}
	
	protected String getTitleText() {
		// getText returns a CharSequence; toString drops any styling spans.
		return tv_title.getText().toString();
	}
	
	protected void setTitleIconVisible() {
		iv_title_down.setVisibility(View.VISIBLE);
	}
	
	protected void setTitleIconInvisible() {
		// INVISIBLE keeps the icon's space, so the title does not move.
		iv_title_down.setVisibility(View.INVISIBLE);
	}

	/**
	 * Not called by this class; subclasses must call both themselves after placing their content.
	 */
	abstract protected void initView();
	abstract protected void initListener();
	@SuppressWarnings("unchecked")
	public <T> T getFragmentByTag(String tag,Class<T> cls) {
		// Returns null when no fragment has this tag; the cast to T is not checked here, so a
		// wrong type fails where the caller uses the result.
		return (T) getSupportFragmentManager().findFragmentByTag(tag);
	}
}
