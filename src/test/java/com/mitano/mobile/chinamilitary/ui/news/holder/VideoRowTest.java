package com.mitano.mobile.chinamilitary.ui.news.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.net.RxBus;
import com.mitano.mobile.chinamilitary.ui.square.activity.PlayVideoActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.ui.video.activity.VideoDetailsActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.Jzvd;

/** Video rows of the home feed play inline; the video screens open with their callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class VideoRowTest {
    private static final String FEED = "{\"code\":100,\"message\":\"ok\",\"data\":{\"list\":["
            + "{\"id\":\"201\",\"china_id\":\"6001\",\"title\":\"Jets over the sea\",\"source\":\"Daily\",\"type\":\"video\","
            + "\"pic\":[\"http://127.0.0.1:18080/static/pic/v1.jpg\"],\"videoUrl\":\"http://127.0.0.1:18080/static/video/1.mp4\","
            + "\"videoTime\":\"125\",\"videoSize\":\"5242880\",\"playCount\":\"30\",\"share_url\":\"http://127.0.0.1:18080/share/201\"}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void aFeedVideoPlaysInlineReportsThePlayAndSharesWithItsShareImage() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("mil/news/list", FEED).dir);
        SpUtils.putBoolean("first_launch", true);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // a gallery another test left open would still hear the share
        RxBus.getInstance().unregister("share_succ_image");
        Activity main = runner.launch();
        CustomJzvdStd player = shownPlayer(main.getWindow().getDecorView());
        View row = (View) player.getParent().getParent();
        String text = AppRunner.text(main);
        assertTrue(text.contains("30次播放") && text.contains("5.0M") && text.contains("02:05"));

        // off wifi the player asks first, as JiaoZi does
        player.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.follow();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertTrue(runner.server.last("/news/videoRead").query.startsWith("china_id=6001&"));

        row.findViewById(R.id.iv_video_wechat).performClick();
        runner.follow();
        assertTrue(runner.server.last("/public/videoShareImg").query.startsWith("news_id=201&"));
        assertEquals("WEIXIN", SpUtils.getString("platform"));
    }

    @Test
    public void theVideoScreensOpenWithTheirCallersExtras() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("news/square_detail",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"nickname\":\"Harbour Watcher\",\"like_count_str\":\"4\",\"reply_count_str\":\"2\",\"self_like\":0}}").dir);
        // as the push receiver opens it
        Intent push = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("data", 0).putExtra("chinaId", "6001").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity details = runner.start(push);
        assertEquals("回复Harbour Watcher：", ((TextView) details.findViewById(R.id.tv_comment)).getHint().toString());
        assertEquals("", runner.server.last("/news/square_detail").query.replaceAll("comment_id=[^&]*&?|device_id.*", ""));

        // as a square share of type 3 opens it
        SquareShareInfoEntity.DataBean video = new SquareShareInfoEntity.DataBean();
        video.setTitle("Drill at dawn");
        video.setVideo_url("http://127.0.0.1:18080/static/video/3.mp4");
        video.setVideo_time("01:40");
        video.setVideo_size(5767168);
        video.setShare_type(3);
        Activity play = runner.start(new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("video_data", video));
        CustomJzvdStd player = play.findViewById(R.id.cjs);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals("Drill at dawn", player.titleTextView.getText().toString());
        assertEquals("5.5M", ((TextView) play.findViewById(R.id.jz_video_size)).getText().toString());
        assertEquals("01:40", ((TextView) play.findViewById(R.id.tv_time)).getText().toString());
    }

    private static CustomJzvdStd shownPlayer(View v) {
        if (v instanceof CustomJzvdStd && v.isShown()) return (CustomJzvdStd) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CustomJzvdStd found = shownPlayer(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
