/*
 * Shows a list of Comments rows, each with a round avatar, a praise count, the author's name, the
 * text and a praise icon, and lets the user praise a comment, share it or open its author. Views
 * are reused through a CommentsHolder kept in each row's tag, so every field is set again on each
 * bind. The praise request and the share link take their target from whichever of mOfficial or
 * intAgn the chosen constructor filled. A successful praise updates both the backing list and the
 * row's views. Avatar taps go to userImgOnClickListner, which must be set with its setter before
 * the first tap.
 */
package com.lorridex.meifa.personal.adapter;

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
import com.lorridex.meifa.adapter.CommentsHolder;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.UserImgOnClickListner;
import com.lorridex.meifa.personal.bean.ContributeBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class CommentDetialAdapter extends BaseAdapter {
    public List<Comments> commentList;
    Context context;
    /**
     * Each constructor sets only one of mOfficial and intAgn and leaves the other null;
     * onPraseOrPost and shareUm test which one is present to pick the request fields and the share
     * link.
     */
    ContributeBean mOfficial;
    IntAgn intAgn;
    public CommentDetialAdapter(List<Comments> commentList, Context context, ContributeBean mOfficial) {
        this.commentList = commentList;
        this.context = context;
        this.mOfficial=mOfficial;
    }
    public CommentDetialAdapter(List<Comments> commentList, Context context, IntAgn intAgn) {
        this.commentList = commentList;
        this.context = context;
        this.intAgn=intAgn;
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
        // A null convertView means a fresh row: it is inflated and its holder is stored in the
        // tag. Otherwise the holder saved earlier is read back, so old values stay on screen until
        // they are overwritten below.
        CommentsHolder myViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null, false);
            myViewHolder = new CommentsHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (CommentsHolder) convertView.getTag();
        }
        final Comments comment = commentList.get(position);
        Glide.with(context).load(comment.getAvatar()).placeholder(R.mipmap.main_user).bitmapTransform(new GlideCircleTransform(context)).into((myViewHolder.userImg));
        myViewHolder.tvCommentsNum.setText(comment.getPraise());
        myViewHolder.tvUserName.setText(comment.getUser_nicename());
        myViewHolder.commentContent.setText(comment.getContent());
        // Only isPraise == 1 shows the filled icon; any other value shows the plain one.
        myViewHolder.ivPriase.setImageResource(comment.getIsPraise() == 1 ? R.mipmap.priase_true : R.mipmap.priase);
        // The badge shows only for status "3". Its image is swapped only when mOfficial is present
        // with model id "5". getStatus must not be null, since equals is called on it.
        if (comment.getStatus().equals("3")) {
            if(mOfficial!=null &&mOfficial.getModel_id().equals("5")){
                myViewHolder.gadComment.setImageResource(R.mipmap.gad_respones);
            }
            myViewHolder.gadComment.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.gadComment.setVisibility(View.GONE);
        }

        // The holder and position are captured in final variables so the click listener can update
        // this exact row when the asynchronous reply arrives.
        final  CommentsHolder holder=  myViewHolder;
        myViewHolder.ivPriase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraseOrPost(comment.getComments_id(), holder,position);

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
                // Hands the tapped view and this row's comment to the listener set through
                // setUserImgOnClickListner.
                userImgOnClickListner.onClick(v,comment);
            }
        });

        return convertView;
    }

    /**
     * Always sends type "1" through service "27" with the signed-in user's uid. With intAgn it
     * sends the fixed model "12" plus intAgn's id and owner; otherwise it sends mOfficial's model,
     * id and owner. The reply arrives later through the callback.
     */
    public void onPraseOrPost(final String commentId, final CommentsHolder holder, final int commentIndex) {
        Request<PraisePostRequest> request = null;
        if(intAgn!=null){
            request = new Request<PraisePostRequest>(new PraisePostRequest(MyApp.getInstance().userData.getUid(), "12", intAgn.get_id(), commentId, "1",intAgn.getUser_id()));

        }else {
            request = new Request<PraisePostRequest>(new PraisePostRequest(MyApp.getInstance().userData.getUid(), mOfficial.getModel_id(), mOfficial.get_id(), commentId, "1",mOfficial.getUser_id()));

        }
        request.setService("27");
        HttpCommon.getInstance().
                postAsObj(request, new ResultCallback<Respones<Praise>>() {
                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        // A network failure only shows the praise_false toast; the list and the
                        // row are left unchanged.
                        ToastUtill.showToast(context, context.getResources().getString(R.string.praise_false));
                    }
                    @Override
                    public void onResponse(Respones<Praise> response) {
                        // Error code 0 means the praise was accepted. The row is updated only for
                        // a non-empty commentId, and the count string is parsed and incremented,
                        // for example "4" becomes "5". A non-numeric praise value would make
                        // Integer.valueOf throw.
                        if (response.getError() == 0) {
                            if (commentId != null && !commentId.equals("")) {
                                commentList.get(commentIndex).setIsPraise(1);
                                holder.ivPriase.setImageResource(R.mipmap.priase_true);
                                String commNum = (Integer.valueOf(commentList.get(commentIndex).getPraise()) + 1) + "";
                                commentList.get(commentIndex).setPraise(commNum);
                                holder.tvCommentsNum.setText(commNum);
                            }

                        } else {
                            ToastUtill.showToast(context, "" + response.getMsg());
                        }
                    }
                });
    }

    /**
     * The link and title come from mOfficial if present, otherwise from intAgn. A null title
     * becomes a single space. The comment text becomes the description and share_ioc the
     * thumbnail.
     */
    private void shareUm(String content) {
        UMImage image = new UMImage(context, R.mipmap.share_ioc);//资源文件
        UMWeb web=null;
        if(mOfficial!=null){
             web = new UMWeb(mOfficial.getShare_url());
             String title = mOfficial.getTitle()==null?" ":mOfficial.getTitle();
              web.setTitle(title);
        }else {
              web = new UMWeb(intAgn.getShare_url());
              String title = intAgn.getTitle()==null?" ":intAgn.getTitle();
              web.setTitle(title);
        }
        web.setThumb(image);
        web.setDescription(content);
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
        // The share panel needs an Activity, so the adapter must be built with an Activity as its
        // context. The panel offers four platforms, and the listener above reports the outcome
        // with a toast.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,  SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Receives avatar taps from getView; it stays null until setUserImgOnClickListner is called.
     */
    public UserImgOnClickListner userImgOnClickListner;


    public void setUserImgOnClickListner(UserImgOnClickListner userImgOnClickListner) {
        this.userImgOnClickListner = userImgOnClickListner;
    }
}
