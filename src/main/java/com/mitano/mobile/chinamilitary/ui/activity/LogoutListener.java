/*
 * Success listener for the logout request that does nothing, since ProfileActivity logs out
 * locally right after sending.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;

class LogoutListener implements Response.Listener {
    final ProfileActivity activity;

    LogoutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {

    }
}
