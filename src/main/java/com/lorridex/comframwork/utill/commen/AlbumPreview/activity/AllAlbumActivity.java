/*
 * Shows the image buckets in a grid for choosing one album. A tap returns that bucket's name and
 * its position to the calling AlbumActivity as RESULT_OK and then closes this screen.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.commen.AlbumPreview.adapter.FolderAdapter;

public class AllAlbumActivity extends TitlebarActivity {

private GridView allAlbumGridView;
	private FolderAdapter folderAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_album_activity);
		initTitleBar("选择相册");
		
		initView();
		initListener();
	}
	
	protected void initView() {
		allAlbumGridView = (GridView) findViewById(R.id.fileGridView);
		folderAdapter = new FolderAdapter(this);
		allAlbumGridView.setAdapter(folderAdapter);
	}
	
	protected void initListener() {
		allAlbumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//初始化一个intent
				Intent intent = new Intent();
				//定义一个Bundle
				Bundle bundle = new Bundle();
				// The name comes from AlbumActivity's static bucket list at the tapped index, so
				// the folder grid must list buckets in that same order. The returned position
				// indexes the same list in AlbumActivity.onActivityResult.
				String folderName = AlbumActivity.contentList.get(position).bucketName;
				intent.putExtra("folderName", folderName);
				intent.putExtra("position", position);
				//设置返回的资源
				AllAlbumActivity.this.setResult(RESULT_OK, intent);
				// Finishing delivers the result to AlbumActivity's request code 1 handler.
				finish();
			}
		});
	}
}
