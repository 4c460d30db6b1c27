/*
 * Shows a paged, pull-to-refresh list of work orders from the selWoSearch endpoint, filtered by
 * company, project, an optional user, a state type and a date range, all taken from the launching
 * Intent. setContentView copies those extras into fields, findViewsbyID wires the adapter, refresh
 * and load-more callbacks and then requests page 1. Every load goes through getData, which keeps
 * the page field in step with what the adapter holds. Tapping a row opens that order's detail
 * screen for a result, and result codes 514 to 519 reload the list from page 1.
 */
package com.solvera.ui.workbench.other.report;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.work.WorkListBean;
import com.solvera.model.RxModel;
import com.solvera.model.maintain.MaintainModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

public class MaintainStateInfoActivity extends MyRXActivity {


    /**
     * recyclerview and refresh are assigned by MaintainStateInfoActivity_ViewBinding when
     * ButterKnife.bind runs in setContentView, so they are null before that call.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;

    /**
     * Orders requested per page; onSuccess treats a page with fewer than 20 rows as the last one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * State codes sent as the "type" extra; ReportDateInfoFragment passes TYPE_COMPLETED,
     * TYPE_UNDONE or TYPE_TIME_OUT when it opens this screen from a pie slice.
     */
    public static final int TYPE_PENDING = 0;//待处理的工单
    public static final int TYPE_ACCEPTED = 1;//受理中的工单
    public static final int TYPE_UNDONE = 4;//未完成的工单
    public static final int TYPE_COMPLETED = 8;//已完成的工单
    public static final int TYPE_TIME_OUT = 7;//超时工单

    public static final String TITLE_PENDING = "待处理的工单";
    public static final String TITLE_ACCEPTED = "受理中的工单";
    public static final String TITLE_UNDONE = "未完成的工单";
    public static final String TITLE_COMPLETED = "已完成的工单";
    public static final String TITLE_TIME_OUT = "超时工单";

    private MyAdapter<WorkListBean.WoosBean> adapter;
    /**
     * 1-based number of the last page requested; load-more increments it before the request, and a
     * failed load-more rolls it back.
     */
    private int page = 1;

    private MaintainModel model;
    private int company_id, project_id;
    private String start_date, end_date;
    private boolean isUser;

    @Override
    protected void setTitleBar() {

        // Falls back to the completed-orders title when the caller gives no "title" extra.
        Updatetitle(getIntent().getStringExtra("title") == null ? "已完成的工单" : getIntent().getStringExtra("title"));
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        model = MaintainModel.getInstash();
        // Both dates start as empty strings, so the request sends "" rather than null when the
        // caller gives no range.
        end_date = "";
        start_date = "";
        // Company and project fall back to the app's current selection; "id" carries the project
        // id, the same key ReportDateInfoFragment.start uses.
        company_id = getIntent().getIntExtra("company_id", App.getInstance().getCompanyID());
        project_id = getIntent().getIntExtra("id", App.getInstance().getProjectID());
        // When true, the request is scoped to the current user's id; otherwise 0 goes in that
        // slot.
        isUser = getIntent().getBooleanExtra("user", false);
        // The start date arrives under "start_time" and the end date under "end_date", matching
        // the keys the report screens put.
        if (getIntent().getStringExtra("start_time") != null)
            start_date = getIntent().getStringExtra("start_time");
        if (getIntent().getStringExtra("end_date") != null)
            end_date = getIntent().getStringExtra("end_date");
    }


    @Override
    protected void findViewsbyID() {
        // Pull-to-refresh always reloads from page 1, which replaces the list instead of appending
        // to it.
        setSwipeRefreshLayout(refresh, () -> {
            getData(1);
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<WorkListBean.WoosBean>(R.layout.item_task) {
            @Override
            public void convertView(final MyBaseViewHolder helper, WorkListBean.WoosBean item, int position) {
                // Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2); the first card gets a
                // 10dp top margin and every later card 5dp.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                // Name, creator and creation time each get a black label prefix, and the state
                // badge takes its text and background from the bean; the action button and the
                // fourth text line are hidden.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setText(item.getStateText(), R.id.tv_error)
                        .setBackgroud(item.getStateColor(), R.id.tv_error)
                        .setViewVisibles(R.id.tv_error)
                        .setViewGone(R.id.bt_action, R.id.text4)
                        .getView(R.id.cardview).setLayoutParams(params);
            }
        }).setOnItemClickListener((adapter, view, i) -> {
            onClickListener(i);
        });
        // No next-page request starts while page 1 is being reloaded by pull-to-refresh.
        adapter.setOnLoadMoreListener(() -> {
            if (refresh.isRefreshing())
                return;
            else
                getData(++page);
        }, recyclerview);
        recyclerview.setAdapter(adapter);
        // The empty view is attached to the recycler's parent and appears when the adapter holds
        // no rows.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        setStatusOK();
        getData(1);
    }

    /**
     * The position indexes adapter.getData() directly; the detail screen gets the order's wo_id
     * under "id" and request code 1000.
     */
    private void onClickListener(int position) {
        WorkListBean.WoosBean bean = adapter.getData().get(position);
        startActivityForResult(new Intent(this, OrderInfoActivity.class).putExtra("id", bean.getWo_id()), 1000);
    }

    /**
     * Only request 1000 with result codes 514 to 519 triggers a reload; any other code, including
     * a cancelled result, leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload when the opened work order reports a change
        if (requestCode == 1000)
            if (resultCode == 514 ||
                    resultCode == 515 ||
                    resultCode == 516 ||
                    resultCode == 517 ||
                    resultCode == 518 ||
                    resultCode == 519)
                getData(1);
    }

    /**
     * Stores p in page before the call, so the error path can undo it. Example: on the second
     * load-more, page goes from 2 to 3; if that fails, page drops back to 2 and the next load-more
     * asks for 3 again.
     */
    public void getData(final int p) {
        page = p;

        // The user slot is 0 unless the "user" extra is true, and a missing "type" extra defaults
        // to 0, which equals TYPE_PENDING.
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(isUser ? App.getInstance().getUserID() : 0,
                project_id,
                getIntent().getIntExtra("type", 0),
                getIntent().getIntExtra("type", 0),
                start_date, end_date, p, PAGE_SIZE, 1, "", "", "",
                company_id
                ),
                new DefaultObserver<BaseResponse<WorkListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<WorkListBean> response) {
                        setStatusOK();
                        // Page 1 replaces the adapter's data and every higher page appends to it.
                        if (p == 1)
                            adapter.setNewData(response.getData1().getWoos());
                        else
                            adapter.addData(response.getData1().getWoos());
                        // A null woos list counts as 0 rows. Example: 20 rows call
                        // loadMoreComplete, so more pages may follow, while 7 rows or null call
                        // loadMoreEnd, which ends load-more.
                        int i = response.getData1().getWoos() == null ? 0 : response.getData1().getWoos().size();
                        adapter.setEnableLoadMore(true);
                        if (i < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed next page restores page and shows the adapter's fail state; a
                        // failed first page replaces the screen with an error status whose retry
                        // reloads page 1.
                        if (p > 1) {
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
