/*
 * Exercises the environment-monitoring and positioning screens under Robolectric against a
 * scripted backend whose JSON answers are keyed by endpoint name. Map screens are inspected
 * through the overlays of their MapView map: Markers for people, vehicles, cards and alarms,
 * CircleOptions for fences and Polylines for tracks, filtered by type with on(). Screens opened
 * through openTimed are kept in timed so the @After method can pause, stop and destroy them and
 * then idle before the next test. Each test opens a screen, waits for its data with
 * TestSupport.waitFor, follows taps to the next screens and checks both what is shown and what the
 * backend was sent.
 */
package com.solvera.gps;

import static com.solvera.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.ui.workbench.environment.alarm.AlarmLogActivity;
import com.solvera.ui.workbench.environment.monitor.SmartDeviceAlarmActivity;
import com.solvera.ui.workbench.gps.GPSAlarmListActivity;
import com.solvera.ui.workbench.gps.bracelet.BraceletManegerActivity;
import com.solvera.ui.workbench.gps.bracelet.BraceletMapActivity;
import com.solvera.ui.workbench.gps.car.CarMapActivity;
import com.solvera.ui.workbench.gps.card.AcquisitionCardMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The workbench groups "环境监控管理" and "定位监控": devices and alarms, bracelets, vehicles and cards on the map, tracks. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {
    /**
     * One fence with enc_type 0, its centre given as longitude,latitude and radius 100; the map
     * screens draw it as one CircleOptions overlay.
     */
    static final String FENCE = "\"selGpsEnclosure\": [{\"enc_type\": 0, \"central_point\": \"120.2,30.1\", \"radius\": 100}]";
    /**
     * One person at latitude 30.1, longitude 120.2, one alarm whose content is longitude,latitude
     * 120.5,30.5 and one SOS record; they become the person marker, the alarm marker and the SOS
     * list entry.
     */
    static final String PEOPLE = "{\"zc\": 1, \"gps\": {\"data\": [{\"mid\": \"M1\", \"name_ogz\": \"Ann(Ops)\", \"lat\": 30.1,"
            + " \"lon\": 120.2, \"str\": \"Gate\", \"gps_phone\": \"\"}]}, \"alarms\": [{\"ev\": \"越界\", \"user_name\": \"Ann\", \"content\": \"120.5,30.5\"}],"
            + " \"sos_mes\": [{\"user_name\": \"Ann\", \"str\": \"Dock SOS\"}], \"userList\": []}";
    /**
     * Two track points, which the trajectory screens draw as one Polyline of two points; Dock is
     * the second point's place shown in the track list.
     */
    static final String TRACK = "\"posNum\": 2, \"cityNum\": 1, \"pos\": [{\"detail\": ["
            + "{\"lat\": 30.1, \"lon\": 120.2, \"str\": \"Gate\", \"ct\": \"2026-12-11 08:00:00\"},"
            + "{\"lat\": 30.2, \"lon\": 120.3, \"str\": \"Dock\", \"ct\": \"2026-12-11 09:00:00\"}]}]";
    /**
     * Two vehicles: Truck 1 has uid U1 and the place Depot, Truck 2 has neither; userList gives
     * Truck 2 the state that puts it in the abnormal list.
     */
    static final String CARS = "\"selCarGpsRealTimeLocation\": {\"zc\": 1, \"yc\": 1, \"gps\": {\"data\": ["
            + "{\"mid\": \"C1\", \"uid\": \"U1\", \"name_ogz\": \"Truck 1\", \"lat\": 31.0, \"lon\": 121.0, \"str\": \"Depot\"},"
            + "{\"mid\": \"C2\", \"name_ogz\": \"Truck 2\", \"lat\": 31.1, \"lon\": 121.1}]}, \"alarms\": [], \"sos_mes\": [],"
            + " \"userList\": [{\"user\": \"Truck 1\", \"state\": \"正常\"}, {\"user\": \"Truck 2\", \"state\": \"异常\"}]}";

    /**
     * Controllers of screens opened through openTimed or added by a test; each is torn down after
     * the test.
     */
    private final List<ActivityController<?>> timed = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    /** The test leaves the screens that ask again on a timer, so the timer stops (else it touches their views in later tests). */
    @After
    public void leaveTheTimedScreens() {
        // Each controller goes through pause, stop and destroy in that order.
        for (ActivityController<?> screen : timed)
            screen.pause().stop().destroy();
        TestSupport.idle(); // and no answer of this test is left to reach its screens during the next one
    }

    private <T extends Activity> T openTimed(Class<T> type) {
        // setup runs create, start and resume; the frame afterwards lets the first requests and
        // layout run.
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        timed.add(screen);
        TestSupport.frame();
        return screen.get();
    }

    static List<Object> map(Activity a) {
        // Overlays of the map inside R.id.mapView; tests index them with get(0) and get(1).
        return ((MapView) a.findViewById(R.id.mapView)).getMap().getOverlays();
    }

    static <T> List<T> on(Activity a, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Keeps only overlays of the given type, cast to it; an empty list when none match, so a
        // waitFor on its size keeps polling.
        for (Object o : map(a)) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    @Test
    public void devicesOfAnAreaShowTheirHistoryAndAnAlarmShowsItsLog() throws Exception {
        Backend backend = TestSupport.backend("{\"selNodeSquare\": [{\"location_name\": \"B1\", \"all_size\": 2, \"alarm_size\": 1,"
                + " \"nodeMessages\": [{\"node_name\": \"Smoke 1\", \"lora_type\": \"烟感\", \"dev_eui\": \"E1\"}]}],"
                + " \"selNodeData\": {\"onlineTime\": \"3天\", \"message\": [{\"create_time\": \"2026-12-10 10:00\"}]},"
                + " \"selAlarmMessage\": {\"messages\": [{\"node_name\": \"Smoke 2\", \"lam_id\": 9, \"push_user\": \"\"}]},"
                + " \"selAlarmDetails\": {\"alarm_message\": \"smoke!\", \"push_user\": \"Tester\", \"appends\": [{\"content\": \"checked\"}]}}");
        TestSupport.logIn();
        // The area row is found by its alarm count, 1 from alarm_size; its device list then leads
        // to one device's history.
        Activity devices = tapRow(openTimed(SmartDeviceAlarmActivity.class), "告警设备：1台");
        Activity history = tapRow(devices, "Smoke 1");
        shown(history, "上报时间：2026-12-10 10:00");
        // The device's dev_eui is sent as devEUI, and below the alarm's lam_id as lamId.
        assertEquals("E1", backend.requests("selNodeData").get(0).get("devEUI"));

        Activity alarm = tapRow(open(AlarmLogActivity.class), "Smoke 2");
        shown(alarm, "checked");
        assertEquals("9", backend.requests("selAlarmDetails").get(0).get("lamId"));
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.btn_confirm).getVisibility()); // the pushed user may append
    }

    @Test
    public void anAlarmNamedWithAPercentSignIsListedAndItsNoonAppendShowsItsTime() throws Exception {
        // The append time is built in the system zone with a numeric offset, so the screen shows
        // the same wall time, 12:30:00.
        String noon = ZonedDateTime.of(2026, 12, 10, 12, 30, 0, 0, ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        TestSupport.backend("{\"selAlarmMessage\": {\"messages\": [{\"node_name\": \"Smoke 50%\", \"lam_id\": 9, \"push_user\": \"\"}]},"
                + " \"selAlarmDetails\": {\"push_user\": \"\", \"appends\": [{\"content\": \"checked\", \"create_time\": \"" + noon + "\"}]}}");
        TestSupport.logIn();
        // Rows are numbered, so the row text is 1. followed by the node name, percent sign
        // included.
        Activity alarm = tapRow(open(AlarmLogActivity.class), "1. Smoke 50%");
        shown(alarm, "checked");
        assertEquals("2026-12-10 12:30:00", ((TextView) alarm.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aBraceletIsBoundToAnotherUser() throws Exception {
        Backend backend = TestSupport.backend("{\"selGpsBraceletMes\": {\"mes\": [{\"bracelet_id\": 5, \"gps_number\": \"IMEI5\","
                + " \"ogz_id\": 11, \"ogz_name\": \"Ops\", \"user_id\": 3, \"user_name\": \"Ann\"}]},"
                + " \"selGpsBraceletCanBindUsers\": [{\"user_id\": 8, \"user_name\": \"Bob\"}], \"setGpsBracelet\": {}}");
        TestSupport.logIn(186);
        Activity form = tapRow(open(BraceletManegerActivity.class), "IMEI5");
        row(form, "绑定人").performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The user picker is started with the bracelet's ogz_id 11 as department_id.
        assertEquals(11, pick.getIntExtra("department_id", 0));
        Activity users = open(pick);
        pick(users, "Bob");
        // The picker's result is handed back by hand, since Robolectric does not return results
        // between activities itself.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        tap(form, R.id.btn_confirm);
        // Saving finishes the form; the request carries the new user id 8, updata 1 and the IMEI.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("8", backend.requests("setGpsBracelet").get(0).get("user_id"));
        assertEquals("1", backend.requests("setGpsBracelet").get(0).get("updata"));
        assertEquals("IMEI5", backend.requests("setGpsBracelet").get(0).get("imei"));
    }

    @Test
    public void theBraceletMapShowsFencesAndPeopleAndAPersonsTrack() throws Exception {
        TestSupport.backend("{" + FENCE + ", \"selBraceletGpsRealTimeLocation\": " + PEOPLE + ","
                + " \"selBraceletGpsTrajectory\": {\"data\": {\"data\": {" + TRACK + "}}}}");
        TestSupport.logIn();
        Activity map = openTimed(BraceletMapActivity.class);
        // Waits for both the person marker and the fence circle, which come from separate
        // requests.
        TestSupport.waitFor(() -> on(map, Marker.class).size() == 1 && on(map, CircleOptions.class).size() == 1);
        Marker person = on(map, Marker.class).get(0);
        assertEquals(new LatLng(30.1, 120.2), person.getPosition());
        // The info window puts the person's place Gate on the screen, alongside the track button.
        person.showInfoWindow();
        shown(map, "位置：Gate");
        map.findViewById(R.id.tvTrack).performClick();
        Activity track = next(map);
        shown(track, "Dock");
        tap(track, R.id.tv_menu);
        Activity trajectory = next(track);
        // The trajectory draws the two TRACK points as one line and the fence as one circle.
        TestSupport.waitFor(() -> !on(trajectory, Polyline.class).isEmpty());
        assertEquals(2, on(trajectory, Polyline.class).get(0).getPoints().size());
        assertEquals(1, on(trajectory, CircleOptions.class).size());
    }

    @Test
    public void theBraceletMapAsksForPositionsAgainWhenItIsResumed() throws Exception {
        Backend backend = TestSupport.backend("{" + FENCE + ", \"selBraceletGpsRealTimeLocation\": " + PEOPLE + "}");
        TestSupport.logIn();
        ActivityController<BraceletMapActivity> map = Robolectric.buildActivity(BraceletMapActivity.class).setup();
        timed.add(map);
        TestSupport.waitFor(() -> on(map.get(), Marker.class).size() == 1);
        // Requests are counted only after the first markers, so a count above it shows the resume
        // asked again.
        int asked = backend.requests("selBraceletGpsRealTimeLocation").size();
        map.pause().resume();
        TestSupport.waitFor(() -> backend.requests("selBraceletGpsRealTimeLocation").size() > asked);
    }

    @Test
    public void vehiclesAndCardsAreMarkedOnTheMap() throws Exception {
        // The card's lat and lon arrive as strings and still give a marker at 32.5, 119.5.
        TestSupport.backend("{" + FENCE + ", \"selCarGpsRealTimeLocation\": {\"gps\": {\"data\": [{\"mid\": \"C1\","
                + " \"name_ogz\": \"Truck 1\", \"lat\": 31.0, \"lon\": 121.0}]}, \"alarms\": [], \"sos_mes\": []},"
                + " \"selCardGpsRealTimeLocation\": [{\"mac\": \"AA:01\", \"lat\": \"32.5\", \"lon\": \"119.5\"}]}");
        TestSupport.logIn();
        Activity cars = openTimed(CarMapActivity.class);
        TestSupport.waitFor(() -> on(cars, Marker.class).size() == 1 && on(cars, CircleOptions.class).size() == 1);
        assertEquals(new LatLng(31.0, 121.0), on(cars, Marker.class).get(0).getPosition());

        Activity cards = openTimed(AcquisitionCardMapActivity.class);
        TestSupport.waitFor(() -> on(cards, Marker.class).size() == 1);
        assertEquals(new LatLng(32.5, 119.5), on(cards, Marker.class).get(0).getPosition());
    }

    @Test
    public void positioningAlarmsAndTheMapsAlarmAndSosRecords() throws Exception {
        TestSupport.backend("{" + FENCE + ", \"selBraceletGpsRealTimeLocation\": " + PEOPLE + ","
                + " \"selGpsAlarmMes\": {\"mes\": [{\"user_name\": \"Cid\", \"ev\": \"低电\", \"content\": \"battery 5%\"}]}}");
        TestSupport.logIn();
        // The alarm list row for Cid leads to its details.
        Activity info = tapRow(open(GPSAlarmListActivity.class), "Cid");
        shown(info, "battery 5%");

        Activity map = openTimed(BraceletMapActivity.class);
        TestSupport.waitFor(() -> !on(map, Marker.class).isEmpty());
        // The map's alarm button opens the alarm records; picking 位置查看 there returns a result that
        // is passed back to the map.
        tap(map, R.id.ivAlarm);
        Intent alarms = shadowOf(map).getNextStartedActivity();
        Activity records = open(alarms);
        shown(records, "位置查看").performClick(); // an out-of-bounds alarm is put on the map
        shadowOf(map).receiveResult(alarms, Activity.RESULT_OK, shadowOf(records).getResultIntent());
        // Content 120.5,30.5 is read as longitude then latitude, giving a second marker at 30.5,
        // 120.5 after the person's.
        assertEquals(new LatLng(30.5, 120.5), on(map, Marker.class).get(1).getPosition());
        // The SOS button opens the list of sos_mes records.
        tap(map, R.id.tviconSos);
        shown(next(map), "Dock SOS");
    }

    @Test
    public void aNewBraceletNeedsItsImeiAndDepartmentAndAFailedListShowsTheError() throws Exception {
        Backend backend = TestSupport.backend("{}");
        TestSupport.logIn(185);
        Activity list = open(BraceletManegerActivity.class);
        // An empty backend answer leaves the list showing the network error.
        shown(list, "连接失败，请检查网络");
        tap(list, R.id.img_menu);
        Activity form = next(list);
        // Confirming without an IMEI and choosing a user before a department are both refused with
        // toasts; no picker starts and no save is sent.
        tap(form, R.id.btn_confirm);
        assertEquals("请输入手环IMEI", ShadowToast.getTextOfLatestToast());
        row(form, "绑定人").performClick();
        assertEquals("请先选择所属部门", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(backend.requests("setGpsBracelet").isEmpty());
    }

    @Test
    public void aVehicleOrAllArePickedOnTheMapAndVehiclesAreListedByState() throws Exception {
        TestSupport.backend("{" + FENCE + ", " + CARS + "}");
        TestSupport.logIn();
        Activity map = openTimed(CarMapActivity.class);
        // Both vehicles must be marked before one is picked.
        TestSupport.waitFor(() -> on(map, Marker.class).size() == 2);
        tap(map, R.id.supertv);
        Intent pick = shadowOf(map).getNextStartedActivity();
        Activity vehicles = open(pick);
        shown(vehicles, "选择车辆");
        pick(vehicles, "Truck 2");
        // Picking Truck 2 hides Truck 1's marker, leaves Truck 2's visible and puts its name as
        // the row's right text.
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, shadowOf(vehicles).getResultIntent());
        assertFalse(on(map, Marker.class).get(0).isVisible());
        assertTrue(on(map, Marker.class).get(1).isVisible());
        assertEquals("Truck 2", row(map, "选择车辆").getRightString());
        tap(map, R.id.supertv);
        Intent all = shadowOf(map).getNextStartedActivity();
        Activity again = open(all);
        tap(again, R.id.tv_menu); // "选择全部"
        // The all result makes Truck 1's marker visible again.
        shadowOf(map).receiveResult(all, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertTrue(on(map, Marker.class).get(0).isVisible());

        tap(map, R.id.tvAbnormal);
        Activity abnormal = next(map);
        // Truck 2 is listed and Truck 1, whose state is 正常, is not.
        shown(abnormal, "Truck 2");
        assertNull(find(abnormal.getWindow().getDecorView(), "Truck 1"));
    }

    @Test
    public void aVehiclesTrackIsListedAndDrawn() throws Exception {
        Backend backend = TestSupport.backend("{" + FENCE + ", " + CARS + ", \"setCarGpsTrajectory4App\": {" + TRACK + "},"
                + " \"setCarGpsTrajectory\": {\"data\": {\"data\": {" + TRACK + "}}}}");
        TestSupport.logIn();
        Activity map = openTimed(CarMapActivity.class);
        TestSupport.waitFor(() -> on(map, Marker.class).size() == 2);
        // Truck 1's info window shows Depot and the track button; the track list is asked by its
        // uid and the drawing by its mid.
        on(map, Marker.class).get(0).showInfoWindow();
        shown(map, "位置：Depot");
        map.findViewById(R.id.tvTrack).performClick();
        Activity track = next(map);
        shown(track, "Dock");
        assertEquals("U1", backend.requests("setCarGpsTrajectory4App").get(0).get("uid"));
        tap(track, R.id.tv_menu);
        Activity trajectory = next(track);
        TestSupport.waitFor(() -> !on(trajectory, Polyline.class).isEmpty());
        assertEquals(2, on(trajectory, Polyline.class).get(0).getPoints().size());
        assertEquals("C1", backend.requests("setCarGpsTrajectory").get(0).get("mid"));
    }

    private static void longPressRow(Activity list, String part) {
        // Climbs from the matching text to the row view directly under the RecyclerView, runs a
        // frame, then long-clicks that row.
        View v = shown(list, part);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        TestSupport.frame();
        v.performLongClick();
    }

    @Test
    public void aBraceletIsDeletedAfterAskingOnlyWithTheDeletePermission() throws Exception {
        Backend backend = TestSupport.backend("{\"selGpsBraceletMes\": {\"mes\": [{\"bracelet_id\": 5, \"gps_number\": \"IMEI5\"}]},"
                + " \"delGpsBraceletMes\": {}}");
        TestSupport.logIn(186);
        longPressRow(open(BraceletManegerActivity.class), "IMEI5");
        // After the first login the long press opens no dialog; after the second it asks for
        // confirmation.
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.logIn(187);
        Activity list = open(BraceletManegerActivity.class);
        longPressRow(list, "IMEI5");
        // Confirming the delete reloads the list, so the load count rises; the request sends
        // bracelet_id 5.
        int loads = backend.requests("selGpsBraceletMes").size();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> backend.requests("selGpsBraceletMes").size() > loads);
        assertEquals("5", backend.requests("delGpsBraceletMes").get(0).get("bracelet_id"));
    }
}
