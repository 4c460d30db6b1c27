/*
 * Shows a paged list of work orders filtered by the int "type" from the fragment arguments, with
 * pull-to-refresh, load-more and a per-row approval request. setContentView reads the arguments,
 * and findViewsbyID builds the adapter and sets init. loadData then fetches pages of PAGE_SIZE
 * items; a call made before init only runs findMiantainNum. page holds the last page requested and
 * is rolled back when a later page fails. Tapping a row opens OrderInfoActivity with the order id.
 * The row button opens a dialog whose note is sent through woApply, and success reloads the list
 * from page 1.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.work.WorkListBean;
import com.solvera.model.RxModel;
import com.solvera.model.maintain.MaintainModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;

public class WoAbnormalListFragment extends MyRXFragment implements SwipeRefreshLayout.OnRefreshListener {

    private MaintainModel model;

    private MyAdapter<WorkListBean.WoosBean> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_list, null);
        ButterKnife.bind(this, view);
        model = MaintainModel.getInstash();
        // The arguments bundle must exist. A missing "type" key reads as 0.
        type = getArguments().getInt("type");
        return view;
    }


    /**
     * 列表  当前页码
     */
    private int page = 1;
    /**
     * 20 rows per page. A reply shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set at the end of findViewsbyID; loadData sends no request until it is true.
     */
    private boolean init;
    private int type;

    @Override
    protected void findViewsbyID() {
        setSwipeRefreshLayout(refresh, () -> loadData(1));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyAdapter<WorkListBean.WoosBean>(R.layout.item_task) {
            @Override
            public void convertView(MyBaseViewHolder helper, WorkListBean.WoosBean item, int position) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10 dp top margin and later cards get 5 dp.
                layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                // The button's visibility follows getPmodel().COMPANY_APPROVE_APPLY. The button is
                // enabled only when the current user created the order and isApproval_state() is
                // true. It shows a fixed request label in that state, and getApproval_stateStr()
                // otherwise.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单状态：", item.getStateText()), R.id.text4)
                        .setViewVisibles(R.id.text4)
                        .setViewVisible(getPmodel().COMPANY_APPROVE_APPLY, R.id.bt_action)
                        .setEnabled(App.getInstance().isSelf(item.getCreate_user()) && item.isApproval_state(), R.id.bt_action)
                        .setText(item.isApproval_state() ? "申请审批" : item.getApproval_stateStr(), R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, view -> approve(item.getWo_id()))
                        .getView(R.id.cardview).setLayoutParams(layoutParams);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> onClickListener(position));
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is ignored while a pull-to-refresh runs, so the two responses do not both
            // write to the list. page is incremented before the request, for example from 1 to 2.
            if (refresh.isRefreshing()) return;
            loadData(++page);
        }, recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // onSuccess writes to the adapter, so requests must wait until it exists.
        init = true;
    }


    @Override
    public void initData() {
        loadData(1);
    }


    private WorkListBean data;

    private void onClickListener(int position) {
        WorkListBean.WoosBean bean = adapter.getData().get(position);
        startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class).putExtra("id", bean.getWo_id()), 2000);
    }

    public void loadData(int pageNo) {
        // This runs before the init check, so it happens even when no list request follows.
        model.findMiantainNum(getActivity());
        if (!init) return;
        // Storing the requested page lets load-more continue from it; a refresh resets it to 1.
        this.page = pageNo;
        // The fragment's type fills two query parameters. The other filters are fixed empty
        // strings or 0, and the project and company ids come from App.
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(0, App.getInstance().getProjectID(), type, type, "", "", pageNo, PAGE_SIZE, 0, "", "", "", App.getInstance().getCompanyID()),
                new DefaultObserver<BaseResponse<WorkListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<WorkListBean> response) {
                        setStatusOK();
                        // If the fragment has no activity, the result is dropped after setStatusOK
                        // and the adapter is not touched.
                        if (getActivity() == null) return;
                        data = response.getData1();
                        // Page 1 replaces the list; every later page appends.
                        if (pageNo == 1) adapter.setNewData(data.getWoos());
                        else adapter.addData(data.getWoos());
                        // A null list counts as zero rows. For example, 13 rows ends load-more,
                        // while exactly 20 allows another page.
                        int size = data.getWoos() == null ? 0 : data.getWoos().size();
                        adapter.setEnableLoadMore(true);
                        if (size < PAGE_SIZE) adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page undoes the listener's increment. If page 3 fails,
                        // page returns to 2, so the next load-more asks for page 3 again.
                        if (pageNo > 1) {
                            --page;
                            adapter.loadMoreFail();
                        } else {
                            // A failed first page shows the error status with a retry that reloads
                            // page 1.
                            setStatus(paseError(e), () -> loadData(1));
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {

    }

    private void approve(int wo_id) {
        new MaterialDialog.Builder(getActivity())
                .title("申请超时审批")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入说明", "", false, (dialog, input) -> {
                    RxModel.Http(this, IdeaApi.getApiService().woApply(wo_id, input.toString()),
                            new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {
                                @Override
                                public void onSuccess(BaseResponse<Object> response) {
                                    initData();
                                }
                            });
                })
                .show()
                .getInputEditText()
                .setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1.
        loadData(1);
    }
}
