/*
 * Lists inspection plans for the current project in pages of ten, optionally filtered by a date
 * range chosen from the tv_date row. getData is the single loader: page 1 replaces the list, and
 * later pages are appended through the adapter's load-more callback. The page field is shared by
 * that callback, getData and its error handler. Tapping a plan opens PlanInfoActivity; a long
 * press can delete a plan when the user has permission. Adding, deleting, editing and changing the
 * date range all reload from page 1.
 */
package com.solvera.ui.workbench.polling.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.plan.PatrolPlanBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class PollingPlanMannagerActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<PatrolPlanBean.PlansBean> adapter;
    /**
     * The last page requested. The load-more callback increments it before requesting, getData
     * sets it, and onError rolls it back.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.tv_date)
    SuperTextView tvDate;

    /**
     * Both stay null until a range is picked, and are passed to the search request as they are.
     */
    private String start_date;
    private String end_date;

    @Override
    public void initData() {

    }


    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.Inspection_plan_management);
        // The add icon appears only with the add permission, and its request code 1000 triggers a
        // reload in onActivityResult.
        if (getPmodel().PATROL_PLAN_ADD)
            setMenuImg2Onclick(R.mipmap.icon_add, v -> startActivityForResult(new Intent(this, AddPlanActivity.class), 1000));
        setMenuImgOnclick(R.mipmap.icon_screen3, v -> {
            // The filter icon only shows or hides the date row; the filter itself changes only
            // when a date range is chosen.
            tvDate.setVisibility(tvDate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_polling_plan_mannager);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        tvDate.setLeftString("日期").setRightHint("请选择");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<PatrolPlanBean.PlansBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PatrolPlanBean.PlansBean item, int position) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "计划名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "开始日期：", item.getStart_date()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "结束日期：", item.getEnd_date()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, item.isGroup() ? "执行组：" : "执行部门：", item.isGroup() ? item.getGroup_name() : item.getOgz_name()), R.id.text4)
                        .setViewGone(R.id.tv_error, R.id.bt_action)
                        .getView(R.id.cardview).setLayoutParams(params);
            }
        }).setOnLoadMoreListener(() -> getData(++page), recyclerview);
        // The load-more callback set above calls getData(++page), so page already holds the next
        // page number while that request is in flight.
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PatrolPlanBean.PlansBean plansBean = this.adapter.getItem(position);
            // getItem can return null, for example for a position that no longer has data; such
            // taps are ignored.
            if (plansBean == null) return;
            startActivityForResult(new Intent(this, PlanInfoActivity.class).putExtra("id", plansBean.getPlan_id()), 1000);
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // The long press is always consumed by returning true, even when the delete permission is
        // missing and no dialog opens.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getPmodel().PATROL_PLAN_DEL)
                showDelDialog(this.adapter.getItem(position));
            return true;
        });
        // Runs last, after the adapter, listeners and empty view are ready, to load page 1.
        reLoadData();
    }

    private void showDelDialog(PatrolPlanBean.PlansBean item) {
        new MaterialDialog.Builder(this).title(getString(R.string.hint))
                .content(R.string.delet_hint)
                .positiveText(getString(R.string.delet))
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    // Deletes by plan id with a progress dialog, then reloads from page 1 so
                    // pagination restarts.
                    RxModel.Http(this, IdeaApi.getApiService().delIns(item.getPlan_id()), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            reLoadData();
                        }
                    });
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.GRAY)
                .show();
    }

    final void reLoadData() {
        // Reloads always start from page 1 with the current date range.
        getData(1);
    }

    private void reLoadRange(String start, String end) {
        start_date = start;
        end_date = end;
        // Shows the range as "start 至 end" before fetching, so the row reflects the new filter
        // while page 1 reloads.
        tvDate.setRightString(start_date + " 至 " + end_date);
        reLoadData();
    }

    public void getData(int p) {
        // Setting page here means a direct call such as getData(1) resets the counter used by
        // load-more.
        page = p;

        // The progress dialog flag is true only for page 1 while isLoadingcompleted() is true.
        // Load-more pages rely on the list footer instead, and toasts are off because errors are
        // handled in onError.
        RxModel.Http(this, IdeaApi.getApiService().selInsSearch(App.getInstance().getProjectID(), start_date, end_date, p, PAGE_SIZE), new DefaultObserver<BaseResponse<PatrolPlanBean>>(new Config().showDialog(this, p == 1 && isLoadingcompleted()).setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<PatrolPlanBean> response) {
                setStatusOK();
                if (p == 1) {
                    adapter.setNewData(response.getData1().getPlans());
                } else {
                    adapter.addData(response.getData1().getPlans());
                }

                // A null plan list counts as zero items.
                int count = response.getData1().getPlans() == null ? 0 : response.getData1().getPlans().size();
                adapter.setEnableLoadMore(true);
                // A short page ends paging. Example: 7 items ends it, while 10 marks the load as
                // complete so scrolling asks for the next page. If the last page has exactly 10
                // items, one more request returns 0 and then ends paging.
                if (count < PAGE_SIZE) {
                    adapter.loadMoreEnd(); //数据加载完毕
                } else {
                    adapter.loadMoreComplete(); //本次数据加载完毕
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // For a failed later page, page is stepped back so the footer's retry asks for the
                // same page again. A failed first page shows an error status whose retry reloads
                // from page 1.
                if (p > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    setStatus(paseError(e), () -> reLoadData());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                // Any OK result under code 1000, from adding a plan or from a plan detail screen
                // after an edit, refreshes from page 1.
                reLoadData();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The picker opens with the current range, which may be null, and any chosen range
                // reloads page 1 through reLoadRange.
                DatePickerUtils.showDateDialog(this, start_date, end_date, (s, e) -> {
                    reLoadRange(s, e);
                });
                break;
        }
    }
}
