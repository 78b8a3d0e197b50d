/*
 * Shows one of two bundled asset images in a LargeImageView, picked by the intent's "type" extra,
 * under a matching title, with a back arrow that finishes the activity. initView picks the asset
 * and wires the back click, then switches the window to a white, light status bar. tv_title and
 * iv_back come from the ButterKnife binding and must be bound before initView runs.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.InputStreamBitmapDecoderFactory;

import java.io.IOException;

public class ShowImageActivity extends BaseActivity{
        /**
         * Looked up with findViewById in initView rather than bound, so it is null until that
         * runs.
         */
        LargeImageView largeImageView;
        @BindView(R.id.iv_back)
        ImageView iv_back;

        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * 图片类型
         */
        private String imageType;


        @Override
        public void initView() {
                ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
                largeImageView = (LargeImageView) findViewById(R.id.imageView);

                imageType = getIntent().getStringExtra("type");
                // Example: when StringUtils.isEmpty reports the extra empty, info.png is shown;
                // any other value, such as "bank" or "x", shows bank.png.
                if (StringUtils.isEmpty(imageType)){
                        tv_title.setText("微信实名认证－身份证");

                        try {
                                // If the asset cannot be opened, the stack trace is printed and
                                // the image stays unset, while the title has already been changed.
                                largeImageView.setImage(new InputStreamBitmapDecoderFactory(getAssets().open("info.png")));

                        } catch (IOException e) {
                                e.printStackTrace();
                        }

                }else {
                        tv_title.setText("微信实名认证－绑定银行卡");
                        try {
                                largeImageView.setImage(new InputStreamBitmapDecoderFactory(getAssets().open("bank.png")));
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }

                iv_back.setOnClickListener(view -> onBackClick(view));

                afterInitViews();
                largeImageView.setEnabled(true);
        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_show_image;
        }

        public void initListeners() {

        }

        private void onBackClick(View view) {
                finish();
        }

        /**
         * Light status bar for this white screen: white background with dark icons.
         */
        private void afterInitViews() {
                // setStatusBarColor needs API 21 and the light-status-bar flag needs API 23.
                getWindow().setStatusBarColor(Color.WHITE);
                // setSystemUiVisibility replaces the whole flag set, so any flags set earlier on
                // the decor view are cleared.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
}
