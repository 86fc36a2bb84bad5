/*
 * Shows a paged product grid with pull-to-refresh, pull-up paging, a search box and three sort
 * headers, and fetches each page through getData. The launch extras pick one of three modes, and
 * every handler tests them the same way: types alone set (category), more alone set (combined
 * more/sort code), or neither set (keyword only, fetched only when the keyword is non-empty).
 * Handlers set pageNum, sort, type and keyword before calling getData, which builds the request
 * from those fields and posts it. The callback then fills the shared shopList, rebuilds the
 * adapter and closes the spinner chosen by mRefreshMode.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.adapter.ShopListAdapter;
import com.lorridex.meifa.shopkeeper.bean.ShopList;
import com.lorridex.meifa.shopkeeper.bean.ShopListRequest;
import com.lorridex.meifa.shopkeeper.bean.ShopListResponse;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableGridView;

import java.util.ArrayList;

/**
 * 商品列表界面
 */
public class ShopListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.zong_he)
    TextView zongHe;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.prise)
    TextView prise;
    @BindView(R.id.shop_list)
    PullableGridView shopGrid;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * Chooses which spinner a reply closes: onRefresh sets it to PULL_DOWN_TO_REFRESH and
     * onLoadMore to PULL_UP_TO_LOAD_MORE, while sort clicks and searches leave it as the last pull
     * set it.
     */
    private int mRefreshMode = PULL_DOWN_TO_REFRESH;
    /**
     * One-based page sent with each request. Refresh, search and sort reset it to 1, load-more
     * raises it, and a failed request lowers it by one.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * In "more" mode, the combined more/sort code that requests send: more itself until a sort
     * header changes it.
     */
    private int type;
    /**
     * Sort value sent in category and keyword modes: 1, 2 or 3 as set by the zong_he, sales and
     * prise headers, starting at 1.
     */
    private int sort = 1;
    private String keyword = "";
    /**
     * Category code from the "type" extra. It is non-zero only in category mode, where it is sent
     * as the third request field.
     */
    private int types;
    /**
     * Value of the "more" extra; a non-zero value with types zero selects more mode. It never
     * changes after onCreate, so sort clicks derive type from it.
     */
    private int more;

    /**
     * Backs the grid, is read by position in the item click handler, and must be non-empty for
     * onLoadMore to fetch a further page.
     */
    ArrayList<ShopList> shopList = new ArrayList<>();//商品列表

    /**
     * Replaced with a new instance on each successful reply; null until the first one arrives.
     */
    private ShopListAdapter shopListAdapter;
    public static final int PULL_DOWN_TO_REFRESH = 0;
    public static final int PULL_UP_TO_LOAD_MORE = 1;
    private RelativeLayout refresh_head;
    private RelativeLayout load_more;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_burn);
        // Binds the annotated views, so it must run before initView and initListener, which
        // dereference search, shopGrid and refreshView.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        types = intent.getIntExtra("type",0);
        more = intent.getIntExtra("more",0);
        // Starts the combined code at the raw more value, so the first more-mode request sends
        // more unchanged.
        type = more;
        keyword = intent.getStringExtra("keyword");

        initView();
        initListener();

        // Initial load: category mode passes types, more mode passes the more code, and with
        // neither set nothing loads unless a non-empty keyword was passed.
        if (types != 0 && more == 0) {
            getData(types);
        } else if (types == 0 && more != 0) {
            getData(more);
        } else if (types == 0 && more == 0) {
            if (!"".equals(keyword)) {
                getData(0);
            }
        }
    }

    @Override
    protected void initView() {


        if (search != null) {
            search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘ENTER为search键
            search.setInputType(InputType.TYPE_CLASS_TEXT);//限制只能输入文字
        }

    }

    @Override
    protected void initListener() {
        /*GridView点击事件*/
        shopGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext,ShopDetailsActivity.class);
                // The clicked position indexes shopList directly, so the list must hold exactly
                // what the grid shows.
                intent.putExtra("id",shopList.get(i).get_id());
                startActivity(intent);
            }
        });




        /*搜索监听*/
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = true;
                // Matches the keyboard's search action or a hardware Enter key; anything else
                // returns false so the view handles it itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // 判断是否是“搜索”键或回车键
                    // A null event comes from the soft keyboard action and counts as key-up. For a
                    // hardware key only the up event searches, so one press sends one request.
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            keyword = search.getText().toString();
                            // A new search restarts at page 1. In keyword mode the list is not
                            // cleared here and is replaced when page 1 arrives.
                            pageNum = 1;
                            if (types != 0 && more == 0) {
                                shopList.clear();
                                getData(types);
                            } else if (types == 0 && more != 0) {
                                shopList.clear();
                                getData(type);
                            } else if (types == 0 && more == 0) {
                                if (!"".equals(keyword)) {
                                    getData(0);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else
                    flag = false;
                return flag;

            }
        });
        /*
            *  下拉刷新和加载更多监听器
            */
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mRefreshMode = PULL_DOWN_TO_REFRESH;
                // Turns pull-up loading on again at each refresh.
                refreshView.setCanLoadMore(true);
                // Refresh refetches page 1 with the current sort and keyword; the old items stay
                // until the reply clears them.
                pageNum = 1;
                if (types != 0 && more == 0) {
                    getData(types);
                } else if (types == 0 && more != 0) {
                    getData(type);
                } else if (types == 0 && more == 0) {
                    if (!"".equals(keyword)) {
                        getData(0);
                    }
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With no items loaded, no further page is requested.
                if (shopList != null && shopList.size() > 0) {
                    mRefreshMode = PULL_UP_TO_LOAD_MORE;
                    // Raised before the request. onError and an error answer lower it again, so
                    // the same page is asked for on the next pull.
                    pageNum = pageNum + 1;
                    if (types != 0 && more == 0) {
                        getData(types);
                    } else if (types == 0 && more != 0) {
                        getData(type);
                    } else if (types == 0 && more == 0) {
                        if (!"".equals(keyword)) {
                            getData(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Back closes the screen. Each sort header turns itself red, greys the other two, stores its
     * sort value and reloads from page 1 in the current mode.
     */
    @OnClick({R.id.back, R.id.zong_he, R.id.sales, R.id.prise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zong_he:
                zongHe.setTextColor(getResources().getColor(R.color.red));
                sales.setTextColor(getResources().getColor(R.color.aaaaaa));
                prise.setTextColor(getResources().getColor(R.color.aaaaaa));
                sort=1;
                pageNum = 1;
                if (types != 0 && more == 0) {
                    shopList.clear();
                    getData(types);
                } else if (types == 0 && more != 0) {
                    shopList.clear();
                    // In more mode each header maps the more code to a combined code. With more
                    // 31, zong_he, sales and prise give 31, 32 and 33; with more 21 they give 21,
                    // 22 and 23. Any other more value leaves type unchanged.
                    if (more == 31) {
                        type = 31;
                    } else if (more == 21) {
                        type = 21;
                    }

                    getData(type);
                } else if (types == 0 && more == 0) {
                    if (!"".equals(keyword)) {
                        getData(0);
                    }
                }

                break;
            case R.id.sales:
                zongHe.setTextColor(getResources().getColor(R.color.aaaaaa));
                sales.setTextColor(getResources().getColor(R.color.red));
                prise.setTextColor(getResources().getColor(R.color.aaaaaa));
                sort=2;
                pageNum = 1;
                if (types != 0 && more == 0) {
                    shopList.clear();
                    getData(types);
                } else if (types == 0 && more != 0) {
                    shopList.clear();
                    if (more == 31) {
                        type = 32;
                    } else if (more == 21) {
                        type = 22;
                    }
                    getData(type);
                } else if (types == 0 && more == 0) {
                    if (!"".equals(keyword)) {
                        getData(0);
                    }
                }
                break;
            case R.id.prise:
                zongHe.setTextColor(getResources().getColor(R.color.aaaaaa));
                sales.setTextColor(getResources().getColor(R.color.aaaaaa));
                prise.setTextColor(getResources().getColor(R.color.red));
                sort=3;
                pageNum = 1;
                if (types != 0 && more == 0) {
                    shopList.clear();
                    getData(types);
                } else if (types == 0 && more != 0) {
                    shopList.clear();
                    if (more == 31) {
                        type = 33;
                    } else if (more == 21) {
                        type = 23;
                    }
                    getData(type);
                } else if (types == 0 && more == 0) {
                    if (!"".equals(keyword)) {
                        getData(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品列表数据
     */
    public void getData(final int type) {
        // The parameter shadows the field type. Request fields are page, page size, category, sort
        // code and keyword, all sent as strings; for example, category mode with types 5, page 2
        // and sort 3 sends "2", "20", "5", "3" and the keyword.
        Request<ShopListRequest> shopRequest = null;
       if (types != 0 && more == 0) {
            shopRequest = new Request<>(new ShopListRequest("" + pageNum, "" + pageSize, "" + type, "" + sort,keyword));
        } else if (types == 0 && more != 0) {

            // More mode leaves the category empty and sends the combined code from the parameter
            // in the sort position, so the sort field is not sent here.
            shopRequest = new Request<>(new ShopListRequest("" + pageNum, "" + pageSize, "", "" + type,keyword));
        } else if (types == 0 && more == 0) {
            if (!"".equals(keyword)) {
                // Keyword mode sends no category and the plain sort value.
                shopRequest = new Request<>(new ShopListRequest("" + pageNum, "" + pageSize, "", "" + sort,keyword));
            }
        }
        shopRequest.setService("7");
        // Sort clicks and searches clear shopList just before calling here, so the grid is told
        // at once and never offers a position the list no longer holds.
        if (shopListAdapter != null) {
            shopListAdapter.notifyDataSetChanged();
        }
        // Replies arrive through the callback below. Both of its paths close the spinner that
        // mRefreshMode selects, and both failure paths lower pageNum by one.
        HttpCommon.getInstance().postAsObj(shopRequest, new ResultCallback<Respones<ShopListResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
                // As with an error answer, the failed page is rolled back and the spinner closed.
                pageNum = pageNum-1;
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onResponse(Respones<ShopListResponse> response) {
                // Error code 0 marks success; any other value shows the server message and undoes
                // the page increment.
                if (response.getError() == 0) {
                    ShopListResponse shopListResponse = response.getData();
                    // Page 1 replaces the list and later pages are added to it. The item click
                    // handler reads the same shopList, so positions match what is shown.
                    if (pageNum == 1) shopList.clear();
                    shopList.addAll(shopListResponse.getList());

                    // A fresh adapter over the same shopList is set on each success, which also
                    // covers the first load, when shopListAdapter is still null.
                    shopListAdapter = new ShopListAdapter(mContext, shopList);
                    shopGrid.setAdapter(shopListAdapter);
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                    pageNum = pageNum-1;
                }
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

            }
        });
    }
}
