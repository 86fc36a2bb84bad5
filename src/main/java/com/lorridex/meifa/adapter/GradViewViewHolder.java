/*
 * Holds the three image views of one grid item, found once when it is built, so the item can be
 * reused when its data changes.
 */
package com.lorridex.meifa.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorridex.meifa.R;

public class GradViewViewHolder {

    public ImageView vedioImg;//视频缩略图
    public ImageView indexImg;//大的缩略图
    public ImageView ivClose;


    public GradViewViewHolder(View view) {
        indexImg = (ImageView) view.findViewById(R.id.indexImg);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        vedioImg = (ImageView) view.findViewById(R.id.vedioImg);
    }
}
