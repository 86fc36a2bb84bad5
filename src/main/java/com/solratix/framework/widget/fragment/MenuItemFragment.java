/*
 * Shows a list of MenuItem entries as a grid of icon-and-label cells and passes taps to an
 * optional listener. The grid setters and setDataList only store values; onCreateView reads them
 * when it inflates the layout, configures the GridView, builds the image options and attaches
 * MenuItemAdapter, so they must be called before the view exists. Per-cell padding, image size and
 * text size are read again on each bind. A cell shows either a bundled drawable or an image loaded
 * from its picture URL.
 */
package com.solratix.framework.widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solratix.framework.R;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFragment extends BaseFragment {

	/**
	 * Column count for the grid; it is 4 unless setNumColumn is called before the view is created.
	 */
	private int numColumn = 4;

	private int gvPaddingLeft, gvPaddingTop, gvPaddingRight, gvPaddingBottom;
	private int ivPaddingLeft, ivPaddingTop, ivPaddingRight, ivPaddingBottom;
	private int textSize;
	private int width, heigh;
	private int horizontalSpacing;
	private int verticalSpacing;

	/**
	 * The adapter keeps this same list reference, so replacing the field through setDataList after
	 * onCreateView does not reach the grid.
	 */
	private List<MenuItem> list = new ArrayList<MenuItem>();

	private GridView gridView;
	private MenuItemAdapter adapter;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	/**
	 * Stays null until setImageSize is called; while it is null, getView leaves each image view
	 * with the layout params from its inflated layout.
	 */
	private LinearLayout.LayoutParams imageLp;
	private OnMenuItemClickListener onMenuItemClickListener;

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public interface OnMenuItemClickListener {

		void onMenuItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public void setDataList(List<MenuItem> list) {
		this.list = list;
	}

	public MenuItemFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_menu_item, null);

		initView(view);

		mImageLoader = ImageLoader.getInstance();
		// A missing or failed URL falls back to the bundled function icon, and images are cached
		// in memory and on disk with EXACTLY scaling.
		mOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_function).showImageForEmptyUri(R.drawable.icon_function)
				.cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();

		// initView must run first, because the adapter and listener are attached to the GridView
		// it finds.
		initAdapter();
		initListener();

		return view;
	}

	private void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_menu);
		gridView.setNumColumns(numColumn);
		gridView.setPadding(gvPaddingLeft, gvPaddingTop, gvPaddingRight, gvPaddingBottom);
		gridView.setHorizontalSpacing(horizontalSpacing);
		gridView.setVerticalSpacing(verticalSpacing);

	}

	private void initAdapter() {
		adapter = new MenuItemAdapter(mContext, list);
		gridView.setAdapter(adapter);
	}

	private void initListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are dropped when no listener is set; the listener gets the raw grid
				// arguments, so position indexes the data list.
				if (MenuItemFragment.this.onMenuItemClickListener != null) {
					MenuItemFragment.this.onMenuItemClickListener.onMenuItemClick(parent, view, position, id);

				}
			}
		});

	}

	/**
	 * Binds each MenuItem to an icon-and-label cell and reuses recycled cells through a ViewHolder
	 * kept in the view's tag.
	 */
	class MenuItemAdapter extends BaseAdapter {

		Context context;
		List<MenuItem> list;

		public MenuItemAdapter(Context context, List<MenuItem> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, so the id passed to the click listener equals
			// the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuItem item = list.get(position);
			ViewHolder holder;
			// Only a new cell is inflated and searched for its children; a recycled one gets back
			// the holder saved in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, null);
				holder = new ViewHolder();
				holder.iv_menuType = (ImageView) convertView.findViewById(R.id.iv_menuType);
				holder.tv_menuType = (TextView) convertView.findViewById(R.id.tv_menuType);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A non-zero resource id wins over the URL: an item with both an id and a pic shows
			// the bundled drawable and never starts a load.
			if (item.getMenuImageResId() != 0) {
				holder.iv_menuType.setImageResource(item.getMenuImageResId());
			} else {
				if (!TextUtil.isEmpty(item.getPic())) {
					mImageLoader.displayImage(item.getPic(), holder.iv_menuType, mOptions);
				}
			}

			holder.tv_menuType.setText(item.getName());
			// GONE rather than INVISIBLE, so a hidden label takes no space in the cell.
			if (item.isShowMenuName()) {
				holder.tv_menuType.setVisibility(View.VISIBLE);
			} else {
				holder.tv_menuType.setVisibility(View.GONE);
			}

			// Padding, image size and text size are reapplied on every bind, so recycled cells
			// pick up the fragment's current values.
			holder.iv_menuType.setPadding(ivPaddingLeft, ivPaddingTop, ivPaddingRight, ivPaddingBottom);
			if (imageLp != null) {
				holder.iv_menuType.setLayoutParams(imageLp);
			}
			holder.tv_menuType.setTextSize(textSize);
			return convertView;
		}


	}

	static class ViewHolder {

		ImageView iv_menuType;
		TextView tv_menuType;
	}

	public void setNumColumn(int numColumn) {
		this.numColumn = numColumn;
	}

	public void setGridViewPadding(int gvPaddingLeft, int gvPaddingTop, int gvPaddingRight, int gvPaddingBottom) {
		this.gvPaddingLeft = gvPaddingLeft;
		this.gvPaddingTop = gvPaddingTop;
		this.gvPaddingRight = gvPaddingRight;
		this.gvPaddingBottom = gvPaddingBottom;
	}

	public void setImageViewPadding(int ivPaddingLeft, int ivPaddingTop, int ivPaddingRight, int ivPaddingBottom) {
		this.ivPaddingLeft = ivPaddingLeft;
		this.ivPaddingTop = ivPaddingTop;
		this.ivPaddingRight = ivPaddingRight;
		this.ivPaddingBottom = ivPaddingBottom;
	}

	/**
	 * The values go straight into LayoutParams, so they are pixels. Call this before the grid
	 * binds its items; without it the images keep the layout's own size.
	 */
	public void setImageSize(int width, int heigh) {

		this.width = width;
		this.heigh = heigh;
		imageLp = new LinearLayout.LayoutParams(width, heigh);

	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

}
