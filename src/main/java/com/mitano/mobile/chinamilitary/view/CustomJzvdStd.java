package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;

import cn.jzvd.JzvdStd;

/**
 * The video player of the lists and detail pages: JzvdStd with a blurred background behind the
 * video (ivBackground), a cover pair for vertical videos (ivBackgroundVertical + thumbVertical),
 * and the play count and video size shown over the cover before playback. The covers, count and
 * size are hidden while the video prepares or plays and shown again when it returns to normal;
 * the listener hears both changes.
 */
public class CustomJzvdStd extends JzvdStd {

    /** Told when the player returns to its normal (not playing) state and when it starts preparing. */
    public interface OnShowTimeListener {
        void onIdle();

        void onPreparing();
    }

    public ImageView ivBackground;
    public ImageView ivBackgroundVertical;
    public ImageView thumbVertical;
    private TextView playCountText;
    private TextView videoSizeText;

    private boolean vertical;
    private boolean playCountVisible = true;
    private OnShowTimeListener onShowTimeListener;

    public CustomJzvdStd(Context context) {
        super(context);
    }

    public CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_jzvd;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ivBackground = findViewById(R.id.jz_iv_background);
        ivBackgroundVertical = findViewById(R.id.jz_iv_background_vertical);
        thumbVertical = findViewById(R.id.jz_thumb_vertical);
        playCountText = findViewById(R.id.jz_play_count);
        videoSizeText = findViewById(R.id.jz_video_size);
    }

    public void setOnShowTimeListener(OnShowTimeListener listener) {
        this.onShowTimeListener = listener;
    }

    /** Marks the video as vertical, so the vertical cover pair comes back when playback ends. */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /** Shows "{@code count}次播放"; an empty count hides the label. */
    public void setPlayCount(String count) {
        playCountText.setText(TextUtils.isEmpty(count) ? "" : count + "次播放");
        showCoverLabels(state == STATE_NORMAL || state == STATE_IDLE);
    }

    public void setPlayCountVisibility(int visibility) {
        playCountVisible = visibility == View.VISIBLE;
        playCountText.setVisibility(playCountVisible && playCountText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows the size of the video file (for example "10M") over the cover. */
    public void setVideoSize(String size) {
        videoSizeText.setText(TextUtils.isEmpty(size) ? "" : size);
        showCoverLabels(state == STATE_NORMAL || state == STATE_IDLE);
    }

    private void showCoverLabels(boolean show) {
        playCountText.setVisibility(show && playCountVisible && playCountText.length() > 0 ? View.VISIBLE : View.GONE);
        videoSizeText.setVisibility(show && videoSizeText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (ivBackgroundVertical != null) {
            ivBackgroundVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
            thumbVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
            showCoverLabels(true);
        }
        if (onShowTimeListener != null) {
            onShowTimeListener.onIdle();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        ivBackgroundVertical.setVisibility(View.GONE);
        thumbVertical.setVisibility(View.GONE);
        showCoverLabels(false);
        if (onShowTimeListener != null) {
            onShowTimeListener.onPreparing();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        ivBackgroundVertical.setVisibility(View.GONE);
        thumbVertical.setVisibility(View.GONE);
        showCoverLabels(false);
    }
}
