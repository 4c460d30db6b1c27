/*
 * Lists WoType.PENDING work orders for the current project and company in pages of 20, with
 * pull-to-refresh, load-more and an action button on each row. lazyLoad builds the adapter and
 * sets init, and getPageData does nothing until init is true. The row button either opens
 * SelectContactActivity to pick a single assignee (dispatch) or assigns the order to the current
 * user at once (take). Both paths end in paid, which sends the order id held in the RecyclerView
 * tag. A successful assignment, or an OK result from OrderInfoActivity, reloads page 1 and asks a
 * hosting WorkOrderActivity to recount its totals.
 */
package com.solvera.ui.workbench.processing.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.user.UserBean;
import com.solvera.bean.work.WorkListBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.other.maintain.WoType;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

public class PendingFragment extends MyRXFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private int page = 1;
    private final WoType type = WoType.PENDING;
    private MyAdapter<WorkListBean.WoosBean> adapter;
    /**
     * Set at the end of lazyLoad; getPageData returns early until then, because the adapter is not
     * built before that point.
     */
    private boolean init;
    private static final int PAGE_SIZE = 20;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    protected void findViewsbyID() {

    }

    @Override
    protected void lazyLoad() {
        setSwipeRefreshLayout(refresh, () ->
        {
            initData();
            findTotal();
        });
        adapter = new MyAdapter<WorkListBean.WoosBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, WorkListBean.WoosBean item, int position) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and later cards get 5dp; both sides get
                // 10dp.
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                // The action button is shown and enabled only when the dispatch or take flag is
                // on. The dispatch label wins whenever REALTIME_WO_DISPATCH is set, even if take
                // is also on.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setViewVisible(R.id.text4, false).setViewVisible(R.id.bt_action, getPmodel().REALTIME_WO_DISPATCH || getPmodel().REALTIME_WO_GET)
                        .setEnabled(getPmodel().REALTIME_WO_DISPATCH || getPmodel().REALTIME_WO_GET, R.id.bt_action)
                        .setText(getPmodel().REALTIME_WO_DISPATCH ? "立即派单" : "立即接单", R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, view -> {
                            // The clicked order's id is kept in the RecyclerView tag because the
                            // dispatch path only finishes later, in onActivityResult, and paid
                            // reads it back from there.
                            recyclerview.setTag(item.getWo_id());
                            // Dispatch is checked first, so with both flags set the contact picker
                            // opens and no take happens.
                            if (getPmodel().REALTIME_WO_DISPATCH)
                                startActivityForResult(new Intent(getActivity(), SelectContactActivity.class).putExtra("isSingle",
                                        true).putExtra("find_user_mode", 1), 512);
                            else if (getPmodel().REALTIME_WO_GET) {
                                // Take assigns the order to the current user right away; ispai
                                // false selects the take success message.
                                paid(App.getInstance().getUserID(), false);
                            }

                        })
                        .getView(R.id.cardview).setLayoutParams(params);
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> {
                    WorkListBean.WoosBean bean = this.adapter.getData().get(i);

                    // Request code 516 triggers a page-1 reload and a total recount when the
                    // detail screen returns OK.
                    startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class)
                            .putExtra("id", bean.getWo_id()), 516);
                }
        );

        adapter.setOnLoadMoreListener(() -> {
            // Skipped while the refresh indicator is showing, so load-more does not overlap a
            // page-1 reload.
            if (refresh.isRefreshing())
                return;
            // Pre-increments page; a failed load rolls it back in onError.
            getPageData(++page);
        }, recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        init = true;
    }

    @Override
    public void initData() {
        getPageData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 512) {
            // The picked contact comes back as a serialized UserBean under the key "data". Its
            // user id becomes the assignee, and ispai true selects the dispatch message.
            paid(((UserBean) data.getSerializableExtra("data")).getUser_id(), true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 516) {
            initData();
            findTotal();
        }
    }

    public void getPageData(final int p) {
        // Returns before touching the refresh layout or the adapter if lazyLoad has not run yet.
        if (!init)
            return;
        refresh.setRefreshing(true);
        page = p;
        // Queries with user id 0 and the PENDING type code in two positions, scoped to the current
        // project and company, for page p of PAGE_SIZE rows.
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(0, App.getInstance().getProjectID(),
                type.type, type.type, "", "", p, PAGE_SIZE, 0, "", "", "", App.getInstance().getCompanyID()),
                new DefaultObserver<BaseResponse<WorkListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<WorkListBean> response) {
                        setStatusOK();
                        if (getActivity() ==null)
                            return;
                        if (page == 1) {
                            adapter.setNewData(response.getData1().getWoos());
                        } else {
                            adapter.addData(response.getData1().getWoos());
                        }
                        // A null list counts as 0 items and ends load-more. For example, 20 items
                        // keep load-more open and 12 end it.
                        int i =response.getData1().getWoos()==null?0: response.getData1().getWoos().size();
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
                        if (getActivity() ==null)
                            return;
                        // A failed later page rolls page back and shows the adapter's load-more
                        // failure. A failed first page shows an error status whose retry reloads.
                        if (p > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(paseError(e), () -> initData());
                        }
                    }
                });
    }

    private void paid(int user_id, boolean ispai) {
        // If the tag is unset, an empty order id is sent.
        RxModel.Http(this, IdeaApi.getApiService().sendWO(recyclerview.getTag() == null ? "" : recyclerview.getTag().toString(),
                App.getInstance().getProjectID(), user_id),
                new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // On success, shows the dispatch or take message, then reloads page 1 and
                        // refreshes the host's totals.
                        showMsg(ispai ? "派单成功" : "接单成功");
                        initData();
                        findTotal();
                    }
                });
    }

    private void findTotal() {
        // Totals are only refreshed when the host is a WorkOrderActivity.
        if (getActivity() != null && getActivity() instanceof WorkOrderActivity) {
            ((WorkOrderActivity) getActivity()).findTotalSize();
        }
    }
}
