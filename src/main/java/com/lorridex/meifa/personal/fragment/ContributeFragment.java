/*
 * Shows a paged list of a user's contributions, with pull-to-refresh, load-more and an edit mode
 * for deleting one entry at a time. onViewCreated reads type and user id from the arguments,
 * requests page 1 and builds the list in initView. initService appends each returned page to the
 * shared data list and advances pageNum. In edit mode, checking a row stores its index in position
 * and opens a centered confirmation dialog, whose delete button runs deleteContrubService. The
 * steps follow CollectFragment, with this class's own layout, service codes, list type and count
 * label.
 */
package com.lorridex.meifa.personal.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.adapter.AdapterClickListener;
import com.lorridex.meifa.personal.adapter.ControbuteEditAdapter;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.lorridex.meifa.personal.bean.ContributeAndCollectListRequest;
import com.lorridex.meifa.personal.bean.ContributeBean;
import com.lorridex.meifa.personal.bean.ContributeListResponse;
import com.lorridex.meifa.personal.bean.DeleteContributeAndCollectRequest;
import com.lorridex.meifa.personal.util.MyRefreshLayout;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.http.Request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 投稿
 */
public class ContributeFragment extends BaseFragment {

    /**
     * 编辑
     */
    @BindView(R.id.contribute_editer)
    TextView editer;
    @BindView(R.id.contribute_num)
    TextView contribute_num;
    /**
     * listview
     **/
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Bound to R.id.swf_contribute in this layout; onViewCreated starts its spinner and the
     * callbacks in initService stop it.
     */
    @BindView(R.id.swf_contribute)
    SwipeRefreshLayout swf_contribute; // 下拉刷新控件
    @BindView(R.id.refresh_layout)
    MyRefreshLayout load_more;

    /**
     * Replaced on every initView call, always over the same data list.
     */
    ControbuteEditAdapter adapter;

    /**
     * Argument keys written by getInstance and read back in onViewCreated.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    Dialog centerDialog;
    /**
     * Copy-on-write list shared with the adapter: each change copies the backing array, so any
     * iteration already running keeps its own snapshot.
     */
    List<ContributeBean> data = new CopyOnWriteArrayList<>();
    private String type;
    private String user_id;
    /**
     * Page size, sent as text and parsed in initService to detect a full page.
     */
    public static final String PAGE_SIZE = "5";
    /**
     * Next page to fetch: 1 after a refresh, then 2, 3 and so on after each successful response.
     */
    int pageNum = 1;

    boolean flag = true;//是否开启的编辑  false  为开始
    /**
     * Index picked in edit mode, read later by deleteContrubService and by its response handler.
     */
    int position;

    /**
     * onViewCreated reads both values from getArguments(), so the fragment has to be created
     * through this factory.
     */
    public static Fragment getInstance(String type, String user_id) {
        Bundle b = new Bundle();
        b.putString(KEY_TYPE, type);
        b.putString(KEY_USER_ID,user_id);
        ContributeFragment f = new ContributeFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching it, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_contribute, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before any use of the view fields below.
        ButterKnife.bind(this, view);

        type = getArguments().getString(KEY_TYPE);
        user_id = getArguments().getString(KEY_USER_ID);

        //服务器请求数据
        swf_contribute.setRefreshing(true);
        // pageNum is still 1, so the response replaces data instead of appending to it.
        initService("1");
        initView(false);
    }


    /**
     * Builds the list in normal or edit mode; it runs from onViewCreated and on every edit toggle,
     * each time with a new adapter and fresh listeners.
     */
    private void initView(boolean isEdit) {
        // The edit button is shown only when type is "0".
        if ("0".equals(type)) {
            editer.setVisibility(View.VISIBLE);
        } else {
            editer.setVisibility(View.GONE);
        }

        adapter = new ControbuteEditAdapter(data, isEdit);
        RecyclerAdapterWithHF mRAdapter = new RecyclerAdapterWithHF(adapter);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper is the list's adapter, so initService refreshes the rows through
        // listview.getAdapter().
        listview.setAdapter(mRAdapter);

        adapter.setOnCheckListener(new ControbuteEditAdapter.OnCheckListener() {
            @Override
            public void onChecked(boolean isCheck, int poistion) {
                // Only checking a row, not unchecking it, opens the confirmation dialog.
                if (isCheck) {
                    //弹窗删除或取消
                    position = poistion;
                    showCenterDialog();
                }
            }
        });

        adapter.setListener(new AdapterClickListener<ContributeBean>() {
            @Override
            public void onClick(View v, int position, ContributeBean contributeBean) {
                // Only items with status "2" open OfficialDetailActivity, passing the item id and
                // model id.
                if ("2".equals(contributeBean.getStatus())) {

                    //跳到官方详情
                    Intent intent = new Intent(getContext(), OfficialDetailActivity.class);
                    intent.putExtra("inType", 2);
                    intent.putExtra("id", contributeBean.get_id());
                    intent.putExtra("model_id", contributeBean.getModel_id());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onLongClick(View v, int position, ContributeBean contributeBean) {
                return false;
            }
        });

        //下拉刷新
        swf_contribute.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据的代码就写在这里
                pageNum = 1;
                // pageNum was reset just above, so this response clears the old rows.
                initService("1");
            }
        });

        //上拉加载更多
        load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the page held in pageNum, e.g. "2" after one successful load.
                initService(pageNum + "");
            }
        });
    }

    @OnClick(R.id.contribute_editer)
    public void onClickEdit() {
        // flag true means this tap enters edit mode; the label and the adapter mode both switch.
        if (flag) {
            editer.setText("取消编辑");
            initView(true);
            flag = false;
        } else {
            editer.setText("编辑");
            initView(false);
            flag = true;
        }
    }

    /**
     * 从屏幕底部向上显示的对话框
     */
    Dialog dialog;

    /**
     * Builds a dialog from dialog_bottom anchored to the bottom of the screen; cancel dismisses it
     * and rebuilds the list in edit mode.
     */
    private void showButtomDialog() {

        dialog = new Dialog(getContext(), R.style.my_dialog);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initView(true);
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);  //dialog显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.x = 0;   //新位置x坐标
        lp.y = -20;  //新位置Y坐标
        // Width is the screen width minus 60 px, e.g. 1080 px gives 1020 px.
        lp.width = getResources().getDisplayMetrics().widthPixels - 60; //宽度
        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height for the window.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();   //高度
        lp.alpha = 9f;   //透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 中心对话框
     */

    private void showCenterDialog() {
        // A new dialog is built on each call and stored in centerDialog so that
        // deleteContrubService can dismiss it.
        centerDialog = new Dialog(getContext(), R.style.my_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_center, null);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContrubService();
            }
        });

        centerDialog.setContentView(view);
        Window dialogWindow = centerDialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Width is the screen width minus 200 px, e.g. 1080 px gives 880 px.
        lp.width = getResources().getDisplayMetrics().widthPixels - 200; //宽度
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();   //高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        centerDialog.show();
    }

    /**
     * 删除 投稿
     *
     */
    private void deleteContrubService() {
        // The dialog is closed first, then the id at position is sent as a one-element array.
        centerDialog.dismiss();
        String[] ids = {data.get(position).get_id()};
        // The delete request carries spUtil.getUserId() from the base fragment, not the user_id
        // argument used for listing.
        Request<DeleteContributeAndCollectRequest> request = new Request<>(new DeleteContributeAndCollectRequest(spUtil.getUserId(), ids));
        request.setService("47");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CommonResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // A failure is only logged; the list and the spinner are left as they are.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<CommonResponse> response) {
                // Error 0 counts as success; the row is removed locally without reloading the
                // list.
                if (response.getError() == 0) {
                    adapter.removeData(position);
                    ToastUtill.showToast(getContext(), "删除成功");
                } else {
                    ToastUtill.showToast(getContext(), response.getMsg());
                }
            }
        });
    }

    private void initService(String page) {
        // Posts a request for the given page with PAGE_SIZE and user_id; callers pass the page as
        // text.
        Request<ContributeAndCollectListRequest> request = new Request<>(new ContributeAndCollectListRequest(page, PAGE_SIZE,user_id));
        request.setService("43");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<ContributeListResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
                // On failure the spinner stops, and after a first page has loaded,
                // loadMoreComplete(true) ends the load-more state but still allows another try.
                swf_contribute.setRefreshing(false);
                if (pageNum != 1) {
                    load_more.loadMoreComplete(true);
                }
            }


            @Override
            public void onResponse(Respones<ContributeListResponse> response) {
                if (response.getError() == 0) {
                    // A null list leaves everything unchanged, including the spinner.
                    if (response.getData().getList() != null) {
                        swf_contribute.setRefreshing(false);

                        // pageNum 1 means a first load or a refresh, so the old rows are dropped
                        // first.
                        if (pageNum == 1) {
                            data.clear();
                        }
                        pageNum++;

                        load_more.setLoadMoreEnable(true);

                        if (pageNum != 1) {
                            // 5 items means more may follow, and fewer, e.g. 2, means the end was
                            // reached.
                            load_more.loadMoreComplete(response.getData().getList().size() >= Integer.valueOf(PAGE_SIZE));
                        }

                        data.addAll(response.getData().getList());
                        listview.getAdapter().notifyDataSetChanged();
                        // Shows the number of rows loaded so far, e.g. "10篇投稿" after two full
                        // pages.
                        contribute_num.setText(data.size() + "篇投稿");
                    }
                } else {
                    // A server error stops the spinner and switches load-more off until a later
                    // success turns it back on.
                    swf_contribute.setRefreshing(false);
                    load_more.setLoadMoreEnable(false);
                    ToastUtill.showToast(mContext, response.getMsg());
                }
            }
        });
    }

}
