/*
 * Shows all groups with their member counts, loaded by getData, with pull-to-refresh. Permission
 * flags from getPmodel control adding, through the menu icon that opens AddGroupActivity with
 * request 1000, and deleting, through a long press and a confirmation dialog. Tapping a group
 * opens UpdateGroupActivity with its id under request 2000. Every change path ends in getData: a
 * successful delete, or an OK result from either child screen.
 */
package com.solvera.ui.workbench.polling.group;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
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
 * 组管理 列表
 */
public class GroupManageActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private MyAdapter<GroupBean.DataListBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("组管理");
        // The add icon is installed only when PATROL_GROUP_ADD is set.
        if (getPmodel().PATROL_GROUP_ADD)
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
                ((SuperTextView) helper.getView(R.id.supertv)).setLeftString(item.getGroup_name())
                        .setLeftTVColor(ResourceUtil.getColor(R.color.black_color))
                        .setRightString(item.getUserCount() + "人");
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) ->
                startActivityForResult(new Intent(this, UpdateGroupActivity.class)
                        .putExtra("id", this.adapter.getItem(i).getGroup_id()), 2000));
        adapter.setOnItemLongClickListener((adapter, view, i) -> {
            // Returns true whether or not delete is allowed, reporting the long press as handled.
            if (!getPmodel().PATROL_GROUP_DEL) return true;
            new MaterialDialog.Builder(this).title(R.string.hint).content(R.string.delet_hint)
                    .positiveText(R.string.confirm).negativeText(R.string.cancel).positiveColor(Color.RED)
                    .negativeColor(Color.GRAY)
                    .onPositive((dialog, which) -> delete(this.adapter.getItem(i).getGroup_id()))
                    .show();
            return true;
        });
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // Pull-to-refresh and the first load both go through getData.
        setSwipeRefreshLayout(refresh, this::getData);
        getData();
    }

    private void delete(int group_id) {
        RxModel.Http(this, IdeaApi.getApiService().delDutyGroup(group_id)
                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Reloads the list after the server accepts the delete.
                        getData();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // The non-short-circuit | still yields true for either request code, so either child
        // screen returning OK reloads the list.
        if (requestCode == 1000 | requestCode == 2000) getData();
    }

    @Override
    public void initData() {

    }

    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selDutyGroupAndUser(), new DefaultObserver<BaseResponse<GroupBean>>
                (new Config().setRefresh(refresh).setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<GroupBean> response) {
                // Replaces the whole list with the response's data list.
                adapter.setNewData(response.getData1().getDataList());
            }
        });
    }
}
