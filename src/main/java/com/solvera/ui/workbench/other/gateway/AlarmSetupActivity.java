/*
 * Edits the alarm condition for one device under a gateway. It reads a DevState, a device type and
 * a MAC from the intent, shows the section for that type, and stores the choice in devState's
 * content string. That string is "a/b-c/d" for the four temperature and humidity fields and "on"
 * or "off" for door and water sensors. Saving sends the content with the MAC and the device fields
 * to the server and returns 600. Without a DevState, saving only shows a message and returns 600.
 */
package com.solvera.ui.workbench.other.gateway;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.DevState;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewaySetupActivity;

public class AlarmSetupActivity extends MyRXActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_dev)
    TextView tvDev;
    @BindView(R.id.rg_dev)
    RadioGroup rgDev;
    @BindView(R.id.rg_door)
    RadioGroup rgDoor;
    @BindView(R.id.rg_wate)
    RadioGroup rgWate;
    @BindView(R.id.et_temp)
    EditText etTemp;
    @BindView(R.id.et_temp1)
    EditText etTemp1;
    @BindView(R.id.et_humidity)
    EditText etHumidity;
    @BindView(R.id.et_humidity1)
    EditText etHumidity1;
    @BindView(R.id.ll_humiture)
    LinearLayout llHumiture;
    @BindView(R.id.ll_door)
    LinearLayout llDoor;
    @BindView(R.id.ll_wate)
    LinearLayout llWate;
    private GatewaySetupActivity.DeyType deyType;
    private DevState devState;
    private String mac;

    @Override
    protected void setTitleBar() {
        Updatetitle("告警条件设置");
        // When no DevState was passed in, save sends nothing and just reports success.
        setMenuOnclick("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (devState == null) {
                    showMsg("保存成功");
                    setResult(600);
                    finish();
                } else {
                    updataDev();
                }
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_setup);
        ButterKnife.bind(this);
        setStatusOK();
        devState = (DevState) getIntent().getSerializableExtra("data");
        deyType = (GatewaySetupActivity.DeyType) getIntent().getSerializableExtra("type");
        mac = getIntent().getStringExtra("mac");
        // Any exception from setView, such as a missing DevState for a sensor type or content
        // without the expected separators, is printed, and the screen stays up with whatever had
        // been filled.
        try {
            setView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }

    private void setView() {
        // The Gateway type only sets the label and shows no editing section.
        if (deyType == GatewaySetupActivity.DeyType.Gateway) {
            tvDev.setText("检测到网关");
        } else if (deyType == GatewaySetupActivity.DeyType.Humiture) {
            llHumiture.setVisibility(View.VISIBLE);
            tvDev.setText("检测到温湿度传感器");
            // Empty content gets a default before parsing. Example: "0/80-10/50" splits on "-"
            // into "0/80" and "10/50", which fills etTemp 0, etTemp1 80, etHumidity 10 and
            // etHumidity1 50.
            if (devState.getDevContent().isEmpty())
                devState.setDevContent("0/80-10/50");
            String[] dev = devState.getDevContent().split("-");
            etTemp.setText(dev[0].split("/")[0]);
            etTemp1.setText(dev[0].split("/")[1]);
            etHumidity.setText(dev[1].split("/")[0]);
            etHumidity1.setText(dev[1].split("/")[1]);
            // Each cursor is placed after the existing text.
            etTemp.setSelection(etTemp.getText().toString().length());
            etTemp1.setSelection(etTemp1.getText().toString().length());
            etHumidity.setSelection(etHumidity.getText().toString().length());
            etHumidity1.setSelection(etHumidity1.getText().toString().length());
        } else if (deyType == GatewaySetupActivity.DeyType.Doorcontact) {
            // Empty content becomes "off" so a button can be checked. Only an exact "on" selects
            // the open-door button, and the water section below follows the same rule.
            if (devState.getDevContent().isEmpty())
                devState.setDevContent("off");
            llDoor.setVisibility(View.VISIBLE);
            tvDev.setText("检测到门磁传感器");
            rgDoor.check(devState.getDevContent().equals("on") ? R.id.rb_opendoor : R.id.rb_closedoor);
        } else if (deyType == GatewaySetupActivity.DeyType.Wateimmersion) {
            if (devState.getDevContent().isEmpty())
                devState.setDevContent("off");
            llWate.setVisibility(View.VISIBLE);
            tvDev.setText("检测到水浸传感器");
            rgWate.check(devState.getDevContent().equals("on") ? R.id.rb_wate : R.id.rb_no_wate);
        }

    }

    @Override
    protected void findViewsbyID() {
        // One listener serves all three groups and reacts only to the door and water button ids.
        rgDev.setOnCheckedChangeListener(this);
        rgDoor.setOnCheckedChangeListener(this);
        rgWate.setOnCheckedChangeListener(this);
    }

    private void updataDev() {
        // Humiture and Humidity both rebuild the content from the four fields as typed, with no
        // range checks. Example: 5, 30, 20 and 60 give "5/30-20/60".
        if (deyType == GatewaySetupActivity.DeyType.Humiture || deyType == GatewaySetupActivity.DeyType.Humidity) {
            devState.setDevContent(etTemp.getText().toString() + "/" + etTemp1.getText().toString() + "-" +
                    etHumidity.getText().toString() + "/" + etHumidity1.getText().toString());
        }
        // Null content is sent as an empty string.
        RxModel.Http(this, IdeaApi.getApiService().devSet(mac, devState.getDevType(), devState.getDevContent() == null ? "" : devState.getDevContent(),
                devState.getContentType(), devState.getPushState()), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> datas) {
                setResult(600);
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without a DevState, radio changes are ignored.
        if (devState == null) {
            return;
        }
        // The door and water buttons share the same "on"/"off" values; ids not listed leave the
        // content unchanged.
        switch (checkedId) {
            case R.id.rb_closedoor:
                devState.setDevContent("off");
                break;
            case R.id.rb_no_wate:
                devState.setDevContent("off");
                break;
            case R.id.rb_opendoor:
                devState.setDevContent("on");
                break;
            case R.id.rb_wate:
                devState.setDevContent("on");
                break;
        }

    }

}
