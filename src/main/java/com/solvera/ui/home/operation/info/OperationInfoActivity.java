/*
 * Shows statistics for one project or department node of the organization tree in four sections:
 * user counts, device counts, an online-user trend chart and a low-battery trend chart. The node
 * arrives in the launching Intent or from the picker opened from the organization row, and
 * setOgzInfo resets the views, empties the cache and starts one request per section for its
 * default range. Each request stores its ProOperateDetail in dataArray under a section-and-range
 * key, updates that section's range label and renders it. Range popups check that cache first and
 * request only on a miss. isDepartment picks the endpoint family and the hidden rows, and the
 * range labels decide the size passed to the drill-down screens opened from onClick.
 */
package com.solvera.ui.home.operation.info;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.ChartData;
import com.solvera.bean.home.operation.ProOperateDetail;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.operation.SelectOgzTreesActivity;
import com.solvera.utils.ChartUtils;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.PopuWindowUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 项目/部门 - 基本信息
 */
public class OperationInfoActivity extends MyRXActivity {

    /**
     * Host scroll view; expanding a chart section scrolls it so that section comes into view.
     */
    ScrollView scrollView;
    /**
     * Inline loading placeholders, one per section (base info, device info, online trend,
     * low-battery trend). initDatas shows each one and its request hides it on completion, and its
     * visibility decides whether later requests show a dialog.
     */
    LinearLayout loadingView1;
    LinearLayout loadingView2;
    LinearLayout loadingView3;
    LinearLayout loadingView4;
    TextView tvUserCount;
    TextView tvOnlineUser;
    TextView tvOfflineUser;
    TextView tvAddressCount;
    TextView tv_hint_address;
    TextView tvCollectCount;
    TextView tvGatewayCount;
    TextView tvGatewayOffCount;
    TextView tvCollectLowBatteryCount;
    TextView tvPodeviceCount;
    TextView tvBaseStationLowBatteryCount;
    TextView tvGwCollectOnlineUser;
    TextView tv_hint_gateway_count;
    TextView tv_hint_gateway_off_count;
    TextView tv_hint_collect_low_battery_count;
    TextView tv_hint_po_device_count;
    TextView tv_hint_gw_collect_online_user;
    TextView tv_hint_base_station_low_battery_count;
    /**
     * Containers of the two chart sections; an expanded chart scrolls to the top of its container.
     */
    View layoutUserOnlineCount;
    View layoutCollectLowBatteryCount;
    LineChart chartUserOnlineCount;
    LineChart chartCollectLowBatteryCount;

    SuperTextView tv_department;
    SuperTextView tv_date;
    SuperTextView tv_collect_date;
    SuperTextView tv_chart_user_date;
    SuperTextView tv_chart_collect_date;
    private OrganizeTree organizeTree;
    private boolean isDepartment;
    /**
     * Cache of fetched results keyed by section and range, so switching back to a range already
     * loaded renders without a request; setOgzInfo empties it whenever a node is chosen.
     */
    private SparseArray<ProOperateDetail> dataArray;
    /**
     * Cache keys: the leading digit is the section (1 base, 2 device, 3 online trend, 4 low
     * battery) and the three keys per section go with today, 7 days and 30 days. All twelve values
     * differ, so no two sections ever share an entry in dataArray.
     */
    private final int today1 = 1;
    private final int week1 = 17;
    private final int month1 = 130;
    private final int today2 = 2;
    private final int week2 = 27;
    private final int month2 = 230;
    private final int today3 = 3;
    private final int week3 = 37;
    private final int month3 = 330;
    private final int today4 = 4;
    private final int week4 = 47;
    private final int month4 = 430;


    /**
     * Picks the department or project wording from isDepartment as it stands when this runs; the
     * field starts false and is assigned only in setOgzInfo and setViews.
     */
    @Override
    protected void setTitleBar() {
        Updatetitle(String.format("%s信息数据分析", isDepartment ? "部门" : "项目"));
    }

    /**
     * Inflates the layout, binds views with ButterKnife and reads the node from the "data" extra.
     * findViewsbyID dereferences organizeTree, so the Intent must carry a non-null OrganizeTree
     * under that key.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_ogz_info);
        ButterKnife.bind(this);
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
    }

    /**
     * Styles the section headers, wires each range popup to the cache-then-fetch logic, then
     * starts the first load. The first two sections offer today or 7 days (size 1 or 7); the chart
     * sections offer 7 days or a month (size 7 or 30).
     */
    @Override
    protected void findViewsbyID() {
        // A 3 x 15 dp blue bar used as the left marker of the organization row and the first two
        // section headers; all three share this one drawable instance.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ColorUtils.getColor(R.color.blue_color));
        gradientDrawable.setCornerRadius(0f);
        gradientDrawable.setSize(DensityUtils.dp2px(3f), DensityUtils.dp2px(15f));
        tv_department.setLeftString("组织").setRightString(organizeTree.getName())
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftSize(DensityUtils.sp2px(16f))
                .setLeftIcon(gradientDrawable);
        tv_date.setLeftString(R.string.the_basic_information)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16f))
                .setLeftIcon(gradientDrawable)
                .getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // Range popup for basic info. Example: the second item gives selPos 1, so dataArray is
        // read at week1 (17); on a miss the request is sent with size 7, and its onSuccess stores
        // the result at 17 and sets the label, so the label changes only once data arrives.
        tv_date.getRightTV().setOnClickListener(v -> PopuWindowUtils.creatBuilder(tv_date.getRightTV(), new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.today)), new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days))))).setGravity(Gravity.END).setOnItemClickListener((selPos, text) -> {
            ProOperateDetail proOperateDetail = dataArray.get(selPos == 0 ? today1 : week1);
            if (proOperateDetail != null) {
                setBaseMes(proOperateDetail);
                tv_date.setRightString(text.getText());
            } else {
                // On a miss the endpoint family follows isDepartment, the same choice setOgzInfo
                // made for the first load.
                if (this.isDepartment) {
                    getDepartmentBaseMes(selPos == 0 ? 1 : 7, tv_date, text.getText());
                } else {
                    getProjectBaseMes(selPos == 0 ? 1 : 7, tv_date, text.getText());
                }
            }
        }).show(OperationInfoActivity.this));
        tv_collect_date.setLeftString(R.string.acquisition_device_information).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16f)).setLeftIcon(gradientDrawable).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // Same cache-then-fetch pattern for the device section, keyed by today2 or week2.
        tv_collect_date.getRightTV().setOnClickListener(v -> PopuWindowUtils.creatBuilder(tv_collect_date.getRightTV(), new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.today)), new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days))))).setGravity(Gravity.END).setOnItemClickListener((selPos, text) -> {
            ProOperateDetail proOperateDetail = dataArray.get(selPos == 0 ? today2 : week2);
            if (proOperateDetail != null) {
                setDeviceMes(proOperateDetail);
                tv_collect_date.setRightString(text.getText());
            } else {
                if (this.isDepartment) {
                    getDepartmentDetailsCardMes(selPos == 0 ? 1 : 7, tv_collect_date, text.getText());
                } else {
                    getProjectDetailsCardMes(selPos == 0 ? 1 : 7, tv_collect_date, text.getText());
                }
            }
        }).show(OperationInfoActivity.this));
        // The arrow icon set here is the one the collapse toggle in setTextOnClickListener
        // rotates.
        tv_chart_user_date.setLeftString(R.string.personnel_online_trends).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16f)).setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_chart_user_date, layoutUserOnlineCount, chartUserOnlineCount, (text, pos) -> {
            // The chart is emptied before the lookup, so the old range's lines are gone while a
            // new range is being requested.
            chartUserOnlineCount.clear();
            // Position 0 is 7 days (week3), any other position a month (month3), matching the
            // request sizes 7 and 30 below.
            ProOperateDetail proOperateDetail = dataArray.get(pos == 0 ? week3 : month3);
            if (proOperateDetail != null) {
                setOnlineUserTrend(proOperateDetail);
                tv_chart_user_date.setRightString(text);
            } else {
                if (isDepartment) {
                    getDepartmentUserOnlineMes(pos == 0 ? 7 : 30, tv_chart_user_date, text);
                } else {
                    getProjectUserOnlineMes(pos == 0 ? 7 : 30, tv_chart_user_date, text);
                }
            }
        });
        tv_chart_collect_date.setLeftString(R.string.acquisition_card_low_base_station_electricity_quantity_trends).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16f)).setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_chart_collect_date, layoutCollectLowBatteryCount, chartCollectLowBatteryCount, (text, pos) -> {
            // Low-battery chart counterpart, keyed by week4 or month4.
            chartCollectLowBatteryCount.clear();
            ProOperateDetail proOperateDetail = dataArray.get(pos == 0 ? week4 : month4);
            if (proOperateDetail != null) {
                setLowPowerDeviceTrend(proOperateDetail);
                tv_chart_collect_date.setRightString(text);
            } else {
                if (isDepartment) {
                    getDepartmentLowPowerMes(pos == 0 ? 7 : 30, tv_chart_collect_date, text);
                } else {
                    getProjectLowPowerMes(pos == 0 ? 7 : 30, tv_chart_collect_date, text);
                }
            }
        });
        // Runs after every listener is in place; it creates the cache and fires the first four
        // requests.
        setOgzInfo(organizeTree);
        setStatusOK();
    }

    /**
     * Initial load for a project node: one request per section with default ranges that match the
     * labels initDatas has just set.
     */
    private void getProjectData(OrganizeTree organize) {
        getProjectBaseMes(1, tv_date, getString(R.string.today));
        getProjectDetailsCardMes(1, tv_collect_date, getString(R.string.today));
        getProjectUserOnlineMes(7, tv_chart_user_date, getString(R.string.nearly_7_days));
        getProjectLowPowerMes(7, tv_chart_collect_date, getString(R.string.nearly_7_days));
    }

    /**
     * Department counterpart of getProjectData, using the department endpoints.
     */
    private void getDepartmentData(OrganizeTree organize) {
        getDepartmentBaseMes(1, tv_date, getString(R.string.today));
        getDepartmentDetailsCardMes(1, tv_collect_date, getString(R.string.today));
        getDepartmentUserOnlineMes(7, tv_chart_user_date, getString(R.string.nearly_7_days));
        getDepartmentLowPowerMes(7, tv_chart_collect_date, getString(R.string.nearly_7_days));
    }

    /**
     * Requests basic info for the last size days of the current node. The dialog flag is true only
     * once loadingView1 is hidden, so the first load after initDatas relies on the inline
     * placeholder and later range switches show the dialog.
     */
    private void getProjectBaseMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).proDetailsBaseMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                // size 1 maps to today1, 7 to week1 and any other value to month1. A null payload
                // stored here reads back as a miss, so that range would be requested again.
                dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, response.getData1());
                tv.setRightString(text);
                setBaseMes(response.getData1());
            }

            // Hiding the placeholder here switches on the dialog for every later request of this
            // section.
            @Override
            public void onComplete() {
                super.onComplete();
                loadingView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Department counterpart of getProjectBaseMes; only the endpoint differs and it writes the
     * same cache keys, which is why setOgzInfo empties the cache on every node change.
     */
    private void getDepartmentBaseMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).ogzDetailsBaseMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, response.getData1());
                tv.setRightString(text);
                setBaseMes(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Device-count request; results go to today2, week2 or month2 and completion hides
     * loadingView2.
     */
    private void getProjectDetailsCardMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).proDetailsCardMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 1 ? today2 : size == 7 ? week2 : month2, response.getData1());
                tv.setRightString(text);
                setDeviceMes(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Department counterpart of getProjectDetailsCardMes with the same keys and placeholder.
     */
    private void getDepartmentDetailsCardMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).ogzDetailsCardMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 1 ? today2 : size == 7 ? week2 : month2, response.getData1());
                tv.setRightString(text);
                setDeviceMes(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Online-user trend request. Callers send only 7 or 30, and any size other than 7 is stored at
     * month3.
     */
    private void getProjectUserOnlineMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).proDetailsUserOnlineMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView3.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 7 ? week3 : month3, response.getData1());
                tv.setRightString(text);
                setOnlineUserTrend(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Department counterpart of getProjectUserOnlineMes with the same keys and placeholder.
     */
    private void getDepartmentUserOnlineMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).ogzDetailsUserOnlineMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView3.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 7 ? week3 : month3, response.getData1());
                tv.setRightString(text);
                setOnlineUserTrend(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Low-battery trend request; size 7 goes to week4, anything else to month4, and completion
     * hides loadingView4.
     */
    private void getProjectLowPowerMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).proDetailsLowPowerMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView4.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 7 ? week4 : month4, response.getData1());
                tv.setRightString(text);
                setLowPowerDeviceTrend(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Department counterpart of getProjectLowPowerMes with the same keys and placeholder.
     */
    private void getDepartmentLowPowerMes(int size, SuperTextView tv, String text) {
        RxModel.Http(OperationInfoActivity.this, IdeaApi.getApiService(Service.URL_OPERATE).ogzDetailsLowPowerMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<ProOperateDetail>>(new Config().showDialog(OperationInfoActivity.this, loadingView4.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<ProOperateDetail> response) throws Exception {
                dataArray.put(size == 7 ? week4 : month4, response.getData1());
                tv.setRightString(text);
                setLowPowerDeviceTrend(response.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Renders all four sections from one detail object after resetting them with initDatas.
     * organizeTree and isDepartment are assigned before rendering because the render methods read
     * isDepartment to choose the visible rows; dataArray is left as it is.
     */
    private void setViews(ProOperateDetail data, OrganizeTree ogz) {
        initDatas();
        this.organizeTree = ogz;
        this.isDepartment = ogz.isDepartment();
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        setBaseMes(data);
        setDeviceMes(data);
        setOnlineUserTrend(data);
        setLowPowerDeviceTrend(data);
    }

    /**
     * Fills the user-count row. A null detail leaves the previous numbers in place, while a detail
     * without its base block shows zeros; departments hide the address count and its hint.
     */
    private void setBaseMes(ProOperateDetail data) {
        if (data == null) return;
        ProOperateDetail.ProDetailsBaseMesBean baseMesBean = data.getProDetailsBaseMes();
        tvUserCount.setText(String.format("%d", baseMesBean == null ? 0 : baseMesBean.getUserSize()));
        tvOnlineUser.setText(String.format("%d", baseMesBean == null ? 0 : baseMesBean.getOnlineUserSize()));
        tvAddressCount.setText(String.format("%d", baseMesBean == null ? 0 : baseMesBean.getPoSize()));
        tvOfflineUser.setText(String.format("%d", baseMesBean == null ? 0 : baseMesBean.getOfflineUserSize()));
        tvAddressCount.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_address.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the device counts. A null detail leaves the views untouched and a detail without its
     * device block yields zeros; for departments the gateway, gateway-offline, card-low-battery,
     * point-device and online-device rows are hidden.
     */
    private void setDeviceMes(ProOperateDetail data) {
        if (data == null) return;
        ProOperateDetail.ProDetailsDeviceMesBean deviceMesBean = data.getProDetailsDeviceMes();
        tvCollectCount.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getCardSize()));
        tvGatewayCount.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getGwSize()));
        tvGatewayOffCount.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getGwOfflineSize()));
        tvCollectLowBatteryCount.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getCardLowPowerSize()));
        tvPodeviceCount.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getPoSize()));
        // This row does double duty: a department shows the card low-battery count under the card
        // label, a project the base-station count under the base-station label. onClick passes
        // isDepartment as the type for the same row.
        tvBaseStationLowBatteryCount.setText(String.format("%d", deviceMesBean == null ? 0 : isDepartment ? deviceMesBean.getCardLowPowerSize() : deviceMesBean.getPoLowPowerSize()));
        tv_hint_base_station_low_battery_count.setText(isDepartment ? "采集卡低电量数量" : "基站低电量数量");
        ((ViewGroup.MarginLayoutParams) tvBaseStationLowBatteryCount.getLayoutParams()).topMargin = DensityUtils.dp2px(isDepartment ? 0 : 10);
        tvGwCollectOnlineUser.setText(String.format("%d", deviceMesBean == null ? 0 : deviceMesBean.getDeviceOnlineSize()));
        tvGatewayCount.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_gateway_count.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvGatewayOffCount.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_gateway_off_count.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvCollectLowBatteryCount.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_collect_low_battery_count.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvPodeviceCount.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_po_device_count.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvGwCollectOnlineUser.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tv_hint_gw_collect_online_user.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the online-user chart with one line per series, x being the point index and y the
     * point's size cut to an int. A null or empty list clears the chart, which then shows the
     * no-data text set in setTextOnClickListener.
     */
    private void setOnlineUserTrend(ProOperateDetail data) {
        if (data == null) return;
        List<ChartData> onlineUserTrendList = data.getProDetailsOnlineUserTrend();
        if (onlineUserTrendList == null || onlineUserTrendList.isEmpty()) {
            chartUserOnlineCount.clear();
            return;
        }
        List<LineDataSet> lineDataSets = new ArrayList<>();
        List<String> xDatas = new ArrayList<>();
        // Two colours indexed by the series position i, which counts skipped series too, so the
        // first series is blue and the second gray; a list with more than two series would index
        // past this array.
        int[] colors = {ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.gray_color2)};
        for (int i = 0; i < onlineUserTrendList.size(); i++) {
            ChartData item = onlineUserTrendList.get(i);
            // An empty series draws nothing, but i still advances, so the next series keeps its
            // own colour.
            if (item.getData().isEmpty()) continue;
            List<Entry> datas = new ArrayList<>();
            for (int j = 0; j < item.getData().size(); j++) {
                datas.add(new Entry(j, (int) item.getData().get(j).getSize()));
                // Labels are appended only while the label list is shorter than the current
                // series. Example: for two 7-point series the first adds 7 labels and the second
                // adds none, because the list already holds 7.
                if (xDatas.size() < item.getData().size()) {
                    xDatas.add(item.getData().get(j).getSimpleDate());
                }
            }
            LineDataSet dataSet = new LineDataSet(datas, item.getLable());
            dataSet.setColor(colors[i]);
            dataSet.setCircleColor(colors[i]);
            lineDataSets.add(dataSet);
        }
        ChartUtils.setLineChartView(chartUserOnlineCount, xDatas, lineDataSets);
    }

    /**
     * Same construction as setOnlineUserTrend for the low-battery chart, with the same colour and
     * label rules.
     */
    private void setLowPowerDeviceTrend(ProOperateDetail data) {
        if (data == null) return;
        List<ChartData> lowPowerDeviceTrendsList = data.getProDetailsLowPowerDeviceTrend();
        if (lowPowerDeviceTrendsList == null || lowPowerDeviceTrendsList.isEmpty()) {
            chartCollectLowBatteryCount.clear();
            return;
        }
        List<LineDataSet> lineDataSets = new ArrayList<>();
        List<String> xDatas = new ArrayList<>();
        // Yellow for the first series, red for the second, indexed by series position as in the
        // online chart.
        int[] colors = {ColorUtils.getColor(R.color.yellow_color2), ColorUtils.getColor(R.color.red_color3)};
        for (int i = 0; i < lowPowerDeviceTrendsList.size(); i++) {
            ChartData item = lowPowerDeviceTrendsList.get(i);
            if (item.getData().isEmpty()) continue;
            List<Entry> datas = new ArrayList<>();
            for (int j = 0; j < item.getData().size(); j++) {
                datas.add(new Entry(j, (int) item.getData().get(j).getSize()));
                if (xDatas.size() < item.getData().size()) {
                    xDatas.add(item.getData().get(j).getSimpleDate());
                }
            }
            LineDataSet dataSet = new LineDataSet(datas, item.getLable());
            dataSet.setColor(colors[i]);
            dataSet.setCircleColor(colors[i]);
            lineDataSets.add(dataSet);
        }
        ChartUtils.setLineChartView(chartCollectLowBatteryCount, xDatas, lineDataSets);
    }

    /**
     * Resets every section to its default range and loading state. Showing all placeholders also
     * means the next requests skip the progress dialog, since each passes its placeholder's hidden
     * state as the dialog flag.
     */
    private void initDatas() {
        tv_date.setRightString(R.string.today);
        tv_collect_date.setRightString(R.string.today);
        tv_chart_user_date.setRightString(R.string.nearly_7_days);
        tv_chart_collect_date.setRightString(R.string.nearly_7_days);
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        loadingView3.setVisibility(View.VISIBLE);
        loadingView4.setVisibility(View.VISIBLE);
        chartUserOnlineCount.clear();
        chartCollectLowBatteryCount.clear();
    }

    /**
     * Switches the screen to a node: resets the views, empties the cache, whose entries belong to
     * the previous node, records the node and its kind, then fires the four requests. ogz must be
     * non-null because isDepartment() is called on it.
     */
    private void setOgzInfo(OrganizeTree ogz) {
        initDatas();
        // Created on the first call, from findViewsbyID, and reused on later node changes.
        if (dataArray != null) dataArray.clear();
        else dataArray = new SparseArray<>();
        this.organizeTree = ogz;
        this.isDepartment = ogz.isDepartment();
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        // The node's own kind, not the previous one, decides which endpoint family loads every
        // section.
        if (ogz.isDepartment()) getDepartmentData(ogz);//部门
        else getProjectData(ogz);//项目
    }

    /**
     * Sets up a collapsible chart section: the header text and arrow toggle view, and the
     * right-hand label opens a 7 days / month popup whose choice goes to listener as text and
     * position. parentView is where the scroll lands after expanding.
     */
    private void setTextOnClickListener(SuperTextView textView, View parentView, View view, BottomMenuDialog.onItemClickListener listener) {
        // Applies only to charts: the text, size and colour shown when a chart has been cleared or
        // has no data.
        if (view instanceof Chart) {
            Chart chart = (Chart) view;
            chart.setNoDataText("还没有任何数据");
            chart.getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14f));
            chart.setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        // a non-null tag marks the chart as collapsed
        View.OnClickListener clickListener = view1 -> {
            // Example: the first click finds no tag, so the chart is hidden, the arrow turns to
            // -90 and the tag is set; the next click finds the tag, shows the chart, resets the
            // arrow and clears the tag.
            boolean isShow = view.getTag() != null;
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            textView.getLeftIconIV().setRotation(isShow ? 0 : -90);
            view.setTag(isShow ? null : "tag");
            if (isShow) {
                // The scroll is posted so it runs after the chart is visible again and the layout
                // has been redone, when parentView.getTop() reflects the expanded section.
                scrollView.post(() -> {
                    scrollView.smoothScrollTo(0, parentView.getTop());
                });
            }
        };
        textView.getLeftTV().setOnClickListener(clickListener);
        textView.getLeftIconIV().setOnClickListener(clickListener);
        textView.setLeftTvMarginLeft(5).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // The popup anchors to the tapped label and only relays the choice; the caller does the
        // cache lookup and the request.
        textView.getRightTV().setOnClickListener(v -> PopuWindowUtils.creatBuilder(v, new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)), new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month))))).setGravity(Gravity.END).setOnItemClickListener((selPos, text) -> {
            if (listener != null) listener.onClick(text.getText(), selPos);

        }).show(OperationInfoActivity.this));
    }

    /**
     * Bottom-sheet variant of the range choice, offering the same two ranges under a fixed title.
     */
    private void showBottomMenuDialog(BottomMenuDialog.onItemClickListener listener) {
        showBottomMenuDialog("选择范围", Arrays.asList(getString(R.string.nearly_7_days), getString(R.string.nearly_a_month)), listener);
    }

    /**
     * Builds a BottomMenuDialog from the title and items and shows it through the support fragment
     * manager; listener receives the chosen item.
     */
    private void showBottomMenuDialog(String title, List<String> data, BottomMenuDialog.onItemClickListener listener) {
        new BottomMenuDialog.Builder()
                .addTitle(title)
                .addItems(data)
                .setOnItemClickListener(listener)
                .show(getSupportFragmentManager());
    }

    /**
     * Result of the organization picker started from onClick with request code 0x020c. The chosen
     * node comes back under "data" and reloads every section through setOgzInfo; data is read only
     * for an OK result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 0x020c) {
            OrganizeTree organizeTree = (OrganizeTree) data.getSerializableExtra("data");
            setOgzInfo(organizeTree);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Click dispatch for the organization row and the drill-down counters. The size sent to a
     * detail screen comes from a range label: 1 when it reads today, otherwise 7, so it follows
     * the last range that loaded successfully.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department://组织，项目选择
                // Sends the current node as "data2" so the picker can start from it; the reply
                // arrives in onActivityResult under the same request code.
                startActivityForResult(new Intent(this, SelectOgzTreesActivity.class).putExtra("data2", organizeTree).putExtra("company_id", true), 0x020c);
                break;
            case R.id.tv_gateway_off_count://网关离线信息
                // The gateway offline list uses the device section's range, since that section
                // shows the gateway counts.
                startActivity(new Intent(this, GWOfflineInfoActivity.class).putExtra("id", organizeTree.getBase_id()).putExtra("size", tv_collect_date.getRightString().equals(getString(R.string.today)) ? 1 : 7));
                break;
            case R.id.tv_offline_user://离线人员信息
                startUserInfoActivity(false);
                break;
            case R.id.tv_collect_low_battery_count://采集卡低电量信息
                startLowBatteryInfoActivity(true);
                break;
            case R.id.tv_base_station_low_battery_count://基站或采集卡低电量信息
                // For a department this row shows card low battery, so type is true just as for
                // the card row; for a project it is false.
                startLowBatteryInfoActivity(isDepartment);
                break;
            case R.id.tv_online_user://在线人员信息
                startUserInfoActivity(true);
                break;
        }
    }

    /**
     * Opens the low-battery list for the current node; type true selects cards. size follows the
     * device section label and department_id carries whether the node is a department.
     */
    private void startLowBatteryInfoActivity(boolean type) {
        startActivity(new Intent(this, LowBatteryInfoActivity.class).putExtra("id", organizeTree.getBase_id()).putExtra("size", tv_collect_date.getRightString().equals(getString(R.string.today)) ? 1 : 7).putExtra("department_id", isDepartment).putExtra("type", type));
    }

    /**
     * Opens the online (type true) or offline user list; size follows the basic-info label, since
     * the user counts come from that section.
     */
    private void startUserInfoActivity(boolean type) {
        startActivity(new Intent(this, UserInfoActivity.class).putExtra("id", organizeTree.getBase_id()).putExtra("size", tv_date.getRightString().equals(getString(R.string.today)) ? 1 : 7).putExtra("department_id", isDepartment).putExtra("type", type));
    }
}
