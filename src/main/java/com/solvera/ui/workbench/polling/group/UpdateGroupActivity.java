/*
 * Shows one duty group, fetched by the intent's "id" extra, and lets a permitted user edit its
 * name, execution department and members. reLoadData loads the group into gp. getUsers then
 * fetches either project-wide or department users, depending on whether gp's ogz_id is 0.
 * initUserData filters or marks those users against gp's comma-separated user_ids. isUpdate
 * switches between a read-only list of current members and an edit list of all candidates with
 * checkboxes; selection lives in each UserBean's tu_data1 (non-empty means selected), and getIds
 * turns it into the id string sent on confirm.
 */
package com.solvera.ui.workbench.polling.group;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.group.GroupBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.User;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateGroupActivity extends MyRXActivity {
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.supertv)
    SuperTextView supertv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btn_confirm)
    SuperButton btnConfirm;
    /**
     * Group loaded by reLoadData; it stays null when the response list is empty, which makes the
     * edit menu and the confirm button do nothing.
     */
    private GroupBean.DataListBean gp;
    private MyAdapter<UserBean> adapter;
    /**
     * False in the read-only view and true after the edit menu is tapped; the adapter, the row
     * click listener and initUserData all read it.
     */
    private boolean isUpdate;

    /**
     * Puts the screen into read-only mode; it also runs after a successful save, so every control
     * that edit mode enables must be disabled again here.
     */
    @Override
    protected void setTitleBar() {
        Updatetitle("组详情");
        supertv.setLeftString("执行部门");
        tv_group.setText("组名称：");
        et_name.setEnabled(false);
        supertv.setRightTvDrawableRight(null).setEnabled(false);
        isUpdate = false;
        checkbox.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        // The edit menu is offered only when the PATROL_GROUP_UPDATA flag from getPmodel() is set.
        if (getPmodel().PATROL_GROUP_UPDATA)
            setMenuOnclick("编辑", view -> {
                if (gp == null) return;
                Updatetitle("修改组");
                tv_menu.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                et_name.setEnabled(true);
                // The department picker is enabled only when the group has no department yet
                // (ogz_id 0); an existing department stays fixed.
                if (gp.getOgz_id() == 0)
                    supertv.setRightTvDrawableRight(ResourceUtil.getDrawable(R.mipmap.icon_right))
                            .setEnabled(true);
                tv_group.setText(StringUtils.getHTTPString("组名称："));
                supertv.setLeftString(StringUtils.getHTTPString("执行部门"));
                isUpdate = true;
                // Users are fetched again so that initUserData sees isUpdate true and lists every
                // candidate, not just the current members.
                getUsers();
                // Replacing the menu action turns the edit button into a select-all toggle for the
                // rest of edit mode.
                setMenuOnclick("全选", view1 -> {
                    if (adapter.getData().isEmpty()) return;
                    // The current label picks the direction: while it reads 全选 every row gets
                    // "select", otherwise every row is cleared, and the label is flipped.
                    boolean selectAll = tv_menu.getText().toString().equals("全选");
                    tv_menu.setText(selectAll ? R.string.deselect_all : R.string.select_all);
                    for (UserBean u : adapter.getData())
                        u.setTu_data1(selectAll ? "select" : "");
                    adapter.notifyDataSetChanged();
                });
            });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        et_name.setFilters(new InputFilter[]{new EmojiInputFilter()});
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<UserBean>(R.layout.item_group) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item, int position) {
                helper.setText(item.getUser_name(), R.id.title)
                        .setText(item.getRole_name(), R.id.tv_role)
                        .setHeadImageUrls(mContext, "http://www.server.example/ezx_syset/showImage?state=0&filename=" + item.getHead_picture(), R.id.img_head)
                        .setViewVisible(R.id.cb_add_checkbox, isUpdate)
                        .setCheckBox(!item.getTu_data1().isEmpty(), R.id.cb_add_checkbox)
                        .getView(R.id.tv_role).setBackground(
                        ShapUtils.getShap(-1, DensityUtils.dp2px(3), ResourceUtil.getColor(R.color.orange_color),
                                DensityUtils.dp2px(1))
                );
                // The checkbox takes no clicks itself, so taps reach the row listener, which owns
                // the selection state.
                helper.getView(R.id.cb_add_checkbox).setClickable(false);
            }
        }).setOnItemClickListener((adapter, view, i) -> {
            if (!isUpdate) return;
            // A single toggle means not every row is selected any more, so a label reading 取消全选 is
            // reset to the select-all string.
            if (tv_menu.getText().toString().equals("取消全选"))
                tv_menu.setText(getString(R.string.select_all));
            UserBean item = this.adapter.getItem(i);
            // Toggles between "select" and the empty string; notifyItemChanged redraws only that
            // row.
            item.setTu_data1(item.getTu_data1().isEmpty() ? "select" : "");
            this.adapter.notifyItemChanged(i);
        });
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        reLoadData();
    }

    private void reLoadData() {
        RxModel.Http(this,
                IdeaApi.getApiService().selDutyGroupAndUser(getIntent().getIntExtra("id", 0)),
                new DefaultObserver<BaseResponse<GroupBean>>(new Config(isLoadingcompleted() ? this : null)
                        .setRefresh(refresh).setOnLoding(this).setIReloading(() -> reLoadData())) {
                    @Override
                    public void onSuccess(BaseResponse<GroupBean> t) {
                        // An empty group list leaves gp as it was, which is null on first load, so
                        // no users are fetched.
                        if (t.getData1().getDataList().isEmpty()) return;
                        gp = t.getData1().getDataList().get(0);
                        et_name.setText(gp.getGroup_name());
                        supertv.setRightString(gp.getOgz_name());
                        getUsers();
                    }
                });
    }

    /**
     * An ogz_id of 0 means no department is assigned, so organisation-wide users are fetched;
     * otherwise only that department's users are fetched.
     */
    private void getUsers() {
        if (gp.getOgz_id() == 0) {
            getProjectUsers();
        } else
            getDepartmentUsers();
    }

    private void getProjectUsers() {
        RxModel.Http(this, IdeaApi.getApiService()
                        .selUser("", "", App.getInstance().getOrganizeID() + "", ""),
                new DefaultObserver<BaseResponse<User>>(new Config(isLoadingcompleted() ? this : null).setOnLoding(this).setIReloading(() -> getProjectUsers())) {
                    @Override
                    public void onSuccess(BaseResponse<User> t) throws Exception {
                        initUserData(t.getData1().getUsers());
                    }
                });
    }

    private void getDepartmentUsers() {
        RxModel.Http(this, IdeaApi.getApiService()
                        .selUserByOgz(gp.getOgz_id() == 0 ? App.getInstance().getOrganizeID() : gp.getOgz_id()),
                new DefaultObserver<BaseResponse<List<UserBean>>>(new Config(isLoadingcompleted() ? this : null).setOnLoding(this).setIReloading(() -> getDepartmentUsers())) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> t) throws Exception {
                        initUserData(t.getData1());
                    }
                });
    }

    @Override
    public void initData() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Checks run in order: group loaded, name non-empty, department chosen, at least
                // one user selected. The first failure shows a message and nothing is sent.
                if (gp != null) {
                    if (et_name.getText().toString().isEmpty()) {
                        showMsg("组名称不能为空！");
                    } else if (gp.getOgz_id() == 0) {
                        showMsg("请选择执行部门！");
                    } else {
                        String ids = getIds();
                        if (ids.isEmpty()) {
                            showMsg(getString(R.string.input_errorselect_a_user));
                        } else
                            RxModel.Http(this,
                                    IdeaApi.getApiService().altDutyGroup(
                                            gp.getGroup_id(),
                                            et_name.getText().toString(),
                                            gp.getOgz_id(), ids),
                                    new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                                        @Override
                                        public void onSuccess(BaseResponse<Object> t) {
                                            // RESULT_OK tells the calling screen that the group
                                            // changed.
                                            setResult(RESULT_OK);
                                            // setTitleBar returns the screen to read-only mode,
                                            // and reLoadData refetches the group so the list shows
                                            // the saved members.
                                            setTitleBar();
                                            reLoadData();
                                        }
                                    });
                    }
                }
                break;
            case R.id.supertv:
                // Request code 510 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class)
                        .putExtra("cancel", false), 510);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (requestCode == 510) {//执行部门
            OrganizeTree t = (OrganizeTree) data.getSerializableExtra("data");
            // The chosen department changes gp only locally; it reaches the server when confirm
            // sends altDutyGroup.
            gp.setOgz_id(t.getBase_id());
            gp.setOgz_name(t.getName());
            supertv.setRightString(t.getName());
            // Candidates are reloaded for the new department, and initUserData preselects any
            // whose ids are already in gp's user_ids.
            getDepartmentUsers();
        }
    }

    /**
     * For example, with user_ids "3,7" and fetched users 3, 5 and 7: in edit mode all three are
     * listed with 3 and 7 marked "select"; in read-only mode only 3 and 7 are listed.
     */
    private void initUserData(List<UserBean> data) {
        String user_ids = gp.getUser_ids();
        String[] ids = user_ids.split(",");
        // in edit mode every user is listed and group members are pre-selected
        if (isUpdate)
            for (UserBean u : data)
                for (String id : ids)
                    if (id.equals(u.getUser_id() + "")) {
                        u.setTu_data1("select");
                        break;
                    }
        if (isUpdate) {
            adapter.setNewData(data);
        } else {
            // With no members, the read-only list keeps whatever it showed before.
            if (user_ids.isEmpty()) return;
            List<UserBean> list = new ArrayList<>();
            for (UserBean u : data)
                for (String id : ids)
                    if (id.equals(u.getUser_id() + "")) {
                        list.add(u);
                        break;
                    }
            adapter.setNewData(list);
        }
    }

    /**
     * Joins the ids of rows with non-empty tu_data1 in list order, so selecting users 3 and 7
     * yields "3,7"; it returns "" when nothing is selected.
     */
    private String getIds() {
        if (adapter.getData().isEmpty()) return "";
        String ids = "";
        for (UserBean u : adapter.getData())
            if (!u.getTu_data1().isEmpty()) {
                if (ids.isEmpty())
                    ids = u.getUser_id() + "";
                else
                    ids += "," + u.getUser_id();
            }
        return ids;
    }
}
