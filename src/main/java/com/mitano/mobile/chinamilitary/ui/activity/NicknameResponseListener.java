/*
 * Handles the nickname-change reply and keeps the submitted nickname, because the response is only
 * checked for its state.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.ChangeNickNameResponseCode;

class NicknameResponseListener implements Response.Listener {

    final NicknameDialogListener owner;
    final String nickname;

    NicknameResponseListener(NicknameDialogListener owner, String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onResponse(Object o) {

        onNicknameChanged((ChangeNickNameResponseCode) o);

    }

    public void onNicknameChanged(ChangeNickNameResponseCode code) {

        // Only state "0" writes the nickname into the profile view; other states keep the old text
        // and show no message.
        if ("0".equals(code.getState())) {
            owner.activity.binding.nickname.setText(nickname);


        }
    }
}
