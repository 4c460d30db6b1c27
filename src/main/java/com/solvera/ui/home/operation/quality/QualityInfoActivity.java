/*
 * Shows quality-monitoring figures for one organisation node: a block of base counts and four
 * charts (record users, uploads, location inspection rate and location inspection count), each
 * section with its own range picker. setOgzInfo resets every section, empties the dataArray cache
 * and starts one request per section; department nodes fetch only the base block and the first two
 * trends, while project nodes fetch all five. Each response is cached in dataArray under a key
 * that encodes section and range, then drawn by the matching set method. Picking a range checks
 * that cache first and calls the server only on a miss. Choosing another node through
 * SelectOgzTreesActivity comes back through onActivityResult and repeats the whole reload.
 */
package com.solvera.ui.home.operation.quality;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.ChartData;
import com.solvera.bean.home.operation.OperateQuality;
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
 * Screen state is the current organizeTree, its isDepartment flag and the dataArray cache; all
 * three are replaced together in setOgzInfo whenever the node changes.
 */
public class QualityInfoActivity extends MyRXActivity {

    /**
     * Copied from organizeTree in setOgzInfo; it picks between the department and project
     * endpoints and hides the two location sections and their base fields when true.
     */
    private boolean isDepartment;
    private OrganizeTree organizeTree;

    TextView tvNotRecordUserSize;
    TextView tvRecordUserSize;
    TextView tvNotInsPoSize;
    TextView tvInsPoSize;
    TextView tvAddressRecordRate;
    TextView tvUploadSize;
    TextView tvHintNotInsPoSize;
    TextView tvHintAddressRecordRate;
    TextView tvHintAddress;
    LineChart chartAddress;
    LineChart chartUploadSize;
    LineChart chartRecordUser;
    BarChart barChartAddressSize;
    View layoutRecordUser;
    View layoutAddress;
    View layoutUploadSize;
    View layoutAddressSize;
    SuperTextView tv_department;
    SuperTextView tv_date;
    SuperTextView tv_title_record_user;
    SuperTextView tv_title_address;
    SuperTextView tv_title_upload_size;
    SuperTextView tv_title_address_size;
    LinearLayout loadingView1;
    LinearLayout loadingView2;
    LinearLayout loadingView3;
    LinearLayout loadingView4;
    LinearLayout loadingView5;
    ScrollView scrollView;

    /**
     * Response cache for the current node, keyed by the section/range constants below; it is
     * emptied in setOgzInfo so data from a previous node is never shown for a new one.
     */
    private SparseArray<OperateQuality> dataArray;
    /**
     * Cache keys: today keys are the section number 1 to 5, week keys are section*10+7 and month
     * keys are section*100+30. Subtracting section*10 or section*100 gives the day count sent to
     * the server, e.g. week3 - 30 = 7 and month3 - 300 = 30; only today1 is used as a today key,
     * because only the base block offers a today range.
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
    private final int today5 = 5;
    private final int week5 = 57;
    private final int month5 = 530;

    @Override
    protected void setTitleBar() {
        Updatetitle("品质监控(人/位置）数据分析");
    }

    @Override
    protected void setContentView() {
        // The view fields below are bound here, so every later step that touches them depends on
        // this call.
        setContentView(R.layout.activity_qualityinfo);
        ButterKnife.bind(this);
        // The node to show arrives as a serializable "data" extra; findViewsbyID reads its name
        // and passes it to setOgzInfo, so it must be set before that runs.
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        // A flat 3dp by 15dp blue bar, shared as the left icon of the organisation row and the
        // base-data header row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(R.color.blue_color));
        drawable.setCornerRadius(0);
        drawable.setSize(DensityUtils.dp2px(3), DensityUtils.dp2px(15));
        tv_department.setLeftString("组织")
                .setRightString(organizeTree.getName())
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(drawable);

        // The left label is widened to 60% of the screen width so the long title stays on the left
        // and the range text on the right.
        tv_date.setLeftString("人员品质监控概况")
                .setRightString(R.string.today)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(drawable)
                .getLeftTV().setWidth((int)(ScreenUtils.getScreenWidth() * 0.6));
        // The base block's range popup has three entries, unlike the two-entry popup of the chart
        // sections built in setTextOnClickListener.
        tv_date.getRightTV().setOnClickListener(view -> PopuWindowUtils.creatBuilder(tv_date.getRightTV(),
                new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.today)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month))))).setGravity(Gravity.END)
                .setOnItemClickListener((i, data) -> {
                    // Popup index 0 maps to today1 (1), index 1 to week1 (17), and index 2 to
                    // month1 (130); a cache hit redraws at once without a request.
                    OperateQuality dd = dataArray.get(i == 0 ? today1 : i == 1 ? week1 : month1);
                    // A null entry also covers a response whose payload was null, since that null
                    // is stored as is, so such a range is requested again.
                    if (dd != null) {
                        setBaseMes(dd);
                        tv_date.setRightString(data.getText());
                    } else {
                        if (isDepartment) {
                            // On a miss the key becomes the day count: 17 - 10 = 7 and 130 - 100 =
                            // 30, while today1 is already 1. The header text is changed only
                            // inside onSuccess, so a failed request leaves the old range label.
                            getDepartmentBaseMes(i == 0 ? today1 : i == 1 ? week1 - 10 : month1 - 100, tv_date, data.getText());
                        } else {
                            getProjectBaseMes(i == 0 ? today1 : i == 1 ? week1 - 10 : month1 - 100, tv_date, data.getText());
                        }
                    }
                }).show(this));

        // Chart section headers use a down-arrow icon; setTextOnClickListener rotates it to show
        // whether the chart is open or collapsed.
        tv_title_record_user.setLeftString("打卡人数趋势")
                .setRightString(R.string.nearly_7_days)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // Index 0 is the 7-day entry and index 1 the month entry of the two-item popup; the chart
        // is cleared first so the old range is not shown while a request is running.
        setTextOnClickListener(tv_title_record_user, layoutRecordUser,chartRecordUser, (s, i) -> {
            chartRecordUser.clear();
            OperateQuality dd = dataArray.get(i == 0 ? week2 : month2);
            if (dd != null) {
                setRecordUserSizeQuality(dd);
                tv_title_record_user.setRightString(s);
            } else {
                if (isDepartment) {
                    // 27 - 20 = 7 and 230 - 200 = 30 are the day counts for this section.
                    getDepartmentRecordUserSizeMes(i == 0 ? week2 - 20 : month2 - 200, tv_title_record_user, s);
                } else {
                    getProjectRecordUserSizeMes(i == 0 ? week2 - 20 : month2 - 200, tv_title_record_user, s);
                }
            }
        });
        tv_title_upload_size.setLeftString("打卡上传数量趋势")
                .setRightString(R.string.nearly_7_days)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_title_upload_size, layoutUploadSize, chartUploadSize, (s, i) -> {
            chartUploadSize.clear();
            OperateQuality dd = dataArray.get(i == 0 ? week3 : month3);
            if (dd != null) {
                setRecordUploadSizeQuality(dd);
                tv_title_upload_size.setRightString(s);
            } else {
                if (isDepartment) {
                    // 37 - 30 = 7 and 330 - 300 = 30 are the day counts for this section.
                    getDepartmentRecordUploadSizeMes(i == 0 ? week3 - 30 : month3 - 300, tv_title_upload_size, s);
                } else {
                    getProjectRecordUploadSizeMes(i == 0 ? week3 - 30 : month3 - 300, tv_title_upload_size, s);
                }
            }
        });
        tv_title_address.setLeftString("位置巡查率趋势")
                .setRightString(R.string.nearly_7_days)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_title_address, layoutAddress, chartAddress,(s, i) -> {
            chartAddress.clear();
            OperateQuality dd = dataArray.get(i == 0 ? week4 : month4);
            if (dd != null) {
                setLocationInsCoverRateTrend(dd);
                tv_title_address.setRightString(s);
            } else {
                // This section calls the project endpoint whatever the node type; setOgzInfo hides
                // the whole layout for department nodes. 47 - 40 = 7 and 430 - 400 = 30.
                getProjectLocationInsCoverRateMes(i == 0 ? week4 - 40 : month4 - 400, tv_title_address, s);
            }
        });
        tv_title_address_size.setLeftString("位置巡查数量比")
                .setRightString(R.string.nearly_7_days)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_title_address_size, layoutAddressSize,barChartAddressSize, (s, i) -> {
            barChartAddressSize.clear();
            OperateQuality dd = dataArray.get(i == 0 ? week5 : month5);
            if (dd != null) {
                setLocationInsSizeCompare(dd);
                tv_title_address_size.setRightString(s);
            } else {
                // Same project-only pattern as the inspection-rate section; 57 - 50 = 7 and 530 -
                // 500 = 30.
                getProjectLocationInsSizeMes(i == 0 ? week5 - 50 : month5 - 500, tv_title_address_size, s);
            }
        });
        // Starts the first load for the node read from the intent, using the same path as a later
        // node change.
        setOgzInfo(organizeTree);
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    /**
     * Resets every section to its default range label, shows all five inline loading views and
     * empties the four charts before new data arrives.
     */
    private void initDatas() {
        tv_date.setRightString(R.string.today);
        tv_title_record_user.setRightString(R.string.nearly_7_days);
        tv_title_upload_size.setRightString(R.string.nearly_7_days);
        tv_title_address.setRightString(R.string.nearly_7_days);
        tv_title_address_size.setRightString(R.string.nearly_7_days);
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        loadingView3.setVisibility(View.VISIBLE);
        loadingView4.setVisibility(View.VISIBLE);
        loadingView5.setVisibility(View.VISIBLE);
        barChartAddressSize.clear();
        chartAddress.clear();
        chartRecordUser.clear();
        chartUploadSize.clear();
    }

    /**
     * Order matters here: the views and cache are reset before the new node is stored, and the
     * requests go out last, so every response is stored in an empty cache for the new node.
     */
    private void setOgzInfo(OrganizeTree ogzData){
        initDatas();
        if (dataArray != null) {
            dataArray.clear();
        } else {
            dataArray = new SparseArray<>();
        }
        this.organizeTree = ogzData;
        isDepartment = organizeTree.isDepartment();
        tv_department.setRightString(organizeTree == null ? "" : organizeTree.getName());
        layoutAddress.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        layoutAddressSize.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        // Loading views 4 and 5 are hidden at once for departments because no request is made for
        // those sections, so no onComplete would ever hide them.
        loadingView4.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        loadingView5.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        // Department nodes load three sections and project nodes five; the base block starts at
        // today and the trends at 7 days, matching the labels set in initDatas.
        if (ogzData.isDepartment()) {
            getDepartmentData();
        } else {
            getProjectData();
        }
    }

    private void getProjectData() {
        getProjectBaseMes(today1, tv_date, getString(R.string.today));
        getProjectRecordUserSizeMes(week2 - 20, tv_title_record_user, getString(R.string.nearly_7_days));
        getProjectRecordUploadSizeMes(week3 - 30, tv_title_upload_size, getString(R.string.nearly_7_days));
        getProjectLocationInsCoverRateMes(week4 - 40, tv_title_address, getString(R.string.nearly_7_days));
        getProjectLocationInsSizeMes(week5 - 50, tv_title_address_size, getString(R.string.nearly_7_days));
    }

    private void getDepartmentData() {
        getDepartmentBaseMes(today1, tv_date, getString(R.string.today));
        getDepartmentRecordUserSizeMes(week2 - 20, tv_title_record_user, getString(R.string.nearly_7_days));
        getDepartmentRecordUploadSizeMes(week3 - 30, tv_title_upload_size, getString(R.string.nearly_7_days));
    }

    /**
     * 查询项目/子公司 组织品质监控工地基础数据
     */
    private void getProjectBaseMes(int size, SuperTextView tv, String value) {
        // Each fetch passes the day count and the node's base id; the showDialog flag below is
        // true only once loadingView1 has been hidden by an earlier completion, so the first load
        // of this section shows its inline loading view instead.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).proQualityDetailsBaseMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        // Maps the day count back to a cache key: 1 to today1, 7 to week1 and any
                        // other value (30) to month1. The header label changes only here, so it
                        // always names the range of the data on screen.
                        dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, response.getData1());
                        tv.setRightString(value);
                        setBaseMes(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hiding the inline loading view here also flips the showDialog flag for
                        // every later request of this section.
                        loadingView1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询组织 品质监控工地基础数据
     */
    private void getDepartmentBaseMes(int size, SuperTextView tv, String value) {
        // Same flow as getProjectBaseMes, with the organisation endpoint; it shares cache keys and
        // loadingView1 with the project variant.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).ogzQualityDetailsBaseMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, response.getData1());
                        tv.setRightString(value);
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
     * 查询项目/子公司 品质监控工地打卡人数趋势统计
     */
    private void getProjectRecordUserSizeMes(int size, SuperTextView tv, String value) {
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).proQualityDetailsRecordUserSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        // This section has no today range, so any size other than 7 is stored
                        // under month2.
                        dataArray.put(size == 7 ? week2 : month2, response.getData1());
                        tv.setRightString(value);
                        setRecordUserSizeQuality(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView2.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询组织 品质监控工地打卡人数趋势统计
     */
    private void getDepartmentRecordUserSizeMes(int size, SuperTextView tv, String value) {
        // Department counterpart of getProjectRecordUserSizeMes; both write the same week2/month2
        // keys.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).ogzQualityDetailsRecordUserSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        dataArray.put(size == 7 ? week2 : month2, response.getData1());
                        tv.setRightString(value);
                        setRecordUserSizeQuality(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView2.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询项目/子公司 品质监控工地打卡上传数量趋势统计
     */
    private void getProjectRecordUploadSizeMes(int size, SuperTextView tv, String value) {
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).proQualityDetailsRecordUploadSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        // Size 7 goes to week3, any other size to month3.
                        dataArray.put(size == 7 ? week3 : month3, response.getData1());
                        tv.setRightString(value);
                        setRecordUploadSizeQuality(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView3.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询组织 品质监控工地上传数量趋势统计
     */
    private void getDepartmentRecordUploadSizeMes(int size, SuperTextView tv, String value) {
        // Department counterpart of getProjectRecordUploadSizeMes, sharing loadingView3 and the
        // week3/month3 keys.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).ogzQualityDetailsRecordUploadSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        dataArray.put(size == 7 ? week3 : month3, response.getData1());
                        tv.setRightString(value);
                        setRecordUploadSizeQuality(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView3.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询项目/子公司 品质监控工地位置巡查率趋势统计
     */
    private void getProjectLocationInsCoverRateMes(int size, SuperTextView tv, String value) {
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).proQualityDetailsLocationInsCoverRateMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView4.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        // Size 7 goes to week4, any other size to month4.
                        dataArray.put(size == 7 ? week4 : month4, response.getData1());
                        tv.setRightString(value);
                        setLocationInsCoverRateTrend(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView4.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 查询项目/子公司 品质监控工地位置巡查数量比
     */
    private void getProjectLocationInsSizeMes(int size, SuperTextView tv, String value) {
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_OPERATE).proQualityDetailsLocationInsSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateQuality>>(new Config().showDialog(this, loadingView5.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateQuality> response) throws Exception {
                        // Size 7 goes to week5, any other size to month5.
                        dataArray.put(size == 7 ? week5 : month5, response.getData1());
                        tv.setRightString(value);
                        setLocationInsSizeCompare(response.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView5.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setViews(OperateQuality ogzQualetInfo, OrganizeTree ogzData) {
        // Fills every section from one OperateQuality object without any request and without
        // touching the cache.
        initDatas();
        this.organizeTree = ogzData;
        isDepartment = organizeTree.isDepartment();
        tv_department.setRightString(organizeTree == null ? "" : organizeTree.getName());
        layoutAddress.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        layoutAddressSize.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        setBaseMes(ogzQualetInfo);
        setRecordUserSizeQuality(ogzQualetInfo);
        setRecordUploadSizeQuality(ogzQualetInfo);
        setLocationInsCoverRateTrend(ogzQualetInfo);
        setLocationInsSizeCompare(ogzQualetInfo);
    }

    /**
     * 设置品质监控工地基础数据
     */
    private void setBaseMes(final OperateQuality ogzQualetInfo) {
        // A null payload leaves the previous numbers on screen; a null base bean instead shows
        // zero in every field.
        if (ogzQualetInfo  == null)  return;
        OperateQuality.QltBaseMesBean baseMesBean = ogzQualetInfo.getQltBaseMes();
        tvRecordUserSize.setText(String.format("%d", baseMesBean != null ? baseMesBean.getAlreadyRecordUserSize() : 0));
        tvInsPoSize.setText(String.format("%d", baseMesBean != null ? baseMesBean.getAlreadyInsPoSize() : 0));
        // The rate is scaled to a percent and truncated, e.g. 0.876 * 100.0 = 87.6, cast to 87,
        // shown as "87%".
        tvAddressRecordRate.setText(String.format("%d%%", baseMesBean != null ? (int)(baseMesBean.getLocationInsRate()* 100.0) : 0));

        tvNotRecordUserSize.setText(String.format("%d", baseMesBean != null ? baseMesBean.getNotRecordUserSize() : 0));
        tvNotInsPoSize.setText(String.format("%d", baseMesBean != null ? baseMesBean.getNotInsPoSize() : 0));
        tvUploadSize.setText(String.format("%d", baseMesBean != null ? baseMesBean.getRecordSize() : 0));
        // The inspection rate and the not-inspected count, with their hint labels, apply only to
        // project nodes and are hidden for departments.
        tvAddressRecordRate.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvHintAddressRecordRate.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvNotInsPoSize.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
        tvHintNotInsPoSize.setVisibility(isDepartment ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置品质监控工地打卡人数趋势统计
     */
    private void setRecordUserSizeQuality(final OperateQuality ogzQualetInfo) {
        if (ogzQualetInfo  == null)  return;
        List<ChartData> data = ogzQualetInfo.getRecordUserSizeQuality();
        // An empty or missing series list clears the chart so its no-data text shows, instead of
        // keeping the previous range's lines.
        if (data == null || data.isEmpty()) {
            chartRecordUser.clear();
            return;
        }
        List<LineDataSet> dataSets = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        int[] colors = new int[] {ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.gray_color2)};
        // One line is drawn per series; the series position i picks its colour, and a skipped
        // empty series still uses up its position.
        for (int i = 0; i < data.size();i++) {
            ChartData chart = data.get(i);
            if (chart.getData().isEmpty()) continue;
            List<Entry> values = new ArrayList<>();
            for (int j = 0; j < chart.getData().size(); j++) {
                // x is the point's index in the series, and y is the size truncated to an int.
                values.add(new Entry((float)j, (int)chart.getData().get(j).getSize()));
                // Axis labels are collected from the first non-empty series; a later series of the
                // same length adds none, so the labels line up with the shared x indexes.
                if (xAxisValue.size() < chart.getData().size())
                    xAxisValue.add(chart.getData().get(j).getSimpleDate());
            }
            LineDataSet set1 = new LineDataSet(values, chart.getLable());
            set1.setColor(colors[i]);
            set1.setCircleColor(colors[i]);
            dataSets.add(set1);
        }
        // The collected labels and line sets are handed to ChartUtils, which draws
        // chartRecordUser.
        ChartUtils.setLineChartView(chartRecordUser, xAxisValue, dataSets);
    }

    /**
     * 设置品质监控工地上传数量趋势统计
     */
    private void setRecordUploadSizeQuality(final OperateQuality ogzQualetInfo) {
        if (ogzQualetInfo  == null)  return;
        List<ChartData> data = ogzQualetInfo.getRecordUploadSizeQuality();
        if (data == null || data.isEmpty()) {
            chartUploadSize.clear();
            return;
        }
        List<LineDataSet> dataSets = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        // Both upload series use the same blue, so they are told apart only by their labels.
        int[] colors = new int[] {ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.blue_color2)};
        for (int i = 0; i < data.size();i++) {
            ChartData chart = data.get(i);
            if (chart.getData().isEmpty()) continue;
            List<Entry> values = new ArrayList<>();
            // Built the same way as the record-user trend: x is the point index and labels come
            // from the first non-empty series.
            for (int j = 0; j < chart.getData().size(); j++) {
                values.add(new Entry((float)j, (int)chart.getData().get(j).getSize()));
                if (xAxisValue.size() < chart.getData().size())
                    xAxisValue.add(chart.getData().get(j).getSimpleDate());
            }
            LineDataSet set1 = new LineDataSet(values, chart.getLable());
            set1.setColor(colors[i]);
            set1.setCircleColor(colors[i]);
            dataSets.add(set1);
        }
        ChartUtils.setLineChartView(chartUploadSize, xAxisValue, dataSets);
    }

    /**
     * 设置品质监控工地位置巡查率趋势统计
     */
    private void setLocationInsCoverRateTrend(final OperateQuality ogzQualetInfo) {
        if (ogzQualetInfo  == null)  return;
        List<ChartData> data = ogzQualetInfo.getLocationInsCoverRateTrend();
        if (data == null || data.isEmpty()) {
            chartAddress.clear();
            return;
        }
        List<LineDataSet> dataSets = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        int[] colors = new int[] {ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.gray_color2)};
        for (int i = 0; i < data.size();i++) {
            ChartData chart = data.get(i);
            if (chart.getData().isEmpty()) continue;
            List<Entry> values = new ArrayList<>();
            for (int j = 0; j < chart.getData().size(); j++) {
                // The rate chart plots getSizeRate as is, without the int cast used by the count
                // charts.
                values.add(new Entry((float)j, chart.getData().get(j).getSizeRate()));
                if (xAxisValue.size() < chart.getData().size())
                    xAxisValue.add(chart.getData().get(j).getSimpleDate());
            }
            LineDataSet set1 = new LineDataSet(values, chart.getLable());
            set1.setColor(colors[i]);
            set1.setCircleColor(colors[i]);
            dataSets.add(set1);
        }
        // Passes "%" to the chart helper, which no other trend chart here does.
        ChartUtils.setLineChartView(chartAddress, xAxisValue, dataSets, "%");
    }

    /**
     * 设置品质监控工地位置巡查数量比
     */
    private void setLocationInsSizeCompare(final OperateQuality ogzQualetInfo) {
        if (ogzQualetInfo  == null)  return;
        List<ChartData> data = ogzQualetInfo.getLocationInsSizeCompare();
        if (data == null || data.isEmpty()) {
            barChartAddressSize.clear();
            return;
        }
        List<BarDataSet> dataSets = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        // Bar series colours: position 0 is green, position 1 gray.
        int[] colors = new int[] {ColorUtils.getColor(R.color.green_color2), ColorUtils.getColor(R.color.gray_color2)};
        for (int i = 0; i < data.size();i++) {
            ChartData chart = data.get(i);
            if (chart.getData().isEmpty()) continue;
            List<BarEntry> values = new ArrayList<>();
            for (int j = 0; j < chart.getData().size(); j++) {
                // Each bar sits at x = point index, with the size truncated to an int.
                values.add(new BarEntry((float)j, (int)chart.getData().get(j).getSize()));
                if (xAxisValue.size() < chart.getData().size())
                    xAxisValue.add(chart.getData().get(j).getSimpleDate());
            }
            BarDataSet set1 = new BarDataSet(values, chart.getLable());
            set1.setColor(colors[i]);
            dataSets.add(set1);
        }
        // Bar sets and labels go to ChartUtils, which draws the bar chart.
        ChartUtils.setBarChartView(barChartAddressSize, xAxisValue, dataSets);
    }

    /**
     * Wires one chart section: no-data styling for the chart, collapse and expand on the header
     * label and its icon, and a two-range popup on the right text that hands the chosen text and
     * index to listener.
     */
    private void setTextOnClickListener(SuperTextView textview, View view, View chart, BottomMenuDialog.onItemClickListener listener) {
        // The guard keeps the Chart-only setup from running if a plain View is passed.
        if (chart instanceof Chart) {
            ((Chart) chart).setNoDataText("还没有任何数据");
            ((Chart) chart).getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14));
            ((Chart) chart).setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        // A non-null tag marks the chart as collapsed
        View.OnClickListener clickListener = view1 -> {
            // Expanding shows the chart, turns the icon back to 0 degrees and clears the tag;
            // collapsing hides it, turns the icon to -90 degrees and sets the tag.
            boolean collapsed = chart.getTag() != null;
            chart.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            textview.getLeftIconIV().setRotation(collapsed ? 0 : -90);
            chart.setTag(collapsed ? null : "tag");
            // The scroll is posted so it runs after the visibility change, and it targets the
            // section container's top so the opened chart comes into view.
            if (collapsed) scrollView.post(() -> scrollView.smoothScrollTo(0,view.getTop()));
        };
        textview.getLeftTV().setOnClickListener(clickListener);
        textview.getLeftIconIV().setOnClickListener(clickListener);
        // Same 60% width as the base header, so all section headers align.
        textview.setLeftTvMarginLeft(5).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        textview.getRightTV().setOnClickListener(view1 -> PopuWindowUtils.creatBuilder(view1,
                new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month))))).setGravity(Gravity.END)
                .setOnItemClickListener((i, data) -> {
                    // Index 0 is "nearly 7 days" and index 1 "nearly a month", which the section
                    // lambdas map to their week and month keys.
                    if (listener != null) listener.onClick(data.getText(), i);
                }).show(this));
    }

    /**
     * Opens a bottom menu titled "select range" with the same two range entries as the chart
     * popups.
     */
    private void showBottomMenuDialog(BottomMenuDialog.onItemClickListener listener) {
        showBottomMenuDialog("选择范围", Arrays.asList(getString(R.string.nearly_7_days), getString(R.string.nearly_a_month)), listener);
    }

    /**
     * Builds a BottomMenuDialog with the given title and items and shows it through the support
     * fragment manager.
     */
    private void showBottomMenuDialog(String title, List<String> items, BottomMenuDialog.onItemClickListener listener) {
        new BottomMenuDialog.Builder().addTitle(title).addItems(items).setOnItemClickListener(listener).show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 524 is the request code used when SelectOgzTreesActivity is opened from the organisation
        // row; the chosen node comes back in the "data" extra.
        if (resultCode == RESULT_OK && requestCode == 524) {
            OrganizeTree ogzData = (OrganizeTree) data.getSerializableExtra("data");
            // A new node restarts everything: labels, cache, visibility and requests.
            setOgzInfo(ogzData);
        }
    }

    /**
     * ButterKnife routes clicks on these three views here: the organisation row and the two "not
     * done" counts.
     */
    @OnClick({R.id.tv_department, R.id.tv_notRecordUserSize, R.id.tv_notInsPoSize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notRecordUserSize:
                // true opens the details for people who have not checked in, false for positions
                // not inspected.
                startActivity(true);
                break;
            case R.id.tv_notInsPoSize:
                startActivity(false);
                break;
            case R.id.tv_department:
                // The current node goes out as "data2" together with a company_id flag; the choice
                // comes back to onActivityResult under request code 524.
                startActivityForResult(new Intent(this, SelectOgzTreesActivity.class)
                        .putExtra("data2", organizeTree).putExtra("company_id", true), 524);
                break;
        }
    }

    /**
     * The range is read back from the base header's text: today sends 1, nearly 7 days sends 7,
     * and any other text sends 30. Because that text changes only after data loads, it matches the
     * figures the user tapped.
     */
    private void startActivity(boolean type) {
        startActivity(new Intent(this, QualityDetailsActivity.class)
                .putExtra("id", organizeTree.getBase_id())
                .putExtra("size", tv_date.getRightString().equals(getString(R.string.today)) ? 1 :
                        tv_date.getRightString().equals(getString(R.string.nearly_7_days)) ? 7 : 30)
                .putExtra("department_id", isDepartment)
                .putExtra("type", type));
    }

}
