package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.widget.MyCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyReadActivityTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void stop() {
        runner.stop();
    }

    private Activity open() {
        return runner.start(new Intent(RuntimeEnvironment.getApplication(), MyReadActivity.class));
    }

    @Test
    public void listsTodaysReadingAndOpensAnArticle() {
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        Activity screen = open();

        String sent = runner.server.last("/old/userRead").body;
        assertTrue(sent, sent.contains("processID=getUserRead") && sent.contains("SessionID=s1") && sent.contains("Type=1")
                && sent.contains("Date=" + new SimpleDateFormat("yyyyMMdd").format(new Date())));
        assertEquals("3 records", ((TextView) screen.findViewById(R.id.records_text)).getText().toString());
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals("Navy drill at sea", AppRunner.text(list.getAdapter().getView(0, null, list)).trim());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity article = runner.follow();
        assertTrue(article instanceof NewsContentActivity);
        assertEquals("n1", ((NewsEntity) article.getIntent().getSerializableExtra("news")).getNewsId());
    }

    @Test
    public void aVideoRecordOpensThePlayerForThatVideo() {
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        ListView list = open().findViewById(R.id.list_view);

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(runner.follow() instanceof FullscreenPlayerActivity);
        String sent = runner.server.last("/old/videoInfo").body;
        assertTrue(sent, sent.contains("newsId=v1") && sent.contains("sessionId=s1") && sent.contains("duration=60%3A00"));
    }

    @Test
    public void aDayOfTheShownMonthLoadsThatDayAndADayOfTheNextMonthTurnsThePage() {
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        Activity screen = open();
        MyCalendar calendar = screen.findViewById(R.id.calendar);

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        calendar.findViewWithTag(today).performClick();
        runner.follow();
        String sent = runner.server.last("/old/userRead").body;
        assertTrue(sent, sent.contains("Type=2") && sent.contains("Date=" + today.replace("-", "")));

        // the grid's last day always lies in the next month
        int month = calendar.getCalendarMonth();
        int requests = runner.server.requests().size();
        String later = (String) ((android.view.ViewGroup) calendar.getChildAt(5)).getChildAt(6).getTag();
        calendar.findViewWithTag(later).performClick();
        runner.follow();
        assertEquals(month % 12 + 1, calendar.getCalendarMonth());
        assertEquals(requests, runner.server.requests().size());
        assertEquals(calendar.getCalendarYear() + "-" + calendar.getCalendarMonth(),
                ((TextView) screen.findViewById(R.id.date_text)).getText().toString());
    }

    @Test
    public void marksTheDaysWithRecordsAndKeepsThemWhenTodayIsLoadedAgain() throws Exception {
        runner.stop();
        File data = Files.createTempDirectory("read").toFile();
        new File(data, "old").mkdirs();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Files.write(new File(data, "old/userRead.json").toPath(), ("{\"state\":\"success\",\"Data\":[],\"Record\":[\""
                + today + "\"]}").getBytes(StandardCharsets.UTF_8));
        runner = new AppRunner(data);
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        Activity screen = open();
        MyCalendar calendar = screen.findViewById(R.id.calendar);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        assertEquals("0 records", ((TextView) screen.findViewById(R.id.records_text)).getText().toString());
        assertTrue(calendar.findViewWithTag(day).isSelected());
        screen.findViewById(R.id.today_button).performClick();
        runner.follow();
        assertTrue(runner.server.last("/old/userRead").body.contains("Type=2"));
        assertTrue(calendar.findViewWithTag(day).isSelected());
    }

    @Test
    public void aGuestIsSentAwayAndAFailedLoadIsSaid() {
        Activity screen = open();
        assertTrue(screen.isFinishing());
        assertNull(runner.server.last("/old/userRead"));

        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        runner.stop();
        screen = open();
        assertTrue(AppRunner.text(screen).contains("Network can not be used"));
    }
}
