/*
 * Applies the result of ProfileActivity.refresh. On state "0" it draws the server's avatar and
 * nickname and writes them back into the cached login data under the current session.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;
import com.mitano.mobile.chinamilitary.AppController;

class ProfileInfoListener implements Response.Listener {
    final ProfileActivity activity;

    ProfileInfoListener(ProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object o) {
        onProfileLoaded((UserInfoResponseCode) o);
    }

    public void onProfileLoaded(UserInfoResponseCode code) {


        // Any state other than "0" leaves both the views and the cache unchanged.
        if (code.getState().equals("0")) {
            UserInfo info = code.getUserInfo();
            // Update the view
            Glide.with(AppController.getApp()).load(info.getHeadiconURL()).into(activity.binding.avatar);
            activity.binding.nickname.setText(info.getNickname());

            // Logging in again with the same session replaces the cached nickname, avatar URL and
            // username, which setupListeners reads on the next onCreate.
            AppController.getApp()
                    .getTempData()
                    .login(AppController.getApp().getTempData().getSession(), code.getUserInfo().getNickname(), code.getUserInfo().getHeadiconURL(), code.getUserInfo().getUsername());
        }
    }
}
