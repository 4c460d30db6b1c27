/*
 * Shows a paged, filterable list of per-person work-hour summaries with totals in a header that
 * scrolls with the list. The header rows hold the filters: date range, department, person and
 * whether the target is met. Each change resets to page 1 through reLoadData, and loadPageData
 * sends every filter in one request. Department and person are chosen in other screens, and their
 * results come back through onActivityResult. The fields page and adapter are shared by the
 * load-more callback, loadPageData and its observer, so page must always match the last page that
 * loaded.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.manhour.ManHourBean;
import com.solvera.bean.manhour.OgzBean;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.Custom.PopuWindowUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 人员工时汇总
 */
public class ManHourCollectActivity extends MyRXActivity {

    /**
     * Both fields are filled by ManHourCollectActivity_ViewBinding when ButterKnife.bind runs, so
     * they stay null until setContentView has run.
     */
    SwipeRefreshLayout refresh;
    RecyclerView recyclerview;

    private OgzBean organize;
    private UserBean user;
    /**
     * rate_state is sent as the met-target filter; an empty string means no filter.
     */
    private String start_date, end_date, rate_state = "";
    private LinearLayout layout;
    private SuperTextView tv_date, tv_department, tv_user, tvRate, tv_areaTotalTime, tv_projectTotalTime;
    private UserBean selectUser;
    /**
     * The dialog's item index maps to rate_state: 0 gives "", 1 gives "0", 2 gives "1".
     */
    private String[] rateArray = new String[]{"全部", "已达标", "未达标"};
    /**
     * page holds the last page requested and starts at 1; loadPageData overwrites it and onError
     * steps it back.
     */
    private int page = 1;
    private final int PAGE_SIZE = 20;
    private MyAdapter<ManHourBean.MesBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("人员工时汇总");
        // The permission flag picks the menu: a popup with chart and filter entries, or a single
        // icon that only toggles the filter header.
        if (getPmodel().ROLLCALL_MANHOUR_CHART) {
            setMenuImgOnclick(R.mipmap.icon_more, v -> PopuWindowUtils.creatBuilder(v, new ArrayList<>(Arrays.asList(new PopuWindowUtils.PopuData("可视化"), new PopuWindowUtils.PopuData("筛选")))).setGravity(Gravity.END).setOnItemClickListener((i, data) -> {
                if ("可视化".equals(data.getText())) {
                    startActivity(new Intent(this, TrendChartActivity.class));
                } else if ("筛选".equals(data.getText())) {
                    ViewUtils.setLayoutVisibilityAndScroll(layout, recyclerview);
                }
            }).show(ManHourCollectActivity.this));
        } else {
            setMenuImgOnclick(R.mipmap.icon_screen3, v -> ViewUtils.setLayoutVisibilityAndScroll(layout, recyclerview));
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Both ends of the default range are yesterday, so the first load covers one day.
        start_date = end_date = TimeUtil.getYesterdayString();
        organize = new OgzBean(0, "全部");
        // Id 0 with the label 全部 stands for "no filter". user keeps this placeholder for good, so
        // reLoadData(OgzBean) can reset the person choice to it.
        selectUser = user = new UserBean(0, "全部");
    }

    @Override
    protected void findViewsbyID() {
        // The header is inflated with no parent because the adapter attaches it as a header view
        // further down.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);

        tv_date = layout.findViewById(R.id.tv_date);
        tv_department = layout.findViewById(R.id.tv_department);
        tv_user = layout.findViewById(R.id.tv_user);
        tv_areaTotalTime = layout.findViewById(R.id.tv_areaTotalTime);
        tv_projectTotalTime = layout.findViewById(R.id.tv_projectTotalTime);
        layout.findViewById(R.id.tv_line_type).setVisibility(View.GONE);
        ViewUtils.setVisibility(View.VISIBLE, tv_date, tv_department, tv_user, tv_areaTotalTime, tv_projectTotalTime);
        // The chosen range comes back through reLoadRange, which stores both dates and reloads.
        tv_date.setLeftString("时段").setRightString(String.format(getString(R.string.time_bucket), start_date, end_date)).setOnClickListener(v ->
                DatePickerUtils.showRangeDateDialog(this, start_date, end_date, 31, this::reLoadRange));
        // Request code 510 is matched in onActivityResult. The current department id is passed so
        // the picker can mark it as selected.
        tv_department.setLeftString("执行部门").setRightString(organize.getOgz_name()).setOnClickListener(v -> startActivityForResult(new Intent(v.getContext(), SelectDepartmentActivity.class).putExtra("id", organize.getOgz_id()), 510));
        // Request code 1000 is matched in onActivityResult. Both the department and the current
        // person are passed, so the person list can be limited and marked.
        tv_user.setLeftString("执行人员").setRightString("全部").setOnClickListener(v -> startActivityForResult(new Intent(this, SelectRollCallUserActivity.class).putExtra("id", organize.getOgz_id()).putExtra("user_id", selectUser.getUser_id()), 1000));

        ViewUtils.SetTv(layout.findViewById(R.id.tv_task), "是否达标", "全部", v -> new BottomMenuDialog.Builder().addTitle("是否达标？").addItems(rateArray).setOnItemClickListener((s1, i) -> {
            // For example, picking 未达标 (index 2) sets rate_state to "1". Picking 全部 clears it to
            // "".
            rate_state = i == 0 ? "" : String.valueOf(i - 1);
            ((SuperTextView) v).setRightString(s1);
            reLoadData();
        }).show(getSupportFragmentManager()));
        tv_areaTotalTime.setLeftString("区域总时长").setRightString(StringUtils.getTimeToStr(0)).setRightIconDrawable(null);
        tv_projectTotalTime.setLeftString("项目总时长").setRightString(StringUtils.getTimeToStr(0)).setRightIconDrawable(null);
        tvRate = ViewUtils.SetTv(layout.findViewById(R.id.tv_role), "总达标率", "");


        // A pull refresh always reloads from page 1.
        setSwipeRefreshLayout(refresh, this::reLoadData);
        adapter = new MyAdapter<ManHourBean.MesBean>(R.layout.item_man_hour) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ManHourBean.MesBean item, int position) {
                // The row number is the position plus 1, so the first item reads as number 1.
                setText(helper.getView(R.id.supertv), StringUtils.appendNumber(position + 1, item.getUser_name()), item.getOgz_name(), item.getAt_date());
                helper.setText("负责区域：" + item.getAbout_po_size() + "个", R.id.tv_date)
                        .setText("区域打卡次数：" + item.getAbout_size() + "次", R.id.tv_department)
                        .setText("区域时长：" + StringUtils.getTimeToStr(item.getAbout_time()), R.id.tv_user)
                        .setText("项目时长：" + StringUtils.getTimeToStr(item.getAbout_pro_time()), R.id.tv_task)
                        .setText("达标情况：" + item.getRateStatus(), R.id.tv_areaTotalTime).settextColor(item.getRateStatusColor(), R.id.tv_areaTotalTime);
            }
        };
        // The tapped row's bean goes to the detail screen under the extra key "data".
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, UserWorkingTimeInfoActivity.class).putExtra("data", this.adapter.getItem(position))));

        RecyclerViewDivider.with(this).size(DensityUtils.dp2px(5)).asSpace().build().addTo(recyclerview);
        adapter.addHeaderView(layout);
        // The header stays visible together with the empty view, so the filters can still be
        // reached when no rows match.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(() -> {
            // A load-more is skipped while a refresh is running, so a page-1 reload and an append
            // never race on page.
            if (refresh.isRefreshing()) {
                return;
            }
            // page is incremented before the request, and onError undoes this if the request
            // fails.
            loadPageData(++page);
        }, recyclerview);
        recyclerview.setAdapter(adapter);
        // The empty view is set after the adapter is attached, then the first page is loaded.
        ViewUtils.setEmptyView(this, adapter, layout, recyclerview);
        reLoadData();
        setStatusOK();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker keeps the current filters and does not reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 510) {
            // The returned department replaces organize before reLoadData updates the label and
            // resets the person filter.
            reLoadData(organize = data.getParcelableExtra("data"));
        } else if (requestCode == 1000) {
            reLoadData(selectUser = (UserBean) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void initData() {

    }

    private void setText(SuperTextView tv, String leftStr, String centenStr, String rightStr) {
        tv.setLeftString(leftStr).setCenterString(centenStr).setRightString(rightStr).setLeftTVColor(ColorUtils.getColor(R.color.blue_color)).setCenterTextColor(ColorUtils.getColor(R.color.blue_color)).setRightTextColor(ColorUtils.getColor(R.color.blue_color)).setLeftTvMarginLeft(0).setRightIconDrawable(null);
    }

    private void reLoadRange(String start, String end) {
        tv_date.setRightString(String.format(getString(R.string.time_bucket), start_date = start, end_date = end));
        reLoadData();
    }

    /**
     * Shows the chosen person's name, then reloads page 1.
     */
    private void reLoadData(UserBean user) {
        tv_user.setRightString(user.getUser_name());
        reLoadData();
    }

    /**
     * A new department also clears the person filter back to the 全部 placeholder, because the old
     * person may not belong to it.
     */
    private void reLoadData(OgzBean ogz) {
        tv_department.setRightString(ogz.getOgz_name());
        reLoadData(selectUser = user);
    }

    public void reLoadData() {
        loadPageData(1);
    }

    public void loadPageData(int p) {
        // page is set to p as the arguments are built, so the observer later sees the page of this
        // request. An id of 0 is sent as an empty string to mean no department or person filter.
        RxModel.Http(this, IdeaApi.getApiService().selWorkingTimes(rate_state, start_date, end_date, organize.getOgz_id() == 0 ? "" : String.valueOf(organize.getOgz_id()), selectUser.getUser_id() == 0 ? "" : String.valueOf(selectUser.getUser_id()), page = p, PAGE_SIZE), new DefaultObserver<BaseResponse<ManHourBean>>(new Config(this).setRefresh(refresh)) {
            @Override
            public void onSuccess(BaseResponse<ManHourBean> response) throws Exception {
                tvRate.setRightString(response.getData1().getRate());
                // If the response has no count block, both totals show zero time instead of
                // failing.
                tv_areaTotalTime.setRightString(StringUtils.getTimeToStr(response.getData1().getCountMes() == null ? 0 : response.getData1().getCountMes().getCount_about_time()));
                tv_projectTotalTime.setRightString(StringUtils.getTimeToStr(response.getData1().getCountMes() == null ? 0 : response.getData1().getCountMes().getCount_about_pro_time()));
                // Page 1 replaces the list and any later page appends to it.
                if (page == 1) {
                    adapter.setNewData(response.getData1().getMes());
                } else {
                    adapter.addData(response.getData1().getMes());
                }
                int size = response.getData1().getMes().size();
                adapter.setEnableLoadMore(true);
                // A short page ends paging. For example, 45 rows load as 20, 20 and then 5, and
                // the 5 stops further loads.
                if (size < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed load-more steps page back and marks the footer as failed; a failed
                // page-1 load leaves page at 1.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
