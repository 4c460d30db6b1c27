/*
 * Lists work orders of the WoType.TAILGATE type in a paged, pull-to-refresh list and lets the user
 * send an urge request for each one. lazyLoad builds the adapter and its listeners, and only then
 * sets init; getPageData does nothing before that. Page 1 replaces the list, later pages are
 * appended, and a page shorter than PAGE_SIZE stops further load-more. A pull-to-refresh also asks
 * a hosting WorkOrderActivity to recount its tab badges, and a successful urge reloads the first
 * page.
 */
package com.solvera.ui.workbench.processing.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.work.WorkListBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.maintain.WoType;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

/**
 * 催单列表
 */
public class RemindersFragment extends MyRXFragment {

    /**
     * Assigned by RemindersFragment_ViewBinding when ButterKnife.bind runs in setContentView,
     * which is why the field is not private.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;
    /**
     * Last page requested; the load-more listener pre-increments it, and onError steps it back
     * when a later page fails.
     */
    private int page = 1;
    private MyAdapter<WorkListBean.WoosBean> adapter;
    /**
     * Guards getPageData, because adapter and the listeners do not exist until lazyLoad has run.
     */
    private boolean init;
    /**
     * Its type value is sent as both type arguments of the search query.
     */
    private final WoType type = WoType.TAILGATE;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedBundle) {
        View view = inflater.inflate(R.layout.recycler, null);
        // Binding has to happen here, before lazyLoad, because lazyLoad reads recyclerview and
        // refresh straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // A pull-to-refresh reloads page 1 and also refreshes the badge counts in the parent
        // activity.
        setSwipeRefreshLayout(refresh, () -> {
            initData();
            findTotal();
        });
        adapter = new MyAdapter<WorkListBean.WoosBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, WorkListBean.WoosBean item, int position) {
                RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and every later card gets 5dp, so the list
                // opens with the same gap as its 10dp sides; position 0 gives a 10dp top, position
                // 3 gives 5dp.
                newLayoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                // Each label is drawn in black through getColorCharSequenceEnd, and the creation
                // time is shown as month-day hour:minute. The action button is made visible but
                // enabled only when the permission model's REALTIME_WO_DISPATCH flag is true.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单状态：", item.getStateText()), R.id.text4)
                        .setViewVisibles(R.id.bt_action).setEnabled(getPmodel().REALTIME_WO_DISPATCH, R.id.bt_action).setText("立即催单", R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, v -> {
                            // Sends urgeWO for this row's wo_id. On success it shows a message and
                            // calls initData, which resets page to 1 and replaces the list.
                            RxModel.Http(RemindersFragment.this, IdeaApi.getApiService().urgeWO(item.getWo_id()), new DefaultObserver<BaseResponse<Object>>(new Config(RemindersFragment.this.getContext())) {
                                @Override
                                public void onSuccess(BaseResponse<Object> response) {
                                    RemindersFragment.this.showMsg("已催单");
                                    RemindersFragment.this.initData();
                                }
                            });
                        })
                        .getView(R.id.cardview).setLayoutParams(newLayoutParams);
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Reads this.adapter because the lambda parameter named adapter hides the field.
            WorkListBean.WoosBean bean = this.adapter.getData().get(i);
            // Opens the order detail for this work order with request code 2000.
            startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class).putExtra("id", bean.getWo_id()), 2000);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped while a refresh is running, so page is not advanced during a
            // first-page reload.
            if (refresh.isRefreshing()) return;
            // The pre-increment requests the next page; from page 1 this asks for page 2.
            getPageData(++page);
        }, recyclerview);
        // The empty view is attached to the RecyclerView's parent, so that parent has to be a
        // ViewGroup.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // This is set last, so any initData call made before setup finishes is ignored.
        init = true;
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {
        // Always restarts at page 1, so the response replaces the adapter data instead of adding
        // to it.
        getPageData(1);
    }

    /**
     * Shows the refresh spinner, records p as the current page, then queries selWoSearch with the
     * project and company IDs from App and PAGE_SIZE. The Config passes refresh to the observer
     * and turns toasts off.
     */
    public void getPageData(int p) {
        if (!init) return;
        refresh.setRefreshing(true);
        page = p;
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(0, App.getInstance().getProjectID(), type.type, type.type, "", "", p, PAGE_SIZE, 0, "", "", "", App.getInstance().getCompanyID()), new DefaultObserver<BaseResponse<WorkListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<WorkListBean> response) {
                setStatusOK();
                // The response can arrive after the fragment has left its activity, and in that
                // case the adapter is not touched.
                if (getActivity() == null) return;
                if (page == 1) {
                    adapter.setNewData(response.getData1().getWoos());
                } else {
                    adapter.addData(response.getData1().getWoos());
                }
                // A null woos list counts as zero items. With 20 items loadMoreComplete is called,
                // and with 7 items loadMoreEnd stops further paging.
                int size = response.getData1().getWoos() == null ? 0 : response.getData1().getWoos().size();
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
                if (getActivity() == null) return;
                // When a later page fails, page is stepped back so the next load-more asks for the
                // same number again: a failed page 3 leaves page at 2. When the first page fails,
                // an error status is shown whose retry calls initData.
                if (p > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), () -> initData());
                }
            }
        });
    }


    /**
     * 查询所有角标数量
     */
    private void findTotal() {
        // Only a WorkOrderActivity host has badge counts to refresh; any other host is left alone.
        if (getActivity() != null && getActivity() instanceof WorkOrderActivity) {
            ((WorkOrderActivity) getActivity()).findTotalSize();
        }
    }

    /**
     * Used both as the page size sent to the server and as the full-page threshold in onSuccess.
     */
    private static final int PAGE_SIZE = 20;
}
