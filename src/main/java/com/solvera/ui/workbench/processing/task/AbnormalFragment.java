/*
 * Shows today's task list for the current user and project, keeping only non-group tasks flagged
 * abnormal, and lets the owner of a task submit a note with a request through an input dialog. A
 * swipe refresh, a successful request and a result from the detail screen all call getPageData,
 * which replaces the adapter's data. The swipe refresh and a successful request also call
 * findTotal so a hosting TaskActivity can update its own count. The list, adapter and listeners
 * are created only in lazyLoad, while initData fetches the first page.
 */
package com.solvera.ui.workbench.processing.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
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
import com.solvera.base.MyRXFragment;
import com.solvera.bean.home.TaskInfoBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.inputfilter.EmojiInputFilter;

import java.util.ArrayList;
import java.util.List;

public class AbnormalFragment extends MyRXFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MyAdapter<TaskInfoBean> adapter;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout must contain views with ids recyclerview and refresh, because
        // ButterKnife.bind fails on missing required views.
        View view = inflater.inflate(R.layout.recycler, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override

    protected void lazyLoad() {
        // A pull to refresh reloads this list and also asks the host activity to recount, so both
        // stay in step.
        setSwipeRefreshLayout(refresh, () -> {
            getPageData();
            findTotal();
        });
        (adapter = new MyAdapter<TaskInfoBean>(R.layout.item_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, TaskInfoBean item, int position) {
                RelativeLayout.LayoutParams laLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 10dp top margin and later ones 5dp, so the gap above the
                // list matches the side margins.
                laLayoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);
                helper
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务名称：", item.getPlan_name()), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "时间：", item.getTime()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "执行部门：", item.getOgz_name()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "任务进度：", item.getInsOnly().getContinue_process()), R.id.text4)
                        .setText(item.getInsOnly().isNoApproval() ? "申请审批" : "已申请", R.id.bt_action)
                        .setViewVisible(R.id.bt_action, App.getInstance().isSelf(item.getUser_id()))
                        .setEnabled(item.showCardReissue(), R.id.bt_action)
                        .setOnClickListener(R.id.bt_action, v -> {
                            new MaterialDialog.Builder(mContext)
                                    .title("申请补卡")
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .input("请输入补卡说明", "", false, (dialog, sequence) -> {
                                        RxModel.Http(AbnormalFragment.this,
                                                IdeaApi.getApiService().idApply(
                                                        item.getInsOnly().getId_id(),
                                                        sequence.toString())
                                                , new DefaultObserver<BaseResponse<Object>>(new Config(AbnormalFragment.this.getContext())) {
                                                    @Override
                                                    public void onSuccess(BaseResponse<Object> response) {
                                                        // After a successful request the list and the host's
                                                        // total are both refreshed to show the new state.
                                                        getPageData();
                                                        findTotal();
                                                    }
                                                });
                                    })
                                    .show()
                                    .getInputEditText()
                                    .setFilters(new InputFilter[]{new EmojiInputFilter()});
                        })
                        .getView(R.id.cardview)
                        .setLayoutParams(laLayoutParams);
            }
        }).setOnItemClickListener((adapter, view, i) -> {
            TaskInfoBean bean = this.adapter.getData().get(i);
            // A null entry in the adapter data is skipped rather than opening the detail screen.
            if (bean == null) {
                return;
            }
            startActivityForResult(
                    new Intent(getActivity(), PatrolInfoActivity.class)
                            .putExtra("id", bean.getId_id())
                            .putExtra("duty_id", 0).putExtra("date", bean.getDate())
                            .putExtra("user_id", bean.getUser_id())
                    , 1000);
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getPageData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getPageData();
        }
    }

    public void getPageData() {
        // The spinner is turned on before the call, and the Config is given the same
        // SwipeRefreshLayout to manage its refresh state.
        refresh.setRefreshing(true);
        RxModel.Http(this,
                IdeaApi.getApiService().selInsHomeTaskSearch(
                        "" + App.getInstance().getUserID(), App.getInstance().getProjectID(),
                        TimeUtil.getTodayString(), TimeUtil.getTodayString(), "", "", 1, 1000),
                new DefaultObserver<BaseResponse<List<TaskInfoBean>>>(new Config().
                        setRefresh(refresh).setOnLoding(this).
                        setIReloading(this::getPageData)) {
                    @Override
                    public void onSuccess(BaseResponse<List<TaskInfoBean>> response) {
                        // keep only non-group tasks that are marked abnormal
                        List<TaskInfoBean> list = new ArrayList<>();
                        for (TaskInfoBean bean : response.getData1()) {
                            if (!bean.isGroup() && bean.isErrorTask()) {
                                list.add(bean);
                            }
                        }

                        // The filtered list replaces the adapter's data instead of adding to it,
                        // so repeated reloads do not duplicate rows.
                        adapter.setNewData(list);
                    }
                });
    }

    final void findTotal() {
        // Only a TaskActivity host is told to recount. Under any other host, or when detached,
        // nothing happens.
        if (getActivity() != null && getActivity() instanceof TaskActivity) {
            ((TaskActivity) getActivity()).findTotalSize();
        }
    }
}
