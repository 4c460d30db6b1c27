/*
 * Settings screen for either a gateway or one of its sensors, which arrives as a
 * Gateway.GatewayBean or Gateway.DeviceBean under "gatewaydata". setContentView works out a
 * DeyType from the object, and setData fills in the MAC and name. For a sensor it also loads the
 * push setting from the server into devState and the switch, and changing the switch writes
 * devState back through updataDev. Rename and alarm setup are child screens on request code 400.
 * Delete asks for confirmation, then finishes with result 200, which the calling manage screens
 * forward. A rename result is kept and returned with code 300.
 */
package com.solvera.ui.workbench.other.gateway.gatewayinfo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.DevState;
import com.solvera.bean.gateway.Gateway;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.gateway.AlarmSetupActivity;
import com.solvera.ui.workbench.other.gateway.ReNameActivity;

import java.io.Serializable;

/**
 * 网关设备设置
 */
public class GatewaySetupActivity extends MyRXActivity {

    @BindView(R.id.devID)
    TextView devID;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.switch1)
    Switch switch1;

    /**
     * Holds either a GatewayBean or a DeviceBean; each cast below is chosen by deyType or by an
     * instanceof check.
     */
    private Object dev;
    private Intent intent;
    /**
     * Push setting of a sensor as loaded by findDevset. It is null until that arrives and is never
     * loaded for a gateway.
     */
    private DevState devState;
    /**
     * Starts as Gateway, which is also what a sensor keeps if its devtype is outside 1 to 4.
     */
    private DeyType deyType = DeyType.Gateway;

    @Override
    protected void setTitleBar() {

        Updatetitle("设备设置");

        setLiftImagebackground(-1, v -> {
            setReName();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly after setting any rename result, without calling super.
        setReName();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void setReName() {
        if (intent != null) {
            setResult(300, intent);
        }
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gateway_setup);
        ButterKnife.bind(this);
        setStatusOK();

        dev = getIntent().getSerializableExtra("gatewaydata");

        if (dev instanceof Gateway.GatewayBean) {
            deyType = DeyType.Gateway;

        } else if (dev instanceof Gateway.DeviceBean) {

            // Devtypes 2 and 3 both map to Humiture; Humidity is never chosen here.
            if (((Gateway.DeviceBean) dev).getDevtype() == 1) {

                deyType = DeyType.Doorcontact;

            } else if (((Gateway.DeviceBean) dev).getDevtype() == 2) {
                deyType = DeyType.Humiture;

            } else if (((Gateway.DeviceBean) dev).getDevtype() == 3) {
                deyType = DeyType.Humiture;

            } else if (((Gateway.DeviceBean) dev).getDevtype() == 4) {
                deyType = DeyType.Wateimmersion;

            }

        }


        setData(deyType);
    }

    @Override
    protected void findViewsbyID() {

        // Does nothing while devState is null, so the fixed check set on a gateway in setData
        // sends nothing. Once devState is loaded, each change, including one made by findDevset
        // after a reload, stores 1 or 0 as the push state and sends it through updataDev.
        switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (devState == null)
                return;

            devState.setPushState(isChecked ? 1 : 0);

            updataDev(deyType == DeyType.Gateway ? ((Gateway.GatewayBean) dev).getGwmac() : ((Gateway.DeviceBean) dev).getDevmac());
        });
    }

    @Override
    public void initData() {

    }

    public void setData(DeyType deyType) {

        if (deyType == DeyType.Gateway) {
            devID.setText(((Gateway.GatewayBean) dev).getGwmac());
            name.setText(((Gateway.GatewayBean) dev).getGwname());

            // A gateway's push switch is shown on and locked, and the delete and alarm-setup rows
            // are hidden.
            switch1.setChecked(true);
            switch1.setClickable(false);
            findViewById(R.id.ll_bt).setVisibility(View.GONE);
            findViewById(R.id.setup).setVisibility(View.GONE);


        } else {
            devID.setText(((Gateway.DeviceBean) dev).getDevmac());
            name.setText(((Gateway.DeviceBean) dev).getDevname());

            // The switch state is set only when this request returns.
            findDevset(((Gateway.DeviceBean) dev).getDevmac());
        }

    }

    @OnClick({R.id.rename, R.id.setup, R.id.bt})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rename:


                // The rename screen gets the MAC and name as currently shown, plus isgateway for a
                // gateway. Its result arrives in onActivityResult with code 300.
                Intent intent = new Intent(this, ReNameActivity.class).putExtra("mac", devID.getText().toString()).putExtra("name", name.getText().toString());

                if (deyType == DeyType.Gateway) {
                    intent.putExtra("isgateway", true);
                }


                startActivityForResult(intent, 400);

                break;

            case R.id.setup:
                startActivityForResult(new Intent(this, AlarmSetupActivity.class).putExtra("data", devState).putExtra("type", deyType).putExtra("mac", deyType == DeyType.Gateway ? ((Gateway.GatewayBean) dev).getGwmac() : ((Gateway.DeviceBean) dev).getDevmac()), 400);

                break;

            case R.id.bt:


                new MaterialDialog.Builder(this)


                        .title(R.string.hint)
                        .content(R.string.delet_hint)
                        .positiveText(R.string.delet)
                        .positiveColor(Color.RED)
                        .onPositive((dialog, which) -> {
                            // The confirmed delete picks the gateway or the sensor endpoint by the
                            // object's class; both finish with result 200 on success.
                            if (dev instanceof Gateway.GatewayBean) {
                                deletDev(((Gateway.GatewayBean) dev).getGwmac());
                            } else {
                                deletSensor(((Gateway.DeviceBean) dev).getDevmac());

                            }
                        })
                        .negativeText(R.string.cancel)
                        .negativeColor(Color.GRAY)

                        .show();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 400:
                switch (resultCode) {
                    case 300:
                        // A rename result without data is ignored. Otherwise it is kept for
                        // setReName, and the shown name is updated, blank if the extra is absent.
                        if (data == null)
                            return;
                        intent = data;

                        String name1 = data.getStringExtra("name");

                        name.setText(name1 == null ? "" : name1);

                        break;

                    // Result 600 reloads a sensor's settings so the switch matches the server; for
                    // a gateway there is nothing to reload.
                    case 600:

                        if (deyType == DeyType.Gateway)
                            break;
                        findDevset(((Gateway.DeviceBean) dev).getDevmac());


                        break;
                }


                break;
        }


    }

    /**
     * A null MAC is sent as an empty string. When the response has no data, a default DevState
     * built from deyType.type is used so the switch can still be toggled. The switch is on only
     * when the push state is 1.
     */
    private void findDevset(String devMac) {
        RxModel.Http(this, IdeaApi.getApiService().findDevSet(devMac == null ? "" : devMac), new DefaultObserver<BaseResponse<DevState>>(new Config().showDialog(this)) {
            @Override
            public void onSuccess(BaseResponse<DevState> devStateBaseResponse) {


                devState = devStateBaseResponse.getData1();

                if (devState == null) {

                    devState = new DevState(deyType.type, "", deyType.type, 0);

                }


                if (devState.getPushState() == 1) {
                    switch1.setChecked(true);


                } else {

                    switch1.setChecked(false);

                }

            }
        });
    }

    private void updataDev(final String devMac) {

        if (devState == null)
            return;

        // Sends every DevState field with the new push state, with null content sent as an empty
        // string.
        RxModel.Http(this, IdeaApi.getApiService().devSet(devMac == null ? "" : devMac, devState.getDevType(), devState.getDevContent() == null ? "" : devState.getDevContent(), devState.getContentType(), devState.getPushState()), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure the settings are loaded again, so the switch falls back to the
                // server's value.
                findDevset(devMac);

            }

            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {

            }
        });

    }


    private void deletDev(String id) {

        RxModel.Http(this, IdeaApi.getApiService().GwDelServlet(id == null ? "" : id), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                // 200 tells the caller the device is gone; GatewayManageActivity and
                // DoorContactManageActivity then finish with 200 too.
                setResult(200);
                finish();

            }
        });


    }

    private void deletSensor(String id) {

        RxModel.Http(this, IdeaApi.getApiService().DeviceDltServlet(id), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                setResult(200);
                finish();

            }
        });


    }

    /**
     * Device kinds with the devtype codes used here, in GatewayManageActivity's counts and in the
     * door-contact log query. name is the label shown for the door-contact and water-immersion
     * rows.
     */
    public enum DeyType implements Serializable {
        Gateway(0, "网关"),
        Doorcontact(1, "门磁"),
        Humidity(2, "湿度"),
        Humiture(3, "温度"),
        Wateimmersion(4, "水浸");

        public int type;
        public String name;

        DeyType(int type, String name) {
            this.type = type;
            this.name = name;
        }

    }
}
