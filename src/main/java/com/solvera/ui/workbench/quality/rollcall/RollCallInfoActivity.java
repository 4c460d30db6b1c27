/*
 * Shows one employee's roll-call records for one date. The date, employee id and project id arrive
 * as Intent extras. findViewsbyID builds the list with a fixed time/status header row and then
 * requests the records, and a successful response replaces the adapter's data. setContentView must
 * run before findViewsbyID, because ButterKnife.bind there fills the view fields used later.
 */
package com.solvera.ui.workbench.quality.rollcall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.rollcall.RollCallInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 点名详情
 */

public class RollCallInfoActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MyAdapter<RollCallInfo> adapter;
    private String this_date;//日期
    private int userN_id; //员工id
    private int project_id;//项目id

    @Override
    protected void setTitleBar() {
        Updatetitle("点名详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        this_date = getIntent().getStringExtra("date");
        // A missing user_id extra becomes 0, and that 0 is still sent to the server.
        userN_id = getIntent().getIntExtra("user_id", 0);
        // Without an id extra, the project falls back to the app's current project id.
        project_id = getIntent().getIntExtra("id", App.getInstance().getProjectID());
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Each row shows the record time, prefixed through StringUtils.appendNumber with position
        // + 1, and the status text in blue when cardSuccessful() is true or red otherwise.
        adapter = new MyAdapter<RollCallInfo>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, RollCallInfo item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(position + 1, item.getAtime()))
                        .setRightString(item.getCardSuccessfulString())
                        .setRightTVColor(ResourceUtil.getColor(item.cardSuccessful() ? R.color.blue_color : R.color.red_color2))
                        .setRightIconDrawable(null);
            }
        };
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        com.allen.library.SuperTextView view = (com.allen.library.SuperTextView) getLayoutInflater().inflate(R.layout.supertextview, null);
        view.setLeftString("时间")
                .setRightString("状态")
                .setRightTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setRightTvDrawableRight(null);
        // The header row labels the two columns; it is a com.allen.library SuperTextView, not the
        // project's own SuperTextView class that the rows use.
        adapter.addHeaderView(view);
        getData();
    }


    @Override
    public void initData() {

    }

    public void getData() {
        // Queries with the company id and signed-in user id from App plus the three Intent values;
        // the Config passes getData itself as the reload callback, and whether the loading dialog
        // shows depends on isLoadingcompleted().
        RxModel.Http(this, IdeaApi.getApiService().selRollCallOnly(App.getInstance().getCompanyID(), App.getInstance().getUserID(), this_date, userN_id, project_id),
                new DefaultObserver<BaseResponse<List<RollCallInfo>>>(new Config().showDialog(this, isLoadingcompleted()).setOnLoding(this).setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<List<RollCallInfo>> response) throws Exception {
                        // Replaces rather than appends, since this screen loads the whole list in
                        // one request with no paging.
                        adapter.setNewData(response.getData1());
                    }
                });
    }

}
