/*
 * Shows one post (text, question, images or video) with its comments, and lets the user praise,
 * tread, share, report, follow the poster and comment. onCreate picks the source by inType: for 0
 * and 1 the post is copied from a static MainData list at the passed index and its comments are
 * then fetched; for any other value only the post id is known, so getOneJoin loads the post and
 * its comments together, after which showQa and intDate run a second time. intDate binds mOfficial
 * to the views and wires the click handlers, and does nothing while the post's mdid is blank. As
 * the page scrolls, a playing video player is moved between its inline container and a top
 * container once the scroll passes the divider's top, which is measured when the window gains
 * focus.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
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
import com.lorridex.comframwork.utill.commen.StringUtil;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.CommentAdapter;
import com.lorridex.meifa.adapter.CommentsHolder;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.entity.Joke;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.entity.OneJokeRequest;
import com.lorridex.meifa.entity.OneJokeResult;
import com.lorridex.meifa.entity.PostComment;
import com.lorridex.meifa.entity.Praise;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.interfac.UserImgOnClickListner;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.message.bean.ReportRequest;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.meifa.shouye.data.MainService;
import com.lorridex.meifa.view.MyImgSpan;
import com.lorridex.meifa.view.MyListView;
import com.lorridex.meifa.view.MyScrollView;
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

import okhttp3.Request;

/**
 *  资讯 和精品 详情
 */
public class OfficialDetailActivity extends TitlebarActivity  implements MyScrollView.OnScrollListener{

    private TextView tv_title;
    /**
     * Holds this activity so the anonymous listeners and callbacks below can pass it as a Context.
     */
    private OfficialDetailActivity activity;
    ImageView iv_userimag;
    TextView tv_content,
            tv_username,
            tv_userdes,

    tv_laber, tvPriase, tvPostive, tvCommetNum, tvShareNumber;
    ImageView content_img, imgPriase, imgPostive, imgShare;
    GridView gridView;

    JCVideoPlayerStandard videoView;
    RelativeLayout layout_vedio; //视频播放布局
    MyApp myApp;
    /**
     * The post on screen: replaced whole by a MainData entry for inType 0 and 1, or filled field
     * by field from the server response in the message path; intDate, the request builders and the
     * share action all read it.
     */
    Official mOfficial;
    private EditText etComment;  //发表评论
    private Button btnSend;//发送按钮
    private MyListView commentsList;//评论列表
    private RelativeLayout layoutCommit;//提交评论布局
    private LinearLayout topVediaLayout;
    View vedioDevider;
    private TextView tv_coin, tvCommentType, tvAttention;
    private MyScrollView mScrollview;
    /**
     * Scroll offset in pixels where the video starts floating: the divider's top, set in
     * onWindowFocusChanged and 0 until then.
     */
    private int buyLayoutHeight;
    /*
    * 与该条资讯相关的 数据用地址来传
    * */
    String postId = "", userId, modelId = "1", parentid="";
    private ProgressBar progressBar;
    MainService mainService;//主界面网咯访问
    LinearLayout shareLayout;

    CommentAdapter adapter;
    /**
     * Comment rows; this list is handed to CommentAdapter when it is first built, and later loads
     * only notify the adapter instead of building a new one.
     */
    List<Comments> commentList = new ArrayList<>();
    /**
     * Position of the post in the MainData list chosen by modelId or aboutData; defaults to 0.
     */
    int index = 0;
    int inType = 0; //  0：资讯和精品  1：相关页面  2：消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_deatail);
        activity = this;
        myApp = MyApp.getInstance();
        // MainService is created with this activity and carries the detail, praise and comment
        // requests.
        mainService = new MainService(activity);
        index = getIntent().getIntExtra("index", 0);
        // Accepts either extra spelling; if neither is present modelId is null, getData is skipped
        // and mOfficial stays the blank Official.
        modelId = getIntent().hasExtra("modelId") ? getIntent().getStringExtra("modelId") : getIntent().getStringExtra("model_id"); //页面来源  1为精品  2 通知 3 公告 4女同胞 5问答 6搞笑 12  同城秀
        postId = getIntent().getStringExtra("id");//文章id
        inType = getIntent().getIntExtra("inType", 0); // 页面表示，0为 资讯和精品   1为相关页面过来的 2为 通知
        userId = MyApp.getInstance().userData.getUid();
        // A blank Official makes the first showQa and intDate calls treat the post as empty until
        // real data is in place.
        mOfficial = new Official();
        // initView must run after inType is read, because it hides the follow button for inType 1,
        // and before any binding, since every later step writes to the views it looks up.
        initView();
        if (inType == 0) {  // 资讯 和精品
            inMessage = false;
            // getData reads the post at index from the board list that modelId picks.
            if (modelId != null){
                getData();
            }
            // The "id" extra is replaced by the entry's own mdid, so comments load for the post
            // actually shown.
            postId = mOfficial.getMdid();
        } else if (inType == 1) { // 相关页面
            inMessage = false;
            // When aboutData is empty, mOfficial stays blank and intDate leaves the screen
            // unbound.
            if (MainData.aboutData.size()>0){
                mOfficial = MainData.aboutData.get(index);
                // Related-page entries carry the author in user_id, while follow, praise and
                // comment requests read uid, so it is copied across.
                mOfficial.setUid(mOfficial.getUser_id());
            }
            postId = mOfficial.getMdid();
        } else {  //消息
            // Only postId from the intent is known here; intDate below is a no-op because the mdid
            // is still blank.
            inMessage = true;
        }

        initTitleBar(getResources().getString(R.string.detail));

        // Binds the post for the list paths; in the message path the same call is repeated inside
        // the response callback.
        intDate();

        if (inMessage) {

            mainService.getOneJoin(new OneJokeRequest(postId, userId), new ResultCallback<Respones<OneJokeResult>>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtill.showToast(activity, getResources().getString(R.string.getdata_fail));
                }

                @Override
                public void onResponse(Respones<OneJokeResult> response) {
                    // A non-zero error code is ignored here: no toast, and the screen stays empty.
                    if (response.getError() == 0) {
                        Joke official = response.getData().getDetail();
                        if (official != null) {
                            mOfficial.setAvatar(official.getAvatar() + "");
                            // The field is updated too, so postComment and goneLayoutCommnet use
                            // the loaded post's model id and not the intent's.
                            modelId = official.getModel_id();
                            mOfficial.setMdid(official.getMdid());
                            mOfficial.setModel_id(official.getModel_id());
                            mOfficial.setCoin(official.getCoin());
                            mOfficial.setContent(official.getContent());// 内容
                            mOfficial.setTitle(official.getTitle());// 标题
                            mOfficial.setShare(official.getShare());// 分享
                            mOfficial.setUid(official.getUid()); // uid
                            mOfficial.setLevel(official.getLevel()); //等级
                            mOfficial.setUser_nicename(official.getUser_nicename()); //用户名
                            mOfficial.setLabel_name(official.getLabel_name()); //标签
                            mOfficial.setComnum(official.getComnum());
                            mOfficial.setPraise(official.getPraise());
                            mOfficial.setTread(official.getTread());
                            mOfficial.setLogo(official.getLogo());
                            mOfficial.setShare_url(official.getShare_url());
                            mOfficial.setUrl_type(official.getUrl_type());
                            mOfficial.setUrl(official.getUrl());//大图
                            mOfficial.setImg_url(official.getImg_url());//小图
                        }

                        if (response.getData().getComments() != null && response.getData().getComments().size() > 0) {
                            // addAll without clear is enough here because this path has not loaded
                            // any comments before.
                            commentList.addAll(response.getData().getComments());
                            // The shown count is the number of comments returned, and it replaces
                            // the post's own comnum.
                            tvCommetNum.setText("" + commentList.size());
                            mOfficial.setComnum("" + commentList.size());
                            setComment();

                            if (mOfficial.getModel_id().equals("5")) {  //qa 列表头部消息
                                tvCommentType.setText("所有回答(" + commentList.size() + ")");
                            }
                        }
                        // Rerun now that model id, coin and title are filled in, so the QA layout
                        // and the post content are applied; the answer box is hidden after them.
                        showQa();
                        intDate();
                        // Runs after intDate, since intDate's hindComment would make the answer
                        // box visible again for a QA post.
                        goneLayoutCommnet(response.getData().getComments());

                    }
                }
            });
        } else {
            // For the list paths the post is already bound, so only the comments are requested.
            getComments();
        }

    }

    /**
     * For model id "5" it forces the answer box, comment header, divider, list, coin text and
     * question title to be visible; any other or null id leaves every view as it is.
     */
    private void hindComment(String modid) {
        if (modid!=null&&modid.equals("5")) {
            layoutCommit.setVisibility(View.VISIBLE);
            tvCommentType.setVisibility(View.VISIBLE);
            findViewById(R.id.commentDivder).setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.VISIBLE);
            String coins = mOfficial.getCoin();
            tv_coin.setVisibility(View.VISIBLE);
            tv_coin.setText("悬赏力丸：" + coins);
            tv_title.setText(mOfficial.getTitle() + "?");
            tv_title.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chooses the MainData list by modelId and copies the entry at index; index must be a valid
     * position in that list, and ids without a case, such as "2", leave mOfficial blank.
     */
    private void getData() {
        switch (modelId) {   //1精品 2 通知 3 公告 4女同胞 5问答 6搞笑 12  秀
            case "12":
                mOfficial = MainData.onlenShowData.get(index);
                break;
            case "6": //搞笑
                mOfficial = MainData.crazyData.get(index);
                break;
            case "5"://qa
                mOfficial = MainData.qaData.get(index);
                break;
            case "4"://女同胞
                mOfficial = MainData.peersshowData.get(index);
                break;
            case "3"://公告
                mOfficial = MainData.chowderHallData.get(index);
                break;
            case "1"://精品
                mOfficial = MainData.OfficialData.get(index);
                break;
        }
    }

    @Override
    public void initTitleStyle() {
        // Left button closes the page through finish, so it also sets result 10; right button
        // reports the current post with type "1" and fixed text.
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_DOUBLE_BUTTON);
        mheaderLayout.setLeftButton(R.mipmap.ioc_return, "",
                new TitleBarLayout.onLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

        mheaderLayout.setRightButton(0, "举报",
                new TitleBarLayout.onRightButtonClickListener() {

                    @Override
                    public void onClick(View v) {
                        reportService(MyApp.getInstance().userData.getUid(), mOfficial.getMdid(), "1", "消息1");
                    }
                });

    }

    /**
     * Wraps ReportRequest in the framework Request with service code "34"; any server reply,
     * success or not, is shown as its message, and a network error shows the report-failed string.
     */
    private void reportService(String userId, String id, String type, String content) {
        com.lorridex.comframwork.utill.http.Request<ReportRequest> reportRequest = new com.lorridex.comframwork.utill.http.Request<>(new ReportRequest(userId, id, type, content));
        reportRequest.setService("34");
        HttpCommon.getInstance().postAsObj(reportRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtill.showToast(activity, getResources().getString(R.string.reportfail));
            }

            @Override
            public void onResponse(Respones<Object> response) {
                ToastUtill.showToast(activity, response.getMsg());
            }
        });
    }

    /**
     * Looks up every view and sets up the video player and the comment send button; it reads
     * inType, so onCreate must set inType first.
     */
    public void initView() {
        vedioDevider = findViewById(R.id.vedioDevider);
        shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ivAbout).setVisibility(View.GONE);
        tvAttention = (TextView) findViewById(R.id.tvAttention);
        // Posts opened from the related page get no follow button.
        if (inType == 1) {//从相关页面推荐过来的  不显示

            tvAttention.setVisibility(View.GONE);

        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        tvCommentType = (TextView) findViewById(R.id.tvCommentType);
        layoutCommit = (RelativeLayout) findViewById(R.id.layoutCommit);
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
        topVediaLayout = (LinearLayout) findViewById(R.id.topVediaLayout);
        // The video item is inflated once without a parent and then added to layout_vedio;
        // showSuspend later moves this same view between containers, so it must keep exactly one
        // parent at a time.
        videoLayout = LayoutInflater.from(activity).inflate(R.layout.item_main_vedia, null);
        videoView = (JCVideoPlayerStandard) videoLayout.findViewById(R.id.videoView);

        layout_vedio.addView(videoLayout);
        imgPriase = (ImageView) findViewById(R.id.imgPriase);
        tvPriase = (TextView) findViewById(R.id.tvPriase);
        imgPostive = (ImageView) findViewById(R.id.imgPostive);
        tvPostive = (TextView) findViewById(R.id.tvPostive);
        tvCommetNum = (TextView) findViewById(R.id.tvCommetNum);
        imgShare = (ImageView) findViewById(R.id.imgShare);
        tvShareNumber = (TextView) findViewById(R.id.tvShareNumber);
        etComment = (EditText) findViewById(R.id.etComment);
        commentsList = (MyListView) findViewById(R.id.commentsList);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as typed; success clears the box and reloads the list.
                postComment(etComment.getText().toString() + "");
            }
        });
        // mOfficial has no model id yet, so this first call shows the praise and tread controls;
        // the message path calls showQa again once the post is loaded.
        showQa();
        mScrollview = (MyScrollView) findViewById(R.id.mScrollview);
        mScrollview.setOnScrollListener(this);
    }

    /**
     * The first call builds the adapter over commentList and mOfficial; each later call only
     * notifies it, so rows come from whatever commentList now holds.
     */
    public void setComment() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new CommentAdapter(commentList, activity,mOfficial);
            // Tapping a commenter's avatar opens that user's profile, with the comment's uid under
            // KEY_USER_ID.
            adapter.setUserImgOnClickListner(new UserImgOnClickListner() {
                @Override
                public void onClick(View v, Comments comment) {
                    Intent intent = new Intent(activity, OtherPersonDetialActivity.class);
                    intent.putExtra("KEY_USER_ID", comment.getUid());
                    startActivity(intent);
                }
            });
            commentsList.setAdapter(adapter);
        }

    }

    //问答模式，不显示评论和点赞按钮
    private void showQa() {
        // QA posts (model id "5") turn the comment area into answers: a header counting them, for
        // example "所有回答(3)" with three comments, the reward coins, the title with a question mark,
        // and hidden praise and tread controls; every other case, blank id included, shows those
        // controls.
        if (StringUtil.isNotBlank(mOfficial.getModel_id())) {
            if (mOfficial.getModel_id().equals("5")) {
                tvCommentType.setText("所有回答(" + commentList.size() + ")");
                etComment.setHint("期待你的回答");
                tv_coin.setText("悬赏力丸：" + mOfficial.getCoin());
                tv_coin.setVisibility(View.VISIBLE);
                imgPostive.setVisibility(View.GONE);
                imgPriase.setVisibility(View.GONE);
                tvPriase.setVisibility(View.GONE);
                tvPostive.setVisibility(View.GONE);
                tv_title.setText(mOfficial.getTitle() + "?");
                tv_title.setVisibility(View.VISIBLE);


            } else {
                imgPostive.setVisibility(View.VISIBLE);
                imgPriase.setVisibility(View.VISIBLE);
                tvPriase.setVisibility(View.VISIBLE);
                tvPostive.setVisibility(View.VISIBLE);
            }
        } else {
            imgPostive.setVisibility(View.VISIBLE);
            imgPriase.setVisibility(View.VISIBLE);
            tvPriase.setVisibility(View.VISIBLE);
            tvPostive.setVisibility(View.VISIBLE);
        }
    }

    //关注/没关注
    private void attentionService(String toUid) {
        // Runs only when the logged-in uid is non-null and non-empty; otherwise it asks the user
        // to log in.
        if (myApp.userData.getUid() != null && !myApp.userData.getUid().equals("")) {
            com.lorridex.comframwork.utill.http.Request<AttentionRequest> attentionRequest = new com.lorridex.comframwork.utill.http.Request<>(new AttentionRequest(toUid, myApp.userData.getUid()));
            // Sends AttentionRequest(target uid, current uid) with service code "31"; a non-zero
            // error only shows the server message and leaves the button unchanged.
            attentionRequest.setService("31");
            HttpCommon.getInstance().postAsObj(attentionRequest, new ResultCallback<Respones<Object>>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtill.showToast(activity, getResources().getString(R.string.attention));
                }

                @Override
                public void onResponse(Respones<Object> response) {
                    ToastUtill.showToast(activity, response.getMsg());
                    if (response.getError() == 0) {
                        tvAttention.setText(getResources().getString(R.string.addattented));
                        // 已关注后点击不再响应
                        tvAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            });
        } else {
            ToastUtill.showToast(activity, getResources().getString(R.string.nologin));
        }

    }

    /**
     * 分享到QQ，微信，朋友圈，微博
     */
    private void shareUm(int type, String content) {
        // Builds a web link card from share_url with a fixed thumbnail and title, then opens the
        // share panel with the four platforms in the display list.
        UMImage thumb = new UMImage(activity, R.mipmap.share_ioc);
        UMWeb web = new UMWeb(mOfficial.getShare_url());
        web.setThumb(thumb);
        web.setDescription(content == null || "".equals(content) ? "全球一亿美发人的共同选择" : content);
        web.setDescription("全球一亿美发人的共同选择");
        web.setTitle("型美会");
        UMShareListener umShareListener = new UMShareListener() {


            @Override
            public void onStart(SHARE_MEDIA share_media) {
                  // With type 0 the share is reported to the server in onStart, when sharing
                  // begins, whatever the later outcome; the returned count then updates
                  // tvShareNumber.
                  if (type == 0) {//type=0代表分享的是资讯和精品
                    onPraseOrPost("", "3", null, -1);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                com.umeng.socialize.utils.Log.d("plat", "platform" + platform);

                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    /**
     * True only for the message path (inType other than 0 or 1), where the post is loaded by id
     * rather than taken from a list.
     */
    Boolean inMessage = false; //标识界面，true 为通知

    public void intDate() {
        // Everything below binds data, so with a blank mdid the method leaves all views untouched;
        // the message path calls it again after the post arrives.
        if (StringUtil.isBlank(mOfficial.getMdid())) {

        } else {

            Glide.with(activity)
                    .load(mOfficial.getLogo())
                    .centerCrop()
                    .into(videoView.thumbImageView);
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            tv_username.setText(mOfficial.getUser_nicename()); //用户名
            tvPriase.setText(mOfficial.getPraise());
            tvPostive.setText(mOfficial.getTread());
            tvCommetNum.setText(mOfficial.getComnum());
            // The flags are compared with 1, so any other value shows the plain icon;
            // onPraseOrPost sets them to 1 after a successful action.
            if (mOfficial.getIsPraise() == 1) {
                imgPriase.setImageResource(R.mipmap.priase_true);
            } else {
                imgPriase.setImageResource(R.mipmap.priase);
            }
            if (mOfficial.getIsPostive() == 1) {

                imgPostive.setImageResource(R.mipmap.postive_true);

            } else {
                imgPostive.setImageResource(R.mipmap.postive);

            }
            // setOnClickListener replaces any earlier listener, so binding a second time does not
            // stack handlers; an empty commentId with a null holder and index -1 targets the main
            // post.
            imgPriase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPraseOrPost("", "1", null, -1);
                }
            });
            imgPostive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPraseOrPost("", "2", null, -1);
                }
            });


            String labelName = mOfficial.getLabel_name();
            // A null or empty label hides the label text; a non-empty one is written in without
            // changing visibility.
            if (labelName == null || labelName.equals("")) {
                tv_userdes.setVisibility(View.GONE);
            } else {
                tv_userdes.setText(labelName);
            }



            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareUm(0, mOfficial.getContent());
                }
            });
            tvShareNumber.setText(mOfficial.getShare());
            String urlType = mOfficial.getUrl_type();
            // url_type picks the media layout: "2" is a video from url[0], "1" is images from url,
            // "4" is images from img_url plus a video from url[0], and anything else, null
            // included, shows no media.
            if (urlType != null && urlType.equals("2")) {//视频
                content_img.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                String vedioUrl = mOfficial.getUrl()[0];
                // An empty video url hides the player container, but setUp still runs with that
                // url.
                if ("".equals(vedioUrl) || vedioUrl.equals("")) {
                    layout_vedio.setVisibility(View.GONE);
                } else {
                    layout_vedio.setVisibility(View.VISIBLE);
                }
                videoView.setUp(vedioUrl, 0, "");


            } else if (urlType != null && urlType.equals("1")) {//1图片
                layout_vedio.setVisibility(View.GONE);
                // A single image fills content_img; tapping it opens PictrueActivity with the
                // whole url array and start position 0.
                if (mOfficial.getUrl().length == 1) {
                    gridView.setVisibility(View.GONE);
                    content_img.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(mOfficial.getUrl()[0])
                            .centerCrop()
                            .thumbnail(0.6f)
                            .into(content_img);
                    content_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, PictrueActivity.class);
                            intent.putExtra("url", mOfficial.getUrl());
                            intent.putExtra("postion", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);

                        }
                    });
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    content_img.setVisibility(View.GONE);
                    // With several images the grid adapter gets the url array; each cell's holder
                    // is kept in the view's tag, so recycled cells skip inflating and lookup.
                    gridView.setAdapter(new FmBaseAdapter(mOfficial.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            GradViewViewHolder myViewHolder;
                            if (convertView == null) {
                                convertView = LayoutInflater.from(activity).inflate(R.layout.item_maingride, null, false);
                                myViewHolder = new GradViewViewHolder(convertView);
                                convertView.setTag(myViewHolder);
                            } else {
                                myViewHolder = (GradViewViewHolder) convertView.getTag();
                            }
                            Glide.with(activity)
                                    .load(mOfficial.getUrl()[position])
                                    .centerCrop()
                                    .thumbnail(0.6f)
                                    .into(myViewHolder.indexImg);
                            myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, PictrueActivity.class);
                                    intent.putExtra("url", mOfficial.getUrl());
                                    // position is final, so each cell's listener opens the viewer
                                    // at the image that was tapped.
                                    intent.putExtra("postion", position);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                                }
                            });
                            return convertView;
                        }
                    }));
                }

            } else if (urlType != null && urlType.equals("4")) {//4主播模式 url为视频地址 img_url为多图片
                content_img.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);


                // Here the images come from img_url: one image uses content_img, several use the
                // grid; the video below still comes from url[0].
                if (mOfficial.getImg_url().length == 1) {
                    gridView.setVisibility(View.GONE);
                    content_img.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(mOfficial.getImg_url()[0])
                            .centerCrop()
                            .thumbnail(0.6f)
                            .into(content_img);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    content_img.setVisibility(View.GONE);
                    gridView.setAdapter(new FmBaseAdapter(mOfficial.getImg_url(), new FmBaseAdapter.GetViewCallBack() {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {

                            GradViewViewHolder myViewHolder;
                            if (convertView == null) {
                                convertView = LayoutInflater.from(activity).inflate(R.layout.item_maingride, null, false);
                                myViewHolder = new GradViewViewHolder(convertView);
                                convertView.setTag(myViewHolder);
                            } else {
                                myViewHolder = (GradViewViewHolder) convertView.getTag();
                            }

                            Glide.with(activity)
                                    .load(mOfficial.getImg_url()[position])
                                    .centerCrop()
                                    .into(myViewHolder.indexImg);

                            myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, PictrueActivity.class);
                                    intent.putExtra("url", mOfficial.getImg_url());
                                    intent.putExtra("postion", position);

                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                                }
                            });
                            return convertView;
                        }
                    }));
                }


                // A url array is expected to hold at least one entry here, since index 0 is read
                // directly.
                String vedioUrl = mOfficial.getUrl()[0];
                if ("".equals(vedioUrl) || vedioUrl.equals("")) {
                    layout_vedio.setVisibility(View.GONE);
                } else {
                    layout_vedio.setVisibility(View.VISIBLE);
                }
                videoView.setUp(vedioUrl, 0, "");
            } else {//3无图类型
                content_img.setVisibility(View.GONE);
                layout_vedio.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }

            String laber = mOfficial.getLabel_name();
            String content = mOfficial.getContent();
            // The label is appended to the content and an image span marks its range; for content
            // "abc" and label "xy", msg is "abcxy" and the span covers 3 to 5.
            String msg = content+laber;
            int startIndex = content.length();  //文本长度，标签从此处开始
            int endIndex =  msg.length();
            // With a null label the text is the content alone and the span range shrinks to 0..0.
            if(endIndex < 0 || laber == null){
                msg = content;
                startIndex = 0 ;
                endIndex = 0;
            }
            msp = new SpannableString(msg);
            Drawable bg = getResources().getDrawable(R.drawable.text_background);
            MyImgSpan span = new MyImgSpan(bg) {
            };
            msp.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text view gets only the content; the label spans stay in msp.
            tv_content.setText(""+content);

            Glide.with(activity)
                    .load(mOfficial.getAvatar())
                    .bitmapTransform(new GlideCircleTransform(activity))
                    .into(iv_userimag);
            // A missing follow state is stored as "0", so the check below treats the poster as not
            // followed.
            if (mOfficial.getIs_attention() == null) {
                mOfficial.setIs_attention("0"); //没有关注
            }
            // Only the not-followed state gets a click handler that sends the follow request; the
            // followed state only changes the label.
            if (mOfficial.getIs_attention().equals("0")) { //没有关注


                tvAttention.setText(getResources().getString(R.string.addattent));
                tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionService(mOfficial.getUid());
                    }
                });
            } else {
                tvAttention.setText(getResources().getString(R.string.addattented));

            }

            // Run last so that, for a QA post, the answer area and coins are shown once the data
            // is bound.
            hindComment(mOfficial.getModel_id());

        }

    }

    @Override
    public void onScroll(int scrollY) {
        // Both sides meet at the threshold and the first branch wins; with the divider at 600px,
        // scrollY 650 floats the video and 500 puts it back, and until the window gains focus the
        // threshold is 0.
        if (scrollY >= buyLayoutHeight) {
            showSuspend(true);
        } else if (scrollY <= buyLayoutHeight) {
            showSuspend(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // View positions are known only after layout, so the threshold is read when focus
            // arrives rather than in onCreate.
            buyLayoutHeight = vedioDevider.getTop();
        }
    }

    private void showSuspend(Boolean isShow) {
        if (isShow) {
            // The player floats only while a video is playing; otherwise it stays inline.
            if (JCVideoPlayer.isStart) {
                // The view is detached before being added elsewhere, because an Android view with
                // a parent cannot be added to another one.
                layout_vedio.removeView(videoLayout);
                topVediaLayout.removeAllViews();
                topVediaLayout.addView(videoLayout);
                topVediaLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Runs on every scroll event below the threshold; removing a view that is not a child
            // does nothing, and layout_vedio is cleared first so the player is added only once.
            topVediaLayout.removeView(videoLayout);
            layout_vedio.removeAllViews();
            layout_vedio.addView(videoLayout);
            topVediaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞/踩/分享
     * type：1点赞，2踩，3分享
     * commentId 为空时针对主贴，否则针对评论
     */

    public void onPraseOrPost(String commentId, String type, final CommentsHolder holder, final int commentIndex) {

        // Sends the post owner's uid, model id, mdid, commentId, the action type and the current
        // user's uid; an empty commentId targets the post, and otherwise holder and commentIndex
        // must point at that comment's row.
        mainService.onPraseOrPost(new PraisePostRequest(mOfficial.getUid(), mOfficial.getModel_id(), mOfficial.getMdid(), commentId, type, myApp.userData.getUid()), new ResultCallback<Respones<Praise>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (type.equals("3")) {
                    ToastUtill.showToast(activity, "分享失败");
                } else {
                    ToastUtill.showToast(activity, getResources().getString(R.string.praise_false));
                }


            }

            @Override
            public void onResponse(Respones<Praise> response) {
                if (response.getError() == 0) {
                    // A comment praise needs a non-null holder and commentIndex within
                    // commentList, since both are used directly.
                    if (commentId != null && !commentId.equals("")) {//评论类
                        if (type.equals("1")) { //评论点赞

                            commentList.get(commentIndex).setIsPraise(1);
                            holder.ivPriase.setImageResource(R.mipmap.priase_true);
                            String commNum = response.getData().getNum();
                            commentList.get(commentIndex).setPraise(commNum);
                            holder.tvCommentsNum.setText(commNum);
                        } else if (type.equals("2")) { //评论踩


                        }

                    } else {
                        if (type.equals("1")) { //主贴点赞


                            mOfficial.setIsPraise(1);
                            imgPriase.setImageResource(R.mipmap.priase_true);
                            // The count shown is the total returned by the server in num, not a
                            // local increment.
                            String commNum = response.getData().getNum();
                            mOfficial.setPraise(commNum);
                            tvPriase.setText(commNum);
                        } else if (type.equals("2")) { //对主贴


                            mOfficial.setIsPostive(1);
                            imgPostive.setImageResource(R.mipmap.postive_true);
                            String commNum = response.getData().getNum();
                            mOfficial.setTread(commNum);
                            tvPostive.setText(commNum);
                        } else { //分享
                            mOfficial.setShare(response.getData().getNum());
                            tvShareNumber.setText(mOfficial.getShare());

                        }

                    }


                } else {
                    // A non-zero error shows the server message; on a network error the toast
                    // depends on type, with "3" getting the share-failed text.
                    ToastUtill.showToast(activity, response.getMsg() + "");
                }

            }
        });

    }

    /**
     * 获取评论
     */
    public void getComments() {
        // Sends OneJokeRequest(postId, userId) with service code "63" and shows the progress bar
        // until either callback hides it.
        com.lorridex.comframwork.utill.http.Request<OneJokeRequest> request = new com.lorridex.comframwork.utill.http.Request<>(new OneJokeRequest(postId, userId));
        request.setService("63");
        progressBar.setVisibility(View.VISIBLE);
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OneJokeResult>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtill.showToast(activity, getResources().getString(R.string.getdata_fail));
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public void onResponse(Respones<OneJokeResult> response) {
                progressBar.setVisibility(View.GONE);
                if (response.getError() == 0) {
                    if (response.getData().getComments() != null && response.getData().getComments().size() > 0) {
                        // Clearing before addAll makes a reload after posting replace the rows
                        // instead of adding them twice; an empty result leaves the old list and
                        // count as they were.
                        commentList.clear();
                        commentList.addAll(response.getData().getComments());
                        goneLayoutCommnet(response.getData().getComments());
                        tvCommetNum.setText("" + commentList.size());
                        mOfficial.setComnum("" + commentList.size());
                        setComment();

                        if (mOfficial.getModel_id().equals("5")) {  //qa 列表头部消息
                            tvCommentType.setText("所有回答(" + commentList.size() + ")");
                        }
                    }
                }

            }
        });
    }

    /**
     * 当自己评论时，gone 评论布局
     *
     * @param comments 评论
     */
    private void goneLayoutCommnet(List<Comments> comments) {

        // For QA posts (field modelId "5") the first comment with status "3" hides the answer box
        // and ends the loop; for other models nothing changes.
        if (comments!=null){
            for (int i = 0; i < comments.size(); i++) {
                if (modelId.equals("5")) { //qa评论
                    if (comments.get(i).getStatus().equals("3")) {
                        layoutCommit.setVisibility(View.GONE);
                        break;
                    }

                }
            }
        }

    }

    /**
     * Content with the label span, rebuilt on each intDate call.
     */
    SpannableString msp = null;

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the players whenever the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void finish() {
        // Every close through finish, the title back button included, returns result code 10 to
        // the caller.
        setResult(10);
        super.finish();
    }

    public void postComment(String content) {
        LoadDialog.showWaitDialog(activity, "正在提交评论...");
        // Sends the current user's uid and nicename, modelId, the post's mdid and owner uid, the
        // text and parentid; both callbacks close the wait dialog before anything else.
        mainService.postComment(new PostComment(myApp.userData.getUid(), modelId, mOfficial.getMdid(), mOfficial.getUid(), content, myApp.userData.getUser_nicename(), parentid), new ResultCallback<Respones<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(activity, getResources().getString(R.string.commentfail));

            }

            @Override
            public void onResponse(Respones<String> response) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(activity, response.getMsg());
                if (response.getError() == 0) {
                    etComment.setText("");
                    // Reloads the comments so the new one shows up and the count is recomputed
                    // from the list.
                    getComments();
                }
            }
        });
    }

    //返回TRUE不退出，返回FALSE 退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        //如果是全屏状态则退出全屏，否则执行默认处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the player is full screen, back leaves full screen: the flag is cleared before
            // backPress, super.onKeyDown is skipped and false is returned.
            if (JCVideoPlayerStandard.isFull) {
                JCVideoPlayerStandard.isFull = false;
                JCVideoPlayerStandard.backPress();
            } else {
                isBack = super.onKeyDown(keyCode, event);
            }

        } else {
            isBack = super.onKeyDown(keyCode, event);

        }
        return isBack;

    }

    /**
     * Grid cell holder caching the image view, stored as the cell's tag for reuse.
     */
    class GradViewViewHolder {
        ImageView indexImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
        }


    }

    /**
     * Inflated once in initView and moved by showSuspend between layout_vedio and topVediaLayout.
     */
    View videoLayout;

}
