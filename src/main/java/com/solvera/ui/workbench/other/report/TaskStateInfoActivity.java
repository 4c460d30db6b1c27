/*
 * Shows a paged, pull-to-refresh list of inspection tasks, filtered by status type, project,
 * company, date range and optionally the current user. All of these filters come from intent
 * extras. A tapped task opens PatrolInfoActivity. setContentView reads the filters, and
 * findViewsbyID wires refresh and load-more to getData before loading page 1. The page field is
 * shared state: refresh resets it to 1, load-more increments it before requesting, and a failed
 * load-more decrements it so the next try asks for the same page again.
 */
package com.solvera.ui.workbench.other.report;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

public class TaskStateInfoActivity extends MyRXActivity {
    /**
     * Sent to the server as the page size, and also used as the threshold for detecting the last
     * page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The "type" extra holds one of these codes and is sent as the status string; it defaults to
     * TYPE_COMPLETED.
     */
    public static final int TYPE_COMPLETED = 0;                 //已完成的任务
    public static final int TYPE_UNDONE = 3;                    //未完成的任务
    public static final int TYPE_ABNORMAL_TASK = 4;             //异常任务
    public static final String TITLE_COMPLETED = "已完成的任务";
    public static final String TITLE_UNDONE = "未完成的任务";
    public static final String TITLE_ABNORMAL_TASK = "异常任务";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private MyAdapter<PlanTaskBean.InsTaskBean> adapter;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;

    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private int project_id;
    private int company_id;
    private boolean isUser;

    @Override
    protected void setTitleBar() {
        Updatetitle(getIntent().getStringExtra("title") == null ? TITLE_COMPLETED : getIntent().getStringExtra("title"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Both dates default to today unless the extras below override them.
        start_date = end_date = TimeUtil.getTodayString();

        company_id = getIntent().getIntExtra("company_id", App.getInstance().getCompanyID());
        project_id = getIntent().getIntExtra("id", App.getInstance().getProjectID());
        isUser = getIntent().getBooleanExtra("user", false);
        // The start date is read from the "start_time" extra, and the end date from "end_date".
        if (getIntent().getStringExtra("start_time") != null)
            start_date = getIntent().getStringExtra("start_time");
        if (getIntent().getStringExtra("end_date") != null)
            end_date = getIntent().getStringExtra("end_date");
        // These suffixes are appended directly to the dates, so a date D is queried as "D
        // 00:00:00" to "D 23:59:59", covering whole days.
        start_time = " 00:00:00";
        end_time = " 23:59:59";
    }

    @Override
    protected void findViewsbyID() {
        // Pulling to refresh reloads from page 1.
        setSwipeRefreshLayout(refresh, () -> getData(1));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every card gets 10dp side margins; its top margin is 10dp for the first row and
                // 5dp for the others.
                params.setMargins(DensityUtils.dp2px(10f), DensityUtils.dp2px(position == 0 ? 10f : 5f), DensityUtils.dp2px(10f), 0);
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行时间段：", item.getSimpleTime()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, item.isGroup() ? "执行组：" : "执行人：", item.isGroup() ? item.getGroup_name() : item.getUser_name()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务进度：", item.getContinue_process()), R.id.text4)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.tv_department)
                        .setViewVisible(R.id.tv_department, !item.isGroup())
                        .setViewGone(R.id.tv_error, R.id.bt_action)
                        .getView(R.id.cardview).setLayoutParams(params);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Reads this.adapter because the lambda's own adapter parameter hides the field. A
            // null item is skipped.
            PlanTaskBean.InsTaskBean bean = this.adapter.getItem(position);
            if (null != bean) {
                startActivityForResult(new Intent(this, PatrolInfoActivity.class)
                        .putExtra("id", bean.getId_id())
                        .putExtra("duty_id", bean.getDuty_id())
                        .putExtra("date", bean.getDate())
                        .putExtra("user_id", bean.getUser_id()), 1000);
            }
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is ignored while a refresh is running, because that refresh resets page to
            // 1.
            if (refresh.isRefreshing()) return;
            // Pre-incrementing makes the request ask for the next page and records it as the
            // current one.
            getData(++page);
        }, recyclerview);
        getData(1);
    }

    public void getData(final int pageNo) {
        // a reload starts paging over from the first page
        if (pageNo == 1) page = 1;
        int type = getIntent().getIntExtra("type", TYPE_COMPLETED);
        String status = type + "";
        // A zero user id is sent when the list is not restricted to the current user.
        int userID = isUser ? App.getInstance().getUserID() : 0;
        RxModel.Http(this, IdeaApi.getApiService().selInsTaskSearchOld(project_id, 0, "", start_date + start_time, end_date + end_time, status, userID, page, PAGE_SIZE, 1, company_id),
                new DefaultObserver<BaseResponse<PlanTaskBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<PlanTaskBean> response) {
                setStatusOK();
                // Page 1 replaces the rows, using an empty list when the payload is null. Later
                // pages are appended, and a null payload on a later page adds nothing.
                if (pageNo == 1) adapter.setNewData(response.getData1() == null ? new ArrayList<>() : response.getData1().getInsTask());
                else if (response.getData1() != null) adapter.addData(response.getData1().getInsTask());
                int count = response.getData1() == null ? 0 : response.getData1().getInsTask().size();

                // A short page ends paging: 7 rows calls loadMoreEnd and stops further loads.
                // Exactly 10 rows calls loadMoreComplete, so one more request is made.
                adapter.setEnableLoadMore(true);
                if (count < PAGE_SIZE) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page rolls page back so a retry repeats it, and the footer shows
                // the failure. A failed first page instead sets an error status whose retry action
                // reloads page 1.
                if (pageNo > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), () -> getData(1));
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
