/*
 * Shows inspection-patrol task statistics for one organization node, either a department or a
 * project, in six sections: a block of base counts and rates, four charts and a ranked user list.
 * The node arrives as the "data" extra, and setOgzInfo resets every section, empties the cache and
 * fires six requests, choosing the department or project endpoint family by isDepartment. Each
 * response is stored in dataArray under a key for its section and period and then drawn by the
 * matching set method. Switching a section's period checks that cache first and only requests on a
 * miss. Picking a new node in the selector screen runs setOgzInfo again, and tapping a task count
 * opens the detail screen for the period currently shown.
 */
package com.solvera.ui.home.operation.patrol;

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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.ChartData;
import com.solvera.bean.home.operation.OperationTask;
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

/**
 * Every data path in this activity ends in one of the set methods near the bottom, which take an
 * OperationTask and redraw one section from it; the get methods only fetch, cache and then hand
 * over to those.
 */
public class PatrolInfoActivity extends MyRXActivity {
    /**
     * Each chart section is built from a SuperTextView header row, a collapsible container view,
     * and the chart or list inside that container; setTextOnClickListener ties the three together
     * for every section except the base block.
     */
    @BindView(R.id.tv_department)
    SuperTextView tv_department;
    @BindView(R.id.tv_patrol_date)
    SuperTextView tv_patrol_date;
    @BindView(R.id.tv_chart_task_complete_date)
    SuperTextView tv_chart_task_complete_date;
    @BindView(R.id.tv_chart_task_complete_rate_date)
    SuperTextView tv_chart_task_complete_rate_date;
    @BindView(R.id.tv_chart_task_size_date)
    SuperTextView tv_chart_task_size_date;
    @BindView(R.id.tv_chart_task_complete_timely_date)
    SuperTextView tv_chart_task_complete_timely_date;
    @BindView(R.id.tv_chart_task_ranking_date)
    SuperTextView tv_chart_task_ranking_date;
    @BindView(R.id.tvTaskSize)
    TextView tvTaskSize;
    @BindView(R.id.tvTaskCompletion)
    TextView tvTaskCompletion;
    @BindView(R.id.tvTaskNotCompletion)
    TextView tvTaskNotCompletion;
    @BindView(R.id.tvTaskTimelyRate)
    TextView tvTaskTimelyRate;
    @BindView(R.id.tv_task_complete_size)
    TextView tvTaskCompleteSize;
    @BindView(R.id.tv_task_not_complete_size)
    TextView tvTaskNotCompleteSize;
    @BindView(R.id.tv_task_abnormal_size)
    TextView tvTaskAbnormalSize;
    @BindView(R.id.tvTaskTimeoutRate)
    TextView tvTaskTimeoutRate;
    @BindView(R.id.layoutTaskTaskComplete)
    View layoutTaskTaskComplete;
    @BindView(R.id.barChartTaskComplete)
    BarChart barChartTaskComplete;
    @BindView(R.id.layoutTaskCompleteRate)
    View layoutTaskCompleteRate;
    @BindView(R.id.chartTaskCompleteRate)
    LineChart chartTaskCompleteRate;
    @BindView(R.id.layoutTaskSize)
    View layoutTaskSize;
    @BindView(R.id.barChartTaskSize)
    BarChart barChartTaskSize;
    @BindView(R.id.layoutTaskCompleteTimely)
    View layoutTaskCompleteTimely;
    @BindView(R.id.chartTaskCompleteTimelyRate)
    LineChart chartTaskCompleteTimelyRate;
    @BindView(R.id.layoutRanking)
    View layoutRanking;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * loadingView1 to loadingView6 belong, in order, to the base block, the four charts and the
     * ranking list; initDatas makes them visible, each section's request hides its own one in
     * onComplete, and that visibility also decides the showDialog flag passed with later requests
     * for the same section.
     */
    @BindView(R.id.loadingView1)
    LinearLayout loadingView1;
    @BindView(R.id.loadingView2)
    LinearLayout loadingView2;
    @BindView(R.id.loadingView3)
    LinearLayout loadingView3;
    @BindView(R.id.loadingView4)
    LinearLayout loadingView4;
    @BindView(R.id.loadingView5)
    LinearLayout loadingView5;
    @BindView(R.id.loadingView6)
    LinearLayout loadingView6;
    /**
     * Scrolled by setTextOnClickListener so that a section the user has just expanded is brought
     * into view.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Cache keys into dataArray, one per section and period: the first group serves the base block
     * with today, week and month, and groups two to six serve the five chart and list sections
     * with week and month. Only their distinctness matters for caching, except that today1 is also
     * passed as the period size in getProjectData and getDepartmentData, so it has to stay equal
     * to 1.
     */
    private final int today1 = 1;
    private final int week1 = 17;
    private final int month1 = 130;//三十天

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

    private final int today6 = 6;
    private final int week6 = 67;
    private final int month6 = 630;

    /**
     * Response cache shared by every section; it is created or emptied in setOgzInfo before any
     * request is sent, so data fetched for an earlier node is never shown for a new one.
     */
    private SparseArray<OperationTask> dataArray;
    /**
     * 组织或项目实体传输对象
     **/
    private OrganizeTree organizeTree;

    /**
     * 是否为部门
     **/
    private boolean isDepartment;
    /**
     * Ranking list adapter created in findViewsbyID; setUserInsContinueRateRanking swaps its whole
     * data set on each response or cache hit.
     */
    private MyAdapter<Ranking> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.inspection_patrol_mission_data_analysis);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patrol_analysis);
        // Must run right after the layout is set, because every @BindView field stays null until
        // ButterKnife binds it here.
        ButterKnife.bind(this);
        // findViewsbyID reads getName on this object and setOgzInfo calls isDepartment on it, so
        // the screen depends on the launching intent supplying the "data" extra.
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");//组织实体

    }

    @Override
    protected void findViewsbyID() {
        // A plain 3dp by 15dp blue bar, shared as the left icon of both the organization row and
        // the mission-profile row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(R.color.blue_color));
        drawable.setCornerRadius(0.0f);
        drawable.setSize(DensityUtils.dp2px(3), DensityUtils.dp2px(15));

        // The organization row shows the node name on the right; tapping it is handled in onClick,
        // which opens the node selector.
        tv_department.setLeftString("组织")
                .setRightString(organizeTree.getName())
                .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(drawable);
        // The left label is fixed to 60% of the screen width so the period label on the right
        // keeps a stable position.
        tv_patrol_date.setLeftString(R.string.inspection_patrol_mission_profiles)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(drawable)
                .getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // The base block has its own three-item popup (today, 7 days, month) instead of the
        // two-item one from setTextOnClickListener, because only this section supports a
        // single-day period.
        tv_patrol_date.getRightTV().setOnClickListener(view -> PopuWindowUtils.creatBuilder(tv_patrol_date.getRightTV(),
                new ArrayList<>(Arrays.asList(
                        new PopuWindowUtils.PopuData(getString(R.string.today)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month))
                ))).setGravity(Gravity.END)
                .setOnItemClickListener((pos, colorPopuData) -> {
                    // Popup position to cache key: 0 → today1, 1 → week1, 2 → month1.
                    OperationTask data = dataArray.get(pos == 0 ? today1 : pos == 1 ? week1 : month1);
                    // On a cache hit the numbers are redrawn and the header label changes at once,
                    // without any request.
                    if (data != null) {
                        setBaseMes(data);
                        tv_patrol_date.setRightString(colorPopuData.getText());
                    } else {
                        // On a miss the period size sent is 1, 7 or 30 for positions 0, 1 and 2;
                        // the header label is changed only inside that request's onSuccess, so
                        // until a response arrives the old label and old numbers stay on screen.
                        if (isDepartment)
                            getDepartmentBaseMes(pos == 0 ? 1 : pos == 1 ? 7 : 30, tv_patrol_date, colorPopuData.getText());
                        else
                            getProjectBaseMes(pos == 0 ? 1 : pos == 1 ? 7 : 30, tv_patrol_date, colorPopuData.getText());
                    }

                }).show(this));

        /////////////////////////////////////////////////////任务完成数
        tv_chart_task_complete_date.setLeftString(R.string.task_number)
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // Position 0 is "nearly 7 days" and 1 is "nearly a month" in the popup built by
        // setTextOnClickListener. The bar chart is cleared before the lookup so the previous
        // period's bars disappear even while a fetch is still running.
        setTextOnClickListener(tv_chart_task_complete_date, layoutTaskTaskComplete, barChartTaskComplete, (itemStr, pos) -> {
            barChartTaskComplete.clear();
            int key = pos == 0 ? week2 : month2;
            OperationTask data = dataArray.get(key);
            if (data != null) {
                setInsContinueSizeCompare(data);
                tv_chart_task_complete_date.setRightString(itemStr);
            } else {
                // Cache miss: fetch with size 7 or 30 from whichever endpoint family matches the
                // current node type; that request stores the result under week2 or month2 for the
                // next switch.
                if (isDepartment)
                    getDepartmentContinueSizeMes(pos == 0 ? 7 : 30, tv_chart_task_complete_date, itemStr);
                else
                    getProjectContinueSizeMes(pos == 0 ? 7 : 30, tv_chart_task_complete_date, itemStr);
            }
        });

        /////////////////////////////////////////任务完成、未完成率趋势
        tv_chart_task_complete_rate_date.setLeftString("任务完成、未完成率趋势")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // Same cache-then-fetch pattern for the completion and non-completion trend line chart,
        // keyed by week3 or month3.
        setTextOnClickListener(tv_chart_task_complete_rate_date, layoutTaskCompleteRate, chartTaskCompleteRate, (itemStr, pos) -> {
            chartTaskCompleteRate.clear();
            int key = pos == 0 ? week3 : month3;
            OperationTask data = dataArray.get(key);
            if (data != null) {
                setInsNotContinueTrend(data);
                tv_chart_task_complete_rate_date.setRightString(itemStr);
            } else {
                if (isDepartment)
                    getDepartmentContinueNotContinueRateMes(pos == 0 ? 7 : 30, tv_chart_task_complete_rate_date, itemStr);
                else
                    getProjectContinueNotContinueRateMes(pos == 0 ? 7 : 30, tv_chart_task_complete_rate_date, itemStr);
            }

        });
        ///////////////////////////////////////////////////任务及时数量比
        tv_chart_task_size_date.setLeftString("任务及时数量比")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // Timely-count comparison bars, keyed by week4 or month4; the chart is cleared first for
        // the same reason as the first chart.
        setTextOnClickListener(tv_chart_task_size_date, layoutTaskSize, barChartTaskSize, (itemStr, pos) -> {
            barChartTaskSize.clear();
            int key = pos == 0 ? week4 : month4;
            OperationTask data = dataArray.get(key);
            if (data != null) {
                setInsOntimeSizeCompare(data);
                tv_chart_task_size_date.setRightString(itemStr);
            } else {
                if (isDepartment)
                    getDepartmentOntimeSizeMes(pos == 0 ? 7 : 30, tv_chart_task_size_date, itemStr);
                else
                    getProjectOntimeSizeMes(pos == 0 ? 7 : 30, tv_chart_task_size_date, itemStr);
            }

        });
        //////////////////////////////////////////////任务完成及时率趋势
        tv_chart_task_complete_timely_date.setLeftString("任务完成及时率趋势")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // Timely-rate trend line chart, keyed by week5 or month5.
        setTextOnClickListener(tv_chart_task_complete_timely_date, layoutTaskCompleteTimely, chartTaskCompleteTimelyRate, (itemStr, pos) -> {
            chartTaskCompleteTimelyRate.clear();
            int key = pos == 0 ? week5 : month5;
            OperationTask data = dataArray.get(key);
            if (data != null) {
                setInsContinueRateTrend(data);
                tv_chart_task_complete_timely_date.setRightString(itemStr);
            } else {
                if (isDepartment)
                    getDepartmentContinueOntimeRateMes(pos == 0 ? 7 : 30, tv_chart_task_complete_timely_date, itemStr);
                else
                    getProjectContinueOntimeRateMes(pos == 0 ? 7 : 30, tv_chart_task_complete_timely_date, itemStr);
            }

        });
        /////////////////////////////////////////////////人员任务完成率排名
        tv_chart_task_ranking_date.setLeftString("人员任务完成率排名")
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows));
        // The ranking list is not cleared beforehand; on a hit or after a fetch setNewData
        // replaces the rows, and until then the previous period's rows remain.
        setTextOnClickListener(tv_chart_task_ranking_date, layoutRanking, recyclerview, (itemStr, pos) -> {
            int key = pos == 0 ? week6 : month6;
            OperationTask data = dataArray.get(key);
            if (data != null) {
                // 任务完成排名----人员任务完成率排名
                setUserInsContinueRateRanking(data);
                tv_chart_task_ranking_date.setRightString(itemStr);
            } else {
                if (isDepartment)
                    getDepartmentUserContinueRateMes(pos == 0 ? 7 : 30, tv_chart_task_ranking_date, itemStr);
                else
                    getProjectUserContinueRateMes(pos == 0 ? 7 : 30, tv_chart_task_ranking_date, itemStr);
            }

        });

        // The list sits inside the ScrollView, so nested scrolling is turned off and the outer
        // ScrollView does all the scrolling.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Each row shows its 1-based rank, the user name, and the completion rate as both a
        // percentage label and a progress bar value.
        adapter = new MyAdapter<Ranking>(R.layout.item_user_ranking) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Ranking item, int pos) {
                //设置进度条
                int progress = (int) (item.getSize() * 100);
                helper.setText(String.valueOf(pos + 1), R.id.tv_index)
                        .setText(item.getUser_name(), R.id.tvName)
                        .setText(progress + "%", R.id.tvProgress)
                        .settextColor(ColorUtils.getColor(pos > 2 ? R.color.black_color : R.color.white_color), R.id.tv_index)
                        .setProgress(R.id.progress_bar, progress);
                // The background is set to null for later ranks, not just left alone, because
                // recycled row views may still carry the badge from a top-three row.
                helper.getView(R.id.tv_index).setBackground(pos > 2 ? null : ShapUtils.getRadiuDrawable(ColorUtils.getColor(R.color.red_color), DensityUtils.dp2px(10)));
            }
        };
        // Built in code as the adapter's empty view: full width, 100dp tall, with centered grey
        // text, for periods that return no ranking rows.
        TextView emptyView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100));
        layoutParams.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(layoutParams);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(ColorUtils.getColor(R.color.shallow_balck));
        emptyView.setText("还没有任何数据");
        adapter.setEmptyView(emptyView);
        recyclerview.setAdapter(adapter);
        // Starts the first load for the node taken from the intent; the same call serves later
        // node switches from onActivityResult.
        setOgzInfo(organizeTree);
        setStatusOK();
    }


    @Override
    public void initData() {
    }



    /**
     * Restores every section to its default state before a node is loaded: base block set to
     * today, the other five sections to 7 days, all loading views shown and all four charts
     * emptied.
     */
    private void initDatas() {
        tv_patrol_date.setRightString(R.string.today);
        tv_chart_task_complete_date.setRightString(R.string.nearly_7_days);
        tv_chart_task_complete_rate_date.setRightString(R.string.nearly_7_days);
        tv_chart_task_size_date.setRightString(R.string.nearly_7_days);
        tv_chart_task_complete_timely_date.setRightString(R.string.nearly_7_days);
        tv_chart_task_ranking_date.setRightString(R.string.nearly_7_days);
        // Showing the loading views here also makes the next request in each section pass false as
        // its showDialog flag, since that flag is true only once a section's loading view is GONE.
        loadingView1.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        loadingView3.setVisibility(View.VISIBLE);
        loadingView4.setVisibility(View.VISIBLE);
        loadingView5.setVisibility(View.VISIBLE);
        loadingView6.setVisibility(View.VISIBLE);
        // Only the four charts are cleared here; the ranking list keeps its rows until the new
        // node's ranking response replaces them.
        chartTaskCompleteRate.clear();
        chartTaskCompleteTimelyRate.clear();
        barChartTaskComplete.clear();
        barChartTaskSize.clear();
    }

    /**
     * Resets the screen for a node and reloads all six sections. The node type is stored in
     * isDepartment first because later period switches use that field to choose their endpoint
     * family.
     */
    private void setOgzInfo(OrganizeTree organizeTree) {
        initDatas();
        // The cache is emptied, or created on first use, before any request goes out, so every
        // response stored afterwards belongs to this node.
        if (dataArray != null) {
            dataArray.clear();
        } else {
            dataArray = new SparseArray<>();
        }

        // The parameter replaces the field because every request reads organizeTree.getBase_id()
        // when it is built.
        this.organizeTree = organizeTree;
        isDepartment = organizeTree.isDepartment();//作为请求数据参数
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        // 巡检任务基本数据
        if (organizeTree.isDepartment()) {//部门
            getDepartmentData();

        } else {//项目
            getProjectData();
        }
    }

    /**
     * 项目数据
     */
    private void getProjectData() {

        // 巡检任务基本数据
        getProjectBaseMes(today1, tv_patrol_date, getString(R.string.today));

        // 任务完成数---任务完成数
        getProjectContinueSizeMes(7, tv_chart_task_complete_date, getString(R.string.nearly_7_days));

        // 任务完成未完成率趋势----任务完成未完成率趋势
        getProjectContinueNotContinueRateMes(7, tv_chart_task_complete_rate_date, getString(R.string.nearly_7_days));

        // 任务及时数量比----任务及时数量比
        getProjectOntimeSizeMes(7, tv_chart_task_size_date, getString(R.string.nearly_7_days));

        // 任务及时率趋势---任务及时率趋势
        getProjectContinueOntimeRateMes(7, tv_chart_task_complete_timely_date, getString(R.string.nearly_7_days));

        // 任务完成排名----人员任务完成率排名
        getProjectUserContinueRateMes(7, tv_chart_task_ranking_date, getString(R.string.nearly_7_days));
    }

    /**
     * 部门数据
     */
    private void getDepartmentData() {
        //巡检任务各项基本数据
        getDepartmentBaseMes(today1, tv_patrol_date, getString(R.string.today));

        //任务完成数
        getDepartmentContinueSizeMes(7, tv_chart_task_complete_date, getString(R.string.nearly_7_days));

        //任务完成未完成率趋势
        getDepartmentContinueNotContinueRateMes(7, tv_chart_task_complete_rate_date, getString(R.string.nearly_7_days));

        //任务及时数量比
        getDepartmentOntimeSizeMes(7, tv_chart_task_size_date, getString(R.string.nearly_7_days));

        //任务及时率趋势
        getDepartmentContinueOntimeRateMes(7, tv_chart_task_complete_timely_date, getString(R.string.nearly_7_days));

        //人员任务完成排名
        getDepartmentUserContinueRateMes(7, tv_chart_task_ranking_date, getString(R.string.nearly_7_days));

    }

    /**
     * 【运营】巡检统计 我负责的项目 巡检任务基本数据
     *
     * @param size 巡检时间段: 1-当日 7-一周内 30-一月内
     */
    private void getProjectBaseMes(int size, SuperTextView tv, String leftText) {
        // Project base block request: sends the period size and the node's base_id. The dialog
        // flag is true only after loadingView1 has been hidden, so the first load shows the inline
        // loading view and later period switches rely on the dialog.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsBaseMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Stores the response under the base-block key for its size, for example 1 →
                // today1, 7 → week1, and any other size → month1.
                dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, opHomeResponse.getData1());
                // Despite its parameter name, leftText is written to the header's right label, and
                // only after data has arrived, so the label always matches what is drawn.
                tv.setRightString(leftText);
                // Redraws right away, whether this request came from the first load or from a
                // popup cache miss.
                setBaseMes(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hides this section's inline loading view, which also makes later requests for
                // the base block pass true as the dialog flag.
                loadingView1.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 【运营】巡检统计 我负责的部门 巡检任务基本数据
     *
     * @param size 巡检时间段: 1-当日 7-一周内 30-一月内
     */
    private void getDepartmentBaseMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the base block request; the caching, label and drawing steps are
        // identical, and only the endpoint differs.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsBaseMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView1.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 1 ? today1 : size == 7 ? week1 : month1, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setBaseMes(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的项目 任务完成数量对比
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getProjectContinueSizeMes(int size, SuperTextView tv, String leftText) {
        // Project request for the completed-task count comparison, drawn as grouped bars by
        // setInsContinueSizeCompare.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsContinueSizeMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Size 7 is cached under week2; any other size, in practice 30, goes under month2.
                dataArray.put(size == 7 ? week2 : month2, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsContinueSizeCompare(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的部门 任务完成数量对比
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getDepartmentContinueSizeMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the completed-count request; it shares cache keys with the project
        // variant, which is safe because setOgzInfo empties the cache whenever the node changes.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsContinueSizeMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView2.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 7 ? week2 : month2, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsContinueSizeCompare(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的项目 任务完成、未完成率趋势
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getProjectContinueNotContinueRateMes(int size, SuperTextView tv, String leftText) {
        // Project request for the completion and non-completion rate trend, drawn as lines by
        // setInsNotContinueTrend.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsContinueNotContinueRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Size 7 → week3, any other size → month3.
                dataArray.put(size == 7 ? week3 : month3, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsNotContinueTrend(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的部门 任务完成、未完成率趋势
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getDepartmentContinueNotContinueRateMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the rate-trend request, tied to loadingView3 just like the project
        // one.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsContinueNotContinueRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView3.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 7 ? week3 : month3, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsNotContinueTrend(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的项目 任务及时数量比
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getProjectOntimeSizeMes(int size, SuperTextView tv, String leftText) {
        // Project request for the on-time versus late task counts, drawn as bars by
        // setInsOntimeSizeCompare.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsOntimeSizeMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView4.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Size 7 → week4, any other size → month4.
                dataArray.put(size == 7 ? week4 : month4, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsOntimeSizeCompare(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的部门 任务及时数量比
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getDepartmentOntimeSizeMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the on-time count request.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsOntimeSizeMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView4.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 7 ? week4 : month4, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsOntimeSizeCompare(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView4.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的项目 任务及时率趋势
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getProjectContinueOntimeRateMes(int size, SuperTextView tv, String leftText) {
        // Project request for the on-time rate trend, drawn as lines by setInsContinueRateTrend.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsContinueOntimeRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView5.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Size 7 → week5, any other size → month5.
                dataArray.put(size == 7 ? week5 : month5, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsContinueRateTrend(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView5.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的部门 任务及时率趋势
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getDepartmentContinueOntimeRateMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the on-time rate trend request.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsContinueOntimeRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView5.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 7 ? week5 : month5, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setInsContinueRateTrend(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView5.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的项目 人员任务完成率排名
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getProjectUserContinueRateMes(int size, SuperTextView tv, String leftText) {
        // Project request for the per-user completion rate ranking, shown in the RecyclerView.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proInsDetailsUserContinueRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView6.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                // Size 7 → week6, any other size → month6.
                dataArray.put(size == 7 ? week6 : month6, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setUserInsContinueRateRanking(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView6.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 【运营】巡检统计 我负责的部门 人员任务完成率排名
     *
     * @param size 巡检时间段: 7-一周内 30-一月内
     */
    private void getDepartmentUserContinueRateMes(int size, SuperTextView tv, String leftText) {
        // Department variant of the ranking request; it is tied to loadingView6 like the project
        // one.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzInsDetailsUserContinueRateMes(size, organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationTask>>(new Config().showDialog(this, loadingView6.getVisibility() == View.GONE)) {
            @Override
            public void onSuccess(BaseResponse<OperationTask> opHomeResponse) throws Exception {
                dataArray.put(size == 7 ? week6 : month6, opHomeResponse.getData1());
                tv.setRightString(leftText);
                setUserInsContinueRateRanking(opHomeResponse.getData1());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingView6.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 刷新布局
     */
    private void setViews(OperationTask data, OrganizeTree organizeTree) {
        initDatas();
        this.organizeTree = organizeTree;
        isDepartment = organizeTree.isDepartment();//作为请求数据参数
        tv_department.setRightString(this.organizeTree == null ? "" : this.organizeTree.getName());
        //巡检任务各项基本数据
        setBaseMes(data);

        //任务完成数
        setInsContinueSizeCompare(data);

        //任务完成未完成率趋势
        setInsNotContinueTrend(data);

        //任务及时数量比
        setInsOntimeSizeCompare(data);

        //任务及时率趋势
        setInsContinueRateTrend(data);

        //人员任务完成排名
        setUserInsContinueRateRanking(data);
    }


    /**
     * Wires one section's header: tapping the left text or arrow collapses or expands childView,
     * and tapping the right label opens a two-item period popup whose pick is passed to
     * onItemClick as its text and its position, 0 for 7 days and 1 for a month.
     */
    private void setTextOnClickListener(SuperTextView textview, View parentView, View childView, BottomMenuDialog.onItemClickListener onItemClick) {
        // Only charts get the styled "no data" text here; the ranking list relies on the adapter's
        // empty view set up in findViewsbyID.
        if (childView instanceof Chart) {
            Chart chart = (Chart) childView;
            chart.setNoDataText("还没有任何数据");
            chart.getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14));
            chart.setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        View.OnClickListener listener = v -> {

            // The tag records the collapsed state: null means the section is showing. The first
            // tap therefore finds null, hides the view, turns the arrow to -90 and sets the tag;
            // the second tap finds the tag, shows the view, turns the arrow back to 0 and clears
            // the tag.
            boolean show = childView.getTag() != null;
            childView.setVisibility(show ? View.VISIBLE : View.GONE);
            textview.getLeftIconIV().setRotation(show ? 0 : -90);
            childView.setTag(show ? null : "tag");
            // 将scrollView移动到指定位置
            if (show) {
                // Posted so the scroll runs after the view has become visible and been laid out,
                // and it uses the section container's top position as the target.
                scrollView.post(() -> scrollView.smoothScrollTo(0, parentView.getTop()));
            }
        };
        // The left text and the arrow icon share one listener, so tapping either one toggles the
        // section.
        textview.getLeftTV().setOnClickListener(listener);
        textview.getLeftIconIV().setOnClickListener(listener);
        textview.setLeftTvMarginLeft(5).getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
        // The popup is anchored to the tapped right label and right-aligned with Gravity.END.
        textview.getRightTV().setOnClickListener(view -> PopuWindowUtils.creatBuilder(view,
                new ArrayList<>(Arrays.asList(
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_7_days)),
                        new PopuWindowUtils.PopuData(getString(R.string.nearly_a_month))
                ))).setGravity(Gravity.END)
                .setOnItemClickListener((pos, popuData) -> {
                    // Passing a null handler leaves the popup able to open but with no effect when
                    // an item is picked.
                    if (onItemClick != null) {
                        onItemClick.onClick(popuData.getText(), pos);
                    }
                }).show(this));
    }

    /**
     * 巡检任务基本数据
     */
    private void setBaseMes(OperationTask detail) {
        // A null response leaves the previously shown numbers in place; a response whose base
        // block is null shows zeros in every field instead.
        if (detail == null) {
            return;
        }
        OperationTask.InsBaseMesBean insBaseMes = detail.getInsBaseMes();
        tvTaskSize.setText(String.format("%d", insBaseMes != null ? insBaseMes.getInsDutySize() : 0));
        // Rates arrive as whole percents and are shown with a literal percent sign, so 85 is
        // displayed as "85%".
        tvTaskCompletion.setText(String.format("%d%%", insBaseMes != null ? insBaseMes.getInsContinueRate() : 0));
        tvTaskNotCompletion.setText(String.format("%d%%", insBaseMes != null ? insBaseMes.getInsNotContinueRate() : 0));
        tvTaskTimelyRate.setText(String.format("%d%%", insBaseMes != null ? insBaseMes.getInsContinueOntimeRate() : 0));
        tvTaskCompleteSize.setText(String.format("%d", insBaseMes != null ? insBaseMes.getInsContinueSize() : 0));
        tvTaskNotCompleteSize.setText(String.format("%d", insBaseMes != null ? insBaseMes.getInsNotContinueSize() : 0));
        tvTaskAbnormalSize.setText(String.format("%d", insBaseMes != null ? insBaseMes.getInsAbnormalSize() : 0));
        tvTaskTimeoutRate.setText(String.format("%d%%", insBaseMes != null ? insBaseMes.getIntContinueOuttimeRate() : 0));

    }

    /**
     * 任务完成数
     */
    private void setInsContinueSizeCompare(OperationTask detail) {
        // Builds the completed-count bar chart with one bar set per series in the response; an
        // empty or null list only clears the chart.
        if (detail == null) {
            return;
        }
        List<ChartData> mList = detail.getInsContinueSizeCompare();
        if (mList == null || mList.isEmpty()) {
            barChartTaskComplete.clear();//清空图表
            return;
        }

        List<BarDataSet> dataSets = new ArrayList<>();
        List<String> xList = new ArrayList<>();//X轴刻度
        // Colors are chosen by series position, green for the first and grey for the second, so
        // the list is expected to hold at most two series.
        int colors[] = new int[]{ColorUtils.getColor(R.color.green_color2),
                ColorUtils.getColor(R.color.gray_color2)};
        for (int i = 0; i < mList.size(); i++) {
            ChartData chartData = mList.get(i);
            // An empty series is skipped but still uses up its index, so the remaining series keep
            // the color of their position rather than moving up.
            if (chartData.getData().isEmpty()) {
                continue;
            }
            List<BarEntry> yValues = new ArrayList<>();
            for (int j = 0; j < chartData.getData().size(); j++) {
                // Bar heights are truncated to whole numbers, so a size of 3.7 is drawn as 3.
                BarEntry entry = new BarEntry(j, (int) chartData.getData().get(j).getSize());
                yValues.add(entry);
                // X-axis labels are only added while the list is shorter than the current series,
                // so the first non-empty series supplies the date labels and a later series of the
                // same length adds none.
                if (xList.size() < chartData.getData().size())//统计X轴数据
                    xList.add(chartData.getData().get(j).getSimpleDate());
            }
            BarDataSet dataSet = new BarDataSet(yValues, chartData.getLable());
            dataSet.setColor(colors[i]);
            dataSets.add(dataSet);
        }
        // ChartUtils receives the labels and the data sets together and does all the axis and bar
        // setup.
        ChartUtils.setBarChartView(barChartTaskComplete, xList, dataSets);
    }

    /**
     * 任务完成未完成率趋势
     */
    private void setInsNotContinueTrend(OperationTask detail) {
        // Builds the completion and non-completion rate lines, one line per series, from the trend
        // list of the response.
        if (detail == null) {
            return;
        }
        List<ChartData> mList = detail.getInsNotContinueTrend();
        if (mList == null || mList.isEmpty()) {
            chartTaskCompleteRate.clear();//清空图表
            return;
        }
        List<LineDataSet> dataSets = new ArrayList<>();
        List<String> xList = new ArrayList<>();//X轴刻度
        int colors[] = new int[]{ColorUtils.getColor(R.color.blue_color2),
                ColorUtils.getColor(R.color.gray_color2)};
        for (int i = 0; i < mList.size(); i++) {
            ChartData chartData = mList.get(i);
            if (chartData.getData().isEmpty()) {
                continue;
            }
            List<Entry> yValues = new ArrayList<>();
            for (int j = 0; j < chartData.getData().size(); j++) {
                // Unlike the bar charts, rate values are used as they are, so fractional rates
                // keep their decimals.
                Entry entry = new Entry(j, chartData.getData().get(j).getSizeRate());
                yValues.add(entry);
                if (xList.size() < chartData.getData().size())//统计X轴数据
                    xList.add(chartData.getData().get(j).getSimpleDate());
            }
            LineDataSet dataSet = new LineDataSet(yValues, chartData.getLable());
            dataSet.setColor(colors[i]);
            // Circle markers use the same color as their line so each point matches its series.
            dataSet.setCircleColor(colors[i]);
            dataSets.add(dataSet);
        }
        // "%" is passed along with the data for the rate charts only; both bar charts call
        // setBarChartView without it.
        ChartUtils.setLineChartView(chartTaskCompleteRate, xList, dataSets, "%");
    }

    /**
     * 任务及时数量比
     */
    private void setInsOntimeSizeCompare(OperationTask detail) {
        // Builds the on-time versus late count bars, using green for the first series and red for
        // the second.
        if (detail == null) {
            return;
        }
        List<ChartData> mList =detail.getInsOntimeSizeCompare();
        if (mList == null || mList.isEmpty()) {
            barChartTaskSize.clear();//清空图表
            return;
        }
        List<BarDataSet> dataSets = new ArrayList<>();
        List<String> xList = new ArrayList<>();//X轴刻度
        int colors[] = new int[]{ColorUtils.getColor(R.color.green_color2),
                ColorUtils.getColor(R.color.red_color3)};
        for (int i = 0; i < mList.size(); i++) {
            ChartData chartData = mList.get(i);
            if (chartData.getData().isEmpty()) {
                continue;
            }
            List<BarEntry> yValues = new ArrayList<>();
            for (int j = 0; j < chartData.getData().size(); j++) {
                BarEntry entry = new BarEntry(j, (int) chartData.getData().get(j).getSize());
                yValues.add(entry);
                if (xList.size() < chartData.getData().size())//统计X轴数据
                    xList.add(chartData.getData().get(j).getSimpleDate());
            }
            BarDataSet dataSet = new BarDataSet(yValues, chartData.getLable());
            dataSet.setColor(colors[i]);
            dataSets.add(dataSet);
        }
        // X labels and bar sets are built exactly as in setInsContinueSizeCompare, and only the
        // source list and colors differ.
        ChartUtils.setBarChartView(barChartTaskSize, xList, dataSets);
    }

    /**
     * 任务及时率趋势
     */
    private void setInsContinueRateTrend(OperationTask detail) {
        // Builds the on-time rate trend lines; blue and red mark the first and second series.
        if (detail == null) {
            return;
        }
        List<ChartData> mList = detail.getInsContinueRateTrend();
        if (mList == null || mList.isEmpty()) {
            chartTaskCompleteTimelyRate.clear();//清空图表
            return;
        }
        List<LineDataSet> dataSets = new ArrayList<>();
        List<String> xList = new ArrayList<>();//X轴刻度
        int colors[] = new int[]{ColorUtils.getColor(R.color.blue_color2),
                ColorUtils.getColor(R.color.red_color3)};
        for (int i = 0; i < mList.size(); i++) {
            ChartData chartData = mList.get(i);
            if (chartData.getData().isEmpty()) {
                continue;
            }
            List<Entry> yValues = new ArrayList<>();
            for (int j = 0; j < chartData.getData().size(); j++) {
                Entry entry = new Entry(j, chartData.getData().get(j).getSizeRate());
                yValues.add(entry);
                if (xList.size() < chartData.getData().size())//统计X轴数据
                    xList.add(chartData.getData().get(j).getSimpleDate());
            }
            LineDataSet dataSet = new LineDataSet(yValues, chartData.getLable());
            dataSet.setColor(colors[i]);
            dataSet.setCircleColor(colors[i]);
            dataSets.add(dataSet);
        }
        // Uses the same "%" value suffix as the other rate chart.
        ChartUtils.setLineChartView(chartTaskCompleteTimelyRate, xList, dataSets, "%");
    }

    /**
     * 人员任务完成率排名
     */
    private void setUserInsContinueRateRanking(OperationTask detail) {
        // A null response keeps the current rows; otherwise the ranking list from the response
        // replaces the adapter's data in one step.
        if (detail == null) {
            return;
        }
        List<Ranking> mList = detail.getUserInsContinueRateRanking();
        adapter.setNewData(mList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x20c is the request code used by onClick when it opens the node selector, and the
        // chosen node comes back as the "data" extra.
        if (resultCode == RESULT_OK && requestCode == 0x20c) {//组织切换回调成功
            OrganizeTree organizeTree = (OrganizeTree) data.getSerializableExtra("data");//新的组织实体
            // A new node triggers a full reset and reload of all six sections.
            setOgzInfo(organizeTree);
        }


    }

    /**
     * The organization row opens the node selector, and the three task counts open the detail
     * screen for completed, not completed or abnormal tasks.
     */
    @OnClick({R.id.tv_department, R.id.tv_task_complete_size, R.id.tv_task_not_complete_size, R.id.tv_task_abnormal_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department:// 切换部门
                // Passes the current node as "data2" and true as "company_id"; the result is
                // handled in onActivityResult.
                startActivityForResult(new Intent(this, SelectOgzTreesActivity.class).putExtra("data2", organizeTree).putExtra("company_id", true), 0x20c);
                break;
            case R.id.tv_task_complete_size:// 获得任务完成数量
                // Calls the int overload of startActivity defined below; 0, 1 and 2 mean
                // completed, not completed and abnormal.
                startActivity(0);
                break;
            case R.id.tv_task_not_complete_size:// 获得任务未完成数量
                startActivity(1);
                break;
            case R.id.tv_task_abnormal_size:// 获得异常任务数量
                startActivity(2);
                break;
        }
    }

    private void showBottomMenuDialog(BottomMenuDialog.onItemClickListener onItemClick) {
        showBottomMenuDialog("选择范围", Arrays.asList(getString(R.string.nearly_7_days), getString(R.string.nearly_a_month)), onItemClick);
    }

    private void showBottomMenuDialog(String title, List<String> items, BottomMenuDialog.onItemClickListener onItemClick) {
        new BottomMenuDialog.Builder()
                .addTitle(title)
                .addItems(items)
                .setOnItemClickListener(onItemClick)
                .show(getSupportFragmentManager());
    }

    /**
     * Opens the detail screen for the current node. The period is derived from the base header's
     * right label: "today" → 1, "nearly 7 days" → 7, anything else → 30. Because that label only
     * changes once data has arrived, the period sent always matches the numbers on screen.
     */
    private void startActivity(int type) {
        startActivity(new Intent(this, PatrolDetailsActivity.class)
                // 组织id
                .putExtra("id", organizeTree.getBase_id())
                // 时间段
                .putExtra("size",
                        tv_patrol_date.getRightString().equals(getString(R.string.today)) ?
                                1 : tv_patrol_date.getRightString().equals(getString(R.string.nearly_7_days)) ?
                                7 : 30)
                // 是否是部门
                .putExtra("department_id",
                        isDepartment)
                // 页面类型：0-完成 1-未完成 2-异常
                .putExtra("type",
                        type));
    }
}
