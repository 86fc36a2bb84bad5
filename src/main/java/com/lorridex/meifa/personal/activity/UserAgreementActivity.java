package com.lorridex.meifa.personal.activity;

import com.lorridex.loginmodel.activity.WebProtocolActivity;

/**
 * 用户协议: the same protocol page as the login module's
 */
public class UserAgreementActivity extends WebProtocolActivity {
}
