/*
 * Shows the detail page for one post taken from the shared MainData.intData list, chosen by the
 * "index" intent extra, and lets the user follow the author, share the post and read or add
 * comments. onCreate binds the views, fills them from the IntAgn entity and then loads comments,
 * and that order matters because intDate and getComments write into views that initView looks up.
 * Every network call goes through HttpCommon.postAsObj with a Request wrapper and a service code,
 * and the callbacks update both the IntAgn entity and the matching TextView. The commentList field
 * is the same list the CommentAdapter renders, so loading and posting comments change what the
 * list shows by editing that list and calling notifyDataSetChanged.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.CommentAdapter;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.entity.CommentsList;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.OneJokeRequest;
import com.lorridex.meifa.entity.PostComment;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.UserImgOnClickListner;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.meifa.shouye.fragment.OfficialFragment;
import com.lorridex.meifa.view.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class IntAgnActivity extends TitlebarActivity {
    /**
     * Application singleton, read for the logged-in user's uid and nickname when requests are
     * built.
     */
    MyApp myApp;
    /**
     * Id of the displayed post, copied from intAgn in onCreate and sent by getComments.
     */
    String postId = "";
    private TextView tvAttention;
    private ProgressBar progressBar;
    /**
     * The displayed post, which callbacks also update so its comment and share counts match the
     * screen.
     */
    IntAgn intAgn;
    ImageView iv_userimag, content_img, imgPriase, imgPostive;// 用户头像，正文图片
    TextView tv_username, tvCommetNum, tvShareNumber, tvPriase, tv_userdes, tv_laber, tv_content, tvPostive;// 用户，介绍，正文,转发数量,赞数量
    GridView gridView;// 多张正文图片
    RelativeLayout layout_vedio;// 视频布局 layout_vedio,
    JCVideoPlayerStandard videoView;// 正文视频
    LinearLayout shareLayout;//分享布局
    View videoLayout;
    CommentAdapter adapter;
    private EditText etComment;
    private MyListView commentsList;
    private Button btnSend;
    private IntAgnActivity _this;
    /**
     * Backing list handed to CommentAdapter in initView; getComments appends to it and postComment
     * clears it, so the adapter shows whatever this list holds.
     */
    List<Comments> commentList = new ArrayList<>();
    String userId;
    /**
     * Sent as the last PostComment argument; nothing in this class assigns it, so each comment is
     * posted with an empty value.
     */
    String parentid = "";
    /**
     * Position in MainData.intData, defaulting to 0 when the intent has no "index" extra.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_deatail);
        _this = this;
        myApp = MyApp.getInstance();
        // The index is used only when the shared list is non-empty; otherwise a blank IntAgn is
        // used, so postId is whatever a fresh entity returns from get_id.
        index = getIntent().getIntExtra("index", 0);
        userId = MyApp.getInstance().userData.getUid();
        if (MainData.intData.size() > 0)
            intAgn = MainData.intData.get(index);
        else
            intAgn = new IntAgn();
        postId = intAgn.get_id();
        // initView must run before intDate and getComments, since both write to fields that
        // initView assigns.
        initView();
        initTitleBar(getResources().getString(R.string.detail));
        intDate();
        getComments();
    }

    @Override
    public void initTitleStyle() {
        // The title bar gets only a left button, which closes the activity through finish.
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_LEFT_BUTTON);
        mheaderLayout.setLeftButton(R.mipmap.ioc_return, "", new TitleBarLayout.onLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    public void initView() {
        btnSend = (Button) findViewById(R.id.btnSend);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_userimag = (ImageView) findViewById(R.id.iv_userimag);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_userdes = (TextView) findViewById(R.id.tv_userdes);
        content_img = (ImageView) findViewById(R.id.content_img);
        tv_laber = (TextView) findViewById(R.id.tv_laber);
        gridView = (GridView) findViewById(R.id.myGridView);
        layout_vedio = (RelativeLayout) findViewById(R.id.layout_vedio);
        // This player reference is replaced two lines below by the one inside the inflated
        // item_main_vedia layout, and intDate sets up that replacement player.
        videoView = (JCVideoPlayerStandard) findViewById(R.id.videoView);
        imgPriase = (ImageView) findViewById(R.id.imgPriase);
        tvPriase = (TextView) findViewById(R.id.tvPriase);
        imgPostive = (ImageView) findViewById(R.id.imgPostive);
        tvPostive = (TextView) findViewById(R.id.tvPostive);
        tvCommetNum = (TextView) findViewById(R.id.tvCommetNum);
        shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        tvShareNumber = (TextView) findViewById(R.id.tvShareNumber);
        etComment = (EditText) findViewById(R.id.etComment);
        commentsList = (MyListView) findViewById(R.id.commentsList);
        // The inflated video layout is added into layout_vedio, so intDate can show or hide the
        // video by changing the container's visibility.
        videoLayout = LayoutInflater.from(_this).inflate(R.layout.item_main_vedia, null);
        videoView = (JCVideoPlayerStandard) videoLayout.findViewById(R.id.videoView);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout_vedio.addView(videoLayout);
        // The adapter gets the shared commentList and the post, so later changes to commentList
        // appear after notifyDataSetChanged.
        adapter = new CommentAdapter(commentList, _this,intAgn);
        adapter.setUserImgOnClickListner(new UserImgOnClickListner() {
            @Override
            public void onClick(View v, Comments comment) {
                // Tapping a commenter's avatar opens that user's profile, passing the comment's
                // uid under "KEY_USER_ID".
                Intent intent = new Intent(_this, OtherPersonDetialActivity.class);
                intent.putExtra("KEY_USER_ID", comment.getUid());
                startActivity(intent);
            }
        });
        commentsList.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing with an empty string only turns the text into a String; empty input is
                // still sent to the server.
                postComment("" + etComment.getText().toString());
            }
        });
        // Praise and "positive" controls are hidden on this page; only the share count and comment
        // count stay visible.
        imgPostive.setVisibility(View.GONE);
        imgPriase.setVisibility(View.GONE);
        tvPriase.setVisibility(View.GONE);
        tvPostive.setVisibility(View.GONE);
        tvAttention = (TextView) findViewById(R.id.tvAttention);
        tvAttention.setVisibility(View.VISIBLE);
        // "0" shows the follow label with a click listener; any other value shows the followed
        // label and attaches no listener, so the label does nothing when tapped.
        if (intAgn.getIs_attention().equals("0")) {
            tvAttention.setText(getResources().getString(R.string.addattent));
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attentionService(intAgn.getUser_id());
                }
            });
        } else {
            tvAttention.setText(getResources().getString(R.string.addattented));
        }
    }

    /**
     * Follows the post's author: builds an AttentionRequest from the target uid and the current
     * uid and sends it under service code "31".
     */
    private void attentionService(String toUid) {
        // A null or empty uid means no logged-in user, so a toast is shown and no request is sent.
        if (myApp.userData.getUid() == null || myApp.userData.getUid().equals("")) {
            ToastUtill.showToast(_this, getResources().getString(R.string.nologin));
            return;
        }
        Request<AttentionRequest> attentionRequest = new Request<>(new AttentionRequest(toUid, myApp.userData.getUid()));
        attentionRequest.setService("31");
        HttpCommon.getInstance().postAsObj(attentionRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(_this, getResources().getString(R.string.attention));
            }

            @Override
            public void onResponse(Respones<Object> response) {
                // The server message is shown whatever the error code, and the label changes only
                // when the error code is 0.
                ToastUtill.showToast(_this, response.getMsg());
                if (response.getError() == 0) {
                    tvAttention.setText(getResources().getString(R.string.addattented));
                    // After a successful follow the listener is swapped for an empty one, so later
                    // taps send no second request.
                    tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the post header and body from intAgn and picks a layout from getUrl_type: "1" shows
     * images, "2" shows video, and any other value or null hides all media views.
     */
    public void intDate() {
        tv_username.setText(intAgn.getUser_nicename());
        tvCommetNum.setText(intAgn.getComnum());
        // Tapping the share area calls shareUm with type 0, which also reports the share to the
        // server once sharing starts.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUm(0,intAgn.getContent());
            }
        });
        tvShareNumber.setText(intAgn.getShare());
        String urlType = intAgn.getUrl_type();
        if (urlType != null && urlType.equals("1")) {
            layout_vedio.setVisibility(View.GONE);
            // One URL shows a single centre-cropped image; two or more switch to the grid, so for
            // example three URLs give three grid cells.
            if (intAgn.getUrl().length == 1) {
                gridView.setVisibility(View.GONE);
                content_img.setVisibility(View.VISIBLE);
                Glide.with(_this).load(intAgn.getUrl()[0]).centerCrop().into(content_img);
                content_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(_this, PictrueActivity.class);
                        // The full URL array and the tapped position go to PictrueActivity, so the
                        // viewer can open on the right picture; the single image always passes
                        // position 0.
                        intent.putExtra("url", intAgn.getUrl());
                        intent.putExtra("postion", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                    }
                });
            } else {
                gridView.setVisibility(View.VISIBLE);
                content_img.setVisibility(View.GONE);
                gridView.setAdapter(new FmBaseAdapter(intAgn.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // Recycles grid cells: a new cell is inflated and tagged with its holder
                        // only when convertView is null, otherwise the holder is read back from
                        // the tag.
                        GradViewViewHolder myViewHolder = null;
                        if (convertView == null) {
                            convertView = LayoutInflater.from(_this).inflate(R.layout.item_maingride, null, false);
                            myViewHolder = new GradViewViewHolder(convertView);
                            convertView.setTag(myViewHolder);
                        } else {
                            myViewHolder = (GradViewViewHolder) convertView.getTag();
                        }
                        Glide.with(_this).load(intAgn.getUrl()[position]).centerCrop().into(myViewHolder.indexImg);
                        myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(_this, PictrueActivity.class);
                                intent.putExtra("url", intAgn.getUrl());
                                // The final position parameter is captured so each cell opens the
                                // viewer at its own index.
                                intent.putExtra("postion", position);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                            }
                        });
                        return convertView;
                    }
                }));
            }
        } else if (urlType != null && urlType.equals("2")) {
            content_img.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            // Only the first URL is used as the video source for type "2".
            final String vedioUrl = intAgn.getUrl()[0];
            // A non-empty URL shows the video area and an empty one hides it; setUp below is
            // called in both cases.
            if (!"".equals(vedioUrl) && !vedioUrl.equals("")) {
                layout_vedio.setVisibility(View.VISIBLE);
            } else {
                layout_vedio.setVisibility(View.GONE);
            }
            // SCREEN_LAYOUT_LIST sets up the player in list layout with an empty title.
            videoView.setUp(vedioUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
        } else {
            content_img.setVisibility(View.GONE);
            layout_vedio.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
        tv_content.setText(intAgn.getContent());
        // The avatar is loaded through GlideCircleTransform so it is drawn as a circle.
        Glide.with(_this).load(intAgn.getAvatar()).bitmapTransform(new GlideCircleTransform(_this)).into(iv_userimag);
    }

    /**
     * 获取评论
     */
    public void getComments() {
        Request<OneJokeRequest> request = new Request<>(new OneJokeRequest(postId, userId));
        request.setService("63");
        progressBar.setVisibility(View.VISIBLE);
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CommentsList>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(_this, getResources().getString(R.string.getdata_fail));
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Respones<CommentsList> response) {
                progressBar.setVisibility(View.GONE);
                if (response.getError() == 0) {
                    // New comments are appended, not swapped in, so a reload has to clear
                    // commentList first, as postComment does; an empty or null result leaves the
                    // list and count unchanged.
                    if (response.getData().getComments() != null && response.getData().getComments().size() > 0) {
                        commentList.addAll(response.getData().getComments());
                        // The count comes from the list size after appending, so the entity and
                        // the label always show the same number; for example, five returned
                        // comments after a clear give "5".
                        intAgn.setComnum("" + commentList.size());
                        tvCommetNum.setText("" + commentList.size());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Holds the grid cell's image view so a recycled cell skips a second findViewById.
     */
    class GradViewViewHolder {
        ImageView indexImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
        }
    }

    /**
     * 分享
     *
     * @param content 分享内容部分
     */
    private void shareUm(final int type, final String content) {
        // The shared link uses intAgn's share URL with a fixed title, description and app
        // thumbnail.
        UMImage thumb = new UMImage(_this, R.mipmap.share_ioc);
        //分享链接
        UMWeb web = new UMWeb(intAgn.getShare_url());
        web.setDescription("全球一亿美发人的共同选择");
        web.setTitle("型美会");
        web.setThumb(thumb);
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only type 0 reports the share, and it does so in onStart, so the server count
                // goes up as soon as sharing begins, even if the user later cancels or the share
                // fails.
                if (type == 0) {
                    onPraseOrPost();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                Toast.makeText(_this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(_this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(_this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        // Opens the share panel limited to QQ, WeChat, WeChat Moments and Sina Weibo, with the
        // listener above attached.
        new ShareAction(_this).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).setCallback(umShareListener).open();
    }

    /**
     * Reports a share of this post under service code "27", using the post id, its author and the
     * current uid.
     */
    public void onPraseOrPost() {
        PraisePostRequest request = new PraisePostRequest(intAgn.getUser_id(), "2", intAgn.get_id(), "", "3", myApp.userData.getUid());
        Request<PraisePostRequest> commun = new Request<>(request);
        commun.setService("27");
        HttpCommon.getInstance().postAsObj(commun, new ResultCallback<Respones<Praise>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(_this, "分享失败");
            }

            @Override
            public void onResponse(Respones<Praise> response) {
                if (response.getError() == 0) {
                    // On success the share count is parsed, increased by one and written back to
                    // the entity and the label; for example "7" becomes "8".
                    intAgn.setShare("" + (Integer.valueOf(intAgn.getShare()) + 1));
                    tvShareNumber.setText(intAgn.getShare());
                } else {
                    ToastUtill.showToast(_this, "" + response.getMsg());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer when the activity is paused, so playback does not go on in
        // the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void finish() {
        Intent intent = new Intent(_this, OfficialFragment.class);
        intent.putExtra("comments", commentList.size());
        super.finish();
    }

    /**
     * 发表评论
     */
    public void postComment(String content) {
        // The wait dialog stays up until one of the two callbacks closes it.
        LoadDialog.showWaitDialog(_this, "正在提交评论...");
        // Sends the comment under service code "14" with the current uid and nickname, the post id
        // and author, the text and parentid.
        Request<PostComment> request = new Request<>(new PostComment(myApp.userData.getUid(), "12", intAgn.get_id(), intAgn.getUser_id(), content, myApp.userData.getUser_nicename(),parentid));
        request.setService("14");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<String>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, getResources().getString(R.string.commentfail));
            }

            @Override
            public void onResponse(Respones<String> response) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, response.getMsg());
                if (response.getError() == 0) {
                    // After a successful post the input is cleared and the list emptied and
                    // redrawn before getComments reloads it; without the clear, getComments would
                    // append the whole list again and the count would double.
                    etComment.setText("");
                    commentList.clear();
                    adapter.notifyDataSetChanged();
                    getComments();
                }
            }
        });
    }

    /**
     * 重新计算listview高度
     */
    public void setListViewHeightBasedOnChildren() {
        // Works out a full height for the comment list by measuring each row with unspecified
        // size, adding the heights and adding one divider between each pair of rows.
        int totalHeight = 0;
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, commentsList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = commentsList.getLayoutParams();
        // For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + commentsList.getDividerHeight() * (adapter.getCount() - 1);
        commentsList.setLayoutParams(params);
    }

}
