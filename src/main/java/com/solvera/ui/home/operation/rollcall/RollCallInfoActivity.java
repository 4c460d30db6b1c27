/*
 * Shows roll-call statistics for one organization node, which may be a department or a project, in
 * four sections: a summary of counts, a line chart of roll-call user counts, a line chart of
 * clock-in rates, and a ranking of successful roll-call days. setContentView reads the node from
 * the intent, and findViewsbyID wires the section headers and then calls setOgzInfo. setOgzInfo
 * resets the UI, clears the cache and starts four requests, using either the department or the
 * project endpoints. Each response is stored in dataArray under a key for its section and range,
 * and is then rendered. A range picker checks that cache first and sends a request only when it
 * misses. Picking another node returns through onActivityResult and runs setOgzInfo again.
 */
package com.solvera.ui.home.operation.rollcall;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.ChartData;
import com.solvera.bean.home.operation.OperateRollCall;
import com.solvera.bean.home.operation.Ranking;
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
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.PopuWindowUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RollCallInfoActivity extends MyRXActivity {
    @BindView(R.id.tv_department)
    SuperTextView tv_department;
    @BindView(R.id.tv_date)
    SuperTextView tv_date;
    @BindView(R.id.tv_rollcallSize)
    TextView tvRollcallSize;
    @BindView(R.id.tv_recordRate)
    TextView tvRecordRate;
    @BindView(R.id.tv_rollcallSucessUserSize)
    TextView tvRollcallSucessUserSize;
    @BindView(R.id.tv_rollcallFailedUserSize)
    TextView tvRollcallFailedUserSize;
    @BindView(R.id.chart_rollcall_user)
    LineChart chartRollcallUser;
    @BindView(R.id.chart_record_rate)
    LineChart chartRecordRate;
    @BindView(R.id.tv_title_record_rate)
    SuperTextView tv_title_record_rate;
    @BindView(R.id.tv_title_rollcall_user)
    SuperTextView tv_title_rollcall_user;
    @BindView(R.id.tv_title_chart_rollcall)
    SuperTextView tv_title_chart_rollcall;
    @BindView(R.id.layout_ranking)
    View layoutRanking;
    @BindView(R.id.layout_rollcall_user)
    View layoutRollcallUser;
    @BindView(R.id.layout_record_rate)
    View layoutRecordRate;
    /**
     * Each loading placeholder's visibility also serves as a state flag for its section's
     * requests. They pass true to showDialog only after an earlier request has completed and
     * hidden the placeholder, so the first load shows the inline placeholder and later loads use
     * the dialog.
     */
    @BindView(R.id.progress_bar1)
    LinearLayout loadingView1;
    @BindView(R.id.progress_bar2)
    LinearLayout loadingView2;
    @BindView(R.id.progress_bar3)
    LinearLayout loadingView3;
    @BindView(R.id.progress_bar4)
    LinearLayout loadingView4;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    // Cache keys in dataArray, one per section and time range
    private final int today1 = 1, month1 = 130, week1 = 17;
    private final int today2 = 2, month2 = 230, week2 = 27;
    private final int today3 = 3, month3 = 330, week3 = 37;
    private final int today4 = 4, month4 = 430, week4 = 47;
    /**
     * The node whose statistics are shown. Every request reads its base id when the request is
     * built, so it must be set before any of them are called.
     */
    private OrganizeTree organizeTree;

    /**
     * The response cache, keyed by the section/range constants above. The keys do not include the
     * node, so setOgzInfo empties the cache whenever the node changes.
     */
    private SparseArray<OperateRollCall> dataArray;
    private MyAdapter<Ranking> adapter;
    /**
     * Copied from the node in setOgzInfo. Range pickers read it to choose between the department
     * and project request methods.
     */
    private boolean isDepartment;

    @Override
    protected void setTitleBar() {
        Updatetitle("点名数据分析");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rollcallinfo);
        ButterKnife.bind(this);
        // findViewsbyID reads this node's name when it builds the header, so this must run first.
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        // A plain 3x15dp bar in the theme blue. It is used as the left icon of both the
        // organization row and the summary header.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(R.color.blue_color));
        drawable.setCornerRadius(0);
        drawable.setSize(DensityUtils.dp2px(3), DensityUtils.dp2px(15));

        tv_department.setLeftString("组织").setRightString(organizeTree.getName()).setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftSize(DensityUtils.sp2px(16)).setLeftIcon(drawable);
        tv_date.setLeftString("点名概况").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16)).setLeftIcon(drawable).getLeftTV()
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // Tapping the summary range label opens a popup with three entries. Index 0 maps to
        // yesterday (1 day), 1 to the last 7 days and 2 to the last month (30 days).
        tv_date.getRightTV()
                .setOnClickListener(view ->
                        PopuWindowUtils.creatBuilder(tv_date.getRightTV(), new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.yesterday)),
                                new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                                new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month)))))
                                .setGravity(Gravity.END)
                                .setOnItemClickListener((i, data) -> {
                                    // Worked case: picking index 1 looks up key week1. On a hit,
                                    // the cached data is rendered and the label changes at once.
                                    // On a miss, getDepartmentBaseMes or getProjectBaseMes is
                                    // called with size 7, and the label changes only inside that
                                    // request's onSuccess.
                                    OperateRollCall data1 = dataArray.get(i == 0 ? today1 : i == 1 ? week1 : month1);
                                    if (data1 != null) {
                                        setBaseMes(data1);
                                        tv_date.setRightString(data.getText());
                                    } else {
                                        if (isDepartment)
                                            getDepartmentBaseMes(i == 0 ? 1 : i == 1 ? 7 : 30, tv_date, data.getText());
                                        else
                                            getProjectBaseMes(i == 0 ? 1 : i == 1 ? 7 : 30, tv_date, data.getText());
                                    }
                                }).show(this));

        tv_title_rollcall_user.setLeftString("点名人数趋势").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // The trend and ranking pickers offer only two entries. Index 0 means 7 days and index 1
        // means 30, and each maps to that section's week or month cache key.
        setTextOnClickListener(tv_title_rollcall_user, layoutRollcallUser, chartRollcallUser, (s, i) -> {
            // The chart is cleared before it is rendered or fetched, so the previous range's lines
            // are not left showing while a request is pending.
            chartRollcallUser.clear();
            OperateRollCall data1 = dataArray.get(i == 0 ? week2 : month2);
            if (data1 != null) {
                setRcUserSizeTrend(data1);
                tv_title_rollcall_user.setRightString(s);
            } else {
                if (isDepartment)
                    getDepartmentUserSizeMes(i == 0 ? 7 : 30, tv_title_rollcall_user, s);
                else
                    getProjectUserSizeMes(i == 0 ? 7 : 30, tv_title_rollcall_user, s);
            }
        });
        tv_title_record_rate.setLeftString("人员打卡率趋势").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        setTextOnClickListener(tv_title_record_rate, layoutRecordRate, chartRecordRate, (s, i) -> {
            chartRecordRate.clear();
            OperateRollCall data1 = dataArray.get(i == 0 ? week3 : month3);
            if (data1 != null) {
                setUserRcRateTrend(data1);
                tv_title_record_rate.setRightString(s);
            } else {
                if (isDepartment)
                    getDepartmentUserRecordRateMes(i == 0 ? 7 : 30, tv_title_record_rate, s);
                else
                    getProjectUserRecordRateMes(i == 0 ? 7 : 30, tv_title_record_rate, s);
            }
        });
        tv_title_chart_rollcall.setLeftString("人员点名成功天数排名").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // There is no clear step here. The ranking list keeps its rows until
        // setUserRcSucessDatesRanking replaces them with new data.
        setTextOnClickListener(tv_title_chart_rollcall, layoutRanking, recyclerview, (s, i) -> {
            OperateRollCall data1 = dataArray.get(i == 0 ? week4 : month4);
            if (data1 != null) {
                setUserRcSucessDatesRanking(data1);
                tv_title_chart_rollcall.setRightString(s);
            } else {
                if (isDepartment)
                    getDepartmentSucessDatesMes(i == 0 ? 7 : 30, tv_title_chart_rollcall, s);
                else
                    getProjectSucessDatesMes(i == 0 ? 7 : 30, tv_title_chart_rollcall, s);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Each row shows rank position+1. Positions 0 to 2 get white text on a red rounded badge,
        // and all other rows get black text with no background. The progress bar's maximum is 7
        // when the section label reads the 7-day string and 30 otherwise. For example, 5 days in
        // the 7-day range fills 5 of 7.
        adapter = new MyAdapter<Ranking>(R.layout.item_user_ranking) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Ranking item, int position) {
                helper.setText(String.valueOf(position + 1), R.id.tv_index)
                        .setText(item.getUser_name(), R.id.tvName)
                        .setText((int) item.getSize() + "天", R.id.tvProgress)
                        .settextColor(ColorUtils.getColor(position > 2 ? R.color.black_color : R.color.white_color), R.id.tv_index)
                        .setProgress(R.id.progress_bar, (int) item.getSize(), tv_title_chart_rollcall.getRightString().equals(getString(R.string.nearly_7_days)) ? 7 : 30);
                helper.getView(R.id.tv_index).setBackground(position > 2 ? null : ShapUtils.getRadiuDrawable(ColorUtils.getColor(R.color.red_color), DensityUtils.dp2px(10)));
            }
        };
        // A 100dp centred "no data" text, which the adapter shows when the ranking list is empty.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(100));
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ColorUtils.getColor(R.color.shallow_balck));
        textView.setText("还没有任何数据");
        adapter.setEmptyView(textView);
        recyclerview.setAdapter(adapter);
        // Starts the first load for the node taken from the intent.
        setOgzInfo(organizeTree);
        setStatusOK();
    }

    /**
     * Puts each label back on the default range that setOgzInfo requests: yesterday for the
     * summary and 7 days for the other three. It also shows every loading placeholder and clears
     * both charts, but it leaves the ranking list as it is.
     */
    private void initDatas() {
        tv_date.setRightString(R.string.yesterday);
        tv_title_rollcall_user.setRightString(R.string.nearly_7_days);
        tv_title_record_rate.setRightString(R.string.nearly_7_days);
        tv_title_chart_rollcall.setRightString(R.string.nearly_7_days);
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        loadingView3.setVisibility(View.VISIBLE);
        loadingView4.setVisibility(View.VISIBLE);
        chartRecordRate.clear();
        chartRollcallUser.clear();
    }

    /**
     * Switches the screen to a node. It resets the UI and empties or creates the cache, then
     * stores the node and starts the four default requests.
     */
    private void setOgzInfo(OrganizeTree organizeTree) {
        initDatas();
        if (dataArray != null)
            dataArray.clear();
        else
            dataArray = new SparseArray<>();

        // The field is assigned before the requests start because each request reads
        // organizeTree.getBase_id() from this field, not from the parameter.
        this.organizeTree = organizeTree;
        isDepartment = organizeTree.isDepartment();
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        if (organizeTree.isDepartment())
            getDepartmentData(organizeTree);
        else
            getProjectData(organizeTree);

    }

    /**
     * Sends the four project requests together with the default ranges: 1 day for the summary and
     * 7 days for the rest. Each request completes on its own.
     */
    private void getProjectData(OrganizeTree organizeTree) {
        getProjectBaseMes(1, tv_date, getString(R.string.yesterday));
        getProjectUserSizeMes(7, tv_title_rollcall_user, getString(R.string.nearly_7_days));
        getProjectUserRecordRateMes(7, tv_title_record_rate, getString(R.string.nearly_7_days));
        getProjectSucessDatesMes(7, tv_title_chart_rollcall, getString(R.string.nearly_7_days));
    }

    /**
     * Department counterpart of getProjectData, using the same default ranges and the same UI
     * targets.
     */
    private void getDepartmentData(OrganizeTree organizeTree) {
        getDepartmentBaseMes(1, tv_date, getString(R.string.yesterday));
        getDepartmentUserSizeMes(7, tv_title_rollcall_user, getString(R.string.nearly_7_days));
        getDepartmentUserRecordRateMes(7, tv_title_record_rate, getString(R.string.nearly_7_days));
        getDepartmentSucessDatesMes(7, tv_title_chart_rollcall, getString(R.string.nearly_7_days));
    }

    /**
     * size is the number of days. The cache key is today1 for 1, week1 for 7 and month1 for any
     * other value. On success the key is filled, the label is set to tvDateString, and the summary
     * is rendered. The placeholder is hidden in onComplete whatever data arrived.
     */
    private void getProjectBaseMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proRollCallDetailsBaseMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setBaseMes(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView1.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Same flow as getProjectBaseMes but against the department endpoint. It writes to the same
     * cache keys, because the cache holds only one node at a time.
     */
    private void getDepartmentBaseMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzRollCallDetailsBaseMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setBaseMes(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView1.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Size 7 is stored under week2, and any other size falls into month2. The label is set before
     * the chart is drawn, so the header always names the range of the lines now shown.
     */
    private void getProjectUserSizeMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proRollCallDetailsUserSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week2 : month2, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setRcUserSizeTrend(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView2.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Department version of the user-count trend request. It uses the same keys and the same
     * placeholder.
     */
    private void getDepartmentUserSizeMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzRollCallDetailsUserSizeMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week2 : month2, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setRcUserSizeTrend(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView2.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Requests the clock-in rate trend. Size 7 goes to week3 and anything else to month3, and the
     * third placeholder is hidden on completion.
     */
    private void getProjectUserRecordRateMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proRollCallDetailsUserRecordRateMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week3 : month3, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setUserRcRateTrend(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView3.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Department version of the clock-in rate request, sharing week3/month3 and placeholder 3.
     */
    private void getDepartmentUserRecordRateMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzRollCallDetailsUserRecordRateMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week3 : month3, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setUserRcRateTrend(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView3.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Requests the ranking of successful days and caches it under week4 or month4.
     */
    private void getProjectSucessDatesMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proRollCallDetailsSucessDatesMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView4.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week4 : month4, OrganizeTreeBaseResponse.getData1());
                        // The label is updated before the list is replaced, because the row binder
                        // reads this label to pick the progress maximum of 7 or 30.
                        superTextView.setRightString(tvDateString);
                        setUserRcSucessDatesRanking(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView4.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Department version of the ranking request. The label-before-data order matters here for the
     * same reason.
     */
    private void getDepartmentSucessDatesMes(int size, SuperTextView superTextView, String tvDateString) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzRollCallDetailsSucessDatesMes(size, organizeTree.getBase_id()),
                new DefaultObserver<BaseResponse<OperateRollCall>>(new Config().showDialog(this, loadingView4.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<OperateRollCall> OrganizeTreeBaseResponse) throws Exception {
                        dataArray.put(size == 7 ? week4 : month4, OrganizeTreeBaseResponse.getData1());
                        superTextView.setRightString(tvDateString);
                        setUserRcSucessDatesRanking(OrganizeTreeBaseResponse.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView4.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Fills all four sections from a single OperateRollCall object. It sends no requests and does
     * not touch the cache. The node and isDepartment are updated just as setOgzInfo does.
     */
    private void setViews(OperateRollCall datas, OrganizeTree organizeTree) {
        initDatas();

        this.organizeTree = organizeTree;
        isDepartment = organizeTree.isDepartment();
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        setBaseMes(datas);
        setRcUserSizeTrend(datas);
        setUserRcRateTrend(datas);
        setUserRcSucessDatesRanking(datas);
    }

    /**
     * A null response leaves the previous numbers in place. A response with no base block shows
     * zeros. The rate is formatted with a literal percent sign, so a rate of 85 reads "85%".
     */
    private void setBaseMes(OperateRollCall data) {
        if (data == null) return;
        OperateRollCall.RcBaseMesBean rcBaseMes = data.getRcBaseMes();
        tvRollcallSize.setText(String.format("%d", rcBaseMes == null ? 0 : rcBaseMes.getRollcallUserSize()));
        tvRecordRate.setText(String.format("%d%%", rcBaseMes == null ? 0L : rcBaseMes.getRecordRate()));
        tvRollcallSucessUserSize.setText(String.format("%d", rcBaseMes == null ? 0 : rcBaseMes.getRollcallSucessUserSize()));
        tvRollcallFailedUserSize.setText(String.format("%d", rcBaseMes == null ? 0 : rcBaseMes.getRollcallFailedUserSize()));
    }

    /**
     * Each ChartData entry becomes one line. A point's x value is its index in the series and its
     * y value is its size cut to an int. Series whose data is empty are skipped, but they still
     * use up a color index.
     */
    private void setRcUserSizeTrend(OperateRollCall data) {
        if (data == null) return;
        List<ChartData> rcUserSizeTrend = data.getRcUserSizeTrend();
        if (rcUserSizeTrend != null && !rcUserSizeTrend.isEmpty()) {
            List<LineDataSet> dataSets = new ArrayList<>();
            List<String> labelList = new ArrayList<>();
            // Colors are chosen by series index: the first series is drawn blue and the second
            // red.
            int[] colors = new int[]{ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.red_color3)};
            for (int i = 0; i < rcUserSizeTrend.size(); i++) {
                ChartData item = rcUserSizeTrend.get(i);
                if (!item.getData().isEmpty()) {
                    List<Entry> data1 = new ArrayList<>();
                    for (int j = 0; j < item.getData().size(); j++) {
                        data1.add(new Entry(j, (int) item.getData().get(j).getSize()));
                        // X-axis labels come from the first non-empty series. Labels are added
                        // only while the list is shorter than the current series, so with two
                        // 7-point series only the first series' 7 dates are kept.
                        if (labelList.size() < item.getData().size()) {
                            labelList.add(item.getData().get(j).getSimpleDate());
                        }
                    }
                    LineDataSet dataSet = new LineDataSet(data1, item.getLable());
                    dataSet.setColor(colors[i]);
                    dataSet.setCircleColor(colors[i]);
                    dataSets.add(dataSet);
                }
            }
            ChartUtils.setLineChartView(chartRollcallUser, labelList, dataSets);
        } else {
            chartRollcallUser.clear();
        }

    }

    /**
     * Same construction as setRcUserSizeTrend, except y is the float rate value and both color
     * slots hold the same blue.
     */
    private void setUserRcRateTrend(OperateRollCall data) {
        if (data == null) return;
        List<ChartData> userRcRateTrend = data.getUserRcRateTrend();
        if (userRcRateTrend != null && !userRcRateTrend.isEmpty()) {
            List<LineDataSet> dataSets = new ArrayList<>();
            List<String> labelList = new ArrayList<>();
            int[] colors = new int[]{ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.blue_color2)};
            for (int i = 0; i < userRcRateTrend.size(); i++) {
                ChartData item = userRcRateTrend.get(i);
                if (!item.getData().isEmpty()) {
                    List<Entry> data1 = new ArrayList<>();
                    for (int j = 0; j < item.getData().size(); j++) {
                        data1.add(new Entry(j, (float) item.getData().get(j).getSizeRate()));
                        if (labelList.size() < item.getData().size()) {
                            labelList.add(item.getData().get(j).getSimpleDate());
                        }
                    }
                    LineDataSet dataSet = new LineDataSet(data1, item.getLable());
                    dataSet.setColor(colors[i]);
                    dataSet.setCircleColor(colors[i]);
                    dataSets.add(dataSet);
                }
            }
            // The extra "%" argument goes to the shared chart helper, so this chart is handled
            // differently from the user-count chart, which passes no unit.
            ChartUtils.setLineChartView(chartRecordRate, labelList, dataSets, "%");
        } else {
            chartRecordRate.clear();
        }

    }

    /**
     * A null response leaves the current rows. Otherwise the adapter's data is replaced with the
     * response's ranking list.
     */
    private void setUserRcSucessDatesRanking(OperateRollCall data) {
        if (data == null) return;
        List<Ranking> userRcSucessDatesRanking = data.getUserRcSucessDatesRanking();
        adapter.setNewData(userRcSucessDatesRanking);
    }

    /**
     * Offers the same two ranges as the header popups, 7 days and a month, as a bottom sheet under
     * a fixed title.
     */
    private void showBottomMenuDialog(BottomMenuDialog.onItemClickListener onItemClickListener) {
        showBottomMenuDialog("选择范围", Arrays.asList(getString(R.string.nearly_7_days), getString(R.string.nearly_a_month)), onItemClickListener);
    }

    private void showBottomMenuDialog(String title, List<String> strings, BottomMenuDialog.onItemClickListener onItemClickListener) {
        new BottomMenuDialog.Builder()
                .addTitle(title)
                .addItems(strings)
                .setOnItemClickListener(onItemClickListener)
                .show(getSupportFragmentManager());
    }

    /**
     * Prepares a collapsible section header. If the body is a chart, it gets a 14sp grey "no data"
     * text. Tapping the left label or icon toggles the body. Tapping the right label opens a
     * two-item range popup that passes the chosen text and index to the given listener.
     */
    private void setTextOnClickListener(SuperTextView superTextView, View parentView, View view, BottomMenuDialog.onItemClickListener onItemClickListener) {
        if (view instanceof Chart) {
            ((Chart) view).setNoDataText("还没有任何数据");
            ((Chart) view).getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14));
            ((Chart) view).setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        // Toggles the section: a non-null tag marks it as collapsed
        View.OnClickListener onClickListener = v -> {
            // Trace: the tag starts as null, so the first tap hides the body, turns the arrow to
            // -90 and sets the tag. The second tap finds the tag set, shows the body, sets the
            // arrow back to 0, clears the tag and scrolls to the section.
            boolean isShow = view.getTag() != null;
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            superTextView.getLeftIconIV().setRotation((isShow ? 0 : -90));
            view.setTag(isShow ? null : "tag");
            if (isShow) {
                // The scroll is posted so that it runs after the shown body has been laid out.
                // That way parentView.getTop() and the scroll range match the expanded layout.
                scrollView.post(() -> scrollView.smoothScrollTo(0, parentView.getTop()));
            }
        };
        superTextView.getLeftTV().setOnClickListener(onClickListener);
        superTextView.getLeftIconIV().setOnClickListener(onClickListener);
        superTextView.setLeftTvMarginLeft(5).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // The popup is anchored to the tapped label. A null listener makes choosing an item do
        // nothing.
        superTextView.getRightTV().setOnClickListener(view1 ->
                PopuWindowUtils.creatBuilder(view1, new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month)))))
                        .setGravity(Gravity.END)
                        .setOnItemClickListener((i, data) -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(data.getText(), i);
                            }
                        }).show(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the node picker started in onClick, with request code 524, is
        // handled. The chosen node replaces the current one and every section is reloaded from
        // scratch.
        if (resultCode == RESULT_OK && requestCode == 524) {
            OrganizeTree organizeTree = (OrganizeTree) data.getSerializableExtra("data");
            setOgzInfo(organizeTree);
        }
    }

    /**
     * Left empty because the first load starts from findViewsbyID through setOgzInfo.
     */
    @Override
    public void initData() {

    }

    /**
     * Tapping the organization row opens the tree picker and passes it the current node under
     * "data2". Its result arrives in onActivityResult under the same code, 524. The success and
     * failure counts open the user details screen with type true or false.
     */
    @OnClick({R.id.tv_department, R.id.tv_rollcallSucessUserSize, R.id.tv_rollcallFailedUserSize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department:
                startActivityForResult(new Intent(this, SelectOgzTreesActivity.class).putExtra("data2", organizeTree).putExtra("company_id", true), 524);
                break;
            case R.id.tv_rollcallSucessUserSize:
                startActivity(true);
                break;
            case R.id.tv_rollcallFailedUserSize:
                startActivity(false);
                break;
        }
    }

    /**
     * Passes the node's base id, the department flag and a day count read back from the summary
     * label: yesterday gives 1, the 7-day string gives 7, and anything else gives 30. That label
     * changes only when a range is shown, so the detail screen covers the same range as the counts
     * on screen.
     */
    private void startActivity(boolean type) {
        startActivity(new Intent(this, RollCallUserCountDetailsActivity.class)
                .putExtra("id", organizeTree.getBase_id())
                .putExtra("size", tv_date.getRightString().equals(getString(R.string.yesterday)) ? 1 : tv_date.getRightString().equals(getString(R.string.nearly_7_days)) ? 7 : 30)
                .putExtra("department_id", isDepartment)
                .putExtra("type", type));
    }
}
