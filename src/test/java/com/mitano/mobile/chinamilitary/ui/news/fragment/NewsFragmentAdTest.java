package com.mitano.mobile.chinamilitary.ui.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.NewsPagerAdapter;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** The feed's ad rows, in the home tab's first channel as the main screen shows it after the splash saved the config. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentAdTest {
    private static final String NEWS = "{\"code\":100,\"message\":\"ok\",\"data\":{\"ad_position\":2,\"ad_show_type\":\"%s\",\"list\":["
            + "{\"id\":\"1\",\"china_id\":\"501\",\"title\":\"Navy drill\",\"type\":\"news1\",\"source\":\"Daily\"},"
            + "{\"id\":\"2\",\"china_id\":\"502\",\"title\":\"New frigate\",\"type\":\"news1\",\"source\":\"Daily\"},"
            + "{\"id\":\"3\",\"china_id\":\"503\",\"title\":\"Air show\",\"type\":\"news1\",\"source\":\"Daily\"},"
            + "{\"id\":\"4\",\"china_id\":\"504\",\"title\":\"Army games\",\"type\":\"news1\",\"source\":\"Daily\"}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @Before
    @SuppressWarnings("unchecked")
    public void emptyTheAdPool() throws Exception {
        // the pool is static: ads of another test's network must not be left in it
        Field pool = AdStreamManager.class.getDeclaredField("adList");
        pool.setAccessible(true);
        ((List<Object>) pool.get(null)).clear();
    }

    @After
    public void stop() {
        runner.stop();
    }

    private RecyclerView feed(int union, String streamId, String adShowType) throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"))
                .config("ad_stream_union", union, "is_show_ad_stream", "1", "ad_stream_list", new JSONArray().put(streamId))
                .write("mil/news/list", String.format(NEWS, adShowType));
        SpUtils.putBoolean("first_launch", true);
        runner = new AppRunner(data.dir);
        MainActivity main = (MainActivity) runner.launch();
        ViewPager pages = main.findViewById(R.id.viewPager);
        NewsPagerAdapter adapter = (NewsPagerAdapter) pages.getAdapter();
        Fragment first = adapter.getItem(0);
        return first.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void anOwnAdIsShownBetweenTheNewsAndItsClickIsReported() throws Exception {
        RecyclerView list = feed(3, "place-1", "0");

        View row = list.getChildAt(2);
        assertEquals("Boots and packs for the field", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("media-local", new JSONObject(runner.server.last("/api/v2/rtb").body).getJSONObject("media").getString("id"));
        assertTrue(runner.server.last("/ad/item_action").query.contains("action=display"));
        assertNotNull(runner.server.last("/ad/track/show"));
        row.performClick();
        Activity page = runner.follow();

        assertTrue(page instanceof WebViewActivity);
        assertEquals("http://127.0.0.1:18080/ad/landing.html", page.getIntent().getStringExtra("weburl"));
        assertTrue(runner.server.last("/ad/item_action").query.contains("action=click"));
        assertNotNull(runner.server.last("/ad/track/click"));
    }

    @Test
    public void anOwnAdWithoutTrackingUrlsIsShownAndOpens() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"))
                .config("ad_stream_union", 3, "is_show_ad_stream", "1", "ad_stream_list", new JSONArray().put("place-1"))
                .write("mil/news/list", String.format(NEWS, "0"))
                .write("api/v2/rtb", "{\"code\":100,\"message\":\"ok\",\"items\":[{\"info\":{\"id\":7,\"remark\":\"Field kit sale\","
                        + "\"address\":\"Boots and packs for the field\",\"photo\":\"http://127.0.0.1:18080/ad/landing.html\","
                        + "\"images\":[\"http://127.0.0.1:18080/static/ad/kit.png\"],\"labels\":[],\"notes\":[]}}]}");
        SpUtils.putBoolean("first_launch", true);
        runner = new AppRunner(data.dir);
        MainActivity main = (MainActivity) runner.launch();
        NewsPagerAdapter adapter = (NewsPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        RecyclerView list = adapter.getItem(0).getView().findViewById(R.id.recyclerView);

        View row = list.getChildAt(2);
        assertEquals("Boots and packs for the field", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();

        assertTrue(runner.follow() instanceof WebViewActivity);
        assertTrue(runner.server.last("/ad/item_action").query.contains("action=click"));
    }

    @Test
    public void withAThirdPartyNetworkTheFeedShowsWithoutAds() throws Exception {
        // union 1 is Pangle, whose stand-in never fills
        RecyclerView list = feed(1, "tt-1", "0");

        assertEquals(4, list.getAdapter().getItemCount());
        String text = AppRunner.text((Activity) list.getContext());
        assertTrue(text.contains("Navy drill") && text.contains("Army games"));
        assertFalse(text.contains("广告"));
        assertTrue(runner.server.last("/ad/item_action") == null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNetworkThisVersionDoesNotKnowTakesNoAdAndReturns() throws Exception {
        runner = new AppRunner();
        SpUtils.putInt(Constants.adStreamUnion, 3);
        AdStreamManager.saveStreamList(Collections.singletonList("place-1"));
        Field pool = AdStreamManager.class.getDeclaredField("adList");
        pool.setAccessible(true);
        List<Object> ads = (List<Object>) pool.get(null);
        for (int i = 0; i < 10 && ads.size() < 3; i++) {
            AdStreamManager.loadNextStream();
            runner.follow();
        }
        assertTrue(ads.size() >= 3);
        // a later config names a network this version has no branch for
        SpUtils.putInt(Constants.adStreamUnion, 2);

        Thread poll = new Thread(AdStreamManager::pollAds);
        poll.setDaemon(true);
        poll.start();
        poll.join(5000);
        assertFalse(poll.isAlive());
    }

    @Test
    public void aRowOfThreeOwnAdsShowsEachAd() throws Exception {
        RecyclerView list = feed(3, "place-1", "3");

        View row = list.getChildAt(2);
        assertEquals("广告", ((TextView) row.findViewById(R.id.tv_type_text)).getText().toString());
        assertEquals("Field \nkit sal", ((TextView) row.findViewById(R.id.tv_title_three)).getText().toString());
        row.findViewById(R.id.rl_three).performClick();

        assertTrue(runner.follow() instanceof WebViewActivity);
        assertTrue(runner.server.last("/ad/item_action").query.contains("action=click"));
    }
}
