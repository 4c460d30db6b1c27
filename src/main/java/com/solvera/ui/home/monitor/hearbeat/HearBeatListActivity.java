/*
 * Shows per-gateway heartbeat counts for a date range, optionally narrowed by project and a MAC
 * search term. findViewsbyID builds a filter panel and a column-title row as list headers. The
 * date dialog, the project picker result, pull-to-refresh and the keyboard closing each update the
 * shared filter fields and call loadData, which replaces the list with the server's answer.
 * Tapping a row opens HeartbeatInfoActivity for that gateway with the same date range, and a long
 * press copies its formatted MAC.
 */
package com.solvera.ui.home.monitor.hearbeat;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.GagewayHearBeatCount;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.report.SelectProjectActivity;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.calendar.SelectRangeCalendarDialog;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 心跳列表
 */
public class HearBeatListActivity extends MyRXActivity implements SelectRangeCalendarDialog.OnSelectListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Year-month-day strings that are sent with every query and passed on to the detail screen.
     */
    private String start_date, end_date;
    private EditText etSearch;
    private MyAdapter<GagewayHearBeatCount> adapter;
    private SuperTextView tv_date;
    /**
     * Project filter sent with every query; it stays 0 until a project is picked, while the label
     * reads 全部.
     */
    private int projectID;
    private SuperTextView tv_project;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.BleGatewayHearBeatQuery);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Both ends default to today, so the first range shown covers a single day.
        start_date = end_date = TimeUtil.getTodayString();
        // A non-positive height means the soft keyboard has closed. Dropping focus lets the list
        // scroll again (see canScrollVertically), and the query reruns with the typed search text.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) {
                etSearch.clearFocus();
                loadData();
            }
        });
    }

    @Override
    protected void findViewsbyID() {
        // Built as an adapter header rather than as part of the layout, so it scrolls with the
        // rows.
        LinearLayout view_head = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        tv_date = view_head.findViewById(R.id.tv_date);
        tv_project = view_head.findViewById(R.id.tv_project);
        etSearch = view_head.findViewById(R.id.et_search);
        // The shared header layout has a status control that this screen hides, while the date,
        // project and search controls are made visible.
        view_head.findViewById(R.id.tv_status).setVisibility(View.GONE);
        ViewUtils.setVisibility(View.VISIBLE, tv_date, tv_project, etSearch);
        ViewUtils.initEditText(etSearch, "Mac地址" + getString(R.string.search_function));
        // The dialog is built with this activity, which implements its OnSelectListener, so a
        // picked range comes back through onSelect.
        tv_date.setLeftString("时段")
                .setRightString(String.format(getString(R.string.time_bucket), start_date, end_date))
                .setOnClickListener(v -> new SelectRangeCalendarDialog(this).setRangeOfOtherDay(-6).show(getSupportFragmentManager())
                );
        //所属项目
        tv_project.setLeftString("所属项目")
                .setRightString("全部")
                .setOnClickListener(v -> startActivityForResult(new Intent(v.getContext(), SelectProjectActivity.class), 2000));

        // A second header inflated from the row layout itself and filled with column titles, so
        // the titles line up with the data columns.
        LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_hearbeat_count, null);
        ((TextView) itemView.findViewById(R.id.tv_project)).setText("所属项目");
        ((TextView) itemView.findViewById(R.id.tv_mac)).setText("网关Mac");
        ((TextView) itemView.findViewById(R.id.tv_count)).setText("心跳数");
        // Pull-to-refresh reruns the same query with the current filters.
        setSwipeRefreshLayout(refresh, this::loadData);
        adapter = new MyAdapter<GagewayHearBeatCount>(R.layout.item_hearbeat_count) {

            @Override
            protected void convertView(MyBaseViewHolder helper, GagewayHearBeatCount item, int position) {
                // The label is position + 1 joined to the project name by
                // StringUtils.appendNumber, and the count gets a 条 suffix. Colours are set on
                // every bind.
                helper.setText(R.id.tv_project, StringUtils.appendNumber(position + 1, item.getProject_name()))
                        .setText(R.id.tv_mac, item.getGw_mac())
                        .setText(R.id.tv_count, item.getCountSize() + "条")
                        .setTextColor(R.id.tv_project, ColorUtils.getColor(R.color.black_color))
                        .setTextColor(R.id.tv_mac, ColorUtils.getColor(R.color.black_color))
                        .setTextColor(R.id.tv_count, ColorUtils.getColor(R.color.blue_color));
            }
        };
        // The extras keys content, start_time and end_date are the ones HeartbeatInfoActivity
        // reads, so the detail list uses the range currently shown here.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startActivity(new Intent(view.getContext(), HeartbeatInfoActivity.class)
                    .putExtra("content", adapter.getItem(position).getGw_mac())
                    .putExtra("start_time", start_date)
                    .putExtra("end_date", end_date));
        });
        adapter.setOnItemLongClickListener((adapter12, view, position) ->
        {
            // If the clipboard service lookup returns null, nothing is copied, but the
            // confirmation message still appears.
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("mac", StringUtils.getMacFormat(adapter.getItem(position).getGw_mac()));
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
            }
            showMsgL("mac地址已复制");
            // Returning true marks the long press as handled.
            return true;
        });
        // Vertical scrolling is blocked while the search box has focus. It resumes once the
        // keyboard listener clears focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !etSearch.isFocused();
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Headers appear in the order they are added: the filter panel first, then the column
        // titles.
        adapter.addHeaderView(view_head);
        adapter.addHeaderView(itemView);
        adapter.setHeaderAndEmpty(true);
        recyclerview.setAdapter(adapter);
        // The empty view is set after the headers are added and the adapter is attached, and the
        // filter header is passed along with it.
        ViewUtils.setEmptyView(this, adapter, view_head, recyclerview);
        setStatusOK();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK from either child screen are ignored.
        if (resultCode != RESULT_OK) return;
        // Request code 1000 is the scanner started by scanForResult; a result_type of 2 reports a
        // failed decode.
        if (requestCode == 1000) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle.getInt("result_type") == 1) {
                    bundle.getString("result_string");
                } else if (bundle.getInt("result_type") == 2) {
                    showMsgL("解析二维码失败");
                }
            }
        } else if (requestCode == 2000 && data != null) {
            // A missing id extra falls back to 0.
            reLoadProject(data.getIntExtra("id", 0), data.getStringExtra("name"));
        }
    }

    private void scanForResult() {
        // Starts the scanner with request code 1000 from the callback passed to
        // MyPermissionUtils.request along with the camera group; tv_date is passed as the view
        // argument.
        MyPermissionUtils.request(tv_date, permissions -> startActivityForResult(new Intent(getBaseContext(), ScanCodeActivity.class), 1000), new String[]{Manifest.permission_group.CAMERA});
    }

    /**
     * Stores the picked project, shows its name and requeries with the other filters unchanged.
     */
    private void reLoadProject(int projectID, String projectName) {
        this.projectID = projectID;
        tv_project.setRightString(projectName);
        loadData();
    }

    @Override
    public void onSelect(long start, long end) {
        // The dialog delivers millisecond timestamps; both are formatted to year-month-day strings
        // before they are stored.
        reLoadRange(TimeUtil.Long2StrFormat(start, "yyyy-MM-dd"), TimeUtil.Long2StrFormat(end, "yyyy-MM-dd"));
    }

    private void reLoadRange(String start, String end) {
        start_date = start;
        end_date = end;
        // The label is rebuilt from the time_bucket format with the new ends before the query
        // runs.
        tv_date.setRightString(String.format(getString(R.string.time_bucket), start_date, end_date));
        loadData();
    }

    /**
     * 网关心跳日志 数量查询
     */
    public void loadData() {
        // Sends the search text, project id and date range as currently held. The Config carrying
        // the refresh layout goes to DefaultObserver. On success the returned list replaces all
        // rows, so results never accumulate across queries.
        RxModel.Http(this, IdeaApi.getApiService().selGatewayHeartbeatLogCount(etSearch.getText().toString(), projectID, start_date, end_date), new DefaultObserver<BaseResponse<List<GagewayHearBeatCount>>>(new Config(this).setRefresh(refresh)) {
            @Override
            public void onSuccess(BaseResponse<List<GagewayHearBeatCount>> baseResponse) throws Exception {
                adapter.setNewData(baseResponse.getData1());
            }
        });
    }

    @Override
    public void initData() {

    }
}
