/*
 * Shows a QR code image that Glide loads from a url passed in the intent. Callers build that
 * intent through getQRCodeIntent, and onCreate reads the url back before initView uses it.
 */
package com.lorridex.meifa.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorridex.meifa.R;
import com.solratix.framework.base.BaseActivity;

/**
 * 我的二维码
 */
public class MyQrCodeActivity extends BaseActivity {

    /**
     * The extra key is shared by getQRCodeIntent and onCreate, so both must use this constant.
     */
    public static final String KEY_QR_CODE = "KEY_QR_CODE";

    public static Intent getQRCodeIntent(Context ctx, String qr_code) {
        Intent intent = new Intent(ctx, MyQrCodeActivity.class);
        intent.putExtra(KEY_QR_CODE, qr_code);
        return intent;
    }

    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;

    String qr_code_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code, "我的二维码");
        ButterKnife.bind(this);
        // Must be read before initView, which uses it.
        qr_code_url = getIntent().getStringExtra(KEY_QR_CODE);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // A null or empty url leaves the image view unset instead of starting a load.
        if (qr_code_url != null && !"".equals(qr_code_url)) {
            Glide.with(this).load(qr_code_url)
                    .into(img_qr_code);
        }
    }

    @Override
    protected void initListener() {

    }
}
