/*
 * A photo picker screen that loads every image bucket through AlbumHelper, merges them into one
 * grid, and tracks the picks in the shared static list BitmapHandle.tempSelectBitmap. The grid
 * adapter calls back into updateButton whenever a pick changes, and PreviewActivity reads and
 * changes the same list. The folder button starts AllAlbumActivity for result code 1; the position
 * it returns indexes contentList and narrows the grid to that one bucket. The selection is cleared
 * when this activity is destroyed.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.commen.AlbumPreview.adapter.AlbumGridViewAdapter;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.AlbumHelper;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapHandle;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageBucket;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumActivity extends TitlebarActivity {
    private Button allPhotoButton;
    private Button previewButton;
    private GridView albumGridView;
    // 用来加载显示图片的GridView

    private TextView emptyTv;
    /**
     * This is static so AllAlbumActivity and PreviewActivity can index the same bucket list by
     * position. It is filled only in initView, so those screens depend on this activity having
     * been created first.
     */
    public static List<ImageBucket> contentList;
    private String activityName;

    private AlbumHelper helper;
    private AlbumGridViewAdapter albumGridViewAdapter;
    // 显示是哪个相册
    private int albumPostion = -1;
    // albumPostion为-1显式所有图片，否则显示单个文件夹的内容

    private ArrayList<ImageItem> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);

        // When a caller passes an earlier selection, it replaces whatever is left in the shared
        // list. The package name is recorded only in this case and is later passed on to
        // PreviewActivity.
        if (getIntent().getSerializableExtra("selectData") != null) {
            BitmapHandle.tempSelectBitmap.clear();
            BitmapHandle.tempSelectBitmap.addAll((Collection<ImageItem>) getIntent().getSerializableExtra("selectData"));
            activityName = getIntent().getStringExtra("packageName");
        }
        initView();
        initListener();
    }

    protected void initView() {
        albumGridView = (GridView) findViewById(R.id.album_gridview);
        emptyTv = (TextView) findViewById(R.id.no_photo_textview);
        allPhotoButton = (Button) findViewById(R.id.all_photo_btn);
        previewButton = (Button) findViewById(R.id.preview_btn);

        // 获取到所有图片
        helper = AlbumHelper.getHelper();
        // Passing the application context avoids handing the helper a reference to this activity.
        helper.init(getApplicationContext());
        contentList = helper.getImagesBucketList(false);
        // 合计所有图片

        dataList = new ArrayList<ImageItem>();
        // Buckets are joined in list order. For example, buckets of 3 and 5 images give 8 grid
        // items, and the second bucket starts at index 3. PreviewActivity builds its all-images
        // list the same way.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }
        albumGridViewAdapter = new AlbumGridViewAdapter(this, dataList, albumPostion, new AlbumGridViewAdapter.UpdateBtnTextListener() {
            @Override
            public void update() {
                updateButton();
            }
        });
        albumGridView.setAdapter(albumGridViewAdapter);
        albumGridView.setEmptyView(emptyTv);
    }

    /**
     * This is the button state for the current selection size. For example, two picks make it
     * clickable and label it "预览(2/9)". The 9 in the label is fixed text.
     */
    private void updateButton() {
        if (BitmapHandle.tempSelectBitmap.size() > 0) {
            previewButton.setClickable(true);
            previewButton.setTextColor(getResources().getColor(R.color.main_color));
            previewButton.setText("预览(" + BitmapHandle.tempSelectBitmap.size() + "/9)");
        } else {
            previewButton.setClickable(false);
            previewButton.setTextColor(Color.parseColor("#fed5b0"));
            previewButton.setText("预览");
        }
    }

    protected void initListener() {
        // 图片列表
        albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        // 文件夹
        allPhotoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this,
                        AllAlbumActivity.class);
                // Request code 1 must match the case handled in onActivityResult.
                startActivityForResult(intent, 1);

            }
        });

        previewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this,
                        PreviewActivity.class);
                // With isDelete true, PreviewActivity pages through the current selection,
                // starting at its first item, instead of through the album.
                intent.putExtra("isDelete", true);
                intent.putExtra("position", 0);
                intent.putExtra("packageName",activityName);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    albumPostion = data.getIntExtra("position", 0);
                    // The list is cleared and refilled rather than reassigned, so the object
                    // handed to the adapter at creation is the one that changes.
                    dataList.clear();
                    dataList.addAll(contentList.get(albumPostion).imageList);
                    albumGridViewAdapter.setAlbumPostion(albumPostion);
                    albumGridViewAdapter.notifyDataSetChanged();

                    allPhotoButton.setText(data.getStringExtra("folderName"));
                    break;
            }
        }
    }

    /**
     * Clearing the shared selection here means the next picker starts empty unless a caller seeds
     * it with selectData.
     */
    @Override
    public void onDestroy() {
        // 退出时清空已选图片
        BitmapHandle.tempSelectBitmap.clear();

        super.onDestroy();

    }

    /**
     * This also runs right after onCreate, so it sets the first button state. On return from
     * PreviewActivity it shows any checks changed there.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 返回本页面时更新
        albumGridViewAdapter.notifyDataSetChanged();
        updateButton();

    }

}
