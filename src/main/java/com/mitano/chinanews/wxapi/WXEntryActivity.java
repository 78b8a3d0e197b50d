/*
 * Activity that adds nothing to Umeng's WXCallbackActivity and inherits all of its behaviour.
 */
package com.mitano.chinanews.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
