/*
 * Shows a user's profile screen. onCreate reads the user id from the launching intent, which
 * getPersonalIntent builds. It then looks up the views, builds a two-page ViewPager of
 * contribution and collection fragments tied to the bound TabLayout, wires the click handlers, and
 * posts a service request whose callback fills the header. A Refresh receiver registered in
 * onResume for the "attention_refresh" action re-runs that request, so every header field is
 * rewritten with fresh data; onDestroy unregisters it. The coin field holds the last balance the
 * server reported, and the coin-management screen receives it.
 */
package com.lorridex.meifa.personal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.commen.StringUtil;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.persistence.Constants;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.activity.AttentionActivity;
import com.lorridex.meifa.personal.adapter.MyAdapter;
import com.lorridex.meifa.personal.bean.ImpressBean;
import com.lorridex.meifa.personal.bean.PersonalCenterRequest;
import com.lorridex.meifa.personal.bean.PersonalCenterResponse;
import com.lorridex.meifa.personal.fragment.CollectFragment;
import com.lorridex.meifa.personal.fragment.ContributeFragment;
import com.solratix.framework.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页
 */
public class PersonalCenterActivity extends BaseFragmentActivity {
    private ImageView PersonalCenterImgReturn, PersonalCenterImgNight, PersonalCenterImgSet, PersonalCenterImgAvatar,PersonalCenterImgSex;
    private GridView impress;
    private TextView impressName;
    private LinearLayout PersonalCenterLinearKing, PersonalCenterLinearfensi, PersonalCenterLinearguanzhu, PersonalCenterLinearjifen;
    private TextView PersonalCenterTxtName, PersonalCenterTxtPosition, PersonalCenterTxtCoin, PersonalCenterTxtfensi, PersonalCenterTxtguanzhu, PersonalCenterTxtjifen, PersonalCenterTxtInfo, PersonalCenterTxtShop,
            PersonalCenterTxtLevel, PersonalCenterTxtPrice, PersonalCenterTxtPay, PersonalCenterTxtMyorder,
            PersonalCenterTxtCoinManager, PersonalCenterTxtEditerData, PersonalCenterTxtMyplease;
    /**
     * Stays null until the first onResume, and its null check there is what keeps the receiver
     * from being registered twice.
     */
    private Refresh refresh;
    private ViewPager container;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is only usable after that call; every other
     * view is looked up by hand in initView.
     */
    @BindView(R.id.tab_my_tab)
    TabLayout mTabLayout;
    private MyAdapter mAdapter;
    private CollectFragment collectFragment;
    private ContributeFragment contributeFragment;
    /**
     * Extra key that getPersonalIntent writes and onCreate reads back.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    /**
     * Null when the launching intent carries no KEY_USER_ID extra, because getStringExtra returns
     * null for a missing key; that null then reaches both fragments and the request.
     */
    private String user_id;
    /**
     * Null until the first successful response, so a tap on coin management before then passes a
     * null "coin" extra.
     */
    String coin;

    /**
     * Preferred way to open this screen, because it stores the user id under the same key that
     * onCreate reads.
     */
    public static Intent getPersonalIntent(Context context, String user_id) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra(KEY_USER_ID, user_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must come after setContentView, because binding looks up R.id.tab_my_tab in the inflated
        // layout, and before initView, which calls setupWithViewPager on mTabLayout.
        ButterKnife.bind(this);
        // Read before initView and initService, because both pass user_id along: to the fragment
        // factories and into the request body.
        user_id = getIntent().getStringExtra(KEY_USER_ID);
        initData();
        initView();
        initListener();
        initService();

    }


    private void initData() {


    }

    @Override
    protected void initView() {
        PersonalCenterImgReturn = (ImageView) findViewById(R.id.personal_center_return);
        PersonalCenterImgNight = (ImageView) findViewById(R.id.personal_center_night);
        PersonalCenterImgSet = (ImageView) findViewById(R.id.personal_center_set);
        PersonalCenterImgAvatar = (ImageView) findViewById(R.id.personal_center_own);
        PersonalCenterImgSex = (ImageView) findViewById(R.id.personal_center_sex);
        impress = (GridView) findViewById(R.id.impress);
        impressName = (TextView) findViewById(R.id.impress_name);
        PersonalCenterLinearKing = (LinearLayout) findViewById(R.id.personal_center_linear_king);
        PersonalCenterTxtName = (TextView) findViewById(R.id.personal_center_name);
        PersonalCenterTxtPosition = (TextView) findViewById(R.id.personal_center_position);
        PersonalCenterTxtCoin = (TextView) findViewById(R.id.personal_center_coin);
        PersonalCenterTxtfensi = (TextView) findViewById(R.id.personal_center_num_fensi);
        PersonalCenterTxtguanzhu = (TextView) findViewById(R.id.personal_center_num_guanzhu);
        PersonalCenterTxtjifen = (TextView) findViewById(R.id.personal_center_num_jifen);
        PersonalCenterLinearfensi = (LinearLayout) findViewById(R.id.personal_center_linear_num_fensi);
        PersonalCenterLinearguanzhu = (LinearLayout) findViewById(R.id.personal_center_linear_num_guanzhu);
        PersonalCenterLinearjifen = (LinearLayout) findViewById(R.id.personal_center_linear_num_jifen);
        PersonalCenterTxtInfo = (TextView) findViewById(R.id.personal_center_info);
        PersonalCenterTxtShop = (TextView) findViewById(R.id.personal_center_shop);
        PersonalCenterTxtLevel = (TextView) findViewById(R.id.personal_center_level);
        PersonalCenterTxtPrice = (TextView) findViewById(R.id.personal_center_price);
        PersonalCenterTxtPay = (TextView) findViewById(R.id.personal_center_pay);
        PersonalCenterTxtMyorder = (TextView) findViewById(R.id.personal_center_myorder);
        PersonalCenterTxtCoinManager = (TextView) findViewById(R.id.personal_center_coin_manager);
        PersonalCenterTxtEditerData = (TextView) findViewById(R.id.personal_center_editer_data);
        PersonalCenterTxtMyplease = (TextView) findViewById(R.id.personal_center_myplease);
        Glide.with(this)
                .load("")
                .centerCrop()
                .crossFade()
                .into(PersonalCenterImgAvatar);

        // List order fixes page order: index 0 is the contribution fragment and index 1 the
        // collection fragment, so setCurrentItem(0) opens on contributions.
        ArrayList<Fragment> list = new ArrayList<>();
        contributeFragment = (ContributeFragment) ContributeFragment.getInstance("0",user_id);
        collectFragment = (CollectFragment) CollectFragment.getInstance("0",user_id);
        list.add(contributeFragment);
        list.add(collectFragment);
        container = (ViewPager) findViewById(R.id.radio_container);
        mAdapter = new MyAdapter(getSupportFragmentManager(), list);
        container.setAdapter(mAdapter);
        // Ties the tabs to the pager after the adapter is set, so the tab row is built from the
        // adapter's two pages.
        mTabLayout.setupWithViewPager(container);
        // A limit of 2 covers both pages, so the pager keeps both fragments alive when the user
        // switches tabs instead of recreating them.
        container.setOffscreenPageLimit(2);
        container.setCurrentItem(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // register only once; the receiver is released in onDestroy
        if (refresh == null) {
            refresh = new Refresh();
            // Only broadcasts with exactly this action string reach the receiver, so any sender
            // must use the same literal.
            IntentFilter intentFilter = new IntentFilter("attention_refresh");
            registerReceiver(refresh, intentFilter);
        }
    }

    @Override
    protected void initListener() {
        //返回
        PersonalCenterImgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //夜间模式
        PersonalCenterImgNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //设置
        PersonalCenterImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, SetActivity.class);
                startActivity(intent);

            }
        });
        //粉丝
        PersonalCenterLinearfensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, AttentionActivity.class);
                // Passes the id from the inherited spUtil, not the user_id this screen was opened
                // with; the fans and attention rows open the same screen with the same extra.
                intent.putExtra("id", spUtil.getUserId());
                startActivity(intent);
            }
        });
        //关注
        PersonalCenterLinearguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, AttentionActivity.class);
                intent.putExtra("id", spUtil.getUserId());
                startActivity(intent);
            }
        });
        //积分说明
        PersonalCenterLinearjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, ScoreExplainActivity.class);
                startActivity(intent);
            }
        });
        //我的订单
        PersonalCenterTxtMyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        //礼蛙币管理
        PersonalCenterTxtCoinManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, LiWanBiManageActivity.class);
                // Passes the cached balance from the latest response rather than re-reading the
                // coin text view.
                intent.putExtra("coin", coin);
                startActivity(intent);
            }
        });
        //编辑资料
        PersonalCenterTxtEditerData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, EditerDataActivity.class);
                startActivity(intent);
            }
        });
        //我的约顾
        PersonalCenterTxtMyplease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, MyPleaseActivity.class);
                startActivity(intent);
            }
        });
        //头像
        PersonalCenterImgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, EditerDataActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initService() {
        // The request carries the viewed user's id and an empty second argument, and setService
        // picks which backend operation the generic request runs.
        Request<PersonalCenterRequest> request = new Request<>(new PersonalCenterRequest(user_id,""));
        request.setService("37");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<PersonalCenterResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Failures only show a toast, so the views keep whatever the previous successful
                // load put there, or their layout defaults on the first load.
                ToastUtill.showToast(PersonalCenterActivity.this, "获取失败");
            }

            @Override
            public void onResponse(Respones<PersonalCenterResponse> response) {
                // An error code of 0 marks success; any other code shows the server's message in
                // the else branch and leaves the views untouched.
                if (response.getError() == 0) {
                    //头像
                    Glide.with(PersonalCenterActivity.this)
                            .load(response.getData().getAvatar())
                            .into(PersonalCenterImgAvatar);
                    //性别
                    if ("0".equals(response.getData().getSex())) {//未知
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_noknow);
                    } else if ("1".equals(response.getData().getSex())) {//男
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_man);
                    } else if ("2".equals(response.getData().getSex())) {//女
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_woman);
                    }
                    //等级
                    // A reload after an "attention_refresh" broadcast draws the row afresh.
                    PersonalCenterLinearKing.removeAllViews();
                    if(!StringUtil.isBlank(response.getData().getLevel())) {
                        // The level picks one of three badge rows. For example, level 3 gives
                        // three crown icons; level 7 gives one zhishengji icon plus 7 - 5 = 2
                        // stars; level 10 gives one huojian icon plus 10 - 8 = 2 stars. A level of
                        // 0 or below falls into the first branch and its loop adds nothing,
                        // leaving the row empty.
                        int level = Integer.parseInt(response.getData().getLevel());
                        if (level <= 5) {
                            for (int i = 0; i < level; i++) {
                                ImageView iView = new ImageView(PersonalCenterActivity.this);
                                iView.setImageResource(R.mipmap.personal_center_king);
                                // Inserting at index i gives the same order as appending, because
                                // the row was cleared just before the loop.
                                PersonalCenterLinearKing.addView(iView, i);
                            }
                        } else if (level > 5 && level < 9) {
                            ImageView feiji = new ImageView(PersonalCenterActivity.this);
                            feiji.setImageResource(R.mipmap.zhishengji);
                            PersonalCenterLinearKing.addView(feiji);
                            for (int i = 0; i < level - 5; i++) {
                                ImageView xinxin = new ImageView(PersonalCenterActivity.this);
                                xinxin.setImageResource(R.mipmap.personal_center_star);
                                PersonalCenterLinearKing.addView(xinxin);
                            }
                        } else {
                            ImageView huojian = new ImageView(PersonalCenterActivity.this);
                            huojian.setImageResource(R.mipmap.personal_center_huojian);
                            PersonalCenterLinearKing.addView(huojian);
                            for (int i = 0; i < level - 8; i++) {
                                ImageView xinxin = new ImageView(PersonalCenterActivity.this);
                                xinxin.setImageResource(R.mipmap.personal_center_star);
                                PersonalCenterLinearKing.addView(xinxin);
                            }
                        }
                    }
                    //印象标签
                    if(response.getData().getImpress()!=null && response.getData().getImpress().size()!=0){
                        ImpressAdapter adapter = new ImpressAdapter(PersonalCenterActivity.this,response.getData().getImpress());
                        impress.setAdapter(adapter);
                    }
                    //名字
                    PersonalCenterTxtName.setText(response.getData().getUser_nicename());
                    //记录或者简介
                    if (!"".equals(response.getData().getSignature()) && response.getData().getSignature() != null) {
                        PersonalCenterTxtInfo.setText(response.getData().getSignature());
                    }else {
                        PersonalCenterTxtInfo.setText("这个人很懒,什么都没留下!");
                    }
                    //位置
                    if (!"".equals( response.getData().getAddress())) {
                        PersonalCenterTxtPosition.setText( response.getData().getAddress());
                    } else {
                        PersonalCenterTxtPosition.setText("未知星球");
                    }
                    // Cached for the coin-management click handler, which reads this field when
                    // tapped.
                    coin = response.getData().getCoin();
                    //礼蛙币
                    PersonalCenterTxtCoin.setText(response.getData().getCoin());
                    //粉丝
                    PersonalCenterTxtfensi.setText(response.getData().getFans());
                    //关注
                    PersonalCenterTxtguanzhu.setText(response.getData().getAttention());
                    //积分
                    PersonalCenterTxtjifen.setText(response.getData().getScore());
                    //店铺名称
                    if (!"".equals(response.getData().getShop_name()) && response.getData().getShop_name() != null) {
                        PersonalCenterTxtShop.setText("店铺名称: " + response.getData().getShop_name());
                    }else {
                        PersonalCenterTxtShop.setText("店铺名称: 无");
                    }
                    //职位
                    if (!"".equals(response.getData().getPosition()) && response.getData().getPosition() != null) {
                        // The server sends the position as a 1-based index into
                        // Constants.LIST_LEVEL, so "3" shows LIST_LEVEL[2]; the price and pay
                        // fields below follow the same 1-based rule with LIST_PRICE and
                        // LIST_SALARY and append "元".
                        PersonalCenterTxtLevel.setText("职位: " + Constants.LIST_LEVEL[Integer.parseInt(response.getData().getPosition()) - 1]);
                    }else {
                        PersonalCenterTxtLevel.setText("职位: 无");
                    }
                    //洗剪吹价格
                    if (!"".equals(response.getData().getPrice()) && response.getData().getPrice() != null) {
                        PersonalCenterTxtPrice.setText("洗剪吹价格: " + Constants.LIST_PRICE[Integer.parseInt(response.getData().getPrice()) - 1] + "元");
                    }else {
                        PersonalCenterTxtPrice.setText("洗剪吹价格: 无");
                    }
                    //军饷
                    if (!"".equals(response.getData().getPay()) && response.getData().getPay() != null) {
                        PersonalCenterTxtPay.setText("军饷: " + Constants.LIST_SALARY[Integer.parseInt(response.getData().getPay()) - 1] + "元");
                    }else {
                        PersonalCenterTxtPay.setText("军饷: 无");
                    }
                } else {
                    ToastUtill.showToast(PersonalCenterActivity.this, response.getMsg());
                }

            }
        });

    }

    /**
     * Re-runs the profile request on each matching broadcast; only the header is reloaded, not the
     * two fragments.
     */
    class Refresh extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so the receiver does not outlive the activity.
        unregisterReceiver(refresh);
    }

    /**
     * Feeds the impression grid with one text label per ImpressBean, reusing recycled item views
     * through a ViewHolder stored in each view's tag.
     */
    class ImpressAdapter extends BaseAdapter{
        private List<ImpressBean> data;
        private Context context;
        private LayoutInflater inflater;

        public ImpressAdapter(Context context,List<ImpressBean> data) {
            this.context = context;
            this.data = data;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // Sized by the list passed in at construction; the list itself is not copied, so later
            // changes to it show up at the next redraw.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since the beans expose no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and looks up the label only when no recycled view is offered; a recycled
            // view already carries its holder in the tag, which skips a findViewById call per row.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the root layout parameters from
                // item_impress_label are not applied against the grid.
                convertView = inflater.inflate(R.layout.item_impress_label, null);
                holder.impressText = (TextView) convertView.findViewById(R.id.txt_impress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.impressText.setText(data.get(position).getImpress_name());
            return convertView;
        }
        /**
         * Caches the single label view of an item so rebinding only needs setText.
         */
        class ViewHolder {
            TextView impressText;
        }
    }
}
