package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.entity.GalleryEntity;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoExplorerActivityTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
    }

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void showsTheGalleryAndKeepsItAsFavourite() {
        GalleryEntity gallery = new GalleryEntity();
        gallery.setNewsId("g1");
        gallery.setTitle("Parade");
        gallery.setLinkUrl("http://127.0.0.1:18080/gallery/g1");
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), PhotoExplorerActivity.class)
                .putExtra("Gallery", gallery));

        assertTrue(runner.server.last("/old/server").body.contains("processID=getPicInfo"));
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("Tanks on parade", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.iv_favorite).performClick();
        runner.follow();
        assertTrue(runner.server.last("/old/server").body.contains("processID=addFavorite"));
        List<FavoriteEntity> saved = DatabaseUtil.getInstance().query(FavoriteEntity.class, "newsId", "=", "g1");
        assertEquals(1, saved.size());
        // a gallery favourite is type 3, with the first picture as its cover
        assertEquals(3, saved.get(0).getType());
        assertEquals("http://127.0.0.1:18080/img/tank1.png", saved.get(0).getPicUrl());
    }
}
