/*
 * Shows counts of abnormal devices for one organization node in three cards: data devices
 * (collector and position counts), gateways (gateway and LoRa gateway counts) and sensors.
 * setContentView picks the first organization tree held by App, or an empty placeholder, and
 * resolves the period labels. findViewsbyID styles the cards and calls getData, which fires three
 * independent requests; on success each observer writes its counts and period label, and on
 * completion it hides that card's loading view. Tapping a nonzero count opens a detail screen with
 * the node, a type code and a day span read back from the card's label. Picking another node
 * through request 524 reloads all three cards.
 */
package com.solvera.ui.home.monitor.abnormal;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.abnormal.AbnormalBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.operation.SelectOgzTreesActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.PopuWindowUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class AbnormalDeviceMonitorActivity extends MyRXActivity {
    /**
     * Views without private are assigned by AbnormalDeviceMonitorActivity_ViewBinding when
     * ButterKnife.bind runs, so they stay package-visible.
     */
    SuperTextView tv_data;
    TextView tvCardSize;
    TextView tvPoSize;
    SuperTextView tv_gateway;
    TextView tvGatewaySize;
    SuperTextView tv_sensor;
    TextView tvSensorSize;
    TextView tv_lora_gatewaySize;
    LinearLayout loadingView1;
    LinearLayout loadingView2;
    LinearLayout loadingView3;
    private SuperTextView tv_ogz;
    /**
     * The selected organization node; every request and every detail intent reads it, and
     * onActivityResult replaces it.
     */
    private OrganizeTree organizeTree;
    private String today;
    private String nearly3Days;
    private String nearly5Days;
    /**
     * Day spans sent to the server and to detail screens; getDays maps the labels today and
     * nearly3Days to 1 and 3, and any other label to 5.
     */
    private int day1 = 1;
    private int day3 = 3;
    private int day5 = 5;

    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.abnormalDeviceMonitor));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abnormal_device_monitor);
        ButterKnife.bind(this);
        // findViewsbyID and getData read organizeTree and these labels, so they must be resolved
        // before those run.
        organizeTree = getCompanyTree();
        today = getString(R.string.today);
        nearly3Days = getString(R.string.nearly_3_days);
        nearly5Days = getString(R.string.nearly_5_days);
    }
    private OrganizeTree getCompanyTree() {
        // Takes the first tree App holds, or falls back to an id-0, empty-name node when the list
        // is empty; a non-null entry is rebuilt into a new OrganizeTree from its id, name, base id
        // and type.
        OrganizeTree data = App.getInstance().getTrees().isEmpty() ? null : App.getInstance().getTrees().get(0);
        return data == null ? new OrganizeTree(0, "") : new OrganizeTree(data.getId(), data.getName(), data.getBase_id(), data.getOrganize_type());
    }

    @Override
    protected void findViewsbyID() {
        // Tapping the organization row opens the picker with request code 524, which
        // onActivityResult matches; the current node goes out as data2 and the chosen node comes
        // back as data.
        tv_ogz = ViewUtils.SetTv(findViewById(R.id.tv_ogz),"组织机构",organizeTree.getName(),view->startActivityForResult(new Intent(this, SelectOgzTreesActivity.class).putExtra("data2",organizeTree).putExtra("black_card",false).putExtra("department_id",true),524));
        // Department nodes cannot switch organization, so the row loses its click and its arrow
        // icon.
        if (organizeTree.isDepartment()){
            tv_ogz.setClickable(false);
            tv_ogz.setRightIconDrawable(null);
        }
        // Only the gateway card keeps its right icon because onClick gives only it a period menu;
        // the data and sensor cards stay on nearly 3 days.
        tv_data.setLeftString("异常数据设备").setLeftTextIsBold(true).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(nearly3Days).setRightIconDrawable(null);
        tv_gateway.setLeftString("异常网关设备").setLeftTextIsBold(true).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(today);
        tv_sensor.setLeftString("异常传感器设备").setLeftTextIsBold(true).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(nearly3Days).setRightIconDrawable(null);
        // Each card's left label is fixed at 60% of screen width, e.g. 648 px on a 1080 px screen.
        tv_data.setLeftTvMarginLeft(DensityUtils.dp2px(16)).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        tv_gateway.setLeftTvMarginLeft(DensityUtils.dp2px(16)).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        tv_sensor.setLeftTvMarginLeft(DensityUtils.dp2px(16)).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        getData();
    }

    private void getData() {
        // Showing all three loading views before the requests makes each request's dialog flag
        // false, since that flag is true only when its loading view is gone.
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        loadingView3.setVisibility(View.VISIBLE);
        selAbnormalDataMes(day3, tv_data, nearly3Days);
        selAbnormalGatewayMes(day1, tv_gateway, today);
        selAbnormalSensorMes(day3, tv_sensor, nearly3Days);
        // setStatusOK runs right after the three requests are sent, not after they finish.
        setStatusOK();
    }

    /**
     * Loads abnormal data-device counts for the given day span and current node; the String
     * parameter day1 shadows the int field and is written to tv only on success, so a failed
     * request leaves the previous label and therefore the previous getDays value.
     */
    private void selAbnormalDataMes(int day, SuperTextView tv, String day1) {
        // The dialog flag is true only when loadingView1 is already hidden, i.e. on requests made
        // after the first one completes.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG).selAbnormalDataMes(day, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type()), new DefaultObserver<BaseResponse<AbnormalBean.AbnormalDataBean>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<AbnormalBean.AbnormalDataBean> response) throws Exception {
                tv.setRightString(day1);
                tvCardSize.setText(String.valueOf(response.getData1().getAbnormalData().getCollectorSize()));
                tvPoSize.setText(String.valueOf(response.getData1().getAbnormalData().getPositionSize()));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hides the card's loading view after the shared observer's own completion work
                // has run.
                loadingView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern as selAbnormalDataMes for gateways; onClick also calls it when the user picks a
     * period from the gateway menu.
     */
    private void selAbnormalGatewayMes(int day, SuperTextView tv, String day1) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG).selAbnormalGatewayMes(day, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type()), new DefaultObserver<BaseResponse<AbnormalBean.AbnormalGatewayBean>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<AbnormalBean.AbnormalGatewayBean> response) throws Exception {
                tv.setRightString(day1);
                // Gateway counts come back as plain values rather than nested beans and fill both
                // the gateway and LoRa gateway fields.
                tvGatewaySize.setText(String.valueOf(response.getData1().getAbnormalGateway()));
                tv_lora_gatewaySize.setText(String.valueOf(response.getData1().getAbnormalLoraGateway()));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sensor counterpart of selAbnormalDataMes, filling only tvSensorSize.
     */
    private void selAbnormalSensorMes(int day, SuperTextView tv, String day1) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG).selAbnormalSensorMes(day, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type()), new DefaultObserver<BaseResponse<AbnormalBean.AbnormalSensorBean>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<AbnormalBean.AbnormalSensorBean> response) throws Exception {
                tv.setRightString(day1);
                tvSensorSize.setText(String.valueOf(response.getData1().getAbnormalSensor().getSensorSize()));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Anchors an end-aligned popup on tvDanwei listing datas in order; on a pick it passes the
     * item's text and index to onItemClickListener if one was given.
     */
    private void showPopuWindows(View tvDanwei, BottomMenuDialog.onItemClickListener onItemClickListener, PopuWindowUtils.PopuData... datas) {
        PopuWindowUtils.creatBuilder(tvDanwei, new ArrayList<>(Arrays.asList(datas))).setGravity(Gravity.END).setOnItemClickListener((position, data) -> {
            if (onItemClickListener != null) onItemClickListener.onClick(data.getText(), position);
        }).show(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Receives clicks from the six views the binding wires up; count views parse their text as an
     * integer and open details only when it is above zero, so their text must hold a number.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cardSize:
                if (Integer.parseInt(tvCardSize.getText().toString()) > 0) {
                    start(1, tv_data);
                }
                break;
            case R.id.tv_poSize:
                if (Integer.parseInt(tvPoSize.getText().toString()) > 0) {
                    start(2, tv_data);
                }
                break;
            case R.id.tv_gateway:
                // The menu offers today at index 0 (one day) and nearly 3 days at index 1 (three
                // days), and the chosen text becomes the card label on success; e.g. picking index
                // 1 calls selAbnormalGatewayMes(3, tv_gateway, nearly3Days).
                showPopuWindows(tv_gateway.getRightTV(), (Danweicontent, position2) -> {
                    int day = position2 == 0 ? day1 : day3;
                    selAbnormalGatewayMes(day, tv_gateway, Danweicontent);
                }, new PopuWindowUtils.PopuData(today), new PopuWindowUtils.PopuData(nearly3Days));
                break;
            case R.id.tv_gatewaySize:
                if (Integer.parseInt(tvGatewaySize.getText().toString()) > 0) {
                    // Both gateway counts read their day span from tv_gateway's label, with type 3
                    // for the gateway count and 5 for the LoRa gateway count.
                    start(3, tv_gateway);
                }
                break;
            case R.id.tv_lora_gatewaySize:
                if (Integer.parseInt(tv_lora_gatewaySize.getText().toString()) > 0) {
                    start(5, tv_gateway);
                }
                break;
            case R.id.tv_sensorSize:
                if (Integer.parseInt(tvSensorSize.getText().toString()) > 0) {
                    start(4, tv_sensor);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the organization picker's result is handled; the returned node replaces
        // organizeTree and all three cards reload for it.
        if (resultCode == RESULT_OK && requestCode == 524) {
            organizeTree = (OrganizeTree) data.getSerializableExtra("data");
            tv_ogz.setRightString(organizeTree.getName());
            getData();
        }
    }

    /**
     * Builds a detail intent with the node, a day span from tv's label and the type code; project
     * and department nodes are redirected to AbnormalInfoActivity with project_id set to the base
     * id, keeping the other extras.
     */
    private void start(int type, SuperTextView tv) {
        Intent intent = new Intent(this, ProAbnormalDeviceActivity.class).putExtra("data", organizeTree).putExtra("size", getDays(tv)).putExtra("type", type);
        if (organizeTree.isProject() || organizeTree.isDepartment()) {
            intent.setComponent(new ComponentName(AbnormalDeviceMonitorActivity.this, AbnormalInfoActivity.class)).putExtra("project_id", organizeTree.getBase_id());
        }
        startActivity(intent);
    }

    /**
     * Compares the card's right label: today gives 1, nearly3Days gives 3, and any other text
     * falls through to 5.
     */
    private int getDays(SuperTextView tv_data) {
        if (tv_data.getRightString().equals(today)) return day1;
        if (tv_data.getRightString().equals(nearly3Days)) {
            return day3;
        } else {
            return day5;
        }
    }
}
