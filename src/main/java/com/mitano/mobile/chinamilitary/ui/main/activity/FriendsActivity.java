package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.FriendsHomeEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends / apprentices page ("mentorship"), opened from the "my" tab, the server popup and the JS
 * bridge: lists the entries of POST friends/home; an entry with a URL opens it in WebViewActivity.
 */
public class FriendsActivity extends BaseActivity {

    private final List<FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean> friends = new ArrayList<>();
    private FriendsListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText("我的好友");
        adapter = new FriendsListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadFriends();
    }

    private void loadFriends() {
        rxManager.addDisposable(ApiClient.getApi().getFriendsHome()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<FriendsHomeEntity>(this, true) {
                    @Override
                    protected void onSuccess(FriendsHomeEntity entity) {
                        showFriends(entity);
                    }

                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    private void showFriends(FriendsHomeEntity entity) {
        friends.clear();
        if (entity.getData() != null && entity.getData().getFriends() != null
                && entity.getData().getFriends().getFriends_list() != null) {
            friends.addAll(entity.getData().getFriends().getFriends_list());
        }
        adapter.notifyDataSetChanged();
    }

    private void openFriend(FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean friend) {
        if (TextUtils.isEmpty(friend.getUrl())) {
            return;
        }
        startActivity(new Intent(this, WebViewActivity.class).putExtra("weburl", friend.getUrl()));
    }

    private class FriendsListAdapter extends RecyclerView.Adapter<FriendsListAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            FriendsHomeEntity.DataBean.FriendsBean.FriendsListBean friend = friends.get(position);
            // Rows without a nickname (invite entries) show their title instead.
            holder.name.setText(TextUtils.isEmpty(friend.getNickname()) ? friend.getTitle() : friend.getNickname());
            holder.intro.setText(friend.getIntro());
            holder.itemView.setOnClickListener(v -> openFriend(friend));
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            TextView intro;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
                intro = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
