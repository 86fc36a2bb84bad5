/*
 * Shows a pull-to-refresh list of posts fetched from the server, filtered by province, city and
 * one of four post types. Every filter choice is written into one IntAgnRequest, which getHttpData
 * posts as service "12". A non-empty success prepends the new items to the shared mData list and
 * stores the newest item's _id on the request, while a filter change clears the list and that
 * cursor before fetching. The province tree comes from service "81" and is appended after a local
 * "全部" entry. Each row's drop button opens one shared popup whose attention, collection and report
 * actions act on the row held in dropPosition.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.other.RoatCenterAnimation;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.IntAgnAdapter;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.City;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.IntAgnRequest;
import com.lorridex.meifa.entity.Province;
import com.lorridex.meifa.entity.ProvinceResult;
import com.lorridex.meifa.entity.Type;
import com.lorridex.meifa.interfac.DropAboutOnclickListner;
import com.lorridex.meifa.interfac.ImageOnclickListner;
import com.lorridex.meifa.interfac.UserInforOnclickListner;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.shouye.activity.IntAgnActivity;
import com.lorridex.meifa.shouye.activity.PictrueActivity;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.meifa.shouye.data.MainService;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class IntAgeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    IntAgnAdapter myAdapter;
    /**
     * The same list object as MainData.intData, so any other holder of that list sees what this
     * fragment adds or clears; onCreateView empties it so each new view starts from an empty feed.
     */
    ArrayList<IntAgn> mData = MainData.intData;
    /**
     * Passed once into the IntAgnRequest constructor; changing it afterwards does not alter the
     * existing request.
     */
    String pageSize = "20";
    /**
     * Read only when the request is constructed in onCreateView; getHttpData overwrites it with
     * the newest row's last_time after each non-empty fetch.
     */
    String firstTime = "";
    /**
     * Position of the last tapped row, sent to IntAgnActivity as the "index" extra.
     */
    int index=0;
    private Context mContext;
    private TextView tv_area, tv_type;
    private ListView lvType;
    private RelativeLayout layoutNodata;
    private ImageView iv_area, iv_type;
    List<Province> provinces = new ArrayList<>();
    private List<City> citys = new ArrayList<>();
    private GridView gv_area;
    FmBaseAdapter<Province> proAdapter;
    private FmBaseAdapter<City> cityAdapter;
    /**
     * True while the area grid lists provinces, false after a province other than "全部" was picked
     * and the grid lists its cities; the grid click handler branches on it.
     */
    Boolean isPro = true;
    private LinearLayout layoutType;
    /**
     * Indexes from the last area picks; the city branch reads the city id through
     * provinces.get(currentPro) and then currentCity.
     */
    int currentPro = 0, currentCity = 0;
    List<Type> types;
    private TextView tvNote;
    private PopupWindow mPopupWindow;
    MainService mainService;
    private TextView tvAttention;
    private TextView tvCollection;
    private TextView tvReport;
    ImageView ivFresh;
    /**
     * Row the popup currently belongs to; each popup action reads mData at this index when it is
     * clicked.
     */
    int dropPosition=0;
    RoatCenterAnimation roatCenterAnimation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because initView uses it for the layout manager and adapter, and onAttach runs
        // before onCreateView.
        mContext = context;
    }

    IntAgnRequest intAgnRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the shared list and cursor makes a recreated view fetch from scratch instead of
        // prepending onto old rows.
        mData.clear();
        firstTime = "";
        // Held in a field and changed in place by the filter handlers and getHttpData, so every
        // later fetch sends the current province, city, type and cursor.
        intAgnRequest = new IntAgnRequest("", pageSize, "1", "", firstTime, "");
        //获取自定义view
        View view = inflater.inflate(R.layout.intagn_fragment, container, false);
        initView(view);
        initPop();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mainService must exist before any popup action runs; the fetches can start here because
        // onCreateView has already run initView, which created the views and roatCenterAnimation
        // they use.
        mainService = new MainService(getActivity());
        getHttpData();
        getCitys();

    }
    //初始化popupwindow布局
    public void initPop() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow, null);
        tvAttention = (TextView) popupView.findViewById(R.id.tvAttention);
        tvCollection = (TextView) popupView.findViewById(R.id.tvCollection);
        tvReport = (TextView) popupView.findViewById(R.id.tvReport);
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target user comes from the row stored in dropPosition by showPop; the popup
                // closes only when the server reports error 0, while the server message is toasted
                // either way.
                mainService.attentionService(mData.get(dropPosition).getUser_id(), new ResultCallback<Respones<Object>>() {
                    @Override
                    public void onError(Request request, Exception e) {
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
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the post id, the logged-in user's uid and the post author's id, with the
                // same close-on-error-0 rule as the attention action.
                mainService.collectionService(mData.get(dropPosition).get_id(), MyApp.getInstance().userData.getUid(), mData.get(dropPosition).getUser_id(), new ResultCallback<Respones<Object>>() {
                    @Override
                    public void onError(Request request, Exception e) {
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
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the selected post with the fixed arguments "1" and "消息1", handled like
                // the other two actions.
                mainService.reportService(MyApp.getInstance().userData.getUid(), mData.get(dropPosition).get_id(), "1", "消息1", new ResultCallback<Respones<Object>>() {
                    @Override
                    public void onError(Request request, Exception e) {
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
        });
        // Passing true makes the popup focusable so it takes touches; the background drawable set
        // below lets a touch outside dismiss it on older Android versions.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.recentbg));
    }
    //显示popupwindow
    public void showPop(View v, int position) {
        // Tapping the same row's button while the popup is open closes it; tapping another row's
        // button, e.g. row 3 while open for row 1, reopens it under row 3's button and sets
        // dropPosition to 3, so later actions apply to row 3.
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
    //初始化view
    private void initView(View v) {
        //fresh data
        ivFresh=(ImageView)v.findViewById(R.id.ivFresh);
        ivFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same fetch as a swipe, reusing the current filters and the _id cursor
                // already on the request.
                getHttpData();
            }
        });
        // startAnimation and clearAnimation on this object bracket each getHttpData call, so the
        // icon spins while a fetch is pending.
        roatCenterAnimation=new RoatCenterAnimation(getActivity(),ivFresh);
        //recyclerview
        mRecyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        layoutNodata = (RelativeLayout) v.findViewById(R.id.layoutNodata);
        tvNote = (TextView) v.findViewById(R.id.tvNote);
        myAdapter = new IntAgnAdapter(mContext, mData);
        //点击用户信息跳转到个人信息界面
        myAdapter.setmUserInforOnclickListner(new UserInforOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                Intent intent = new Intent(getContext(), OtherPersonDetialActivity.class);
                // Opens the profile of the tapped row's author, keyed by its user id.
                intent.putExtra("KEY_USER_ID",mData.get(postion).getUser_id());
                startActivity(intent);
            }
        });
        //点击下拉按钮，显示popupwindow
        myAdapter.setmDropAboutOnclickListner(new DropAboutOnclickListner() {
            @Override
            public void onClick(View v, int postion) {
                showPop(v, postion);
            }
        });
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new IntAgnAdapter.OnItemClickLitener() {
            //点击recyclerview-item ,启动评论页面
            @Override
            public void onItemClick(View view, int position) {
                index=position;
                Intent intent = new Intent(mContext, IntAgnActivity.class);
                intent.putExtra("index", index);
                // Request code 10; onActivityResult redraws the list whatever code or result comes
                // back.
                startActivityForResult(intent,10);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        //点击图片看大图
        myAdapter.setImageOnclickListner(new ImageOnclickListner() {
            @Override
            public void onClick(View v, int postion, String[] url) {
                Intent intent=new Intent(getActivity(), PictrueActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("postion",postion);
                startActivity(intent);
                // Replaces the default activity transition with the center slide animations.
                getActivity().overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);

            }
        });
        //swiperefreshlayod
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        // A swipe calls onRefresh; the fetch callbacks stop the spinner through setRefrshFalse.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //下拉菜单
        tv_area = (TextView) v.findViewById(R.id.tv_area);
        gv_area = (GridView) v.findViewById(R.id.gv_area);
        // A local "全部" entry sits at index 0 with a single "全部" city, so picking position 0 means
        // no province filter; getCitys appends the server provinces after it.
        Province province1 = new Province();
        province1.setPro_id("");
        province1.setPro_name("全部");
        List<City> cityList1 = new ArrayList<>();
        cityList1.add(new City("", "全部", ""));
        province1.setCity(cityList1);
        provinces.add(province1);

        // Provinces and cities share the item_provice layout and ProViewHolder; the holder is
        // stored as the view's tag so a recycled convertView skips the findViewById lookup.
        proAdapter = new FmBaseAdapter<Province>(provinces, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProViewHolder myViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_provice, null, false);
                    myViewHolder = new ProViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (ProViewHolder) convertView.getTag();
                }
                myViewHolder.tvProvice.setText(provinces.get(position).getPro_name());
                return convertView;
            }
        });
        // Backed by citys, which the grid click handler refills with the picked province's cities.
        cityAdapter = new FmBaseAdapter<City>(citys, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProViewHolder myViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_provice, null, false);
                    myViewHolder = new ProViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (ProViewHolder) convertView.getTag();
                }
                myViewHolder.tvProvice.setText(citys.get(position).getCity_name());
                return convertView;
            }
        });

        gv_area.setAdapter(proAdapter);
        gv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is cleared at once, but for a real province no fetch runs until a city
                // is picked; only "全部" fetches immediately, with the cursor reset so the whole
                // feed loads again.
                if (isPro) {
                    currentPro = position;
                    tv_area.setText(provinces.get(position).getPro_name());
                    intAgnRequest.setProvince(provinces.get(position).getPro_id());
                    intAgnRequest.setCity("");
                    mData.clear();
                    myAdapter.notifyDataSetChanged();
                    citys.clear();
                    intAgnRequest.setCity("");
                    if (position == 0) {
                        intAgnRequest.set_id("");
                        intAgnRequest.setFirst_time("");
                        getHttpData();
                        gv_area.setVisibility(View.GONE);
                    } else {
                        // Example: picking index 2 copies provinces[2]'s cities into citys and
                        // swaps the grid to cityAdapter, leaving it open for the second pick.
                        citys.addAll(provinces.get(position).getCity());
                        gv_area.setAdapter(cityAdapter);
                        isPro = false;
                    }

                } else {
                    currentCity = position;
                    // citys holds this same province's cities in the same order, so this is the id
                    // shown at the clicked position; isPro is then set back for the next province
                    // pick.
                    intAgnRequest.setCity(provinces.get(currentPro).getCity().get(currentCity).getCity_id());
                    isPro = true;
                    // Clearing _id and first_time drops the paging cursor so the fetch loads the
                    // filtered feed from its start.
                    intAgnRequest.set_id("");
                    intAgnRequest.setFirst_time("");
                    //获取到对应列表项的网络数据
                    getHttpData();
                    gv_area.setVisibility(View.GONE);
                }
            }
        });
        iv_area = (ImageView) v.findViewById(R.id.iv_area);
        iv_area.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        //类型菜单
        tv_type = (TextView) v.findViewById(R.id.tv_type);
        iv_type = (ImageView) v.findViewById(R.id.iv_type);
        tv_type.setOnClickListener(this);
        iv_type.setOnClickListener(this);
        layoutType = (LinearLayout) v.findViewById(R.id.layoutType);
        lvType = (ListView) v.findViewById(R.id.lvType);
        types = new ArrayList<>();
        // Four fixed post types whose ids "1" to "4" are sent as the request's type.
        types.add(new Type("二手买卖", "1"));
        types.add(new Type("店铺转让", "2"));
        types.add(new Type("招聘", "3"));
        types.add(new Type("求职", "4"));
        FmBaseAdapter typeAdapter = new FmBaseAdapter<Type>(types, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TypeViewHolder myViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_type, null, false);
                    myViewHolder = new TypeViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (TypeViewHolder) convertView.getTag();
                }
                myViewHolder.typetv.setText(types.get(position).getName());
                return convertView;
            }
        });
        lvType.setAdapter(typeAdapter);
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same reset pattern as an area pick: clear rows, drop the cursor, refetch;
                // showType then hides the menu, which is open whenever its rows can be clicked.
                tv_type.setText(types.get(position).getName());
                intAgnRequest.setType(types.get(position).getId());
                mData.clear();
                myAdapter.notifyDataSetChanged();
                intAgnRequest.set_id("");
                intAgnRequest.setFirst_time("");
                getHttpData();
                showType();
            }
        });
    }


    //点击事件实现
    @Override
    public void onClick(View v) {
        // Each menu's label and arrow share one case body, so either toggles the same menu.
        switch (v.getId()) {
            case R.id.tv_area:
                showArea();//显示区域菜单
                break;
            case R.id.iv_area:
                showArea();//显示区域菜单
                break;
            case R.id.tv_type:
                showType();//显示类型菜单
                break;
            case R.id.iv_type:
                showType();//显示类型菜单
                break;
            default:
                break;
        }
    }

    //显示区域菜单
    private void showArea() {
        //如果已经显示，就隐藏
        if (gv_area.getVisibility() == View.VISIBLE) {
            gv_area.setVisibility(View.GONE);
        } else {
            // Resetting the adapter makes the grid reopen on the province level even if it was
            // last showing cities.
            gv_area.setAdapter(proAdapter);
            gv_area.setVisibility(View.VISIBLE);
        }
        if (layoutType.getVisibility() == View.VISIBLE) {
            //如果另一个菜单已经显示，就隐藏
            layoutType.setVisibility(View.GONE);
        }

    }

    //显示类型菜单
    private void showType() {
        if (layoutType.getVisibility() == View.VISIBLE) {
            layoutType.setVisibility(View.GONE);
        } else {
            layoutType.setVisibility(View.VISIBLE);
        }
        //如果另一个菜单已经显示，就隐藏
        if (gv_area.getVisibility() == View.VISIBLE) {
            gv_area.setVisibility(View.GONE);
        }
    }

    //获取列表网络请求数据
    public void getHttpData() {
        // The no-data layout is hidden up front and shown again by the callbacks only when mData
        // ends up empty.
        roatCenterAnimation.startAnimation();
        layoutNodata.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Wraps the current filter and cursor fields of intAgnRequest under service code "12".
        com.lorridex.comframwork.utill.http.Request<IntAgnRequest> request = new com.lorridex.comframwork.utill.http.Request<>(intAgnRequest);
        request.setService("12");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<List<IntAgn>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Callbacks can arrive after the fragment is detached, when getResources would
                // throw; the guard skips all UI work then.
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(mContext, getResources().getString(R.string.getdata_fail));
                roatCenterAnimation.clearAnimation();
                setRefrshFalse();
                //网络出错，再判断集合中有没有数据，如果没有就展示暂无网络链接
                if (mData.size() <= 0) {
                    // Only the note text changes here; the no-data layout stays hidden because
                    // this method hid it before posting.
                    tvNote.setText(getResources().getString(R.string.nointenet));
                }
            }

            @Override
            public void onResponse(Respones<List<IntAgn>> response) {
                if (!isAdded()) {
                    return;
                }
                setRefrshFalse();
                roatCenterAnimation.clearAnimation();
                // Scrolls to the top, where any new rows will be prepended.
                if (mData.size() > 0) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                if (response.getError() == 0) {
                    List<IntAgn> rData = response.getData();
                    if (rData == null || rData.size() <= 0) {
                        ToastUtill.showToastTop(mContext, getResources().getString(R.string.nonewdata));
                        // An empty result returns here, before notifyDataSetChanged; with nothing
                        // loaded at all the no-data layout is shown.
                        if (mData.size() == 0) {
                            tvNote.setText(getResources().getString(R.string.nodata));
                            layoutNodata.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    ToastUtill.showToastTop(mContext, getResources().getString(R.string.main_content));
                    if (rData != null && rData.size() > 0) {
                        // New rows go first, e.g. list [A, B] plus response [C, D] becomes [C, D,
                        // A, B]; C's last_time goes to firstTime and C's _id becomes the request
                        // cursor.
                        mData.addAll(0, rData);
                        firstTime = mData.get(0).getLast_time();
                        intAgnRequest.set_id(mData.get(0).get_id());
                    }
                } else {
                    ToastUtill.showToast(getActivity(), "" + response.getMsg());
                }
                // Reached after a non-empty success or a non-zero error code; if the list is still
                // empty the no-data layout replaces the list.
                myAdapter.notifyDataSetChanged();
                if (mData.size() == 0) {
                    tvNote.setText(getResources().getString(R.string.nodata));
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取城市列表
    public void getCitys() {
        // Service "81" with an empty string body; the response carries the province tree with each
        // province's cities.
        com.lorridex.comframwork.utill.http.Request<String> request = new com.lorridex.comframwork.utill.http.Request<>("");
        request.setService("81");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<ProvinceResult>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (!isAdded()) {
                    return;
                }
                ToastUtill.showToast(mContext, getResources().getString(R.string.getdata_fail));
                setRefrshFalse();
                //网络出错，再判断集合中有没有数据，如果没有就展示暂无网络链接
                if (mData.size() <= 0) {
                    tvNote.setText(getResources().getString(R.string.nointenet));
                    layoutNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Respones<ProvinceResult> response) {
                setRefrshFalse();
                if (response.getError() == 0) {
                    // Server provinces land after the local "全部" entry, so province indexes in the
                    // grid match indexes into this list.
                    provinces.addAll(response.getData().getProvince());
                    proAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    //刷新时，设置停止出现刷新圆圈
    public void setRefrshFalse() {
        // Acts only while the swipe spinner is showing, so every callback can call it whether or
        // not a swipe started the fetch.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Holder for item_provice rows, used by both the province and the city adapter.
     */
    class ProViewHolder {
        private TextView tvProvice;

        public ProViewHolder(View view) {
            tvProvice = (TextView) view.findViewById(R.id.tvProvice);
        }
    }

    /**
     * Holder for item_type rows in the type menu.
     */
    class TypeViewHolder {
        private TextView typetv;

        public TypeViewHolder(View view) {
            typetv = (TextView) view.findViewById(R.id.typetv);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        // A swipe reuses the current filters and the _id cursor on the request.
        getHttpData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws every row for any request code and result, picking up changes to the shared
        // list.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void fragmentUnVisible() {
        super.fragmentUnVisible();
        Log.i("test", "fragmentUnVisible");
        // Releases videos whenever fragmentUnVisible is called, not only in onPause.
        JCVideoPlayer.releaseAllVideos();
    }
}
