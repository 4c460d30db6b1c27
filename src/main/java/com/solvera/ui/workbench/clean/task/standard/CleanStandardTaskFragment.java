/*
 * Shows a paged list of cleaning standard tasks that can be filtered by date range, area type,
 * execution status and an address keyword. lazyLoad builds the row adapter and a header of filter
 * rows. It wires pull-to-refresh, load-more and keyboard-close so that each one triggers a load.
 * The filter values live in fields that loadPageData reads on every request. reLoadData restarts
 * from page 1, and initData resets every filter before reloading. initData and onMenuClick use
 * layout and etValue, which lazyLoad creates, so lazyLoad has to run first.
 */
package com.solvera.ui.workbench.clean.task.standard;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.clean.task.CleanStandardTaskBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.clean.task.OnMenuClickListener;
import com.solvera.ui.workbench.company.address.SelectAreaTypeActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class CleanStandardTaskFragment extends MyRXFragment implements OnMenuClickListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    private LinearLayout layout;
    private SuperTextView tv2;
    private MyAdapter<CleanStandardTaskBean.Mess> adapter;
    private EditText etValue;
    /**
     * An empty string means all areas; otherwise it holds the picked index minus one, so index 3
     * is sent as "2".
     */
    private String area_type = "";//区域类型
    private String startDate;
    private String endDate;
    /**
     * Index 0 maps to an empty execute value and each other index maps to index minus one, so
     * picking index 2 sends "1".
     */
    private final String[] executeArrays = new String[]{"全部", "已达标", "执行中", "未执行", "未开始", "未达标"};
    private String execute = "";
    /**
     * One-based. Load-more raises it, a failed load-more lowers it again, and reLoadData sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * A response shorter than this is taken to be the last page.
     */
    private final int pageSize = 20;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycler, null);//获得Fragment的根试图
        // Binds recyclerView and refresh from the recycler layout, and lazyLoad relies on both.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    protected void lazyLoad() {
        // The default date range is today to today.
        endDate = TimeUtil.getTodayString();
        startDate = endDate;

        adapter = new MyAdapter<CleanStandardTaskBean.Mess>(R.layout.view_head) {
            @Override
            protected void convertView(MyBaseViewHolder helper, CleanStandardTaskBean.Mess item, int position) {
                LinearLayout layout = (LinearLayout) helper.getView(R.id.layout_head);
                layout.setDividerDrawable(null);
                // Rows reuse the view_head layout, so the time row and the dividers are hidden
                // here.
                helper.setViewVisible(false, R.id.time);

                // The title is numbered from 1 by passing position + 1, and the duty date goes on
                // the right, with both sides shown in blue.
                ViewUtils.SetTv(helper.getView(R.id.tv1),
                        StringUtils.appendNumber(position + 1, item.getPosition_name()),
                        item.getDuty_date())
                        .setLeftTVColor(ColorUtils.getColor(R.color.blue_color))
                        .setRightTVColor(ColorUtils.getColor(R.color.blue_color));


                SuperTextView task1 = helper.getView(R.id.tv2);
                SuperTextView task2 = helper.getView(R.id.tv3);
                SuperTextView task3 = helper.getView(R.id.tv4);
                SuperTextView task4 = helper.getView(R.id.tv5);

                SuperTextView superTextView1 = ViewUtils.SetTv(task1,
                        "执行时段：" + String.format(getString(R.string.time_bucket),
                                item.getStart_time(), item.getEnd_time()));
                // Each detail row is fixed at 30dp high.
                superTextView1.getLayoutParams().height = DensityUtils.dp2px(30);

                ViewUtils.SetTv(task2,
                        "区域类型：" + item.getArea_name())
                        .getLayoutParams().height = DensityUtils.dp2px(30);

                ViewUtils.SetTv(task3,
                        "执行人：" + item.getExecutor_names())
                        .getLayoutParams().height = DensityUtils.dp2px(30);

                SuperTextView task2rows = ViewUtils.SetTv(task4,
                        "达标次数：" + item.getDoing_size() + "次", item.getExecuteTypeName())
                        .setRightTVColor(ColorUtils.getColor(item.getExecuteTypeColor()));
                task2rows.getLayoutParams().height = DensityUtils.dp2px(30);
            }
        };

        // Pull-to-refresh goes back to page 1.
        setSwipeRefreshLayout(refresh, () -> reLoadData());

        // The header is inflated from the same view_head layout, so its tv1 to tv3 rows serve as
        // the date, area and execution filters.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head,null);

        ViewUtils.setVisibility(View.GONE, layout.findViewById(R.id.time));

        SuperTextView tv1 = layout.findViewById(R.id.tv1);
        // The picker's chosen range goes to reLoadData(SuperTextView, ...), which stores the
        // range, updates this row's text and reloads.
        ViewUtils.SetTv(tv1, "时段", String.format(getString(R.string.time_bucket), startDate, endDate), v -> DatePickerUtils.showDateDialog(v.getContext(),
                startDate,
                endDate,
                (start, end) -> reLoadData((SuperTextView) v, start, end)));

        tv2 = layout.findViewById(R.id.tv2);
        tv2 = ViewUtils.SetTv(tv2, "区域类型", "全部", v -> {
            Intent in = new Intent(getContext(), SelectAreaTypeActivity.class);
            in.putExtra("all", true);
            // Request code 501 is handled in onActivityResult, which sets area_type from the
            // result.
            startActivityForResult(in, 501);
        });

        SuperTextView tv3 = layout.findViewById(R.id.tv3);
        ViewUtils.SetTv(tv3, "执行情况", "全部", v -> {
            new BottomMenuDialog.Builder()
                    .addTitle("选择执行情况")
                    .addItems(executeArrays)
                    .setOnItemClickListener((item, index) -> {
                        SuperTextView tv = (SuperTextView) v;
                        tv.setRightString(item);
                        // Updates the row's text and the execute value before reloading, so the
                        // new request already carries this filter.
                        execute = index == 0 ? "" : String.valueOf(index - 1);
                        reLoadData();
                    })
                    .show(getFragmentManager());
        });

        //地址栏
        View addressView = ViewUtils.getEditTextView(getLayoutInflater(), "地址", "");
        // A 40dp address row whose text is sent as the keyword with every request.
        addressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40)));
        etValue = addressView.findViewById(R.id.etValue);

        layout.addView(addressView);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(layout);
        // 头部布局变化时启用动画
        adapter.getHeaderLayout().setLayoutTransition(new LayoutTransition());

        // Keeps the filter header visible even when the empty view is showing.
        adapter.setHeaderAndEmpty(true);

        ViewUtils.setEmptyView(getLayoutInflater(), adapter, layout, recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CleanStandardTaskBean.Mess item = adapter.getItem(position);
            startActivity(new Intent(getContext(), CleanStandardTaskInfoActivity.class).putExtra("data", item));
        });

        adapter.setOnLoadMoreListener(() -> {//加载更多
            // Skips load-more while a refresh is running, so that page is not raised in the middle
            // of a reload.
            if (refresh.isRefreshing())
                return;
            page++;
            loadPageData();
        }, recyclerView);

        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // Only reacts while the fragment is visible. A height of zero or less means the
            // keyboard has closed, and the list then reloads with the typed address.
            if (!isVisible) return;
            if (height <= 0) {//关闭状态——重新加载数据
                etValue.clearFocus();
                reLoadData();
            }
        });

        setStatusOK();
    }

    /**
     * 加载page数据
     */
    private void loadPageData() {
        // The filter fields and the page are read when this call is made, so they must be set
        // before it runs.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_CLEAN)
                        .selTasks(startDate, endDate, execute, area_type, etValue.getText().toString(), page, pageSize),
                new DefaultObserver<BaseResponse<CleanStandardTaskBean>>(getConfig()) {

                    @Override
                    public void onSuccess(BaseResponse<CleanStandardTaskBean> response) throws Exception {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getMess());
                        } else {
                            adapter.addData(response.getData1().getMess());
                        }
                        int load = response.getData1().getMess().size();
                        adapter.setEnableLoadMore(true);
                        // With pageSize 20, a reply of 20 items allows another load-more, while a
                        // reply of 7 ends paging.
                        if (load < pageSize) {
                            // 加载完毕
                            adapter.loadMoreEnd();
                        } else {
                            // 本次加载完毕
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolling page back lets a retry ask for the same page again. A failure on
                        // page 1 leaves the list as it was.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                });
    }

    private Config getConfig() {
        // The progress dialog is shown only for a first-page load that did not start from
        // pull-to-refresh.
        return new Config().showDialog(getContext(), !refresh.isRefreshing() && page == 1).setRefresh(refresh);
    }

    private void reLoadData(SuperTextView suTv, String _startDate, String _endDate) {
        startDate = _startDate;
        endDate = _endDate;
        // Shows the new range on the header row before reloading with it.
        suTv.setRightString(String.format(getString(R.string.time_bucket), startDate, endDate));
        reLoadData();
    }

    private void reLoadData() {
        page = 1;
        loadPageData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 501:
                if (data != null) {
                    int index = data.getIntExtra("index", 0);
                    // Same index-minus-one mapping as execute, and index 0 means all areas.
                    area_type = index == 0 ? "" : String.valueOf(index - 1);
                    tv2.setRightString(data.getStringExtra("name"));
                    reLoadData();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Resets every filter field and its header text to the defaults, then reloads from page 1.
        endDate = TimeUtil.getTodayString();
        startDate = endDate;
        ((SuperTextView) layout.findViewById(R.id.tv1)).setRightString(String.format(getString(R.string.time_bucket), startDate, endDate));
        area_type = "";
        ((SuperTextView) layout.findViewById(R.id.tv2)).setRightString("全部");
        execute = "";
        ((SuperTextView) layout.findViewById(R.id.tv3)).setRightString("全部");
        etValue.getText().clear();
        etValue.clearFocus();

        reLoadData();
    }

    @Override
    public void onMenuClick(View item) {
        // Lets the menu toggle the filter header and scroll the list to match.
        ViewUtils.setLayoutVisibilityAndScroll(layout,recyclerView);
    }
}
