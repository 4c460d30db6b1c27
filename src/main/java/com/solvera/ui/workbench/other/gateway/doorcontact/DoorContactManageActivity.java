/*
 * Shows the event log of one door-contact sensor: a header with its newest state, and a paged,
 * pull-to-refresh list of open and close entries. The sensor arrives as a Gateway.DeviceBean under
 * the "gatewaydata" extra. It is read in setContentView and used by the title bar and by every
 * request. loadData fetches one page by the sensor's MAC, keeps only door entries, then either
 * replaces or appends to the adapter, and keeps page in step with what has loaded. A settings
 * screen opened with request code 400 can rename the sensor (result 300, passed back up) or delete
 * it (result 200, which closes this screen too).
 */
package com.solvera.ui.workbench.other.gateway.doorcontact;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.Gateway;
import com.solvera.bean.gateway.WaterImmersion;
import com.solvera.model.RxModel;
import com.solvera.model.gateway.GatewayModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewaySetupActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * - 门磁管理
 */
public class DoorContactManageActivity extends MyRXActivity {
    /**
     * A filtered page with fewer entries than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 50;
    TextView time;
    RelativeLayout relativelayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;

    private MyAdapter<WaterImmersion> adapter;
    private Gateway.DeviceBean device;
    /**
     * Last page requested; it is 1 on refresh, raised by load-more and lowered again if that load
     * fails.
     */
    private int page = 1;
    /**
     * Result from the settings screen after a rename, holding the new "name". It is null until
     * then and is returned to the caller with code 300 when this screen closes.
     */
    private Intent intent;
    private GatewayModel model;

    @Override
    protected void setTitleBar() {


        // device is assigned only in setContentView; a missing or empty name falls back to the
        // generic door-sensor title.
        Updatetitle(device.getDevname() != null && !device.getDevname().isEmpty() ? device.getDevname() : "门磁传感器");

        // Request code 400 is the one onActivityResult handles.
        setMenuImgOnclick(R.drawable.ic_settings_black_24dp, v -> {
            startActivityForResult(
                    new Intent(this, GatewaySetupActivity.class)
                            .putExtra("gatewaydata", device),
                    400);
        });

        // Hands back a pending rename result before closing, the same as the back key.
        setLiftImagebackground(-1, v -> {
            setReName();
            finish();
        });


    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_door_contact_manage);
        // ButterKnife.bind finds DoorContactManageActivity_ViewBinding, which fills time,
        // relativelayout, recyclerView and refresh; these fields are null before this call.
        ButterKnife.bind(this);


        model = GatewayModel.getInstash();
        device = (Gateway.DeviceBean) getIntent().getSerializableExtra("gatewaydata");
    }

    @Override
    public void onBackPressed() {
        setReName();
        super.onBackPressed();
    }

    public void setReName() {
        if (intent != null)
            setResult(300, intent);
    }

    /**
     * Repeats setReName's check so the rename result is also set when the activity is torn down
     * without going through back or the left image.
     */
    @Override
    protected void onDestroy() {
        if (intent != null)
            setResult(300, intent);
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {

        // Pull-to-refresh always restarts from page 1, which replaces the whole list.
        setSwipeRefreshLayout(refresh, () -> loadData(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyAdapter<WaterImmersion>(R.layout.item_water) {
            @Override
            public void convertView(final MyBaseViewHolder holder, final WaterImmersion item, int position) {

                holder.getView(R.id.box).setClickable(false);

                // A null or "off" content is shown as a closed door: the text goes in name1, the
                // box is disabled with the button_check image, and name2 is hidden.
                if (item.getDevContent() == null || item.getDevContent().equals("off")) {

                    holder.setText(TimeUtil.Long2StrFormat(item.getDevTime(), "MM-dd HH:mm:ss") + " 关门", R.id.name1).setViewVisible(R.id.name1).getView(R.id.box).setEnabled(false);

                    holder.getView(R.id.box).setBackground(ResourceUtil.getDrawable(R.mipmap.button_check));
                    holder.setVisible(R.id.name2, false);

                } else if (item.getDevContent().equals("on")) {

                    // "on" is an open door: the text goes in name2 with the icon_error1 image, and
                    // name1 is hidden.
                    holder.setText(TimeUtil.Long2StrFormat(item.getDevTime(), "MM-dd HH:mm:ss") + " 开门", R.id.name2).setViewVisible(R.id.name2).getView(R.id.box).setEnabled(true);

                    holder.getView(R.id.box).setBackground(ResourceUtil.getDrawable(R.mipmap.icon_error1));

                    holder.setVisible(R.id.name1, false);

                } else {


                    // Any other content goes in name1 with the error image, its text taken from
                    // GatewayModel.getWaterImmersion and appended straight after the time with no
                    // space.
                    holder.setText(TimeUtil.Long2StrFormat(item.getDevTime(), "MM-dd HH:mm:ss") + model.getWaterImmersion(item.getDevContent()), R.id.name1).setViewVisible(R.id.name1).getView(R.id.box).setEnabled(true);
                    holder.getView(R.id.box).setBackground(ResourceUtil.getDrawable(R.mipmap.icon_error1));

                    holder.setVisible(R.id.name2, false);

                }

            }
        };
        // Load-more does nothing while a refresh is running, so an appended page is not mixed into
        // a refresh. Otherwise page is raised before the call, e.g. from 1 to 2.
        adapter.setOnLoadMoreListener(() -> {

            if (refresh.isRefreshing()) {
                return;
            }
            loadData(++page);

        }, recyclerView);

        recyclerView.setAdapter(adapter);

        setStatusOK();
        loadData(1);
    }

    /**
     * page1 is the page to fetch; 1 means refresh, which replaces the list and redraws the header.
     */
    public void loadData(final int page1) {

        page = page1;

        // Asks for log entries of type Doorcontact (1) for this MAC. The Config ties the request
        // to the refresh spinner and turns off its toast.
        RxModel.Http(this, IdeaApi.getApiService().findDevlogByDevmacType(device.getDevmac(), GatewaySetupActivity.DeyType.Doorcontact.type, page1), new DefaultObserver<BaseResponse<List<WaterImmersion>>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<List<WaterImmersion>> listBaseResponse) {


                setStatusOK();
                // Only entries whose isDoor() is true are kept, so both the list and the size
                // check below count filtered entries.
                List<WaterImmersion> data = new ArrayList<>();
                for (WaterImmersion bean : listBaseResponse.getData1()) {
                    if (bean.isDoor()) {
                        data.add(bean);
                    }
                }
                // The header shows the first kept entry of page 1. "off" gives closed with the
                // normal image, "on" gives open with the alarm image, isContact gives online, and
                // isLeave gives offline. Any other entry leaves the header as it was.
                if (page1 == 1 && !data.isEmpty()) {
                    if (data.get(0).getDevContent().equals("off")) {
                        setBackground(data.get(0).getDevTime(), R.mipmap.bg_iv_details_magnetometer_normal, "关门");

                    } else if (data.get(0).getDevContent().equals("on")) {


                        setBackground(data.get(0).getDevTime(), R.mipmap.bg_iv_details_magnetometer_alarm, "开门");
                    } else if (data.get(0).isContact()) {

                        setBackground(data.get(0).getDevTime(), R.mipmap.bg_iv_details_magnetometer_normal, "在线");

                    } else if (data.get(0).isLeave()) {

                        setBackground(data.get(0).getDevTime(), R.mipmap.bg_iv_details_magnetometer_offline, "离线");
                    }


                }

                if (page1 == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.setEnableLoadMore(true);
                // Compares the filtered size with PAGE_SIZE: a page of 50 with 3 non-door entries
                // leaves 47, so load-more ends.
                if (data.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }


            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);


                // A failed later page undoes the increment, e.g. page 3 goes back to 2, so the
                // next scroll asks for 3 again. A failed first page shows an error state whose
                // retry reloads page 1.
                if (page1 > 1) {
                    page--;
                    adapter.loadMoreFail();

                } else {

                    setStatus(paseError(e), () -> loadData(1));
                }


            }
        });
    }

    /**
     * Writes the time as "MM-dd HH:mm:ss", a space and the label into the header, and swaps the
     * header background.
     */
    private void setBackground(long date, int res, String msg) {

        time.setText(TimeUtil.Long2StrFormat(date, "MM-dd HH:mm:ss") + " " + msg);
        relativelayout.setBackgroundResource(res);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 400:
                switch (resultCode) {
                    // 200 means the settings screen deleted the sensor; the code is passed on and
                    // this screen closes.
                    case 200:
                        setResult(200);
                        finish();
                        break;
                    case 300:

                        // Keeps the rename result so setReName can forward it, and shows the new
                        // name at once.
                        intent = data;

                        Updatetitle(data != null && data.getStringExtra("name") != null ? data.getStringExtra("name") : "门磁传感器");
                        break;

                }


                break;
        }

    }
}
