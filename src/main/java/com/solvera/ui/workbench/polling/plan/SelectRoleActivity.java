/*
 * Lists the roles returned by selComRole for the intent's "company_id" and returns the tapped
 * RolesBean as the "data" extra with RESULT_OK. The request starts when the views are set up, and
 * a failure can be retried through the observer's reload hook, which calls getData again.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.role.RolesBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class SelectRoleActivity extends MyRXActivity  {
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    private MyAdapter<RolesBean> adapter;
    @Override protected void setTitleBar() {
        Updatetitle(R.string.Choose_a_role);
    }

    @Override protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Each row shows only the role name, in black.
        adapter = new MyAdapter<RolesBean>(R.layout.item_supertextview) {
            @Override protected void convertView(MyBaseViewHolder helper, RolesBean item, int position) {
                SuperTextView superTextView=helper.getView(R.id.supertv);
                superTextView.setLeftTVColor(ResourceUtil.getColor(R.color.black_color)).setLeftString(item.getRole_name());
            }
        };
        recyclerview.setAdapter(adapter);
        // The empty view is attached to the recycler's parent group.
        adapter.setEmptyView(R.layout.empty_layout,(ViewGroup) recyclerview.getParent());
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // Returns the adapter's item at the tapped position.
            setResult(RESULT_OK,new Intent().putExtra("data",adapter.getItem(i)));
            finish();
        });
        getData();
    }

    @Override public void initData() {
    }

    public void getData(){
        // Sends company id 0 when the extra is missing.
        RxModel.Http(this, IdeaApi.getApiService().selComRole(getIntent().getIntExtra("company_id",0)), new DefaultObserver<BaseResponse<List<RolesBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override public void onSuccess(BaseResponse<List<RolesBean>> rolesBeanBaseResponse)  {
                // The body list is passed as-is, so a null list reaches setNewData unchanged.
                adapter.setNewData(rolesBeanBaseResponse.getData1());
                // Marks the screen loaded only on success.
                setStatusOK();
            }
        });
    }
}
