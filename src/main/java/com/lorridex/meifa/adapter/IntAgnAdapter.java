/*
 * Binds a list of posts to a scrolling feed and wires each row's taps to share, media and user
 * actions. When a row is bound, the adapter picks a text, image or video layout from the post's
 * URL type. It fills avatar, name, content and counters, and hands taps to listeners set by the
 * host. Sharing opens a social share panel, and starting a share reports it to the server through
 * onPraseOrPost, which writes the returned count back into the shared dataInfo list and redraws
 * the rows. The Context must be an Activity, since both the share panel and the picture transition
 * cast it.
 */
package com.lorridex.meifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.NoScrollGridView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.DropAboutOnclickListner;
import com.lorridex.meifa.interfac.ImageOnclickListner;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class IntAgnAdapter extends RecyclerView.Adapter<IntAgnAdapter.MyViewHolder>{
    /**
     * Used for Glide loads, toasts, the share panel and starting activities, and cast to Activity
     * in places, so it has to be the hosting Activity.
     */
    Context context;
    /**
     * Held by reference and read on every bind; onPraseOrPost writes new share counts into these
     * same IntAgn objects.
     */
    public List<IntAgn> dataInfo;
    /**
     * Each of these listeners may be left null; the click handlers check for null and then ignore
     * the tap.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private UserInforOnclickListner mUserInforOnclickListner;
    private DropAboutOnclickListner mDropAboutOnclickListner;
    private ImageOnclickListner imageOnclickListner;

    public void setImageOnclickListner(ImageOnclickListner imageOnclickListner) {
        this.imageOnclickListner = imageOnclickListner;
    }

    public void setmDropAboutOnclickListner(DropAboutOnclickListner mDropAboutOnclickListner) {
        this.mDropAboutOnclickListner = mDropAboutOnclickListner;
    }

    public void setmUserInforOnclickListner(UserInforOnclickListner mUserInforOnclickListner) {
        this.mUserInforOnclickListner = mUserInforOnclickListner;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Keeps the caller's list as is, so the caller must call a notify method after changing it, or
     * the row count goes stale.
     */
    public IntAgnAdapter(Context context,List<IntAgn> dataInfo) {
        this.context = context;
        this.dataInfo = dataInfo;
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row's layout params come from
        // the RecyclerView.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intagn, parent, false);
        return new MyViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are recycled, so every view below is reset for this post; a view left unset would
        // keep the previous post's state.
        final IntAgn mIntAgn = dataInfo.get(position);
        holder.tv_username.setText(mIntAgn.getUser_nicename());
        holder.tvCommetNum.setText(mIntAgn.getComnum());
        String labelName = mIntAgn.getUser_nicename();
        // An empty or null name hides the second label instead of showing a blank line.
        if(labelName !=null && !labelName.equals("")){
            holder.tv_userdes.setVisibility(View.VISIBLE);
            holder.tv_userdes.setText(labelName);
        }else{
            holder.tv_userdes.setVisibility(View.GONE);
        }

        // Builds the share payload when tapped, so it carries the post's current share URL and
        // content.
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage thumb = new UMImage(context, R.mipmap.share_ioc);
                String shareUrl = mIntAgn.getShare_url();
               String title = "型美会";
                UMWeb web = new UMWeb(shareUrl);
                // The later setDescription call with the post's content replaces this text, so the
                // content is what gets shared.
                web.setDescription("全球一亿美发人的共同选择");
                web.setTitle(title);//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(mIntAgn.getContent());//描述
                // onStart reports the share to the server as soon as the share starts, before its
                // outcome is known; the other callbacks only show a toast.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
                       onPraseOrPost(position,holder);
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

                // The cast fails with a ClassCastException if the adapter was built with a
                // non-Activity Context.
                new ShareAction((Activity) context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();
            }
        });


        holder.tvShareNumber.setText(mIntAgn.getShare());

        // "1" selects the image layout and "2" the video layout; any other value, including null,
        // falls through to text only.
        String urlType = mIntAgn.getUrl_type();
        if (urlType != null && urlType.equals("1")) {//图片样式
            holder.layout_vedio.setVisibility(View.GONE);
            // One URL gets a single large image; any other length, including zero, uses the grid,
            // so an empty array shows an empty grid.
            if (mIntAgn.getUrl().length == 1) {
                holder.gridView.setVisibility(View.GONE);
                holder.oneImageLayout.setVisibility(View.VISIBLE);
                // thumbnail(0.6f) first shows a copy at 60% of the target size while the full
                // image loads.
                Glide.with(context).load(mIntAgn.getUrl()[0]).centerCrop().thumbnail(0.6f).into(holder.content_img);
                // Opens the picture viewer with the whole URL array and index 0, the only image in
                // this case.
                holder.content_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PictrueActivity.class);
                        intent.putExtra("url", mIntAgn.getUrl());
                        intent.putExtra("postion", 0);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                    }
                });
            } else {
                holder.gridView.setVisibility(View.VISIBLE);
                holder.oneImageLayout.setVisibility(View.GONE);
                // The grid gets a fresh adapter on every bind, so a recycled row never shows the
                // previous post's images.
                holder.gridView.setAdapter(new FmBaseAdapter(mIntAgn.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        GradViewViewHolder myViewHolder;
                        // Standard convertView reuse: the holder is stored in the tag once and
                        // read back on later calls.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.item_maingride, null, false);
                            myViewHolder = new GradViewViewHolder(convertView);
                            convertView.setTag(myViewHolder);
                        } else {
                            myViewHolder = (GradViewViewHolder)convertView.getTag();
                        }
                        Glide.with(context).load(mIntAgn.getUrl()[position]).centerCrop().thumbnail(0.6f).into(myViewHolder.indexImg);

                        // Hands the cell index and the full URL array to the host. For a post with
                        // 3 images, tapping the second cell passes index 1.
                        myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (imageOnclickListner != null) {
                                    imageOnclickListner.onClick(v, position,mIntAgn.getUrl());
                                }
                            }
                        });
                        return convertView;
                    }
                }));

        }
        } else if (urlType != null && urlType.equals("2")) {//视频样式
            // The video layout's visibility is decided below; the two image containers are always
            // hidden here.
            holder.oneImageLayout.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            String[] urls = mIntAgn.getUrl();
            // A null or empty URL array hides the player and skips setUp entirely.
            if (urls != null && urls.length > 0) {
                String vedioUrl = mIntAgn.getUrl()[0];
                if (!"".equals(vedioUrl) && !vedioUrl.equals("")) {
                    holder.layout_vedio.setVisibility(View.VISIBLE);
                } else {
                    holder.layout_vedio.setVisibility(View.GONE);
                }
                // Set up with the first URL and an empty title; the list layout mode fits the
                // player to a feed row.
                holder.videoView.setUp(vedioUrl,
                        JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
            } else {
                holder.layout_vedio.setVisibility(View.GONE);
            }

        } else {//文字样式
            // All three media containers are hidden, so a recycled row shows none of the previous
            // post's media.
            holder.oneImageLayout.setVisibility(View.GONE);
            holder.layout_vedio.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
        }
        holder.tv_content.setText(mIntAgn.getContent());
        // The placeholder shows while loading, and the circle transform crops the avatar round.
        Glide.with(context).load(mIntAgn.getAvatar()).placeholder(R.mipmap.main_user)
                .bitmapTransform(new GlideCircleTransform(context)).into(holder.iv_userimag);
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. Row tap, user info and the menu
                // icon each pass it to their own listener.
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.layoutUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUserInforOnclickListner!=null){
                    mUserInforOnclickListner.onClick(v,position);
                }
            }
        });
        holder.ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDropAboutOnclickListner!=null){
                    mDropAboutOnclickListner.onClick(v,position);
                }
            }
        });
    }

    /**
     * Reports a share of the post at position (request type "3", service "27") as the signed-in
     * user. MyApp's userData must be set. On success it shows the count the server returns.
     */
    public void onPraseOrPost(final int position,final MyViewHolder holder) {
        // The position is the one captured when the row was bound, so the request and the later
        // update use the same list index.
        final IntAgn intAgn = dataInfo.get(position);
        Request<PraisePostRequest> request = new Request<PraisePostRequest>(new PraisePostRequest(intAgn.getUser_id(),"2",intAgn.get_id(), "", "3", MyApp.getInstance().userData.getUid()));
        request.setService("27");

        // Runs asynchronously; the callbacks may arrive after the row has been recycled for
        // another post.
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<Praise>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(context, context.getResources().getString(R.string.praise_false));

            }

            @Override
            public void onResponse(Respones<Praise> response) {

                // Error code 0 means success. Any other code shows the server's message, and an
                // HTTP failure shows the fixed failure string.
                if (response.getError() == 0) {
                    // The server's count is written into the model first, so later binds show it.
                    // If the server returns "5", the label becomes "5", and every row is then
                    // redrawn from the model.
                    dataInfo.get(position).setShare(response.getData().getNum());
                    holder.tvShareNumber.setText(dataInfo.get(position).getShare());
                    // Redraws every row; the direct setText on the holder covers the time before
                    // that rebind.
                    notifyDataSetChanged();

                } else {
                    ToastUtill.showToast(context, "" + response.getMsg());
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the list index as the id, so ids follow position rather than post identity.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the size each time, so the count matches whatever the caller has put in the list.
        return dataInfo.size();
    }

    /**
     * Caches every view lookup once per inflated row, so onBindViewHolder only sets values and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_content;
        ImageView iv_userimag;
        TextView tv_username;
        TextView tv_userdes;
        ImageView content_img;
        TextView tv_laber;
        NoScrollGridView gridView;
        RelativeLayout layout_vedio;
        JCVideoPlayerStandard videoView;
        TextView tvCommetNum;
        LinearLayout shareLayout;
        TextView tvShareNumber;
        ImageView ivComment;
        RelativeLayout layoutUserInfo;
        ImageView ivAbout;
        LinearLayout priaseLayout;
        RelativeLayout oneImageLayout;

        /**
         * Each lookup expects the matching id in item_intagn with the cast type; a different type
         * throws a ClassCastException when the row is created.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            iv_userimag= (ImageView) convertView.findViewById(R.id.iv_userimag);
            tv_username= (TextView) convertView.findViewById(R.id.tv_username);
            tv_userdes= (TextView) convertView.findViewById(R.id.tv_userdes);
            content_img= (ImageView) convertView.findViewById(R.id.content_img);
            tv_laber= (TextView) convertView.findViewById(R.id.tv_laber);
            gridView= (NoScrollGridView) convertView.findViewById(R.id.myGridView);
            layout_vedio= (RelativeLayout) convertView.findViewById(R.id.layout_vedio);
            videoView= (JCVideoPlayerStandard) convertView.findViewById(R.id.videoView);
            tvCommetNum= (TextView) convertView.findViewById(R.id.tvCommetNum);
            shareLayout= (LinearLayout) convertView.findViewById(R.id.shareLayout);
            tvShareNumber= (TextView) convertView.findViewById(R.id.tvShareNumber);
            ivComment= (ImageView) convertView.findViewById(R.id.ivComment);
            layoutUserInfo= (RelativeLayout) convertView.findViewById(R.id.layoutUserInfo);
            ivAbout= (ImageView) convertView.findViewById(R.id.ivAbout);
            priaseLayout= (LinearLayout) convertView.findViewById(R.id.priaseLayout);
            shareLayout= (LinearLayout) convertView.findViewById(R.id.shareLayout);
            oneImageLayout= (RelativeLayout) convertView.findViewById(R.id.oneImageLayout);
        }
    }

    /**
     * Cell holder for the image grid, kept in each cell view's tag so a reused cell skips
     * findViewById.
     */
    class GradViewViewHolder{
        ImageView indexImg;
        public GradViewViewHolder(View v){
            indexImg= (ImageView) v.findViewById(R.id.indexImg);
        }
    }
}
