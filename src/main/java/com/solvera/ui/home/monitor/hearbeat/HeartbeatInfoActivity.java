/*
 * Lists heartbeat log messages for one gateway MAC and date range taken from the list screen's
 * extras, fetching 50 rows per page. getHeartBeats is the single loader: page 1 replaces the list,
 * later pages append, and the row count decides whether more pages are offered. The shared page
 * field tracks the last requested page. The load-more listener advances it, and a failed later
 * page winds it back.
 */
package com.solvera.ui.home.monitor.hearbeat;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.GagewayHearBeat;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.view.textView.SuperTextView;

/**
 *  网关心跳详情
 * 分页 50条 逻辑
 */
public class HeartbeatInfoActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<GagewayHearBeat.MesBean> adapter;
    private String mac;
    private String startDate;
    private String endDate;
    /**
     * Last page requested, counted from 1.
     */
    private int page = 1;
    private final int PAGE_SIZE = 50;

    @Override
    protected void setTitleBar() {
        Updatetitle("网关心跳详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // These keys match the extras put by HearBeatListActivity's row click.
        mac = getIntent().getStringExtra("content");
        startDate = getIntent().getStringExtra("start_time");
        endDate = getIntent().getStringExtra("end_date");
    }

    @Override
    protected void findViewsbyID() {
        adapter = new MyAdapter<GagewayHearBeat.MesBean>(R.layout.item_gateway_heartbeat) {
            @Override
            protected void convertView(MyBaseViewHolder helper, GagewayHearBeat.MesBean item, int position) {
                // Each row shows the message body, then position + 1 joined by
                // StringUtils.appendNumber to the other_message text on the left, and the create
                // time on the right with the icon removed.
                helper.setText(R.id.tv_content, item.getMessages());
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(position + 1, item.getOther_message()))
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(item.getCreate_time())
                        .setRightIconDrawable(null);
            }
        };
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        // Pre-increments page, so the request is for the page after the last one loaded.
        adapter.setOnLoadMoreListener(() -> getHeartBeats(++page), recyclerview);
        // The first load asks for page 1, which replaces any existing data.
        getHeartBeats(1);
    }

    private void getHeartBeats(int pageNumber) {
        page = pageNumber;
        RxModel.Http(this, IdeaApi.getApiService().selGatewayHeartbeatLog(mac, startDate, endDate, page, 50),
                new DefaultObserver<BaseResponse<GagewayHearBeat>>() {
                    @Override
                    public void onSuccess(BaseResponse<GagewayHearBeat> baseResponse) throws Exception {
                        if (pageNumber == 1) {
                            adapter.setNewData(baseResponse.getData1().getMes());
                        } else adapter.addData(baseResponse.getData1().getMes());
                        // Fewer than PAGE_SIZE rows ends paging. With 120 rows in total, pages 1
                        // and 2 return 50 each and page 3 returns 20, so loadMoreEnd is called
                        // after page 3.
                        int size = baseResponse.getData1().getMes().size();
                        adapter.setEnableLoadMore(true);
                        if (size < PAGE_SIZE)
                            adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                        setStatusOK();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls page back, so the next load-more asks for it
                        // again. A failed first page shows an error state whose retry reloads page
                        // 1.
                        if (pageNumber > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else
                            setStatus(paseError(e), () -> getHeartBeats(pageNumber));
                    }
                });

    }

    @Override
    public void initData() {

    }
}
