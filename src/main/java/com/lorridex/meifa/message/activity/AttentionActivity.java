/*
 * Shows one user's followed users and fans as two tabs in a single pull-to-refresh ListView.
 * getData posts a request whose service string, "29" or "30", decides which list the reply fills.
 * The position field decides which tab is on screen, and the adapter is swapped only when the two
 * agree. Tapping a tab sets position and then calls getData, and a pull-down reloads the current
 * tab. A row's button follows or unfollows through services "31" and "32", then reloads the lists
 * and broadcasts attention_refresh. getData broadcasts message_refresh after every reply.
 */
package com.lorridex.meifa.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.message.bean.AttentionBean;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.message.bean.AttentionResponse;
import com.lorridex.meifa.message.bean.CancelAttentionRequest;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.widget.CircleImageView;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableListView;

import java.util.ArrayList;

/**
 * 描述：粉丝关注
 */
public class AttentionActivity extends BaseActivity {

    // 下拉刷新
    public static final int PULL_DOWN_TO_REFRESH = 0;

    // 上拉加载更多
    public static final int PULL_UP_TO_LOAD_MORE = 1;
    /**
     * The refresh listener sets this to record which gesture started the current load.
     */
    private int mRefreshMode = PULL_DOWN_TO_REFRESH;

    private PullableListView myListView;// 下拉刷新ListView
    private RelativeLayout refresh_head; // 刷新头布局
    private RelativeLayout load_more; // 加载更多布局
    private PullToRefreshLayout refresh_view; // 最外层的下拉刷新布局
    private TextView attention;
    private TextView fans;

    private AttentionAdapter attentionAdapter;
    /**
     * These are never reassigned in this class, so every load asks for page 1 with up to 100
     * entries.
     */
    private String pageNum = "1";   // 第几页
    private String pageSize = "100";    // 每页的条数
    private ArrayList<AttentionBean> attentionBeanList = new ArrayList<AttentionBean>();// 关注数据源
    private ArrayList<AttentionBean> fansBeanList = new ArrayList<AttentionBean>();// 粉丝数据源
    /**
     * Whose lists are shown, taken from the "id" extra. It is also compared with the stored user
     * id to decide whether the row buttons appear.
     */
    String user_id; // 用戶id

    private int position=0;// 0代表关注 ，1代表粉丝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention,"粉丝关注");
        user_id=getIntent().getStringExtra("id");
        initView();
        initListener();
        // The screen opens on the followed tab, which matches position's initial value of 0.
        getData("29");
    }

    @Override
    protected void initView() {
        myListView = (PullableListView) findViewById(R.id.system_list);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        fans = (TextView) findViewById(R.id.fans);
        attention = (TextView) findViewById(R.id.attention);

    }

    @Override
    protected void initListener() {
        // 下拉刷新和上拉加载更多的监听
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 用户下拉刷新
                mRefreshMode = PULL_DOWN_TO_REFRESH;
                // Reloads whichever tab is on screen, so a pull-down on the fans tab asks for
                // "30".
                getData(position == 0 ? "29" : "30");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 用户上拉加载更多
                mRefreshMode = PULL_UP_TO_LOAD_MORE;
            }
        });

        // 点击关注
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position must change before getData runs, because the reply shows its list only
                // when its service matches this tab.
                position=0;
                attention.setTextColor(getResources().getColor(R.color.attention_pressed));
                fans.setTextColor(getResources().getColor(R.color.attention_nomal));
                getData("29");
            }
        });
        // 粉丝数据
        fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position=1;
                attention.setTextColor(getResources().getColor(R.color.attention_nomal));
                fans.setTextColor(getResources().getColor(R.color.attention_pressed));
                getData("30");
            }
        });

    }
    // 加载数据
    private void getData(final String service) {
        // 清空数据源
        attentionBeanList.clear();
        // Both lists are emptied on every load. The current adapter still holds one of them, so it
        // is told at once, and on error that tab is rebuilt showing 0 entries.
        fansBeanList.clear();
        if (attentionAdapter != null) {
            attentionAdapter.notifyDataSetChanged();
        }
        Request<SystemMsgRequest> systemRequest =
                new Request<>(new SystemMsgRequest(pageNum, pageSize,user_id));
        // The service string chooses the operation. The reply handler below uses the same string
        // to decide which list gets the data.
        systemRequest.setService(service);

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<AttentionResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // 标志刷新失败
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<AttentionResponse> response) {

                // 标志刷新成功
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (response.getError() == 0) {
                    if("29".equals(service)){
                        // The list field is replaced rather than filled, so the old adapter keeps
                        // pointing at the cleared list; a new adapter must be set for the rows to
                        // appear.
                        attentionBeanList = response.getData().getList();
                        // If the user switched tabs before this reply arrived, the data and count
                        // are still stored, but the visible list is left alone.
                        if (position == 0) {
                            attentionAdapter = new AttentionAdapter(mContext,attentionBeanList);
                            myListView.setAdapter(attentionAdapter);
                        }
                        // For example, 12 followed users give the header text "关注  12".
                        attention.setText("关注  "+attentionBeanList.size());
                    }else if("30".equals(service)){
                        fansBeanList = response.getData().getList();
                        if(position==1) {
                            attentionAdapter = new AttentionAdapter(mContext,fansBeanList);
                            myListView.setAdapter(attentionAdapter);
                        }
                        fans.setText("粉丝  "+fansBeanList.size());
                    }
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                    // Only the tab on screen gets its header reset to the cleared count; the other
                    // tab's header keeps its last number.
                    if (position == 0) {
                        attentionAdapter = new AttentionAdapter(mContext,attentionBeanList);
                        myListView.setAdapter(attentionAdapter);
                        attention.setText("关注  "+attentionBeanList.size());
                    }else if(position == 1){
                        attentionAdapter = new AttentionAdapter(mContext,fansBeanList);
                        myListView.setAdapter(attentionAdapter);
                        fans.setText("粉丝  "+fansBeanList.size());
                    }
                }
                // 取消关注和关注的整个数据都更新。
                Intent intent = new Intent("message_refresh");
                // This is sent after every reply, whatever its error code, so receivers of this
                // action reload even after a failed load.
                sendBroadcast(intent);
            }
        });

    }

    /**
     * Works on the list passed in, not a copy, so when getData clears that list the rows vanish as
     * soon as notifyDataSetChanged runs.
     */
    public class AttentionAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<AttentionBean> dataList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public AttentionAdapter(Context context,ArrayList<AttentionBean> dataList) {
            this.context = context;
            this.dataList = dataList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row inflates attention_item and caches its child views in a
            // ViewHolder tag; a reused row reads that tag back.
            if (convertView == null) {
                viewHolder = new ViewHolder() ;
                convertView = layoutInflater.inflate(R.layout.attention_item,parent,false);
                viewHolder.photo = (CircleImageView) convertView.findViewById(R.id.photo);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.type= (TextView) convertView.findViewById(R.id.type);
                viewHolder.attentionBt= (Button) convertView.findViewById(R.id.attention);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // If the avatar fails to load, the launcher icon is shown instead.
            Glide.with(context)
                    .load(dataList.get(position).getAvatar())
                    .error(R.mipmap.ic_launcher)
                    .into(viewHolder.photo);
            viewHolder.name.setText(dataList.get(position).getUser_nicename());

            // 判断status是否是0 0代表未关注，1代表关注了。
            if(dataList.get(position).getStatus()==null){
                viewHolder.attentionBt.setText("取消关注");
                viewHolder.attentionBt.setBackgroundResource(R.drawable.attention_shape);
                viewHolder.attentionBt.setTextColor(0xffff123f);
            }else if("0".equals(dataList.get(position).getStatus())){
                viewHolder.attentionBt.setText("关注");
                viewHolder.attentionBt.setBackgroundResource(R.drawable.attention_shape);
                viewHolder.attentionBt.setTextColor(0xffff123f);
            }else if("1".equals(dataList.get(position).getStatus())){
                viewHolder.attentionBt.setText("已关注");
                viewHolder.attentionBt.setTextColor(getResources().getColor(R.color.attention_nomal));
                viewHolder.attentionBt.setBackgroundResource(R.drawable.un_attention_shape);
            }
            // 只有查看自己的列表时才显示关注按钮
            if(user_id.equals(MyApp.app.spUtil.getUserId()))
                viewHolder.attentionBt.setVisibility(View.VISIBLE);
            else
                viewHolder.attentionBt.setVisibility(View.GONE);

            final ViewHolder holder =viewHolder;

            // The listener is set again on every bind so that it uses this row's position and not
            // that of an earlier row. The action is chosen by the button's current label, so the
            // labels set above and the strings tested here must stay identical.
            viewHolder.attentionBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if("取消关注".equals(holder.attentionBt.getText().toString())){
                        // Unfollow sends the entry's _id, while follow sends its user_id.
                        cancelAttention(dataList.get(position).get_id());
                    }else if("关注".equals(holder.attentionBt.getText().toString())){
                        attention(dataList.get(position).getUser_id());
                    }else if("已关注".equals(holder.attentionBt.getText().toString())){

                    }
                }
            });
            return convertView;
        }
        private Intent intent;
        // 取消关注
        private void cancelAttention(String id) {
            Request<CancelAttentionRequest> cancelAttentionRequest =
                    new Request<>(new CancelAttentionRequest(id));
            cancelAttentionRequest.setService("32");

            HttpCommon.getInstance().postAsObj(cancelAttentionRequest, new ResultCallback<Respones<Object>>() {
                @Override
                public void onError(okhttp3.Request request, Exception e) {

                }

                @Override
                public void onResponse(Respones<Object> response) {
                    // 取消关注的返回数据提示
                    ToastUtill.showToast(context, response.getMsg());

                    // On success only the followed tab is reloaded and attention_refresh is sent
                    // through the adapter's context.
                    if (response.getError() == 0) {
                        // 刷新数据
                        getData("29");
                        intent = new Intent("attention_refresh");
                        context.sendBroadcast(intent);
                    }
                    // 取消关注和关注的整个数据都更新。
                    Intent intent = new Intent("message_refresh");
                    // This calls the activity's own sendBroadcast and runs for every reply,
                    // whatever its error code.
                    sendBroadcast(intent);
                }
            });
        }
        // 关注
        private void attention(String toId) {
            Request<AttentionRequest> attentionRequest =
                    new Request<>(new AttentionRequest(toId,MyApp.app.spUtil.getUserId()));
            attentionRequest.setService("31");

            HttpCommon.getInstance().postAsObj(attentionRequest, new ResultCallback<Respones<Object>>() {
                @Override
                public void onError(okhttp3.Request request, Exception e) {

                }

                @Override
                public void onResponse(Respones<Object> response) {

                    // 关注的返回数据提示
                    ToastUtill.showToast(context, response.getMsg());

                    // A follow can change both tabs, so both are reloaded; each getData call
                    // clears both lists before it posts.
                    if (response.getError() == 0) {
                        // 刷新数据
                        getData("29");
                        // 刷新数据
                        getData("30");
                        intent = new Intent("attention_refresh");
                        context.sendBroadcast(intent);
                    }
                }
            });
        }
        /**
         * Caches one row's child views, so the findViewById lookups run only when a row is
         * inflated.
         */
        class ViewHolder{
            CircleImageView photo;
            TextView name;
            TextView type;
            Button attentionBt;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
