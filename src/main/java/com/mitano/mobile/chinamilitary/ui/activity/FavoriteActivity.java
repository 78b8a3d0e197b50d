/*
 * Shows the signed-in user's favorites in a swipeable list, or an empty view when there are none.
 * onCreate wires the adapter and the list, and onResume reloads from the local database each time
 * the screen comes back, so entries removed elsewhere disappear. The adapter's no-item callback
 * and the load step switch the same two views, so one of the list and the empty view is visible
 * and the other hidden.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.databinding.ActivityFavoriteBinding;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.FavoriteAdapter;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.daimajia.swipe.util.Attributes;

import java.util.Collections;
import java.util.List;

/**
 * 收藏
 */
public class FavoriteActivity extends BaseSwipeBackActivity {

    ActivityFavoriteBinding favoriteBinding;
    FavoriteAdapter adapter;

    /**
     * The adapter calls this when its list runs out of items, so the empty view replaces the list
     * without reloading from the database.
     */
    private FavoriteAdapter.NoItemListener noItemListener = new FavoriteAdapter.NoItemListener() {
        @Override
        public void noItem() {
            favoriteBinding.recyclerView.setVisibility(View.GONE);
            favoriteBinding.emptyView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteBinding = DataBindingUtil.setContentView(this, R.layout.activity_favorite);
        setupToolbar(favoriteBinding.toolbar);
        setSwipeBackEnabled(false);

        adapter = new FavoriteAdapter(this);
        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        favoriteBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favoriteBinding.recyclerView.setAdapter(adapter);
        favoriteBinding.recyclerView.setHasFixedSize(true);
        favoriteBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // close any opened swipe item once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.closeAllItems();
                }
            }
        });
        adapter.setNoItemListener(noItemListener);
        // Guests are sent away only after setup, so the views already exist. finish() only
        // schedules the close, and onCreate still returns normally.
        if (!AppController.getApp().getTempData().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFavorites();
    }

    private void loadFavorites() {
        // Favorites are matched by storing the current username in the userId column.
        List<FavoriteEntity> entityList = DatabaseUtil.getInstance().query(FavoriteEntity.class,
                "userId", "=", AppController.getApp().getTempData().getUsername());
        if (entityList == null || entityList.size() <= 0) {
            favoriteBinding.recyclerView.setVisibility(View.GONE);
            favoriteBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            // The list is shown in reverse of the order the query returns. For example, rows A, B,
            // C appear as C, B, A.
            Collections.reverse(entityList);
            adapter.setEntities(entityList);
            favoriteBinding.recyclerView.setVisibility(View.VISIBLE);
            favoriteBinding.emptyView.setVisibility(View.GONE);
        }
    }
}
