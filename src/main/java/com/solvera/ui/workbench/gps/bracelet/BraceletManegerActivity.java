/*
 * Lists bracelets in pages of 20, filtered by a department chosen on another screen and by the
 * search text. Add, edit and delete are each gated by a permission flag from getPmodel(). page,
 * department and the search text are shared state read by every getPageData call. reLoadData
 * restarts at page 1, load-more advances page, and a failed later page steps it back. An OK result
 * from the department picker (510) or the add/edit screen (1000) triggers a reload.
 */
package com.solvera.ui.workbench.gps.bracelet;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.GpsBraceletBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.ViewUtils;
import com.solvera.view.textView.SuperTextView;

/**
 * 手环管理
 */
public class BraceletManegerActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private EditText etSearch;
    private MyAdapter<GpsBraceletBean.MesBean> adapter;
    private SuperTextView tv_department;
    /**
     * Base id of the chosen department; 0 when none is chosen and the label reads "全部".
     */
    private int department;
    /**
     * Last requested page, counted from 1.
     */
    private int page = 1;
    private final int PAGE_SIZE = 20;

    @Override
    protected void setTitleBar() {
        Updatetitle("手环管理");
        if (getPmodel().GPS_BRACELET_ADD) {
            // The add screen uses request code 1000, the same code as the edit screen, so both
            // reload the list on an OK result.
            setMenuImgOnclick(R.mipmap.icon_add, view -> startActivityForResult(new Intent(this, UpdataBraceletActivity.class), 1000));
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<GpsBraceletBean.MesBean>(R.layout.item_alarm_log) {
            @Override
            protected void convertView(MyBaseViewHolder helper, GpsBraceletBean.MesBean item, int position) {
                helper.setText("手环IMEI:" + item.getGps_number(), R.id.tv)
                        .settextColor(ColorUtils.getColor(R.color.black_color), R.id.tv)
                        .setText("电量:" + item.getB() + "%", R.id.tv_department)
                        .setText("所属部门:" + item.getOgz_name(), R.id.tvOgzName)
                        .setText("通讯卡号:" + item.getGps_phone(), R.id.tvPhone)
                        .setText("绑卡人:" + item.getUser_name(), R.id.tvUser)
                        .setText("告警推送:" + item.getPush_user_names(), R.id.tvPush)
                        .settextColor(ColorUtils.getColor(R.color.black_color), R.id.tvPush);
            }
        };
        setSwipeRefreshLayout(refresh, () -> reLoadData());
        LinearLayout view_head = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = view_head.findViewById(R.id.et_search);
        tv_department = view_head.findViewById(R.id.tv_department);
        ViewUtils.setVisibility(View.VISIBLE, tv_department);
        ViewUtils.initEditText(etSearch, "请输入人员名称" + getString(R.string.search_function));
        // Opens the department picker with the "cancel" extra set to true, under request code 510.
        tv_department.setLeftString("所属部门").setRightString("全部").setOnClickListener(v -> startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class).putExtra("cancel", true), 510));
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(view_head);
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(this, adapter, view_head, recyclerview);
        adapter.setOnItemClickListener((a, view, i) -> {
            // Without the update permission, a tap does nothing.
            if (!getPmodel().GPS_BRACELET_UPDATA) return;
            GpsBraceletBean.MesBean bean = adapter.getItem(i);
            if (bean != null) {
                startActivityForResult(new Intent(this, UpdataBraceletActivity.class).putExtra("data", bean), 1000);
            }
        });
        adapter.setOnItemLongClickListener((a, view, i) -> {
            // A long press is consumed even when the delete permission is missing.
            if (!getPmodel().GPS_BRACELET_DEL) return true;
            GpsBraceletBean.MesBean bean = adapter.getItem(i);
            if (bean != null) {
                delBracelet(bean);
            }
            return true;
        });
        adapter.setOnLoadMoreListener(() -> {
            // Skips load-more while a pull-to-refresh is running, so a later page cannot
            // interleave with the page-1 reload.
            if (refresh.isRefreshing()) return;
            getPageData(++page);
        }, recyclerview);
        // When the keyboard closes (height 0 or less), the search field loses focus and the list
        // reloads with the current text. Closing the keyboard is what submits a search.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0 && etSearch != null) {
                etSearch.clearFocus();
                reLoadData();
            }
        });
    }

    @Override
    public void initData() {

    }

    final void reLoadData() {
        getPageData(1);
    }

    private void getPageData(int page) {
        // Stores the page so onError can step it back if this request fails.
        this.page = page;
        // The loading dialog appears only for page 1, and only when isLoadingcompleted() is true;
        // toasts are suppressed.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .selGpsBraceletMes(department, etSearch.getText().toString(), page, PAGE_SIZE),
                new DefaultObserver<BaseResponse<GpsBraceletBean>>(new Config()
                        .showDialog(this, page == 1 && isLoadingcompleted())
                        .setRefresh(refresh)
                        .setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<GpsBraceletBean> data) {
                        setStatusOK();
                        if (page == 1) adapter.setNewData(data.getData1().getMes());
                        else adapter.addData(data.getData1().getMes());
                        // A null list counts as 0. Fewer than 20 items ends paging: 20 items keep
                        // load-more open, 13 items close it.
                        int count = data.getData1().getMes() == null ? 0 : data.getData1().getMes().size();
                        adapter.setEnableLoadMore(true);
                        if (count < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page decrements page, so the next load-more asks for the
                        // same number again (page 3 fails, page drops to 2, the retry requests 3).
                        // A failure on page 1 shows an error status instead, with reload as the
                        // retry.
                        if (page > 1) {
                            --BraceletManegerActivity.this.page;
                            adapter.loadMoreFail();
                        } else {
                            setStatus(paseError(e), () -> reLoadData());
                        }
                    }
                });
    }


    /**
     * 手环删除
     *
     * @param bean 手环对象
     */
    private void delBracelet(GpsBraceletBean.MesBean bean) {
        // The delete request is sent only on the positive button. On success the list reloads from
        // page 1.
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.delet_hint)
                .positiveText(R.string.delet)
                .positiveColor(Color.RED)
                .onPositive((dialog, which) ->
                        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                                        .delGpsBraceletMes(bean.getBracelet_id()),
                                new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(this)) {
                                    @Override
                                    public void onSuccess(BaseResponse<Object> data) {
                                        reLoadData();
                                    }
                                })
                ).negativeText(R.string.cancel)
                .negativeColor(Color.GRAY)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 510:
                // A missing intent or tree resets the filter to department 0 and the label to
                // "全部".
                OrganizeTree tree = data == null ? null : (OrganizeTree) data.getSerializableExtra("data");
                department = tree == null ? 0 : tree.getBase_id();
                tv_department.setRightString(tree == null ? "全部" : tree.getName());
                reLoadData();
                break;
            case 1000:
                reLoadData();
                break;
        }
    }
}
