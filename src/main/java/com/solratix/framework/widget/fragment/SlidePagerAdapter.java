/*
 * Supplies one ImageView per SlideInfo to a ViewPager, loading each image from its URL through the
 * shared image loader. Each page view is itself the key object that instantiateItem returns, so
 * isViewFromObject compares by equality and destroyItem removes that same view from the container.
 * Taps on a page go to the optional OnSlidePageClickListener along with the page position.
 */
package com.solratix.framework.widget.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solratix.framework.R;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends PagerAdapter {
	Context mContext;
	ImageLoader mImageLoader;
	DisplayImageOptions mOptions;
	List<SlideInfo> slideList = new ArrayList<SlideInfo>();
	boolean isFitXY = true;
	private OnSlidePageClickListener onSlidePageClickListener;

	private static final int REDIRECT_WEB = 0;
	private static final int REDIRECT_LOCAL = 1;

	public SlidePagerAdapter(Context context, List<SlideInfo> data, boolean isFitXY) {
		mContext = context;
		slideList = data;
		mImageLoader = ImageLoader.getInstance();
		// Each constructor initializes the process-wide loader singleton with default settings
		// before building its options.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		// A missing or failed URL shows the bundled icon_bg_h drawable.
		mOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_bg_h).showImageForEmptyUri(R.drawable.icon_bg_h)
				.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
		this.isFitXY = isFitXY;
	}

	public SlidePagerAdapter(Context context, List<SlideInfo> data, boolean isFitXY, OnSlidePageClickListener onSlidePageClickListener) {
		mContext = context;
		slideList = data;
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		mOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_bg_h).showImageForEmptyUri(R.drawable.icon_bg_h)
				.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
		this.isFitXY = isFitXY;
		this.onSlidePageClickListener = onSlidePageClickListener;
	}

	

	public void setOnSlidePageClickListener(OnSlidePageClickListener onSlidePageClickListener) {
		this.onSlidePageClickListener = onSlidePageClickListener;
	}

	@Override
	public int getCount() {
		return slideList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public int getItemPosition(Object object) {
		// The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
		// existing pages instead of rebuilding them.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		ImageView image = new ImageView(mContext);

		// The grey background shows behind the image while it loads, and around it when FIT_XY is
		// off.
		image.setBackgroundColor(Color.parseColor("#b3b3b3"));
		if (isFitXY) {
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		SlideInfo info = slideList.get(position);
		// The tag lets a click handler recover the SlideInfo from the view it receives.
		image.setTag(info);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (onSlidePageClickListener != null) {
					// position is the final parameter captured when this page was created.
					onSlidePageClickListener.onClick(v, position);
				}
			}
		});

		// The view is added to the container before it is returned, because the pager expects
		// instantiateItem to attach it.
		container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mImageLoader.displayImage(info.getImageUrl(), image, mOptions);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

}
