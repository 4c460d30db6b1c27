/*
 * Lists device attendance records page by page, under a header with filters for name search, date
 * range, department and attendance state. Each filter change goes through a reLoadData overload
 * that updates the header text and then fetches page 1. getData reads the current value of every
 * filter on each request, including the state text shown in tv_state and the department id. Page 1
 * replaces the list and later pages append to it; loading more ends when a page returns fewer than
 * PAGE_SIZE users. A failed later page rolls the page number back, while a failed first page shows
 * an error status with a retry.
 */
package com.solvera.ui.workbench.other.attendance;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.attendance.AttendanceBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class AttendanceActivity extends MyRXActivity {

    private EditText etSearch;
    private SuperTextView tv_date;
    private SuperTextView tv_department;
    private SuperTextView tv_state;
    private SuperTextView tv_count;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private MyAdapter<AttendanceBean.UsersBean.DateBean> adapter;
    /**
     * One-based page number; getData sets it before each request and onError steps it back when a
     * later page fails.
     */
    private int page = 1;
    private int PAGE_SIZE = 20;
    private String start_date;
    private String end_date;
    /**
     * Department id sent as a filter; 0 stands for all departments, matching the "全部" label set in
     * onActivityResult.
     */
    private int department;

    @Override
    protected void setTitleBar() {
        Updatetitle("设备考勤记录");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Both dates start at yesterday, so the first query covers a single day.
        start_date = end_date = TimeUtil.getYesterdayString();
        // Closing the keyboard acts as the search trigger: clearing focus lets the list scroll
        // again and the reload sends the typed text.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {//监听软键盘弹起
            if (height <= 0) {//关闭软键盘时清空焦点
                etSearch.clearFocus();
                reLoadData();
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        // Inflated without a parent because it is added to the adapter as a header, so the filters
        // scroll with the list.
        LinearLayout view_head = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = view_head.findViewById(R.id.et_search);
        tv_date = view_head.findViewById(R.id.tv1);
        tv_department = view_head.findViewById(R.id.tv2);
        tv_state = view_head.findViewById(R.id.tv3);
        tv_count = view_head.findViewById(R.id.tv4);
        ViewUtils.setVisibility(View.VISIBLE, tv_date, tv_department, tv_state, tv_count);
        ViewUtils.initEditText(etSearch, "人员名称" + getString(R.string.search_function));

        tv_date.setLeftString("日期")
                .setRightString(String.format(getString(R.string.time_bucket), start_date, end_date))
                .setOnClickListener(v -> DatePickerUtils.showDateDialog(AttendanceActivity.this, start_date, end_date, (timeStart, timeStop) -> reLoadRange(timeStart, timeStop)));
        // Request code 510 is matched in onActivityResult, which reads the chosen department back
        // from the result.
        tv_department.setLeftString("所属部门").setRightString("全部").setOnClickListener(v -> startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510));
        // The chosen item's text becomes tv_state's right string, which getData sends as the state
        // filter, so "全部" is sent as that literal text.
        tv_state.setLeftString("考勤状态").setRightString("全部").setOnClickListener(v -> new BottomMenuDialog.Builder().addTitle("选择考勤状态").addItems("全部", "已考勤", "无考勤").setOnItemClickListener((str, index) -> reLoadData(str)).show(getSupportFragmentManager()));
        tv_count.setLeftString("已考勤人数").setRightIconDrawable(null);
        // Vertical scrolling is blocked while the search box has focus and resumes when the
        // keyboard closes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !etSearch.isFocused();
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Pull to refresh reloads from page 1 with the current filters.
        setSwipeRefreshLayout(refresh, this::reLoadData);
        adapter = new MyAdapter<AttendanceBean.UsersBean.DateBean>(R.layout.item_attendance_record) {

            // True for the first row and wherever the user id changes; e.g. rows with user ids 5,
            // 5, 7 give true, false, true. Returns false if either row is missing.
            private boolean firstItem(int position) {//是否为不同人员第一日考勤记录
                if (position == 0) return true;
                AttendanceBean.UsersBean.DateBean item = getItem(position);
                AttendanceBean.UsersBean.DateBean itemUp = getItem(position - 1);
                if (itemUp == null || item == null) return false;
                return itemUp.getUser_id() != item.getUser_id();
            }

            @Override
            protected void convertView(MyBaseViewHolder helper, AttendanceBean.UsersBean.DateBean item, int position) {
                // The name line and 5 dp of top padding appear only on a person's first row, and
                // the roll-call and clock-in rows only when rc is not empty.
                helper.setViewVisible(firstItem(position), R.id.tv_name)
                        .setViewVisible(!item.getRc().isEmpty(), R.id.tv_roll, R.id.tv_attendance)
                        .getView(R.id.linearLayout).setPadding(0, firstItem(position) ? DensityUtils.dp2px(5) : 0, 0, 0);
                ((SuperTextView) helper.getView(R.id.tv_name)).setLeftString(StringUtils.appendNumber(item.getIndex() + 1, item.getUser_name() + "\t\t" + item.getOgz_name())).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightIconDrawable(null);
                ((SuperTextView) helper.getView(R.id.tv_date)).setLeftString(item.getDate()).setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(item.getRcStr()).setRightTVColor(ColorUtils.getColor(R.color.red_color)).setRightIconDrawable(null);
                ((SuperTextView) helper.getView(R.id.tv_roll)).setLeftString("点名次数").setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(item.getRollCount()).setRightTVColor(item.getRollColor()).setRightIconDrawable(null);
                ((SuperTextView) helper.getView(R.id.tv_attendance)).setLeftString("考勤打卡").setLeftTVColor(ColorUtils.getColor(R.color.black_color)).setRightString(item.getRc()).setRightSingLines().setRightIconDrawable(null).setRightTVColor(ColorUtils.getColor(R.color.blue_color));
            }
        };
        // Load more is ignored during a pull refresh so two requests don't overlap and miscount
        // pages; otherwise it moves on to the next page.
        adapter.setOnLoadMoreListener(() -> {
            if (refresh.isRefreshing()) {
                return;
            }
            getData(++page);
        }, recyclerview);
        adapter.addHeaderView(view_head);
        // Header and empty view are shown together, so the filters stay reachable when no records
        // match.
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(this, adapter, view_head, recyclerview);
        recyclerview.setAdapter(adapter);
        reLoadData();
    }

    private void reLoadData() {
        getData(1);
    }

    private void reLoadData(String state) {
        tv_state.setRightString(state);
        reLoadData();
    }

    private void reLoadData(int department, String name) {
        this.department = department;
        tv_department.setRightString(name);
        reLoadData();
    }

    private void reLoadRange(String startDate, String endDate) {
        start_date = startDate;
        end_date = endDate;
        tv_date.setRightString(String.format(getString(R.string.time_bucket), startDate, endDate));
        reLoadData();
    }

    private void getData(final int pageNum) {
        page = pageNum;
        RxModel.Http(this, IdeaApi.getApiService()
                        .attendanceMessage(etSearch.getText().toString(), start_date, end_date, tv_state.getRightString(), department, pageNum, PAGE_SIZE),
                new DefaultObserver<BaseResponse<AttendanceBean>>(new Config().showDialog(this, pageNum == 1 && isLoadingcompleted() && !refresh.isRefreshing()).setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<AttendanceBean> t) {
                        setStatusOK();
                        adapter.setUpFetching(false);
                        tv_count.setRightString("" + t.getData1().getAttSize());
                        if (pageNum == 1) {
                            // getAttendances takes the number of rows already in the adapter: 0
                            // when replacing on page 1, the current size when appending.
                            adapter.setNewData(t.getData1().getAttendances(0));
                        } else {
                            adapter.addData(t.getData1().getAttendances(adapter.getData().size()));
                        }
                        // Paging is judged by the number of users returned, not the flattened date
                        // rows: with PAGE_SIZE 20, 20 users keeps load more open and 12 users ends
                        // it.
                        int recordSize = t.getData1().getUsers().size();
                        adapter.setEnableLoadMore(true);
                        if (recordSize < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageNum > 1) {
                            // Undoes the ++page from the load-more listener, so the next attempt
                            // asks for the same page.
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(paseError(e), AttendanceActivity.this::reLoadData);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 510:
                // No result data or no department selected means all departments: id 0, label
                // "全部".
                OrganizeTree department = (OrganizeTree) (data == null ? null : data.getSerializableExtra("data"));
                reLoadData(department == null ? 0 : department.getBase_id(), department == null ? "全部" : department.getName());
                break;
        }
    }
}
