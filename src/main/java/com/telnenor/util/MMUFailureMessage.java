/*
 * Describes why an ad request failed. A message string can be built from the format templates, and
 * TYPE tells whether the fault was on the integration side (SDK_Error) or a return code from the
 * ad platform (AdPlatform_Fail). An optional ViewGroup can be attached. MMUBaseCoreListener hands
 * these objects to requestAdFail and requestAdFailAndEnd.
 */
package com.telnenor.util;

import android.view.ViewGroup;

/**
 * 广告请求失败的信息
 * 
 *
 */
public class MMUFailureMessage {
	
	public static final String MSG_ACTIVITY_NULL = "activity is null";
	
	/** "ad request timeout" */
	public static final String MSG_AD_REQUEST_TIMEOUT = "ad request timeout";
	
	/** "ad request Exception msg is %s" */
	public static final String MSG_AD_REQUEST_EXCEPTION = "ad request Exception msg is %s";
	
	/** "ad request fail code is %s" */
	public static final String MSG_AD_REQUEST_FAIL_CODE = "ad request fail code is %s";
	
	/** "ad request fail msg is %s" */
	public static final String MSG_AD_REQUEST_FAIL_MSG = "ad request fail msg is %s";

	public enum TYPE{
		/** 开发者接入异常 */
		SDK_Error,
		/** 广告平台returnCode错误 */
		AdPlatform_Fail
	}
	
	private TYPE type;
	/** 开发者自定义的失败消息 */
	private String message;
	
	private ViewGroup view;
	
	/**
	 * Leaves type and message null, so toString prints "null" for them until the setters are
	 * called.
	 */
	public MMUFailureMessage() {
	}
	
	public MMUFailureMessage(TYPE type, String message) {
		this.type = type;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public TYPE getType() {
		return type;
	}

	/**
	 * Null unless setView was called.
	 */
	public ViewGroup getView() {
		
		return view;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public void setView(ViewGroup view) {
		this.view = view;
	}

	@Override
	public String toString() {
		// For example, an object built with AdPlatform_Fail and "ad request timeout" gives "fail
		// type is AdPlatform_Fail, msg is ad request timeout".
		return "fail type is "+ this.type + ", msg is " + this.message;
	}
	
	
}
