/*
 * Shows a home screen with two modes, switched from two title-bar tabs. The Featured tab shows a
 * ViewPager of six child pages, selected either by six tab TextViews or by swiping. The Attention
 * tab shows a pull-to-refresh list that is filled by an HTTP request. The list is backed by the
 * static MainData.aboutData list, which is cleared when the view is built, and fetched items are
 * inserted at its head. firstTime and mdid are taken from the head item and sent with the next
 * request. onCreateView builds the views and the adapter, and onActivityCreated then loads the
 * user from storage and builds the pager.
 */
package com.lorridex.meifa.shouye.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.TitlebarFragment;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.other.RoatCenterAnimation;
import com.lorridex.comframwork.utill.picture.GlideCircleTransform;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.loginmodel.activity.LoginActivity;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.MyFragmentAdpter;
import com.lorridex.meifa.adapter.OfficialAdapter;
import com.lorridex.meifa.api.UserDataSp;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.AboutRequest;
import com.lorridex.meifa.entity.Attentions;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.interfac.ImageOnclickListner;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.personal.activity.PersonalCenterActivity;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends TitlebarFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView tvPeersshow;
    private TextView tvChowderHall;
    private TextView tvQa;
    private TextView tvIntAgency;
    private TextView tvOnlieShow;
    private ImageView ivUser;
    private TextView tvOfficial;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Pager pages. Their positions must match the order of the tv list and the page indexes set in
     * onClick.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    private  LinearLayout layoutViewpager;
    //存放textview的数组
    List<TextView> tv=new ArrayList<>();
    /**
     * Index of the selected tab, 0 to 5. Both the tab clicks and the pager's page listener write
     * it.
     */
    int currentPage=0;
    String pageSize="20";
    String lastTime="";//最后一条时间
    String firstTime="";//第一条时间
    /**
     * Id of the newest list item. It is sent with firstTime in every request, and both are reset
     * to empty in onCreateView so they match the freshly cleared list.
     */
    String mdid="";
    MyApp myApp;
    RoatCenterAnimation roatCenterAnimation;
    ImageView ivFresh;
     /**
      * Same object as MainData.aboutData, so the adapter and this fragment read and write one
      * shared list, and its contents outlive any single view.
      */
     ArrayList<Official> mData;
    OfficialAdapter myAdapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.main_fragment,container,false);
        myApp=MyApp.getInstance();
        // Clears the shared list before the adapter is built so a recreated view starts empty
        // instead of showing items from an earlier view.
        MainData.aboutData.clear();
        firstTime="";
        mdid="";
         mData = MainData.aboutData;
        initView(view);
        // initView runs first so that ivUser, layoutViewpager, mSwipeLayout and ivFresh are
        // already set when title-bar setup and its click handlers use them.
        initTitleBar(view,"");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list on return to this screen, picking up any change made to the shared list
        // while another screen was in front.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTitleStyle() {
        // Replaces the title's centre with two tabs. Featured shows the pager and hides the list
        // and refresh icon; Attention does the reverse.
        mheaderLayout.setOnCenterTileDefineListener(new TitleBarLayout.CenterTileDefineListener() {
            @Override
            public void callBackView(LayoutInflater mInflater, LinearLayout v) {
                final View mTitleView= mInflater.inflate(R.layout.layout_main_title,null);
                v.addView(mTitleView);
                final TextView tvFeatured= (TextView) mTitleView.findViewById(R.id.tvFeatured);
                final TextView tvAttention= (TextView) mTitleView.findViewById(R.id.tvAttention);
                tvFeatured.setSelected(true);
                tvAttention.setSelected(false);
                tvFeatured.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        // Looks the tabs up again from mTitleView. These are the same views as the
                        // outer tvFeatured and tvAttention.
                        TextView tvFeatured= (TextView) mTitleView.findViewById(R.id.tvFeatured);
                        tvFeatured.setTextColor(getResources().getColor(R.color.white));
                        layoutViewpager.setVisibility(View.VISIBLE);
                        TextView tvAttention= (TextView) mTitleView.findViewById(R.id.tvAttention);
                        tvAttention.setSelected(false);
                        tvAttention.setTextColor(getResources().getColor(R.color.black));
                        mSwipeLayout.setVisibility(View.GONE);
                        ivFresh.setVisibility(View.GONE);
                    }
                });
                tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        layoutViewpager.setVisibility(View.GONE);
                        TextView tvAttention= (TextView) mTitleView.findViewById(R.id.tvAttention);
                        tvAttention.setTextColor(getResources().getColor(R.color.white));
                        TextView tvFeatured= (TextView) mTitleView.findViewById(R.id.tvFeatured);
                        tvFeatured.setSelected(false);
                        tvFeatured.setTextColor(getResources().getColor(R.color.black));
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        ivFresh.setVisibility(View.VISIBLE);
                        // Fetches only when the list is still empty. Later switches keep the
                        // loaded items, and new ones come from pull-to-refresh or the ivFresh
                        // icon.
                        if (mData.size()==0){
                            getHttpData();
                        }
                    }
                });
            }
        });
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_LEFT_CENTER);
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen. Its outcome is handled in
                // onActivityResult by result code 999, not by this request code 1.
                if (!myApp.isLogined){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent,1);
                }else{
                    startActivity(PersonalCenterActivity.getPersonalIntent(getContext(),myApp.userData.getUid()));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // userData is set only here, after onCreateView. getHttpData and loadUserDate both read
        // it, so neither can work before this point.
        myApp.userData= UserDataSp.getUserDate(getActivity());
        initFragment();
        loadUserDate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the avatar from the JSON stored under "user_info". When parsing yields null,
        // ivUser is left as it is.
        LoginResponse myself=new Gson().fromJson(SharedConfiger.getString(getActivity(),"user_info"), LoginResponse.class);
        if(myself!=null) {
            Glide.with(this)
                    .load(myself.getAvatar())
                    .placeholder(R.mipmap.main_user)
                    .bitmapTransform(new GlideCircleTransform(getActivity()))
                    .into(ivUser);
        }
    }

    public void initFragment(){
        // Clearing first stops pages from being added twice if this runs again. The resulting
        // pages are: position 0 mode "4", 1 mode "3", 2 mode "5", 3 IntAgeFragment, 4 mode "1", 5
        // mode "12".
        fragments.clear();
        OfficialFragment officialFragment2=new OfficialFragment();
        officialFragment2.setModeId("4");
        fragments.add(officialFragment2);
        OfficialFragment officialFragment5=new OfficialFragment();
        officialFragment5.setModeId("3");
        fragments.add(officialFragment5);
        OfficialFragment officialFragment3=new OfficialFragment();
        officialFragment3.setModeId("5");
        fragments.add(officialFragment3);
        IntAgeFragment intAgeFragment=new IntAgeFragment();
        fragments.add(intAgeFragment);
        OfficialFragment officialFragment1=new OfficialFragment();
        officialFragment1.setModeId("1");
        fragments.add(officialFragment1);
        OfficialFragment officialFragment6=new OfficialFragment();
        officialFragment6.setModeId("12");
        fragments.add(officialFragment6);
        // Uses the child fragment manager so the pages are nested in this fragment.
        mViewPager.setAdapter(new MyFragmentAdpter(getChildFragmentManager(),fragments));
        mViewPager.setOffscreenPageLimit(fragments.size()); //加载所有的Fragment;
    }

    public void loadUserDate(){
        // Loads the avatar from myApp.userData into ivUser. onStart also loads into ivUser, so
        // whichever load finishes last is what shows.
        Glide.with(this).load(myApp.userData.getAvatar()).placeholder(R.mipmap.main_user).bitmapTransform(new GlideCircleTransform(getActivity())).into(ivUser);
    }
    /**
     * 初始化控件
     * @param v
     */
    private void initView(View v) {
        ivUser= (ImageView) v.findViewById(R.id.ivUser);
        mViewPager= (ViewPager) v.findViewById(R.id.mViewPager);
        layoutViewpager=(LinearLayout) v.findViewById(R.id.layoutViewpager);
        tvOfficial= (TextView) v.findViewById(R.id.tvOfficial);
        tvOnlieShow= (TextView) v.findViewById(R.id.tvOnlieShow);
        tvPeersshow= (TextView) v.findViewById(R.id.tvPeersshow);
        tvQa= (TextView) v.findViewById(R.id.tvQa);
        tvIntAgency= (TextView) v.findViewById(R.id.tvIntAgency);
        tvChowderHall= (TextView) v.findViewById(R.id.tvChowderHall);
        // Order here sets each tab's page index: Peersshow 0, ChowderHall 1, Qa 2, IntAgency 3,
        // Official 4, OnlieShow 5.
        tv.clear();
        tv.add(tvPeersshow);
        tv.add(tvChowderHall);
        tv.add(tvQa);
        tv.add(tvIntAgency);
        tv.add(tvOfficial);
        tv.add(tvOnlieShow);
        tvOnlieShow.setOnClickListener(this);
        tvOfficial.setOnClickListener(this);
        tvPeersshow.setOnClickListener(this);
        tvQa.setOnClickListener(this);
        tvIntAgency.setOnClickListener(this);
        tvChowderHall.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates currentPage and recolours the tabs. The setCurrentItem call
                // inside exchange then targets the page already shown.
                currentPage=position;
                exchange(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colours the initial tab, page 0, before any selection is made.
        exchange(currentPage);
        ivFresh= (ImageView) v.findViewById(R.id.ivFresh);
        ivFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpData();
            }
        });
        // Spins ivFresh while a request runs. getHttpData starts it, and both request callbacks
        // clear it.
        roatCenterAnimation=new RoatCenterAnimation(getActivity(),ivFresh);
        mRecyclerView = (RecyclerView)v.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the mData reference, so list changes appear once notifyDataSetChanged
        // is called.
        myAdapter = new OfficialAdapter(mContext, mData);
        myAdapter.setShowAttention(false);
        myAdapter.setmUserInforOnclickListner(new UserInforOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                Intent intent=new Intent(getContext(), OtherPersonDetialActivity.class);
                // The adapter position indexes mData directly, so the adapter's rows must stay in
                // list order.
                intent.putExtra("KEY_USER_ID",mData.get(postion).getUser_id());
                startActivity(intent);
            }
        });
        myAdapter.setImageOnclickListner(new ImageOnclickListner() {

            @Override
            public void onClick(View v, int postion,String [] url) {
                Intent intent=new Intent(getActivity(), PictrueActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("postion",postion);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_for_center,R.anim.slide_out_for_center);
            }
        });

        //查看详情
        myAdapter.setOnItemClickLitener(new OfficialAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, final int position) {
                Intent intent=new Intent(mContext, OfficialDetailActivity.class);
                intent.putExtra("modelId",mData.get(position).getModel_id());
                intent.putExtra("index",position);
                intent.putExtra("inType",1);
                // Opens the detail screen with request code 10. onActivityResult branches only on
                // the result code, so this request code is not told apart there; onResume redraws
                // the list on return.
                startActivityForResult(intent,10);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRecyclerView.setAdapter(myAdapter);
    }
    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Maps each tab id to its page index. An unknown id leaves currentPage unchanged and still
        // calls exchange.
        switch (v.getId()){
            case R.id.tvPeersshow:
                currentPage=0;
                break;
            case R.id.tvChowderHall:
                currentPage=1;
                break;
            case R.id.tvQa:
                currentPage=2;
                break;
            case R.id.tvIntAgency:
                currentPage=3;
                break;
            case R.id.tvOfficial:
                currentPage=4;
                break;
            case R.id.tvOnlieShow:
                currentPage=5;
                break;
            default:
                break;
        }
        exchange(currentPage);
    }


    /**
     * title切换
     * @param currentIndex
     */
    public void exchange(int currentIndex){
        // Stops any playing video before switching pages so playback does not carry on out of
        // sight.
        JCVideoPlayer.releaseAllVideos();
        for (int i=0;i<tv.size();i++){
            // For example, exchange(2) gives tvQa the selected colour, gives the other five the
            // normal colour, and moves the pager to page 2.
            if (i==currentIndex){
                tv.get(i).setTextColor(getResources().getColor(R.color.offic_title_select));
            }else{
                tv.get(i).setTextColor(getResources().getColor(R.color.attention_nomal));
            }
        }
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 reloads the stored user data and the avatar, whatever the request
        // code. Every other result is ignored.
        switch (resultCode){
            case 999:
                this.myApp.initShaperfenceDate();
                loadUserDate();
                break;
        }
    }




    //加载数据
    public void getHttpData() {
        // The spinner starts before the request is sent, and each callback stops it.
        roatCenterAnimation.startAnimation();
        // The request body carries pageSize, lastTime, the user id, and the head item's mdid and
        // firstTime. On the first fetch mdid and firstTime are empty.
        Request<AboutRequest> request=new Request<>(new AboutRequest(pageSize, lastTime, myApp.userData.getUid(),mdid,firstTime));
        request.setService("83");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<Attentions>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // The callback can arrive after the fragment is detached. In that case
                // getResources and mContext must not be used, so it returns early.
                if (!isAdded()){
                    return;
                }
                roatCenterAnimation.clearAnimation();
                ToastUtill.showToast(mContext,getResources().getString(R.string.getdata_fail));
                setRefrshFalse();
            }

            @Override
            public void onResponse(Respones<Attentions> response) {
                if (!isAdded()){
                    return;
                }
                setRefrshFalse();
                roatCenterAnimation.clearAnimation();
                // Scrolls to the top before inserting so the items added at index 0 are in view.
                if (mData.size()>0){
                    mRecyclerView.smoothScrollToPosition(0);
                }

                // Only an error value of 0 updates the list. Any other value leaves the list
                // untouched and shows no message.
                if (response.getError()==0){
                    ArrayList<Official> cont=response.getData().getList();
                    if (cont!=null&&cont.size()>0){
                        ToastUtill.showToastTop(mContext,cont.size()+ getResources().getString(R.string.main_content));
                        // Inserts the batch at the head, so the newest items come first. For
                        // example, a list of 3 plus a batch of 2 gives 5 items with the two new
                        // ones at positions 0 and 1. firstTime and mdid are then taken from
                        // position 0.
                        mData.addAll(0,cont);
                        if (mData.size()>0){
                            firstTime=mData.get(0).getTime_at();
                            mdid=mData.get(0).getMdid();
                        }
                        myAdapter.notifyDataSetChanged();
                    }else{
                        ToastUtill.showToastTop(mContext,getResources().getString(R.string.nonewdata));
                    }

                }
            }
        });
    }

    //停止下拉刷新
    public void setRefrshFalse(){
        // Refreshes started from ivFresh never show the swipe spinner, so the spinner is only
        // turned off when it is actually showing.
        if (mSwipeLayout.isRefreshing()){
            mSwipeLayout.setRefreshing(false);
        }
    }
    @Override
    public void onRefresh() {
        // The pull gesture runs the same fetch as the ivFresh icon.
        getHttpData();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releases videos when the fragment pauses so none keep playing after it leaves the
        // screen.
        JCVideoPlayer.releaseAllVideos();
    }


}
