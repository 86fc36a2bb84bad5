/*
 * Weibo share callback screen; its behaviour comes entirely from Umeng's WBShareCallBackActivity.
 */
package com.lorridex.ljmf;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
