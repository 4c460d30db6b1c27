package com.solvera.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

    private static final String BLOCKS = ", \"comInsDutyMes\": {}, \"comQualityMes\": {}, \"comRollcollMes\": {}, \"comPermanentMes\": {}";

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

    @Test
    public void aCompanyOpensNoDetailsAndTheFilterSwitchesToADepartment() {
        Backend backend = TestSupport.backend("{\"selComOperateMes\": {\"comBaseMes\": {\"proSize\": 2}" + BLOCKS + "},"
                + " \"selProjectTree\": [{\"id\": 10, \"name\": \"Co\", \"base_id\": 2, \"organize_type\": 2, \"children\":"
                + " [{\"id\": 11, \"name\": \"Park\", \"base_id\": 5, \"organize_type\": 3, \"children\":"
                + " [{\"id\": 12, \"name\": \"Cleaning\", \"base_id\": 8, \"organize_type\": 4}]}]}],"
                + " \"selOgzOperateMes\": {\"ogzBaseMes\": {\"userSize\": 6}" + BLOCKS + "}}");
        TestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frame();
        TextView projects = main.findViewById(R.id.tv_online_project);
        TestSupport.waitFor(() -> projects.getText().toString().equals("上线项目：2个"));
        main.findViewById(R.id.layout_project).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.frame();
        main.findViewById(R.id.tv_ogz).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        Activity ogz = Robolectric.buildActivity(classOf(pick), pick).setup().get();
        RecyclerView list = ogz.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestSupport.frame();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(ogz).getResultIntent());
        TextView users = main.findViewById(R.id.tv_user_count);
        TestSupport.waitFor(() -> users.getText().toString().equals("人员数量：6人"));
        assertEquals("8", backend.requests("selOgzOperateMes").get(0).get("base_id"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_address_count).getVisibility());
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
