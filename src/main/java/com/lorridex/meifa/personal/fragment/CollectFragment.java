/*
 * Shows a paged list of a user's collected items in a RecyclerView, with pull-to-refresh,
 * load-more and an edit mode for deleting one entry at a time. onViewCreated reads the type and
 * user id that getInstance stored in the arguments, requests the first page and builds the list
 * through initView. initService posts list requests, appends each result to the shared data list
 * and advances pageNum, the next page to ask for. In edit mode a checked row's index is kept in
 * position and a centered dialog asks for confirmation. Its delete button runs
 * deleteContrubService, which sends the delete request and removes that row on success.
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
import com.lorridex.meifa.personal.adapter.CollectionEditAdapter;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.lorridex.meifa.personal.bean.ContributeAndCollectListRequest;
import com.lorridex.meifa.personal.bean.ContributeBean;
import com.lorridex.meifa.personal.bean.ContributeListResponse;
import com.lorridex.meifa.personal.bean.DeleteContributeAndCollectRequest;
import com.lorridex.meifa.personal.util.MyRefreshLayout;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.http.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class CollectFragment extends BaseFragment {

    @BindView(R.id.contribute_editer)
    TextView editer;
    @BindView(R.id.contribute_num)
    TextView contribute_num;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.fragment_recycler_view_swipe)
    SwipeRefreshLayout swf_contribute; // 下拉刷新控件
    /**
     * Load-more container; initService turns its load-more callback on or off and reports through
     * loadMoreComplete whether another page may follow.
     */
    @BindView(R.id.refresh_layout)
    MyRefreshLayout load_more;

    /**
     * Replaced on every initView call, but always built over the same data list, so switching edit
     * mode keeps the rows already loaded.
     */
    CollectionEditAdapter adapter;
    /**
     * Argument keys written by getInstance and read back in onViewCreated.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_USER_ID = "KEY_USER_ID";

    Dialog centerDialog;
    /**
     * Backing list shared with the adapter: initService clears it for page 1 and appends later
     * pages, and a successful delete asks the adapter to remove one entry by index.
     */
    List<ContributeBean> data = new ArrayList();
    private String type;
    private String user_id;

    /**
     * Page size, sent as text in each request and parsed with Integer.valueOf to tell whether a
     * full page came back.
     */
    private static final String PAGE_SIZE = "5";
    /**
     * Next page to request: starts at 1, is reset to 1 on pull-to-refresh, and goes up by one
     * after each successful list response, so after the first load loadMore asks for page "2".
     */
    int pageNum = 1;
    boolean flag = true;
    /**
     * Index picked in edit mode, held here so the dialog's delete button and the delete response
     * act on the same row.
     */
    int position;

    /**
     * onViewCreated reads both values from getArguments(), so the fragment has to be created
     * through this factory.
     */
    public static Fragment getInstance(String type,String user_id) {
        Bundle b = new Bundle();
        b.putString(KEY_TYPE, type);
        b.putString(KEY_USER_ID,user_id);
        CollectFragment f = new CollectFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every view field used below is filled here.
        ButterKnife.bind(this,view);
        type = getArguments().getString(KEY_TYPE);
        user_id = getArguments().getString(KEY_USER_ID);
        // Shows the spinner for the first load; the callbacks in initService turn it off.
        swf_contribute.setRefreshing(true);
        // pageNum is still 1 here, so the response clears data before adding this page.
        initService("1");
        initView(false);
    }

    /**
     * Sets up the list in normal or edit mode; it runs from onViewCreated and again on every edit
     * toggle, each time making a fresh adapter and registering all listeners again on the same
     * views.
     */
    private void initView(boolean isEdit) {
        // The edit button is shown only when type is "0".
        if ("0".equals(type)) {
            editer.setVisibility(View.VISIBLE);
        } else {
            editer.setVisibility(View.GONE);
        }

        adapter = new CollectionEditAdapter(data, isEdit);
        // This wrapper becomes the list's adapter, which is why initService refreshes the rows
        // through listview.getAdapter().
        RecyclerAdapterWithHF mRAdapter = new RecyclerAdapterWithHF(adapter);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(mRAdapter);

        adapter.setOnCheckListener(new CollectionEditAdapter.OnCheckListener() {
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
                // model id; taps on other items do nothing.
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
                // pageNum is reset before the request so that the response replaces the old rows
                // instead of appending to them.
                initService("1");
            }
        });

        //上拉加载更多
        load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the page held in pageNum, e.g. "3" after two successful loads.
                initService(pageNum + "");
            }
        });
    }

    @OnClick(R.id.contribute_editer)
    public void onClickEdit() {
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
     * 中心对话框
     */

    private void showCenterDialog() {
        // A new dialog is built on each call and stored in centerDialog so that
        // deleteContrubService can dismiss it; cancel only closes it.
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
        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height, which then
        // becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();   //高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        centerDialog.show();
    }

    /**
     * 删除收藏
     *
     */
    private void deleteContrubService() {
        // The dialog is closed first, then the id at position is read from data and sent as a
        // one-element array.
        centerDialog.dismiss();
        String[] ids = {data.get(position).get_id()};
        Request<DeleteContributeAndCollectRequest> request = new Request<>(new DeleteContributeAndCollectRequest(user_id, ids));
        request.setService("45");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CommonResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
                swf_contribute.setRefreshing(false);
                // Handled like a failed list load: the spinner stops, and once a page has loaded
                // (pageNum above 1) the load-more state ends with more data still allowed.
                if (pageNum != 1) {
                    load_more.loadMoreComplete(true);
                }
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

    /**
     * Posts a request for the given page with PAGE_SIZE and user_id; callers pass the page as
     * text, e.g. pageNum + "".
     */
    private void initService(String page) {
        Request<ContributeAndCollectListRequest> request = new Request<>(new ContributeAndCollectListRequest(page, PAGE_SIZE,user_id));
        request.setService("48");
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
                    // A null list leaves everything unchanged, including the refresh spinner.
                    if (response.getData().getList() != null) {
                        swf_contribute.setRefreshing(false);

                        // pageNum 1 means a first load or a refresh, so the old rows are dropped
                        // before the new page is added.
                        if (pageNum == 1) {
                            data.clear();
                        }
                        pageNum++;

                        load_more.setLoadMoreEnable(true);

                        if (pageNum != 1) {
                            // Reports whether a full page arrived: 5 items means more may follow,
                            // and 3 items means the end was reached.
                            load_more.loadMoreComplete(response.getData().getList().size() >= Integer.valueOf(PAGE_SIZE));
                        }

                        data.addAll(response.getData().getList());
                        listview.getAdapter().notifyDataSetChanged();
                        // The count is the number of rows loaded so far, not a server total; e.g.
                        // two full pages show "10篇收藏".
                        contribute_num.setText(data.size() + "篇收藏");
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
