package com.mitano.mobile.chinamilitary.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 消息推送
 */
public class PushMessageReceiver extends JPushMessageReceiver {
}
