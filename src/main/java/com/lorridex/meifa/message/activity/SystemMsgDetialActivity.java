/*
 * Shows one system message together with the comment it refers to. onCreate binds the views and
 * reads id, msg, avatar and created_time from the launching intent, then fetchData posts the id. A
 * successful reply is stored in data, and only then is initView called to fill the views from both
 * the intent values and the returned comment. Tapping the post area opens OfficialDetailActivity
 * for that comment's id.
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.SysMsgDetialReq;
import com.lorridex.meifa.shopkeeper.bean.SysMsgDetialRespose;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.http.Request;

/**
 * Content : 系统消息详情
 */
public class SystemMsgDetialActivity extends BaseActivity {

    /**
     * These are intent extras read in onCreate; each is null when the launcher left that key out.
     */
    String id;
    String msg;
    String avatar;
    String created_time;

    @BindView(R.id.photo_img)
    ImageView photo_img;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.who)
    TextView who;
    @BindView(R.id.who_content)
    TextView who_content;
    @BindView(R.id.from_nick_name)
    TextView from_nick_name;
    @BindView(R.id.conten_txt)
    TextView conten_txt;
    @BindView(R.id.ll_post_detial)
    LinearLayout ll_content;

    /**
     * Null until a successful response; initView dereferences it, so it must not run earlier.
     */
    SysMsgDetialRespose data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detial, "系统消息详情");
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        msg = getIntent().getStringExtra("msg");
        avatar = getIntent().getStringExtra("avatar");
        created_time = getIntent().getStringExtra("created_time");
        // initView is not called here, because the views depend on the response.
        fetchData();
    }

    private void fetchData() {
        // This Request is the one from the com.solratix.framework package, not the comframwork one used by
        // the list screens.
        Request<SysMsgDetialReq> request = new Request<>(new SysMsgDetialReq(id));

        request.setService("23");

        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<SysMsgDetialRespose>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<SysMsgDetialRespose> response) {
                if (0 == response.getError()) {
                    data = response.getData();
                    // The views are filled only after data is set; with a nonzero error code the
                    // screen stays unfilled and a toast is shown.
                    initView();
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
            }
        });


    }

    @Override
    protected void initView() {
        // The avatar URL comes from the intent, not the response; Glide shows ic_launcher if it
        // fails to load.
        Glide.with(mContext).load(avatar).error(R.mipmap.ic_launcher).into(photo_img);
        nick_name.setText(data.getComment().getUser_nicename());
        time.setText(created_time);
        content.setText(msg);
        // who and from_nick_name get an "@" prefix, the first from user_nicename and the second
        // from m_user_nicename.
        who.setText("@" + data.getComment().getUser_nicename());
        who_content.setText(data.getComment().getContent());
        from_nick_name.setText("@" + data.getComment().getM_user_nicename());
        conten_txt.setText(data.getComment().getTitle());
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OfficialDetailActivity.class);
                // OfficialDetailActivity is opened with inType 2 and the comment's _id.
                intent.putExtra("inType", 2);
                intent.putExtra("id", data.getComment().get_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
