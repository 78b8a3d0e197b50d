/*
 * Plays one video full screen with ExoPlayer. onCreate reads the VideoEntity passed as the "Video"
 * extra, builds the player and asks the server for a video URL. A success reply that carries
 * videoUrl is played as is. Any other reply, or a network error, falls back to buildVideoUrl,
 * which derives a signed, time-limited URL from the video id and duration. Both paths end in
 * startPlayback, which prepares a progressive source and hides the loading view, and onDestroy
 * cancels the tagged request and releases the player.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.ActivityFullscreenPlayerBinding;
import com.mitano.mobile.chinamilitary.entity.VideoEntity;
import com.mitano.mobile.chinamilitary.ui.BaseActivity;
import com.mitano.mobile.chinamilitary.util.StringUtil;
import com.mitano.mobile.chinamilitary.widget.MyExoPlayerControllerView;
import com.mitano.security.Md5Util;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 全屏播放
 */
public class FullscreenPlayerActivity extends BaseActivity {

    ActivityFullscreenPlayerBinding playerBinding;
    /**
     * Set by whichever path resolves the address, just before startPlayback reads it.
     */
    String videoUrl;
    private VideoEntity video;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerBinding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_player);
        // Hides the status bar for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The caller must supply this extra, because every later step reads fields from it.
        video = (VideoEntity) getIntent().getSerializableExtra("Video");
        initView();
        requestVideoInfo();
    }

    private void initView() {
        playerBinding.playerView.setTitle(video.getTitle());

        Handler mainHandler = new Handler();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // Adaptive selection lets the track selector choose variants from the bandwidth meter's
        // estimates.
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();

        player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this, trackSelectionFactory))
                .setLoadControl(new DefaultLoadControl()).setBandwidthMeter(bandwidthMeter).build();

        playerBinding.playerView.setPlayer(player);
        playerBinding.playerView.setMediaEventListener(new MyExoPlayerControllerView.MediaEventListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onError(ExoPlaybackException error) {
                // Playback errors only show a message; the screen stays open.
                Snackbar.make(playerBinding.getRoot(), R.string.network_failure, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void requestVideoInfo() {
        // Must match the tag cancelled in onDestroy.
        String tag = "fetchVideoUrl";
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getVideoInfo");
        params.put("newsId", video.getNewsId());
        params.put("duration", video.getDuration());
        params.put("title", video.getTitle());
        params.put("categoryId", video.getCategoryId());
        if (AppController.getApp().getTempData().isLogin()) {
            params.put("sessionId", AppController.getApp().getTempData().getSession());
        } else {
            // Guests send the literal "1" in place of a session id.
            params.put("sessionId", "1");
        }
        GetJsonObjectRequest request = new GetJsonObjectRequest(Request.Method.POST, ApiUrls.VIDEO_INFO_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a status field throws and is only logged. Neither
                            // path runs, and the loading view stays up.
                            if ("success".equals(response.getString("status"))
                                    && !response.isNull("videoUrl")) {
                                videoUrl = response.getString("videoUrl");
                                startPlayback();
                            } else {
                                buildVideoUrl();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fallback runs before the message, so playback can still start after a
                // network failure.
                buildVideoUrl();
                Snackbar.make(playerBinding.getRoot(), R.string.network_failure, Snackbar.LENGTH_SHORT).show();
            }
        },
                params);
        AppController.getApp().getQueueManager().addToRequestQueue(request, tag);
    }

    final void buildVideoUrl() {
        // With no video id nothing is built, and the loading view remains.
        if (!TextUtils.isEmpty(video.getVideoId())) {
            // The default is 600000 ms, ten minutes, used when the duration is missing or has
            // neither two nor three parts.
            int duration = 600000;
            String durationStr = video.getDuration();
            if (!TextUtils.isEmpty(durationStr)) {
                String[] parts = durationStr.split(":");
                // Accepts H:M:S or M:S. For example, "01:02:03" gives (3600+120+3)*1000 = 3723000
                // ms, and "05:30" gives 330000 ms.
                if (parts.length == 3) {
                    duration = (Integer.parseInt(parts[0]) * 60 * 60
                            + Integer.parseInt(parts[1]) * 60
                            + Integer.parseInt(parts[2])) * 1000;
                } else if (parts.length == 2) {
                    duration = (Integer.parseInt(parts[0]) * 60
                            + Integer.parseInt(parts[1])) * 1000;
                }
            }
            // The link expires after twice the video length. With the default duration this is now
            // plus 1200000 ms, twenty minutes.
            long expired = new Date().getTime() + duration * 2;
            String time = StringUtil.formatTime(expired, "yyyyMMddHHmmss");
            // The key is the MD5 of the fixed prefix, the video id and the expiry time joined by
            // pipes, so k and t in the URL are tied to the same id and expiry.
            String key = "YOUR_SIGN_KEY|" + video.getVideoId() + "|" + time;
            key = Md5Util.md5(key);
            this.videoUrl = "http://media.example" + "?id=" + video.getVideoId()
                    + "&ctype=qcif&ttype=mp4&k=" + key + "&t=" + time;
            startPlayback();
        }
    }

    final void startPlayback() {
        // Skips the work once onDestroy has released and cleared the player.
        if (player != null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

            // The user agent string labels the media requests made by the app.
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "ChinaMilitaryMobile"), bandwidthMeter);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            MediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    mediaDataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(videoUrl)));
            // Loads the progressive source for the resolved URL into the player.
            player.prepare(videoSource);

            playerBinding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending URL request; startPlayback's null check covers any callback that runs
        // after this point.
        AppController.getApp().getQueueManager().cancelPendingRequests("fetchVideoUrl");
        player.release();
        // Cleared so that startPlayback can see the player is gone.
        player = null;
    }
}
