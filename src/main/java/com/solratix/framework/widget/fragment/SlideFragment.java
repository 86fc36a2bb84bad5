/*
 * Shows SlideInfo images in a ViewPager with a circle indicator and advances one page every four
 * seconds, wrapping back to the first. initDate and setWidthAndHeight only store values and must
 * come before onCreateView. onCreateView builds the adapter, resizes the container when needed and
 * starts the timer. A Timer thread posts an empty message on each tick to the handler, which moves
 * the pager on the handler's thread. onDestroyView cancels the timer.
 */
package com.solratix.framework.widget.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solratix.framework.R;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SlideFragment extends BaseFragment {

	private RelativeLayout rl_viewpager_container;
	private static final int POLLING_INTERVAL = 4000;
	private ViewPager viewPager;
	private CirclePageIndicator pager_indicator;
	private SlidePagerAdapter slidePagerAdapter;
	private OnSlidePageClickListener onSlidePageClickListener;
	private List<SlideInfo> slideList = new ArrayList<SlideInfo>();
	/**
	 * The pair (-1, 200) is the default; onCreateView resizes the container only when either value
	 * differs from it.
	 */
	private int widthDP = -1;
	private int heightDP = 200;
	private boolean isFitXY = true;

	private Timer mTimer;
	private TimerTask mTask;

	public void initDate(List<SlideInfo> slideList, boolean isFitXY, OnSlidePageClickListener onSlidePageClickListener) {
		this.slideList = slideList;
		this.isFitXY = isFitXY;
		this.onSlidePageClickListener = onSlidePageClickListener;
	}

	public SlideFragment() {
		super();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_slide, container, false);
		initView(view);

		if (widthDP != -1 || heightDP != 200) {
			setLayoutParams();
		}

		initListener();

		initTimer();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private void initView(View view) {
		rl_viewpager_container = (RelativeLayout) view.findViewById(R.id.rl_viewpager_container);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		pager_indicator = (CirclePageIndicator) view.findViewById(R.id.pager_indicator);
		// The adapter captures slideList and isFitXY now, so initDate calls after this point do
		// not change the pages shown.
		slidePagerAdapter = new SlidePagerAdapter(getActivity(), slideList, isFitXY);
		if (onSlidePageClickListener != null) {
			slidePagerAdapter.setOnSlidePageClickListener(onSlidePageClickListener);

		}

		viewPager.setAdapter(slidePagerAdapter);
		pager_indicator.setViewPager(viewPager);
	}

	private void initListener() {

	}

	private void initTimer() {
		// Cancelling any earlier timer first keeps a recreated view from running two schedules at
		// once.
		destroyTimer();

		mTimer = new Timer();

		mTask = new TimerTask() {

			public void run() {

				// The TimerTask runs on the timer thread, so the page change is handed to the
				// handler instead of touching the pager here.
				handler.obtainMessage().sendToTarget();

			}
		};

		// The first tick comes after 4000 ms, then one every 4000 ms.
		mTimer.schedule(mTask, POLLING_INTERVAL, POLLING_INTERVAL);
	}

	/**
	 * Created when the fragment is constructed, so messages are handled on that thread's looper.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			slidePagerAdapter.notifyDataSetChanged();
			int currentPage = pager_indicator.getmCurrentPage();

			// With 3 slides the indicator reads 0, 1, 2 and the pager moves to 1, 2, then back to
			// 0; a page equal to the list size steps back one instead.
			if (currentPage == slideList.size() - 1) {
				viewPager.setCurrentItem(0);
			} else if (currentPage == slideList.size()) {
				viewPager.setCurrentItem(currentPage - 1);
			} else {
				viewPager.setCurrentItem(currentPage + 1);
			}

		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		destroyTimer();
	}

	private void destroyTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
	}

	public void setWidthAndHeight(int widthDP, int heightDP) {
		this.widthDP = widthDP;
		this.heightDP = heightDP;
	}

	/**
	 * Positive values are assigned to the LayoutParams as given. -2 means WRAP_CONTENT on either
	 * side, and -1 means MATCH_PARENT for height but leaves the width as laid out.
	 */
	private void setLayoutParams() {
		ViewGroup.LayoutParams lp = rl_viewpager_container.getLayoutParams();
		if (widthDP > 0) {
			lp.width = widthDP;
			rl_viewpager_container.setLayoutParams(lp);
		} else if (widthDP < 0) {
			if (widthDP == -1) {

			} else if (widthDP == -2) {
				lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				rl_viewpager_container.setLayoutParams(lp);
			}
		}

		if (heightDP > 0) {
			lp.height = heightDP;
			rl_viewpager_container.setLayoutParams(lp);
		} else if (heightDP < 0) {
			if (heightDP == -1) {
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				rl_viewpager_container.setLayoutParams(lp);
			} else if (heightDP == -2) {
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				rl_viewpager_container.setLayoutParams(lp);
			}
		}
	}

}
