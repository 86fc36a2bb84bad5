/*
 * A full-screen image pager with two modes chosen by the isDelete extra. In delete mode it pages
 * through the selection, taken from the selectData extra (which then also replaces the shared
 * list) or from BitmapHandle.tempSelectBitmap, and hides the bottom bar. Otherwise it pages
 * through album images from AlbumActivity.contentList, either all buckets or the one given by
 * albumPosition. A checkbox mirrors and toggles whether the current page's image is in the shared
 * selection. currentPageNo links the page listener to the checkbox listener.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.commen.AlbumPreview.adapter.PreviewPhotoAdapter;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapHandle;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;
import com.lorridex.comframwork.utill.commen.HackyViewPager;

import java.util.ArrayList;

public class PreviewActivity extends FragmentActivity {

    private HackyViewPager mPager;
    private PreviewPhotoAdapter adapter;
    private int postion;
    private boolean isDelete;
    private CheckBox checkBox;
    private RelativeLayout bottomLayout;
    private ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
    private ArrayList<ImageItem> selectData;
    private String activityName;

    /**
     * A value of -1 means all buckets are joined in list order, as in AlbumActivity, so a grid
     * position there maps to the same image here.
     */
    private int albumPostion = -1;
    private int currentPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_preview_activity);

        Intent intent = getIntent();
        albumPostion = intent.getIntExtra("albumPosition", -1);
        postion = intent.getIntExtra("position", 0);
        isDelete = intent.getBooleanExtra("isDelete", false);
        selectData = (ArrayList<ImageItem>) intent.getSerializableExtra("selectData");
        currentPageNo = postion;
        activityName = getIntent().getStringExtra("packageName");
        dataList.clear();
        if (isDelete) {
            if (selectData != null) {
                // Clearing first makes the shared selection equal the passed list exactly, with no
                // duplicates from earlier picks.
                BitmapHandle.tempSelectBitmap.clear();
                dataList.addAll(selectData);
                BitmapHandle.tempSelectBitmap.addAll(selectData);
            } else {
                dataList.addAll(BitmapHandle.tempSelectBitmap);
            }
        } else {
            // Album mode reads AlbumActivity's static list, so it needs that activity to have
            // loaded the buckets already.
            if (albumPostion == -1) {
                for (int i = 0; i < AlbumActivity.contentList.size(); i++) {
                    dataList.addAll(AlbumActivity.contentList.get(i).imageList);
                }
            } else
                dataList.addAll(AlbumActivity.contentList.get(albumPostion).imageList);

        }

        if (isDelete) {
        }

        initView();
        initListener();
    }

    protected void initView() {
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        checkBox = (CheckBox) findViewById(R.id.choosedbt);
        mPager = (HackyViewPager) findViewById(R.id.hacky_viewpager);
        adapter = new PreviewPhotoAdapter(getSupportFragmentManager(), dataList);
        mPager.setAdapter(adapter);
        // The start page is set before the checkbox state so that the check reflects the image
        // actually shown.
        mPager.setCurrentItem(currentPageNo);
        if (isDelete) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // Membership uses whatever equality ImageItem defines.
            if ((BitmapHandle.tempSelectBitmap.contains(dataList
                    .get(currentPageNo)))) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

        }
    }

    protected void initListener() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This must be updated before setChecked below, because setChecked fires the
                // checkbox listener, which acts on dataList.get(currentPageNo).
                currentPageNo = position;
                if (!isDelete)
                    if ((BitmapHandle.tempSelectBitmap.contains(dataList
                            .get(position)))) {
                        checkBox.setChecked(true);
                    } else {
                        // Unchecking here fires the listener's remove branch. That changes
                        // nothing, since the image is not in the selection.
                        checkBox.setChecked(false);
                    }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Showing an image that is already selected checks the box: nothing to add.
                    if (BitmapHandle.tempSelectBitmap.contains(dataList.get(currentPageNo))) {
                        return;
                    }
                    // At the cap the pick is refused. The uncheck on the next lines re-enters this
                    // listener and removes the current image, which was never added, so the
                    // selection stays the same. The toast text states 9, while the check uses
                    // BitmapHandle.MAX.
                    if (BitmapHandle.tempSelectBitmap.size() == BitmapHandle.MAX) {
                        Toast.makeText(getApplicationContext(), "您最多只能选择9张照片",
                                Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                    } else
                        BitmapHandle.tempSelectBitmap.add(
                                dataList.get(currentPageNo));
                } else
                    BitmapHandle.tempSelectBitmap.remove(
                            dataList.get(currentPageNo));

            }
        });
    }

}
