/*
 * Holds the seven views of one comment row, found once in the constructor from the inflated row.
 * CommentAdapter keeps this holder in the row's tag so recycled rows are filled in again without
 * new view lookups.
 */
package com.lorridex.meifa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.meifa.R;

public class CommentsHolder {
    public TextView tvCommentsNum;
    public ImageView shareImg;
    public ImageView ivPriase;
    public ImageView userImg;
    public TextView tvUserName;
    public ImageView gadComment;
    public TextView commentContent;

    public CommentsHolder(View v) {
        tvCommentsNum = (TextView) v.findViewById(R.id.tvCommentsNum);
        shareImg = (ImageView) v.findViewById(R.id.shareImg);
        userImg = (ImageView) v.findViewById(R.id.userImg);
        gadComment = (ImageView) v.findViewById(R.id.gadComment);
        tvUserName = (TextView) v.findViewById(R.id.tvUserName);
        commentContent = (TextView) v.findViewById(R.id.commentContent);
        ivPriase = (ImageView) v.findViewById(R.id.ivPriase);
    }
}
