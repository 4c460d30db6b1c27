/*
 * Lets the user pick organization nodes from the selProjectTree result. In single mode one tap
 * returns a node; when the multiSelect extra is true, nodes are checked with checkboxes and
 * returned through onClick. The intent extras read in setContentView set the mode, the title, a
 * hint header and the node kinds a single tap ignores. getTrees narrows the roots, pre-checks the
 * nodes whose ids arrive in the data extra, keeps the roots in trees and indexes parent nodes by
 * id in array. Onchecked and cancelCheck use that index to uncheck ancestors, and getCheckDatas
 * collects the checked nodes from trees.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.ExpandAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.projectBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity extends MyRXActivity {

    private ExpandAdapter<MultiItemEntity> adapter;
    private List<OrganizeTree> trees;

    private boolean multiSelect;//如果为多选则为true
    /**
     * Parent nodes keyed by id, filled by setTreeList after each load and walked upward by
     * cancelCheck. It is created lazily and never cleared, so a reload overwrites entries that
     * have the same id.
     */
    private SparseArray<OrganizeTree> array;
    /**
     * Each shield flag, read from the company_id, project_id and department_id extras, makes a
     * single tap on that kind of node do nothing. showHint changes the title and adds a hint
     * header.
     */
    private boolean shieldCompany, shieldProject, shieldDepartment, showHint;

    @Override
    protected void setTitleBar() {
        Updatetitle(showHint ? "选择授权范围" : "选择组织");
        if (multiSelect) {
            // isAdd is true when the label currently reads 全选, and the label is then flipped to
            // the other string. Every root gets check(isAdd), and the tree is expanded only when
            // selecting, so the checked rows are shown.
            setMenuOnclick(R.string.select_all, view -> {
                // Does nothing before any data has loaded.
                if (adapter.getData().isEmpty()) {
                    return;
                }
                boolean isAdd = tv_menu.getText().toString().equals("全选");
                tv_menu.setText(isAdd ? R.string.deselect_all : R.string.select_all);
                for (MultiItemEntity data : adapter.getData()) {
                    ((OrganizeTree) data).check(isAdd);
                }
                if (isAdd) {
                    adapter.expandAll();
                }
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        // Every flag defaults to false when its extra is absent.
        multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        shieldCompany = getIntent().getBooleanExtra("company_id", false);
        shieldProject = getIntent().getBooleanExtra("project_id", false);
        shieldDepartment = getIntent().getBooleanExtra("department_id", false);
        showHint = getIntent().getBooleanExtra("show", false);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.button)
    SuperButton button;


    @Override
    protected void findViewsbyID() {
        button.setText(R.string.confirm);
        // The confirm button is shown only in multi mode.
        button.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity data) {
                // The checkbox is shown only in multi mode and mirrors isChecked, so
                // notifyDataSetChanged redraws the check state after a toggle.
                if (data.getItemType() == 4) {
                    OrganizeTree item = (OrganizeTree) data;
                    int level = item.getLevel();
                    setLayoutWidth(helper.getView(R.id.linearLayout), level);
                    //指示箭头图片
                    int image = item.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold;
                    helper.setImageResouce(image, R.id.imageView)
                            .setViewVisible(item.getChildren() != null && !item.getChildren().isEmpty() ? View.VISIBLE : View.INVISIBLE, R.id.imageView)
                            .setViewVisible(multiSelect, R.id.cb_checkbox)
                            .setText(item.getName(), R.id.textview)
                            .setCheckBox(item.isChecked(), R.id.cb_checkbox)
                            .setOnClickListener(R.id.imageView, view -> {
                                if (item.isExpanded()) {
                                    collapse(helper.getAdapterPosition());
                                } else {
                                    expand(helper.getAdapterPosition());
                                }
                            });
                }
            }

            void setLayoutWidth(LinearLayout view, int level) {
                view.setPadding(DensityUtils.dp2px(level * 25), 0, 0, 0);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            OrganizeTree item = (OrganizeTree) adapter.getData().get(position);
            // In single mode a shielded node kind returns without any feedback and the screen
            // stays open; any other node is returned at once. In multi mode the tap toggles the
            // node and the whole list is redrawn, because ancestors may change as well.
            if (!multiSelect) {
                if (shieldCompany && item.isGroupAndCompany()) {
                    return;
                }
                if (shieldProject && item.isProject()) {
                    return;
                }
                if (shieldDepartment && item.isDepartment()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("data", item));
                finish();
                return;
            }
            Onchecked(item);
            this.adapter.notifyDataSetChanged();
        });
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // The hint header shifts adapter positions by one, which getTrees takes into account when
        // it expands a single root.
        if (showHint) {
            TextView textview = new TextView(this);
            textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textview.setText(R.string.hint_scope_of_authorization);
            textview.setTextColor(ColorUtils.getColor(R.color.red_color2));
            textview.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
            adapter.addHeaderView(textview);
        }
        // Loading starts only after the adapter and the header exist.
        getTrees();

    }


    /**
     * A manual toggle resets a 取消全选 label to select_all. The node's check state is flipped, and an
     * uncheck also clears the ancestors found in array. For example, unchecking a project under a
     * company under a group clears the company and the group if both are indexed. Checking a node
     * does not re-check its parents.
     */
    private void Onchecked(OrganizeTree item) {
        if (tv_menu.getText().toString().equals("取消全选")) {
            tv_menu.setText(getString(R.string.select_all));
        }
        item.check(!item.isChecked());
        if (!item.isChecked()) {
            cancelCheck(item.getParent_id());
        }
    }

    /**
     * Returns the checked nodes as the "data" extra with RESULT_OK.
     */
    public void onClick() {
        setResult(RESULT_OK, new Intent().putExtra("data", getCheckDatas()));
        finish();
    }

    /**
     * Empty adapter data returns an empty list without touching trees, which is null before the
     * first load. Otherwise the checked nodes of each root are joined in root order.
     */
    public ArrayList<OrganizeTree> getCheckDatas() {
        ArrayList<OrganizeTree> items = new ArrayList<>();
        if (adapter.getData().isEmpty()) {
            return items;
        }
        for (OrganizeTree item : trees) {
            items.addAll(item.getCheckDatas());
        }
        return items;
    }

    /**
     * On failure the Config reload hook calls getTrees again. The single-top-parent narrowing
     * works as in the group picker, but only the narrowing is guarded by the null check.
     */
    public void getTrees() {
        RxModel.Http(this, IdeaApi.getApiService().selProjectTree(), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(new Config().setOnLoding(this).setIReloading(this::getTrees)) {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> data) {
                if (data.getData1() != null && data.getData1().size() == 1 && data.getData1().get(0).isTopParent()) {
                    List<OrganizeTree> tree = new ArrayList<>();
                    for (OrganizeTree item : data.getData1()) {
                        item.getMatchs(tree);
                    }
                    if (!tree.isEmpty()) {
                        data.getData1().clear();
                        data.getData1().addAll(tree);
                    } else {
                        for (projectBean bean : App.getInstance().getCompanyProjects()) {
                            for (OrganizeTree item : data.getData1()) {
                                if (item.getOrganize_type() == 3 && bean.getOrganize_id() == item.getId()) {
                                    tree.add(item);
                                    break;
                                }
                            }
                        }
                        if (!tree.isEmpty()) {
                            data.getData1().clear();
                            data.getData1().addAll(tree);
                        }
                    }
                }
                // For each node passed in the data extra, the first root whose equalId finds that
                // id has the matching node checked. An id found under no root is skipped.
                ArrayList<OrganizeTree> bens = (ArrayList<OrganizeTree>) getIntent().getSerializableExtra("data");
                if (bens != null && !bens.isEmpty()) {
                    for (OrganizeTree ben : bens) {
                        for (OrganizeTree item : data.getData1()) {
                            OrganizeTree o = item.equalId(ben.getId());
                            if (o != null) {
                                o.check(true);
                                break;
                            }
                        }
                    }
                }
                // trees is a new list that holds the same root objects, so checks made through the
                // adapter are seen by getCheckDatas.
                trees = new ArrayList<>();
                for (OrganizeTree item : data.getData1()) {
                    trees.add(item);
                }
                for (OrganizeTree item : trees) {
                    item.InitData(0);
                }
                setTreeList(trees);
                List<MultiItemEntity> items = new ArrayList<>(trees);
                adapter.setNewData(items);
                // A single root is expanded at position getHeaderLayoutCount(), which is 1 when
                // the hint header is shown and 0 otherwise.
                if (items.size() == 1) {
                    adapter.expand(adapter.getHeaderLayoutCount());
                }
            }
        });

    }

    /**
     * Walks the tree depth first and stores each node whose isParent is true under its id; a later
     * node with the same id replaces the earlier one.
     */
    private void setTreeList(List<OrganizeTree> datas) {
        if (array == null) {
            array = new SparseArray<>();
        }
        for (OrganizeTree item : datas) {
            if (item.isParent()) {
                array.put(item.getId(), item);
            }
            if (!item.getChildren().isEmpty()) {
                setTreeList(item.getChildren());
            }
        }
    }

    /**
     * 当子项取消选择时递归取消它的父项的选择状态
     */
    private void cancelCheck(int parent_id) {
        // The climb stops when the index is empty or no parent is indexed under the id. Each step
        // unchecks the parent and recurses with that parent's parent_id, for example 30 to 20 to
        // 10, and stops at the first id that is missing.
        if (array == null || array.size() == 0) {
            return;
        }
        OrganizeTree pTree = array.get(parent_id);
        if (pTree == null) {
            return;
        }
        pTree.setChecked(false);
        cancelCheck(pTree.getParent_id());
    }

    /**
     * Left empty; loading starts from findViewsbyID.
     */
    @Override
    public void initData() {

    }
}
