/*
 * Shows a paged list of fixed-post check-in summaries for a day window ending today. Each row is
 * numbered and shows a count picked by the type extra. setContentView reads the extras and builds
 * the date range; findViewsbyID sets up the adapter, row clicks and load-more, then asks for page
 * 1; getData fetches a page and either replaces or appends it. Tapping a row opens
 * PermanentActivity for that row's date and position, with the same type and project.
 */
package com.solvera.ui.home.operation.permanent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.permanent.Permanent;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.quality.permanent.PermanentActivity;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 固定岗打卡详情：0-打卡成功 1-未打卡 2-打卡异常
 */
public class PermanentRecordDetailsActivity extends MyRXActivity {
    private static final int PAGE_SIZE = 20;
    private MyAdapter<Permanent.PmsBean> adapter;
    /**
     * Filled from the "id" extra; it is sent as the project in the query and passed on to the
     * detail screen.
     */
    private int projectId;
    private int type;
    /**
     * Last page number requested; it is set when a request starts.
     */
    private int page = 1;
    private String startDate, endDate;

    @Override
    protected void setTitleBar() {
        Updatetitle(type == 0 ? "打卡成功详情" : type == 1 ? "未打卡详情" : "打卡异常详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        projectId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        int size = getIntent().getIntExtra("size", 1);
        endDate = TimeUtil.getTodayString();
        // Same window rule as the patrol details: size 3 starts two days back, giving three days
        // including today.
        startDate = TimeUtil.Long2StrFormat(System.currentTimeMillis() - (size - 1) * 86400000L, "yyyy-MM-dd");
    }

    @Override
    protected void findViewsbyID() {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<Permanent.PmsBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Permanent.PmsBean item, int position) {
                // Type 0 shows the success count, type 1 the failed count, and any other value the
                // abnormal count; position + 1 numbers the rows from 1.
                int count = type == 0 ? item.getSucess_size() : type == 1 ? item.getFailed_size() : item.getAb_size();
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(position + 1, item.getDate() + " " + item.getPosition_name()))
                        .setRightString(count + "次");
            }
        };
        adapter.setOnItemClickListener((a, v, i) -> {
            // The item is fetched by the clicked position at click time, so it matches the current
            // adapter data.
            Permanent.PmsBean item = adapter.getItem(i);
            // The row's position id goes under the "address" key.
            startActivity(new Intent(this, PermanentActivity.class).putExtra("type", type).putExtra("date", item.getDate())
                    .putExtra("id", projectId).putExtra("address", item.getPosition_id()));
        });
        adapter.setOnLoadMoreListener(() -> getData(page + 1), recyclerview);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        getData(1);
    }

    private void getData(int pageNo) {
        page = pageNo;
        // The query does not depend on type; only the count shown in each row does.
        RxModel.Http(this, IdeaApi.getApiService().selPermanentMain(App.getInstance().getCompanyID(), App.getInstance().getUserID(),
                startDate, endDate, 0, projectId, pageNo, PAGE_SIZE),
                new DefaultObserver<BaseResponse<Permanent>>(new Config().setOnLoding(this).setIReloading(() -> getData(1))) {
                    @Override
                    public void onSuccess(BaseResponse<Permanent> response) {
                        List<Permanent.PmsBean> list = response.getData1().getPms();
                        // Page 1 replaces the list; later pages are appended to it.
                        if (pageNo == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Fewer than 20 items ends paging; exactly 20 lets another page be
                        // requested.
                        if (list.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }
}
