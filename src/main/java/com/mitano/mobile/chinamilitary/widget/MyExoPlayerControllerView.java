package com.mitano.mobile.chinamilitary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The fullscreen player's view: the video surface, a title bar with a close button, and the
 * player's loading and error events passed on to a MediaEventListener.
 */
public class MyExoPlayerControllerView extends FrameLayout {

    public interface MediaEventListener {
        void onClose();

        void onLoading(boolean loading);

        void onError(ExoPlaybackException error);
    }

    private final SurfaceView surfaceView;
    private final TextView titleView;
    private final TextView closeView;
    private SimpleExoPlayer player;
    private MediaEventListener mediaEventListener;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            if (mediaEventListener != null) {
                mediaEventListener.onLoading(isLoading);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (mediaEventListener != null && error instanceof ExoPlaybackException) {
                mediaEventListener.onError((ExoPlaybackException) error);
            }
        }
    };

    public MyExoPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        closeView = new TextView(context);
        closeView.setText("\u2715");
        closeView.setOnClickListener(v -> {
            if (mediaEventListener != null) {
                mediaEventListener.onClose();
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            player.setVideoSurfaceView(surfaceView);
        }
    }

    public void setMediaEventListener(MediaEventListener listener) {
        this.mediaEventListener = listener;
    }
}
