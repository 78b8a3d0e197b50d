package com.mitano.mobile.chinamilitary.ui.main.activity;

import androidx.appcompat.widget.Toolbar;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.FriendFragment;

/**
 * Friends / apprentices page ("mentorship"), opened from the "my" tab, the server popup and the JS
 * bridge: a toolbar (which FriendFragment looks up for the status bar) over FriendFragment, which
 * shows the friends index with its lists, likes and invite share.
 */
public class FriendsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("我的好友");
        toolbar.setNavigationIcon(R.drawable.ic_news_back_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_friends, new FriendFragment()).commitNow();
    }
}
