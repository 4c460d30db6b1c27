/*
 * Lists the people whose roll call succeeded or failed for one project or department.
 * setContentView reads the intent extras, and findViewsbyID builds the adapter and picks one of
 * four requests from isDepartment and isSucceed. The reply, a list of RollcallDetail, is flattened
 * into a single row list in setAdaptData. Each row shows a date header when its date differs from
 * the row before, plus a name and count line unless its user_id is 0. findViewsbyID relies on the
 * flags that setContentView sets.
 */
package com.solvera.ui.home.operation.rollcall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.RollcallDetail;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点名的人数详情
 */
public class RollCallUserCountDetailsActivity extends MyRXActivity {
    /**
     * Used by findViewsbyID, so it must be set before that method runs.
     */
    RecyclerView recyclerview;
    private int ogz_id;//项目或部门id
    private boolean isDepartment;//true:部门 false:项目
    private MyAdapter<RollcallDetail.MesBean> adapter;
    /**
     * Also read by setTitleBar; if the title is set before setContentView reads the extra, it
     * keeps the default false and shows the failure wording.
     */
    public boolean isSucceed;//true：成功人数  false：失败人数
    /**
     * Sent as the first argument of every request, before ogz_id.
     */
    private int daySize;

    @Override
    protected void setTitleBar() {
        Updatetitle(String.format("点名%s人数详情", isSucceed ? "成功" : "失败"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Missing extras fall back to 0 and false, so with no extras the screen requests project
        // failure data for id 0.
        ogz_id = getIntent().getIntExtra("id", 0);
        daySize = getIntent().getIntExtra("size", 0);
        // The key "department_id" carries a boolean, not an id.
        isDepartment = getIntent().getBooleanExtra("department_id", false);
        isSucceed = getIntent().getBooleanExtra("type", false);
    }

    @Override
    protected void findViewsbyID() {
        adapter = new MyAdapter<RollcallDetail.MesBean>(R.layout.item_rollcallmanager) {

            @Override
            protected void convertView(MyBaseViewHolder helper, RollcallDetail.MesBean item, int position) {
                SuperTextView itemName, title, content;
                // Shows the date block only on the first row of each date, and the spacer only
                // when such a row is not the top one; rows with user_id 0 hide the title and
                // content lines.
                helper.setViewVisible(R.id.item_linearLayout, firstItem(position))
                        .setViewVisible(R.id.space, firstItem(position) && position > 0)
                        .setViewVisible(item.getUser_id() != 0, R.id.tv_title, R.id.tv_content);
                itemName = ((SuperTextView) helper.getView(R.id.tv_name));
                title = ((SuperTextView) helper.getView(R.id.tv_title));
                content = ((SuperTextView) helper.getView(R.id.tv_content));
                itemName.setLeftString(item.getAdate());
                //设置表头
                title.setLeftString("姓名").setCenterString("").setRightString("打卡次数").setOnSuperTextViewClickListener(null);
                // The row number comes from getIndex, so rows with user_id 0 do not use up a
                // number.
                content.setLeftString(StringUtils.appendNumber(getIndex(position), item.getUser_name())).setCenterString("").setRightString(item.getSf() + "次");
            }

            /**
             * 与前一个item的日期不一样
             */
            private boolean firstItem(int position) {
                // Row 0 always starts a date group; a null neighbour counts as not starting one.
                if (position == 0)
                    return true;
                if (getItem(position - 1) == null) {
                    return false;
                }
                if (getItem(position) == null) {
                    return false;
                }
                return !getItem(position - 1).getAdate().equals(getItem(position).getAdate());
            }

            /**
             * 获取人员索引
             */
            private int getIndex(int position) {
                // Counts earlier rows whose user_id is 0 and subtracts them. For rows [user_id 0,
                // A, B], B at position 2 finds one such row, giving 2 - 1 + 1 = 2. Each call scans
                // every earlier row.
                int index = 0;
                for (int i = 0; i < position; i++) {
                    if (getItem(i).getUser_id() == 0) {
                        index++;
                    }
                }
                return position - index + 1;
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // Picks one of four endpoints; for example isDepartment true and isSucceed false calls
        // getDepartmentFailureData, which uses the ogz failed-users request.
        if (isDepartment) {
            if (isSucceed) {
                getDepartmentSucceedData();
            } else {
                getDepartmentFailureData();
            }
        } else {
            if (isSucceed) {
                getProjectSucceedData();
            } else {
                getProjectFailureData();
            }
        }
    }

    /**
     * 设置数据
     */
    private void setAdaptData(List<RollcallDetail> date) {
        // Concatenates each detail's mes list in reply order and replaces the adapter data; an
        // empty reply leaves the adapter with no rows.
        List<RollcallDetail.MesBean> list = new ArrayList<>();
        for (RollcallDetail rollcallDetail : date) {
            list.addAll((rollcallDetail).getMes());
        }
        adapter.setNewData(list);
    }

    /**
     * 获取项目点名成功人数
     */
    private void getProjectSucceedData() {
        // The reload callback repeats this same request with the current daySize and ogz_id; on
        // success the data1 list is passed to setAdaptData.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proOperateDetailsRollcallSucessUsersMes(daySize, ogz_id), new DefaultObserver<BaseResponse<List<RollcallDetail>>>
                (new Config().setOnLoding(this).setIReloading(() -> getProjectSucceedData())) {
            @Override
            public void onSuccess(BaseResponse<List<RollcallDetail>> response) throws Exception {
                setAdaptData(response.getData1());
            }
        });
    }

    /**
     * 获取项目点名失败人数
     */
    private void getProjectFailureData() {
        // Same flow as the project success request, but against the failed-users endpoint.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).proOperateDetailsRollcallFailedUsersMes(daySize, ogz_id), new DefaultObserver<BaseResponse<List<RollcallDetail>>>
                (new Config().setOnLoding(this).setIReloading(() -> getProjectFailureData())) {
            @Override
            public void onSuccess(BaseResponse<List<RollcallDetail>> response) throws Exception {
                setAdaptData(response.getData1());
            }
        });
    }

    /**
     * 获取部门点名成功人数
     */
    private void getDepartmentSucceedData() {
        // Department variant: the ogz endpoint takes the same daySize and id arguments.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzOperateDetailsRollcallSucessUsersMes(daySize, ogz_id), new DefaultObserver<BaseResponse<List<RollcallDetail>>>
                (new Config().setOnLoding(this).setIReloading(() -> getDepartmentSucceedData())) {
            @Override
            public void onSuccess(BaseResponse<List<RollcallDetail>> response) throws Exception {
                setAdaptData(response.getData1());
            }
        });
    }

    /**
     * 获取部门点名失败人数
     */
    private void getDepartmentFailureData() {
        // Department failure request, reloading itself through the same Config callback pattern.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_OPERATE).ogzOperateDetailsRollcallFailedUsersMes(daySize, ogz_id), new DefaultObserver<BaseResponse<List<RollcallDetail>>>
                (new Config().setOnLoding(this).setIReloading(() -> getDepartmentFailureData())) {
            @Override
            public void onSuccess(BaseResponse<List<RollcallDetail>> response) {
                setAdaptData(response.getData1());
            }
        });
    }

    @Override
    public void initData() {

    }


}
