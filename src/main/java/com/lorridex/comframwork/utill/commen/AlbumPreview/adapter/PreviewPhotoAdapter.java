/*
 * Gives a ViewPager one PreviewPhotoFragment per ImageItem in the list; the state-saving pager
 * adapter base destroys fragments that move off screen, which keeps memory use bounded for long
 * lists.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorridex.comframwork.utill.commen.AlbumPreview.fragment.PreviewPhotoFragment;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;

import java.util.ArrayList;

/**
 * 预览页：每张图片一页
 */
public class PreviewPhotoAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<ImageItem> list;

    public PreviewPhotoAdapter(FragmentManager fm, ArrayList<ImageItem> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewPhotoFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager asks getItem for no position.
        return list == null ? 0 : list.size();
    }
}
