package com.mitano.mobile.chinamilitary.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The older version's base of its inner screens: a toolbar with a back arrow, and the swipe-back switch. */
public abstract class BaseSwipeBackActivity extends AppCompatActivity {
    private boolean swipeBackEnabled = true;

    /** Makes the toolbar the action bar; its back arrow closes the screen. */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }
}
