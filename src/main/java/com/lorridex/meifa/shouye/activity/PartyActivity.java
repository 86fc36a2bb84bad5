/*
 * Shows one event: a header with its banner, join count, remaining time, organiser, title and
 * text, above a list of posts for that event that loads further pages as the user scrolls.
 * onCreate reads the slideId extra, then initView builds the header and list and fetches the first
 * page, while getBanner fetches the event details; both requests carry slideId, so it must be set
 * first. The first and later list pages share the cursor fields firstTime, postId, lastTime and
 * lastPostid, which each non-empty successful response resets from the first and last items of
 * mData. The join and share handlers reuse slideId and the event data from getBanner.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.OfficialAdapter;
import com.lorridex.meifa.entity.BannerRequest;
import com.lorridex.meifa.entity.OfficeContent;
import com.lorridex.meifa.entity.OfficeRequest;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.entity.PartyResponse;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.data.MainService;
import com.lorridex.meifa.view.recycler.EndlessRecyclerOnScrollListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;

import okhttp3.Request;

public class PartyActivity extends TitlebarActivity {
    private PartyActivity context;
    View header;
    private ImageView ivBanner;
    private TextView joinNumber;
    MainService mainService;
    /**
     * Backs both the adapter and the cursors, and the user-click listener indexes into it too, so
     * it is only ever grown in place with addAll and never replaced.
     */
    ArrayList<Official> mData = new ArrayList<>();

    /**
     * Starts as an empty object and is overwritten in getBanner by the server's data, which may be
     * null; shareOnclick checks for that case.
     */
    PartyResponse data = new PartyResponse();


    /**
     * Cursor of the newest loaded post; it stays empty until a page arrives, so the first request
     * in initView sends empty values.
     */
    String firstTime = "";
    String pageSize = "20";
    String modelId = "6";
    String postId = "";

    /**
     * Cursor of the oldest loaded post, sent by loadMore to ask for the page after it; empty until
     * a page arrives.
     */
    String lastTime = "";
    String lastPostid = "";
    String slideId = "";


    OfficialAdapter myAdapter;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TextView tvDate;
    private TextView tvPeople;
    private TextView tvTitle;
    private TextView tvContent;
    private RelativeLayout layoutNodata;

    String jNumber = "0";
    private RecyclerView mRecyclerView;

    /**
     * Attached to the list in initView; each next-page signal issues one loadMore request.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadMore();
        }
    };

    /**
     * Appends the page of the event's posts that follows the last loaded item, sending lastPostid
     * and lastTime as the cursor.
     */
    public void loadMore() {

        // The constructor takes the oldest post id, and the time and slideId are set afterwards so
        // the request carries both halves of the cursor plus the event's slideId.
        OfficeRequest officeRequest = new OfficeRequest(pageSize, modelId, lastPostid);
        officeRequest.setLast_time(lastTime);
        officeRequest.setSlide_id(slideId);
        mainService.getListData(officeRequest, new ResultCallback<Respones<OfficeContent>>()

        {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtill.showToast(context, getResources().getString(R.string.getdata_fail));
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                // Only error code 0 counts as success; other codes and empty pages leave the list
                // and cursors unchanged, so the next scroll sends the same cursor again.
                if (response.getError() == 0) {
                    ArrayList<Official> cont = response.getData().getContent();
                    if (cont != null && cont.size() > 0) {
                        mData.addAll(cont);
                        // Both cursor pairs are recomputed after appending: with 20 items loaded
                        // and 20 more added, lastTime and lastPostid come from index 39 while
                        // firstTime and postId stay on index 0.
                        if(mData.size() > 0){
                            firstTime = mData.get(0).getTime_at();
                            postId = mData.get(0).getMdid();
                            lastTime =  mData.get(mData.size()-1).getTime_at();
                            lastPostid = mData.get(mData.size()-1).getMdid();
                        }

                        // Notifies the wrapper rather than myAdapter, since the wrapper is what
                        // the RecyclerView holds and it shifts item rows behind the header.
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party);

        context = this;
        // Read before initView and getBanner because both requests include slideId.
        slideId = getIntent().getStringExtra("slideId");

        mainService = new MainService(context);
        initTitleBar("活动详情");
        initView();
        getBanner();



    }

    @Override
    public void initTitleStyle() {
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_LEFT_BUTTON);
        mheaderLayout.setLeftButton(R.mipmap.ioc_return, "", new TitleBarLayout.onLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initView() {
        // Inflated without a parent because it becomes a header row of the list, not part of the
        // activity layout.
        header = LayoutInflater.from(context).inflate(R.layout.activity_party_header, null, false);
        ivBanner = (ImageView) header.findViewById(R.id.ivBanner);
        tvDate = (TextView) header.findViewById(R.id.tvDate);
        tvPeople = (TextView) header.findViewById(R.id.tvPeople);
        tvTitle = (TextView) header.findViewById(R.id.tvTitle);
        tvContent = (TextView) header.findViewById(R.id.tvContent);
        joinNumber = (TextView) header.findViewById(R.id.joinNumber);

        layoutNodata = (RelativeLayout) findViewById(R.id.layoutNodata);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new OfficialAdapter(context, mData);
        myAdapter.setmUserInforOnclickListner(new UserInforOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                Intent intent = new Intent(context, OtherPersonDetialActivity.class);
                // postion indexes mData as reported by OfficialAdapter; the clicked post's uid is
                // passed on as KEY_USER_ID.
                intent.putExtra("KEY_USER_ID",mData.get(postion).getUid());
                startActivity(intent);
            }
        });
        // The header sits ahead of myAdapter's items, so in the RecyclerView each post row is one
        // position after its index in mData.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(myAdapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // First page: firstTime and postId are still empty here, so apart from slideId this
        // request carries no cursor.
        mainService.getListData(new OfficeRequest(pageSize, modelId, firstTime, postId,slideId), new ResultCallback<Respones<OfficeContent>>() {
            @Override
            public void onError(Request request, Exception e) {

                ToastUtill.showToast(context,getResources().getString(R.string.getdata_fail));
                // The empty-state view replaces the list only when nothing has been loaded; a
                // failure after items exist keeps them visible.
                if(mData.size() <=0){
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                if (response.getError() == 0) {
                    ArrayList<Official> cont = response.getData().getContent();
                    if (cont != null && cont.size() > 0) {
                        // Inserted at the front of mData rather than appended, and the cursors are
                        // then taken from the new ends of the list.
                        mData.addAll(0, cont);
                        if(mData.size() > 0){
                            firstTime = mData.get(0).getTime_at();
                            postId = mData.get(0).getMdid();
                            lastTime =  mData.get(mData.size()-1).getTime_at();
                            lastPostid = mData.get(mData.size()-1).getMdid();
                        }

                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    public void getBanner() {

        // Targets service "79" with the literal "6" and slideId, the same values as modelId and
        // slideId in the list requests.
        com.lorridex.comframwork.utill.http.Request<BannerRequest> request = new com.lorridex.comframwork.utill.http.Request<BannerRequest>(new BannerRequest("6", slideId));
        request.setService("79");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<PartyResponse>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtill.showToast(context, getResources().getString(R.string.getactivity_fail));
            }

            @Override
            public void onResponse(Respones<PartyResponse> response) {
                // Header views are filled only on code 0 with non-null data; otherwise they keep
                // their layout defaults.
                if (response.getError() == 0) {
                    data = response.getData();
                    if (data != null) {
                        jNumber = data.getCount();
                        if (jNumber == null || "".equals(jNumber)) {
                            jNumber = "0";
                        }
                        // The count is wrapped in a red font tag and rendered through
                        // Html.fromHtml, so only the number is coloured before the fixed suffix.
                        joinNumber.setText(Html.fromHtml("<font color='#ff0000'>" + jNumber + "</font>" + "人参加"));
                        // Glide shows the placeholder while loading, then center-crops the banner
                        // into ivBanner.
                        Glide.with(context).load(data.getSlide_pic()).placeholder(R.mipmap.ask_normle).centerCrop().into(ivBanner);
                        tvDate.setText("剩余" + data.getTime());
                        tvPeople.setText("发起人：" + data.getActivity_people());
                        tvTitle.setText(data.getActivity_title());
                        tvContent.setText(data.getActivity_contrnt());
                    }
                }
            }
        });
    }

    /**
     * Opens PubCrazyActivity with type 6 and this event's slideId, the same model value and event
     * used by the list requests.
     */
    public void joinPatyOnclick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, PubCrazyActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("slideId", slideId);
        startActivity(intent);
    }


    public void shareOnclick(View view) {

        // data is null only when a successful banner response carried no data.
        if (data == null) {
            ToastUtill.showToast(context, "活动数据异常，不能分享");
        } else {
            UMImage thumb = new UMImage(this, R.mipmap.share_ioc);
            // The shared link is the banner image URL, title and description are fixed texts and
            // the thumbnail is a bundled image; the panel opened below lists only QQ, WEIXIN,
            // WEIXIN_CIRCLE and SINA.
            UMWeb web = new UMWeb(data.getSlide_pic());
            String title = "型美会";
            String descrption = "全球一亿美发人的共同选择";
            web.setDescription(descrption);
            web.setTitle(title); //标题
            web.setThumb(thumb);


            //设置回调监听
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    //分享开始的回调
                }

                // Each share outcome only logs or shows a toast naming the platform; nothing on
                // the page changes.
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
            //打开分享面板
            new ShareAction(context).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .open();

        }


    }


}
