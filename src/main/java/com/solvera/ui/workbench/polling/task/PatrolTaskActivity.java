/*
 * Lists daily patrol tasks in a paged RecyclerView. The list header holds a search box, start and
 * end date-time pickers, an executing-department picker and a completion-state menu. Every filter
 * change, pull-to-refresh, keyboard close or successful child-screen result calls reLoadData,
 * which resets to page 1 through getData, while scrolling to the end asks getData for the next
 * page. getData sends all current filter fields to the server and either replaces or appends the
 * adapter's rows. Row buttons dispatch, claim, substitute or maintain a task, and the chosen task
 * id is parked on the RecyclerView's tag so onActivityResult can read it back.
 */
package com.solvera.ui.workbench.polling.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.ui.workbench.polling.task.maintain.TaskMaintainActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.Custom.TimePickerUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 日常巡检任务
 */
public class PatrolTaskActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    /**
     * Date part of the query's end bound; getData joins it to end_time with a space.
     */
    private String end_date;
    /**
     * Current 1-based page; getData sets it, load-more pre-increments it, and a failed later page
     * decrements it back.
     */
    private int page = 1;
    /**
     * Rows requested per page; a response with fewer rows than this marks the list as fully
     * loaded.
     */
    private static final int PAGE_SIZE = 10;
    private MyAdapter<PlanTaskBean.InsTaskBean> adapter;
    private EditText filterEdit;
    /**
     * Completion-state filter sent to the server: empty for all, "0" for the finished item, "3"
     * for the unfinished item.
     */
    private String state = "";
    private SuperTextView tvStartDate;
    private SuperTextView tvDepartment;
    /**
     * Executing-department filter; 0 when no department is chosen or the choice is cleared.
     */
    private int orgID;
    /**
     * Held so onDestroy can dismiss the state menu if it is still showing.
     */
    private BottomMenuDialog bottomMenuDialog;
    private String start_date;
    /**
     * Time parts of the range bounds, initialised so the default range covers all of today.
     */
    private String end_time;
    private String start_time;
    private SuperTextView tvEndDate;

    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.patrol_task));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Defaults the range to today only; both dates start from the same string.
        start_date = end_date = TimeUtil.getTodayString();
        start_time = "00:00:00";
        end_time = "23:59:59";
        // When the soft keyboard hides (height 0 or less), the search box loses focus, which lets
        // the list scroll again, and the list reloads so typed search text takes effect.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) {
                filterEdit.clearFocus();
                reLoadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViewsbyID() {
        // Inflated without a parent because it is added to the adapter as a header view, so it
        // scrolls with the rows and, with setHeaderAndEmpty, stays shown when the list is empty.
        LinearLayout head = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        filterEdit = head.findViewById(R.id.et_search);
        tvStartDate = head.findViewById(R.id.tv_start_date);
        tvDepartment = head.findViewById(R.id.tv_department);
        SuperTextView tvState = head.findViewById(R.id.tv_state);
        ViewUtils.setVisibility(View.VISIBLE, tvStartDate, tvDepartment, tvState);
        //搜索框
        ViewUtils.initEditText(filterEdit, "任务名称" + getString(R.string.search_function));
        tvStartDate.setLeftString("开始时间").setRightString(this.start_date + " " + this.start_time).setRightHint("请选择");
        SuperTextView tvEndTime = head.findViewById(R.id.tv_end_date);
        // The end picker chains a date dialog and then a time dialog; both end fields are written,
        // and the list reloaded, only inside the time callback.
        ViewUtils.SetTv(tvEndTime, "结束时间", this.end_date + " " + this.end_time, (view) -> {

            DatePickerUtils.showDateDialog(this, this.end_date, s -> {//日期
                TimePickerUtils.show(view.getContext(), true, this.end_time, endTime -> {//时间
                    this.end_date = s;
                    this.end_time = endTime;
                    ((SuperTextView) view).setRightString(this.end_date + " " + this.end_time);
                    reLoadData();
                });
            });
        });
        tvDepartment.setLeftString("执行部门").setRightString("全部").setRightHint("请选择执行部门");
        tvState.setLeftString("完成状态").setRightString("全部").setRightHint("请选择完成状态");
        //点击事件
        tvStartDate.setOnClickListener(view -> {
            // Same date-then-time chain as the end picker, applied to the start bound.
            DatePickerUtils.showDateDialog(this, this.start_date, s -> {//日期
                TimePickerUtils.show(view.getContext(), true, this.start_time, startTime -> {//时间
                    this.start_date = s;
                    this.start_time = startTime;
                    ((SuperTextView) view).setRightString(this.start_date + " " + this.start_time);
                    reLoadData();
                });
            });
        });
        tvDepartment.setOnClickListener(view -> {
            // Opens the department picker with a cancel option; the result arrives as request 510
            // and may carry no data, which onActivityResult treats as "all".
            startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510);
        });
        tvState.setOnClickListener(view->{
            //选择任务状态
            bottomMenuDialog = new BottomMenuDialog.Builder().addTitle("任务状态").addItems("全部", "已完成", "未完成")
                    .setOnItemClickListener((text, position) -> {
                        // Maps menu position to the state filter: 0 (all) to empty, 1 to "0", 2 to
                        // "3".
                        state = (position == 0 ? "" : (position == 1 ? "0" : "3"));
                        tvState.setRightString(text);
                        reLoadData();
                    }).show(getSupportFragmentManager());
        });
        //列表
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !filterEdit.isFocused();//搜索框有焦点时禁止滚动
            }
        };
        recyclerview.setLayoutManager(manager);
        adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_patrol_task1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Card margins: 10dp left and right, and a top margin of 10dp for position 0 and
                // 5dp for later positions, so the first card sits further down.
                lp.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                // Each line colours its label prefix; group tasks show the group name as executor
                // and hide the department line, while individual tasks show the user name.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, item.isGroup() ? "执行组：" : "执行人：", item.isGroup() ? item.getGroup_name() : item.getUser_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行日期：", item.getSimpleTime()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务进度：", item.getContinue_process()), R.id.text4)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.text5)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "报备状态：", item.getFilingStateStr()), R.id.text6)
                        .setText(getPmodel().PATROL_TASK_DISPATCH ? "派遣" : "领取", R.id.bt_send)//针对不同权限显示不同的文字
                        .setViewVisible(R.id.text6, true)//报备 显示
                        .setViewVisible(R.id.text5, !item.isGroup())//执行部门 显示
                        .setViewVisible(R.id.bt_send, getPmodel().PATROL_TASK_DISPATCH || getPmodel().PATROL_TASK_GET)//派遣/领取
                        .setViewVisible(R.id.bt_maintain, getPmodel().PATROL_TASK_MAINTAIN)//维护
                        .setViewVisible(R.id.bt_substitutions, getPmodel().PATROL_TASK_CHANGE)//代替
                        .setEnabled(item.isNotPai() && item.isStop(), R.id.bt_maintain)
                        .setEnabled(getPermission(item), R.id.bt_send)
                        .setEnabled(item.isSubstitution(), R.id.bt_substitutions)
                        .setOnClickListener(R.id.bt_substitutions, v -> {//代替
                            // The task id goes on the RecyclerView tag because the contact picker
                            // returns only the chosen user; request 512 then sends it to
                            // alterInsTaskUser.
                            recyclerview.setTag(item.getId_id());
                            startActivityForResult(new Intent(mContext, SelectContactActivity.class).putExtra("department_id", item.getOgz_id()).putExtra("find_user_mode", 4).putExtra("isSingle", true), 512);
                        })
                        .setOnClickListener(R.id.bt_maintain, v -> {//维护
                            // The maintenance screen's OK result (request 2000) only reloads the
                            // list.
                            startActivityForResult(new Intent(mContext, TaskMaintainActivity.class).putExtra("id", item.getId_id()), 2000);
                        })
                        .setOnClickListener(R.id.bt_send, v -> {//派遣 领取
                            // Stores the id for request 1000. Dispatch permission takes precedence
                            // over claim when both are granted, and claiming needs no picker.
                            recyclerview.setTag(item.getId_id());
                            if (getPmodel().PATROL_TASK_DISPATCH) {//派遣
                                startActivityForResult(new Intent(mContext, SelectContactActivity.class).putExtra("department_id", item.getOgz_id()).putExtra("find_user_mode", 4).putExtra("isSingle", true), 1000);
                            } else {//领取
                                getTask(item.getId_id());
                            }
                        })
                        .getView(R.id.cardview).setLayoutParams(lp);
            }
        };
        // Load-more increments page before requesting, e.g. from 2 to 3; onError undoes the
        // increment if that request fails.
        adapter.setOnLoadMoreListener(() -> getData(++page), recyclerview);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PlanTaskBean.InsTaskBean item = this.adapter.getItem(position);
            if (null == item) return;
            // Shares request code 2000 with the maintenance screen, so an OK return from either
            // reloads the list.
            startActivityForResult(new Intent(this, PatrolInfoActivity.class)
                    .putExtra("id", item.getId_id())
                    .putExtra("duty_id", item.getDuty_id())
                    .putExtra("date", item.getDate())
                    .putExtra("user_id", item.getUser_id()), 2000);
        });
        adapter.addHeaderView(head);
        adapter.setHeaderAndEmpty(true);
        recyclerview.setAdapter(adapter);
        ViewUtils.setEmptyView(this, adapter, head, recyclerview);
        // Pull-to-refresh reloads page 1; getData hands this layout to its Config through
        // setRefresh.
        setSwipeRefreshLayout(refresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reLoadData();
            }
        });
    }

    /**
     * Enables the dispatch/claim button. With dispatch permission the task must be isNotPai,
     * started, isStopCalendar and isOldData. Otherwise the start check is dropped, but the task's
     * department must equal the user's.
     */
    private boolean getPermission(PlanTaskBean.InsTaskBean item) {
        if (getPmodel().PATROL_TASK_DISPATCH) {//派遣权限
            return item.isNotPai() && item.isStart() && item.isStopCalendar() && item.isOldData();
        }
        return item.isNotPai() && item.isOldData() && item.isStopCalendar() && item.getOgz_id() == App.getInstance().getUserOgzID();
    }

    /**
     * 领取任务
     */
    private void getTask(final int id) {
        // Claims the task for the current user name. On success it requests the storage permission
        // group, and its callback reloads the list and, while caching is on, fetches the task's
        // offline records for the user's department and inserts each one locally.
        RxModel.Http(this, IdeaApi.getApiService().getTask(id, App.getInstance().getUserName()), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> response) throws Exception {
                MyPermissionUtils.request(list -> {
                    reLoadData();
                    if (CacheModel.getInstash().isCacheing()) {
                        RxModel.Http(PatrolTaskActivity.this, IdeaApi.getApiService().offLineIns(App.getInstance().getUserOgzID(), id),
                                new DefaultObserver<BaseResponse<List<EpatrolTask>>>(new Config(PatrolTaskActivity.this)) {
                                    @Override
                                    public void onSuccess(BaseResponse<List<EpatrolTask>> response) throws Exception {
                                        for (EpatrolTask etask : response.getData1()) {//循环插入数据库
                                            etask.insertAll(null);
                                        }
                                    }
                                });
                    }
                }, Manifest.permission_group.STORAGE);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the list and filters unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                UserBean userBean = (UserBean) data.getSerializableExtra("data");
                // Sends the task id read from the tag (cast to int) with the chosen user's id and
                // name, then reloads.
                RxModel.Http(this, IdeaApi.getApiService().reqInsTask((int) recyclerview.getTag(), userBean.getUser_id(), userBean.getUser_name()), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        reLoadData();
                    }
                });
            } else if (requestCode == 2000) {
                reLoadData();
            } else if (requestCode == 512) {//任务替换
                UserBean userBean = (UserBean) data.getSerializableExtra("data");
                // Substitution sends the tag as a string along with the chosen user's id.
                RxModel.Http(this, IdeaApi.getApiService().alterInsTaskUser(recyclerview.getTag().toString(), userBean.getUser_id()), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        reLoadData();
                    }
                });
            } else if (requestCode == 510) {//执行部门
                // A null intent or missing "data" means the selection was cleared, so the label
                // shows "all" and orgID returns to 0.
                OrganizeTree organizeTree = data == null ? null : (OrganizeTree) data.getSerializableExtra("data");
                tvDepartment.setRightString(organizeTree == null ? "全部" : organizeTree.getName());
                orgID = organizeTree == null ? 0 : organizeTree.getBase_id();
                reLoadData();
            }
        }
    }


    /**
     * Sets both range dates, shows them in the start field via the time_bucket format and reloads
     * from page 1; the time parts are left unchanged.
     */
    private void reLoadRange(String start, String end) {
        this.start_date = start;
        this.end_date = end;
        tvStartDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket), this.start_date, this.end_date));
        reLoadData();
    }

    /**
     * Every reload goes back to page 1, which replaces rather than appends the rows.
     */
    final void reLoadData() {
        getData(1);
    }


    public void getData(final int page) {
        this.page = page;
        // Range bounds are "date time" strings, e.g. with defaults "today 00:00:00" and "today
        // 23:59:59"; the search text is read fresh on every call.
        RxModel.Http(this, IdeaApi.getApiService().selInsTaskSearchOld(App.getInstance().getProjectID(), orgID, filterEdit.getText().toString(), start_date + " " + start_time, end_date + " " + end_time, state, 0, page, PAGE_SIZE, 0, App.getInstance().getCompanyID()),
                new DefaultObserver<BaseResponse<PlanTaskBean>>(new Config().showDialog(this, page == 1 && isLoadingcompleted()).setShowToast(false).setRefresh(refresh)) {
                    @Override
                    public void onSuccess(BaseResponse<PlanTaskBean> response) {
                        setStatusOK();
                        PlanTaskBean data = response.getData1();
                        // Page 1 replaces the data, and a null body clears it; later pages append
                        // only when a body is present.
                        if (page == 1) adapter.setNewData(data == null ? null : data.getInsTask());
                        else if (data != null) adapter.addData(data.getInsTask());
                        int size = data == null ? 0 : data.getInsTask().size();
                        adapter.setEnableLoadMore(true);
                        // Fewer than PAGE_SIZE rows ends paging: 7 rows stops load-more, while
                        // exactly 10 allows another request. A null body counts as 0 rows.
                        if (size < PAGE_SIZE) adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls the counter back so the next load-more
                        // requests the same page. A failed first page shows an error state whose
                        // retry calls reLoadData.
                        if (page > 1) {
                            PatrolTaskActivity.this.page--;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(super.paseError(e), () -> reLoadData());
                        }
                    }
                });
    }

}
