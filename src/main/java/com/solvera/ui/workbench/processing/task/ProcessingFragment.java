/*
 * Shows today's unfinished inspection tasks in a pull-to-refresh list, and switches between a list
 * loaded from the server and a locally cached offline list depending on whether CacheModel reports
 * caching. setContentView binds the views and registers a BleHelper callback that reloads the list
 * on cache and upload events; onDestroy removes that callback. lazyLoad builds both adapters and
 * only then sets init, so getData does nothing before it. A long press on an online task offers to
 * cache tasks through taskCache. findTotal asks the hosting TaskActivity to refresh its tab badge
 * counts.
 */
package com.solvera.ui.workbench.processing.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.polling.pollingtask.PlanTaskBean;
import com.solvera.model.CacheModel;
import com.solvera.model.RxModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ProcessingFragment extends MyRXFragment {
    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Adapter for tasks fetched from the server, shown whenever caching is off.
     */
    private MyAdapter<PlanTaskBean.InsTaskBean> adapter;
    /**
     * Adapter for locally cached tasks, shown instead of adapter while model.isCacheing() is true.
     */
    private MyAdapter<EpatrolTask> cadapter;
    /**
     * Time-of-day suffixes appended to today's date string, so the request covers the whole day,
     * e.g. today + " 00:00:00" through today + " 23:59:59".
     */
    private String start_time, end_time;
    private BTCallBack callBack;
    private CacheModel model;
    /**
     * Stays false until lazyLoad has created the adapters and listeners; getData checks it because
     * initData and the Bluetooth callbacks can fire before then.
     */
    private boolean init;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        start_time = " 00:00:00";
        end_time = " 23:59:59";
        model = CacheModel.getInstash();
        // A cache match only reloads the list, while cached-task updates and successful uploads
        // also refresh the activity's tab counts.
        callBack = new BTCallBack() {
            @Override
            public void onCacheMatchSuccess() {
                getData();
            }

            @Override
            public void onCachingTaskUpdate() {
                getData();
                findTotal();
            }

            @Override
            public void onSuccessfulUpload() {
                getData();
                findTotal();
            }
        };
        // Paired with remoCallBack in onDestroy so these events stop reaching the fragment once it
        // is destroyed.
        BleHelper.getInstance().addCallBack(callBack);
        return view;
    }


    @Override
    protected void findViewsbyID() {
    }

    @Override
    protected void lazyLoad() {
        // Pulling down reloads both the list and the tab badge counts.
        setSwipeRefreshLayout(refresh, () -> {
            getData();
            findTotal();
        });
        adapter = new MyAdapter<PlanTaskBean.InsTaskBean>(R.layout.item_task_progress) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PlanTaskBean.InsTaskBean item, int position) {
                // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; the first card gets a
                // 10dp top margin and later cards 5dp, so the list starts with a larger gap.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getSimpleTime()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.text2)
                        .setViewVisible(R.id.tv_cache, false)
                        .setViewVisible(R.id.text4, item.isGroup())
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行组：", item.isGroup() ? item.getGroup_name() : ""), R.id.text4)
                        .setText(item.getContinue_process(), R.id.demo_tv).getView(R.id.cardview).setLayoutParams(params);
                // The ring is reset to 0 and then animated to the item's percentage over 1000 ms,
                // so a recycled row animates from zero rather than from the previous item's value.
                MagicProgressCircle view = helper.getView(R.id.demo_mpc);
                view.setPercent(0);
                view.setSmoothPercent(item.getContinue_process2Float(), 1000);
            }
        };
        cadapter = new MyAdapter<EpatrolTask>(R.layout.item_task_progress) {
            @Override
            protected void convertView(MyBaseViewHolder helper, EpatrolTask item, int position) {
                // Unlike the online rows, time goes in text2 and department in text3, and the
                // cache tag is shown.
                helper.setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getSimpleTime()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.text3)
                        .setViewInvisible(R.id.text4, false)
                        .setViewVisible(R.id.tv_cache, true)
                        .setText(item.getContinue_process2Str(), R.id.demo_tv);
                MagicProgressCircle view = helper.getView(R.id.demo_mpc);
                view.setPercent(0);
                view.setSmoothPercent(item.getContinue_process2Float(), 1000);
            }
        };
        // Cached rows open the detail screen with only an int id and cache=true, without duty,
        // date or user extras.
        cadapter.setOnItemClickListener((adapter, view, i) -> {
            EpatrolTask item = cadapter.getItem(i);
            if (item == null) return;
            startActivity(new Intent(getActivity(), PatrolInfoActivity.class).putExtra("id", item.getId_id().intValue()).putExtra("cache", true));

        });
        // Online rows pass id, duty id, date and executor user id to the detail screen.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            PlanTaskBean.InsTaskBean item = this.adapter.getItem(i);
            if (item == null) return;
            startActivity(new Intent(getActivity(), PatrolInfoActivity.class)
                    .putExtra("id", item.getId_id())
                    .putExtra("duty_id", item.getDuty_id())
                    .putExtra("date", item.getDate())//时间
                    .putExtra("user_id", item.getUser_id()));//执行人id
        });
        // Returning true consumes the long press so the normal click handler does not also open
        // the detail screen.
        adapter.setOnItemLongClickListener((adapter, view, i) -> {
            new MaterialDialog.Builder(recyclerview.getContext())
                    .title("确定缓存所有任务吗？")
                    .content("1. 将数据缓存到本地,无需网络也能执行任务和巡检标准维护。\n" +
                            "2. 在'处理中'页面查看任务进度,一旦缓存会转为离线缓存状态,离线缓存状态下再次领取任务也会被缓存到本地。\n" +
                            "3. 该状态会持续到所有任务完成和结束后才会自动取消缓存状态。\n" +
                            "4. 可以在设置中点击'取消缓存状态'按钮来手动取消缓存状态。")
                    .positiveText("确定")
                    .negativeText("取消")
                    .negativeColor(0xFF888888)
                    .onPositive((dialog1, which) -> {
                        taskCache();
                    }).show();
            return true;
        });
        // The empty layout is attached to the RecyclerView's parent container and only belongs to
        // the online adapter.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // Set last so that getData only proceeds once every adapter and listener above exists.
        init = true;
    }

    @Override
    public void initData() {
        // Does nothing if lazyLoad has not run yet, because getData returns early while init is
        // false.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleHelper.getInstance().remoCallBack(callBack);
    }

    /**
     * In caching mode the local list is shown at once with no network call; otherwise the online
     * adapter is restored and today's tasks are requested.
     */
    public void getData() {
        if (!init) return;
        refresh.setRefreshing(true);
        if (model.isCacheing()) {
            setStatusOK();
            refresh.setRefreshing(false);
            // The adapter is swapped on every call because cache events can change the mode
            // between calls.
            recyclerview.setAdapter(cadapter);
            cadapter.setNewData(model.getCacheList());
            return;
        }
        recyclerview.setAdapter(adapter);
        // Requests today's full-day range for the current user and company, page 1 with page size
        // 10000 so all tasks arrive in one page.
        RxModel.Http(this, IdeaApi.getApiService()
                        .selInsTaskSearchOld(
                                App.getInstance().getProjectID(),
                                0,
                                "",
                                TimeUtil.getTodayString() + start_time,
                                TimeUtil.getTodayString() + end_time,
                                "",
                                App.getInstance().getUserID(),
                                1,
                                10000,
                                0,
                                App.getInstance().getCompanyID()),
                new DefaultObserver<BaseResponse<PlanTaskBean>>(new Config().setOnLoding(this)
                        .setIReloading(this::getData)
                        .setRefresh(refresh)) {
                    @Override
                    public void onSuccess(BaseResponse<PlanTaskBean> response) {
                        // Only tasks that are neither group tasks nor complete are kept; with no
                        // data the list is empty and the empty layout appears.
                        List<PlanTaskBean.InsTaskBean> list = new ArrayList<>();
                        if (response.getData1() != null)
                            for (PlanTaskBean.InsTaskBean b : response.getData1().getInsTask()) {
                                if (!b.isGroup() && !b.isComplete())
                                    list.add(b);
                            }
                        adapter.setNewData(list);
                    }
                });
    }

    /**
     * Fetches the offline task list for the user's department, then, once storage permission is
     * granted, inserts each incomplete task locally; each insertAll callback reloads the list.
     */
    private void taskCache() {
        RxModel.Http(this, IdeaApi.getApiService()
                        .offLineIns(App.getInstance().getUserOgzID()),
                new DefaultObserver<BaseResponse<List<EpatrolTask>>>(new Config(getContext())) {
                    @Override
                    public void onSuccess(BaseResponse<List<EpatrolTask>> response) throws Exception {
                        MyPermissionUtils.request((permissions) -> {
                            UserSharePrefences.getInstash(getContext()).cancelCacheState();
                            for (EpatrolTask t : response.getData1()) {
                                if (!t.isComplete())
                                    t.insertAll(view -> getData());
                            }

                        }, new String[]{"android.permission-group.STORAGE"});

                    }
                });

    }

    private void findTotal() {
        // Counts are only refreshed when hosted by TaskActivity; getActivity() is null once the
        // fragment is detached.
        if (getActivity() == null || !(getActivity() instanceof TaskActivity)) return;
        ((TaskActivity) getActivity()).findTotalSize();
    }
}
