/*
 * Lists pending timeout applications in a paged, pull-to-refresh list, showing the applicant, the
 * reason, the time and a head image. It follows the same lifecycle as RemindersFragment: lazyLoad
 * builds the adapter and sets init, and getPageData does nothing before that. Tapping a row opens
 * ApprovalInfoActivity with request code 1000, and a RESULT_OK return reloads page 1 and refreshes
 * the hosting activity's badge counts.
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

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.approval.ApprovalListBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.approval.ApprovalInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

public class UnderReviewFragment extends MyRXFragment {

    /**
     * Assigned by UnderReviewFragment_ViewBinding during ButterKnife.bind, which is why the field
     * is not private.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;
    /**
     * Current page; the load-more listener pre-increments it, and onError steps it back when a
     * later page fails.
     */
    private int page = 1;
    private MyAdapter<ApprovalListBean.AuditBean> adapter;
    /**
     * Set at the end of lazyLoad; until then getPageData returns at once, because adapter is still
     * null.
     */
    private boolean init;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedBundle) {
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        setSwipeRefreshLayout(refresh, () -> {
            initData();
            findTotal();
        });

        adapter = new MyAdapter<ApprovalListBean.AuditBean>(R.layout.item_task_review) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ApprovalListBean.AuditBean item, int position) {
                RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and later cards get 5dp, matching the 10dp
                // side margins at the top of the list.
                newLayoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                // The head image address is built by appending the item's apply_head_picture to a
                // fixed image URL, and text4 from the shared item layout is hidden.
                helper.setText(item.getApply_user_name() + "的工单超时申请", R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "申请原因：", item.getApply_reason()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "申请时间：", TimeUtil.Long2StrFormat(item.getApply_time(), "MM-dd HH:mm")), R.id.text3)
                        .setHeadImageUrls(UnderReviewFragment.this.getContext(), "http://www.images.example/ezx_syset/showImage?state=0&filename=" + item.getApply_head_picture(), R.id.img_head)
                        .setViewVisible(R.id.text4, false)
                        .getView(R.id.cardview).setLayoutParams(newLayoutParams);
            }
        };
        adapter.setOnItemClickListener((adapter, v, i) -> {
            // Uses this.adapter because the lambda parameter hides the field; the audit id is
            // passed as the "id" extra.
            startActivityForResult(new Intent(getContext(), ApprovalInfoActivity.class).putExtra("id", this.adapter.getData().get(i).getAdt_id()), 1000);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is not allowed during a refresh, so a first-page reload cannot be followed
            // by an advanced page number.
            if (refresh.isRefreshing()) return;
            getPageData(++page);
        }, recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // Set last, so calls made during setup are ignored.
        init = true;
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {
        getPageData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the detail opened with code 1000 triggers a reload; other
        // results leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            initData();
            findTotal();
        }
    }

    /**
     * Records p as page, shows the spinner, then queries selAuditSearch with PAGE_SIZE. When
     * REALTIME_TASK_DISPATCH is set, an empty string is sent in place of the logged-in user's
     * name.
     */
    public void getPageData(int p) {
        if (!init) return;
        page = p;
        refresh.setRefreshing(true);
        RxModel.Http(this, IdeaApi.getApiService().selAuditSearch("", "", "0", getPmodel().REALTIME_TASK_DISPATCH ? "" : App.getInstance().getUserName(),
                "1", p, PAGE_SIZE), new DefaultObserver<BaseResponse<ApprovalListBean>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<ApprovalListBean> response) {
                setStatusOK();
                // A response that arrives after detaching is dropped without touching the adapter.
                if (getActivity() == null) return;
                // Page 1 replaces the list and any other page appends to it.
                if (page == 1) {
                    adapter.setNewData(response.getData1().getAudit());
                } else {
                    adapter.addData(response.getData1().getAudit());
                }
                int size = response.getData1().getAudit().size();
                adapter.setEnableLoadMore(true);
                // A page shorter than PAGE_SIZE means no more data: 20 rows keep load-more open,
                // and 12 rows end it.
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
                // A failed later page steps page back so the retry asks for the same number. A
                // failed first page shows an error status whose retry calls initData.
                if (p > 1) {
                    --page;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), () -> initData());
                }
            }
        });
    }

    private static final int PAGE_SIZE = 20;

    /**
     * 查询所有角标数量
     */
    private void findTotal() {
        // The badge refresh goes only to a WorkOrderActivity host; any other host is left alone.
        if (getActivity() != null && getActivity() instanceof WorkOrderActivity) {
            ((WorkOrderActivity) getActivity()).findTotalSize();
        }
    }
}
