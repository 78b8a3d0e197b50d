package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the sms code check: code and message only.
 */
public class CheckCodeEntity extends BaseResponse {
}
