/*
 * Lists inspection-abnormality records page by page, filtered by an address search term, a
 * submission date range and an optional executing department. Each filter change runs getData(1),
 * which replaces the list: a picked date range, a department returned from
 * SelectExecutionDepartmentActivity under request code 510, or the soft keyboard closing after
 * typing. Scrolling to the end runs getData with the next page, which appends. Every request reads
 * start_date, end_date, department and etSearch's text, so these must be set before getData is
 * called. Tapping a row opens AbnormalInfoActivity with that row's record.
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.task.TaskAbnormalBean;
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
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

/**
 * 巡检异常检查项
 */

public class Anomaly_InspectionActivity extends MyRXActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Rows requested per page; a reply with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<TaskAbnormalBean.MesBean> adapter;
    /**
     * Page of the latest request, starting at 1; load-more pre-increments it and a failed
     * load-more decrements it back.
     */
    private int page = 1;
    private EditText etSearch;
    private SuperTextView tvDate, tvDepartment;
    /**
     * Inclusive submission date range sent with each request and shown in the date row.
     */
    private String start_date, end_date;
    /**
     * Selected executing department; null means all departments and is sent as id 0.
     */
    private OrganizeTree department;

    @Override
    protected void setTitleBar() {
        Updatetitle("巡检异常检查项");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Both ends start at today, so the header and the first request cover only the current
        // day.
        start_date = end_date = TimeUtil.getTodayString();
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<TaskAbnormalBean.MesBean>(R.layout.item_patrol_task1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, TaskAbnormalBean.MesBean item, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                // Cards get 10dp side margins and a top margin of 10dp for the first row and 5dp
                // for the rest, e.g. position 0 gives 10dp and position 3 gives 5dp.
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                // Each line pairs a black label with the record's value; the handle time is
                // formatted as yyyy-MM-dd HH:mm:ss, and the item layout's bottom section is
                // hidden.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "巡检地址：", item.getPosition_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "检查项：", item.getInspect_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行人：", item.getUser_name()), R.id.text4)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "检查结果：", item.getEnding()), R.id.text5)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "提交时间：", TimeUtil.Long2StrFormat(item.getHandle_time(), "yyyy-MM-dd HH:mm:ss")), R.id.text6)
                        .setViewVisible(true, R.id.text6)
                        .setViewGone(R.id.layout_bottom).getView(R.id.cardview).setLayoutParams(params);
            }
        }).setOnLoadMoreListener(() -> getData(++page), recyclerview);
        adapter.setOnItemClickListener(this);
        // The filter header holding the search box, date row and department row is inflated
        // without a parent and added as the adapter header, so it scrolls with the list.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = (EditText) layout.findViewById(R.id.et_search);
        tvDate = (SuperTextView) layout.findViewById(R.id.tv_date);
        tvDepartment = (SuperTextView) layout.findViewById(R.id.tv_department);
        ViewUtils.setVisibility(View.VISIBLE, tvDate, tvDepartment);
        ViewUtils.initEditText(etSearch, "地址名称" + getString(R.string.search_function));
        tvDate.setRightHint("请选择");
        // Tapping the date row opens a range picker seeded with the current range, and the chosen
        // pair goes to reLoadRange.
        tvDate.setLeftString("提交时间").setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date)).setOnClickListener(view -> {
            DatePickerUtils.showDateDialog(this, start_date, end_date, this::reLoadRange);
        });
        tvDepartment.setLeftString("执行部门").setRightString("全部").setOnClickListener(view -> {
            // The picker is opened with the "cancel" extra set to true; its result arrives in
            // onActivityResult under code 510.
            startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510);
        });
        adapter.addHeaderView(layout);
        // Keeps the header shown alongside the empty view, so the filters stay usable when a
        // search returns nothing.
        adapter.setHeaderAndEmpty(true);
        recyclerview.setAdapter(adapter);
        ViewUtils.setEmptyView(this, adapter, layout, recyclerview);
        // A keyboard height of zero or less means the soft keyboard has closed; the typed search
        // text is applied at that point by reloading page 1.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) {
                etSearch.clearFocus();
                reLoadData();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing; an OK result with no intent resets the department to
        // all.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 510) {
            reLoadDepartment(data == null ? null : (OrganizeTree) data.getSerializableExtra("data"));
        }
    }

    private void reLoadRange(String start, String end) {
        start_date = start;
        end_date = end;
        tvDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        reLoadData();
    }

    private void reLoadDepartment(OrganizeTree department) {
        this.department = department;
        // The label falls back to "全部" when no department is given.
        tvDepartment.setRightString(department == null ? "全部" : department.getName());
        reLoadData();
    }

    private void reLoadData() {
        getData(1);
    }

    public void getData(int page) {
        this.page = page;
        // Sends the department id (0 for none), an empty string, the search text, the date range,
        // the page and PAGE_SIZE. The blocking dialog appears only for page 1 and only when
        // isLoadingcompleted() returns true.
        RxModel.Http(this, IdeaApi.getApiService().selInsHandleAbnormalMesList(
                department == null ? 0 : department.getBase_id(),
                "", etSearch.getText().toString(),
                start_date, end_date,
                page, PAGE_SIZE
        ), new DefaultObserver<BaseResponse<TaskAbnormalBean>>(new Config().showDialog(this, page == 1 && isLoadingcompleted()).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<TaskAbnormalBean> bean) {
                setStatusOK();
                // Page 1 replaces the list, so old rows never mix with rows for new filters; later
                // pages append.
                if (page == 1) {
                    adapter.setNewData(bean.getData1().getMes());
                } else {
                    adapter.addData(bean.getData1().getMes());
                }
                int total = bean.getData1().getMes() == null ? 0 : bean.getData1().getMes().size();
                adapter.setEnableLoadMore(true);
                // With PAGE_SIZE 20, a reply of 13 rows ends paging, while exactly 20 leaves
                // load-more on, so the following page may come back empty and end it then.
                if (total < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls page back, e.g. 3 to 2, so the next load-more asks for
                // page 3 again. A failed first page shows an error status whose retry reloads page
                // 1.
                if (page > 1) {
                    Anomaly_InspectionActivity.this.page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), () -> reLoadData());
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up on the field adapter rather than the callback parameter; a null
        // item, as getItem gives for an out-of-range position, opens nothing.
        TaskAbnormalBean.MesBean item = this.adapter.getItem(position);
        if (item != null)
            startActivity(new Intent(this, AbnormalInfoActivity.class).putExtra("data", item));
    }
}
