/*
 * Shows today's pending inspection tasks for the current project in a swipe-refreshable, paged
 * list. The list is either flat or grouped by plan, where each plan card expands to show its tasks
 * in a nested list; the host TaskActivity's sort flag chooses the mode. lazyLoad sets the user's
 * permission level and builds the adapter for the current mode. getPageData then fills whichever
 * adapter matches planSort, so planSort must not change between building an adapter and loading
 * data into it. A task's action button either claims the task directly or opens a contact picker,
 * whose result in onActivityResult claims or assigns the task whose id is stored in the list's
 * tag.
 */
package com.solvera.ui.workbench.processing.task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.polling.pollingtask.Plan;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.bean.user.UserBean;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

import java.util.List;

public class PendingFragment extends MyRXFragment {

    /**
     * Holds, as its view tag, the id of the task whose action button was last tapped, in both list
     * modes.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout refresh;


    /**
     * Each lazyLoad call builds only one of adapter and planadapter, chosen by planSort, and every
     * later data call must use the same one.
     */
    private MyAdapter<PlanTaskBean.InsTaskBean> adapter;
    private MyAdapter<Plan.PlansBean> planadapter;
    /**
     * Copied from TaskActivity in lazyLoad and left unchanged under any other host. It selects the
     * list mode, the "plan" or "time" sort sent to the server, and which adapter receives each
     * page.
     */
    private boolean planSort;

    /**
     * One-based page number of the last request. It is incremented before a load-more request and
     * stepped back if that request fails.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size; a response holding fewer items than this marks the end
     * of the list.
     */
    private final int PAGE_SIZE = 20;

    //是否有领取任务权限
    private int permission = 0;//0 无权限， 1 领取任务， 2派发任务


    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        // ButterKnife then assigns recyclerview and refresh.
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void lazyLoad() {
        // Dispatch is checked first, so a user holding both flags gets 2. If neither flag is set,
        // the field keeps its earlier value, which is 0 on the first load.
        if (getPmodel().REALTIME_TASK_DISPATCH) {
            permission = 2;
        } else if (getPmodel().REALTIME_TASK_GET) {
            permission = 1;
        }
        // A pull refresh reloads page 1 and asks the host activity to recount pending tasks.
        setSwipeRefreshLayout(refresh, () -> {
            initData();
            findTotal();
        });
        // The sort flag is read from the host before the adapter is built, so a changed sort in
        // TaskActivity takes effect on the next lazyLoad.
        if (getActivity() != null && getActivity() instanceof TaskActivity) {
            planSort = ((TaskActivity) getActivity()).isPlanSort();
        }

        if (planSort) {
            setPlanAdapter();
        } else {
            setTaskAdapter();
        }
    }

    /**
     * 重排
     */
    public void reSort() {
        // Rebuilds the adapter for the current sort mode before loading page 1. Reversing the
        // order would send the data to the adapter of the old mode.
        lazyLoad();
        initData();
    }

    private void setTaskAdapter() {
        // Flat mode: one card per task, each with a claim or dispatch button.
        adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_home_pendingtask) {

            @Override
            protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {

                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first card gets a 10dp top margin, and later cards get 5dp, so the top
                // of the list has a larger gap than the space between cards.
                if (position == 0) {
                    linearParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
                } else {
                    linearParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), 0);
                }
                // The group line is shown only for group tasks and is blanked otherwise. The
                // action button is hidden when permission is 0, labelled "dispatch now" for 2 and
                // "claim now" for 1.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getSimpleTime()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()),
                                R.id.text2)
                        .setViewVisible(R.id.text4, item.isGroup())
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行组：", item.isGroup() ? item.getGroup_name() : ""),
                                R.id.text4).setViewVisible(R.id.bt_action, permission > 0)
                        .setText(permission == 2 ? "立即派遣" : "立即领取", R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, view -> {
                            // For claim-only users, three checks run in order: not started yet,
                            // already claimed (isNotPai false), then past the end date. The first
                            // check that fails shows its message and stops the click. Dispatchers
                            // skip all three.
                            if (permission == 1 && !item.isStart()) {
                                showMsg("时间未到，暂不能领取");
                                return;
                            } else if (permission == 1 && !item.isNotPai()) {
                                showMsg("任务已被领取");
                                return;
                            } else if (permission == 1 && !item.isStopCalendar()) {
                                showMsg("任务已过结束日期，无法领取");
                                return;
                            }
                            // The task id is stored on the outer list's tag so that
                            // onActivityResult knows which task the picked contact applies to.
                            recyclerview.setTag(item.getId_id());
                            // Dispatching opens the contact picker limited to the task's
                            // department; claiming calls the server at once.
                            if (permission == 2) {
                                sendTask(item.getOgz_id());
                            } else {
                                getTask(item.getId_id());
                            }
                        }).getView(R.id.cardview).setLayoutParams(linearParams);
                // Claim users see a lighter orange when getPermission rejects the task.
                // Dispatchers always see the normal orange, because the lighter colour also
                // requires permission == 1.
                SuperButton bt_action = helper.getView(R.id.bt_action);
                bt_action.setShapeSelectorNormalColor(ResourceUtil
                        .getColor(permission == 1 && !getPermission(item) ? R.color.orange_shallow_color : R.color.orange_color)).setUseShape(); //设置未点击时的背景色
            }
        };
        // Tapping the card body rather than its button opens the task detail screen with the
        // task's id, duty id, date and user id.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            PlanTaskBean.InsTaskBean tdItem = adapter.getItem(i);
            if (tdItem == null) return;
            startActivity(new Intent(getActivity(), PatrolInfoActivity.class).putExtra("id", tdItem.getId_id())
                    .putExtra("duty_id", tdItem.getDuty_id())
                    .putExtra("date", tdItem.getDate()).putExtra("user_id", tdItem.getUser_id()));
        });
        adapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped while a pull refresh is running, so the two requests do not
            // overwrite page against each other.
            if (refresh.isRefreshing()) return;
            getPageData(++page);

        }, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
    }

    private void setPlanAdapter() {
        // Plan mode: each card is a plan that expands to list its tasks in a nested RecyclerView.
        planadapter = new MyAdapter<Plan.PlansBean>(R.layout.item_fragment_pending_task) {
            // Caches nested task adapters by plan id and is created on first use in getAdapter.
            // Rebinding an expanded plan therefore reuses its adapter instead of building a new
            // one.
            private SparseArray<MyAdapter<PlanTaskBean.InsTaskBean>> array;

            @Override
            protected void convertView(MyBaseViewHolder helper, Plan.PlansBean item, int position) {
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position == 0) {
                    linearParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
                } else {
                    linearParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), 0);
                }

                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "计划名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getSimpleTime()), R.id.text2)
                        .setViewVisible(R.id.recyclerview, item.isExpand())
                        .setViewVisible(R.id.view_space, item.isExpand()).setOnClickListener(R.id.cardview, v -> {
                    item.setExpand(!item.isExpand());
                    notifyItemChanged(position);
                }).getView(R.id.cardview).setLayoutParams(linearParams);
                // Each bind animates the arrow to 180 degrees when the plan is expanded and back
                // to 0 when it is collapsed.
                helper.getView(R.id.iv_expand).animate().rotation(item.isExpand() ? 180 : 0);
                // A nested adapter is attached only for expanded plans; collapsed rows hide the
                // nested list instead.
                if (item.isExpand()) {
                    RecyclerView view = helper.getView(R.id.recyclerview);
                    setAdapter(view, item.getPlan_id(), item.getInsTasks());
                }
            }

            // Fetches the plan's cached adapter, then replaces its data with the plan's current
            // tasks on every bind.
            private void setAdapter(RecyclerView recyclerView, int planID, List<PlanTaskBean.InsTaskBean> datas) {
                MyAdapter<PlanTaskBean.InsTaskBean> adapter = getAdapter(planID);

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A recycled nested list may already carry a divider, so a divider is added only
                // when it has none; otherwise dividers would pile up with every bind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
                }
                recyclerView.setAdapter(adapter);
                adapter.setNewData(datas);
            }

            // Returns the stored adapter for planID, or creates, wires and stores a new one. Plans
            // with the same id share one adapter.
            private MyAdapter<PlanTaskBean.InsTaskBean> getAdapter(int planID) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                if (array.get(planID) != null) {
                    return array.get(planID);
                }
                MyAdapter<PlanTaskBean.InsTaskBean> adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_task_expand) {


                    @Override
                    protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {
                        // Nested rows bind the same task fields, button label and visibility as
                        // the flat list's cards.
                        helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                                .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getSimpleTime()), R.id.text3)
                                .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()),
                                        R.id.text2)
                                .setViewVisible(R.id.text4, item.isGroup())
                                .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行组：", item.isGroup() ? item.getGroup_name() : ""),
                                        R.id.text4).setViewVisible(R.id.bt_action, permission > 0)
                                .setText(permission == 2 ? "立即派遣" : "立即领取", R.id.bt_action)
                                .setOnClickListener(R.id.bt_action, view -> {
                                    // Same ordered claim checks as in the flat list; dispatchers
                                    // skip them.
                                    if (permission == 1 && !item.isStart()) {
                                        showMsg("时间未到，暂不能领取");
                                        return;
                                    } else if (permission == 1 && !item.isNotPai()) {
                                        showMsg("任务已被领取");
                                        return;
                                    } else if (permission == 1 && !item.isStopCalendar()) {
                                        showMsg("任务已过结束日期，无法领取");
                                        return;
                                    }
                                    // The tag goes on the outer list, not the nested one, because
                                    // onActivityResult reads it from recyclerview.
                                    recyclerview.setTag(item.getId_id());
                                    if (permission == 2) {
                                        sendTask(item.getOgz_id());
                                    } else {
                                        getTask(item.getId_id());
                                    }
                                });
                        SuperButton bt_action = helper.getView(R.id.bt_action);
                        bt_action.setShapeSelectorNormalColor(ResourceUtil.getColor(
                                permission == 1 && !getPermission(item) ? R.color.orange_shallow_color : R.color.orange_color)).setUseShape(); //设置未点击时的背景色

                    }
                };

                // Tapping a nested task opens the same detail screen as in the flat list.
                adapter.setOnItemClickListener((adapter1, view, i) -> {
                    PlanTaskBean.InsTaskBean item = adapter.getItem(i);
                    if (item == null) return;
                    startActivity(new Intent(getActivity(), PatrolInfoActivity.class).putExtra("id", item.getId_id())
                            .putExtra("duty_id", item.getDuty_id())
                            .putExtra("date", item.getDate()).putExtra("user_id", item.getUser_id()));

                });
                array.put(planID, adapter);
                return adapter;
            }
        };
        // In plan mode, load-more pages through plans; each plan brings its own tasks.
        planadapter.setOnLoadMoreListener(() -> {
            if (refresh.isRefreshing()) return;
            getPageData(++page);

        }, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        planadapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(planadapter);
    }

    @Override
    protected void findViewsbyID() {

    }


    @Override
    public void initData() {
        // Always restarts from page 1, so the loaded data replaces the list instead of being
        // appended.
        getPageData(1);
    }

    /**
     * Requests page p with today's date as both ends of the range and the "plan" or "time" sort
     * key. Dispatchers send 0 as the organization id, while other users send their own
     * organization id.
     */
    public void getPageData(int p) {
        refresh.setRefreshing(true);
        // page is set before the request so that onError can step it back if a later page fails.
        page = p;
        RxModel.Http(this, IdeaApi.getApiService().selWaitGetInsTask(planSort ? "plan" : "time", "0",
                App.getInstance().getProjectID(), TimeUtil.getTodayString(), TimeUtil.getTodayString(), "",
                getPmodel().REALTIME_TASK_DISPATCH ? 0 : App.getInstance().getUserOgzID(),
                "1", p, PAGE_SIZE), new DefaultObserver<BaseResponse<Plan>>(new Config().setRefresh(refresh).setShowToast(false)) {

            @Override
            public void onSuccess(BaseResponse<Plan> response) throws Exception {
                setStatusOK();
                // A response that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) return;
                // Page 1 replaces the adapter's data; any later page is appended.
                if (p == 1) {
                    if (planSort) {
                        planadapter.setNewData(response.getData1().getPlans());
                    } else {
                        adapter.setNewData(response.getData1().getInsTask());
                    }
                } else {
                    if (planSort) {
                        planadapter.addData(response.getData1().getPlans());
                    } else {
                        adapter.addData(response.getData1().getInsTask());
                    }
                }
                // With PAGE_SIZE 20, a page of 20 items leaves load-more open. A page of 7 calls
                // loadMoreEnd, so scrolling requests no further page.
                int size = planSort ? response.getData1().getPlans().size() : response.getData1().getInsTask().size();
                if (planSort) {
                    // Load-more is enabled again on every success, before the code decides between
                    // end and complete.
                    planadapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(true);
                }
                if (size < PAGE_SIZE) {
                    if (planSort) {
                        planadapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (planSort) {
                        planadapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // DefaultObserver handles the error first; the code below only adjusts paging and
                // the screen state.
                super.onError(e);
                if (getActivity() == null) return;
                // A failed load-more steps page back, so after page 3 fails, page is 2 and the
                // next scroll asks for page 3 again. A failed first page shows an error state
                // whose retry reloads page 1.
                if (p > 1) {
                    page--;
                    if (planSort) {
                        planadapter.loadMoreFail();
                    } else {
                        adapter.loadMoreFail();
                    }
                } else {
                    setStatus(paseError(e), () -> initData());
                }
            }
        });
    }

    /**
     * Decides whether a task's claim button looks active. Claim users need isNotPai, isStart,
     * isStopCalendar and isOldData all true; other users skip the start check. Only the permission
     * == 1 result affects the button colour.
     */
    private boolean getPermission(PlanTaskBean.InsTaskBean item) {
        if (permission == 1) {
            return item.isNotPai() && item.isStart() && item.isStopCalendar() && item.isOldData();
        } else {
            return item.isNotPai() && item.isOldData() && item.isStopCalendar();
        }
    }

    /***
     * 领取任务
     */
    private void getTask(int id_id) {
        // Claims the task under the current user's name. On success, it passes a callback to
        // MyPermissionUtils.request with the storage permission group. That callback reloads page
        // 1 and the host count, and fetches the task's offline records when caching is on.
        RxModel.Http(this, IdeaApi.getApiService().getTask(id_id, App.getInstance().getUserName()), new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {
            @Override
            public void onSuccess(BaseResponse<Object> response) throws Exception {
                MyPermissionUtils.request(s -> {
                    initData();
                    findTotal();
                    if (CacheModel.getInstash().isCacheing()) {
                        RxModel.Http(PendingFragment.this, IdeaApi.getApiService().offLineIns(App.getInstance().getUserOgzID(), id_id), new DefaultObserver<BaseResponse<List<EpatrolTask>>>(new Config(getContext())) {
                            @Override
                            public void onSuccess(BaseResponse<List<EpatrolTask>> response) throws Exception {
                                for (EpatrolTask epatrolTask : response.getData1()) {
                                    // Each offline record returned for the claimed task is stored
                                    // locally through insertAll.
                                    epatrolTask.insertAll(null);
                                }
                            }
                        });
                    }
                }, Manifest.permission_group.STORAGE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick does nothing.
        if (resultCode != Activity.RESULT_OK) return;
        // 1000 is the request code that sendTask uses for the contact picker.
        if (requestCode == 1000) {
            UserBean userBean = (UserBean) data.getSerializableExtra("data");
            // If the picked contact is the current user, the stored task is claimed through
            // getTask. Otherwise it is assigned to that contact through reqInsTask. Both paths
            // need a task id on the list's tag.
            if (recyclerview.getTag() != null && App.getInstance().isSelf(userBean.getUser_id())) {
                getTask(Integer.valueOf(recyclerview.getTag().toString()));
            } else if (recyclerview.getTag() != null) {
                RxModel.Http(this, IdeaApi.getApiService().reqInsTask((Integer) recyclerview.getTag(),
                        userBean.getUser_id(), userBean.getUser_name()), new DefaultObserver<BaseResponse<Object>>(new Config(getContext())) {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // After a successful assignment, the list and the host's pending count are
                        // reloaded.
                        initData();
                        findTotal();
                    }
                });
            }
        }
    }

    /****
     * 派遣任务
     */
    private void sendTask(int role_id) {
        // Opens a single-choice contact picker for the given department id with find_user_mode 4.
        // Callers pass the task's ogz id, and the pick comes back to onActivityResult with request
        // code 1000.
        startActivityForResult(new Intent(getActivity(), SelectContactActivity.class).putExtra("department_id", role_id).putExtra("find_user_mode", 4)
                .putExtra("isSingle", true), 1000);
    }

    /***
     * 更新待处理数量
     */
    final void findTotal() {
        // Only a TaskActivity host can recount pending tasks; under any other host the call does
        // nothing.
        if (getActivity() == null || !(getActivity() instanceof TaskActivity)) return;

        ((TaskActivity) getActivity()).findTotalSize();
    }
}
