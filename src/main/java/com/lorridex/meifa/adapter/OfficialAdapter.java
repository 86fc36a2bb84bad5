/*
 * Binds a list of Official posts into RecyclerView rows built from the item_main layout. Each row
 * shows a text-with-label block, a single image, an image grid or a video player, chosen by
 * model_id and url_type. onCreateViewHolder inflates a row and MyViewHolder caches its child
 * views. onBindViewHolder fills those views and wires click handlers, and most handlers pass the
 * row position to listeners the host sets through the setters. Vote, oppose and share actions go
 * through onPraseOrPost, which posts to the server and on success writes the returned count into
 * both the shared dataInfo list and the row's views. The context must be an Activity, because
 * image clicks and sharing cast it to one.
 */
package com.lorridex.meifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lorridex.comframwork.utill.commen.StringUtil;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.NoScrollGridView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.DropAboutOnclickListner;
import com.lorridex.meifa.interfac.ImageOnclickListner;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.lorridex.meifa.view.MyImgSpan;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class OfficialAdapter extends RecyclerView.Adapter<OfficialAdapter.MyViewHolder> {
    /**
     * Receives taps on grid cells, with the cell index and the post's whole URL array; while null,
     * grid taps do nothing.
     */
    private ImageOnclickListner imageOnclickListner;
    /**
     * Receives the row position when the top-right ivAbout icon is tapped; a null value makes the
     * tap a no-op.
     */
    private DropAboutOnclickListner mDropAboutOnclickListner;
    /**
     * Receives the row position when the user info area is tapped; ignored while null.
     */
    private UserInforOnclickListner mUserInforOnclickListner;
    /**
     * Receives taps on the whole row; only onItemClick is called from this adapter.
     */
    private OnItemClickLitener mOnItemClickLitener;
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

    //适配器 数据源
    public List<Official> dataInfo;
    /**
     * Used to inflate grid cells, load images and read resources; it is cast to Activity for the
     * picture transition and for sharing.
     */
    Context context;
    /**
     * When false, binding hides ivAbout and onPraseOrPost adds the post's user_id to the request;
     * defaults to true.
     */
    Boolean isShowAttention=true;
    /**
     * Keeps a reference to the caller's list, not a copy. Edits made by the caller or by
     * onPraseOrPost are what binding and getItemCount see, and the caller must notify the adapter
     * after structural changes.
     */
    public OfficialAdapter(Context context, List<Official> dataInfo) {
        this.context = context;
        this.dataInfo = dataInfo;
    }
    /**
     * Only affects rows bound later. Binding hides ivAbout when this is false but never sets it
     * visible again, so switching back to true does not restore icons already hidden.
     */
    public void setShowAttention(Boolean isShowAttention){
        this.isShowAttention=isShowAttention;
    }
    //自定义holder 声明子view
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;//文字
        ImageView iv_userimag;//用户图
        TextView tv_username;//用户姓名
        TextView tv_userdes;//用户号码级别
        ImageView content_img;//文章中间显示一张图片
        TextView tv_laber;
        NoScrollGridView gridView;
        RelativeLayout layout_vedio;
        JCVideoPlayerStandard videoView;
        ImageView imgPriase;
        TextView tvPriase;
        ImageView imgPostive;
        TextView tvPostive;
        TextView tvCommetNum;
        ImageView imgShare;
        TextView tvShareNumber;
        ImageView ivComment;
        TextView tv_coin;
        RelativeLayout layoutUserInfo;
        ImageView ivAbout;
        TextView tv_title;
        TextView zTitle;
        RelativeLayout oneImageLayout;//只有一张图的图片布局
        LinearLayout priaseLayout;
        LinearLayout postiveLayout;
        LinearLayout shareLayout;
        private LinearLayout userLevel;
        /**
         * Looks up every child view once per inflated row, so rebinding a recycled holder does no
         * view searches.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            iv_userimag = (ImageView) convertView.findViewById(R.id.iv_userimag);
            tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            tv_userdes = (TextView) convertView.findViewById(R.id.tv_userdes);
            content_img = (ImageView) convertView.findViewById(R.id.content_img);
            tv_laber = (TextView) convertView.findViewById(R.id.tv_laber);
            gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
            layout_vedio = (RelativeLayout) convertView.findViewById(R.id.layout_vedio);
            videoView = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoView);
            imgPriase = (ImageView) convertView.findViewById(R.id.imgPriase);
            tvPriase = (TextView) convertView.findViewById(R.id.tvPriase);
            imgPostive = (ImageView) convertView.findViewById(R.id.imgPostive);
            tvPostive = (TextView) convertView.findViewById(R.id.tvPostive);
            tvCommetNum = (TextView) convertView.findViewById(R.id.tvCommetNum);
            imgShare = (ImageView) convertView.findViewById(R.id.imgShare);
            tvShareNumber = (TextView) convertView.findViewById(R.id.tvShareNumber);
            ivComment = (ImageView) convertView.findViewById(R.id.ivComment);
            tv_coin = (TextView) convertView.findViewById(R.id.tv_coin);
            layoutUserInfo=(RelativeLayout)convertView.findViewById(R.id.layoutUserInfo);
            ivAbout=(ImageView)convertView.findViewById(R.id.ivAbout);
            tv_title=(TextView)convertView.findViewById(R.id.tv_title);
            zTitle=(TextView)convertView.findViewById(R.id.zTitle);
            oneImageLayout=(RelativeLayout)convertView.findViewById(R.id.oneImageLayout);
            priaseLayout=(LinearLayout)convertView.findViewById(R.id.priaseLayout);
            postiveLayout=(LinearLayout)convertView.findViewById(R.id.postiveLayout);
            shareLayout=(LinearLayout)convertView.findViewById(R.id.shareLayout);
            userLevel=(LinearLayout)convertView.findViewById(R.id.userLevel);
        }
    }


    // 创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params come from the
        // RecyclerView, while the RecyclerView itself attaches the view.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new MyViewHolder(layout);
    }

    // 绑定数据到ViewHolder上
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Declared final so the click handlers and callbacks below can capture this row's model.
        final Official mOfficial = dataInfo.get(position);

        //图文一体的标签
        String laber = mOfficial.getLabel_name();
        // A null content becomes an empty string, so content.length() below is always safe.
        String content = mOfficial.getContent() == null ? "" : mOfficial.getContent();
        String msg = content + laber;
        if ((msg == null || msg.equals(""))) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            //用于标记标签的位置
            int startIndex = content.length();
            // The label is appended after the content, so the span covers exactly the label. For
            // example, content "abc" and label "xy" give msg "abcxy" and a span from 3 to 5.
            int endIndex = msg.length();
            if (endIndex < 0 || laber == null) {
                msg = content;
                startIndex = 0;
                endIndex = 0;
            }

            SpannableString msp = new SpannableString(msg);
            Drawable bg = context.getResources().getDrawable(R.drawable.text_background);
            MyImgSpan span = new MyImgSpan(bg);
            // The image span draws the text_background drawable behind the label range. When the
            // range is 0..0, no visible text is covered.
            msp.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(msp, TextView.BufferType.SPANNABLE);
        }


        //用户名
        holder.tv_username.setText(mOfficial.getUser_nicename());
        //点赞、反对、评论数量
        holder.tvPriase.setText(mOfficial.getPraise());
        holder.tvPostive.setText(mOfficial.getTread());
        holder.tvCommetNum.setText(mOfficial.getComnum());
        //判断投票状态
        if (mOfficial.getIsPraise()==1){
            holder.imgPriase.setImageResource(R.mipmap.priase_true);
        }else {
            holder.imgPriase.setImageResource(R.mipmap.priase);
        }
        if (mOfficial.getIsPostive()==1){
            holder.imgPostive.setImageResource(R.mipmap.postive_true);
        }else {
            holder.imgPostive.setImageResource(R.mipmap.postive);
        }
        //投票接口
        holder.priaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" is the vote-up request; the row position and holder let the callback
                // update this row in place.
                onPraseOrPost(position,"", "1",holder);

            }
        });
        holder.postiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" is the oppose request and follows the same path as type "1".
                onPraseOrPost(position,"", "2",holder);

            }
        });
        // Rows with model_id "5" hide both vote icons and counts. Every other model shows them
        // again, which undoes hiding left on a recycled holder.
        if (mOfficial.getModel_id().equals("5")) {
            holder.imgPostive.setVisibility(View.GONE);
            holder.imgPriase.setVisibility(View.GONE);
            holder.tvPriase.setVisibility(View.GONE);
            holder.tvPostive.setVisibility(View.GONE);
        }else {
            holder.imgPostive.setVisibility(View.VISIBLE);
            holder.imgPriase.setVisibility(View.VISIBLE);
            holder.tvPriase.setVisibility(View.VISIBLE);
            holder.tvPostive.setVisibility(View.VISIBLE);
        }
        String coins = mOfficial.getCoin();

        //如果是问答模块，金币显示
        if (mOfficial.getModel_id().equals("5")) {
            // Only model "5" shows the coin reward line and the title, with "?" appended to the
            // title.
            holder.tv_coin.setVisibility(View.VISIBLE);
            holder.tv_coin.setText("悬赏力丸：" + coins);
            holder.tv_title.setText(mOfficial.getTitle()+"?");
            holder.tv_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_coin.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.GONE);
        }
        //分享数量
        holder.tvShareNumber.setText(mOfficial.getShare());
        // Model "3" shows a single image from img_logo and the zTitle text, and hides the body
        // text set above.
        if(mOfficial.getModel_id().equals("3")) {
            holder.tv_content.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            holder.oneImageLayout.setVisibility(View.VISIBLE);
            holder.layout_vedio.setVisibility(View.GONE);
            Glide.with(context)
                    .load(mOfficial.getImg_logo())
                    .centerCrop()
                    .thumbnail(0.6f)
                    .into(holder.content_img);
            holder.zTitle.setText(mOfficial.getTitle());
        }else{
            // Every model other than "3" sets tv_content visible here, which runs after the
            // empty-text check near the top of this method.
            holder.tv_content.setVisibility(View.VISIBLE);
            String urlType=mOfficial.getUrl_type();
            if (urlType!=null&&urlType.equals("1")){
                //把视频布局给隐藏
                holder.layout_vedio.setVisibility(View.GONE);
                // A single URL gets the large single-image layout instead of a one-cell grid. This
                // needs getUrl() to be non-null whenever url_type is "1".
                if (mOfficial.getUrl().length == 1) {
                    holder.gridView.setVisibility(View.GONE);
                    holder.oneImageLayout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(mOfficial.getUrl()[0])
                            .centerCrop()
                            .thumbnail(0.6f)
                            .into(holder.content_img);
                    holder.content_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,PictrueActivity.class);
                            // Passes the whole URL array plus the start index 0 under the keys
                            // "url" and "postion", which PictrueActivity reads.
                            intent.putExtra("url",mOfficial.getUrl());
                            intent.putExtra("postion",0);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.slide_in_for_center,R.anim.slide_out_for_center);
                        }
                    });
                } else {
                    //内容读取数组
                    holder.gridView.setVisibility(View.VISIBLE);
                    holder.oneImageLayout.setVisibility(View.GONE);
                    // A new grid adapter is built on every bind, so a recycled row never shows the
                    // previous post's images.
                    FmBaseAdapter fmBaseAdapter = new FmBaseAdapter(mOfficial.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            // Inside getView, position is the grid cell index and shadows the row
                            // position of the outer method.
                            GradViewViewHolder myViewHolder = null;
                            if (convertView == null) {
                                convertView = LayoutInflater.from(context).inflate(R.layout.item_maingride, null, false);
                                myViewHolder = new GradViewViewHolder(convertView);
                                convertView.setTag(myViewHolder);
                            } else {
                                myViewHolder = (GradViewViewHolder) convertView.getTag();
                            }
                            // Uses the cell index to pick the URL, so cell n shows getUrl()[n].
                            Glide.with(context)
                                    .load(mOfficial.getUrl()[position])
                                    .centerCrop()
                                    .thumbnail(0.6f)
                                    .into(myViewHolder.indexImg);
                            myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the cell index and the full URL array, so the
                                    // listener can open a viewer at the tapped image.
                                    if (imageOnclickListner!=null){
                                        imageOnclickListner.onClick(v,position,mOfficial.getUrl());
                                    }
                                }
                            });
                            return convertView;
                        }
                    });
                    holder.gridView.setAdapter(fmBaseAdapter);
                }
            }else  if (urlType!=null&&urlType.equals("2")){
                holder.oneImageLayout.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
                String[] urls = mOfficial.getUrl();
                // The video layout is shown only when at least one URL exists and the first one is
                // non-empty; otherwise it stays hidden.
                if (urls != null && urls.length > 0) {
                    String vedioUrl = mOfficial.getUrl()[0];
                    if (!"".equals(vedioUrl) && !vedioUrl.equals("")) {
                        holder.layout_vedio.setVisibility(View.VISIBLE);
                    } else {
                        holder.layout_vedio.setVisibility(View.GONE);
                    }
                    //初始化videoView 各种控件
                    holder.videoView.setUp(vedioUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");

                    //给videoView赋值
                    Glide.with(context)
                            .load(mOfficial.getLogo())
                            .centerCrop()
                            .thumbnail(0.6f)
                            .into(holder.videoView.thumbImageView);
                    // FIT_XY is set after the load call, so the thumbnail is stretched to fill the
                    // player's preview area.
                    holder.videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                } else {
                    holder.layout_vedio.setVisibility(View.GONE);
                }
            }else{
                // Any other url_type, including null, hides all three media layouts, so a recycled
                // row shows no stale media.
                holder.oneImageLayout.setVisibility(View.GONE);
                holder.layout_vedio.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
            }
        }

        //头像
        Glide.with(context)
                .load(mOfficial.getAvatar())
                .placeholder(R.mipmap.main_user)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(holder.iv_userimag);


        // The click passes the bind-time position captured here, not the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickLitener !=null){
                    mOnItemClickLitener.onItemClick(holder.itemView,position);

                }
            }
        });
        //分享事件
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null share_url shows a toast and opens no share panel.
                UMImage thumb = new UMImage(context, R.mipmap.share_ioc);
                final String sharUrl=mOfficial.getShare_url();
                if (sharUrl==null||sharUrl.equals("")){
                    ToastUtill.showToast(context,"分享链接有误");
                } else{
                    UMWeb web = new UMWeb(sharUrl);
                    web.setThumb(thumb);  //缩略图
                    web.setDescription("全球一亿美发人的共同选择");//描述
                    web.setTitle("型美会");//标题
                    //要分享的标题和分享的实体
                    UMShareListener umShareListener = new UMShareListener() {
                        // The count request (type "3") is sent as soon as sharing starts, before
                        // the result, error or cancel callback reports the outcome.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            //分享开始时更新分享数量
                            onPraseOrPost(position,"", "3",holder);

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
                    // Opens the share panel with four social platforms; the cast requires the
                    // context to be an Activity.
                    new ShareAction((Activity) context).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .open();
                }

            }
        });
        //跳转到个人资料页面
        holder.layoutUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInforOnclickListner!=null){
                    mUserInforOnclickListner.onClick(v,position);
                }
            }
        });
        //列表右上角的 弹出的关于举报和关注
        holder.ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropAboutOnclickListner!=null){
                    mDropAboutOnclickListner.onClick(v,position);
                }
            }
        });
        //不显示关注时隐藏右上角按钮
        if(!isShowAttention){
            // Runs only when the flag is false, so this is the only place the icon's visibility
            // changes.
            holder.ivAbout.setVisibility(View.GONE);
        }

        //用户等级图标
        // Holders are recycled, so icons added for the previous item must be cleared before new
        // ones are added, and also when this item has no level.
        holder.userLevel.removeAllViews();
        // A blank level leaves the container empty after the clear above.
        if(!StringUtil.isBlank(mOfficial.getLevel())){
            int k= 0;
            // The level must be numeric text, because parseInt throws NumberFormatException on
            // anything else. A negative value matches the first branch and adds no icons.
            int level=Integer.parseInt(mOfficial.getLevel());
            if(level<=5){
                // Levels up to 5 show one crown icon per level; for example, level 3 adds three
                // icons.
                for(int i=0;i<level;i++){
                    ImageView iView=new ImageView(context);
                    iView.setImageResource(R.mipmap.personal_center_king);
                    holder.userLevel.addView(iView,k++);
                }
            }else if(level>5&&level<9){
                ImageView feiji=new ImageView(context);
                feiji.setImageResource(R.mipmap.zhishengji);
                holder.userLevel.addView(feiji);
                for(int i=0;i<level-5;i++){
                    ImageView xinxin=new ImageView(context);
                    xinxin.setImageResource(R.mipmap.personal_center_star);
                    holder.userLevel.addView(xinxin);
                }

            }else{
                // Levels of 9 and above show a different lead icon followed by level-8 stars; for
                // example, level 10 gives that icon plus 2 stars.
                ImageView huojian=new ImageView(context);
                huojian.setImageResource(R.mipmap.personal_center_huojian);
                holder.userLevel.addView(huojian);
                for(int i=0;i<level-8;i++){
                    ImageView xinxin=new ImageView(context);
                    xinxin.setImageResource(R.mipmap.personal_center_star);
                    holder.userLevel.addView(xinxin);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so it changes when items are inserted or removed
        // before it.
        return position;
    }

    // 获取项个数
    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so changes to the caller's list show up
        // once the adapter is notified.
        return dataInfo.size();
    }

    /**
     * Holds the one image view of a grid cell; it is stored as the cell view's tag so recycled
     * cells skip the lookup.
     */
    class GradViewViewHolder {
        ImageView indexImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
        }
    }

    /**
     * 点赞、反对  顶操作
     *
     * @param position 位置
     * @param type     1、点赞     2、反对 3、分享
     */
    public void onPraseOrPost(final int position,String commentId, final String type, final MyViewHolder holder) {
        // Reads the model when the action fires, so position must still be a valid index into
        // dataInfo at that time.
        final Official mOfficial = dataInfo.get(position);
        // Sends the post owner's uid, model id, mdid, the comment id (always empty from this
        // adapter), the action type and the current user's uid from the app singleton.
        PraisePostRequest praisePostRequest =
                new PraisePostRequest(mOfficial.getUid(), mOfficial.getModel_id(), mOfficial.getMdid(), commentId, type, MyApp.getInstance().userData.getUid());
        //不显示关注时额外传入user_id
        if(!isShowAttention){
            praisePostRequest.setUser_id(mOfficial.getUser_id());
        }
        Request<PraisePostRequest> request = new Request<>(praisePostRequest);
        // Tags the request with service "27" before posting it through the shared HTTP client.
        request.setService("27");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<Praise>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(context, context.getResources().getString(R.string.praise_false));
            }

            @Override
            public void onResponse(Respones<Praise> response) {
                // An error code of 0 means success. Any other code shows the server's message, and
                // a network failure shows the praise_false string.
                if (response.getError() == 0) {
                    if (type.equals("1")) {
                        dataInfo.get(position).setIsPraise(1);
                        holder.imgPriase.setImageResource(R.mipmap.priase_true);
                        //点赞数据更新
                        String commNum = response.getData().getNum() + "";
                        mOfficial.setPraise(commNum);
                        holder.tvPriase.setText(commNum);
                    } else if (type.equals("2")) {
                        dataInfo.get(position).setIsPostive(1);
                        holder.imgPostive.setImageResource(R.mipmap.postive_true);
                        //踩数据更新
                        String commNum = response.getData().getNum() + "";
                        mOfficial.setTread(commNum);
                        holder.tvPostive.setText(commNum);
                    } else {
                        //分享界面更新
                        dataInfo.get(position).setShare(response.getData().getNum() + "");
                        holder.tvShareNumber.setText(dataInfo.get(position).getShare());
                        // Only the share branch rebinds every row. The vote branches change just
                        // this holder's icon and count, which is enough because dataInfo already
                        // holds the new values for later binds.
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtill.showToast(context, response.getMsg() + "");
                }
            }
        });
    }
    // 设置监听
    public interface OnItemClickLitener {
        /**
         * The host receives the tapped row view and its bind-time position.
         */
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
