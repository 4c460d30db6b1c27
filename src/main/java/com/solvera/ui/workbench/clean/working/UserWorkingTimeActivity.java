package com.solvera.ui.workbench.clean.working;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.clean.working.WorkingTimeBean;
import com.solvera.bean.manhour.ManHourBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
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
    private SuperTextView tvDate;
    private MyAdapter<ManHourBean.MesBean> adapter;
    private String startDate, endDate;
    private int page = 1;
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
        adapter = new MyAdapter<ManHourBean.MesBean>(R.layout.item_clean_working_time) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ManHourBean.MesBean item, int position) {
                helper.setText(StringUtils.appendNumber(position + 1, item.getUser_name()) + "\t\t" + item.getAt_date(), R.id.tv_title)
                        .setText("负责区域：" + item.getAbout_po_size() + "个\t\t区域打卡次数：" + item.getAbout_size() + "次\n"
                                + "区域时长：" + StringUtils.getTimeToStr(item.getAbout_time())
                                + "\t\t项目时长：" + StringUtils.getTimeToStr(item.getAbout_pro_time()), R.id.tv_content)
                        .setText("达标情况：" + item.getRateStatus(), R.id.tv_status)
                        .settextColor(item.getRateStatusColor(), R.id.tv_status);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, CleanUserWorkingTimeInfoActivity.class)
                .putExtra("data", toWorkingTime(adapter.getItem(position)))));

        tvDate = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tvDate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        ViewUtils.SetTv(tvDate, "日期", String.format(getString(R.string.time_bucket), startDate, endDate),
                v -> DatePickerUtils.showDateDialog(this, startDate, endDate, (start, end) -> {
                    tvDate.setRightString(String.format(getString(R.string.time_bucket), startDate = start, endDate = end));
                    loadPageData(1);
                }));

        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(tvDate);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        adapter.setOnLoadMoreListener(() -> {
            if (!refresh.isRefreshing()) loadPageData(page + 1);
        }, recyclerview);
        setSwipeRefreshLayout(refresh, () -> loadPageData(1));
        loadPageData(1);
        setStatusOK();
    }

    private WorkingTimeBean.MesBean toWorkingTime(ManHourBean.MesBean item) {
        WorkingTimeBean.MesBean bean = new WorkingTimeBean.MesBean();
        bean.setAt_date(item.getAt_date());
        bean.setUser_id(item.getUser_id());
        bean.setUser_name(item.getUser_name());
        bean.setTimes(item.getTimes());
        bean.setRate(item.getRate());
        bean.setAbout_size(item.getAbout_size());
        bean.setAbout_po_size(item.getAbout_po_size());
        bean.setAbout_time(item.getAbout_time());
        bean.setAbout_pro_time(item.getAbout_pro_time());
        return bean;
    }

    private void loadPageData(int p) {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selWorkingTimes("", startDate, endDate, "", "", page = p, PAGE_SIZE),
                new DefaultObserver<BaseResponse<ManHourBean>>(new Config(this).setRefresh(refresh)) {
                    @Override
                    public void onSuccess(BaseResponse<ManHourBean> response) {
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getMes());
                        } else {
                            adapter.addData(response.getData1().getMes());
                        }
                        adapter.setEnableLoadMore(true);
                        if (response.getData1().getMes().size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
