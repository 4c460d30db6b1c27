/*
 * Shows a paged, pull-to-refresh list of work orders of the type given in the "type" argument.
 * Depending on the user's permissions, each row can dispatch its order to a chosen contact or
 * accept it as the current user. setContentView binds views and reads arguments, findViewsbyID
 * builds the adapter and sets init, and only then does loadData fetch anything. page is shared by
 * refresh, load-more and error handling. A successful action, or a return from the detail screen,
 * reloads page 1.
 */
package com.solvera.ui.workbench.other.maintain.order;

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
import com.solvera.model.maintain.MaintainModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

/**
 * 代接单/代派单 LIST
 */
public class WoPendingListFragment extends MyRXFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * page holds the number most recently requested; 1 means the list is replaced rather than
     * extended.
     */
    private int type, page = 1;
    private WorkListBean data;
    private MyAdapter<WorkListBean.WoosBean> adapter;
    /**
     * Turns true only at the end of findViewsbyID, so loadData can tell whether the adapter exists
     * yet.
     */
    private boolean init;
    private static final int PAGE_SIZE = 20;
    private MaintainModel model;
    private UserBean user;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wo_list, null);
        ButterKnife.bind(this, v);
        model = MaintainModel.getInstash();
        // The fragment must be created with an int "type" argument; it is passed to every list
        // query.
        type = getArguments().getInt("type");
        user = UserSharePrefences.getInstash(getActivity()).getUser();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Code 1000 comes back from the contact picker and carries
        // the picked UserBean under "data"; code 2000 comes back from the order detail screen.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                UserBean bean = (UserBean) data.getSerializableExtra("data");
                paid(bean.getUser_id(), true);
                break;
            case 2000:
                initData();
                break;
        }
    }

    @Override
    protected void findViewsbyID() {
        setSwipeRefreshLayout(refresh, () -> loadData(1));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyAdapter<WorkListBean.WoosBean>(R.layout.item_task) {
            @Override
            public void convertView(final MyBaseViewHolder helper, WorkListBean.WoosBean item, int position) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The first card gets a 10dp top
                // margin and the rest get 5dp.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "工单名称：", item.getWo_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "创建时间：", TimeUtil.Long2StrFormat(item.getCreate_time(), "MM-dd HH:mm")), R.id.text3)
                        .setViewVisible(R.id.text4, false)
                        .setViewInvisible(R.id.bt_action, getPmodel().WO_LIST_DISPATCH | getPmodel().WO_LIST_GET)//派单或者代接单
                        .setText(getPmodel().WO_LIST_DISPATCH ? "派单" : "接单", R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, view -> {
                            // paid may run only after the contact picker returns, so the tapped
                            // order's id is kept on the RecyclerView tag until then.
                            recyclerview.setTag(item.getWo_id());
                            // Dispatch wins when both flags are set, and it opens a single-choice
                            // picker; with only WO_LIST_GET, the current user accepts the order
                            // straight away.
                            if (getPmodel().WO_LIST_DISPATCH) {
                                startActivityForResult(new Intent(getActivity(), SelectContactActivity.class)
                                        .putExtra("isSingle", true)
                                        .putExtra("find_user_mode", 1), 1000);
                            } else if (getPmodel().WO_LIST_GET) {
                                paid(App.getInstance().getUserID(), false);
                            }
                        }).getView(R.id.cardview).setLayoutParams(params);
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> onClickListener(i));
        // Skipped while a pull refresh runs, so a page-N request cannot land on top of a fresh
        // page 1; otherwise page is advanced first, e.g. 2 becomes 3.
        adapter.setOnLoadMoreListener(() -> {
            if (refresh.isRefreshing()) return;
            loadData(++page);
        }, recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        init = true;
    }

    @Override
    public void initData() {
        loadData(1);
    }

    private void onClickListener(int position) {
        WorkListBean.WoosBean bean = adapter.getData().get(position);
        startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class)
                .putExtra("id", bean.getWo_id()), 2000);
    }

    public void loadData(final int p) {
        // Counts are refreshed on every call, even before init is set.
        model.findMiantainNum(getActivity());//刷新数量
        if (!init) return;
        page = p;
        RxModel.Http(this, IdeaApi.getApiService().selWoSearch(0, App.getInstance().getProjectID(),
                type, type, "", "", page, PAGE_SIZE, 0, "", "", "",App.getInstance().getCompanyID()), new DefaultObserver<BaseResponse<WorkListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<WorkListBean> response) {
                setStatusOK();
                // If the fragment was detached before the response arrived, the adapter is left
                // untouched.
                if (getActivity() == null) return;
                data = response.getData1();
                if (p == 1)
                    adapter.setNewData(data.getWoos());
                else
                    adapter.addData(data.getWoos());
                // A null list counts as zero. A short page ends paging: 20 items keep load-more
                // open, while 7 items mark the end.
                int i = data.getWoos() == null ? 0 : data.getWoos().size();
                adapter.setEnableLoadMore(true);
                if (i < PAGE_SIZE)
                    adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page rolls page back, so a failed page 3 leaves page at 2 and the
                // next load-more asks for 3 again. A failed first page shows an error status whose
                // retry reloads page 1.
                if (p > 1) {
                    --page;
                    adapter.loadMoreFail();
                } else setStatus(paseError(e), () -> loadData(1));
            }

        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Sends the order id held in the tag (empty if none was stored) together with user_id. ispai
     * only picks the success message.
     */
    private void paid(int user_id, boolean ispai) {
        RxModel.Http(this, IdeaApi.getApiService().sendWO(recyclerview.getTag() == null ? "" : recyclerview.getTag().toString(),
                App.getInstance().getProjectID(), user_id), new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                showMsg(ispai ? "派单成功" : "接单成功");
                initData();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }
}
