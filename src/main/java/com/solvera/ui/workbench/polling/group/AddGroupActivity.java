/*
 * Lets the user create a group by choosing an execution department, ticking users from that
 * department and entering a group name. The chosen department is held in organize. Each user's
 * selection is held in its tu_data1 string, where non-empty means selected; the row binding, the
 * row tap, the select-all menu and getIds all read or write that flag. Users load only after
 * SelectExecutionDepartmentActivity returns a department to onActivityResult. Confirming sends the
 * name, the department base id and the comma-joined user ids, then finishes with RESULT_OK.
 */
package com.solvera.ui.workbench.polling.group;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.OrganizeTree;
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

import java.util.List;

/**
 * 新增组
 */
public class AddGroupActivity extends MyRXActivity {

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
     * Rows are the users of the chosen department; each successful getData replaces the whole
     * list, so ticks from a previously chosen department are dropped.
     */
    private MyAdapter<UserBean> adapter;
    /**
     * Stays null until request 510 returns a department; confirm refuses to submit while it is
     * null, and getData relies on it being set.
     */
    private OrganizeTree organize;

    @Override
    protected void setTitleBar() {
        Updatetitle("新增组");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        btnConfirm.setVisibility(View.VISIBLE);
        // Replacing the filter array means the emoji filter is the only input filter on the name
        // field.
        et_name.setFilters(new InputFilter[]{new EmojiInputFilter()});
        tv_group.setText(StringUtils.getHTTPString("执行组："));
        supertv.setLeftString(StringUtils.getHTTPString("执行部门"));

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<UserBean>(R.layout.item_group) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item, int position) {
                // The checkbox shows ticked exactly when tu_data1 is non-empty.
                helper.setText(item.getUser_name(), R.id.title)
                        .setText(item.getRole_name(), R.id.tv_role)
                        .setCheckBox(!item.getTu_data1().isEmpty(), R.id.cb_add_checkbox)
                        .setHeadImageUrls(mContext, "http://www.image-host.example/ezx_syset/showImage?state=0&filename=" + item.getHead_picture(), R.id.img_head)
                        .getView(R.id.tv_role).setBackground(ShapUtils.getShap(Color.WHITE, DensityUtils.dp2px(3.0F),
                        ResourceUtil.getColor(R.color.orange_color), DensityUtils.dp2px(1.0F)));
                // A non-clickable checkbox lets taps reach the row's item click listener, so the
                // box can only change through tu_data1 and stays in step with it.
                helper.getView(R.id.cb_add_checkbox).setClickable(false);
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> {
            UserBean item = this.adapter.getItem(i);
            // Toggling one row can break the all-selected state, so a menu reading deselect-all is
            // put back to select-all.
            if (tv_menu.getText().toString().equals("取消全选"))
                tv_menu.setText(getString(R.string.select_all));
            // Flips the flag: "" becomes "select", and any non-empty value becomes "".
            item.setTu_data1(item.getTu_data1().isEmpty() ? "select" : "");
            this.adapter.notifyItemChanged(i);
        });
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
    }

    /**
     * Loads the users of organize's base id; on success it replaces the list and installs the
     * select-all menu, which therefore appears only once a department has loaded.
     */
    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selUserByOgz(organize.getBase_id())
                , new DefaultObserver<BaseResponse<List<UserBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> response) throws Exception {
                        adapter.setNewData(response.getData1());
                        setMenuOnclick("全选", view -> {
                            // An empty list leaves both the label and the flags unchanged.
                            if (adapter.getData().isEmpty()) return;
                            // A label of "全选" means select all: every flag becomes "select" and
                            // the label switches to deselect-all. Otherwise every flag is cleared
                            // and the label returns to select-all.
                            boolean special = tv_menu.getText().toString().equals("全选");
                            tv_menu.setText(special ? R.string.deselect_all : R.string.select_all);
                            for (UserBean bean : adapter.getData()) {
                                bean.setTu_data1(special ? "select" : "");
                            }
                            adapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    @OnClick({R.id.supertv, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 510 is the one onActivityResult matches to read the department.
            case R.id.supertv://选择执行部门
                startActivityForResult(new Intent(this, SelectExecutionDepartmentActivity.class)
                        .putExtra("cancel", false), 510);
                break;
            case R.id.btn_confirm:
                // Checks run in order: name, then department, then at least one ticked user. The
                // first failure shows its message and nothing is sent.
                if (et_name.getText().toString().isEmpty())
                    showMsg("组名称不能为空！");
                else if (organize == null)
                    showMsg("请选择执行部门！");
                else {
                    String ids = getIds();
                    if (ids.isEmpty()) {
                        showMsg(getString(R.string.input_errorselect_a_user));
                        return;
                    }
                    RxModel.Http(this, IdeaApi.getApiService().addDutyGroup(et_name.getText().toString(), organize != null ? organize.getBase_id() : 0, ids)
                            , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                                @Override
                                public void onSuccess(BaseResponse<Object> response) {
                                    // RESULT_OK tells the calling list screen to reload its
                                    // groups.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results carry no department, so only OK results read data.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 510:
                // The department arrives as a Serializable under "data"; its name fills the row
                // before the users are reloaded.
                organize = (OrganizeTree) data.getSerializableExtra("data");
                supertv.setRightString(organize.getName());
                getData();
                break;
        }
    }

    /**
     * Joins the user_id of each ticked row with commas and no trailing comma. For example, rows 7
     * (ticked), 9 (not ticked) and 12 (ticked) give "7,12". An empty list or no ticked row gives
     * "", which confirm rejects.
     */
    private String getIds() {
        if (adapter.getData().isEmpty()) return "";
        String ids = "";
        for (UserBean bean : adapter.getData()) {
            if (bean.getTu_data1().isEmpty()) continue;
            if (ids.isEmpty()) {
                ids += bean.getUser_id();
            } else {
                ids += "," + bean.getUser_id();
            }
        }
        return ids;
    }

    @Override
    public void initData() {

    }

}
