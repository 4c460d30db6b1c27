/*
 * Drives the gateway and work-order screens under Robolectric against a scripted Backend, one user
 * journey per test. Each test sets the answers of each endpoint as JSON, logs in, and opens
 * screens with the helpers imported from OtherJobsTest. Results pass between screens by hand
 * through receiveResult, because each activity is built on its own. The tests then check the views
 * and the parameters the backend recorded for each request. Since setUp pauses frames, each test
 * steps layout itself with frame, idle and waitFor calls, and usually waits before it asserts.
 */
package com.solvera.other;

import static com.solvera.other.OtherJobsTest.click;
import static com.solvera.other.OtherJobsTest.next;
import static com.solvera.other.OtherJobsTest.open;
import static com.solvera.other.OtherJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.bean.gateway.Gateway;
import com.solvera.bean.maintain.OrderInfo;
import com.solvera.model.PermissionModel;
import com.solvera.ui.workbench.other.gateway.AddGatewayActivity;
import com.solvera.ui.workbench.other.gateway.AddSucceedActivity;
import com.solvera.ui.workbench.other.gateway.AlarmSetupActivity;
import com.solvera.ui.workbench.other.gateway.ReNameActivity;
import com.solvera.ui.workbench.other.gateway.ScanGatewayActivity;
import com.solvera.ui.workbench.other.gateway.doorcontact.DoorContactManageActivity;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewayManageActivity;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewaySetupActivity;
import com.solvera.ui.workbench.other.maintain.EvaluateActivity;
import com.solvera.ui.workbench.other.maintain.FollowInfoActivity;
import com.solvera.ui.workbench.other.maintain.MaintainManagerActivity;
import com.solvera.ui.workbench.other.maintain.SearchActivity;
import com.solvera.ui.workbench.other.maintain.order.AddWordOrderActivity;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.ui.workbench.other.maintain.order.SelectBusinessTypeActivity;
import com.solvera.ui.workbench.other.maintain.order.SelectLocationActivity;
import com.solvera.view.textView.SuperTextView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.Backend;

/** Gateways and maintenance (work orders). */
@RunWith(RobolectricTestRunner.class)
public class GatewayMaintainTest {

    @Before
    public void setUp() {
        // Runs before every test; the helpers then advance the screens only through
        // TestSupport.frame, idle and waitFor calls.
        TestSupport.pauseFrames();
    }

    @After
    public void tearDown() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
        PermissionModel.getInstash().list2Map(null); // the model is static: leave no permissions to other tests
    }

    @Test
    public void anOrderIsAddedWithItsTypePlaceAndPicture() throws Exception {
        // Four endpoints are scripted: one business type with id 3, one place named Hall B, a
        // picture upload whose raw answer is the stored name p1.jpg, and an empty success for the
        // order itself.
        Backend b = TestSupport.backend("{\"selSkillTree\": [{\"id\": \"3\", \"name\": \"Lifts\"}],"
                + " \"selPositionTree\": [{\"id\": \"8\", \"name\": \"Hall B\"}],"
                + " \"uploadWOImage\": {\"form\": \"raw\", \"data\": \"p1.jpg\"}, \"addWo\": {}}");
        TestSupport.logIn();
        AddWordOrderActivity add = open(AddWordOrderActivity.class, null);
        // Confirming with no name must stop on a toast before any request is sent; the name is
        // filled in only after that check.
        click(add, R.id.btn_confirm);
        assertEquals("请输入工单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Leak");
        click(add, R.id.tv_type);
        // next pops the Intent the tap started, and that same Intent goes back into receiveResult
        // so the form can match the answer to its request code.
        Intent pickType = next(add);
        SelectBusinessTypeActivity types = open(SelectBusinessTypeActivity.class, pickType);
        // Tapping the first type finishes the picker with a result; its code and Intent are handed
        // to the form by hand, as the two activities are built separately.
        row(types, R.id.recyclerview, 0, R.id.supertv).findViewById(R.id.supertv).performClick();
        shadowOf(add).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        click(add, R.id.img_location);
        Intent pickPlace = next(add);
        SelectLocationActivity places = open(SelectLocationActivity.class, pickPlace);
        row(places, R.id.recyclerview, 0, R.id.textview).performClick();
        shadowOf(add).receiveResult(pickPlace, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        // Both storage permissions are granted before the picture slot is tapped.
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MultiPictureView pictures = add.findViewById(R.id.multi_image_view);
        // The last child of the picture view is the add slot.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick(); // the album opens; its answer:
        AlbumFile picked = new AlbumFile(); // a photo of the phone's gallery (the album lists the media store)
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "leak.jpg");
        // Inserting a row into the media store yields a file path in its DATA column; the picture
        // takes that path, its folders are made, and three bytes are written so the file exists
        // when it is uploaded.
        Uri uri = add.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = add.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            picked.setPath(c.getString(0));
        }
        new File(picked.getPath()).getParentFile().mkdirs();
        Files.write(new File(picked.getPath()).toPath(), new byte[]{1, 2, 3});
        // Hands the one picked file to the form through the album's static result callback, as the
        // album would after a pick.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        click(add, R.id.btn_confirm);
        // The recorded requests are read only after the form has finished.
        TestSupport.waitFor(add::isFinishing);
        Map<String, String> order = b.requests("addWo").get(0);
        // position_id carries the type's id 3 from selSkillTree, location the place's name Hall B,
        // and addInfor the upload's raw answer p1.jpg unchanged; project_id is expected to be 5,
        // though no endpoint here returns it.
        assertEquals("3", order.get("position_id"));
        assertEquals("Hall B", order.get("location"));
        assertEquals("p1.jpg", order.get("addInfor"));
        assertEquals("Leak", order.get("wo_name"));
        assertEquals("5", order.get("project_id"));
        // One picked picture gives exactly one upload.
        assertEquals(1, b.requests("uploadWOImage").size());
    }

    @Test
    public void aGatewayIsScannedNamedAndManaged() {
        // Only the rename endpoint is scripted; the first naming and the later rename both go
        // through GwUpdateServlet, so they are read back as requests 0 and 1.
        Backend b = TestSupport.backend("{\"GwUpdateServlet\": {}}");
        TestSupport.logIn();
        AddGatewayActivity add = open(AddGatewayActivity.class, null);
        click(add, R.id.bt);
        Intent scan = next(add);
        ScanGatewayActivity scanner = open(ScanGatewayActivity.class, scan);
        // The scanner is driven by calling its decode callback directly with a MAC; it must finish
        // at once and return the MAC under the extra mac.
        scanner.onAnalyzeSuccess(null, "AC:23:3F:00:11:22");
        assertTrue(scanner.isFinishing());
        assertEquals("AC:23:3F:00:11:22", shadowOf(scanner).getResultIntent().getStringExtra("mac"));
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Receiving the scan result is enough to finish the add screen; the naming screen is then
        // opened by hand with a gateway built from JSON.
        assertTrue(add.isFinishing());

        // Two devices with devtype 1 and devtype 4 let the manage screen count one sensor in each
        // of two different rows.
        Gateway gateway = new Gson().fromJson("{\"gwmac\": \"AC:23:3F:00:11:22\", \"gateway\": {\"gwmac\": \"AC:23:3F:00:11:22\"},"
                + " \"device\": [{\"devmac\": \"D1\", \"devtype\": 1}, {\"devmac\": \"D2\", \"devtype\": 4}]}", Gateway.class);
        AddSucceedActivity named = open(AddSucceedActivity.class,
                new Intent(App.getInstance(), AddSucceedActivity.class).putExtra("gateway", gateway));
        ((EditText) named.findViewById(R.id.name)).setText("Hall");
        click(named, R.id.bt);
        TestSupport.waitFor(named::isFinishing);
        assertEquals("Hall", b.requests("GwUpdateServlet").get(0).get("name"));
        assertEquals("AC:23:3F:00:11:22", b.requests("GwUpdateServlet").get(0).get("gwmac"));

        GatewayManageActivity manage = open(GatewayManageActivity.class,
                new Intent(App.getInstance(), GatewayManageActivity.class).putExtra("gatewaydata", gateway));
        assertEquals("网关ID：AC:23:3F:00:11:22", ((TextView) manage.findViewById(R.id.mac)).getText().toString());
        // Row 0 counts the devtype 1 device and row 2 the devtype 4 device, each giving a count of
        // one; row 1 is not checked.
        assertEquals("现有1个门磁传感器", ((TextView) row(manage, R.id.recyclerview, 0, R.id.describe).findViewById(R.id.describe)).getText().toString());
        assertEquals("现有1个水浸传感器", ((TextView) row(manage, R.id.recyclerview, 2, R.id.describe).findViewById(R.id.describe)).getText().toString());
        click(manage, R.id.img_menu);
        GatewaySetupActivity setup = open(GatewaySetupActivity.class, next(manage));
        assertEquals("AC:23:3F:00:11:22", ((TextView) setup.findViewById(R.id.devID)).getText().toString());
        click(setup, R.id.rename);
        ReNameActivity rename = open(ReNameActivity.class, next(setup));
        ((EditText) rename.findViewById(R.id.et_name)).setText("");
        // With the name cleared, saving must stop on a toast; reading the later rename as request
        // index 1 proves that this attempt sent nothing.
        click(rename, R.id.tv_menu);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Lobby");
        click(rename, R.id.tv_menu);
        TestSupport.waitFor(rename::isFinishing);
        assertEquals("Lobby", b.requests("GwUpdateServlet").get(1).get("name"));
        // The new name also goes back to the setup screen in the result Intent.
        assertEquals("Lobby", shadowOf(rename).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aRefusedOrderStaysOpenAndAFailedListShowsNothing() {
        // The addWo answer has an empty rule list and error code 1007, which this test treats as a
        // refusal; selWoSearch is left unscripted, so the centre's list request fails.
        Backend b = TestSupport.backend("{\"addWo\": {\"rules\": [], \"error_code\": 1007}}");
        TestSupport.logIn();
        AddWordOrderActivity add = open(AddWordOrderActivity.class, null);
        ((EditText) add.findViewById(R.id.et_name)).setText("Leak");
        click(add, R.id.btn_confirm);
        // Waits for both the request and a toast, so the check that the form stays open runs after
        // the answer has been handled.
        TestSupport.waitFor(() -> !b.requests("addWo").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(add.isFinishing());

        MaintainManagerActivity center = open(MaintainManagerActivity.class, null);
        // The centre asks for its list when it opens; one more frame lets the failed answer reach
        // the list before the list is checked for rows.
        TestSupport.waitFor(() -> !b.requests("selWoSearch").isEmpty());
        TestSupport.frame();
        // shows looks for a row that holds text1, so an empty view inside the list does not count
        // as an order.
        assertFalse(OtherJobsTest.shows(center, R.id.recyclerview, R.id.text1));
    }

    /** Shows the work-order centre's tab at this page and returns the row of its first order. */
    private static View firstOrder(MaintainManagerActivity center, int page) {
        ViewPager pager = center.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // Each tab is a fragment of the pager; its list is reached through the adapter's item at
        // that page, whose view must already exist.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerview);
        // The list fills only after its request returns, so this waits for a laid-out first row
        // that carries an action button.
        TestSupport.waitFor(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.bt_action) != null);
        return list.getChildAt(0);
    }

    @Test
    public void ordersAreTakenUrgedFollowedClosedAndFound() {
        // The one selWoSearch answer serves every tab, so order 12 appears on each page and the
        // tab decides which action button it gets.
        Backend b = TestSupport.backend("{\"selWoSearch\": {\"total\": 1, \"woos\": [{\"wo_id\": 12, \"wo_name\": \"Lift\","
                + " \"user_name\": \"Tester\", \"wo_state\": 0}]}, \"findWoMainNum\": {\"waitSize\": 1}, \"sendWO\": {},"
                + " \"selWoOnly\": {\"wo_id\": 12, \"wo_name\": \"Lift\", \"wo_state\": 1, \"accept_user\": 7},"
                + " \"addWoFollow\": {}, \"updateWoClose\": {}, \"urgeWO\": {}}");
        TestSupport.logIn(123, 126);
        MaintainManagerActivity center = open(MaintainManagerActivity.class, null);
        // Tab 1 offers taking the order; the request must send order id 12 and user 7.
        TextView take = firstOrder(center, 1).findViewById(R.id.bt_action);
        assertEquals("接单", take.getText().toString());
        take.performClick();
        TestSupport.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", b.requests("sendWO").get(0).get("wo_id"));
        assertEquals("7", b.requests("sendWO").get(0).get("user_id"));
        // Tab 3 offers urging the same order, which sends only its id.
        TextView urge = firstOrder(center, 3).findViewById(R.id.bt_action);
        assertEquals("立即催单", urge.getText().toString());
        urge.performClick();
        TestSupport.waitFor(() -> "已催单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", b.requests("urgeWO").get(0).get("wo_id"));

        // Tab 0 lists the order by name, and the first selWoSearch request carries project 5.
        View mine = firstOrder(center, 0);
        assertTrue(((TextView) mine.findViewById(R.id.text1)).getText().toString().contains("Lift"));
        assertEquals("5", b.requests("selWoSearch").get(0).get("project_id"));
        mine.performClick();
        OrderInfoActivity info = open(OrderInfoActivity.class, next(center));
        // The details load after the screen opens; the state field turns non-empty once selWoOnly
        // has answered, and only then is the follow-up button tapped.
        TestSupport.waitFor(() -> !((SuperTextView) info.findViewById(R.id.tv_state)).getRightString().isEmpty());
        click(info, R.id.btn_confirm);
        FollowInfoActivity follow = open(FollowInfoActivity.class, next(info));
        // Empty follow-up content is refused with a toast before any request is sent.
        click(follow, R.id.tv_menu);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) follow.findViewById(R.id.et_content)).setText("Parts ordered");
        click(follow, R.id.tv_menu);
        TestSupport.waitFor(follow::isFinishing);
        assertEquals("Parts ordered", b.requests("addWoFollow").get(0).get("content"));
        assertEquals("12", b.requests("addWoFollow").get(0).get("wo_id"));
        // Closing asks for confirmation in a MaterialDialog; its positive button sends
        // updateWoClose for order 12 and finishes the details screen.
        click(info, R.id.tv_menu);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("12", b.requests("updateWoClose").get(0).get("wo_id"));

        click(center, R.id.img_menu2);
        SearchActivity search = open(SearchActivity.class, next(center));
        ((EditText) search.findViewById(R.id.filter_edit)).setText("Lift");
        // The search screen sends the typed words as search, so the last selWoSearch request is
        // read rather than the centre's earlier ones.
        click(search, R.id.tv_scontent);
        assertTrue(row(search, R.id.recyclerview, 0, R.id.text1) != null);
        assertEquals("Lift", b.requests("selWoSearch").get(b.requests("selWoSearch").size() - 1).get("search"));
    }

    @Test
    public void aClosedOrderIsRated() {
        // Only closeWo is scripted; the order handed in has id 12, a worker and a finish time.
        Backend b = TestSupport.backend("{\"closeWo\": {}}");
        TestSupport.logIn();
        OrderInfo order = new Gson().fromJson("{\"wo_id\": 12, \"accept_user_name\": \"Ann\", \"finish_time\": \"2026-12-10 10:00:00.0\"}", OrderInfo.class);
        EvaluateActivity evaluate = open(EvaluateActivity.class, new Intent(App.getInstance(), EvaluateActivity.class).putExtra("order", order));
        View stars = evaluate.findViewById(R.id.rb);
        // The rating bar gets a 500 by 100 pixel frame by hand, so the touch at x 350 lands at
        // seventy percent of its width; the test expects this to read as rating 4 with the label
        // checked next.
        stars.layout(0, 0, 500, 100);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 50, 0));
        assertEquals("非常满意", ((TextView) evaluate.findViewById(R.id.tv_rating_bar)).getText().toString());
        click(evaluate, R.id.btn_submit);
        TestSupport.waitFor(evaluate::isFinishing);
        // evaluate carries the numeric rating and score carries the label text shown for it.
        assertEquals("4", b.requests("closeWo").get(0).get("evaluate"));
        assertEquals("非常满意", b.requests("closeWo").get(0).get("score"));
    }

    @Test
    public void aSensorsAlarmIsSetItsLogShownAndItIsDeleted() {
        // findDevSet answers a door sensor setting with push on; the device log holds three
        // entries, and the middle one is not a door state.
        Backend b = TestSupport.backend("{\"findDevSet\": {\"DevType\": 1, \"DevContent\": \"off\", \"ContentType\": 1, \"PushState\": 1},"
                + " \"devSet\": {}, \"DeviceDltServlet\": {}, \"findDevlogByDevmacType\": [{\"DevContent\": \"on\", \"DevTime\": 1765267200000},"
                + " {\"DevContent\": \"leave\", \"DevTime\": 1765267100000}, {\"DevContent\": \"off\", \"DevTime\": 1765267000000}]}");
        TestSupport.logIn();
        Gateway.DeviceBean door = new Gson().fromJson("{\"devmac\": \"D1\", \"devname\": \"Front door\", \"devtype\": 1}", Gateway.DeviceBean.class);
        DoorContactManageActivity log = open(DoorContactManageActivity.class,
                new Intent(App.getInstance(), DoorContactManageActivity.class).putExtra("gatewaydata", door));
        // The on and off entries appear as door states, in the time field and in the list row at
        // index 1.
        TextView closed = row(log, R.id.listview, 1, R.id.name1).findViewById(R.id.name1);
        assertTrue(closed.getText().toString().endsWith(" 关门")); // the door's log only: "leave" is left out
        assertTrue(((TextView) log.findViewById(R.id.time)).getText().toString().endsWith(" 开门"));
        // The log request carries type 1, the devtype of the door sensor passed in.
        assertEquals("1", b.requests("findDevlogByDevmacType").get(0).get("type"));

        click(log, R.id.img_menu);
        GatewaySetupActivity setup = open(GatewaySetupActivity.class, next(log));
        // The setup screen reads findDevSet on opening; the answer's PushState 1 is expected to
        // check switch1.
        TestSupport.waitFor(() -> ((CompoundButton) setup.findViewById(R.id.switch1)).isChecked());
        click(setup, R.id.setup);
        Intent alarm = next(setup);
        AlarmSetupActivity setAlarm = open(AlarmSetupActivity.class, alarm);
        // For a devtype 1 device the alarm screen shows its door options.
        assertEquals(View.VISIBLE, setAlarm.findViewById(R.id.ll_door).getVisibility());
        ((RadioButton) setAlarm.findViewById(R.id.rb_opendoor)).setChecked(true);
        click(setAlarm, R.id.tv_menu);
        TestSupport.waitFor(setAlarm::isFinishing);
        // Only the newest devSet request matters, so the last one is read: the open-door option
        // sends devContent on for mac D1.
        Map<String, String> set = b.requests("devSet").get(b.requests("devSet").size() - 1);
        assertEquals("on", set.get("devContent"));
        assertEquals("D1", set.get("mac"));
        // The alarm result is passed back without an Intent; the setup screen then reloads its
        // setting, which shows up as the second findDevSet request.
        shadowOf(setup).receiveResult(alarm, shadowOf(setAlarm).getResultCode(), null);
        TestSupport.waitFor(() -> b.requests("findDevSet").size() == 2);

        // Deleting asks for confirmation; confirming sends DeviceDltServlet with the device mac as
        // id and finishes setup with result code 200.
        click(setup, R.id.bt);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(setup::isFinishing);
        assertEquals("D1", b.requests("DeviceDltServlet").get(0).get("id"));
        assertEquals(200, shadowOf(setup).getResultCode());
    }
}
