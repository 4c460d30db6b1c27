/*
 * Shows the roles of one company as a checkable list and returns the roles the user picked to the
 * calling activity. findViewsbyID builds the list and starts getData, which loads the roles for
 * the "company_id" extra and pre-checks those whose ids appear in the "data" int array extra. A
 * row tap toggles that role in a HashSet and redraws only that row. Confirming returns the set as
 * an ArrayList under "data" with RESULT_OK. Set membership relies on RolesBean's equals and
 * hashCode.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.role.RolesBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiSelectRoleActivity extends MyRXActivity {
    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.Choose_a_role);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_role);
        // Binding must come before btn is used, since the field is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        btn.setText(R.string.confirm);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_confirm)

    SuperButton btn;

    private MyAdapter<RolesBean> adapter;
    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<RolesBean>(R.layout.item_expan_select_address) {
            @Override
            protected void convertView(MyBaseViewHolder helper, RolesBean item, int position) {
                // The checkbox is recomputed from the set on every bind, so the set, not the
                // checkbox widget, holds the selection across recycled rows.
                helper.setViewGone(R.id.linearLayout)
                        .setText(item.getRole_name(), R.id.textview)
                        .setCheckBox(set.contains(item), R.id.cb_checkbox);

            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // The lambda's adapter parameter shadows the field, so the body uses this.adapter
        // explicitly.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            RolesBean item = this.adapter.getItem(i);
            if (set.contains(item)){
                set.remove(item);
            }else{
                set.add(item);
            }
            // Rebinds just this row, so convertView redraws its checkbox from the updated set.
            this.adapter.notifyItemChanged(i);
        });
        getData();
    }

    Set<RolesBean> set = new HashSet<>();

    public void getData(){
        // A missing company_id extra falls back to 0.
        RxModel.Http(this, IdeaApi.getApiService().selComRole(getIntent().getIntExtra("company_id",0)), new DefaultObserver<BaseResponse<List<RolesBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RolesBean>> t) {

                // Matches every fetched role against every preselected id. Example: roles with ids
                // 3, 5 and 7 and data [5, 9] pre-check only role 5; 9 matches nothing and is
                // ignored, and a repeated 5 adds the same role once.
                int[] intArrayExtra = getIntent().getIntArrayExtra("data");
                if (intArrayExtra != null) {
                    for (RolesBean rolesBean : t.getData1()) {
                        for (int i : intArrayExtra) {
                            if (rolesBean.getRole_id() == i) {
                                set.add(rolesBean);
                            }
                        }
                    }
                }
                // Replaces the whole list; roles already in the set stay selected.
                adapter.setNewData(t.getData1());
                setStatusOK();
            }

            @Override
            public void onError(Throwable e) {
                // The retry action calls getData again; the set is not cleared, so earlier
                // selections carry over.
                setStatus(e.getLocalizedMessage(),()->{
                    getData();
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_confirm)
    public void onClick(){
        // Copied from the HashSet, so the returned order follows set iteration, not the list order
        // on screen.
        ArrayList<RolesBean> list = new ArrayList<>(set);
        setResult(RESULT_OK,new Intent().putExtra("data",list));
        finish();
    }
}
