/*
 * Shows the paged inspection history for one position, using the int extras "address" and "id" in
 * the request and the string extra "name" in the title. getData fetches one page. Page 1 replaces
 * the list and later pages are appended. The load-more listener increments page before each
 * request, and a failed later page undoes that increment. Tapping a row opens
 * AddressHistoryInfoActivity with that item as "data" and the same "name".
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.abnormal.AddressHistoryBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

public class AddressHistoryActivity extends MyRXActivity {

    /**
     * A response with fewer than this many rows is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Page numbers start at 1. The load-more listener advances this value and a failed load-more
     * steps it back.
     */
    private int page = 1;

    private MyAdapter<AddressHistoryBean.InsABBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("历史记录(" + (getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name")) + ")");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter<AddressHistoryBean.InsABBean>(R.layout.item_task) {

            @Override
            protected void convertView(MyBaseViewHolder helper, AddressHistoryBean.InsABBean item, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and later cards get 5dp, so the gap above
                // the list matches the side margins.
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "检查项：", item.getIns_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行人：", item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行结果：", item.getTask_stateStr()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行时间：", item.getModification_time() > 0 ? TimeUtil.Long2StrFormat(item.getModification_time(), "yyyy-MM-dd HH:mm:ss") : ""), R.id.text4)
                        .setViewGone(R.id.tv_error, R.id.bt_action)
                        .getView(R.id.cardview).setLayoutParams(params);
            }
        };
        // The lambda's first parameter hides the adapter field, so the item is fetched through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(this, AddressHistoryInfoActivity.class).putExtra("data", this.adapter.getItem(i)).putExtra("name", getIntent().getStringExtra("name"))));
        recyclerview.setAdapter(adapter);
        // ++page updates the field before the call. getData then assigns the same value to it
        // again.
        adapter.setOnLoadMoreListener(() -> getData(++page), recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData(1);
    }

    @Override
    public void initData() {

    }

    public void getData(int p) {
        this.page = p;
        // The loading dialog can appear only for page 1 and only when isLoadingcompleted() is
        // true. Toasts are turned off for this request.
        RxModel.Http(this, IdeaApi.getApiService().selHistoryInsAbnormal(getIntent().getIntExtra("address", 0), getIntent().getIntExtra("id", 0), page, PAGE_SIZE), new DefaultObserver<BaseResponse<AddressHistoryBean>>(new Config().showDialog(this, p == 1 && isLoadingcompleted()).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<AddressHistoryBean> response) {
                AddressHistoryActivity.this.setStatusOK();
                if (p == 1) {
                    adapter.setNewData(response.getData1().getInsAB());
                } else {
                    adapter.addData(response.getData1().getInsAB());
                }
                // A null list counts as 0 rows. For example, 20 rows call loadMoreComplete and
                // allow another load, while 7 rows call loadMoreEnd.
                int pageCount = response.getData1().getInsAB() == null ? 0 : response.getData1().getInsAB().size();
                adapter.setEnableLoadMore(true);
                if (pageCount < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If loading page 3 fails, page goes back to 2, so the next load-more asks for
                // page 3 again. A failure on page 1 instead shows an error status whose retry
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

}
