package com.mitano.mobile.chinamilitary.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private String query(String path) {
        return runner.server.last(path).query.replaceFirst("&?(token|device_id)=.*", "");
    }

    @Test
    public void anH5ArticleLoadsWithTheAppParametersAndItsPageCommentsAndSharesThroughTheBridge() throws Exception {
        SpUtils.putString("token", "t-1");
        runner = new AppRunner();
        // the extras a feed row passes for an H5 article
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", "news_type").putExtra("weburl", "http://127.0.0.1:18080/news/page/101.html")
                .putExtra("newId", "5001").putExtra("chinaId", "101").putExtra("title", "Navy commissions a new frigate")
                .putExtra("source", "Defence Daily").putExtra("share_square", "1");
        WebViewActivity page = (WebViewActivity) runner.start(intent);

        assertEquals("http://127.0.0.1:18080/news/page/101.html?version=274&os=android&theme_mode=0&app_code=zhjs&token=t-1",
                Shadows.shadowOf(page.webView).getLastLoadedUrl());
        WebJsBridge bridge = (WebJsBridge) Shadows.shadowOf(page.webView).getJavascriptInterface("toutiao");
        assertNotNull(bridge);

        // the page's comment button opens the comment bar; the comment goes to the server and back to the page
        bridge.showCommentView("5001");
        runner.follow();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) page.findViewById(R.id.editText)).setText("Nice");
        page.findViewById(R.id.tv_comment).performClick();
        runner.follow();
        assertEquals("newsId=5001&content=Nice&is_synchronous=0", query("/news/saveComment"));
        String call = Shadows.shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getCommentValue(") && call.contains("\"myCommentId\":\"c2\""));

        // the page's share button opens the share board and reports it
        bridge.shareMenus("news", "5001");
        runner.follow();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
        assertEquals("newsId=5001&position=1&type=&time=0", query("/news/shareStatistics"));
    }
}
