/*
 * Shows how many check-ins each person made over a date range, filtered by person, department and
 * date, with the filter panel shown or hidden from the title bar icon. setContentView binds the
 * views, applies the permission rules that set the first person, department and ogzID filters, and
 * sets the default dates. findViewsbyID reads those filters for the labels, builds the adapter and
 * loads page 1. getPageData sends the current filters and either replaces or appends rows. The
 * picker results and the date dialog change a filter and reload from page 1, and tapping a row
 * opens RecordInfoActivity for that person and range.
 */
package com.solvera.ui.workbench.quality.query;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.polling.RecordCountBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class RecordHistoryActivity extends MyRXActivity {

        /**
         * 页数
         */
        private int page = 1;

        /**
         * A reply shorter than this ends paging. For example, 50 rows and then 12 rows means the
         * second reply calls loadMoreEnd.
         */
        private static final int PAGE_SIZE = 50;

        @BindView(R.id.refresh)
        SwipeRefreshLayout refresh;
        @BindView(R.id.tv_department)
        SuperTextView tv_department;
        @BindView(R.id.tv_user)
        SuperTextView tv_user;
        @BindView(R.id.tv_date)
        SuperTextView tv_date;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.rv_list)
        RecyclerView rv_list;
        @BindView(R.id.tv_serial)
         TextView tv_serial;
        @BindView(R.id.tv_name)
         TextView tv_name;
        @BindView(R.id.tv_dep)
         TextView tv_dep;
        @BindView(R.id.tv_count)
         TextView tv_count;

        /**
         * Rows are RecordCountBean totals, one row for each person returned.
         */
        private MyAdapter<RecordCountBean> adapter;
        /**
         * 开始时间
         */
        private String start_date;
        /**
         * 结束时间
         */
        private String end_date;
        /**
         * 根节点
         */
        private int baseOgzID;
        /**
         * 0：管理员串顶级目录；
         */
        private int ogzID;

        /**
         * Holds the department label. It is created in initPermissions and then changed in place
         * by the department picker result.
         */
        private OrganizeTree department;

        /**
         * select_user is the person filter that is sent, and user id 0 is sent as empty
         * (everyone). user is the default that select_user goes back to after a department change.
         */
        private UserBean user, select_user;

        @Override
        protected void setTitleBar() {
                Updatetitle("读卡查询");
                // Each tap flips the filter panel between VISIBLE and GONE.
                setMenuImgOnclick(R.mipmap.icon_screen3, v -> {
                        if (linearLayout.getVisibility() == View.VISIBLE)
                                linearLayout.setVisibility(View.GONE);
                        else
                                linearLayout.setVisibility(View.VISIBLE);
                });
        }

        @Override
        protected void setContentView() {
                setContentView(R.layout.activity_record_history);
                // Binding must happen before initPermissions, because that method calls setEnabled
                // on tv_user and tv_department.
                ButterKnife.bind(this);
                initPermissions();
                // By default the range runs from yesterday to today.
                start_date = TimeUtil.getYesterdayString();
                end_date = TimeUtil.getTodayString();
        }

        @Override
        protected void findViewsbyID() {
                // Dereferences select_user and department, so initPermissions must already have
                // set both.
                tv_user.setLeftString("巡查人员").setRightString(select_user.getUser_name()).setRightHint("请选择");
                tv_department.setLeftString("执行部门").setRightString(department.getName()).setRightHint("请选择");
                tv_date.setLeftString("打卡时段").setRightString(String.format(getString(R.string.time_bucket), start_date, end_date)).setRightHint("请选择");

                // These bound TextViews share the item row's ids and act as the column caption
                // row, in a darker color than the data rows.
                tv_serial.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_name.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_dep.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));
                tv_count.setTextColor(ResourceUtil.getColor(R.color.black_shallow_color));

                tv_serial.setText("序号");
                tv_name.setText("人员");
                tv_dep.setText("部门");
                tv_count.setText("打卡数量");

                setStatusOK();
                // Pull-to-refresh always reloads from page 1, and getPageData resets page.
                setSwipeRefreshLayout(refresh, () -> getPageData(1));
                rv_list.setLayoutManager(new LinearLayoutManager(this));
                rv_list.addItemDecoration(new DividerItemDecoration(this));

                adapter = new MyAdapter<RecordCountBean>(R.layout.recordhistory_item) {
                        @Override
                        public void convertView(MyBaseViewHolder helper, RecordCountBean bean, int position) {
                                // The serial number is position + 1, so the first row shows 1. The
                                // count gets the "条" suffix and is shown in blue.
                                helper.setText(R.id.tv_serial, String.valueOf(position + 1))
                                        .setText(R.id.tv_name, bean.getUser_name())
                                        .setText(R.id.tv_dep, bean.getOgz_name())
                                        .setText(R.id.tv_count, bean.getCountSize() + "条")
                                        .setTextColor(R.id.tv_count, ColorUtils.getColor(R.color.blue_color));
                        }
                };

                adapter.setOnItemClickListener((adapter1, view, position) -> {
                        RecordCountBean bean = (RecordCountBean) adapter1.getItem(position);
                        if (bean == null) return;
                        // The extra keys "start_time", "end_date", "user_id" and "name" must match
                        // what RecordInfoActivity reads.
                        startActivity(new Intent(view.getContext(), RecordInfoActivity.class).putExtra("start_time", start_date).putExtra("end_date", end_date)
                                .putExtra("user_id", bean.getUser_id()).putExtra("name", bean.getUser_name()));
                });
                // Pre-increment: after page 1 has loaded, the next call asks for page 2.
                adapter.setOnLoadMoreListener(() -> getPageData(++page), rv_list);
                rv_list.setAdapter(adapter);
                // The empty view is attached to the list's parent container.
                adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) rv_list.getParent());
                reLoadData();
        }

        @Override
        public void initData() {

        }

        private void initPermissions() {
                // Without QUERY_ALL, both pickers are disabled and their arrow icons are removed,
                // so the screen is locked to the stored user.
                tv_user.setEnabled(getPmodel().QUALITY_TRACK_DETAILS_QUERY_ALL);
                tv_department.setEnabled(getPmodel().QUALITY_TRACK_DETAILS_QUERY_ALL);
                if (!getPmodel().QUALITY_TRACK_DETAILS_QUERY_ALL) {
                        // The chained assignment makes the stored user's organization both the
                        // current and the fallback department filter.
                        baseOgzID = ogzID = UserSharePrefences.getInstash(this).getUser().getOgz_id();
                        department = new OrganizeTree(0, UserSharePrefences.getInstash(this).getUser().getOgz_name());
                        user = select_user = UserSharePrefences.getInstash(this).getUser();
                        tv_user.setRightIconDrawable(null);
                        tv_department.setRightIconDrawable(null);
                } else {
                        // With QUERY_ALL, the filters start open: department 0 ("全部") and person 0
                        // ("所有人员"), both sent as empty strings.
                        ogzID = baseOgzID = 0;
                        user = select_user = new UserBean(0, "所有人员");
                        department = new OrganizeTree(0, "全部");
                }

        }

        private void reLoadData() {
                getPageData(1);
        }

        /**
         * Called back by the date dialog with the new range. It updates the label and then reloads
         * page 1.
         */
        private void reLoadRange(String start, String end) {
                start_date = start;
                end_date = end;
                tv_date.setRightString(String.format(getString(R.string.time_bucket), start_date, end_date));
                reLoadData();
        }

        public void getPageData(int p) {
                // Setting page here lets a refresh or a reload reset the counter that load more
                // raises.
                page = p;
                RxModel.Http(this, IdeaApi.getApiService().findCheckResultNewCount(select_user.getUser_id()==0?"":String.valueOf(select_user.getUser_id()), ogzID == 0 ? "" : String.valueOf(ogzID), start_date, end_date, p, PAGE_SIZE),
                        new DefaultObserver<BaseResponse<List<RecordCountBean>>>(new Config().showDialog(this, p == 1 && isLoadingcompleted()).setRefresh(refresh).setShowToast(false)) {
                        @Override
                        public void onSuccess(BaseResponse<List<RecordCountBean>> data) {
                                setStatusOK();
                                // Page 1 replaces the list, and any later page appends to it.
                                if (p == 1)
                                        adapter.setNewData(data.getData1());
                                else
                                        adapter.addData(data.getData1());
                                // A null list counts as 0 rows and ends paging. With 50 rows the
                                // adapter calls loadMoreComplete, and with 49 it calls
                                // loadMoreEnd.
                                int len = data.getData1() == null ? 0 : data.getData1().size();
                                // Load more is turned back on after every success, so a refresh
                                // that follows loadMoreEnd can page again.
                                adapter.setEnableLoadMore(true);
                                if (len < PAGE_SIZE)
                                        adapter.loadMoreEnd();
                                else
                                        adapter.loadMoreComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                                super.onError(e);
                                // If a later page fails, page goes back so the next load more asks
                                // for the same page. For example, page 3 fails, page becomes 2,
                                // and ++page asks for 3 again. If page 1 fails, the screen shows
                                // the error state with a retry of page 1.
                                if (p > 1) {
                                        page--;
                                        adapter.loadMoreFail();
                                } else
                                        setStatus(paseError(e), () -> getPageData(1));
                        }
                });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Cancelled or failed picker results change no filter.
                if (resultCode != RESULT_OK) {
                        return;
                }
                switch (requestCode) {
                        // Result from the person picker, which is started with code 1000. The
                        // department filter is kept.
                        case 1000:
                                select_user = (UserBean) data.getSerializableExtra("data");
                                tv_user.setRightString(select_user.getUser_name());
                                getPageData(1);
                                break;
                        // Result from the department picker, which is started with code 510 and
                        // with "cancel" set to true. A null intent or no "data" extra counts as a
                        // cleared choice.
                        case 510:
                                OrganizeTree m = null;
                                if (data != null) {
                                        m = (OrganizeTree) data.getSerializableExtra("data");
                                }
                                // department is changed in place. A cleared choice resets it to id
                                // 0, base 0 and the label "全部".
                                department.setId(m != null ? m.getId() : 0);
                                department.setBase_id(m != null ? m.getBase_id() : 0);
                                department.setName(m != null ? m.getName() : "全部");
                                // The filter uses the chosen department's base_id, not its id. A
                                // cleared choice falls back to baseOgzID, which is 0 or the user's
                                // own organization.
                                ogzID = m != null ? department.getBase_id() : baseOgzID;
                                tv_department.setRightString(department.getName());
                                // Changing the department resets the person filter to the default
                                // user before reloading.
                                select_user = user;
                                tv_user.setRightString(select_user.getUser_name());
                                reLoadData();
                                break;
                }
        }

        /**
         * The click routing is wired in RecordHistoryActivity_ViewBinding. The request codes used
         * here must match the cases in onActivityResult.
         */
        @OnClick({R.id.tv_user, R.id.tv_department, R.id.tv_date})
        public void onClick(View viewUser) {
                switch (viewUser.getId()) {
                        case R.id.tv_user:
                                //人员
                                startActivityForResult(new Intent(this, SelectContactActivity.class)
                                        .putExtra("find_user_mode", 4)
                                        .putExtra("department_id", ogzID)
                                        .putExtra("isSingle", true)
                                        .putExtra("all", true), 1000);
                                break;
                        case R.id.tv_department:
                                //部门
                                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510);
                                break;
                        case R.id.tv_date:
                                //日期
                                DatePickerUtils.showDateDialog(viewUser.getContext(), start_date, end_date, this::reLoadRange);
                                break;
                }
        }

}
