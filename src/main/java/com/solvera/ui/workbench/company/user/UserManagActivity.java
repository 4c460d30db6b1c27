/*
 * Lists the users of one organization in a pull-to-refresh list that can be searched by name or
 * card mac. From the list the user can choose another organization, open a user for editing, and
 * add or delete users where the permission model allows it. findViewsbyID picks the starting
 * organization into tree, and every query afterwards reads tree's id together with the search
 * text. getUsers is the only fetch path. It is called by pull-to-refresh, by hiding the soft
 * keyboard, after a delete succeeds, and when the add/edit screens (code 1000) or the group picker
 * (code 509) return OK. Each response replaces the whole adapter data.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.projectBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.User;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.textView.SuperTextView;

public class UserManagActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText et_name;
    @BindView(R.id.supertv)
    SuperTextView supertv;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private MyAdapter<UserBean> adapter;

    private OrganizeTree tree;

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.User_Management);
        // The add icon appears only with the COMPANY_USER_ADD permission, and it shares request
        // code 1000 with the edit screen, so either result just triggers a refetch.
        if (getPmodel().COMPANY_USER_ADD) {
            setMenuImgOnclick(R.mipmap.icon_add, v -> startActivityForResult(new Intent(this, AddUserActivity.class), 1000));
        }
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_manag);
        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        // 初始化 组织树
        if (App.getInstance().isHeiKaUser()) {
            // These users start from the company node of the first organization tree, as built by
            // getCompanyTree.
            tree = getCompanyTree();
        } else {
            // Without project permission and with at least one organization on the current
            // project, the first organization in getOgzs is used (cast to projectBean); otherwise
            // the app's organize id is paired with the project name.
            if (!App.getInstance().getCurrentProject().isHaveProjectPermission() && !App.getInstance().getCurrentProject().getOgzs().isEmpty()) {
                tree = new OrganizeTree(((projectBean) App.getInstance().getCurrentProject().getOgzs().get(0)).getOrganize_id(), ((projectBean) App.getInstance().getCurrentProject().getOgzs().get(0)).getOrganize_name());
            } else {
                tree = new OrganizeTree(App.getInstance().getOrganizeID(), App.getInstance().getProject_name());
            }
        }
        ViewUtils.initEditText(et_name, "人员名称或mac" + getString(R.string.search_function));
        supertv.setLeftString("组织").setRightString(tree.getName()).setVisibility(View.VISIBLE);


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<UserBean>(R.layout.item_patrol_task) {
            @Override
            protected void convertView(MyBaseViewHolder helper, final UserBean item, int position) {
                // Each row prefixes its value with a label in the shallow black colour, and an
                // empty card mac shows the red unbound text instead of the formatted mac.
                helper.setText(StringUtils.getColorCharSequenceStart(R.color.black_shallow_color, "用户姓名：", item.getUser_name()), R.id.tv_name)
                        .setText(StringUtils.getColorCharSequenceStart(R.color.black_shallow_color, "手机号码：", item.getUser_phone()), R.id.tv_phone)
                        .setText(StringUtils.getColorCharSequenceStart(R.color.black_shallow_color, "所属部门：", item.getOgz_name()), R.id.tv_ogz)
                        .setText(StringUtils.getColorCharSequenceStart(R.color.black_shallow_color, "用户角色：", item.getRole_name()), R.id.tv_role)
                        .setText(item.getCard_mac().isEmpty() ? StringUtils.getColorCharSequenceEnd2(R.color.black_shallow_color, "卡片mac地址：", R.color.red_color, "未绑定") : StringUtils.getColorCharSequenceStart(R.color.black_shallow_color, "卡片mac地址：", item.getCardMacFormat()), R.id.tv_card)
                        .setBackgroudDrawable(ShapUtils.getShap(ResourceUtil.getColor(R.color.red_color), 3, null, 0), R.id.tv_del)
                        .setViewVisible(R.id.tv_card, item.isNotEmptyProject())//用户是否在此项目中
                        .setViewVisible(R.id.tv_del, getPmodel().COMPANY_USER_DEL)
                        .setOnClickListener(R.id.tv_del, view -> {
                            // The delete button captures this row's user id, so the confirmation
                            // dialog acts on that user only.
                            delUser(item.getUser_id());
                        });

            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);
        // this.adapter is written out because the lambda's first parameter, also named adapter,
        // shadows the field; the user id and project_id go to the edit screen as extras.
        adapter.setOnItemClickListener((adapter, view, i) -> startActivityForResult(new Intent(UserManagActivity.this, UpdateUserActivity.class).putExtra("id", this.adapter.getItem(i).getUser_id()).putExtra("project_id", this.adapter.getItem(i).getProject_id()), 1000));
        recyclerview.setAdapter(adapter);


        setSwipeRefreshLayout(refresh, this::getUsers);
        // A keyboard height of zero or less means the keyboard was hidden, so the search runs once
        // when typing ends rather than on every keystroke.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height <= 0) {
                et_name.clearFocus();
                getUsers();
            }
        });
    }

    /**
     * Copies the id and name of the first tree's company node into a new OrganizeTree, falling
     * back to a node with id 0 when there is no company node.
     */
    private OrganizeTree getCompanyTree() {
        OrganizeTree tree = ((OrganizeTree) App.getInstance().getTrees().get(0)).getCompanyTree();
        return tree == null ? new OrganizeTree(0, "") : new OrganizeTree(tree.getId(), tree.getName());
    }

    private void delUser(int user_id) {
        // The delete request is sent only from the positive button, and a success reloads the
        // list, so the removed user disappears from view.
        new MaterialDialog.Builder(this).title(R.string.hint).content(R.string.delet_hint).positiveText(R.string.delet).positiveColor(Color.RED).onPositive(((dialog1, action) -> {
            RxModel.Http(this, IdeaApi.getApiService().delUser(user_id), new DefaultObserver<BaseResponse<Object>>(new Config().showDialog(UserManagActivity.this)) {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    getUsers();
                }
            });
        })).negativeText(R.string.cancel).negativeColor(Color.GRAY).show();
    }


    @Override
    public void initData() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens change nothing; only OK results lead to a refetch.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 509) {
            // The picker returns the chosen OrganizeTree as a Serializable extra, which replaces
            // tree, so later searches use its id and the row shows its name.
            tree = (OrganizeTree) data.getSerializableExtra("data");
            supertv.setRightString(tree.getName());
            getUsers();
        } else if (requestCode == 1000) {
            getUsers();
        }


    }


    final void getUsers() {
        // Colons are stripped from the search text so a mac typed with separators still matches,
        // for example "AA:BB" becomes "AABB"; the Config ties the request to the refresh layout
        // and registers getUsers as the reload action.
        RxModel.Http(this, IdeaApi.getApiService().selUser(et_name.getText().toString().replace(":", ""), "", String.valueOf(tree.getId()), ""), new DefaultObserver<BaseResponse<User>>(new Config().setOnLoding(this).setIReloading(this::getUsers).showDialog(this, isLoadingcompleted()).setRefresh(refresh)) {
            @Override
            public void onSuccess(BaseResponse<User> response) {
                // The user list from getData1 replaces the adapter contents wholesale rather than
                // being appended.
                setStatusOK();
                adapter.setNewData(response.getData1().getUsers());
            }
        });
    }


    @OnClick(R.id.supertv)
    public void onClick() {
        // Request code 509 routes the picker's result to the organization branch of
        // onActivityResult.
        startActivityForResult(new Intent(this, SelectGroupActivity.class), 509);
    }
}
