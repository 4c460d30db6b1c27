/*
 * Lists GPS alarm records from the server one page at a time, filtered by date range, department,
 * device type and search text. The filter views sit in the list header. Each filter change stores
 * its value in a field and calls reLoadData, which calls loadPageData(1) to replace the list from
 * page 1. Scrolling to the end calls loadPageData with the next page number, and the results are
 * appended. Tapping a record opens GPSAlarmInfoActivity with that record.
 */
package com.solvera.ui.workbench.gps;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.GpsAlarmBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class GPSAlarmListActivity extends MyRXActivity {
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;
    private MyAdapter<GpsAlarmBean.MesBean> adapter;
    /**
     * page holds the last page requested. PAGE_SIZE is both the size asked for and the threshold
     * that detects the last page. department 0 means no department filter and is sent as an empty
     * string.
     */
    private int page = 1, PAGE_SIZE = 20,
            gpsType = 99,// 99:全部 0:手环 1:车辆
            department = 0;
    private String startDate, endDate;
    private EditText etSearch;
    private SuperTextView tv_date, tv_department, tv_state;

    @Override
    protected void setTitleBar() {
        Updatetitle("告警记录");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<GpsAlarmBean.MesBean>(R.layout.item_alarm_log) {
            @Override
            protected void convertView(MyBaseViewHolder helper, GpsAlarmBean.MesBean item, int position) {
                helper.setText(String.format("%d.%s", position + 1, item.getUser_name()), R.id.tv)
                        .setText(item.getCreate_time(), R.id.tv01)
                        .setText("属性：" + item.getGps_type(), R.id.supertv)
                        .setText("所属部门：" + item.getOgz_name(), R.id.supertv02)
                        .setText("告警类型：" + item.getEv(), R.id.supertv03)
                        .setText("推送人：" + item.getUser_names(), R.id.supertv04)
                        .setText("告警内容：" + item.getContent(), R.id.supertv05)
                        .setViewVisible(R.id.tv01, true);
            }
        };

        // Pull-to-refresh reloads from page 1 with the current filters.
        setSwipeRefreshLayout(refresh, () -> reLoadData());

        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = headView.findViewById(R.id.et_search);
        tv_date = headView.findViewById(R.id.supertv);
        tv_department = headView.findViewById(R.id.supertv02);
        tv_state = headView.findViewById(R.id.supertv03);
        ViewUtils.setVisibility(View.VISIBLE, tv_date, tv_department, tv_state);
        //设置etSearch的hint
        ViewUtils.initEditText(etSearch, "请输入手环名称/车牌号" + getString(R.string.search_function));

        // Both ends of the date range start at today, so the first load covers only today's
        // alarms.
        startDate = endDate = TimeUtil.getTodayString();
        tv_date.setLeftString("告警日期")
                .setRightString(String.format(getString(R.string.time_bucket), startDate, endDate))
                .setOnClickListener(v -> DatePickerUtils.showDateDialog(this, startDate, endDate, this::reLoadRange));
        // Request code 510 here must match the check in onActivityResult, or the picked department
        // would be ignored.
        tv_department.setLeftString("所属部门")
                .setRightString("全部")
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510));
        tv_state.setLeftString("设备类型")
                .setRightString("全部")
                .setOnClickListener(v -> new BottomMenuDialog
                        .Builder()
                        .addTitle("选择设备类型")
                        .addItems("全部", "手环", "车辆")
                        .setOnItemClickListener(this::reLoadData)
                        .show(getSupportFragmentManager()));
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(headView);
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(this, adapter, headView, recyclerview);

        // this.adapter is used because the lambda's first parameter shadows the field named
        // adapter.
        adapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(this, GPSAlarmInfoActivity.class).putExtra("data", this.adapter.getItem(i))));
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped while a pull-to-refresh is running, so a page-1 reload and a
            // next-page load are not in flight together.
            if (!refresh.isRefreshing()) loadPageData(page + 1);
        }, recyclerview);

        //软键盘关闭时重新加载数据
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            //关闭
            if (height <= 0 && null != etSearch) {
                etSearch.clearFocus();
                reLoadData();
            }
        });

        setStatusOK();
    }

    /**
     * Called by the date dialog with the picked range. The assignments inside the format call
     * store both dates before reLoadData builds the request from them.
     */
    private void reLoadRange(String start, String end) {
        tv_date.setRightString(String.format(getString(R.string.time_bucket), startDate = start, endDate = end));
        reLoadData();
    }

    /**
     * Maps the bottom-menu position to the device type sent to the server. Position 0 gives 99, 1
     * gives 0, and any other position gives 1. For example, choosing the third entry, position 2,
     * sets gpsType to 1.
     */
    private void reLoadData(String name, int pos) {
        gpsType = pos == 0 ? 99 : pos == 1 ? 0 : 1;
        tv_state.setRightString(name);
        reLoadData();
    }

    private void reLoadData() {
        loadPageData(1);
    }

    /**
     * Stores the requested page in the field before the call, so load-more and error rollback work
     * from it. Inside onSuccess, page refers to this parameter, not the field.
     */
    private void loadPageData(int page) {
        this.page = page;
        Config config = new Config(this).setRefresh(refresh);
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS).selGpsAlarmMes(gpsType, startDate, endDate,
                department != 0 ? department + "" : "",
                etSearch.getText().toString(), this.page, PAGE_SIZE), new DefaultObserver<BaseResponse<GpsAlarmBean>>(config) {
            @Override
            public void onSuccess(BaseResponse<GpsAlarmBean> result) {
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) adapter.setNewData(result.getData1().getMes());
                else adapter.addData(result.getData1().getMes());

                // A short page ends load-more. With PAGE_SIZE 20, a reply of 7 records calls
                // loadMoreEnd. Exactly 20 calls loadMoreComplete, so one more page is requested
                // even if it later comes back empty.
                int size = result.getData1().getMes().size();
                adapter.setEnableLoadMore(true);
                if (size < PAGE_SIZE) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed later page rolls the field back, for example from 3 to 2, so the next
                // load-more retries page 3. A failed page 1 leaves page at 1.
                if (page > 1) {
                    GPSAlarmListActivity.this.page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves every filter unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 510) {
            // A missing intent or missing "data" extra resets the filter to all departments, with
            // value 0 and label "全部". Otherwise the department's base_id is sent with every later
            // request.
            OrganizeTree departmentBean = null == data ? null : (OrganizeTree) data.getSerializableExtra("data");
            department = null == departmentBean ? 0 : departmentBean.getBase_id();
            tv_department.setRightString(null == departmentBean ? "全部" : departmentBean.getName());
            reLoadData();
        }
    }

    @Override
    public void initData() {

    }
}
