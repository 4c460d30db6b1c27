/*
 * Shows a paged, filterable list of alarm records from the server and opens a detail screen for a
 * tapped record. Filters come from two text fields, a date range picked in a dialog and a device
 * type picked from a bottom menu. Changing any filter resets to page 1 through reSearch, while
 * scrolling to the end increments page and calls search() to append. The fields page, devType,
 * startDate and endDate are shared state that search() reads on each request, and onError rolls
 * page back so a failed load-more can be retried on the same page.
 */
package com.solvera.ui.workbench.environment.alarm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.device.NodeAlarmsBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.environment.monitor.AlarmInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;

/**
 * Implements OnEditorActionListener so the search key on either text field can hide the keyboard;
 * the keyboard-closed listener then starts the search.
 */
public class AlarmLogActivity extends MyRXActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_date)
    SuperTextView tvDate;
    @BindView(R.id.tv_type)
    SuperTextView tvType;
    @BindView(R.id.et_devName)
    EditText etDevName;
    @BindView(R.id.et_locationName)
    EditText etLocationName;
    private MyAdapter<NodeAlarmsBean.MessagesBean> adapter;
    private String devType;
    /**
     * Options for the device-type menu; entry 0 is the no-filter choice, which search() sends as
     * an empty string instead of its label.
     */
    private String[] type = new String[]{"全部", "无线水浸", "红外报警", "一键报警", "温湿度", "无线烟感", "燃气报警",
            "安全用电", "无线压力变送器", "无线液位变送器"};
    private String startDate, endDate;//开始日期  结束日期
    /**
     * 1-based page index; page 1 replaces the list, and any higher page appends to it.
     */
    private int page = 1;
    /**
     * A reply with fewer records than this is taken as the last page.
     */
    private final int PAGE_SIZE = 20;


    @Override
    protected void setTitleBar() {
        Updatetitle("告警记录");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_log);
        ButterKnife.bind(this);
        // Both ends of the range start as today, so the first query covers a single day.
        startDate = endDate = TimeUtil.getTodayString();//设置默认时间为当天
        // devType must be non-null before search() calls equals on it.
        devType = type[0];
    }

    @Override
    protected void findViewsbyID() {
        etDevName.setOnEditorActionListener(this);
        etLocationName.setOnEditorActionListener(this);
        tvDate.setLeftString("告警日期")
                .setRightString(String.format(getString(R.string.time_bucket), startDate, endDate));
        tvType.setLeftString("设备类型")
                .setRightString(type[0]);

        adapter = new MyAdapter<NodeAlarmsBean.MessagesBean>(R.layout.item_alarm_log) {
            @Override
            protected void convertView(MyBaseViewHolder helper, NodeAlarmsBean.MessagesBean item, int position) {
                // Numbering uses position + 1 so the list starts at 1, and an empty push user is
                // shown as a placeholder text instead of a blank.
                helper.setText(String.format("%d. %s", position + 1, item.getNode_name()), R.id.tv)
                        .setText("告警时间：" + item.getAlarm_time(), R.id.tv_alarm_time)
                        .setText("设置位置：" + item.getLocation_name(), R.id.tv_place)
                        .setText("设置类型：" + item.getNode_type(), R.id.tv_device_type)
                        .setText("告警推送人：" + (item.getPush_user().isEmpty() ? "无" : item.getPush_user()), R.id.tv_push_man)
                        .setText("告警内容：" + item.getAlarm_message(), R.id.tv_info);
            }
        };
        //设置点击事件
        adapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, AlarmInfoActivity.class)
                        .putExtra("id", ((NodeAlarmsBean.MessagesBean) (this.adapter.getData().get(position))).getLam_id())));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Puts 10 dp of blank space between cards rather than a drawn divider line.
        RecyclerViewDivider.with(this)
                .size(DensityUtils.dp2px(10))
                .asSpace()
                .build()
                .addTo(recyclerview);
        recyclerview.setAdapter(adapter);
        // Shown while the adapter holds no data, including after a page-1 search that returns
        // nothing.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Advances page before search() so the request asks for the next page; onError undoes
            // this if the request fails.
            page++;
            search();
        }, recyclerview);
        // Typed filter text is only submitted when the keyboard height drops to zero or below,
        // whether it closes through the search key or some other way.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) reSearch();//键盘收起搜索
        });
        setStatusOK();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action so the editor does not also handle it; other
        // actions keep their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_date, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The dialog opens at the current range and hands the chosen start and end to
                // search(String, String).
                DatePickerUtils.showDateDialog(this, startDate, endDate, (s, s2) -> search(s, s2));
                break;
            case R.id.tv_type://选择设备类型
                // The tapped label becomes the new device type through search(String).
                new BottomMenuDialog.Builder()
                        .addTitle("选择设备类型")
                        .addItems(type)
                        .setOnItemClickListener((value, index) -> search(value))
                        .show(getSupportFragmentManager());
                break;
        }
    }

    //重新搜索
    private void reSearch() {
        // Resetting to 1 makes search() replace the list and show the loading dialog.
        page = 1;
        search();
    }

    //设备类型搜索
    private void search(String s) {
        // Stores the type and displays it in one step.
        tvType.setRightString(devType = s);
        reSearch();
    }

    //时间搜索
    private void search(String startDate, String endDate) {
        // The assignments inside the format call update the fields before the request reads them.
        tvDate.setRightString(String.format(getString(R.string.time_bucket), this.startDate = startDate, this.endDate = endDate));
        reSearch();
    }

    private void search() {
        etDevName.clearFocus();
        etLocationName.clearFocus();
        // Sends the current name, type, location, date range and page; the loading dialog is asked
        // for only on page 1, so load-more does not block the screen.
        RxModel.Http(this,
                IdeaApi.getApiService().selAlarmMessage(etDevName.getText().toString(),
                devType.equals("全部") ? "" : devType,
                etLocationName.getText().toString(),
                startDate,
                endDate,
                page,
                PAGE_SIZE),
                new DefaultObserver<BaseResponse<NodeAlarmsBean>>(new Config().showDialog(this, page == 1)) {
                    @Override
                    public void onSuccess(BaseResponse<NodeAlarmsBean> response) {
                        // Page 1 replaces the adapter's data, and later pages are appended.
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getMessages());
                        } else {
                            adapter.addData(response.getData1().getMessages());
                        }
                        int size = response.getData1().getMessages().size();
                        // With PAGE_SIZE 20, a reply of 20 records calls loadMoreComplete so
                        // another page can load, while a reply of 13 calls loadMoreEnd so no
                        // further page is requested.
                        adapter.setEnableLoadMore(true);
                        if (size < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more failure is rolled back: if page 3 fails, page returns
                        // to 2, so the next scroll asks for 3 again; a page-1 failure is left to
                        // the base observer.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


}
