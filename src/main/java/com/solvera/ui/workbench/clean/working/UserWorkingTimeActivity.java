/*
 * Shows a paged list of cleaning work-time records for a date range, with a header that holds the
 * range totals and a date picker. Every load goes through loadPageData: the first load,
 * pull-to-refresh, a new date range and load-more. That method stores the requested page in the
 * shared page field before the request goes out, and the reply then replaces or extends the list
 * depending on that field.
 */
package com.solvera.ui.workbench.clean.working;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.clean.working.WorkingTimeBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

/**
 * 清洁工时汇总
 */
public class UserWorkingTimeActivity extends MyRXActivity {
    private RecyclerView recyclerview;
    private SwipeRefreshLayout refresh;
    private SuperTextView tvDate, tvTime, tvProTime, tvRate;
    private MyAdapter<WorkingTimeBean.MesBean> adapter;
    private String startDate, endDate;
    /**
     * The last page requested, counted from 1. loadPageData sets it before the request goes out,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * A reply with fewer rows than this marks the last page.
     */
    private final int PAGE_SIZE = 20;

    @Override
    protected void setTitleBar() {
        Updatetitle("清洁工时汇总");
        setMenuOnclick("可视化", v -> startActivity(new Intent(this, CleanWorkingTrendActivity.class)));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        startDate = endDate = TimeUtil.getYesterdayString();
    }

    @Override
    protected void findViewsbyID() {
        recyclerview = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);
        adapter = new MyAdapter<WorkingTimeBean.MesBean>(R.layout.item_clean_working_time) {
            @Override
            protected void convertView(MyBaseViewHolder helper, WorkingTimeBean.MesBean item, int position) {
                // Rows are numbered by list position plus one, so item 0 is shown as number 1 in
                // front of the user name and date.
                helper.setText(StringUtils.appendNumber(position + 1, item.getUser_name()) + "\t\t" + item.getAt_date(), R.id.tv_title)
                        .setText("负责区域：" + item.getAbout_po_size() + "个\t\t区域打卡次数：" + item.getAbout_size() + "次\n"
                                + "区域时长：" + item.getTimeString() + "\t\t项目时长：" + item.getProTimeString(), R.id.tv_content)
                        .setText("达标情况：" + item.getStatus(), R.id.tv_status)
                        .settextColor(ColorUtils.getColor(item.getStatusColor()), R.id.tv_status);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, CleanUserWorkingTimeInfoActivity.class)
                .putExtra("data", adapter.getItem(position))));

        LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        header.findViewById(R.id.relativelayout).setVisibility(View.GONE);
        tvTime = ViewUtils.SetTv(header.findViewById(R.id.tv_areaTotalTime), "区域总时长", "");
        tvProTime = ViewUtils.SetTv(header.findViewById(R.id.tv_projectTotalTime), "项目总时长", "");
        tvRate = ViewUtils.SetTv(header.findViewById(R.id.tv_role), "总达标率", "");
        tvDate = ViewUtils.SetTv(header.findViewById(R.id.tv_date), "日期", String.format(getString(R.string.time_bucket), startDate, endDate),
                v -> DatePickerUtils.showDateDialog(this, startDate, endDate, (start, end) -> {
                    // The assignments inside the format arguments run first, so the fields hold
                    // the new range before the text is built and before page 1 is reloaded with
                    // that range.
                    tvDate.setRightString(String.format(getString(R.string.time_bucket), startDate = start, endDate = end));
                    loadPageData(1);
                }));

        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(header);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        // Load-more is ignored while a pull-to-refresh is running, so a request for the next page
        // cannot race a reload of page 1.
        adapter.setOnLoadMoreListener(() -> {
            if (!refresh.isRefreshing()) loadPageData(page + 1);
        }, recyclerview);
        setSwipeRefreshLayout(refresh, () -> loadPageData(1));
        loadPageData(1);
        setStatusOK();
    }

    private void loadPageData(int p) {
        // The assignment page = p records the requested page before the reply arrives. onSuccess
        // and onError read it back to choose between replacing the list, appending to it or
        // rolling back.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanWorkingTimes(startDate, endDate, page = p, PAGE_SIZE),
                new DefaultObserver<BaseResponse<WorkingTimeBean>>(new Config(this).setRefresh(refresh)) {
                    @Override
                    public void onSuccess(BaseResponse<WorkingTimeBean> response) {
                        WorkingTimeBean.CountMesBean count = response.getData1().getCountMes();
                        // The totals are optional in the reply; when they are absent, the header
                        // keeps its previous values.
                        if (count != null) {
                            tvTime.setRightString(count.getTimeString());
                            tvProTime.setRightString(count.getProTimeString());
                            tvRate.setRightString(count.getAvRate());
                        }
                        // Page 1 replaces the list, so a refresh or a new range discards earlier
                        // rows; later pages append.
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getMes());
                        } else {
                            adapter.addData(response.getData1().getMes());
                        }
                        adapter.setEnableLoadMore(true);
                        // With a page size of 20, a reply of 13 rows ends paging, while a reply of
                        // exactly 20 rows leaves load-more ready to ask for page + 1.
                        if (response.getData1().getMes().size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed load-more is rolled back. If page 3 fails, page returns to
                        // 2, so the next attempt asks for 3 again; a failed page-1 load leaves the
                        // list as it was.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }
}
