/*
 * Shows a paged, pull-to-refresh list of approval records fetched from the server, filtered by
 * date range, type, state and applicant name. findViewsbyID builds the list and loads page 1.
 * Scrolling to the end loads the next page through the shared page counter. The add menu and the
 * filter button open other screens for a result. onActivityResult then either applies new filter
 * values (request 1000) or reloads after any other child screen succeeds (request 2000), always
 * restarting from page 1.
 */
package com.solvera.ui.workbench.company.approval;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.approval.ApprovalListBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.maintain.MaintainManagerActivity;
import com.solvera.ui.workbench.polling.everyday.EveryPatrolCalendarActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.view.BottomMenuDialog;

/**
 * 审批中心
 */
public class ApprovalCentreActivity extends MyRXActivity {

    /**
     * Both views are assigned by ButterKnife.bind in setContentView and are null before that call.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;

    private MyAdapter<ApprovalListBean.AuditBean> adapter;
    private int page;
    /**
     * Empty start and end dates are passed through to the request unchanged.
     */
    private String start = "", end = "";
    /**
     * A value of -1 means no type or state filter; getData sends it as an empty string.
     */
    private int type = -1, state = -1;
    /**
     * A page with fewer items than this is taken as the last page.
     */
    private int PAGE_SIZE = 20;
    private String userName = "";


    @Override
    protected void setTitleBar() {
        Updatetitle("审批中心");
        // 申请审批权限
        if (getPmodel().COMPANY_APPROVE_APPLY) {
            // The add button exists only with apply permission. Every choice uses request 2000, so
            // any successful application reloads the list.
            setMenuImgOnclick(R.mipmap.icon_add, v -> {
                // 新增审批 巡检补卡  /  请假  / 超时工单
                new BottomMenuDialog.Builder()
                        .addTitle("新增审批")
                        .addItem("巡检补卡", v1 -> startActivityForResult(new Intent(this, EveryPatrolCalendarActivity.class), 2000))
                        .addItem("请假", v1 -> startActivityForResult(new Intent(this, AskForLeaveActivity.class), 2000))
                        .addItem("超时工单", v1 -> startActivityForResult(new Intent(this, MaintainManagerActivity.class).putExtra("page", 5), 2000))
                        .show(getSupportFragmentManager());

            });
        }


        // Passes the current filter values to the filter screen so it can prefill them. Its result
        // comes back under request 1000.
        setMenuImg2Onclick(R.mipmap.icon_screen3, view -> startActivityForResult(new Intent(this, ScreenActivity.class).putExtra("start_time", start)
                .putExtra("end_date", end).putExtra("type", type).putExtra("state", state).putExtra("name", userName), 1000));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Users who may query all records start with an empty name filter; others filter by their
        // own user name.
        userName = getPmodel().COMPANY_APPROVE_QUERY_ALL ? "" : App.getInstance().getUserName();
    }

    @Override
    public void initData() {


    }

    @Override
    protected void findViewsbyID() {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<ApprovalListBean.AuditBean>(R.layout.item_approvalcentre) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ApprovalListBean.AuditBean item, int position) {

                // The header joins the applicant name and type text. The avatar URL ends with the
                // applicant's head-picture file name.
                helper.setText(item.getApply_user_name() + item.getTypes(), R.id.tv_name)
                        .setText(TimeUtil.Long2StrFormat(item.getApply_time(), "yyyy.MM.dd"), R.id.tv_time)
                        .setText(item.getStrState(), R.id.tv_state)
                        .setHeadImageUrls(mContext, "http://images.example/ezx_syset/showImage?state=0&filename=" + item.getApply_head_picture(), R.id.img)
                        .settextColor(item.getStateColor(), R.id.tv_state);

            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        // The lambda parameter shadows the field, so this.adapter is needed to read the clicked
        // item. Request 2000 reloads the list when the detail screen returns OK.
        adapter.setOnItemClickListener((adapter, view, i) ->
                startActivityForResult(new Intent(this, ApprovalInfoActivity.class).putExtra("id", this.adapter.getItem(i).getAdt_id()), 2000));

        getData(1);
        setSwipeRefreshLayout(refresh, () -> getData(1));
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is ignored while a page-1 refresh runs, so the page counter is not
            // advanced during a reset.
            if (refresh.isRefreshing()) return;
            getData(++page);
        }, recyclerview);
    }

    /**
     * Stores p in page before the request, which lets load-more continue from it. Page 1 shows the
     * refresh spinner and replaces the data; any later page appends.
     */
    private void getData(int p) {
        page = p;
        if (p == 1) refresh.setRefreshing(true);

        // Unset filters become empty strings, for example state 2 is sent as "2" and state -1 as
        // "".
        RxModel.Http(this, IdeaApi.getApiService().selAuditSearch(start, end, state == -1 ? "" : state + "", userName, type == -1 ? "" : type + "", p, PAGE_SIZE),
                new DefaultObserver<BaseResponse<ApprovalListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<ApprovalListBean> response) {
                        setStatusOK();
                        if (p == 1) {
                            adapter.setNewData(response.getData1().getAudit());
                        } else {
                            adapter.addData(response.getData1().getAudit());
                        }
                        // A null list counts as zero items. For example, 12 items on a page of 20
                        // ends load-more, while exactly 20 leaves it open for another page.
                        int i = response.getData1().getAudit() == null ? 0 : response.getData1().getAudit().size();
                        adapter.setEnableLoadMore(true);
                        if (i < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls page back, so the next load-more asks for the
                        // same page again. For example, if page 3 fails, page becomes 2 and ++page
                        // retries 3. A failed first page shows an error status whose retry reloads
                        // page 1.
                        if (p > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else setStatus(paseError(e), () -> getData(1));

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens leave the list and filters unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            start = data.getStringExtra("start_time");
            end = data.getStringExtra("end_date");
            // Missing int extras fall back to -1, meaning no filter.
            type = data.getIntExtra("type", -1);
            state = data.getIntExtra("state", -1);
            userName = data.getStringExtra("name");
            getData(1);
        } else if (requestCode == 2000) {
            getData(1);
        }
    }
}
