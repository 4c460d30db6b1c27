/*
 * Shows a paged summary of fixed-post check-in counts grouped by date, filtered by a date range, a
 * project and a post chosen from a collapsible filter panel. The filters live in start_date,
 * end_date, project_id and position_id, and any change goes through reLoadData, which resets
 * paging and fetches page 1. getData replaces the list on page 1 and appends on later pages,
 * ending load-more when a page is short. Tapping one of a row's three count cells opens
 * PermanentActivity with type 0, 1 or 2. Project and post picks come back through
 * onActivityResult.
 */
package com.solvera.ui.workbench.quality.permanent;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.permanent.Permanent;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.other.report.SelectProjectActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class PermanentManagerActivity extends MyRXActivity {
    LinearLayout linearLayout;
    /**
     * The three filter rows are assigned by the generated binding, which also routes their clicks
     * to onClick.
     */
    SuperTextView tv_date;
    SuperTextView tv_project;
    SuperTextView tv_name;


    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;

    /**
     * 0 is paired with the "全部" label and is what the "select all" result is turned into.
     */
    private int position_id;
    private int project_id;
    private String start_date;
    private String end_date;


    private MyAdapter<Permanent.PmsBean> adapter;
    /**
     * Last page requested. Load-more increments it before the request, and onError decrements it
     * if that request fails.
     */
    private int page = 1;
    private final int PAGE_SIZE = 50;

    protected void setTitleBar() {
        Updatetitle("固定岗查询");
        // The menu icon toggles the filter panel between visible and gone.
        setMenuImgOnclick(R.mipmap.icon_screen3, v -> {
            linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_permanent_manager);
        ButterKnife.bind(this);
        project_id = App.getInstance().getProjectID();
        // The range starts as today to today.
        start_date = end_date = TimeUtil.getTodayString();

    }

    @Override
    protected void findViewsbyID() {
        // The time_bucket format string takes the start date, then the end date.
        tv_date.setLeftString("日期").setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        tv_project.setLeftString("项目").setRightString(App.getInstance().getProject_name());
        tv_name.setLeftString("岗位名称").setRightString("全部");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        (adapter = new MyAdapter<Permanent.PmsBean>(R.layout.item_permanentmanager) {

            // True when this item starts a new date group
            private boolean firstItem(int position) {
                // Returns false when either neighbour is null. For example, dates A, A, B give
                // true, false, true, so the group header shows on rows 0 and 2.
                if (position == 0) return true;
                if (getItem(position - 1) == null) return false;
                if (getItem(position) == null) return false;
                return !getItem(position - 1).getDate().equals(getItem(position).getDate());
            }

            @Override
            protected void convertView(MyBaseViewHolder helper, Permanent.PmsBean item, int position) {
                helper.setText(item.getDate(), R.id.tv_name)
                        .setText(item.getPosition_name(), R.id.tv_date)
                        .setText(String.valueOf(item.getSucess_size()), R.id.tv_successful)
                        .setText(String.valueOf(item.getFailed_size()), R.id.tv_failure)
                        .setText(String.valueOf(item.getAb_size()), R.id.tv_abnormal)
                        .setViewVisible(R.id.item_linearLayout, firstItem(position))
                        .setViewVisible(R.id.space, firstItem(position) && position > 0)

                        .setOnClickListener(R.id.tv_successful, v -> {
                            startActivity(item.getDate(), 0, item.getPosition_id());
                        })
                        .setOnClickListener(R.id.tv_failure, v -> {
                            startActivity(item.getDate(), 1, item.getPosition_id());
                        })
                        .setOnClickListener(R.id.tv_abnormal, v -> {
                            startActivity(item.getDate(), 2, item.getPosition_id());
                        })
                ;
            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);


        recyclerview.setAdapter(adapter);
        setSwipeRefreshLayout(refresh, this::reLoadData);
        // Load-more is ignored while a pull refresh is running, so page is not advanced during a
        // reload from page 1.
        adapter.setOnLoadMoreListener(() -> {
            if (refresh.isRefreshing()) {
                return;
            }
            getData(++page);
        }, recyclerview);


        reLoadData();

    }

    private void reLoadData() {
        // Resetting page makes the next load-more request page 2.
        page = 1;
        getData(1);
    }


    private void reLoadRange(String start_time, String end_time) {
        start_date = start_time;
        end_date = end_time;
        tv_date.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), start_date, end_date));
        reLoadData();

    }
    private void getData(int pageNo) {
        // The refresh spinner is shown only for page 1, and only when isLoadingcompleted() returns
        // true.
        if (isLoadingcompleted() && pageNo == 1)
            refresh.setRefreshing(true);

        // Toasts are turned off because onError below decides how a failure is shown.
        RxModel.Http(this, IdeaApi.getApiService().selPermanentMain(App.getInstance().getCompanyID(), App.getInstance().getUserID(), start_date, end_date, position_id, project_id, pageNo, PAGE_SIZE), new DefaultObserver<BaseResponse<Permanent>>(new Config().setRefresh(refresh).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<Permanent> o) throws Exception {
                setStatusOK();
                if (pageNo == 1) {
                    adapter.setNewData(o.getData1().getPms());
                } else {
                    adapter.addData(o.getData1().getPms());
                }
                int size = o.getData1().getPms().size();
                adapter.setEnableLoadMore(true);
                // A full page means more may follow. For example, 50 rows call loadMoreComplete,
                // while 30 rows call loadMoreEnd. If the last page holds exactly 50 rows, one more
                // request returns fewer and ends loading.
                if (size < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page rolls page back, so the next load-more asks for the same
                // page. A failed page 1 shows an error status whose retry is reLoadData.
                if (pageNo > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), PermanentManagerActivity.this::reLoadData);
                }
            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // Request code 1000 returns a project. The post filter is reset to all, because
                // SelectPermanentActivity lists posts for a given project id.
                if (requestCode == 1000 && data != null) {
                    tv_project.setRightString(data.getStringExtra("name"));
                    project_id = data.getIntExtra("id", App.getInstance().getProjectID());
                    position_id = 0;
                    tv_name.setRightString("全部");
                    reLoadData();
                } else if (requestCode == 505 && data != null) {
                    position_id = data.getIntExtra("id", 0);
                    // -1 is what SelectPermanentActivity returns from its select-all menu, and it
                    // is stored as 0.
                    if (position_id == -1) {
                        position_id = 0;
                        tv_name.setRightString("全部");
                    } else {
                        tv_name.setRightString(data.getStringExtra("name"));
                    }
                    reLoadData();
                }
                break;
            default:
                break;

        }
    }
    /**
     * This overload passes the current project_id filter, with the row's post id as "address".
     */
    private void startActivity(String date, int type, int address) {
        startActivity(new Intent(this, PermanentActivity.class)
                .putExtra("type", type)
                .putExtra("address", address)
                .putExtra("id", project_id)
                .putExtra("date", date)
        );
    }



    /**
     * Called through the binding for the date, project and post filter rows.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_project:
                startActivityForResult(new Intent(this, SelectProjectActivity.class),1000);
                break;
            case R.id.tv_date:
                DatePickerUtils.showDateDialog(this, start_date, end_date, (start_time, end_time) -> {
                    reLoadRange(start_time, end_time);
                });
                break;
            case R.id.tv_name:
                // Sends the current project so that only that project's posts are listed.
                startActivityForResult(new Intent(this, SelectPermanentActivity.class).putExtra("id",project_id),505);
                break;
            default:
                break;
        }

    }


}
