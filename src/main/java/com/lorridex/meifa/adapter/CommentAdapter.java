/*
 * Adapts a list of Comments to ListView rows for one post, which is either an IntAgn or an
 * Official, chosen by the constructor. Only the field for that post is set and the other stays
 * null, and the praise and share code branch on it. getView reuses rows through a CommentsHolder
 * kept in the view tag, fills in the avatar, name, text, praise count and icon, and sets three
 * click handlers. onPraseOrPost sends service "27" and, on success, updates both the list entry
 * and the row. shareUm builds a web link from the post and opens the share panel.
 */
package com.lorridex.meifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.UserImgOnClickListner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Praise results are written back into this list, so rows rebuilt later keep the liked state
     * and count.
     */
    public List<Comments> commentList;
    Context context;
    Official mOfficial;
    IntAgn intAgn;
    /**
     * Set through setUserImgOnClickListner; the avatar click in getView calls it directly.
     */
    public UserImgOnClickListner userImgOnClickListner;


    /**
     * Builds the adapter for an IntAgn post; mOfficial stays null, so praise and share use intAgn.
     */
    public CommentAdapter(List<Comments> commentList, Context context, IntAgn intAgn) {
        this.commentList = commentList;
        this.context = context;
        this.intAgn = intAgn;
    }

    /**
     * Builds the adapter for an Official post; intAgn stays null, so praise and share use
     * mOfficial.
     */
    public CommentAdapter(List<Comments> commentList, Context context, Official mOfficial) {
        this.commentList = commentList;
        this.context = context;
        this.mOfficial = mOfficial;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentsHolder myViewHolder = null;
        // A new row inflates item_comment and stores its holder in the tag; a recycled row takes
        // the stored holder and skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null, false);
            myViewHolder = new CommentsHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (CommentsHolder) convertView.getTag();
        }

        final Comments comment = commentList.get(position);
        Glide.with(context).load(comment.getAvatar()).placeholder(R.mipmap.main_user).bitmapTransform(new GlideCircleTransform(context)).into(myViewHolder.userImg);
        myViewHolder.tvCommentsNum.setText(comment.getPraise());
        myViewHolder.tvUserName.setText(comment.getUser_nicename());
        myViewHolder.commentContent.setText(comment.getContent());
        // The icon is set on every bind because a recycled row still shows the previous comment's
        // state; isPraise 1 means liked.
        myViewHolder.ivPriase.setImageResource(comment.getIsPraise() == 1 ? R.mipmap.priase_true : R.mipmap.priase);

        // 状态 3 的评论显示标记
        if (comment.getStatus().equals("3")) {
            // The badge image changes only for an Official post whose model id is "5"; otherwise
            // the view keeps the image it already had.
            if (mOfficial != null && mOfficial.getModel_id().equals("5")) {
                myViewHolder.gadComment.setImageResource(R.mipmap.gad_respones);
            }
            // Visibility is set in both branches so a recycled row does not keep the last row's
            // badge.
            myViewHolder.gadComment.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.gadComment.setVisibility(View.GONE);
        }

        // Final copy so the click handlers below can use this row's holder.
        final CommentsHolder holder = myViewHolder;

        // Handlers are set again on every bind, so each one uses the comment and position of the
        // row it now shows.
        myViewHolder.ivPriase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraseOrPost(comment.getComments_id(), holder, position);
            }
        });

        myViewHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUm(comment.getContent());
            }
        });

        myViewHolder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userImgOnClickListner.onClick(v, comment);
            }
        });

        return convertView;
    }

    //点赞
    public void onPraseOrPost(final String commentId, final CommentsHolder holder, final int commentIndex) {
        Request<PraisePostRequest> request;
        if (intAgn != null) {
            // The IntAgn branch passes the constant "12" where the Official branch passes
            // getModel_id().
            PraisePostRequest requestData = new PraisePostRequest(intAgn.getUser_id(), "12", intAgn.get_id(), commentId, "1", MyApp.getInstance().userData.getUid());
            request = new Request<>(requestData);
        } else {
            PraisePostRequest requestData = new PraisePostRequest(mOfficial.getUid(), mOfficial.getModel_id(), mOfficial.getMdid(), commentId, "1", MyApp.getInstance().userData.getUid());
            request = new Request<>(requestData);
        }
        request.setService("27");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<Praise>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(context, context.getResources().getString(R.string.praise_false));
            }

            @Override
            public void onResponse(Respones<Praise> response) {
                // An error code of 0 means success; for any other code the server message is
                // shown, and a null message shows as "null" because of the appended empty string.
                if (response.getError() == 0) {
                    // With a null or empty commentId, a successful reply leaves the row unchanged.
                    if (commentId != null && !commentId.equals("")) {
                        // The model is updated for later rebinds, and the holder is updated so the
                        // change shows at once.
                        commentList.get(commentIndex).setIsPraise(1);
                        holder.ivPriase.setImageResource(R.mipmap.priase_true);

                        String commNum = response.getData().getNum();
                        commentList.get(commentIndex).setPraise(commNum);
                        holder.tvCommentsNum.setText(commNum);
                    }
                } else {
                    ToastUtill.showToast(context, response.getMsg() + "");
                }
            }
        });
    }

    /**
     * Shares the bound post's share_url with the launcher icon as thumbnail and a fixed
     * description, offering QQ, WeChat and Sina; each result, failure or cancel is shown as a
     * toast.
     */
    private void shareUm(String content) {

        UMImage thumb = new UMImage(context, R.mipmap.ic_launcher);
        UMWeb web = null;
        if (mOfficial != null) {
            web = new UMWeb(mOfficial.getShare_url());
            String title = mOfficial.getTitle();
            // A null title becomes a single space.
            web.setTitle((title == null ? " " : title));
        } else {
            web = new UMWeb(intAgn.getShare_url());
            String title = intAgn.getTitle();
            web.setTitle((title == null ? " " : title));
        }
        web.setThumb(thumb);  //缩略图
        web.setDescription("全球一亿美发人的共同选择");//描述
        // This fixed title replaces the title taken from the post above.
        web.setTitle("型美会");

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);

                Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        // context is cast to Activity, so the adapter must be built with an Activity context or
        // sharing throws ClassCastException.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    //头像点击事件
    public void setUserImgOnClickListner(UserImgOnClickListner userImgOnClickListner) {
        this.userImgOnClickListner = userImgOnClickListner;
    }
}
