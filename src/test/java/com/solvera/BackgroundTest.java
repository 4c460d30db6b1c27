package com.solvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solvera.bean.patrol.CardBean;
import com.solvera.db.greendao.DbUtils;
import com.solvera.service.NetIntentService;
import com.solvera.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import backend.Backend;

/** Background work: what restarts the upload service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    private static String nextStartedService(Application app) {
        TestSupport.frame();
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootAndScreenOnRestartTheUploadServiceWhileTheMainScreenRuns() {
        TestSupport.backend("{}");
        TestSupport.logIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.frame();
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NetIntentService.class.getName(), nextStartedService(app));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(NetIntentService.class.getName(), nextStartedService(app));

        main.pause().stop().destroy();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(nextStartedService(app));
    }

    private static int statusOfTheReading() {
        return DbUtils.getInstance().getDao(CardBean.class).loadAll().get(0).getStatuCode();
    }

    @Test
    public void offlineReadingsAreUploadedAndMarkedSentButKeptWhenTheUploadFails() throws InterruptedException {
        Backend backend = TestSupport.backend("{}");
        TestSupport.logIn();
        DbUtils.getInstance().insert(new CardBean("a1b2c3d4", "2026-12-10 08:00:00", 0, false));

        ServiceController<NetIntentService> service = Robolectric.buildService(NetIntentService.class).create().startCommand(0, 0);
        TestSupport.waitFor(() -> !backend.requests("addListRecordPlanTask").isEmpty());
        assertEquals(true, backend.requests("addListRecordPlanTask").get(0).get("json").contains("a1b2c3d4"));
        Thread.sleep(300);
        TestSupport.frame();
        service.destroy();
        assertEquals(0, statusOfTheReading());

        backend.load("{\"addListRecordPlanTask\": {}}");
        service = Robolectric.buildService(NetIntentService.class).create().startCommand(0, 0);
        TestSupport.waitFor(() -> statusOfTheReading() == 1);
        service.destroy();
    }
}
