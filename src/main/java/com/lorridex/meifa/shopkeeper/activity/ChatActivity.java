/*
 * Shows a paged conversation in a pull-to-refresh list and sends new messages from a dialog. The
 * int extra "from" picks the path for the whole screen: 0 uses the customer-service requests
 * (service "21" to load, "18" to send), and any other value uses the chat with the "sender" extra
 * ("26" to load, "28" to send). pageNum, the two lists and mRefreshMode are shared by the refresh
 * listener and the async callbacks. A pull-down asks for the next page and puts it in front of
 * what is already loaded, while a pull-up or a successful send clears the list and reloads page 1.
 * Each successful load rebuilds the adapter and may replace the title.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.message.bean.InteractionChatBean;
import com.lorridex.meifa.message.bean.InteractionChatRequest;
import com.lorridex.meifa.message.bean.InteractionChatResponse;
import com.lorridex.meifa.message.bean.InteractionChatSendRequest;
import com.lorridex.meifa.shopkeeper.adapter.ChatAdapter;
import com.lorridex.meifa.shopkeeper.bean.InteractionChatAdapter;
import com.lorridex.meifa.shopkeeper.bean.SendRequest;
import com.lorridex.meifa.shopkeeper.bean.ServiceMsgBean;
import com.lorridex.meifa.shopkeeper.bean.ServiceMsgRequest;
import com.lorridex.meifa.shopkeeper.bean.ServiceMsgResponse;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.util.ShowDialogUtil;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableListView;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.msg)
    PullableListView msg;
    @BindView(R.id.chat)
    Button chat;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Set by the listener before each request so the callback knows whether to close the pull-down
     * spinner (refreshFinish) or the pull-up one (loadmoreFinish); a reload after a send keeps
     * whatever value was last set.
     */
    private int mRefreshMode = PULL_DOWN_TO_REFRESH;
    //下拉刷新
    public static final int PULL_DOWN_TO_REFRESH = 0x0000;
    //上拉加载
    public static final int PULL_UP_TO_LOAD_MORE = 0x0001;
    //第几页
    private int pageNum = 1;
    //每页数据条数
    private int pageSize = 7;
    private ChatAdapter chatAdapter;
    /**
     * Grows by one page per successful getData call, each page inserted at index 0; touched only
     * when from is 0.
     */
    private ArrayList<ServiceMsgBean> serviceMsgList = new ArrayList<>();
    private String content;
    private EditText contentEd;
    private Button cancel;
    private Button sure;
    /**
     * Fallback shown in the header; overwritten from the intent and later by the sender of a
     * loaded message.
     */
    private String title = "客服";
    /**
     * 0 selects the customer-service path; any other value selects the chat path, which needs
     * sender.
     */
    private int from;
    private InteractionChatAdapter interactionChatAdapter;
    /**
     * Read only on the chat path and sent with every chat load and send request.
     */
    private String sender;
    /**
     * Chat-path counterpart of serviceMsgList, filled the same way by getChatData.
     */
    private ArrayList<InteractionChatBean> interactionChatBeanList = new ArrayList<>();
    private RelativeLayout refresh_head;
    private RelativeLayout load_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        title = intent.getStringExtra("title");
        // A missing or empty extra falls back to the default name, so the header never shows a
        // blank name.
        if ("".equals(title) || title == null) {
            title = "客服";
        }
        // The header is built from the name, e.g. a title extra "A" shows "与A聊天中".
        setContentView(R.layout.activity_chat, "与" + title + "聊天中");
        // Binding has to follow setContentView because the bound views are looked up in that
        // layout; initView has nothing left to do, as all three views are bound here.
        ButterKnife.bind(this);
        initView();
        initListener();
        if (from == 0) {
            getData();
        } else {
            // sender must be read before getChatData, which puts it in the request.
            sender = intent.getStringExtra("sender");
            getChatData();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mRefreshMode = PULL_DOWN_TO_REFRESH;
                // Each pull-down turns pull-up loading back on.
                refreshView.setCanLoadMore(true);
                // The page only advances when something is already loaded. With an empty list no
                // request is made, and the refresh is finished at once.
                if (from == 0) {
                    if (serviceMsgList != null && serviceMsgList.size() > 0) {
                        pageNum++;
                        getData();
                    } else {
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    if (interactionChatBeanList != null && interactionChatBeanList.size() > 0) {
                        pageNum++;
                        getChatData();
                    } else {
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mRefreshMode = PULL_UP_TO_LOAD_MORE;
                // A pull-up discards everything loaded and reloads from page 1, so the list ends
                // up holding only the first page again.
                pageNum = 1;
                if (from == 0) {
                    serviceMsgList.clear();
                    getData();
                }else {
                    interactionChatBeanList.clear();
                    getChatData();
                }
            }
        });
    }

    @OnClick(R.id.chat)
    public void onClick() {
        // A new dialog view is inflated on each tap and the three fields are rebound to it, so the
        // listeners below always read the current dialog.
        View view = ShowDialogUtil.getView(mContext, R.layout.chat_dialog);
        ShowDialogUtil.show(mContext, view);
        contentEd = (EditText) view.findViewById(R.id.content_ed);
        cancel = (Button) view.findViewById(R.id.cancel);
        sure = (Button) view.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogUtil.close();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = contentEd.getText().toString();
                // Only a completely empty string is refused; text made only of spaces is sent.
                if ("".equals(content)) {
                    ToastUtill.showToast(mContext, "请输入你的撩语");
                } else {
                    if (from == 0) {
                        Request<SendRequest> sendRequest = new Request<>(new SendRequest(spUtil.getUserId(),
                                content));
                        sendRequest.setService("18");
                        // The dialog closes on any server response, whatever its error code;
                        // onError does nothing, so a failed request leaves the dialog open with no
                        // message.
                        HttpCommon.getInstance().postAsObj(sendRequest, new ResultCallback<Respones<Object>>() {

                            @Override
                            public void onError(okhttp3.Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(Respones<Object> response) {
                                ToastUtill.showToast(mContext, response.getMsg());
                                ShowDialogUtil.close();
                                // After a successful send, the screen is reloaded from the first
                                // page instead of appending.
                                if (response.getError() == 0) {
                                    pageNum = 1;
                                    serviceMsgList.clear();
                                    getData();
                                }
                            }
                        });
                    } else {
                        // The chat-path send also carries sender as read from the intent.
                        Request<InteractionChatSendRequest> interactionChatSendRequest = new Request<>(new InteractionChatSendRequest(spUtil.getUserId(), sender, content));
                        interactionChatSendRequest.setService("28");
                        HttpCommon.getInstance().postAsObj(interactionChatSendRequest, new ResultCallback<Respones<Object>>() {


                            @Override
                            public void onError(okhttp3.Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(Respones<Object> response) {
                                ToastUtill.showToast(mContext, response.getMsg());
                                ShowDialogUtil.close();
                                if (response.getError() == 0) {
                                    pageNum = 1;
                                    interactionChatBeanList.clear();
                                    getChatData();
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    private void getData() {
        // Asks for page pageNum of pageSize (7) messages for the stored user id; e.g. the third
        // pull-down after the first load requests page 4.
        Request<ServiceMsgRequest> serviceMsgRequest = new Request<>(new ServiceMsgRequest(pageNum, pageSize, spUtil.getUserId()));
        serviceMsgRequest.setService("21");
        HttpCommon.getInstance().postAsObj(serviceMsgRequest, new ResultCallback<Respones<ServiceMsgResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Only a pull-down takes pageNum above 1, so that older page is rolled back as
                // error 1 does; the spinner is closed.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onResponse(Respones<ServiceMsgResponse> response) {
                if (response.getError() == 0) {
                    // The page goes in front of the loaded messages, so after pages 1 and 2 the
                    // list holds page 2's items followed by page 1's.
                    serviceMsgList.addAll(0, response.getData().getList());
                    // The title becomes the sender of the first message whose receiver equals the
                    // stored phone number; if none matches, the previous title stays.
                    for (int i = 0; i < serviceMsgList.size(); i++) {
                        if (MyApp.app.spUtil.getPhoneNum().equals(serviceMsgList.get(i).getReceiver())) {
                            title = serviceMsgList.get(i).getSender();
                            break;
                        }
                    }
                    setTitleText("与" + title + "聊天中");
                    // A new adapter over the same list is set on each success, which also redraws
                    // the list.
                    chatAdapter = new ChatAdapter(mContext, serviceMsgList);
                    msg.setAdapter(chatAdapter);
                } else if (1 == response.getError()) {
                    pageNum = pageNum - 1;
                }
                // The spinner is closed and the server message shown for every response, success
                // or not.
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                ToastUtill.showToast(mContext, response.getMsg());
            }
        });
    }

    private void getChatData() {
        // Same paging as getData, with sender added to the request.
        Request<InteractionChatRequest> interactionRquest = new Request<>(new InteractionChatRequest(pageNum, pageSize, spUtil.getUserId(), sender));
        interactionRquest.setService("26");
        HttpCommon.getInstance().postAsObj(interactionRquest, new ResultCallback<Respones<InteractionChatResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Only a pull-down takes pageNum above 1, so that older page is rolled back as an
                // empty page is; the spinner is closed.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onResponse(Respones<InteractionChatResponse> response) {
                if (response.getError() == 0) {
                    interactionChatBeanList.addAll(0, response.getData().getList());
                    // An empty page counts as the end: a toast says there is no more data and
                    // pageNum is rolled back, e.g. from 3 to 2, so the next pull-down asks for
                    // page 3 again.
                    if (response.getData().getList().size() != 0 && response.getData().getList() != null) {
                        for (int i = 0; i < interactionChatBeanList.size(); i++) {
                            // Matched on the receiver name field against the stored phone number,
                            // where getData uses getReceiver.
                            if (MyApp.app.spUtil.getPhoneNum().equals(interactionChatBeanList.get(i).getReceiver_name())) {
                                title = interactionChatBeanList.get(i).getSender_name();
                                break;
                            }
                        }
                        setTitleText("与" + title + "聊天中");
                        interactionChatAdapter = new InteractionChatAdapter(mContext, interactionChatBeanList);
                        msg.setAdapter(interactionChatAdapter);
                        ToastUtill.showToast(mContext, response.getMsg());
                    } else {
                        ToastUtill.showToast(mContext, "没有数据了");
                        pageNum = pageNum - 1;
                    }

                }
                // Reached for every response; a nonzero error code changes neither the list nor
                // pageNum and shows no toast.
                if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }
}
