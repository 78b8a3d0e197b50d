/*
 * Plays one shared video full-screen: the launching intent supplies a
 * SquareShareInfoEntity.DataBean, and its URL, title and cover feed the CustomJzvdStd player, a
 * blurred backdrop, a size label and a duration label. Playback starts as soon as the view is set
 * up, and the start button stays hidden. The lifecycle methods keep the player in step with the
 * screen: onPause pauses it, onResume resumes it, onStop releases every Jzvd video, and the player
 * gets the first chance at back presses. Umeng page and duration statistics are recorded in
 * onResume and onPause under the same page name.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.cjs)
    CustomJzvdStd jzvdStd;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    public int getLayoutId() {
        // The full-screen window flag is applied here, as part of supplying the layout id.
        initWindow();
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance()
                .loadView(getWindow().getDecorView());

        /*返回*/
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // Precondition: the starting intent must carry a serializable DataBean under the key
        // "video_data"; every later step reads from it.
        SquareShareInfoEntity.DataBean data = (SquareShareInfoEntity.DataBean) getIntent().getSerializableExtra("video_data");

        //设置播放视频路径和标题
        jzvdStd.setUp(data.getVideo_url(), data.getTitle());

        //设置封面
        Glide.with(context)
                .load(data.getCover_image())
                .placeholder(R.drawable.ic_big_image_shuiyin)
                .error(R.drawable.ic_big_image_shuiyin)
                .into(jzvdStd.posterImageView);

        //设置背景图
        Glide.with(context)
                .load(data.getCover_image())
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(80, 4))
                        .placeholder(R.drawable.ic_big_image_shuiyin)
                        .error(R.drawable.ic_big_image_shuiyin))
                .into(jzvdStd.ivBackground);


        // A size of zero falls back to a fixed "10M" label; otherwise bytes become megabytes with
        // one decimal, e.g. 5242880 gives 5120, then 5.0, shown as "5.0M".
        if (data.getVideo_size() == 0){
            jzvdStd.setVideoSize("10M");//设置视频大小
        }else {
            String total = String.format("%.1f", data.getVideo_size() / 1024 / 1024.0);
            jzvdStd.setVideoSize(total+"M");//设置视频大小
        }

        // The duration label is hidden when the time is empty or "0" and shows the raw text
        // otherwise; onIdle below repeats this same rule.
        if (StringUtils.isEmpty(data.getVideo_time())
                || "0".equals(data.getVideo_time())){
            tvTime.setVisibility(View.GONE);//设置视频时长
        }else {
            tvTime.setVisibility(View.VISIBLE);//设置视频时长
            tvTime.setText(data.getVideo_time());
        }

        // The duration label is hidden from preparation onward and comes back only when the player
        // reports idle again.
        jzvdStd.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
            @Override
            public void onIdle() {
                if (StringUtils.isEmpty(data.getVideo_time()) || "0".equals(data.getVideo_time())){
                    tvTime.setVisibility(View.GONE);//设置视频时长
                }else {
                    tvTime.setVisibility(View.VISIBLE);//设置视频时长
                    tvTime.setText(data.getVideo_time());
                }
            }

            @Override
            public void onPreparing() {
                tvTime.setVisibility(View.GONE);//设置视频时长
            }
        });

        // Hiding the start button and triggering it at once makes playback begin without the user
        // tapping anything.
        jzvdStd.startButton.setVisibility(View.GONE);//隐藏开始按钮
        jzvdStd.startButton.performClick();//直接调用开始（播放或暂停）按钮的点击事件
        jzvdStd.startVideo();//开始播放视频
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        /*友盟统计*/
        MobclickAgent.onPageStart("视频播放页面");//手动统计页面
        MobclickAgent.onResume(this);//页面时长统计
        
        // Resumes the video that goOnPlayOnPause paused in onPause.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        /*友盟统计*/
        MobclickAgent.onPageEnd("视频播放页面");
        MobclickAgent.onPause(this);//页面时长统计
        
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is no longer visible, every Jzvd video is released, so playback does not
        // go on behind other screens.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open; only
        // otherwise does the default handling run.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Full-screen window for the player; runs before the layout is set.
     */
    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
