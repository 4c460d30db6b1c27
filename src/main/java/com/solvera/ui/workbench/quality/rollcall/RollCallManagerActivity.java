/*
 * Lists roll-call results for a date range, filtered by executing department, result and a
 * person-name search, with pull-to-refresh and paging of PAGE_SIZE rows. Each filter change stores
 * its value in a field and calls reLoadData, which resets page to 1 and calls getData; getData
 * sends every current filter field and then either replaces or appends rows depending on page. The
 * filter controls are disabled while a request runs, so the filters cannot change mid-request.
 * Rows for the same user are grouped under one name block, and tapping a row opens
 * RollCallInfoActivity for that user and date.
 */
package com.solvera.ui.workbench.quality.rollcall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.rollcall.RollCall;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 点名管理
 */

public class RollCallManagerActivity extends MyRXActivity {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_date)
    SuperTextView tv_date;
    @BindView(R.id.tv_project)
    SuperTextView tv_department;
    @BindView(R.id.tv_state)
    SuperTextView tv_state;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private MyAdapter<RollCall.RcsBean> adapter;
    private OrganizeTree department;//选择的执行部门
    /**
     * Sent as the result filter: "" for all, "1" for success, "0" for failure, as set from the
     * bottom menu in onClick.
     */
    private String over = "";//点名结果（全部，成功，失败）
    private String start_date; //开始日期
    private String end_date;//结束日期
    /**
     * Comma-separated base ids of every department held by App, computed once in setContentView;
     * it is restored into ogz_ids when no department comes back from the picker.
     */
    private String baseOgzIDs = "0";//根据执行部门查询
    /**
     * The department ids actually sent: either baseOgzIDs or the single chosen department's base
     * id.
     */
    private String ogz_ids = "0";//根据执行部门查询
    /**
     * page is 1-based; a page with fewer than PAGE_SIZE rows marks the end of the data.
     */
    private int page = 1, PAGE_SIZE = 20;

    @Override
    protected void setTitleBar() {
        Updatetitle("点名查询");
        // The menu icon shows or hides the filter panel.
        setMenuImgOnclick(R.mipmap.icon_screen3, view -> linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rollcallmanager);
        ButterKnife.bind(this);
        // Both range ends default to yesterday, so the first query covers a single day.
        start_date = TimeUtil.getYesterdayString();
        end_date = TimeUtil.getYesterdayString();
        List<OrganizeTree> departments = App.getInstance().getOrganizeTrees();
        // Starts as a department with id 0 named 全部, which is shown as the department label until
        // one is chosen.
        department = new OrganizeTree(0, "全部");//全部
        baseOgzIDs = ogz_ids = getOgzIds(departments);
        // The name search is applied when the soft keyboard closes (height 0 or less): focus is
        // cleared and the list reloads with the current search text.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {//键盘监听
            if (height <= 0) {//软键盘关闭时
                etSearch.clearFocus();
                reLoadData();
            }
        });
    }

    @Override
    protected void findViewsbyID() {
        ViewUtils.initEditText(etSearch, "人员名称" + getString(R.string.search_function));
        tv_date.setLeftString("日期").setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        tv_department.setLeftString("执行部门").setRightString(department.getName());
        tv_state.setLeftString("点名结果").setRightString("全部");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setSwipeRefreshLayout(refresh, this::reLoadData);
        adapter = new MyAdapter<RollCall.RcsBean>(R.layout.item_rollcallmanager) {
            private boolean firstItem(int position) {//该人员的第一条
                // Grouping compares user_id with the previous row, so it only holds if the server
                // returns each user's rows consecutively; for example, users 5, 5, 8 give name
                // blocks on rows 0 and 2.
                return position == 0 || getItem(position - 1).getUser_id() != getItem(position).getUser_id();
            }

            @Override
            protected void convertView(MyBaseViewHolder helper, RollCall.RcsBean item, int position) {
                // The name block shows only on a user's first row, and the spacer only on such
                // rows after position 0, so no gap appears above the first group.
                helper.setViewVisible(R.id.item_linearLayout, firstItem(position))
                        .setViewVisible(R.id.space, (firstItem(position) && position > 0))
                        .setOnClickListener(R.id.tv_content, view -> startActivity(new Intent(mContext, RollCallInfoActivity.class)
                                .putExtra("date", item.getAdate())
                                .putExtra("user_id", item.getUser_id())
                                .putExtra("id", App.getInstance().getProjectID())));
                SuperTextView tv_name = (SuperTextView) helper.getView(R.id.tv_name);
                SuperTextView tv_content = (SuperTextView) helper.getView(R.id.tv_content);
                tv_name.setLeftString(StringUtils.appendNumber(position + 1, item.getUser_name()));
                tv_content.setLeftString(item.getAdate())
                        .setCenterString(String.valueOf(item.getSf()))
                        .setRightString(item.getOverString())
                        .setRightTextColor(ResourceUtil.getColor(item.overSuccessful() ? R.color.blue_color : R.color.red_color2));
            }
        };
        // Load-more advances page before fetching; onError steps it back if that page fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getData();
        }, recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        reLoadData();
    }

    private void reLoadData() {
        page = 1;
        getData();
    }

    /**
     * over is the value sent to the server, and s is the label shown on tv_state.
     */
    private void reLoadData(String over, String s) {
        this.over = over;
        tv_state.setRightString(s);
        reLoadData();
    }

    /**
     * Receives the range picked in the date dialog, updates the label and reloads from page 1.
     */
    private void reLoadRange(String start_date, String end_date) {
        this.start_date = start_date;
        this.end_date = end_date;
        tv_date.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), this.start_date, this.end_date));
        reLoadData();
    }

    private void getData() {
        // The controls stay disabled until onComplete re-enables them.
        etSearch.setEnabled(false);
        tv_state.setEnabled(false);
        tv_department.setEnabled(false);
        tv_date.setEnabled(false);
        RxModel.Http(this, IdeaApi.getApiService().selRollCallResult(ogz_ids, over, start_date, end_date, etSearch.getText().toString(), page, PAGE_SIZE),
                new DefaultObserver<BaseResponse<RollCall>>(new Config().showDialog(this, page == 1 && isLoadingcompleted() && !refresh.isRefreshing()).setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<RollCall> response) throws Exception {
                        setStatusOK();
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getRcs());
                        } else {
                            adapter.addData(response.getData1().getRcs());
                        }
                        // With PAGE_SIZE 20, a page of 20 rows leaves load-more open for page + 1,
                        // while a page of 12 rows calls loadMoreEnd to mark the last page.
                        int size = response.getData1().getRcs().size();
                        adapter.setEnableLoadMore(true);
                        if (size < PAGE_SIZE) {
                            adapter.loadMoreEnd();//最后一页
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more page rolls page back so a retry asks for the same
                        // page; a failed first page shows an error status whose retry calls
                        // reLoadData.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(paseError(e), (RollCallManagerActivity.this::reLoadData));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        etSearch.setEnabled(true);
                        tv_state.setEnabled(true);
                        tv_department.setEnabled(true);
                        tv_date.setEnabled(true);
                    }
                });
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result leaves the current filters untouched.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 510://执行部门选择
                OrganizeTree tree = null;
                if (data != null) {
                    tree = (OrganizeTree) data.getSerializableExtra("data");
                }
                // A missing data intent or extra resets to all departments: id and base id 0, the
                // name 全部, and ogz_ids back to baseOgzIDs.
                department.setId(tree != null ? tree.getId() : 0);
                department.setBase_id(tree != null ? tree.getBase_id() : 0);
                department.setName(tree != null ? tree.getName() : "全部");
                // A chosen department filters by its base id alone; for example, base id 12 sends
                // "12".
                ogz_ids = tree != null ? department.getBase_id() + "" : baseOgzIDs;
                tv_department.setRightString(department.getName());
                reLoadData();
                break;
        }
    }

    @OnClick({R.id.tv_date, R.id.tv_project, R.id.tv_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date://日期
                DatePickerUtils.showDateDialog(this, start_date, end_date, this::reLoadRange);
                break;
            case R.id.tv_project://执行部门
                // Request code 510 is matched in onActivityResult.
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510);
                break;
            case R.id.tv_state://点名结果
                new BottomMenuDialog.Builder()
                        .addTitle("选择点名结果")
                        .addItem("全部", v -> reLoadData("", "全部"))
                        .addItem("成功", v -> reLoadData("1", "成功"))
                        .addItem("失败", v -> reLoadData("0", "失败"))
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 获取部门id，以逗号分隔
     */
    private String getOgzIds(List<OrganizeTree> departments) {
        String ids = "";
        for (OrganizeTree tree : departments) {
            // Each base id is appended, with a comma before every id but the first, so base ids 3
            // and 7 give "3,7".
            ids = String.format("%s%s%d", ids, ids.isEmpty() ? "" : ",", tree.getBase_id());
        }
        // An empty department list yields "0" rather than an empty string.
        return ids.isEmpty() ? "0" : ids;
    }
}
