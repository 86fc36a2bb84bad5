/*
 * Shows another user's profile page for the user id passed in the "KEY_USER_ID" intent extra.
 * onCreate builds the views and a two-tab pager of that user's fragments, attaches click handlers,
 * then starts three async requests: service 37 fills the profile header, service 40 fills the grid
 * of labels the current user has put on this user, and service 41 loads the labels offered in the
 * add-label dialog. The profile reply, the follow (31) and unfollow (32) replies, and the label
 * replies all write shared fields (personalCenterResponse, _id, is_attention, impressList,
 * adapter) that later clicks read. Several handlers therefore do nothing useful, or act on
 * defaults, until the matching reply has arrived.
 */
package com.lorridex.meifa.personal.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.message.activity.AttentionActivity;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.message.bean.CancelAttentionRequest;
import com.lorridex.meifa.personal.adapter.MyAdapter;
import com.lorridex.meifa.personal.bean.AddImpressToOtherRequest;
import com.lorridex.meifa.personal.bean.AttentionResponse;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.lorridex.meifa.personal.bean.ImpressBean;
import com.lorridex.meifa.personal.bean.ImpressListRequest;
import com.lorridex.meifa.personal.bean.ImpressListResponse;
import com.lorridex.meifa.personal.bean.PersonalCenterRequest;
import com.lorridex.meifa.personal.bean.PersonalCenterResponse;
import com.lorridex.meifa.personal.fragment.CollectFragment;
import com.lorridex.meifa.personal.fragment.ContributeFragment;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.solratix.framework.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能: 其他用户个人信息  --- 相对自己的页面样式
*/
public class OtherPersonDetialActivity extends BaseFragmentActivity {
    /**
     * Id of the user being viewed, read once in onCreate and passed to both fragments and to every
     * request; getStringExtra gives null if the extra is missing.
     */
    private String user_id;
    private ImageView PersonalCenterImgReturn;
    private ImageView AddImpress;
    private ImageView PersonalCenterImgAvatar;
    private ImageView PersonalCenterImgSex;
    private GridView impress;
    private GridView toOtherImpress;
    private TextView impressName;
    private LinearLayout PersonalCenterLinearKing;
    private TextView PersonalCenterTxtName;
    private TextView PersonalCenterTxtPosition;
    private TextView PersonalCenterTxtCoin;
    private TextView PersonalCenterTxtfensi;
    private TextView PersonalCenterTxtguanzhu;
    private TextView PersonalCenterTxtjifen;
    private LinearLayout PersonalCenterLinearfensi;
    private LinearLayout PersonalCenterLinearguanzhu;
    private LinearLayout PersonalCenterLinearjifen;
    private TextView PersonalCenterTxtInfo;
    private TextView PersonalCenterTxtShop;
    private TextView PersonalCenterTxtLevel;
    private TextView PersonalCenterTxtPrice;
    private TextView PersonalCenterTxtPay;
    private TextView attention;
    private TextView message;

    /**
     * Bound by ButterKnife.bind in onCreate; every other view field is looked up by findViewById
     * in initView.
     */
    @BindView(R.id.tab_my_tab)
    TabLayout mTabLayout;

    private ViewPager container;
    private ContributeFragment contributeFragment;
    private CollectFragment collectFragment;
    private MyAdapter mAdapter;

    /**
     * Null until a service 37 reply reports error 0; the message click checks it before opening a
     * chat.
     */
    private PersonalCenterResponse personalCenterResponse;
    /**
     * Labels the current user has put on the viewed user. It is filled by the service 40 reply and
     * handed by reference to the grid's adapter, so adapter.addData in addImpress appends to this
     * same list.
     */
    List<ImpressBean> toOtherImpressList = new ArrayList<>();
    /**
     * Labels offered in the add-label dialog, filled by the service 41 reply; the dialog rows and
     * addImpress both index into it by position.
     */
    List<ImpressBean> impressList = new ArrayList<>();
    /**
     * Id that cancelAttention sends to service 32. It is taken from the profile reply and replaced
     * by the id in a successful follow reply; it stays null until one of them arrives.
     */
    private String _id;

    /**
     * Chooses between unfollow and follow when the button is tapped. It starts false, is set from
     * the profile reply, and is changed again only by follow or unfollow replies that report error
     * 0.
     */
    boolean is_attention;

    /**
     * The order matters: the layout must be set before ButterKnife.bind and findViewById, initView
     * must fill the view fields before initListener attaches handlers to them, and the requests go
     * last because their callbacks write into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_person_detial);
        ButterKnife.bind(this);

        user_id = getIntent().getStringExtra("KEY_USER_ID");

        initData();
        initView();
        initListener();
        initService();
        getToOtherImpressList();
        getImpressList();

    }

    /**
     * Empty; nothing is prepared before the views are looked up.
     */
    private void initData() {

    }

    /**
     * Looks up every header view, then builds the pager; the header stays mostly empty until the
     * service 37 reply fills it.
     */
    @Override
    protected void initView() {
        PersonalCenterImgReturn = (ImageView) findViewById(R.id.personal_center_return);
        AddImpress = (ImageView) findViewById(R.id.add_impress);
        PersonalCenterImgAvatar = (ImageView) findViewById(R.id.personal_center_own);
        PersonalCenterImgSex = (ImageView) findViewById(R.id.personal_center_sex);
        impress = (GridView) findViewById(R.id.impress);
        toOtherImpress = (GridView) findViewById(R.id.to_he_impress);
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
        attention = (TextView) findViewById(R.id.attention);
        message = (TextView) findViewById(R.id.message);

        // The service 37 reply later loads the real avatar into this same view.
        Glide.with(this)
                .load("")
                .centerCrop()
                .crossFade()
                .into(PersonalCenterImgAvatar);

        ArrayList<Fragment> list = new ArrayList<>();

        // Both fragments are created with the same first argument and the viewed user's id, so
        // each tab shows content for that user.
        contributeFragment = (ContributeFragment) ContributeFragment.getInstance("1", user_id);
        collectFragment = (CollectFragment) CollectFragment.getInstance("1", user_id);

        list.add(contributeFragment);
        list.add(collectFragment);

        // setupWithViewPager links the tabs to this pager so that a tab tap and a swipe select the
        // same page. An offscreen limit of 2 is more than the two pages need, so neither fragment
        // is destroyed when the other one is shown.
        container = (ViewPager) findViewById(R.id.radio_container);
        mAdapter = new MyAdapter(getSupportFragmentManager(), list);
        container.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(container);
        container.setOffscreenPageLimit(2);
        container.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        PersonalCenterImgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fans and following entries start the same activity with the same "id" extra; nothing
        // in the intent tells the two apart.
        PersonalCenterLinearfensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherPersonDetialActivity.this, AttentionActivity.class);
                intent.putExtra("id", user_id);
                startActivity(intent);
            }
        });

        PersonalCenterLinearguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherPersonDetialActivity.this, AttentionActivity.class);
                intent.putExtra("id", user_id);
                startActivity(intent);
            }
        });

        // Opens the score explanation with no extras; it does not depend on the viewed user.
        PersonalCenterLinearjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherPersonDetialActivity.this, ScoreExplainActivity.class);
                startActivity(intent);
            }
        });

        // The button's text, colour and background change at once, before any reply. is_attention
        // itself changes only in the follow or unfollow callback when error is 0, so until then a
        // new tap takes the same branch as before.
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_attention) {
                    // Unfollowing sends _id, so it relies on the profile or follow reply having
                    // set that id.
                    cancelAttention();
                    attention.setText("关注");
                    attention.setTextColor(0xffff123f);
                    attention.setBackgroundResource(R.mipmap.ic_fense);
                } else {
                    attentionService();
                    attention.setText("已关注");
                    attention.setTextColor(getResources().getColor(R.color.attention_nomal));
                    attention.setBackgroundResource(R.mipmap.ic_huise);
                }
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // personalCenterResponse is set only after a successful service "37" reply; until
                // then there is no one to write to.
                if (personalCenterResponse == null) {
                    return;
                }
                // The chat is opened with the viewed user's id as the "sender" extra and their
                // nickname as the title.
                Intent intent = new Intent(OtherPersonDetialActivity.this, ChatActivity.class);
                intent.putExtra("sender", personalCenterResponse.getUser_id());
                intent.putExtra("from", 1);
                intent.putExtra("title", personalCenterResponse.getUser_nicename());
                startActivity(intent);
            }
        });

        // The dialog lists whatever impressList holds right now; if the service 41 reply has not
        // arrived yet, it shows only the cancel button.
        AddImpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImpressListDialog();
            }
        });
    }


    /**
     * Requests the viewed user's profile. The request carries the viewed user's id followed by the
     * current user's id from MyApp.app.spUtil, and the reply decides is_attention, which the
     * follow button depends on.
     */
    private void initService() {
        final Request<PersonalCenterRequest> request = new Request<PersonalCenterRequest>(new PersonalCenterRequest(user_id, MyApp.app.spUtil.getUserId()));
        request.setService("37");

        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<PersonalCenterResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, "获取失败");
            }

            @Override
            public void onResponse(Respones<PersonalCenterResponse> response) {
                // Error 0 means success; any other value only shows the server's message, and
                // every field and view is left as it was.
                if (response.getError() == 0) {
                    // Stored before any parsing below, so the message button works even if a later
                    // step in this callback throws.
                    personalCenterResponse = response.getData();
                    Glide.with(OtherPersonDetialActivity.this)
                            .load(response.getData().getAvatar())
                            .into(PersonalCenterImgAvatar);

                    // Only the sex codes "0", "1" and "2" choose an icon; any other value, null
                    // included, leaves the view's background as it is.
                    if ("0".equals(response.getData().getSex())) {
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_noknow);
                    } else if ("1".equals(response.getData().getSex())) {
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_man);
                    } else if ("2".equals(response.getData().getSex())) {
                        PersonalCenterImgSex.setBackgroundResource(R.mipmap.sex_woman);
                    }

                    // The level is parsed as an int, and a value that is not numeric throws, which
                    // skips the rest of this callback. Worked examples: level 3 adds three crowns;
                    // level 7 adds one zhishengji image and 2 stars (7 - 5); level 9 adds one
                    // huojian image and 1 star (9 - 8); level 0 or less adds nothing.
                    if (!StringUtil.isBlank(response.getData().getLevel())) {
                        int level = Integer.parseInt(response.getData().getLevel());
                        if (level <= 5) {
                            for (int i = 0; i < level; i++) {
                                // Icons are appended to the existing row; running this callback a
                                // second time would add a second set.
                                ImageView iView = new ImageView(OtherPersonDetialActivity.this);
                                iView.setImageResource(R.mipmap.personal_center_king);
                                // crowns go in front of any existing children
                                PersonalCenterLinearKing.addView(iView, i);
                            }
                        } else if (level > 5 && level < 9) {
                            ImageView feiji = new ImageView(OtherPersonDetialActivity.this);
                            feiji.setImageResource(R.mipmap.zhishengji);
                            PersonalCenterLinearKing.addView(feiji);
                            for (int i = 0; i < level - 5; i++) {
                                ImageView xinxin = new ImageView(OtherPersonDetialActivity.this);
                                xinxin.setImageResource(R.mipmap.personal_center_star);
                                PersonalCenterLinearKing.addView(xinxin);
                            }
                        } else {
                            ImageView huojian = new ImageView(OtherPersonDetialActivity.this);
                            huojian.setImageResource(R.mipmap.personal_center_huojian);
                            PersonalCenterLinearKing.addView(huojian);
                            for (int i = 0; i < level - 8; i++) {
                                ImageView xinxin = new ImageView(OtherPersonDetialActivity.this);
                                xinxin.setImageResource(R.mipmap.personal_center_star);
                                PersonalCenterLinearKing.addView(xinxin);
                            }
                        }
                    }

                    // The labels other users have given this person get the type 0 style; if the
                    // list is null or empty the grid keeps no adapter and shows nothing.
                    if (response.getData().getImpress() != null && response.getData().getImpress().size() != 0) {
                        ImpressAdapter adapter = new ImpressAdapter(OtherPersonDetialActivity.this, response.getData().getImpress(), 0);
                        impress.setAdapter(adapter);
                    }


                    PersonalCenterTxtName.setText(response.getData().getUser_nicename());
                    // "".equals(null) is false, so a null signature reaches the second test; both
                    // an empty and a null signature show the fallback text.
                    if ("".equals(response.getData().getSignature()) || response.getData().getSignature() == null)
                        PersonalCenterTxtInfo.setText("这个人很懒,什么都没留下!");
                    else
                        PersonalCenterTxtInfo.setText(response.getData().getSignature());
                    // The address is shown only when it is non-empty and the unqualified spUtil's
                    // getOpenAdd() returns true; otherwise the fallback text is shown.
                    if ("".equals(response.getData().getAddress()) || !spUtil.getOpenAdd())
                        PersonalCenterTxtPosition.setText("未知星球");
                    else
                        PersonalCenterTxtPosition.setText(response.getData().getAddress());
                    PersonalCenterTxtfensi.setText(response.getData().getFans());
                    PersonalCenterTxtguanzhu.setText(response.getData().getAttention());
                    PersonalCenterTxtjifen.setText(response.getData().getScore());
                    if ("".equals(response.getData().getShop_name()) || response.getData().getShop_name() == null)
                        PersonalCenterTxtShop.setText("店铺名称: 无");
                    else
                        PersonalCenterTxtShop.setText("店铺名称: " + response.getData().getShop_name());
                    // Position, price and pay are 1-based indexes into the Constants arrays: "3"
                    // selects LIST_LEVEL[2]. A value of "0", a value past the array length, or
                    // non-numeric text throws, and the lines after it in this callback are
                    // skipped.
                    if ("".equals(response.getData().getPosition()) || response.getData().getPosition() == null)
                        PersonalCenterTxtLevel.setText("职位: 无");
                    else
                        PersonalCenterTxtLevel.setText("职位: " + Constants.LIST_LEVEL[Integer.parseInt(response.getData().getPosition()) - 1]);
                    if ("".equals(response.getData().getPrice()) || response.getData().getPrice() == null)
                        PersonalCenterTxtPrice.setText("洗剪吹价格: 无");
                    else
                        PersonalCenterTxtPrice.setText("洗剪吹价格: " + Constants.LIST_PRICE[Integer.parseInt(response.getData().getPrice()) - 1] + "元");
                    if ("".equals(response.getData().getPay()) || response.getData().getPay() == null)
                        PersonalCenterTxtPay.setText("军饷: 无");
                    else
                        PersonalCenterTxtPay.setText("军饷: " + Constants.LIST_SALARY[Integer.parseInt(response.getData().getPay()) - 1] + "元");

                    // Only "0" means not followed; any other value, null included, shows the
                    // followed state and sets is_attention to true.
                    if ("0".equals(response.getData().getIs_attention())) {
                        attention.setText("关注");
                        attention.setTextColor(0xffff123f);
                        attention.setBackgroundResource(R.mipmap.ic_fense);
                        is_attention = false;
                    } else {
                        attention.setText("已关注");
                        attention.setTextColor(getResources().getColor(R.color.attention_nomal));
                        attention.setBackgroundResource(R.mipmap.ic_huise);
                        is_attention = true;
                    }

                    // Kept so that a later unfollow can send it to service 32.
                    _id = response.getData().get_id();
                } else {
                    ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Kept in a field so the cancel button and the row listeners created in showImpressListDialog
     * can dismiss it; each call replaces it with a new dialog.
     */
    Dialog centerDialog;

    /**
     * Builds a centered dialog with one tappable row per entry in impressList and a cancel button;
     * tapping a row closes the dialog and posts that label.
     */
    private void showImpressListDialog() {
        centerDialog = new Dialog(this, R.style.my_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_impress_list, null);
        LinearLayout ll_impress = (LinearLayout) view.findViewById(R.id.ll_impress_list);
        Button cancle = (Button) view.findViewById(R.id.btn_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        // finalI captures the row's index in impressList, and addImpress later reads the label's
        // id and name from that same index.
        for (int i = 0; i < impressList.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_impress_list_with_checkbox, null);
            TextView tv_lable_name = (TextView) item.findViewById(R.id.tv_lable_name);
            tv_lable_name.setText(impressList.get(i).getImpress_name());
            final int finalI = i;
            tv_lable_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    centerDialog.dismiss();
                    addImpress(finalI);
                }
            });
            ll_impress.addView(item);
        }
        centerDialog.setContentView(view);
        Window dialogWindow = centerDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is the screen width minus 200 px; on a 1080 px wide screen that is 880. The
        // height set here is replaced two steps later.
        lp.width = getResources().getDisplayMetrics().widthPixels - 200; // 宽度
        lp.height = getResources().getDisplayMetrics().heightPixels - 400; // 高度
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so getMeasuredHeight gives
        // the content's natural height, and the dialog is sized to fit its rows.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        centerDialog.show();
    }


    /**
     * Inner (non-static) adapter, so getResources() in getView resolves through the enclosing
     * activity. It keeps the list it was given by reference rather than copying it.
     */
    class ImpressAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ImpressBean> data;
        private int type; // 0表示自己的，1表示其他人的

        public ImpressAdapter(Context context, List<ImpressBean> data, int type) {
            this.context = context;
            this.data = data;
            this.type = type;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends to the list given to the constructor; for the grid adapter that list is
         * toOtherImpressList. notifyDataSetChanged then redraws the grid.
         */
        public void addData(ImpressBean bean) {
            data.add(bean);
            notifyDataSetChanged();
        }

        /**
         * Rows are reused through the ViewHolder stored in the view's tag, so the text, background
         * and colour are set again on every call and a recycled row never keeps an old style.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_impress_label, null);
                holder.impressText = (TextView) convertView.findViewById(R.id.txt_impress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.impressText.setText(data.get(position).getImpress_name());
            if (type == 0) { // 0表示自己的，1表示其他人的
                holder.impressText.setBackground(getResources().getDrawable(R.drawable.txt_impress_label_bg));
                holder.impressText.setTextColor(0xff0196ff);
            } else {
                holder.impressText.setBackground(getResources().getDrawable(R.drawable.txt_impress_label_yellow_bg));
                holder.impressText.setTextColor(0xffff8610);
            }
            return convertView;
        }

        class ViewHolder {
            TextView impressText;
        }
    }

    /**
     * Adapter of the labels-given-to-this-user grid; addImpress appends to it once it exists.
     */
    ImpressAdapter adapter;

    // 获取自己给别人贴的标签
    private void getToOtherImpressList() {
        // The current user's id goes first and the viewed user's id second, the reverse of the
        // profile request; getImpressList sends the same body and differs only in the service
        // code.
        Request<ImpressListRequest> impressListRequest = new Request<>(new ImpressListRequest(MyApp.app.spUtil.getUserId(), user_id));
        impressListRequest.setService("40");
        HttpCommon.getInstance().postAsObj(impressListRequest, new ResultCallback<Respones<ImpressListResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, "获取失败");
            }

            @Override
            public void onResponse(Respones<ImpressListResponse> response) {
                if (response.getError() == 0) {
                    // The list is cleared before copying, so a repeated reply replaces the old
                    // entries instead of adding to them; getList() must return a non-null list or
                    // the for-each throws.
                    toOtherImpressList.clear();
                    for (ImpressBean bean : response.getData().getList()) {
                        toOtherImpressList.add(bean);
                    }
                    // The adapter field is assigned only here, on a successful service "40" reply.
                    // It stays null until this reply arrives, and addImpress skips it until then.
                    adapter = new ImpressAdapter(OtherPersonDetialActivity.this, toOtherImpressList, 1);
                    toOtherImpress.setAdapter(adapter);
                } else {
                    ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                }
            }
        });
    }

    // 获取自己贴的所有标签的列表
    private void getImpressList() {
        Request<ImpressListRequest> impressListRequest = new Request<>(new ImpressListRequest(MyApp.app.spUtil.getUserId(), user_id));
        impressListRequest.setService("41");
        HttpCommon.getInstance().postAsObj(impressListRequest, new ResultCallback<Respones<ImpressListResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, "获取失败");
            }

            @Override
            public void onResponse(Respones<ImpressListResponse> response) {
                // Only fills impressList; no view is updated, because the dialog reads the list
                // each time it is opened.
                if (response.getError() == 0) {
                    impressList.clear();
                    for (ImpressBean bean : response.getData().getList()) {
                        impressList.add(bean);
                    }
                } else {
                    ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                }
            }
        });
    }

    // 给某人贴标签
    private void addImpress(final int position) {
        // Sends the current user, the viewed user, and the chosen label's id and name; position
        // must be a valid index into impressList.
        Request<AddImpressToOtherRequest> addImpressRequest = new Request<>(new AddImpressToOtherRequest(MyApp.app.spUtil.getUserId(), user_id, impressList.get(position).getImpress_id(), impressList.get(position).getImpress_name()));
        addImpressRequest.setService("42");
        HttpCommon.getInstance().postAsObj(addImpressRequest, new ResultCallback<Respones<CommonResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, "添加失败");
            }

            @Override
            public void onResponse(Respones<CommonResponse> response) {
                // The server message is shown whether or not the request succeeded. The label is
                // appended only when error is 0 and the grid has its adapter; a later service "40"
                // reply lists it anyway.
                ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                if (response.getError() == 0 && adapter != null) {
                    // The bean appended here is the same object held in impressList, so both lists
                    // then refer to it.
                    adapter.addData(impressList.get(position));
                }
            }
        });
    }

    /**
     * Unfollows using _id alone. An error gives no message, and is_attention becomes false only
     * when the reply reports error 0.
     */
    private void cancelAttention() {
        Request<CancelAttentionRequest> cancelAttentionRequest = new Request<>(new CancelAttentionRequest(_id));
        cancelAttentionRequest.setService("32");

        HttpCommon.getInstance().postAsObj(cancelAttentionRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onResponse(Respones<Object> response) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                if (response.getError() == 0) {
                    is_attention = false;
                }
            }
        });
    }

    /**
     * Follows the viewed user: the viewed user's id goes first and the current user's second. On
     * error 0 the reply's id replaces _id, so a later unfollow sends the new id.
     */
    private void attentionService() {
        Request<AttentionRequest> attentionRequest = new Request<>(new AttentionRequest(user_id, MyApp.app.spUtil.getUserId()));
        attentionRequest.setService("31");

        HttpCommon.getInstance().postAsObj(attentionRequest, new ResultCallback<Respones<AttentionResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
            }

            @Override
            public void onResponse(Respones<AttentionResponse> response) {
                ToastUtill.showToast(OtherPersonDetialActivity.this, response.getMsg());
                if (response.getError() == 0) {
                    is_attention = true;
                    _id = response.getData().get_id();
                }
            }
        });
    }


}
