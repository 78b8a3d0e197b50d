package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithAPictureGoesToTheServer() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            SpUtils.putBoolean("first_launch", true);
            Activity main = runner.launch();
            // the rate-app dialog's "quick feedback" button
            DialogUtils.createGoMarketDialog(main, null).findViewById(R.id.bt_suggest).performClick();
            Activity top = runner.follow();
            assertTrue(top instanceof FeedbackActivity);

            RecyclerView grid = top.findViewById(R.id.rv_feed);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity shadow = Shadows.shadowOf(top);
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            Uri picture = Uri.parse("content://media/external/images/media/7");
            Shadows.shadowOf(top.getContentResolver()).registerInputStream(picture,
                    new ByteArrayInputStream("PICTURE-BYTES".getBytes(StandardCharsets.UTF_8)));
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
            assertEquals(2, grid.getAdapter().getItemCount());

            ((EditText) top.findViewById(R.id.et_content)).setText("The font is too small");
            top.findViewById(R.id.btn_submit).performClick();
            runner.follow();
            String body = runner.server.last("/member/feedback_save").body;
            assertTrue(runner.server.last("/member/feedback_save").query.startsWith("content=The%20font"));
            assertTrue(body, body.contains("name=\"images\"; filename=\"image0.jpg\"") && body.contains("PICTURE-BYTES"));
            assertTrue(top.isFinishing());
        } finally {
            runner.stop();
        }
    }
}
