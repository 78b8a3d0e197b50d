package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private static void fill(Activity screen, String name, String idCard, String alipay) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_idcard)).setText(idCard);
        ((EditText) screen.findViewById(R.id.et_alipay_account)).setText(alipay);
    }

    @Test
    public void bindingsShowAndTheRealNameFormBindsAlipay() throws Exception {
        runner = new AppRunner();
        Activity setting = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.iv_mine_set));
        Activity account = MyTab.click(runner, setting.findViewById(R.id.ll_bind));

        assertTrue(account instanceof AccountInfoActivity);
        assertEquals("138****0000", ((TextView) account.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Bind WeChat", ((TextView) account.findViewById(R.id.et_account_wx)).getHint().toString());

        Activity bind = MyTab.click(runner, account.findViewById(R.id.et_alipay_account));
        assertTrue(bind instanceof BindInfoActivity);
        assertTrue(runner.server.last("/member/getAlipay").query.startsWith("type=1&"));
        fill(bind, "李伟", "11010519491231002X", "liwei@example.com");
        MyTab.tap(bind.findViewById(R.id.bt_ok));
        MyTab.confirm(runner);

        String query = runner.server.last("/member/bindAlipay").query;
        assertTrue(query, query.startsWith("type=1&name=%E6%9D%8E%E4%BC%9F&id_card=11010519491231002X&alipay_account=liwei%40example.com&"));
        assertTrue(bind.isFinishing());
        assertEquals("http://127.0.0.1:18080/public/bind_done", runner.top().getIntent().getStringExtra("weburl"));
    }

    @Test
    public void aWrongIdCardIsNotSentAndTheGuideShowsTheBankCard() throws Exception {
        runner = new AppRunner();
        Activity bind = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), BindInfoActivity.class).putExtra("type", "1"));
        fill(bind, "李伟", "110105194912310021", "liwei@example.com");
        MyTab.tap(bind.findViewById(R.id.bt_ok));
        MyTab.confirm(runner);
        assertNull(runner.server.last("/member/bindAlipay"));

        Activity about = MyTab.click(runner, bind.findViewById(R.id.tv_info));
        Activity image = MyTab.click(runner, about.findViewById(R.id.ll_bank_card));
        assertEquals("微信实名认证－绑定银行卡", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void weChatBindSendsThePlatformIdentity() throws Exception {
        runner = new AppRunner();
        Activity account = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class));
        MyTab.click(runner, account.findViewById(R.id.et_account_wx));

        String query = runner.server.last("/member/bindWeixin").query;
        assertTrue(query, query.startsWith("openid=standin-"));
        assertTrue(query, query.contains("&sex=1&"));
        // the bind info is loaded again after the bind
        assertEquals(2, runner.server.requests().stream().filter(r -> r.path.endsWith("/member/getBindInfo")).count());
    }

    @Test
    public void weChatBindWithoutAGenderSendsSexZero() throws Exception {
        runner = new AppRunner();
        Activity account = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class));
        Map<String, String> identity = new HashMap<>();
        identity.put("openid", "standin-openid");
        identity.put("name", "Reader");
        identity.put("unionid", "standin-unionid");
        Field listener = AccountInfoActivity.class.getDeclaredField("wechatAuthListener");
        listener.setAccessible(true);
        ((UMAuthListener) listener.get(account)).onComplete(SHARE_MEDIA.WEIXIN, UMAuthListener.ACTION_GET_PROFILE, identity);
        runner.follow();

        String query = runner.server.last("/member/bindWeixin").query;
        assertTrue(query, query.contains("&sex=0&"));
    }

    @Test
    public void theTaskCentreBindFormSendsTypeTwoAndCloses() throws Exception {
        runner = new AppRunner();
        // WebJsBridge.goBindAlipay starts it this way
        Activity bind = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), BindAlipayActivity.class).putExtra("index", 0));
        fill(bind, "李伟", "11010519491231002X", "liwei@example.com");
        MyTab.tap(bind.findViewById(R.id.bt_ok));
        MyTab.confirm(runner);

        assertTrue(runner.server.last("/member/bindAlipay").query.startsWith("type=2&name=%E6%9D%8E%E4%BC%9F&"));
        assertTrue(bind.isFinishing());
    }
}
