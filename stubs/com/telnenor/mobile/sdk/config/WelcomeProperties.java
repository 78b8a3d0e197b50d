// Stands in for the MMU ad SDK's welcome-ad settings (not served).
package com.telnenor.mobile.sdk.config;

import android.app.Activity;
import android.view.ViewGroup;

import com.telnenor.listener.MMUWelcomeListener;

public class WelcomeProperties extends MmuProperties {
    private final MMUWelcomeListener listener;
    private ViewGroup container;
    private ACCT acct;

    public WelcomeProperties(Activity activity, String slotId, MMUWelcomeListener listener) {
        this.listener = listener;
    }

    public MMUWelcomeListener getListener() {
        return listener;
    }

    public void setWelcomeContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAcct(ACCT acct) {
        this.acct = acct;
    }
}
