package com.solvera.operation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.TestSupport;
import com.solvera.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The operation dashboard tab and its detail screens. */
@RunWith(RobolectricTestRunner.class)
public class OperationTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    private static MainActivity main() {
        TestSupport.logIn();
        UserSharePrefences.getInstash(App.getInstance()).setTreesJson("[{\"id\": 11, \"name\": \"Park\", \"base_id\": 5, \"organize_type\": 3}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frame();
        return main;
    }

    @Test
    public void theDashboardShowsTheProjectFiguresFromTheServer() {
        Backend backend = TestSupport.backend("{\"selProOperateMes\": {\"proBaseMes\": {\"userSize\": 12, \"onlineUserSize\": 3},"
                + " \"proInsDutyMes\": {\"insDutySize\": 4}, \"proQualityMes\": {}, \"proRollcollMes\": {}, \"proPermanentMes\": {}}}");
        MainActivity main = main();
        TestSupport.waitFor(() -> !backend.requests("selProOperateMes").isEmpty());
        TextView users = main.findViewById(R.id.tv_user_count);
        TestSupport.waitFor(() -> users.getText().toString().equals("人员数量：12人"));
        assertEquals("在线人数：3人", ((TextView) main.findViewById(R.id.tv_online_user)).getText().toString());
        assertEquals("巡检任务数量：4条", ((TextView) main.findViewById(R.id.tv_task_insDutySize)).getText().toString());
        assertEquals("5", backend.requests("selProOperateMes").get(0).get("base_id"));
    }

    @Test
    public void eachFigureBlockOpensItsDetailScreenWhichAsksForTheProject() {
        Backend backend = TestSupport.backend("{}");
        MainActivity main = main();
        int[] blocks = {R.id.layout_project, R.id.layout_task, R.id.layout_quality, R.id.layout_rollcoll, R.id.layout_permanent};
        String[] asks = {"proDetailsBaseMes", "proInsDetailsBaseMes", "proQualityDetailsBaseMes", "proRollCallDetailsBaseMes",
                "ogzFixedPostDetailsRecordSizeMes"};
        for (int i = 0; i < blocks.length; i++) {
            TestSupport.frame();
            main.findViewById(blocks[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            Robolectric.buildActivity(classOf(next), next).setup();
            String ask = asks[i];
            TestSupport.waitFor(() -> !backend.requests(ask).isEmpty());
            assertEquals(ask, "5", backend.requests(ask).get(0).get("base_id"));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
