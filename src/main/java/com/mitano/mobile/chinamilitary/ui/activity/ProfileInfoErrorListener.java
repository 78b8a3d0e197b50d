/*
 * Error listener for the profile fetch in ProfileActivity.refresh; errors are dropped, so the
 * views keep the cached avatar and whatever nickname they already show.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileInfoErrorListener implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileInfoErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
