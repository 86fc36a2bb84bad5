/*
 * Shows one feed board, picked by modelId, as a refreshable list with an optional banner header
 * and a per-item action popup. onCreateView binds mData to a shared MainData list and builds the
 * views, the popup and the adapter listeners. onActivityCreated creates mainService and runs the
 * first refresh. A refresh fetches items newer than the head cursor (firstTime, postId) and
 * inserts them at the front of the list. Scrolling to the end fetches items older than the tail
 * cursor (lastTime, lastPostid) and appends them. After each non-empty successful load, both
 * cursors are recomputed from the list's first and last items.
 */
package com.lorridex.meifa.shouye.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.meifa.shouye.data.MainService;
import com.lorridex.meifa.view.recycler.EndlessRecyclerOnScrollListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Acts as its own SwipeRefreshLayout listener, so a pull gesture goes through onRefresh into the
 * same refrshData path as the ivFresh button.
 */
public class OfficialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private TextView tvAttention;
    private TextView tvCollection;
    private TextView tvReport;
    private ImageView imgNodata;
    private PopupWindow mPopupWindow;
    /**
     * Spins ivFresh while a refresh request is in flight; refrshData starts it, and both refresh
     * callbacks clear it.
     */
    RoatCenterAnimation roatCenterAnimation;
    /**
     * Only assigned in onActivityCreated, so the popup actions, refrshData and loadMore all depend
     * on that callback having run first.
     */
    MainService mainService ;

    /**
     * Must be called before onCreateView, because initData, initView and onActivityCreated all
     * branch on modelId; without the call the board stays "1".
     */
    public void setModeId(String modeId) {
        Log.e("test", "设置参数");
        this.modelId = modeId;
    }
    /**
     * Points mData at the shared MainData list for this board and empties it first. mData is that
     * same list object, so whatever this fragment adds is visible through MainData, and a rebuilt
     * view starts from an empty list with an empty head (firstTime, postId). With any other
     * modelId, mData stays unassigned.
     */
    public void initData(){
        switch (modelId){
            case "1":
                MainData.OfficialData.clear();
                mData = MainData.OfficialData;
                break;
            case "3":
                MainData.chowderHallData.clear();
                mData = MainData.chowderHallData;
                break;
            case "4":
                MainData.peersshowData.clear();
                mData = MainData.peersshowData;
                break;
            case "5":
                MainData.qaData.clear();
                mData = MainData.qaData;
                break;
            case "12":
                MainData.onlenShowData.clear();
                mData = MainData.onlenShowData;
                break;
        }
        firstTime = "";
        postId = "";


    }
    /**
     * Keeps the attaching context for the layout manager, the adapter, header inflation, toasts
     * and Glide.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private RecyclerView mRecyclerView;
    private RelativeLayout layoutNodata;
    private TextView tvNote;
    OfficialAdapter myAdapter;
    /**
     * Page size sent with every list request, as a string.
     */
    String pageSize = "20";
    String modelId = "1";
    /**
     * Head cursor: time and id of mData's first item, sent by refrshData to ask for newer items;
     * both are empty until the first non-empty load.
     */
    String firstTime = "";
    String postId = "";
    ArrayList<Official> mData;
    /**
     * This wrapper, not myAdapter, is set on the RecyclerView, so every change to mData is
     * announced through mHeaderAndFooterWrapper.notifyDataSetChanged().
     */
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Inflated on every view build, but only added as a header for boards "3" and "5"; ivBanner
     * inside it is filled by getBanner.
     */
    View header;
    private ImageView ivBanner;

    MyApp myApp;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myApp = MyApp.getInstance();

        // Has to run before initView, which builds the adapter around mData; in the other order
        // the adapter would get the previous list, or null on first creation.
        initData();
        View view = inflater.inflate(R.layout.official_fragment, container, false);
        initView(view);
        initPop();
        return view;

    }

    //点击的item的位置
    int index =0;
    /**
     * Index into mData of the item the popup acts on; showPop sets it, and the three popup actions
     * read it when clicked.
     */
    int dropPosition = 0;
    /**
     * Builds the popup once per view; its three actions call mainService, which is only set later
     * in onActivityCreated, so they work only on clicks after that point.
     */
    public void initPop(){
        View popupWindow_view = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_popupwindow, null,
                false);
        tvAttention = (TextView) popupWindow_view.findViewById(R.id.tvAttention);
        tvCollection = (TextView) popupWindow_view.findViewById(R.id.tvCollection);
        tvReport = (TextView) popupWindow_view.findViewById(R.id.tvReport);
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the shared rule for all three actions: on error == 0 the popup is
                // dismissed, and the server message is toasted whatever the result; a network
                // failure shows a fixed string instead.
                mainService.attentionService(mData.get(dropPosition).getUid(), new ResultCallback<Respones<Object>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtill.showToast(getActivity(),getResources().getString(R.string.attention));
                    }

                    @Override
                    public void onResponse(Respones<Object> response) {
                        if(response.getError()==0){
                            mPopupWindow.dismiss();
                        }
                        ToastUtill.showToast(getActivity(),response.getMsg());
                    }
                });
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item's mdid, the logged-in user's uid and the item author's uid, in
                // that order.
                mainService.collectionService(mData.get(dropPosition).getMdid(),
                        MyApp.getInstance().userData.getUid(),
                        mData.get(dropPosition).getUid(), new ResultCallback<Respones<Object>>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                ToastUtill.showToast(getActivity(),getResources().getString(R.string.collection));
                            }

                            @Override
                            public void onResponse(Respones<Object> response) {
                                if(response.getError()==0){
                                    mPopupWindow.dismiss();
                                }
                                ToastUtill.showToast(getActivity(),response.getMsg());
                            }
                        });
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the logged-in user's uid, the item's mdid, then a fixed type "1" and a
                // fixed text.
                mainService.reportService(MyApp.getInstance().userData.getUid(),
                        mData.get(dropPosition).getMdid(),"1","消息1", new ResultCallback<Respones<Object>>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                ToastUtill.showToast(getActivity(),getResources().getString(R.string.reportfail));
                            }

                            @Override
                            public void onResponse(Respones<Object> response) {
                                if(response.getError()==0){
                                    mPopupWindow.dismiss();
                                }
                                ToastUtill.showToast(getActivity(),response.getMsg());
                            }
                        });
            }
        });

        // Created focusable, with outside touches enabled and a background drawable, so a tap
        // outside the popup closes it.
        mPopupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.recentbg));
    }
    /**
     * Toggles the popup per item: if it is open for position 3, tapping 3 again only closes it;
     * tapping 5 re-anchors it under the new view and moves dropPosition to 5; if it is closed, it
     * opens at the tapped position.
     */
    public void showPop(View view,int postion){
        if(mPopupWindow.isShowing()){
            if(dropPosition ==postion){
                mPopupWindow.dismiss();
            }else {
                mPopupWindow.dismiss();
                mPopupWindow.showAsDropDown(view);
                dropPosition = postion;
            }
        }else {
            dropPosition = postion;
            mPopupWindow.showAsDropDown(view);
        }

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mainService is built here, after the view exists, so the first refresh can update
        // layoutNodata and the list right away.
        mainService = new MainService(getActivity());
        refrshData();
        // The banner is fetched only for boards "5" and "3", the same two boards that got the
        // header in initView.
        if(modelId.equals("5")|| modelId.equals("3")){
            getBanner();
        }
    }

    private void initView(View view) {
        ivFresh = (ImageView) view.findViewById(R.id.ivFresh);
        ivFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refrshData();
            }
        });
        // Ties the spin animation to the refresh button itself.
        roatCenterAnimation = new RoatCenterAnimation(getActivity(),ivFresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        layoutNodata = (RelativeLayout) view.findViewById(R.id.layoutNodata);
        tvNote = (TextView) view.findViewById(R.id.tvNote);
        imgNodata = (ImageView) view.findViewById(R.id.imgNodata);

        // The adapter holds the same list object as mData, so addAll on mData followed by a
        // wrapper notify is enough to update the rows.
        myAdapter = new OfficialAdapter(mContext,mData);
        myAdapter.setmUserInforOnclickListner(new UserInforOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                Intent intent = new Intent(getContext(), OtherPersonDetialActivity.class);
                intent.putExtra("KEY_USER_ID", mData.get(postion).getUid());
                startActivity(intent);
            }

        });
        myAdapter.setmDropAboutOnclickListner(new DropAboutOnclickListner() {
            @Override
            public void onClick(View v,int postion) {
               showPop(v,postion);
            }
        });
        // Opens the picture viewer with the item's full url array plus the tapped index, so it can
        // start on that image.
        myAdapter.setImageOnclickListner(new ImageOnclickListner() {
            @Override
            public void onClick(View v, int index,String[] datas) {
                Intent intent = new Intent(getActivity(), PictrueActivity.class);
                intent.putExtra("url", datas);
                intent.putExtra("postion", index);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_for_center,R.anim.slide_out_for_center);
            }
        });
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(myAdapter);
        header = LayoutInflater.from(mContext).inflate(R.layout.item_head, null, false);
        ivBanner = (ImageView) header.findViewById(R.id.ivBanner);
        // Banner header only for boards "5" and "3"; the other boards show plain rows.
        if(modelId.equals("5")||modelId.equals("3")){
            mHeaderAndFooterWrapper.addHeaderView(header);
        }
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        myAdapter.setOnItemClickLitener(new OfficialAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saves the tapped position and passes it with modelId, so the detail screen can
                // find the same item in the matching MainData list; request code 10 comes back
                // through onActivityResult.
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
        // Endless scrolling drives loadMore, which appends older pages.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
    ImageView ivFresh;


    /**
     * Boards "12" and "1" never request data: they hide the list and show only the empty-state
     * image, board "1" with its own picture. Every other board fetches newer items.
     */
    public void refrshData(){
        if(modelId.equals("12")){
            layoutNodata.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.GONE);
            imgNodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else if(modelId.equals("1")){
            layoutNodata.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.GONE);
            imgNodata.setVisibility(View.VISIBLE);
            imgNodata.setImageResource(R.mipmap.oneyopen);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            roatCenterAnimation.startAnimation();
            // Uses the head cursor; on the first load both values are empty, so the request
            // carries no position.
            mainService.getListData(new OfficeRequest(pageSize, modelId, firstTime, postId),new ResultCallback<Respones<OfficeContent>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A reply can arrive after the fragment is detached; getResources and the
                    // views are only touched while isAdded() holds.
                    if (!isAdded()) {
                        return;
                    }
                    roatCenterAnimation.clearAnimation();
                    ToastUtill.showToast(mContext,getResources().getString(R.string.getdata_fail));
                    setRefrshFalse();
                    // A failed refresh keeps any items already shown and switches to the
                    // no-network state only when the list is empty.
                    if(mData.size()<=0){
                        tvNote.setText(getResources().getString(R.string.nointenet));
                        layoutNodata.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(Respones<OfficeContent> response) {
                    if (!isAdded()) {
                        return;
                    }
                    setRefrshFalse();
                    roatCenterAnimation.clearAnimation();
                    // Scrolls to the top whenever the list already has items, so the newly
                    // inserted items at the front are in view.
                    if(mData.size()>0){
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                    if (response.getError() == 0) {
                        ArrayList<Official> cont = response.getData().getContent();
                        // An empty page toasts "no new data" and returns before the visibility
                        // check below, leaving the list and cursors as they were.
                        if(cont!=null&&cont.size()>0){
                            ToastUtill.showToastTop(mContext,getResources().getString(R.string.main_content));
                        }else {
                            ToastUtill.showToastTop(mContext,getResources().getString(R.string.nonewdata));
                            return;
                        }
                        // New items go in front. For example, with 20 items shown and 3 returned,
                        // the new ones take indexes 0–2, the head cursor moves to the new index 0,
                        // and the tail cursor is read again from index 22.
                        mData.addAll(0,cont);
                        if(mData.size()>0){
                            firstTime = mData.get(0).getTime_at();
                            postId = mData.get(0).getMdid();
                            lastTime = mData.get(mData.size()-1).getTime_at();
                            lastPostid = mData.get(mData.size()-1).getMdid();
                        }else {
                            layoutNodata.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                    // Reached after a successful non-empty load, and also when error is non-zero;
                    // it shows the list or the "no data" state based only on mData's size.
                    if(mData.size()==0){
                        tvNote.setText(getResources().getString(R.string.nodata));
                        layoutNodata.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }else {
                        layoutNodata.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Tail cursor: time and id of mData's last item, used by loadMore to ask for older items; both
     * are empty until something has loaded.
     */
    String lastTime = "";
    String lastPostid = "";
    /**
     * The scroll listener calls onLoadNextPage when the end of the list is reached; the super call
     * runs first, then the page request.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadMore();

        }
    };

    /**
     * The id goes through the constructor and the last time through a setter; before any load both
     * are empty, so a scroll then asks without a position.
     */
    public void loadMore(){
        OfficeRequest officeRequest = new OfficeRequest(pageSize, modelId, lastPostid);
        officeRequest.setLast_time(lastTime);
        mainService.getListData(officeRequest,new ResultCallback<Respones<OfficeContent>>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed page load shows no toast. It changes the screen only when the list is
                // still empty.
                if (!isAdded()) {
                    return;
                }
                if(mData.size()<=0){
                    tvNote.setText(getResources().getString(R.string.nointenet));
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.getError() == 0) {
                    ArrayList<Official> cont = response.getData().getContent();
                    // An empty older page returns without touching the cursors, so the next scroll
                    // to the end repeats the same request.
                    if(cont ==null||cont.size()<=0){
                        return;
                    }
                    // Older items are appended at the end, so only the tail cursor actually moves;
                    // the head is read again from the unchanged first item.
                    mData.addAll(cont);
                    if(mData.size()>0){
                        firstTime = mData.get(0).getTime_at();
                        postId = mData.get(0).getMdid();
                        lastTime = mData.get(mData.size()-1).getTime_at();
                        lastPostid = mData.get(mData.size()-1).getMdid();
                    }else {
                        layoutNodata.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                if(mData.size()==0){
                    tvNote.setText(getResources().getString(R.string.nodata));
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else {
                    layoutNodata.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Stops the pull-to-refresh spinner only if it is running; both refresh callbacks call it,
     * whether the request succeeded or failed.
     */
    public void setRefrshFalse(){
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);

        }
    }
    public void getBanner() {
        // Posts directly through HttpCommon rather than mainService, with this board's modelId, an
        // empty second field and a fixed service code.
        com.lorridex.comframwork.utill.http.Request<BannerRequest> request = new com.lorridex.comframwork.utill.http.Request<BannerRequest>(new BannerRequest(modelId,""));
        request.setService("79");
        HttpCommon.getInstance().postAsObj(request,new ResultCallback<Respones<BannerBody>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(mContext,getResources().getString(R.string.getactivity_fail));
            }

            @Override
            public void onResponse(Respones<BannerBody> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.getError() == 0) {
                    BannerBody data = response.getData();
                    // Only the first slide is used. Glide loads its picture into ivBanner with a
                    // placeholder and center crop, and the wrapper is notified so the header row
                    // redraws.
                    if(data.getList().size()>0){
                        Glide.with(mContext).load(data.getList().get(0).getSlide_pic()).placeholder(R.mipmap.ask_normle).centerCrop().into(ivBanner);
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the fragment pauses, so playback does not continue off
        // screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        refrshData();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws all rows from mData whenever any started activity returns, whatever the
        // requestCode or resultCode.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void fragmentUnVisible() {
        super.fragmentUnVisible();
        JCVideoPlayer.releaseAllVideos();
    }
}
