/*
 * Summary screen for one gateway: shows its MAC and an online line, and lists how many
 * door-contact, temperature/humidity and water-immersion sensors it has. The Gateway comes in the
 * "gatewaydata" extra, and init builds three rows from its device list through getDeviceSize. Its
 * GatewayBean is handed to GatewaySetupActivity under request code 400. Results come back as in
 * the sensor screen: 300 carries a new name, and 200 means the gateway was deleted.
 */
package com.solvera.ui.workbench.other.gateway.gatewayinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.Gateway;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关管理
 */
public class GatewayManageActivity extends MyRXActivity {

    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;

    private MyAdapter<Device> adapter;
    private Gateway gateway;
    private Intent intent;

    @Override
    protected void setTitleBar() {
        Updatetitle(gateway.getGwname() == null ? "网关管理" : gateway.getGwname());

        setMenuImgOnclick(R.drawable.ic_settings_black_24dp, v -> {
            startActivityForResult(
                    new Intent(this, GatewaySetupActivity.class)
                            .putExtra("gatewaydata", gateway.getGateway()),
                    400);
        });

        setLiftImagebackground(-1, v -> {
            setReName();
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gageway_manage);
        ButterKnife.bind(this);
        setStatusOK();

        gateway = (Gateway) getIntent().getSerializableExtra("gatewaydata");

        // The time shown is the phone's clock when the screen opens, not a value from the gateway.
        time.setText(TimeUtil.Long2StrFormat(System.currentTimeMillis(), "MM-dd HH:mm:ss") + "在线");
        // init runs after ButterKnife.bind, so the bound views exist, and after the gateway has
        // been read just above.
        init();
    }

    @Override
    public void onBackPressed() {
        setReName();
        super.onBackPressed();
    }

    /**
     * Returns the rename result from the settings screen, if any, with code 300.
     */
    public void setReName() {
        if (intent != null) {
            setResult(300, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 400:
                switch (resultCode) {
                    case 200:
                        setResult(200);
                        finish();
                        break;

                    case 300:
                        intent = data;
                        Updatetitle(data != null && data.getStringExtra("name") != null ? data.getStringExtra("name") : "网关管理");

                        break;

                }
                break;
        }
    }

    public void init() {

        // Without gateway data the list gets no adapter and the MAC line stays as in the layout.
        if (gateway == null) {


            return;
        }
        mac.setText("网关ID：" + gateway.getGateway().getGwmac());

        List<Device> list = new ArrayList<>();

        list.add(new Device(GatewaySetupActivity.DeyType.Doorcontact.name, getDeviceSize(GatewaySetupActivity.DeyType.Doorcontact.type)));

        // Humiture's type 3 is counted together with devtype 2 by getDeviceSize.
        list.add(new Device("温湿度", getDeviceSize(GatewaySetupActivity.DeyType.Humiture.type)));

        list.add(new Device(GatewaySetupActivity.DeyType.Wateimmersion.name, getDeviceSize(GatewaySetupActivity.DeyType.Wateimmersion.type)));

        adapter = new MyAdapter<Device>(R.layout.item_device, list) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Device item, int position) {


                // Row numbers are 1-based, taken from the adapter position.
                helper.setText(position + 1 + "", R.id.number).setText(item.getName(), R.id.name).setText(item.getDescribe(), R.id.describe);
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {

    }

    /**
     * Counts the devices in gateway.getDevice() that match type and returns a label with the
     * count. Types 2 and 3 are counted as one group; any other type must match exactly. Example:
     * devtypes 1, 2, 3, 3, 4 give 3 for type 3, and 1 each for types 1 and 4. The wording is
     * chosen by type, with an unknown-sensor wording for any other type.
     */
    private String getDeviceSize(int type) {

        int size = 0;

        for (Gateway.DeviceBean bean : gateway.getDevice()) {

            if (type == 2 | type == 3) {

                if (!(bean.getDevtype() == 2 | bean.getDevtype() == 3)) {

                    continue;
                }

            } else {
                if (bean.getDevtype() != type) {
                    continue;
                }

            }
            size++;

        }
        if (type == GatewaySetupActivity.DeyType.Doorcontact.type) {

            return "现有" + size + "个门磁传感器";
        } else if (type == GatewaySetupActivity.DeyType.Wateimmersion.type) {

            return "现有" + size + "个水浸传感器";

        } else if (type == GatewaySetupActivity.DeyType.Humiture.type | type == GatewaySetupActivity.DeyType.Humidity.type) {
            return "现有" + size + "个温湿度传感器";

        }

        return "现有" + size + "个未知传感器";


    }


    /**
     * Row model for the summary list: a display name and the count text.
     */
    private class Device {
        private String name;
        private String describe;

        public Device(String name, String describe) {
            this.name = name;
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
