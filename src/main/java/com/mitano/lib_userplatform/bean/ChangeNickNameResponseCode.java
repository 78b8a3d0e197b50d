package com.mitano.lib_userplatform.bean;

/** The user platform's answer (state, message). */
public class ChangeNickNameResponseCode extends BaseResultBean {
}
