/*
 * Shows a set of image URLs as a full-screen horizontal gallery that snaps one image per page,
 * opening at a chosen index. onCreate copies the url string array extra into mDatas and reads the
 * postion extra before initView builds the list, and finish is overridden so every exit plays the
 * same slide animation.
 */
package com.lorridex.meifa.shouye.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorridex.comframwork.utill.view.gallery.GalleryAdapter;
import com.lorridex.meifa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictrueActivity extends Activity {
    private PictrueActivity context;
    int postion;
    String[] url;
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    private List<String> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        context = this;

// The caller must supply the url extra; its entries become the adapter's data in the same order.
url = getIntent().getStringArrayExtra("url");
        mDatas.addAll(Arrays.asList(url));

        // Defaults to 0, the first image, when the extra is absent.
        postion = getIntent().getIntExtra("postion",0);
        initView();



    }


    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new GalleryAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // PagerSnapHelper makes each fling settle on one image, giving page-by-page paging on a
        // plain horizontal list.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Attach it to the RecyclerView in question
        snapHelper.attachToRecyclerView(mRecyclerView);
        // Jumps without animation to the requested image, and runs after setAdapter so the items
        // exist to scroll to.
        mRecyclerView.scrollToPosition(postion);

    }

    /**
     * Goes through the overridden finish, so the close button also plays the exit animation.
     */
    public void closeActivity(View view){
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these animations replace the default transition for this
        // exit.
        overridePendingTransition(R.anim.slide_out_for_center, R.anim.slide_out_to_center);
    }
}
