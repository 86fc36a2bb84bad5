/*
 * Shows a scrolling feed of posts for model id "6" with a banner header row, plus a popup on each
 * item for attention, collection and report requests. onCreateView binds the adapter to the static
 * MainData.crazyData list and builds the views and the popup. onActivityCreated then fetches the
 * feed and the banner through HttpCommon. Each feed fetch sends the time and mdid of the newest
 * item it holds and puts whatever comes back in front of the list; the ivFresh button repeats
 * this. The popup actions act on the item at dropPosition, which showPop records when the popup
 * opens.
 */
package com.lorridex.meifa.crazy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.TitlebarFragment;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.other.RoatCenterAnimation;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.OfficialAdapter;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.BannerBody;
import com.lorridex.meifa.entity.BannerRequest;
import com.lorridex.meifa.entity.OfficeContent;
import com.lorridex.meifa.entity.OfficeRequest;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.interfac.DropAboutOnclickListner;
import com.lorridex.meifa.interfac.ImageOnclickListner;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.message.bean.CollectionRequest;
import com.lorridex.meifa.message.bean.ReportRequest;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.meifa.shouye.activity.PartyActivity;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;

public class CrazyFragment extends TitlebarFragment {

    private Context mContext;
    View header;
    private ImageView ivBanner;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    ImageView ivFresh;
    RoatCenterAnimation roatCenterAnimation;
    private RecyclerView mListView;
    OfficialAdapter myAdapter;
    ArrayList<Official> mData = new ArrayList<>();
    private RelativeLayout layoutNodata;
    private TextView tvAttention;
    private TextView tvCollection;
    private TextView tvReport;

    /**
     * Sent with every feed request and passed on to OfficialDetailActivity as the "modelId" extra.
     */
    String modelId = "6";
    /**
     * Together with postId, this marks the newest item held. Both start empty, so the first
     * request carries no cursor. After each non-empty response they take the time_at and mdid of
     * the list's first item.
     */
    String firstTime = "";
    String postId = "";
    String pageSize = "20";
    /**
     * Position of the last tapped item, sent as the "index" extra to OfficialDetailActivity.
     */
    int index = 0;
    private PopupWindow mPopupWindow;
    /**
     * Position of the item whose view opened the popup; all three popup actions read mData at this
     * position.
     */
    int dropPosition = 0;
    /**
     * Slide id of the first banner from getBanner, handed to PartyActivity when the banner is
     * tapped; it stays "" until a banner arrives.
     */
    String slide_id = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Empties whatever list mData points to at attach time; onCreateView then points mData at
        // the shared MainData.crazyData list.
        mData.clear();
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // mData becomes another name for the static MainData.crazyData, and the adapter gets that
        // same list, so changes made through either name show in the feed. Clearing it drops the
        // previous feed each time the view is created.
        MainData.crazyData.clear();
        mData = MainData.crazyData;
        // Must exist before initView, which wraps it in the header wrapper and sets its click
        // listeners.
        myAdapter = new OfficialAdapter(mContext, mData);

        View view = inflater.inflate(R.layout.crazy_fragment, container, false);
        initView(view);
        initTitleBar(view, getResources().getString(R.string.crazy_title));
        initPop();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests run only after the views exist, because their callbacks touch ivFresh's
        // animation, the list, the no-data layout and ivBanner.
        getHttpData();
        getBanner();

    }


    /**
     * Builds one PopupWindow that all items share; each text view acts on whichever item
     * dropPosition names at the moment of the tap.
     */
    public void initPop() {

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow, null);


        tvAttention = (TextView) popupView.findViewById(R.id.tvAttention);
        tvCollection = (TextView) popupView.findViewById(R.id.tvCollection);
        tvReport = (TextView) popupView.findViewById(R.id.tvReport);


        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item author's uid as the target; attentionService adds the current
                // user id from spUtil.
                attentionService(mData.get(dropPosition).getUid());
            }
        });

        // Sends the item's mdid, the logged-in uid from MyApp's userData, and the item author's
        // uid, in that order.
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mId  uid mid
                collectionService(mData.get(dropPosition).getMdid(), MyApp.getInstance().userData.getUid(), mData.get(dropPosition).getUid());
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item's mdid for the logged-in user, with the fixed type "1" and
                // fixed message text.
                reportService(MyApp.getInstance().userData.getUid(), mData.get(dropPosition).getMdid(), "1", "消息1");
            }
        });


        // The fourth argument makes the popup focusable. With outside touch enabled and a
        // background drawable set, a tap outside the popup dismisses it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);

        mPopupWindow.setOutsideTouchable(true);

        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.recentbg));

    }

    /**
     * Posts the request asynchronously. An error code of 0 closes the popup, and the server's
     * message is shown either way. A transport failure shows R.string.attention only while the
     * fragment is added, since getResources needs an attached fragment.
     */
    private void attentionService(String toUid) {
        Request<AttentionRequest> attentionRequest = new Request<>(new AttentionRequest(toUid, MyApp.app.spUtil.getUserId()));
        attentionRequest.setService("31");
        HttpCommon.getInstance().postAsObj(attentionRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(final okhttp3.Request request, final Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(getActivity(), getResources().getString(R.string.attention));
            }

            @Override
            public void onResponse(Respones<Object> response) {


                if (response.getError() == 0) {

                    mPopupWindow.dismiss();
                }

                ToastUtill.showToast(getActivity(), response.getMsg());

            }
        });
    }

    /**
     * Same flow as attentionService, with the collection request and an R.string.collection toast
     * on failure.
     */
    private void collectionService(String id, String uid, String mid) {
        Request<CollectionRequest> collectionRequest = new Request<>(new CollectionRequest(id, uid, mid));
        collectionRequest.setService("44");
        HttpCommon.getInstance().postAsObj(collectionRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(final okhttp3.Request request, final Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(getActivity(), getResources().getString(R.string.collection));
            }

            @Override
            public void onResponse(Respones<Object> response) {


                if (response.getError() == 0) {

                    mPopupWindow.dismiss();
                }

                ToastUtill.showToast(getActivity(), response.getMsg());

            }
        });
    }

    /**
     * Same flow again; the request carries the reporter id, the item's mdid, a type and a text.
     */
    private void reportService(String userId, String id, String type, String content) {
        Request<ReportRequest> reportRequest = new Request<>(new ReportRequest(userId, id, type, content));
        reportRequest.setService("34");
        HttpCommon.getInstance().postAsObj(reportRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(final okhttp3.Request request, final Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(getActivity(), getResources().getString(R.string.reportfail));
            }

            @Override
            public void onResponse(Respones<Object> response) {


                if (response.getError() == 0) {
                    mPopupWindow.dismiss();
                }

                ToastUtill.showToast(getActivity(), response.getMsg());

            }
        });
    }

    /**
     * Toggles the popup per item. Tapping the same item while it shows closes it; tapping another
     * item while it shows moves it under the new anchor; otherwise it opens under v. Example: open
     * on item 2, then tap item 5: it dismisses, reopens at item 5's view, and dropPosition becomes
     * 5. Tap item 5 again and it only dismisses.
     */
    public void showPop(View v, int position) {

        if (mPopupWindow.isShowing()) {
            if (dropPosition == position) {
                mPopupWindow.dismiss();
            } else {
                mPopupWindow.dismiss();
                mPopupWindow.showAsDropDown(v);
                dropPosition = position;
            }
        } else {
            dropPosition = position;
            mPopupWindow.showAsDropDown(v);
        }
    }


    private void initView(View v) {
        ivFresh = (ImageView) v.findViewById(R.id.ivFresh);
        ivFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getHttpData();
            }
        });
        // Spinner bound to ivFresh; getHttpData starts it and both of its callbacks clear it.
        roatCenterAnimation = new RoatCenterAnimation(getActivity(), ivFresh);

        mListView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));


        layoutNodata = (RelativeLayout) v.findViewById(R.id.layoutNodata);
        // The RecyclerView gets this wrapper, not myAdapter, so the header takes the first row and
        // data changes must be notified on the wrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<Official>(myAdapter);

        header = LayoutInflater.from(mContext).inflate(R.layout.item_head, null, false);

        ivBanner = (ImageView) header.findViewById(R.id.ivBanner);
        // Uses slide_id as it stands at tap time, which is "" if the banner has not loaded.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PartyActivity.class);
                intent.putExtra("slideId", slide_id);
                startActivity(intent);
            }
        });

        mHeaderAndFooterWrapper.addHeaderView(header);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();


        myAdapter.setOnItemClickLitener(new OfficialAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with request code 10; onActivityResult refreshes the
                // list when it returns.
                index = position;
                Intent intent = new Intent(mContext, OfficialDetailActivity.class);
                intent.putExtra("modelId", modelId);
                intent.putExtra("index", index);
                startActivityForResult(intent, 10);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        myAdapter.setmUserInforOnclickListner(new UserInforOnclickListner() {
            @Override
            public void onClick(View v, int postion) {

                // Finds the author by the callback's position in mData and opens their profile
                // under KEY_USER_ID.
                Intent intent = new Intent(getContext(), OtherPersonDetialActivity.class);
                intent.putExtra("KEY_USER_ID",mData.get(postion).getUid());
                startActivity(intent);
            }
        });

        myAdapter.setmDropAboutOnclickListner(new DropAboutOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                showPop(v, postion);
            }
        });

        myAdapter.setImageOnclickListner(new ImageOnclickListner() {
            @Override
            public void onClick(View v, int postion, String url[]) {

                // Opens the picture viewer with the whole URL array and the tapped index, using
                // custom enter and exit animations.
                Intent intent = new Intent(getActivity(), PictrueActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("postion", postion);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
            }
        });
    }


    /**
     * Fetches up to pageSize (20) items newer than the firstTime/postId cursor. Both callbacks
     * clear the spinner before the isAdded check, so it stops even when the fragment has left.
     */
    public void getHttpData() {

        //开始动画
        roatCenterAnimation.startAnimation();

        Request<OfficeRequest> request = new Request<>(new OfficeRequest(pageSize, modelId, firstTime, postId));
        request.setService("62");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OfficeContent>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                //取消动画
                roatCenterAnimation.clearAnimation();
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(mContext, getResources().getString(R.string.getdata_fail));

                // On failure the no-data layout replaces the list only when nothing has loaded
                // yet; a list already loaded stays visible.
                if (mData.size() <= 0) {
                    layoutNodata.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                //取消动画
                roatCenterAnimation.clearAnimation();
                if (!isAdded()) {
                    return;
                }

                // Scrolls back to the top before inserting, so the new items at the front are in
                // view.
                if (mData.size() > 0) {
                    mListView.smoothScrollToPosition(0);
                }
                if (response.getError() == 0) {
                    ArrayList<Official> cont = response.getData().getContent();

                    // An empty page returns early, so the visibility block at the end is skipped
                    // and the current state stays.
                    if (null == cont || cont.size() <= 0) {

                        ToastUtill.showToastTop(mContext, getResources().getString(R.string.nonewdata));
                        return;
                    } else {

                        ToastUtill.showToastTop(mContext, getResources().getString(R.string.main_content));

                        // Adding at index 0 keeps the newest first. With [A] held and [B, C]
                        // returned, the list becomes [B, C, A] and the cursor moves to B's time_at
                        // and mdid.
                        mData.addAll(0, cont);

                        if (mData.size() > 0) {

                            firstTime = mData.get(0).getTime_at();
                            postId = mData.get(0).getMdid();
                        }


                        // Notifies the wrapper the RecyclerView uses, so the header row keeps its
                        // place while the new items appear.
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }

                }

                // Reached after a non-empty page and after any nonzero error code; it shows the
                // no-data layout only while the list is empty.
                if (mData.size() <= 0) {
                    layoutNodata.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    layoutNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches banners and uses only the first one. Its slide_id is saved for banner taps, and
     * Glide loads its picture into ivBanner centre-cropped, showing a placeholder and first a
     * 0.6-scale thumbnail. An empty list leaves ivBanner and slide_id unchanged.
     */
    public void getBanner() {
        Request<BannerRequest> request = new Request<>(new BannerRequest("6", ""));
        request.setService("79");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<BannerBody>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(mContext, getResources().getString(R.string.getactivity_fail));

            }

            @Override
            public void onResponse(Respones<BannerBody> response) {
                if (!isAdded()) {
                    return;
                }


                if (response.getError() == 0) {
                    BannerBody data = response.getData();

                    if (data.getList().size() > 0) {
                        slide_id = data.getList().get(0).getSlide_id();
                        Glide.with(mContext)
                                .load(data.getList().get(0).getSlide_pic())
                                .placeholder(R.mipmap.ask_normle)
                                .centerCrop()
                                .thumbnail(0.6f)
                                .into(ivBanner);

                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Runs for every request code, including 10 from an item tap. It refreshes the list through
     * the wrapper, then passes the result on to UMShareAPI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API held for the hosting activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }
}
