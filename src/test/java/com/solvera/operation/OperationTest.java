/*
 * Robolectric tests of the operation dashboard tab in MainActivity and the detail screens it
 * opens, seeded with canned backend answers like the monitor tests. main() logs in with a single
 * project tree (base_id 5, organize_type 3), so most tests expect requests to carry base_id "5".
 * The company and department tests set up their own trees instead. Tests walk from a dashboard
 * block to its info screen and on to a detail list. Along the way they check figures, request
 * parameters, intent extras, the error layout with its reload, and how a chosen period carries
 * into details. tap, open and classOf are the shared helpers for clicking by text and starting
 * activities from intents.
 */
package com.solvera.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solvera.App;
import com.solvera.R;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.ui.MainActivity;
import com.solvera.ui.home.operation.info.UserInfoActivity;
import com.solvera.view.textView.SuperTextView;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import backend.Backend;

/** The operation dashboard tab and its detail screens. */
@RunWith(RobolectricTestRunner.class)
public class OperationTest {

    /**
     * Empty objects for the four company and department figure blocks, to be appended after a base
     * block so that the answer holds every block key. The leading comma splices it into an object
     * literal. For example, "{\"ogzBaseMes\": {}" + BLOCKS + "}" gives one object with five keys.
     */
    private static final String BLOCKS = ", \"comInsDutyMes\": {}, \"comQualityMes\": {}, \"comRollcollMes\": {}, \"comPermanentMes\": {}";

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * Project-level setup shared by most tests: logs in, stores one project tree with base_id 5,
     * builds MainActivity and steps one frame.
     */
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
                + " \"proInsDutyMes\": {\"insDutySize\": 4, \"continueInsDutySize\": 3, \"notContinueInsDutySize\": 1},"
                + " \"proQualityMes\": {}, \"proRollcollMes\": {}, \"proPermanentMes\": {}}}");
        MainActivity main = main();
        // The dashboard request is awaited first, because its answer reaches the views only later.
        TestSupport.waitFor(() -> !backend.requests("selProOperateMes").isEmpty());
        TextView users = main.findViewById(R.id.tv_user_count);
        // userSize 12 is shown inside the app's label text, so the whole formatted string is
        // compared.
        TestSupport.waitFor(() -> users.getText().toString().equals("人员数量：12人"));
        assertEquals("在线人数：3人", ((TextView) main.findViewById(R.id.tv_online_user)).getText().toString());
        assertEquals("巡检任务数量：4条", ((TextView) main.findViewById(R.id.tv_task_insDutySize)).getText().toString());
        assertEquals("5", backend.requests("selProOperateMes").get(0).get("base_id"));
        // The task pie chart's first data set is expected to hold continueInsDutySize, then
        // notContinueInsDutySize, as 3 and 1.
        PieDataSet done = ((PieChart) main.findViewById(R.id.chart_task)).getData().getDataSetByIndex(0);
        assertEquals(3f, done.getEntryForIndex(0).getValue(), 0f);
        assertEquals(1f, done.getEntryForIndex(1).getValue(), 0f);
    }

    /**
     * The blocks and asks arrays are parallel, and block i must show figure 21 + i. For example, i
     * = 2 is the quality block, showing 23 from alreadyRecordUserSize. The permanent block is
     * checked through ogzFixedPostDetailsRecordSizeMes, while its figure 25 comes from
     * ogzFixedPostDetailsBaseMes.
     */
    @Test
    public void eachFigureBlockOpensItsDetailScreenWhichShowsTheProjectsFigures() {
        Backend backend = TestSupport.backend("{\"proDetailsBaseMes\": {\"proDetailsBaseMes\": {\"userSize\": 21}},"
                + " \"proInsDetailsBaseMes\": {\"insBaseMes\": {\"insDutySize\": 22}},"
                + " \"proQualityDetailsBaseMes\": {\"qltBaseMes\": {\"alreadyRecordUserSize\": 23}},"
                + " \"proRollCallDetailsBaseMes\": {\"rcBaseMes\": {\"rollcallUserSize\": 24}},"
                + " \"ogzFixedPostDetailsRecordSizeMes\": {}, \"ogzFixedPostDetailsBaseMes\": {\"fpBaseMes\": {\"mustPerRecordSize\": 25}}}");
        MainActivity main = main();
        int[] blocks = {R.id.layout_project, R.id.layout_task, R.id.layout_quality, R.id.layout_rollcoll, R.id.layout_permanent};
        String[] asks = {"proDetailsBaseMes", "proInsDetailsBaseMes", "proQualityDetailsBaseMes", "proRollCallDetailsBaseMes",
                "ogzFixedPostDetailsRecordSizeMes"};
        for (int i = 0; i < blocks.length; i++) {
            TestSupport.frame();
            main.findViewById(blocks[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            Activity info = open(next);
            // Copies into effectively final locals, because the lambda below may not capture the
            // changing loop index.
            String ask = asks[i], figure = String.valueOf(21 + i);
            TestSupport.waitFor(() -> Screens.shows(info.getWindow().getDecorView(), figure));
            // The request name doubles as the failure message, so a failure shows which block sent
            // the wrong base_id.
            assertEquals(ask, "5", backend.requests(ask).get(0).get("base_id"));
        }
    }

    /**
     * No tree is stored here, so the dashboard asks for company figures. The project block starts
     * nothing, and the organisation picker switches the dashboard to the Cleaning department
     * (base_id 8).
     */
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
        // The picker fills from selProjectTree asynchronously, and the test waits for four rows
        // and taps the last, position 3.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestSupport.frame();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to main as if the picker had finished.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(ogz).getResultIntent());
        TextView users = main.findViewById(R.id.tv_user_count);
        TestSupport.waitFor(() -> users.getText().toString().equals("人员数量：6人"));
        assertEquals("8", backend.requests("selOgzOperateMes").get(0).get("base_id"));
        // After switching to a department, the dashboard hides tv_address_count.
        assertEquals(View.GONE, main.findViewById(R.id.tv_address_count).getVisibility());
    }

    /**
     * Each paths entry is a dashboard block and then a figure on its info screen, and shown[i] is
     * the text the resulting detail list must display. After the loop, details holds the last
     * screen, the permanent-post records. Its row 0 must start a day view carrying the entry's
     * date and position_id.
     */
    @Test
    public void aFigureOfEachDetailScreenOpensItsDetailsWithWhatTheServerSends() {
        Backend backend = TestSupport.backend("{\"selRcTrueMessage\": {\"message\": [{\"user_name\": \"Ann\", \"size1\": 3}]},"
                + " \"proOperateDetailsOffLineGws\": [{\"adate\": \"2026-12-01\", \"mes\": [{\"gw_name\": \"Gate A\", \"gw_mac\": \"A1\"}]}],"
                + " \"proOperateDetailsLowPowerCards\": [{\"adate\": \"2026-12-01\", \"mes\": [{\"card_name\": \"Card C\", \"card_pw\": \"8\"}]}],"
                + " \"proOperateDetailsLowPowerPositions\": [{\"adate\": \"2026-12-01\", \"mes\": [{\"position_id\": 127866698654, \"position_name\": \"Node B\"}]}],"
                + " \"selInsTaskSearchOld\": {\"insTask\": [{\"plan_name\": \"Night round\", \"user_name\": \"Ann\", \"continue_process\": \"0.5\"}]},"
                + " \"selRecordFalseMessage\": {\"message\": [{\"position_name\": \"Lobby\", \"size1\": 1}]},"
                + " \"proOperateDetailsRollcallFailedUsersMes\": [{\"adate\": \"2026-12-01\", \"mes\": [{\"user_id\": 9, \"user_name\": \"Bob\", \"sf\": 2}]}],"
                + " \"selPermanentMain\": {\"pms\": [{\"date\": \"2026-12-01\", \"position_name\": \"Gatehouse\", \"failed_size\": 4, \"position_id\": 3}]}}");
        MainActivity main = main();
        int[][] paths = {{R.id.layout_project, R.id.tv_online_user}, {R.id.layout_project, R.id.tv_gateway_off_count},
                {R.id.layout_project, R.id.tv_collect_low_battery_count}, {R.id.layout_project, R.id.tv_base_station_low_battery_count}, {R.id.layout_task, R.id.tv_task_complete_size},
                {R.id.layout_quality, R.id.tv_notInsPoSize}, {R.id.layout_rollcoll, R.id.tv_rollcallFailedUserSize},
                {R.id.layout_permanent, R.id.tv_recordRate}};
        String[] shown = {"Ann", "Gate A", "Card C", "Node B", "Night round", "Lobby", "Bob", "Gatehouse"};
        Activity details = null;
        for (int i = 0; i < paths.length; i++) {
            TestSupport.frame();
            main.findViewById(paths[i][0]).performClick();
            Activity info = open(shadowOf(main).getNextStartedActivity());
            info.findViewById(paths[i][1]).performClick();
            details = open(shadowOf(info).getNextStartedActivity());
            // The lambda below needs effectively final copies, because details and i change on
            // every pass.
            Activity screen = details;
            String text = shown[i];
            TestSupport.waitFor(() -> Screens.shows(screen.getWindow().getDecorView(), text));
        }
        assertEquals("5", backend.requests("selPermanentMain").get(0).get("project_id"));
        RecyclerView rows = details.findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(details).getNextStartedActivity();
        assertEquals("2026-12-01", day.getStringExtra("date"));
        // position_id 3 travels as the int extra "address".
        assertEquals(3, day.getIntExtra("address", 0));
    }

    /**
     * After the error shows, a new backend with a good answer replaces the failing one. Tapping
     * every Button inside the loading layout must then send exactly one request to it and show the
     * result.
     */
    @Test
    public void aFailedDetailRequestShowsTheServersErrorAndReloadingAsksAgain() {
        TestSupport.backend("{\"selRcTrueMessage\": {\"rules\": [], \"error_code\": 1007}}");
        MainActivity main = main();
        main.findViewById(R.id.layout_project).performClick();
        Activity info = open(shadowOf(main).getNextStartedActivity());
        info.findViewById(R.id.tv_online_user).performClick();
        UserInfoActivity users = open(shadowOf(info).getNextStartedActivity());
        TestSupport.waitFor(() -> users.loading.getStatus() == LoadingLayout.Error);
        assertTrue(Screens.shows(users.loading, "其他错误"));

        Backend backend = TestSupport.backend("{\"selRcTrueMessage\": {\"message\": [{\"user_name\": \"Ann\", \"size1\": 3}]}}");
        // getTouchables returns clickable descendants, and only Buttons are tapped, so other
        // touchable views are left alone.
        ArrayList<View> touchables = users.loading.getTouchables();
        for (View v : touchables)
            if (v instanceof Button) v.performClick();
        TestSupport.waitFor(() -> Screens.shows(users.loading, "Ann"));
        // Requests are counted on the backend installed for the retry, so 1 means the reload asked
        // once.
        assertEquals(1, backend.requests("selRcTrueMessage").size());
    }

    /**
     * A tree with organize_type 4 makes the info screen use department requests keyed by base_id
     * 8. That screen hides two project-only figures, and its low-battery count lists cards by
     * ogz_id.
     */
    @Test
    public void aDepartmentsInfoScreenAsksForTheDepartmentHidesProjectFiguresAndListsItsLowBatteryCards() {
        Backend backend = TestSupport.backend("{\"selOgzOperateMes\": {\"ogzBaseMes\": {}" + BLOCKS + "},"
                + " \"ogzDetailsBaseMes\": {\"ogzDetailsBaseMes\": {\"userSize\": 31}}, \"ogzDetailsCardMes\": {\"ogzDetailsDeviceMes\": {\"cardLowPowerSize\": 1}},"
                + " \"ogzOperateDetailsLowPowerCards\": [{\"adate\": \"2026-12-01\", \"mes\": [{\"card_name\": \"Card D\", \"card_pw\": \"5\"}]}]}");
        TestSupport.logIn();
        UserSharePrefences.getInstash(App.getInstance()).setTreesJson("[{\"id\": 12, \"name\": \"Cleaning\", \"base_id\": 8, \"organize_type\": 4}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frame();
        main.findViewById(R.id.layout_project).performClick();
        Activity info = open(shadowOf(main).getNextStartedActivity());
        TextView lowCards = info.findViewById(R.id.tv_base_station_low_battery_count);
        // The department's low-power card count (1) is shown in the
        // tv_base_station_low_battery_count view, which the test taps next.
        TestSupport.waitFor(() -> Screens.shows(info.getWindow().getDecorView(), "31") && "1".equals(lowCards.getText().toString()));
        assertEquals("8", backend.requests("ogzDetailsBaseMes").get(0).get("base_id"));
        assertEquals(View.GONE, info.findViewById(R.id.tv_address_count).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_collect_low_battery_count).getVisibility());

        lowCards.performClick();
        Activity cards = open(shadowOf(info).getNextStartedActivity());
        TestSupport.waitFor(() -> Screens.shows(cards.getWindow().getDecorView(), "Card D"));
        // ogz_id is the tree's base_id 8 sent as a string, not its id 12.
        assertEquals("8", backend.requests("ogzOperateDetailsLowPowerCards").get(0).get("ogz_id"));
    }

    /**
     * Picking a period from the date popup sends a second basic-figures request with size "7". The
     * same size travels as an int extra to the user details, where picking yesterday from a day
     * dialog sends a second list request for that date.
     */
    @Test
    public void thePeriodOfTheBasicFiguresCarriesToTheirDetailsWhereADayIsPicked() {
        Backend backend = TestSupport.backend("{\"proDetailsBaseMes\": {},"
                + " \"selRcTrueMessage\": {\"message\": []}}");
        MainActivity main = main();
        main.findViewById(R.id.layout_project).performClick();
        Activity info = open(shadowOf(main).getNextStartedActivity());
        SuperTextView period = info.findViewById(R.id.tv_date);
        period.getRightTV().performClick();
        TestSupport.frame();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "近7天");
        TestSupport.waitFor(() -> "近7天".equals(period.getRightString()));
        // Index 1 is the request after the pick, because index 0 was sent when the screen opened.
        assertEquals("7", backend.requests("proDetailsBaseMes").get(1).get("size"));

        info.findViewById(R.id.tv_online_user).performClick();
        Intent details = shadowOf(info).getNextStartedActivity();
        assertEquals(7, details.getIntExtra("size", 0));
        Activity users = open(details);
        RecyclerView list = users.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // Yesterday is now minus 86400000 ms, formatted with Locale.US so the digits match the
        // dialog text. For example, at 00:30 on the 2nd it gives the 1st.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        TestSupport.frame();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), yesterday);
        TestSupport.waitFor(() -> backend.requests("selRcTrueMessage").size() == 2);
        assertEquals(yesterday, backend.requests("selRcTrueMessage").get(1).get("date"));
    }

    /**
     * Walks the view tree depth-first and clicks each TextView whose text equals the given string
     * exactly. A match stops only its own branch, so every match is clicked, and no match clicks
     * nothing without failing.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                tap(((ViewGroup) root).getChildAt(i), text);
    }

    /**
     * Sets up the activity named by the intent with that intent, then steps one frame so it is
     * shown before the caller continues. The caller's T must match the named class.
     */
    private static <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        T a = (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        TestSupport.frame();
        return a;
    }

    /**
     * Resolves the explicit component of the intent to its class. An implicit intent has no
     * component and fails here, and an unknown class name becomes an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
