package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the change-password request: code and message only.
 */
public class ChangePasswordEntity extends BaseResponse {
}
