/*
 * Lists attendance records for people over a date range, one row per user and date, and pages
 * through them 20 users at a time. The header filters for dates, department and attendance state,
 * the name search box and pull-to-refresh all go through reLoadData, which resets page to 1 and
 * calls getPageData. getPageData sends the current search text, dates, state label, department id
 * and page. Page 1 replaces the list and later pages are appended. Tapping a row that has data
 * opens AttendanceTimeInfoActivity for that row's date and user.
 */
package com.solvera.ui.workbench.other.attendance.noninductive;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.attendance.NoninductiveAttendanceBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

/*无感考勤记录*/
public class NoninductiveAttendanceActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * The right-hand text of tv_state is itself the state filter sent to the server, e.g. "全部" or
     * "已考勤".
     */
    SuperTextView tv_date, tv_department, tv_state, tv_count;
    private MyAdapter<NoninductiveAttendanceBean.UsersBean.DatesBean> adapter;

    /**
     * Both dates start as yesterday, so the first load covers one day.
     */
    private String startDate, endDate;
    /**
     * 0 stands for all departments; it stays 0 until a department is chosen, and goes back to 0
     * when none is returned.
     */
    private int department;
    EditText etSearch;

    /**
     * Page numbers start at 1. Load-more raises the page, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * A response with fewer users than this is treated as the last page.
     */
    private final int PAGE_SIZE = 20;

    @Override
    protected void setTitleBar() {
        Updatetitle("无感考勤记录");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        startDate = endDate = TimeUtil.getYesterdayString();
    }

    @Override
    protected void findViewsbyID() {
        // Pull-to-refresh reloads from page 1 using the current filters.
        setSwipeRefreshLayout(refresh, () -> reLoadData());

        LinearLayout headView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = headView.findViewById(R.id.et_search);
        tv_date = headView.findViewById(R.id.item_superTextView);
        tv_department = headView.findViewById(R.id.item_superTextView2);
        tv_state = headView.findViewById(R.id.item_superTextView3);
        tv_count = headView.findViewById(R.id.item_superTextView4);
        ViewUtils.setVisibility(View.VISIBLE, tv_date, tv_department, tv_state, tv_count);
        ViewUtils.initEditText(etSearch, "人员名称" + getString(R.string.search_function));

        tv_date.setLeftString("日期")
                .setRightString(String.format(getString(R.string.time_bucket), startDate, endDate))
                .setOnClickListener(v -> {
                    // The callback parameters hide the fields of the same name; reLoadRange is
                    // what stores them.
                    DatePickerUtils.showDateDialog(this, startDate, endDate, (startDate, endDate) -> reLoadRange(startDate, endDate));
                });
        tv_department.setLeftString("所属部门")
                .setRightString("全部")
                .setOnClickListener(v -> {
                    // Request code 510 is handled in onActivityResult; the "cancel" extra is
                    // passed to the picker.
                    startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510);
                });
        tv_state.setLeftString("考勤状态")
                .setRightString("全部")
                .setOnClickListener(v -> {
                    BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder();
                    // The chosen label becomes the state filter word for word, e.g. picking "无考勤"
                    // sends "无考勤".
                    builder.addTitle("选择考勤状态")
                            .addItems("全部", "已考勤", "无考勤")
                            .setOnItemClickListener((s, pos) -> reLoadData(s))
                            .show(getSupportFragmentManager());
                });
        tv_count.setLeftString("已考勤人数").setRightIconDrawable(null);

        // One row per user and date. The title block appears only on the first row of each
        // user-date group, and the content is hidden for empty rows.
        adapter = new MyAdapter<NoninductiveAttendanceBean.UsersBean.DatesBean>(R.layout.item_noninductive_attendance) {
            @Override
            protected void convertView(MyBaseViewHolder helper, NoninductiveAttendanceBean.UsersBean.DatesBean item, int position) {

                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(item.getUserIndex(), item.getUser_name()))
                        .setCenterString(item.getOgz_name())
                        .setRightString( item.getAt_date())
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightIconDrawable(null)
                        .setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true)
                        .setClickable(false);

                ((SuperTextView) helper.getView(R.id.supertv)).getLeftTV().setMaxEms(6);
                // An in or out time of 0 shows "未打" in red, and any other value is formatted as
                // HH:mm. A duration of 0 is also red. The spacer above a title shows at every
                // group start except the very top.
                helper.setText(String.valueOf(item.getAttIndex()),R.id.tv_index)
                        .setText(item.getIn_time() == 0 ? "未打" : TimeUtil.Long2StrFormat(item.getIn_time(),"HH:mm"),R.id.tv_in_time)
                        .setText(item.getOut_time() != 0 ? TimeUtil.Long2StrFormat(item.getOut_time(),"HH:mm") : "未打",R.id.tv_out_time)
                        .setText(item.getAtt_long() + "分钟",R.id.tv_total)
                        .settextColor(ColorUtils.getColor(item.getIn_time() == 0 ? R.color.red_color2 : R.color.black_color) ,R.id.tv_in_time)
                        .settextColor(ColorUtils.getColor(item.getOut_time() == 0 ? R.color.red_color2 : R.color.black_color) ,R.id.tv_out_time)
                        .settextColor(ColorUtils.getColor(item.getAtt_long() == 0 ? R.color.red_color2 : R.color.black_color) ,R.id.tv_total)
                        .setViewVisible(R.id.item_linearLayout, firstItem(position))
                        .setViewVisible(R.id.space,firstItem(position) && position > 0)
                        .setViewVisible(!item.isEmpty(),R.id.linearLayout_content,R.id.space2,R.id.linearLayout_title)
                ;
            }

            /*展示模板*/
            private boolean firstItem(int position) {
                // A row starts a new group when its date or its user id differs from the row
                // before. For example, with (A, 05-01), (A, 05-01), (B, 05-01), positions 0 and 2
                // start groups.
                if (position == 0)
                    return true;
                NoninductiveAttendanceBean.UsersBean.DatesBean lastBean = getItem(position - 1);
                NoninductiveAttendanceBean.UsersBean.DatesBean bean = getItem(position);
                // If either row is missing, the result is false, so no title is shown.
                return bean == null || lastBean == null ? false : !lastBean.getAt_date().equals(bean.getAt_date())||lastBean.getUser_id()!=bean.getUser_id();
            }

        };
        adapter.addHeaderView(headView);
        adapter.setHeaderAndEmpty(true);

        // Vertical scrolling is blocked while the search box has focus.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !etSearch.isFocused();
            }
        };
        recyclerview.setLayoutManager(manager);


        recyclerview.setAdapter(adapter);
        ViewUtils.setEmptyView(this, adapter, headView, recyclerview);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Empty placeholder rows do nothing when tapped.
            if (this.adapter.getData().get(i).isEmpty())return;
            startActivity(new Intent(this,AttendanceTimeInfoActivity.class)
            .putExtra("date",this.adapter.getData().get(i).getAt_date())
                    .putExtra("name",this.adapter.getData().get(i).getUser_name())
                    .putExtra("name2",this.adapter.getData().get(i).getOgz_name())
                    .putExtra("user_id",this.adapter.getData().get(i).getUser_id())
            );
        });

        adapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped during a pull-to-refresh, so the page number does not move
            // while page 1 is reloading.
            if (refresh.isRefreshing()) return;
            page++;
            getPageData();
        }, recyclerview);

        //监听键盘隐藏
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A keyboard height of 0 or less means the keyboard has closed. That runs the search:
            // the box loses focus, which lets the list scroll again, and the list reloads from
            // page 1 with the typed text.
            if (height <= 0) {
                etSearch.clearFocus();
                reLoadData();
            }
        });

        setStatusOK();
    }

    //一级搜索
    private void reLoadData(String state) {
        tv_state.setRightString(state);
        reLoadData();
    }

    //二级搜索
    private void reLoadData(int dptId, String dptName) {
        department = dptId;
        tv_department.setRightString(dptName);
        reLoadData();
    }
    //时间范围
    private void reLoadRange(String startDate, String endDate) {
        // The format call also assigns both fields, so the label and the filter change together.
        tv_date.setRightString(String.format(getString(R.string.time_bucket), this.startDate = startDate, this.endDate = endDate));
        reLoadData();
    }

    //刷新
    private void reLoadData() {
        page = 1;
        getPageData();
    }

    //页面接口
    private void getPageData() {
        // The loading dialog shows only for page 1, after the first load has finished and when no
        // pull-to-refresh is running. Error toasts are turned off.
        RxModel.Http(this, IdeaApi.getApiService().selAttReport(etSearch.getText().toString(), startDate, endDate, tv_state.getRightString(), department, page, PAGE_SIZE), new DefaultObserver<BaseResponse<NoninductiveAttendanceBean>>(new Config()
                .showDialog(this, page == 1 && isLoadingcompleted() && !refresh.isRefreshing())
                .setShowToast(false)
                .setRefresh(refresh)
        ) {
            @Override
            public void onSuccess(BaseResponse<NoninductiveAttendanceBean> t) {
                tv_count.setRightString(t.getData1().getAttSize()+"");
                if (page == 1)
                    adapter.setNewData(t.getData1().getAttendances(0));
                else {
                    // getAttendances is given the last loaded row's user index so that numbering
                    // carries on across pages.
                    adapter.addData(t.getData1().getAttendances(adapter.getData().get(adapter.getData().size() - 1).getUserIndex()));
                }
                // The end of the list is judged by the number of users, not the number of rows,
                // since one user can have several date rows.
                int size = t.getData1().getUsers().size();
                adapter.setEnableLoadMore(true);
                if (size < PAGE_SIZE)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If a later page fails, page goes back down so the next load-more asks for the
                // same page again. A failure on page 1 shows an error state with a reload action.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else
                    setStatus(paseError(e), () -> reLoadData());
            }

        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the department filter stays as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 510://选择执行部门
                // If no intent or no "data" extra comes back, the filter resets to department 0
                // with the label "全部".
                OrganizeTree bean = data == null ? null : (OrganizeTree) data.getSerializableExtra("data");
                reLoadData(bean == null ? 0 : bean.getBase_id(), bean == null ? "全部" : bean.getName());
                break;

            default:
                break;
        }
    }

}
