/*
 * Shows a month calendar above a paged list of patrol tasks for the selected day. Selecting a day
 * rebuilds the date string and calls reLoadData, which fetches page 1 and replaces the list.
 * Pull-to-refresh does the same, and scrolling appends further pages. Task name, state and
 * department filters come back from PatrolScreenActivity under request 1000, and an OK return from
 * PatrolInfoActivity under request 2000 also reloads. Tapping the title opens the calendar's year
 * view, which changes the title text and icons until it is closed.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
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
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.view.SwipeRefreshCalendarLayout;

/**
 * 每日巡检
 */

public class EveryPatrolCalendarActivity extends MyRXActivity {
    /**
     * Rows per page; a shorter reply ends paging.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshCalendarLayout refresh;
    private int departmentId;
    /**
     * Filter state sent with every request; date holds the selected day as year-month-day and
     * starts at today.
     */
    private String start_time, end_time, date = TimeUtil.getTodayString(),
            taskName = "", taskState = "", departmentName = "";
    /**
     * Year shown in the title and used to open the year view; day selections and year changes keep
     * it in step.
     */
    private int year;
    private MyAdapter<PlanTaskBean.InsTaskBean> adapter;

    @Override
    public void onBackPressed() {
        // Back first closes an open year view and leaves the screen only when that view is already
        // closed.
        if (calendarView.isYearSelectLayoutVisible())
            calendarView.closeYearSelectLayout();
        else
            super.onBackPressed();
    }

    @Override
    protected void setTitleBar() {
        // The assignment inside the format call stores the calendar's current year in year while
        // building the title.
        Updatetitle(String.format("巡检日历\t%2d年%2d月", year = calendarView.getCurYear(), calendarView.getCurMonth()));
        HideTitleLine();
        // The current filters are passed so the filter screen opens pre-filled; its result comes
        // back under request 1000.
        setMenuImgOnclick(R.mipmap.icon_screen3, view -> startActivityForResult(new Intent(this, PatrolScreenActivity.class)
                .putExtra("name", taskName).putExtra("state", taskState)
                .putExtra("id", departmentId)
                .putExtra("name2", departmentName), 1000));
        tv_return.setOnClickListener(view -> onBackPressed());
        setHelpImg(R.mipmap.icon_tabs_bottom_blue_arrows, null);
        img_icon.setScaleX(0.8f);
        img_icon.setScaleY(0.8f);
        // Tapping the title opens the year view at the stored year unless it is already showing.
        SetTitleOnclick(view -> {
            if (!calendarView.isYearSelectLayoutVisible())
                calendarView.showYearSelectLayout(year);
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_attendance_calendar);
        ButterKnife.bind(this);
        // Time suffixes appended to date, so each request spans the whole selected day from
        // 00:00:00 to 23:59:59.
        start_time = " 00:00:00";
        end_time = " 23:59:59";
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        calendarView.setOnMonthChangeListener((year, month) -> Updatetitle(String.format("巡检日历\t%2d年%2d月", year, month)));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                // Month and day are zero-padded, e.g. month 3 and day 9 give "-03-09"; %2d leaves
                // a four-digit year unchanged.
                date = String.format("%2d-%02d-%02d", year, calendar.getMonth(), calendar.getDay());
                reLoadData();
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
        calendarView.setOnYearViewChangeListener(isClose -> {
            // While the year view is open, the title shows only the year and both the arrow and
            // menu icons are hidden; closing it shows both icons again.
            if (!isClose) Updatetitle(String.format("%2d年", year));
            img_icon.setVisibility(isClose ? View.VISIBLE : View.INVISIBLE);
            img_menu.setVisibility(!isClose ? View.INVISIBLE : View.VISIBLE);
        });
        calendarView.setOnYearChangeListener(year -> Updatetitle(String.format("%2d年", EveryPatrolCalendarActivity.this.year = year)));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                // The first card has no top margin and the rest have 5dp, with 10dp on each side.
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 0 : 5), DensityUtils.dp2px(10), 0);
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行时间段：", item.getSimpleTime()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, item.isGroup() ? "执行组：" : "执行人：", item.isGroup() ? item.getGroup_name() : item.getUser_name()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务进度：", item.getContinue_process()), R.id.text4)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.tv_department)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "报备状态：", item.getFilingStateStr()), R.id.text5)
                        .setViewVisible(R.id.text5, true).setViewVisible(R.id.tv_department, !item.isGroup())
                        .setViewGone(R.id.tv_error, R.id.bt_action).getView(R.id.cardview)
                        .setLayoutParams(params);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PlanTaskBean.InsTaskBean item = this.adapter.getItem(position);
            // The detail screen receives the task id, duty id, date and user id; an OK result
            // under request 2000 reloads page 1.
            if (item != null) startActivityForResult(new Intent(this, PatrolInfoActivity.class)
                    .putExtra("id", item.getId_id())
                    .putExtra("duty_id", item.getDuty_id())
                    .putExtra("date", item.getDate())
                    .putExtra("user_id", item.getUser_id()), 2000);
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped while a pull-to-refresh runs, so an appended page cannot land
            // on top of the page-1 reload.
            if (refresh.isRefreshing()) return;
            getData(++page);
        }, recyclerview);
        recyclerview.setAdapter(adapter);
        setSwipeRefreshLayout(refresh, this::reLoadData);
        reLoadData();
    }

    private void reLoadData() {
        getData(1);
    }

    private void getData(int page) {
        this.page = page;
        // The time window is date plus each suffix. The user id is 0 when
        // getPmodel().PATROL_CALENDAR_QUERY_ALL is true and otherwise the current user's id. The
        // dialog shows only for a page-1 load that is not a swipe refresh.
        RxModel.Http(this, IdeaApi.getApiService().selInsTaskSearchOld(App.getInstance().getProjectID(), departmentId, taskName,
                date + start_time, date + end_time, taskState, getPmodel().PATROL_CALENDAR_QUERY_ALL ? 0 : App.getInstance().getUserID(),
                page, PAGE_SIZE, 0, App.getInstance().getCompanyID()),
                new DefaultObserver<BaseResponse<PlanTaskBean>>(new Config().showDialog(this, !refresh.isRefreshing() && page == 1).setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<PlanTaskBean> bean) {
                        setStatusOK();
                        if (page == 1) {
                            // A null data1 clears the list on page 1 and adds nothing on later
                            // pages.
                            adapter.setNewData(bean.getData1() == null ? null : bean.getData1().getInsTask());
                        } else if (bean.getData1() != null) {
                            adapter.addData(bean.getData1().getInsTask());
                        }
                        int total = bean.getData1() == null || bean.getData1().getInsTask() == null ? 0 : bean.getData1().getInsTask().size();
                        adapter.setEnableLoadMore(true);
                        // With PAGE_SIZE 10, a reply of 7 rows ends paging, while 10 rows keep
                        // load-more on.
                        if (total < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls page back by one for the next load-more
                        // attempt; a failed first page shows an error status whose retry fetches
                        // page 1.
                        if (page > 1) {
                            EveryPatrolCalendarActivity.this.page--;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(paseError(e), () -> getData(1));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // Filter results replace all four filter fields; a missing id extra becomes 0.
        if (requestCode == 1000 && data != null) {
            taskName = data.getStringExtra("name");
            taskState = data.getStringExtra("state");
            departmentId = data.getIntExtra("id", 0);
            departmentName = data.getStringExtra("name2");
            reLoadData();
        } else if (requestCode == 2000) {
            reLoadData();
        }
    }

    @Override
    public void initData() {

    }
}
