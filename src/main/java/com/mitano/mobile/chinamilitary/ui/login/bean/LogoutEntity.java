package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the logout request: code and message only.
 */
public class LogoutEntity extends BaseResponse {
}
