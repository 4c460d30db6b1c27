/*
 * Lists all groups with their member counts, and returns the tapped group's id and name to the
 * caller with RESULT_OK, then closes. The add icon opens AddGroupActivity under request 1000 with
 * no permission check, and an OK result from it reloads the list, so a new group can be picked at
 * once.
 */
package com.solvera.ui.workbench.polling.group;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.group.GroupBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

/**
 * 选择组，返回所选组的 id 和名称
 */
public class SelectGroupActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MyAdapter<GroupBean.DataListBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择组");
        // Unlike the management screen, the add icon is always installed here.
        setMenuImgOnclick(R.mipmap.icon_add, view -> startActivityForResult(new Intent(this, AddGroupActivity.class), 1000));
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

        adapter = new MyAdapter<GroupBean.DataListBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, GroupBean.DataListBean item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv)).setLeftTVColor(ResourceUtil.getColor(R.color.black_color))
                        .setLeftString(item.getGroup_name())
                        .setRightTVColor(ResourceUtil.getColor(R.color.black_shallow_color))
                        .setRightString(item.getUserCount() + "人");
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> {
            GroupBean.DataListBean item = this.adapter.getItem(i);
            // The caller reads the group_id under "id" and the group_name under "name".
            setResult(RESULT_OK, new Intent().putExtra("id", item.getGroup_id()).putExtra("name", item.getGroup_name()));
            finish();
        });
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // Only request 1000 with OK reloads; other results are ignored.
        if (requestCode == 1000) getData();
    }

    @Override
    public void initData() {

    }

    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selDutyGroupAndUser(), new DefaultObserver<BaseResponse<GroupBean>>
                (new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<GroupBean> response) {
                adapter.setNewData(response.getData1().getDataList());
            }
        });
    }
}
