/*
 * Handles a deep-link launch. It reads the LinkProperties passed in the "lmLinkProperties" extra,
 * logs its channel, control parameters, link and new-install flag, and then closes without showing
 * a layout.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mitano.mobile.chinamilitary.utils.Logger;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * 中间页面
 */

public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Null when the activity is started without that extra, in which case nothing is
            // logged.
            LinkProperties lp = getIntent().getParcelableExtra("lmLinkProperties");

            if (lp != null) {
                Logger.info("LinkedME-Demo", "Channel " + lp.getChannel());
                Logger.info("LinkedME-Demo", "control params " + lp.getControlParams());
                Logger.info("LinkedME-Demo", "link(深度链接) " + lp.getLMLink());
                Logger.info("LinkedME-Demo", "是否为新安装 " + lp.isLMNewUser());

                String view = lp.getControlParams().get("View");
                if (view != null) {
                    view.equals("detail");
                }
            }
        }
        // Runs on every path, so this activity never stays on screen.
        finish();
    }
}
