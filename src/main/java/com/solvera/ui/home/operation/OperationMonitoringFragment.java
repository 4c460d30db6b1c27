/*
 * Shows an operations dashboard for one organization node: base counts plus patrol task, quality,
 * roll-call and permanent check-in sections, each with a pie chart. lazyLoad picks the starting
 * node from the app's organization trees, draws a zero-filled page, and asks getData for that
 * node's figures. getData routes to one of three endpoints by node type, and every successful
 * response feeds initView. The organizeTree field is shared state: initView writes it, and the
 * refresh callback, onClick and the organization picker read it. Picking a node in
 * SelectOgzTreesActivity returns through onActivityResult and reloads the page for that node.
 */
package com.solvera.ui.home.operation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.home.operation.OperationMonitoringCOM;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.home.operation.info.OperationInfoActivity;
import com.solvera.ui.home.operation.patrol.PatrolInfoActivity;
import com.solvera.ui.home.operation.permanent.PermanentInfoActivity;
import com.solvera.ui.home.operation.quality.QualityInfoActivity;
import com.solvera.ui.home.operation.rollcall.RollCallInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All figures arrive as one OperationMonitoringCOM whose sub-objects each back one section; a null
 * value makes every section show 0.
 */
public class OperationMonitoringFragment extends MyRXFragment {
    SwipeRefreshLayout refresh;
    SuperTextView tv_ogz;
    SuperTextView tv_title;
    /**
     * Section containers. lazyLoad shows or hides the first four by permission flags, and initView
     * decides layout_permanent by node type and permission. onClick also uses each one as a click
     * target.
     */
    LinearLayout layout_project, layout_task, layout_quality, layout_rollcoll, layout_permanent;
    SuperTextView tv_task_title, tv_quality_title, tv_rollcoll_title, tv_permanent_title;
    /**
     * setPiechart styles each chart and setPieData fills it, both on every initView call.
     */
    PieChart chartTask, chartQuality, chartRollcoll, chartPermanent;
    TextView tvOnlineProject, tvUserCount, tvAddressCount, tvOnlineUser, tvOfflineUser, tvAddressDevice, tvCollectDevice, tvGatewayDevice,
            tvOnlineDevice, tvOfflineDevice;
    TextView tvTaskInsDutySize, tvTaskContinueInsDutySize, tvTaskNotContinueInsDutySize, tvTaskPercentageComplete;
    TextView tvQualityAlreadyRecordUserSize, tvQualityNotRecordUserSize, tvQualityAlreadyInsPoSize, tvQualityNotInsPoSize, tvQualityRecordSize;
    TextView tvRollcallUserSize, tvRollcallSucessUserSize, tvRollcallFailedUserSize, tvRollcollUserRecordRate;
    TextView tvPermanentMustPerRecordSize, tvPermanentSucessPerRecordSize, tvPermanentNotPerRecordSize, tvPermanentAbnormalPerRecordSize;
    /**
     * The node whose figures are displayed. lazyLoad sets it first, then initView replaces it
     * whenever it renders data for a node, so a failed request leaves the previous node in place.
     */
    private OrganizeTree organizeTree;
    TextView tvhint;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle bundle) {
        View v = inflater.inflate(R.layout.view_operation_monitoring_info, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void lazyLoad() {

        // First-time setup when the fragment is loaded lazily: title bar without a back item,
        // section visibility, starting node, then the first fetch.
        showTitleBar();
        Updatetitle(R.string.operation_monitoring);
        hideReturnMenu();

        // Permission flags from getPmodel decide which sections exist at all. The permanent
        // section is handled later in initView because it also depends on node type.
        layout_project.setVisibility(getPmodel().HOME_BASICS ? View.VISIBLE : View.GONE);
        layout_task.setVisibility(getPmodel().HOME_TASK ? View.VISIBLE : View.GONE);
        layout_quality.setVisibility(getPmodel().HOME_QUALITY ? View.VISIBLE : View.GONE);
        layout_rollcoll.setVisibility(getPmodel().HOME_ROLLCALL ? View.VISIBLE : View.GONE);

        // The lambda reads the organizeTree field when a pull happens, not now. It therefore
        // refreshes whichever node is displayed at that time, even though the field may still be
        // null here.
        setSwipeRefreshLayout(refresh, () -> reLoadData(organizeTree));
        // The starting node is the first tree's first child when the first tree has id 1 and
        // children, otherwise the first tree itself. For example, a first tree with id 1 and
        // children A and B starts on A.
        List<OrganizeTree> trees = App.getInstance().getTrees();
        if (!trees.isEmpty()) {
            OrganizeTree tree = trees.get(0);
            if (tree.getId() == 1 && !tree.getChildren().isEmpty()) {
                organizeTree = tree.getChildren().get(0);
            } else {
                organizeTree = tree;
            }
        } else {
            // With no trees loaded, a node is built from the current project's id and name so the
            // page still has something to query.
            organizeTree = new OrganizeTree(App.getInstance().getProjectID(), App.getInstance().getProject_name());
        }
        tvhint.setText(StringUtils.getColorCharSequenceStart(R.color.red_color, "*", getString(R.string.operation_monitoring_help)));
        tv_ogz.setLeftString(getString(R.string.organization)).setRightString(organizeTree.getName());
        // getData is issued for the chosen node, then initView(null, ...) renders zeros and
        // placeholder pies; each successful response calls initView again with its figures.
        getData(organizeTree);
        initView(null, organizeTree);
        setStatusOK();
    }

    /**
     * Hides the swipe spinner right away rather than waiting for the request, then fetches for the
     * given node. Both pull-to-refresh and the picker result use this.
     */
    private void reLoadData(OrganizeTree organizeTree) {
        refresh.setRefreshing(false);
        getData(organizeTree);
    }

    /**
     * Project is tested first, then department; any other node, including group and company nodes,
     * uses the company endpoint. All three send the node's base id.
     */
    private void getData(OrganizeTree organizeTree) {
        if (organizeTree.isProject()) {
            getProjectDatas(organizeTree);
        } else if (organizeTree.isDepartment()) {
            getDepartmentDatas(organizeTree);
        } else
            getCompanyDatas(organizeTree);
    }

    private void getCompanyDatas(OrganizeTree organizeTree) {

        // The anonymous observer captures the organizeTree parameter, so the response is drawn for
        // the node it was requested for even if the field changed meanwhile.
        RxModel.Http(this, IdeaApi.getApiService(com.solvera.Service.URL_OPERATE).selComOperateMes(organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationMonitoringCOM>>(new Config(getContext())) {
            @Override
            public void onSuccess(BaseResponse<OperationMonitoringCOM> operationMonitoringCOMBaseResponse) throws Exception {
                initView(operationMonitoringCOMBaseResponse.getData1(), organizeTree);
            }
        });
    }

    private void getProjectDatas(OrganizeTree organizeTree) {
        // Same flow as getCompanyDatas, against the project endpoint.
        RxModel.Http(this, IdeaApi.getApiService(com.solvera.Service.URL_OPERATE).selProOperateMes(organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationMonitoringCOM>>(new Config(getContext())) {
            @Override
            public void onSuccess(BaseResponse<OperationMonitoringCOM> operationMonitoringCOMBaseResponse) throws Exception {
                initView(operationMonitoringCOMBaseResponse.getData1(), organizeTree);
            }
        });
    }

    private void getDepartmentDatas(OrganizeTree organizeTree) {
        // Same flow as getCompanyDatas, against the department endpoint.
        RxModel.Http(this, IdeaApi.getApiService(com.solvera.Service.URL_OPERATE).selOgzOperateMes(organizeTree.getBase_id()), new DefaultObserver<BaseResponse<OperationMonitoringCOM>>(new Config(getContext())) {
            @Override
            public void onSuccess(BaseResponse<OperationMonitoringCOM> operationMonitoringCOMBaseResponse) throws Exception {
                initView(operationMonitoringCOMBaseResponse.getData1(), organizeTree);
            }
        });
    }

    /**
     * Redraws every section from mes, using 0 for each figure when mes is null, and records
     * organizeTree as the displayed node.
     */
    private void initView(OperationMonitoringCOM mes, OrganizeTree organizeTree) {
        this.organizeTree = organizeTree;
        tv_ogz.setRightString(organizeTree == null ? "" : organizeTree.getName());
        // One 3dp by 15dp blue bar is built here and set as the left icon of all five section
        // titles.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(R.color.blue_color));
        drawable.setCornerRadius(0);
        drawable.setSize(DensityUtils.dp2px(3), DensityUtils.dp2px(15));
        // The heading follows node type, with department checked before project; any other node
        // gets the enterprise heading.
        tv_title.setLeftString(getString(organizeTree.isDepartment() ? R.string.department_information : organizeTree.isProject() ? R.string.project_information : R.string.enterprise_info))
                .setRightString(R.string.today).setRightSize(DensityUtils.sp2px(12)).setRightTextColor(ColorUtils.getColor(R.color.gray_new))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16))
                .setRightIconDrawable(null)
                .setLeftIcon(drawable)
                .setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        // Each %d count falls back to 0 when mes is null. A non-null mes must carry getComBaseMes
        // and the other section objects, because they are dereferenced without checks.
        tvOnlineProject.setText(String.format("上线项目：%d个", mes != null ? mes.getComBaseMes().getProSize() : 0));
        tvUserCount.setText(String.format("人员数量：%d人", mes != null ? mes.getComBaseMes().getUserSize() : 0));
        tvAddressCount.setText(String.format("地址数量：%d个", mes != null ? mes.getComBaseMes().getPoSize() : 0));
        tvOnlineUser.setText(String.format("在线人数：%d人", mes != null ? mes.getComBaseMes().getOnlineUserSize() : 0));
        tvOfflineUser.setText(String.format("离线人数：%d人", mes != null ? mes.getComBaseMes().getOfflineUserSize() : 0));
        tvAddressDevice.setText(String.format("地址设备：%d个", mes != null ? mes.getComBaseMes().getPoMacSize() : 0));
        tvCollectDevice.setText(String.format("采集设备：%d个", mes != null ? mes.getComBaseMes().getBindCardSize() : 0));
        tvGatewayDevice.setText(String.format("网关设备：%d个", mes != null ? mes.getComBaseMes().getGwSize() : 0));
        tvOnlineDevice.setText(String.format("在线设备：%d个", mes != null ? mes.getComBaseMes().getOnlineDeviceSize() : 0));
        tvOfflineDevice.setText(String.format("离线设备：%d个", mes != null ? mes.getComBaseMes().getOfflineDeviceSize() : 0));
        // Visibility is recomputed on every call because the node type can change. The project
        // count shows only for group or company nodes, and department nodes hide the address
        // count, address devices and gateways.
        tvOnlineProject.setVisibility(organizeTree.isGroupAndCompany() ? View.VISIBLE : View.GONE);
        tvAddressCount.setVisibility(organizeTree.isDepartment() ? View.GONE : View.VISIBLE);
        tvAddressDevice.setVisibility(organizeTree.isDepartment() ? View.GONE : View.VISIBLE);
        tvGatewayDevice.setVisibility(organizeTree.isDepartment() ? View.GONE : View.VISIBLE);
        // The permanent section needs both a non-department node and the HOME_PERMANENT flag.
        layout_permanent.setVisibility(!organizeTree.isDepartment() && getPmodel().HOME_PERMANENT ? View.VISIBLE : View.GONE);
        /******************************************任务*********************************************/
        tv_task_title.setLeftString(R.string.checking_patrols).setRightString(R.string.today).setRightSize(DensityUtils.sp2px(12)).setRightTextColor(ColorUtils.getColor(R.color.gray_new))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16))
                .setRightIconDrawable(null)
                .setLeftIcon(drawable)
                .setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        tvTaskInsDutySize.setText(String.format("巡检任务数量：%d条", mes != null ? mes.getComInsDutyMes().getInsDutySize() : 0));
        tvTaskContinueInsDutySize.setText(String.format("任务完成数：%d条", mes != null ? mes.getComInsDutyMes().getContinueInsDutySize() : 0));
        tvTaskNotContinueInsDutySize.setText(String.format("任务未完成数：%d条", mes != null ? mes.getComInsDutyMes().getNotContinueInsDutySize() : 0));
        // %% prints a literal percent sign, so a rate of 80 reads as 80%. The rate comes from the
        // server and is not computed from the two counts.
        tvTaskPercentageComplete.setText(String.format("任务完成率：%d%%", mes != null ? mes.getComInsDutyMes().getCompletionRate() : 0));
        // The slices are completed versus not completed; for example, counts of 3 and 1 give
        // slices of 75% and 25%.
        ArrayList<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(mes != null ? mes.getComInsDutyMes().getContinueInsDutySize() : 0, "已完成"));
        list.add(new PieEntry(mes != null ? mes.getComInsDutyMes().getNotContinueInsDutySize() : 0, "未完成"));
        setPiechart(chartTask);
        setPieData(chartTask, list, getString(R.string.task_completion_percentage));
        /***************************************质量检测***********************************************/
        tv_quality_title.setLeftString(R.string.quality_monitoring).setRightString(R.string.today).setRightSize(DensityUtils.sp2px(12)).setRightTextColor(ColorUtils.getColor(R.color.gray_new))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16))
                .setRightIconDrawable(null)
                .setLeftIcon(drawable)
                .setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        tvQualityAlreadyRecordUserSize.setText(String.format("已打卡人数：%d人", mes != null ? mes.getComQualityMes().getAlreadyRecordUserSize() : 0));
        tvQualityNotRecordUserSize.setText(String.format("未打卡人数：%d人", mes != null ? mes.getComQualityMes().getNotRecordUserSize() : 0));
        tvQualityAlreadyInsPoSize.setText(String.format("已巡查位置数：%d个", mes != null ? mes.getComQualityMes().getAlreadyInsPoSize() : 0));
        tvQualityNotInsPoSize.setText(String.format("未巡查位置数：%d个", mes != null ? mes.getComQualityMes().getNotInsPoSize() : 0));
        tvQualityRecordSize.setText(String.format("打卡上传数量：%d条", mes != null ? mes.getComQualityMes().getRecordSize() : 0));
        ArrayList<PieEntry> list1 = new ArrayList<>();
        list1.add(new PieEntry(mes != null ? mes.getComQualityMes().getAlreadyInsPoSize() : 0, "已巡查"));
        list1.add(new PieEntry(mes != null ? mes.getComQualityMes().getNotInsPoSize() : 0, "未巡查"));
        setPiechart(chartQuality);
        setPieData(chartQuality, list1, getString(R.string.location_to_inspect_a_few_percent));
        /****************************************点名管理*****************************************************************************/
        tv_rollcoll_title.setLeftString(R.string.rollcoll_management).setRightString(R.string.yesterday).setRightSize(DensityUtils.sp2px(12)).setRightTextColor(ColorUtils.getColor(R.color.gray_new))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16))
                .setRightIconDrawable(null)
                .setLeftIcon(drawable)
                .setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        // The title above uses the yesterday label, while the other sections use today.
        tvRollcallUserSize.setText(String.format("点名人数：%d人", mes != null ? mes.getComRollcollMes().getRollcallUserSize() : 0));
        tvRollcallSucessUserSize.setText(String.format("点名成功人数：%d人", mes != null ? mes.getComRollcollMes().getRollcallSucessUserSize() : 0));
        tvRollcallFailedUserSize.setText(String.format("点名失败人数：%d人", mes != null ? mes.getComRollcollMes().getRollcallFailedUserSize() : 0));
        tvRollcollUserRecordRate.setText(String.format("人员打卡率：%d%%", mes != null ? mes.getComRollcollMes().getUserRecordRate() : 0));
        ArrayList<PieEntry> list2 = new ArrayList<>();
        // The pie compares only successful and failed roll calls; the total roll-call count
        // appears as text only.
        list2.add(new PieEntry(mes != null ? mes.getComRollcollMes().getRollcallSucessUserSize() : 0, "成功"));
        list2.add(new PieEntry(mes != null ? mes.getComRollcollMes().getRollcallFailedUserSize() : 0, "失败"));
        setPiechart(chartRollcoll);
        setPieData(chartRollcoll, list2, getString(R.string.successful_points_than_the_roll_call));
        /*******************************************长期管理**************************************************************************/
        tv_permanent_title.setLeftString(R.string.permanent_management).setRightString(R.string.today).setRightSize(DensityUtils.sp2px(12)).setRightTextColor(ColorUtils.getColor(R.color.gray_new))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setLeftSize(DensityUtils.sp2px(16))
                .setRightIconDrawable(null)
                .setLeftIcon(drawable)
                .setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        // Department nodes skip this block, so the permanent texts and chart keep whatever they
        // held before. That layout is hidden for departments at this point.
        if (!organizeTree.isDepartment()) {
            tvPermanentMustPerRecordSize.setText(String.format("需打卡数：%d次", mes != null ? mes.getComPermanentMes().getMustPerRecordSize() : 0));
            tvPermanentSucessPerRecordSize.setText(String.format("打卡成功数：%d次", mes != null ? mes.getComPermanentMes().getSucessPerRecordSize() : 0));
            tvPermanentNotPerRecordSize.setText(String.format("未打卡数：%d次", mes != null ? mes.getComPermanentMes().getNotPerRecordSize() : 0));
            tvPermanentAbnormalPerRecordSize.setText(String.format("打卡异常数：%d次", mes != null ? mes.getComPermanentMes().getAbnormalPerRecordSize() : 0));
            ArrayList<PieEntry> list3 = new ArrayList<>();
            // Three slices: success, not checked in, and abnormal. Equal values of 1, 1 and 1 each
            // round to 33%, so the shown percentages need not sum to 100.
            list3.add(new PieEntry(mes != null ? mes.getComPermanentMes().getSucessPerRecordSize() : 0, "成功"));
            list3.add(new PieEntry(mes != null ? mes.getComPermanentMes().getNotPerRecordSize() : 0, "未打卡"));
            list3.add(new PieEntry(mes != null ? mes.getComPermanentMes().getAbnormalPerRecordSize() : 0, "异常"));
            setPiechart(chartPermanent);
            setPieData(chartPermanent, list3, getString(R.string.Clock_frequency_percentage));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only OK results are handled. 0X20C is the request code onClick uses to launch the
        // organization picker. The chosen node comes back in the "data" extra, though it was sent
        // out as "data2".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 0X20C:
                    OrganizeTree data = (OrganizeTree) intent.getSerializableExtra("data");
                    // The field is not updated here; it changes only once initView renders the new
                    // node's response.
                    reLoadData(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // For group or company nodes, every tap except the organization row is ignored, so their
        // detail screens cannot be opened.
        if (view.getId() != R.id.tv_ogz && organizeTree.isGroupAndCompany()) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_rollcoll:
                // Each detail screen receives the current node under the "data" extra.
                startActivity(new Intent(view.getContext(), RollCallInfoActivity.class).putExtra("data", organizeTree));
                break;
            case R.id.layout_task:
                startActivity(new Intent(view.getContext(), PatrolInfoActivity.class).putExtra("data", organizeTree));
                break;
            case R.id.layout_project:
                startActivity(new Intent(view.getContext(), OperationInfoActivity.class).putExtra("data", organizeTree));
                break;
            case R.id.tv_ogz:
                // Started for a result so the selection comes back through onActivityResult with
                // the same request code.
                startActivityForResult(new Intent(getContext(), SelectOgzTreesActivity.class).putExtra("data2", organizeTree), 0X20C);
                break;
            case R.id.layout_quality:
                startActivity(new Intent(view.getContext(), QualityInfoActivity.class).putExtra("data", organizeTree));
                break;
            case R.id.layout_permanent:
                startActivity(new Intent(view.getContext(), PermanentInfoActivity.class).putExtra("data", organizeTree));
                break;
            default:
                break;
        }
    }

    /**
     * Applies the shared look to one chart. setPieData relies on setUsePercentValues(true) here,
     * which makes its formatter receive slice percentages instead of raw counts, so this must run
     * first.
     */
    public void setPiechart(final PieChart mPieChart) {
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.setEntryLabelColor(Color.BLACK);//设置显示对应标签名称的颜色
        mPieChart.setUsePercentValues(true);// 使用百分比显示
        mPieChart.getDescription().setEnabled(false); // 不显示描述
        mPieChart.setDragDecelerationFrictionCoef(0.95f);// 设置摩擦阻力，让摩擦阻力小一点转得明显
        mPieChart.setTransparentCircleColor(Color.WHITE);// 设置透明圆的颜色

        mPieChart.setDrawCenterText(false);
        // -90 degrees puts the start of the first slice at the top.
        mPieChart.setRotationAngle(-90); // 初始旋转角度
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleRadius(50f);
        // Equal hole and transparent-circle radii leave no translucent ring around the hole.
        mPieChart.setTransparentCircleRadius(50f);
        mPieChart.setTouchEnabled(false); // 设置是否可以触摸
        mPieChart.setRotationEnabled(true); // 设置是否可以通过手势旋转
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.animateY(1400, Easing.EasingOption.Linear); // 执行从0到最大的一个范围动画
        // The legend sits below the chart, centered and wrapping; setPieData replaces its entries
        // with a single custom caption.
        Legend mLegend = mPieChart.getLegend();  //设置比例图标示
        mLegend.setDrawInside(false);
        mLegend.setEnabled(true);
        mLegend.setTextSize(12f);
        // 设置位置底部
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 设置位置水平居中显示
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setWordWrapEnabled(true);
        mLegend.setYOffset(10f);
    }

    public void setPieData(PieChart mPieChart, ArrayList<PieEntry> list, String pieName) {
        // allGos becomes true as soon as any entry is above zero; an empty list leaves it false
        // and the loop below does nothing.
        boolean allGos = false;
        for (PieEntry pieEntry : list) {
            if (pieEntry.getValue() > 0) {
                allGos = true;
                break;
            }
        }
        // 全部为0时用占位值绘制，并标记为显示0%
        if (!allGos)
            for (PieEntry pieEntry : list) {
                // When no slice is positive, each zero entry is set to 1 so the pie draws equal
                // slices, and setData(true) flags it so the formatter prints 0 instead of the
                // placeholder share. For example, 0 done and 0 pending become two halves, each
                // labeled 0%.
                if (pieEntry.getValue() == 0f) {
                    pieEntry.setY(1f);
                    pieEntry.setData(true);
                }
            }
        // A single legend entry with no form shows only the chart name as a caption, instead of
        // one entry per slice.
        LegendEntry l = new LegendEntry();
        l.label = pieName;
        l.form = Legend.LegendForm.NONE;
        mPieChart.getLegend().setCustom(new LegendEntry[]{l});
        PieDataSet pieDataSet = new PieDataSet(list, pieName);
        // Slice colors come from getOperationColors in list order and cycle when there are more
        // slices than colors.
        pieDataSet.setColors(Arrays.asList(com.solvera.utils.ColorUtils.getOperationColors()));
        // Values are drawn outside the slices on leader lines whose two segments use the length
        // ratios below.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueLinePart1Length(0.3f); // value 连接线的长度比例
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setValueTextSize(10f);//设置显示数值的字体大小
        // One black value color per entry, so every slice's value text is black.
        List<Integer> colorList = new ArrayList<Integer>();
        for (PieEntry pieEntry : list) {
            colorList.add(ResourceUtil.getColor(R.color.black_color));
        }
        pieDataSet.setValueTextColors(colorList);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(5f);
        //设置百分比形式
        PieData pieData = new PieData(pieDataSet);
        // Each value renders as the slice label followed by the rounded percent; for example,
        // completed and pending counts of 3 and 1 show the completed label followed by 75%.
        // Flagged placeholder entries always show 0%.
        pieData.setValueFormatter(new PercentFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                PieEntry pieEntry = ((PieEntry) entry);
                return pieEntry.getLabel() + (pieEntry.getData() != null && (boolean) pieEntry.getData() ? 0 : Math.round(value)) + "%";
            }
        });
        // Entry labels are turned off because the formatter already puts each label into the value
        // text.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setData(pieData);
        // Clears any highlight left from earlier data before redrawing.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
        // This animation is started after setData so it plays over the new values.
        mPieChart.animateXY(2500, 2500);
    }
}
