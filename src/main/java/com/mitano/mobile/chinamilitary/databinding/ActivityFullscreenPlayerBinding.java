package com.mitano.mobile.chinamilitary.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.widget.MyExoPlayerControllerView;

/** The views of layout activity_fullscreen_player, found by id (the data-binding compiler is not run here). */
public class ActivityFullscreenPlayerBinding extends ViewDataBinding {
    public final View loadingView;
    public final MyExoPlayerControllerView playerView;

    public ActivityFullscreenPlayerBinding(View root) {
        super(root);
        loadingView = root.findViewById(R.id.loading_view);
        playerView = root.findViewById(R.id.player_view);
    }
}
