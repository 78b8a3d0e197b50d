/*
 * Shows a web page whose URL arrives in the fragment arguments under "gallery_ad_page", with a
 * progress bar while it loads. getLayoutId styles the status bar against the activity's title bar
 * before returning the layout. initData loads the page and then attaches the progress listener.
 * Once loading reaches 80 percent, the listener swaps the rl_shuiyin layout for the rl_show
 * layout.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;
import com.mitano.mobile.chinamilitary.ui.webview.WebJsBridge;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;

public class AdWebViewFragment extends BaseFragment {
    @BindView(R.id.rl_shuiyin)
    RelativeLayout rl_shuiyin;
    @BindView(R.id.webView)
    HappyWebview webView;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;

    private WebJsBridge webViewHelper;
    @Override
    protected int getLayoutId() {
        // The title bar is looked up in the host activity's view tree, not in this fragment's
        // layout.
        View top = getActivity().findViewById(R.id.top_warpper);
        StatusBarHelper.GuideBuilder builder = new StatusBarHelper.GuideBuilder(getActivity());
        builder.setStyle(3)
                .setTitleBar(top)
                .build().apply();
        return R.layout.fragment_ad_wbview;
    }

    @Override
    public void initView() {
    }
    @Override
    protected void initData() {
        // Arguments must have been set; with none, getArguments() returns null and this line
        // throws.
        String url=getArguments().getString("gallery_ad_page");
        webView.loadUrl(url);
        setupWebChromeClient();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Unbinding nulls the view fields, so a progress callback that arrives after that
                // returns without touching them.
                if (pbLoad == null) {
                    return;
                }
                // The swap happens only in one direction. At 50 only the bar moves; at 85 rl_show
                // appears and rl_shuiyin is hidden, and a later lower value does not undo it.
                if (newProgress >= 80) {
                    rl_show.setVisibility(View.VISIBLE);
                    rl_shuiyin.setVisibility(View.GONE);
                }
                pbLoad.setProgress(newProgress);

            }


        });
    }

}
