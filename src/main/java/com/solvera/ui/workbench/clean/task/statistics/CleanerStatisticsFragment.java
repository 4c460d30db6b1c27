/*
 * Shows a paged list of per-cleaner task reports for a date range and an optional executor name,
 * under a header that holds the filters and running totals. lazyLoad builds the row adapter and
 * the header. Each reload sets page back to 1 and calls loadPageData, which either replaces or
 * appends rows and then recomputes the header totals. The page counter, the dates and the executor
 * text are shared state that every request reads. Load-more raises page by one, and a failed
 * load-more lowers it again.
 */
package com.solvera.ui.workbench.clean.task.statistics;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.clean.task.CleanUserReport;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.clean.task.OnMenuClickListener;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class CleanerStatisticsFragment extends MyRXFragment implements OnMenuClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Header view holding the time filter, executor input and total rows; it is also handed to the
     * empty view and to onMenuClick.
     */
    private LinearLayout layout;
    private MyAdapter<CleanUserReport.MessBean> adapter;
    private EditText etValue;
    /**
     * One-based page number. It decides whether a response replaces or appends rows, and whether
     * the loading dialog shows.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this marks the last page.
     */
    private final int pageSize = 20;
    /**
     * Both dates are sent with every request; they change only through the date dialog and
     * initData.
     */
    private String startDate, endDate;

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The dates must be set before the header is built, because its time label formats them.
        startDate = endDate = TimeUtil.getTodayString();
        adapter = new MyAdapter<CleanUserReport.MessBean>(R.layout.view_head) {

            @Override
            protected void convertView(MyBaseViewHolder helper, CleanUserReport.MessBean item, int position) {
                ((LinearLayout) helper.getView(R.id.layout_head)).setDividerDrawable(null);
                helper.setViewVisible(false, R.id.layout_image);
                // Passes position + 1 so that the first row is numbered 1.
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV1)), StringUtils.appendNumber(position + 1, item.getUser_name()), item.getDuty_date())
                        .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                        .setRightTVColor(ColorUtils.getColor(R.color.blue_color));
                // The address row wraps its height so a long, multi-line address is not clipped,
                // while the four count rows below get a fixed 30dp.
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV4)), "负责任务地址：" + item.getPosition_name())
                        .setLeftMaxWidth()
                        .setLeftTvMultipleLines().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((SuperTextView) helper.getView(R.id.suTV4)).getLeftTV().setMinHeight(DensityUtils.dp2px(25));
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV5)), "任务总数量：" + item.getDutySize() + "条").getLayoutParams().height = DensityUtils.dp2px(30);
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV6)), "达标任务：" + item.getContinueSize() + "条").getLayoutParams().height = DensityUtils.dp2px(30);
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV7)), "未达标任务：" + item.getFailedSize() + "条").getLayoutParams().height = DensityUtils.dp2px(30);
                ViewUtils.SetTv(((SuperTextView) helper.getView(R.id.suTV8)), "达标率：" + item.getContinueRate()).getLayoutParams().height = DensityUtils.dp2px(30);
            }
        };

        // Pull-to-refresh restarts from page 1.
        setSwipeRefreshLayout(refresh, () -> reLoadData());
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        ViewUtils.setVisibility(View.GONE, layout.findViewById(R.id.layout_image));
        // Tapping the time row opens a date-range dialog; the chosen range is stored and the list
        // reloaded through the three-argument reLoadData.
        ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV1), "时段", String.format(getString(R.string.time_bucket), startDate, endDate),
                timeView -> DatePickerUtils.showDateDialog(getContext(), startDate, endDate, (start, end) -> reLoadData((SuperTextView) timeView, start, end)));
        View editTextView = ViewUtils.getEditTextView(getLayoutInflater(), "执行人", "");
        etValue = editTextView.findViewById(R.id.etValue);
        // Index 2 puts the executor input in as the header's third child.
        layout.addView(editTextView, 2);
        // Total rows start with labels only; loadPageData fills in their values after each
        // successful load.
        ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV4), "任务总合计");
        ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV5), "达标任务合计");
        ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV6), "未达标任务合计");
        ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV7), "平均达标率");
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(layout);
        adapter.getHeaderLayout().setLayoutTransition(new LayoutTransition());
        // Keeps the header, and so the filters, visible when the list is empty.
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(getLayoutInflater(), adapter, layout, recyclerView);
        // The lambda parameter named adapter shadows the field, hence this.adapter; the clicked
        // report is passed as the "data" extra.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(view.getContext(), CleanStatisticsInfoActivity.class).putExtra("data", this.adapter.getItem(position))));
        adapter.setOnLoadMoreListener(() -> {
            // Skipped during a pull refresh so page is not raised while page 1 is reloading.
            if (refresh.isRefreshing()) {
                return;
            }
            page++;
            loadPageData();
        }, recyclerView);
        // Reload with the entered executor name once the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // Keyboard events are ignored while this fragment is not visible.
            if (!isVisible) return;
            // A height of zero or less means the keyboard is gone. Focus is cleared before
            // reloading.
            if (height <= 0) {
                etValue.clearFocus();
                reLoadData();
            }

        });
        setStatusOK();
    }

    private void loadPageData() {
        // Request parameters are read at call time, and getConfig is built before the request
        // starts, so it sees the current page.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CLEAN).selCleanUserReport(startDate, endDate, etValue.getText().toString(), page, pageSize), new DefaultObserver<BaseResponse<CleanUserReport>>(getConfig()) {
            @Override
            public void onSuccess(BaseResponse<CleanUserReport> response) throws Exception {
                // Page 1 replaces the list; any later page appends to it.
                if (page == 1) {
                    adapter.setNewData(response.getData1().getMess());
                } else {
                    adapter.addData(response.getData1().getMess());
                }
                // Totals cover every row loaded so far, not just this page.
                ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV4), "任务总合计", getTaskTotal() + "条");
                ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV5), "达标任务合计", getTaskContinueTotal() + "条");
                ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV6), "未达标任务合计", getTaskFailedTotal() + "条");
                ViewUtils.SetTv((SuperTextView) layout.findViewById(R.id.suTV7), "平均达标率", getTaskTotalRate() + "%");
                int size = response.getData1().getMess().size();
                // Load-more is re-enabled on each success. With a page size of 20, a page of 20
                // rows keeps it open, while a page of 7 ends it.
                adapter.setEnableLoadMore(true);
                if (size < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed later page steps page back so the next load-more asks for the same page
                // again; a failure on page 1 leaves page unchanged.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

        });
    }

    private void reLoadData(SuperTextView suTv, String startDate, String endDate) {
        // The assignments inside format update the fields before the label is formatted and the
        // reload reads them.
        suTv.setRightString(String.format(getString(R.string.time_bucket), this.startDate = startDate, this.endDate = endDate));
        reLoadData();
    }

    private void reLoadData() {
        page = 1;
        loadPageData();
    }

    @Override
    public void initData() {
        // Filters go back to today with an empty executor, and the old totals are blanked before
        // reloading.
        startDate = endDate = TimeUtil.getTodayString();
        ((SuperTextView) layout.findViewById(R.id.suTV1)).setRightString(String.format(getString(R.string.time_bucket), startDate, endDate));
        etValue.getText().clear();
        etValue.clearFocus();
        ((SuperTextView) layout.findViewById(R.id.suTV4)).setRightString("");
        ((SuperTextView) layout.findViewById(R.id.suTV5)).setRightString("");
        ((SuperTextView) layout.findViewById(R.id.suTV6)).setRightString("");
        ((SuperTextView) layout.findViewById(R.id.suTV7)).setRightString("");
        reLoadData();
    }

    @Override
    public void onMenuClick(View view) {
        ViewUtils.setLayoutVisibilityAndScroll(layout, recyclerView);
    }

    private Config getConfig() {
        // The loading dialog shows only for page 1 when no swipe spinner is running; a load-more
        // of page 3 or a pull refresh shows none.
        boolean isShow = !refresh.isRefreshing() && page == 1;
        return new Config().showDialog(getContext(), isShow).setRefresh(refresh);
    }

    /**
     * Sums duty counts over all loaded rows; an empty list gives 0. The two methods below follow
     * the same pattern.
     */
    public int getTaskTotal() {
        int total = 0;
        for (CleanUserReport.MessBean userReport : adapter.getData()) {
            total += userReport.getDutySize();
        }
        return total;
    }

    public int getTaskContinueTotal() {
        int total = 0;
        for (CleanUserReport.MessBean userReport : adapter.getData()) {
            total += userReport.getContinueSize();
        }
        return total;
    }

    public int getTaskFailedTotal() {
        int total = 0;
        for (CleanUserReport.MessBean userReport : adapter.getData()) {
            total += userReport.getFailedSize();
        }
        return total;
    }

    public String getTaskTotalRate() {
        double a = getTaskContinueTotal();
        double b = getTaskTotal();
        // Met tasks times 100 divided by all tasks, formatted with 0 as the precision argument; 15
        // of 20 gives 75. A met count of 0 returns 0 without dividing.
        return StringUtils.double2String(a == 0 ? 0 : (a * 100 / b), 0);
    }

}
