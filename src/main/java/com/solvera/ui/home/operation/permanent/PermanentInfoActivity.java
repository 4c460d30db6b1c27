/*
 * Shows fixed-post check-in figures for one organization node: four summary counters for a chosen
 * period (today, 7 days or 30 days) and a line-chart trend for 7 or 30 days. The node comes from
 * the launching intent's "data" extra, and the department row opens a selection screen whose
 * result comes back through onActivityResult into setOgzInfo, which reloads everything. Each
 * response is cached in dataArray under one of the key constants, so picking a period that is
 * already loaded renders from the cache without a request. findViewsbyID relies on the views bound
 * and the node read in setContentView. Tapping a counter opens a record-detail screen with the
 * node id, the period size and a type code.
 */
package com.solvera.ui.home.operation.permanent;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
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
import com.solvera.bean.home.operation.OperateFixed;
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
import com.solvera.view.Custom.PopuWindowUtils.PopuData;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermanentInfoActivity extends MyRXActivity {

    /**
     * Cache keys in dataArray for summary responses of today, 7 days and 30 days; their values
     * only need to differ from each other and from the trend keys.
     */
    private final int today1 = 1;
    private final int week1 = 17;
    private final int month1 = 130;

    /**
     * Cache keys for trend responses; they share dataArray with the summary keys, so a collision
     * would let one section render the other's data.
     */
    private final int today2 = 2;
    private final int week2 = 27;
    private final int month2 = 230;

    LinearLayout loadingView1;
    LinearLayout loadingView2;
    LinearLayout loadingView3;
    LinearLayout loadingView4;
    SuperTextView tv_department;
    SuperTextView tv_date;
    TextView tvRollcallSize;//需打卡次数
    TextView tvRecordRate;//未打卡次数
    TextView tvRollcallSucessUserSize;//打卡成功次数
    TextView tvRollcallFailedUserSize;//打卡异常次数

    SuperTextView tv_title_rollcall_user;//固定岗打卡数
    LineChart chartRollcallUser;//固定岗打卡数
    SuperTextView tv_title_record_rate;//固定岗打卡率
    LineChart chartRecordRate;//固定岗打卡率
    SuperTextView tv_title_chart_rollcall;
    ScrollView scrollView;
    TextView tvHintRollcallSize;
    TextView tvHintRecordRate;
    TextView tvHintRollcallSucessUserSize;
    TextView tvHintRollcallFailedUserSize;
    View layoutRollcallUser;
    View layoutRecordRate;
    View layoutRanking;
    RecyclerView recyclerview;

    /**
     * Response cache keyed by the constants above; setOgzInfo creates or clears it. A response
     * whose getData1 is null is stored as null, and get then returns null, so the next pick of
     * that period requests it again.
     */
    private SparseArray<OperateFixed> dataArray;
    /**
     * Current node; its getBase_id is sent with every request and passed to the detail screen, and
     * setOgzInfo replaces it after a new pick.
     */
    private OrganizeTree organizeTree;

    @Override
    protected void setTitleBar() {
        Updatetitle("固定岗数据分析");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rollcallinfo);
        ButterKnife.bind(this);
        // findViewsbyID reads this node's name straight away, so the screen expects the "data"
        // extra to be present.
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        // One 3dp by 15dp bar drawable serves as the left marker of both the department row and
        // the overview row.
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(ColorUtils.getColor(R.color.blue_color));
        mGradientDrawable.setCornerRadius(0);
        mGradientDrawable.setSize(DensityUtils.dp2px(3), DensityUtils.dp2px(15));
        tv_department.setLeftString("组织").setRightString(organizeTree.getName())
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(mGradientDrawable);
        tv_date.setLeftString("固定岗概况")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(mGradientDrawable)
                .getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));

        // The popup positions 0, 1 and 2 map to cache keys today1, week1 and month1 and to request
        // sizes 1, 7 and 30. For example, picking the month entry (pos 2) looks up key 130, and on
        // a miss calls getProjectBaseMes(30, ...).
        tv_date.getRightTV().setOnClickListener(v -> {
            PopuWindowUtils.creatBuilder(tv_date.getRightTV(),
                    new ArrayList<>(Arrays.asList(
                            new PopuData(getString(R.string.today)),
                            new PopuData(getString(R.string.nearly_7_days)),
                            new PopuData(getString(R.string.nearly_a_month))))
            ).setGravity(Gravity.END).setOnItemClickListener((pos, popu) -> {
                OperateFixed detail = dataArray.get(pos == 0 ? today1 : pos == 1 ? week1 : month1);
                if (detail != null) {
                    setBaseMes(detail);
                    // The label is changed only together with the figures, on a cache hit here or
                    // on request success, so it always names the period shown.
                    tv_date.setRightString(popu.getText());
                } else
                    getProjectBaseMes(pos == 0 ? 1 : pos == 1 ? 7 : 30, tv_date, popu.getText());
            }).show(this);
        });


        // Only the four counters and the count trend are used; the rate layout, the ranking and
        // loading views 3 and 4 are hidden.
        tvHintRollcallSize.setText("需打卡次数（次）");
        tvRecordRate.setText("0");
        tvHintRecordRate.setText("未打卡次数（次）");
        tvHintRollcallSucessUserSize.setText("打卡成功次数（次）");
        tvHintRollcallFailedUserSize.setText("打卡异常数（次）");
        tvRecordRate.setTextColor(ColorUtils.getColor(R.color.blue_color));
        layoutRecordRate.setVisibility(View.GONE);
        layoutRanking.setVisibility(View.GONE);

        loadingView3.setVisibility(View.GONE);
        loadingView4.setVisibility(View.GONE);

        tv_title_rollcall_user.setLeftString("固定岗打卡次数趋势")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));

        // Trend popup index 0 maps to week2 and size 7, and index 1 maps to month2 and size 30.
        // The chart is cleared first so the previous period's lines are gone while a request is
        // pending.
        setTextOnClickListener(tv_title_rollcall_user, layoutRollcallUser, chartRollcallUser,
                (text, index) -> {
                    chartRollcallUser.clear();
                    OperateFixed detail = dataArray.get(index == 0 ? week2 : month2);
                    if (detail != null) {
                        setFpRecordSizeTrend(detail);
                        tv_title_rollcall_user.setRightString(text);
                    } else
                        getProjectRecordSizeMes(index == 0 ? 7 : 30, tv_title_rollcall_user, text);
                });
        setOgzInfo(organizeTree);
        setStatusOK();
    }

    /**
     * Resets both labels to their defaults and shows both loading views. Because the views are
     * visible, the next requests pass false to showDialog and rely on the inline loading views
     * instead of a dialog.
     */
    private void initDatas() {
        tv_date.setRightString(R.string.today);
        tv_title_rollcall_user.setRightString(R.string.nearly_7_days);
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        chartRollcallUser.clear();
    }

    /**
     * Runs at startup and after a new node is picked. The cache is emptied first because its
     * entries belong to the previous node, and then both default requests are fired.
     */
    private void setOgzInfo(OrganizeTree ogzInfo) {
        initDatas();
        if (dataArray != null)
            dataArray.clear();
        else
            dataArray = new SparseArray<>();
        this.organizeTree = ogzInfo;
        tv_department.setRightString(ogzInfo == null ? "" : ogzInfo.getName());
        getProjectData(ogzInfo);
    }

    /**
     * Sends the two default requests, today's summary and the 7-day trend; they run independently
     * and each one caches and renders its own result.
     */
    private void getProjectData(OrganizeTree ogzInfo) {
        //获取所有数据请求
        getProjectBaseMes(1, tv_date, getString(R.string.today));
        getProjectRecordSizeMes(7, tv_title_rollcall_user, getString(R.string.nearly_7_days));
    }

    /**
     * Requests summary counts for size days for the current node. A dialog is asked for only once
     * loadingView1 is hidden, which happens after the first request completes. On success, size 1
     * is stored under today1, size 7 under week1 and any other size under month1.
     */
    private void getProjectBaseMes(int size, SuperTextView tv, String rStr) {
        DefaultObserver<BaseResponse<OperateFixed>> observer = new DefaultObserver<BaseResponse<OperateFixed>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperateFixed> detailBaseResponse) throws Exception {
                dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, detailBaseResponse.getData1());
                tv.setRightString(rStr);
                setBaseMes(detailBaseResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hiding loadingView1 here switches every later summary request to dialog mode.
                loadingView1.setVisibility(View.GONE);
            }
        };
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE)
                .ogzFixedPostDetailsBaseMes(size, organizeTree.getBase_id()), observer);
    }

    /**
     * Same pattern as getProjectBaseMes for the trend: size 7 is stored under week2 and any other
     * size under month2, and loadingView2 decides dialog mode.
     */
    private void getProjectRecordSizeMes(int size, SuperTextView tv, String rStr) {
        DefaultObserver<BaseResponse<OperateFixed>> observer = new DefaultObserver<BaseResponse<OperateFixed>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperateFixed> BaseResponse) throws Exception {
                dataArray.put(size == 7 ? week2 : month2, BaseResponse.getData1());
                tv.setRightString(rStr);
                setFpRecordSizeTrend(BaseResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        };
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzFixedPostDetailsRecordSizeMes(size, organizeTree.getBase_id()), observer);
    }


    /**
     * Renders both sections from a single response without requesting or caching anything, after
     * resetting the labels and loading views.
     */
    private void setViews(OperateFixed detail, OrganizeTree ogzInfo) {
        initDatas();
        this.organizeTree = ogzInfo;
        tv_department.setRightString(ogzInfo == null ? "" : ogzInfo.getName());
        setBaseMes(detail);
        setFpRecordSizeTrend(detail);
    }

    /**
     * A null detail leaves the old figures in place. A null fpBaseMes shows 0 in all four
     * counters, and each value is printed with %d.
     */
    private void setBaseMes(OperateFixed detail) {
        if (detail == null) return;
        OperateFixed.FpBaseMesBean base = detail.getFpBaseMes();

        tvRollcallSize.setText(String.format("%d", base != null ? base.getMustPerRecordSize() : 0));
        tvRecordRate.setText(String.format("%d", base != null ? base.getNotPerRecordSize() : 0));
        tvRollcallSucessUserSize.setText(String.format("%d", base != null ? base.getSucessPerRecordSize() : 0));
        tvRollcallFailedUserSize.setText(String.format("%d", base != null ? base.getAbnormalPerRecordSize() : 0));
    }

    /**
     * Draws one line per series in fpRecordSizeTrend. A null or empty list clears the chart, and
     * series without points are skipped.
     */
    private void setFpRecordSizeTrend(OperateFixed detail) {
        if (detail == null) return;

        List<ChartData> chartData = detail.getFpRecordSizeTrend();
        if (chartData == null || chartData.isEmpty()) {
            chartRollcallUser.clear();
            return;
        }

        List<LineDataSet> sets = new ArrayList<>();
        List<String> xVals = new ArrayList<>();//x坐标值
        // The series index i picks one of these three colors, so the trend can hold at most three
        // series.
        int[] strokeColors = {
                ColorUtils.getColor(R.color.blue_color2),
                ColorUtils.getColor(R.color.gray_color2),
                ColorUtils.getColor(R.color.red_color3)};
        for (int i = 0; i < chartData.size(); i++) {
            ChartData da = chartData.get(i);
            if (da.getData().isEmpty()) continue;
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < da.getData().size(); j++) {
                // x is the point's position j and y is its size cast to int, so the fractional
                // part of a size is dropped.
                entries.add(new Entry((int) (j), (int) da.getData().get(j).getSize()));
                // A label is added only while xVals is shorter than the current series. The first
                // non-empty series therefore gives one label per point, and a longer later series
                // only tops the list up to its own length.
                if (xVals.size() < da.getData().size())
                    xVals.add((da.getData().get(j).getSimpleDate()));
            }
            LineDataSet set = new LineDataSet(entries, da.getLable());
            set.setColor(strokeColors[i]);
            set.setCircleColor(strokeColors[i]);
            sets.add(set);
        }
        ChartUtils.setLineChartView(chartRollcallUser, xVals, sets);
    }


    /**
     * Opens a bottom sheet with the 7-day and month choices; the listener receives the chosen text
     * and its index.
     */
    private void showBottomMenuDialog(BottomMenuDialog.onItemClickListener listener) {
        showBottomMenuDialog("选择范围", Arrays.asList(getString(R.string.nearly_7_days), getString(R.string.nearly_a_month)), listener);
    }

    private void showBottomMenuDialog(String title, List<String> items, BottomMenuDialog.onItemClickListener listener) {
        new BottomMenuDialog.Builder().addTitle(title)
                .addItems(items).setOnItemClickListener(listener).show(getSupportFragmentManager());
    }

    /**
     * Sets up a collapsible section. The header text and icon toggle view2, and a non-null tag on
     * view2 marks it as collapsed. Trace: the tag starts null, so the first tap hides view2, turns
     * the icon to -90 and sets the tag; the second tap shows view2, resets the icon, clears the
     * tag and scrolls to view1. The right text opens the period popup and passes the picked text
     * and position to the listener.
     */
    private void setTextOnClickListener(SuperTextView tv, View view1, View view2, BottomMenuDialog.onItemClickListener listener) {
        if (view2 instanceof Chart) {
            Chart chart = (Chart) view2;
            chart.setNoDataText("还没有任何数据");
            chart.getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14));
            chart.setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        View.OnClickListener onClickListener = v -> {
            boolean bool = view2.getTag() != null;
            view2.setVisibility(bool ? View.VISIBLE : View.GONE);
            tv.getLeftIconIV().setRotation(bool ? 0 : -90);
            view2.setTag(bool ? null : "tag");
            if (bool)
                scrollView.post(() -> scrollView.smoothScrollTo(0, view1.getTop()));
        };
        tv.getLeftTV().setOnClickListener(onClickListener);
        tv.getLeftIconIV().setOnClickListener(onClickListener);

        tv.setLeftTvMarginLeft(5)
                .getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        tv.getRightTV().setOnClickListener(v -> {
            PopuWindowUtils.creatBuilder(v,
                    new ArrayList<>(Arrays.asList(
                            new PopuData(getString(R.string.nearly_7_days)),
                            new PopuData(getString(R.string.nearly_a_month))))
            ).setGravity(Gravity.END).setOnItemClickListener((pos, popu) -> {
                if (listener != null) listener.onClick(popu.getText(), pos);
            }).show(this);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only RESULT_OK with request code 524, the code the department click sends; the
        // picked node replaces the current one and reloads both sections.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 524:
                        OrganizeTree organizeTree = (OrganizeTree) data.getSerializableExtra("data");
                        setOgzInfo(organizeTree);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The size is taken from the overview label: today gives 1, the 7-day text gives 7 and
     * anything else gives 30. The label changes only when figures are shown, so the size matches
     * the counters on screen.
     */
    private void startActivity(int type) {
        startActivity(new Intent(PermanentInfoActivity.this, PermanentRecordDetailsActivity.class)
                .putExtra("id", organizeTree.getBase_id())
                .putExtra("size", tv_date.getRightString().equals(getString(R.string.today)) ? 1 : tv_date.getRightString().equals(getString(R.string.nearly_7_days)) ? 7 : 30)
                .putExtra("type", type));
    }

    /**
     * The four cases are the views bound with click listeners. The not-checked counter sends type
     * 1, the success counter type 0 and the abnormal counter type 2.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department:
                startActivityForResult(new Intent(PermanentInfoActivity.this, SelectOgzTreesActivity.class)
                                .putExtra("data2", organizeTree)
                                .putExtra("company_id", true)
                                .putExtra("department_id", true),
                        524);
                break;
            case R.id.tv_recordRate:
                startActivity(1);
                break;
            case R.id.tv_rollcallSucessUserSize:
                startActivity(0);
                break;
            case R.id.tv_rollcallFailedUserSize:
                startActivity(2);
                break;
        }
    }
}
