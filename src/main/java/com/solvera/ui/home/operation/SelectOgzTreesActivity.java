/*
 * Shows an organization tree loaded from the server as an expandable list and returns the user's
 * choice to the calling screen under the "data" extra. Single-select returns the tapped node.
 * Multi-select lets the user tick several nodes and returns them all when the confirm button is
 * pressed. Flags read from the intent in setContentView decide the title, which nodes can be
 * picked, how they are colored, and whether department nodes are removed after loading. getTrees
 * fills the shared trees list and the id-keyed array. The search box and the check and uncheck
 * logic then read from these, and both stay null until a load succeeds.
 */
package com.solvera.ui.home.operation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.ExpandAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectOgzTreesActivity extends MyRXActivity {


    private ExpandAdapter<MultiItemEntity> adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private EditText etSearch;
    /**
     * Root nodes kept after department filtering. getData searches them and getCheckDatas collects
     * ticked nodes from them.
     */
    private List<OrganizeTree> trees;
    /**
     * Maps an id to a node whose isParent is true, at any depth. setTreeList fills it, and
     * cancelCheck uses it to walk upward through the ancestors.
     */
    private SparseArray<OrganizeTree> array;// ID对应
    private boolean multiSelect;
    private boolean shieldCompany;//屏蔽公司数据
    private boolean shieldDepartment;//屏蔽部门数据
    private boolean shieldProject;//屏蔽项目数据
    private boolean shieldBlackCard;//屏蔽黑卡数据
    private boolean showHint;//显示提示
    @BindView(R.id.button)
    SuperButton button;

    @Override
    protected void setTitleBar() {
        // The title depends on the shield flags, for example "选择项目或部门" when only companies are
        // shielded.
        Updatetitle(getTitleStr());

        // The select-all menu exists only in multi-select mode.
        if (multiSelect) {
            setMenuOnclick(R.string.select_all, v -> {
                if(adapter.getData().isEmpty())return;
                // The menu's current label holds the toggle state. When it reads "全选", every root
                // is checked and the label switches to deselect. Otherwise every root is
                // unchecked.
                boolean check = tv_menu.getText().toString().equals("全选");
                tv_menu.setText(check ? R.string.deselect_all : R.string.select_all);
                for (MultiItemEntity m : adapter.getData())
                    ((OrganizeTree) m).check(check);
                // After a select-all, every node is expanded so the checked descendants become
                // visible.
                if(check)adapter.expandAll();
                adapter.notifyDataSetChanged();
            });
        }
    }


    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        // Despite their names, these keys are boolean shield flags, not ids. The black_card flag
        // defaults to true, while the others default to false.
        shieldCompany = getIntent().getBooleanExtra("company_id", false);
        shieldProject = getIntent().getBooleanExtra("project_id", false);
        shieldDepartment = getIntent().getBooleanExtra("department_id", false);
        shieldBlackCard = getIntent().getBooleanExtra("black_card", true);
        showHint = getIntent().getBooleanExtra("show", false);
    }

    @Override
    protected void findViewsbyID() {

        button.setText(R.string.confirm);
        // Only multi-select needs the confirm button, because single-select returns as soon as a
        // row is tapped.
        button.setVisibility(multiSelect ? View.VISIBLE: View.GONE);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));

        (adapter = new ExpandAdapter<MultiItemEntity>() {

            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity item) {

                switch (item.getItemType()) {

                    // Type 4 is the only layout registered (see addType below), so items of any
                    // other type bind nothing.
                    case 4:
                        OrganizeTree tree = (OrganizeTree) item;
                        final int level = tree.getLevel();
                        // Indents 25dp per level, so a node at level 2 gets 50dp of left padding.
                        setLayoutWidth((LinearLayout) helper.getView(R.id.linearLayout), level);

                        // A leaf keeps its arrow INVISIBLE rather than GONE, so the names still
                        // line up. Rows that clickEnable rejects get the lighter text color.
                        helper.setImageResouce(tree.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView)
                                .setViewVisible(tree.getChildren() == null || tree.getChildren().isEmpty() ?
                                        View.INVISIBLE : View.VISIBLE, R.id.imageView)
                                .setViewVisible(multiSelect,R.id.cb_checkbox)
                                .setText(tree.getName(), R.id.textview)
                                .settextColor(ColorUtils.getColor(clickEnable(tree) ?
                                        R.color.black_color : R.color.black_shallow_color),R.id.textview)
                                .setCheckBox(tree.isChecked(), R.id.cb_checkbox)
                                .setOnClickListener(R.id.imageView, v -> {
                                    if (tree.isExpanded()) {
                                        // The position is read when the click happens rather than
                                        // when the row is bound, because expanding or collapsing
                                        // earlier rows shifts positions.
                                        collapse(helper.getAdapterPosition());
                                    } else {
                                        expand(helper.getAdapterPosition());
                                    }
                                });

                        break;
                }
            }

            /**
             * 根据层级设置缩进
             *
             * @param view
             */
            void setLayoutWidth(final LinearLayout view, final int level) {
                view.setPadding(DensityUtils.dp2px(level * 25), 0, 0, 0);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            OrganizeTree tree = (OrganizeTree) adapter.getData().get(position);

            if (!multiSelect) {
                // These are the same checks as in clickEnable. A tap on a blocked node is ignored
                // without any feedback.
                if (shieldCompany && tree.isGroupAndCompany()) {
                    return;
                }
                if (shieldProject && tree.isProject()) {
                    return;
                }
                if (shieldDepartment && tree.isDepartment()) {
                    return;
                }
                if(tree.isComDdepartment()){
                    return;
                }
                // Single-select returns one OrganizeTree under "data". Multi-select uses the same
                // key for an ArrayList.
                setResult(RESULT_OK, new Intent().putExtra("data", tree));
                finish();
            } else {
                Onchecked(tree);
                // Refreshes the whole list because unchecking may also clear checkboxes on
                // ancestor rows.
                adapter.notifyDataSetChanged();
            }
        });


        LinearLayout linearLayout = ViewUtils.getEditSearchView(getLayoutInflater(), "搜索");
        etSearch = linearLayout.findViewById(R.id.et_search);

        adapter.addHeaderView(linearLayout);
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        // The search header stays visible together with the empty view.
        ViewUtils.setEmptyView(this, adapter, linearLayout, recyclerview);

        // This hint is added after the search header, so it appears below it.
        if (showHint) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(R.string.hint_scope_of_authorization);
            textView.setTextColor(ColorUtils.getColor(R.color.red_color2));
            textView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(10),
                    DensityUtils.dp2px(10), DensityUtils.dp2px(10));
            adapter.addHeaderView(textView);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the whole list from the loaded roots.
                getData();
            }
        });

        getTrees();
    }

    private void getData() {
        List<OrganizeTree> list = new ArrayList<>();
        // Before any data has loaded, the list stays empty, which clears the adapter.
        if (trees == null || trees.isEmpty()) {
        } else {
            for (OrganizeTree t : trees) {
                list.addAll(t.getSearchMatchs(etSearch.getText().toString()));
            }
        }

        for (OrganizeTree tree : list) {
            // Each match is prepared by InitSubItem before it is handed to the adapter and
            // expanded.
            tree.InitSubItem();
        }

        adapter.setNewData(new ArrayList<>(list));
        adapter.expandAll();
    }

    private String getTitleStr() {
        // Builds the title from the kinds of node that are not shielded, joined with "或". If all
        // three are shielded, the title is just "选择".
        if (shieldCompany || shieldProject || shieldDepartment) {
            List<String> names = new ArrayList<>();

            if (!shieldCompany) {
                names.add("公司");
            }
            if (!shieldProject) {
                names.add("项目");
            }
            if (!shieldDepartment) {
                names.add("部门");
            }

            StringBuilder builder = new StringBuilder();
            for (String t : names) {
                builder.append(builder.length() == 0 ? "" : "或").append(t);
            }

            return "选择" + builder.toString();
        }

        return "选择组织";
    }

    /**
     * Applies the same rules as the single-select click handler and drives the row text color. In
     * multi-select mode, every node counts as enabled.
     */
    private boolean clickEnable(OrganizeTree tree) {
        if (!multiSelect) {
            if (shieldCompany && tree.isGroupAndCompany()) {
                return false;
            } else if (shieldProject && tree.isProject()) {
                return false;
            } else if (shieldDepartment && tree.isDepartment()) {
                return false;
            }else if (tree.isComDdepartment()) {
                return false;
            }
        }
        return true;
    }

    /** 多选 */
    private void Onchecked(OrganizeTree item) {
        // Ticking or unticking any single row means the list is no longer all selected, so the
        // menu goes back to select-all.
        if (tv_menu.getText().toString().equals("取消全选")){
            tv_menu.setText(getString(R.string.select_all));
        }
        item.check(!item.isChecked());
        // Unchecking a node also clears its ancestors through cancelCheck. Checking a node does
        // not propagate upward here.
        if (!item.isChecked()) {
            cancelCheck(item.getParent_id());
        }
    }

    @OnClick(R.id.button)
    public void onClick() {
        setResult(RESULT_OK, new Intent().putExtra("data", getCheckDatas()));
        finish();
    }

    public ArrayList<OrganizeTree> getCheckDatas() {
        ArrayList<OrganizeTree> list = new ArrayList<>();
        // Returns an empty list when nothing has loaded yet.
        if (trees == null || trees.isEmpty()) {
            return list;
        }
        for (OrganizeTree tree : trees) {
            list.addAll(tree.getCheckDatas());
        }
        return list;
    }

    public void getTrees() {
        // The Config shows a loading state and retries by calling getTrees again.
        RxModel.Http(this, IdeaApi.getApiService().selProjectTree(), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(
                new Config().setOnLoding(this)
                        .setIReloading(this::getTrees)) {

            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> response) {

                // Restores an earlier selection. For each previously chosen node, the roots are
                // searched in order, and the search stops at the first root where equalId finds a
                // match. This runs before departments are filtered out.
                Object data = getIntent().getSerializableExtra("data");
                if (data != null) {
                    ArrayList<OrganizeTree> selectedTrees = (ArrayList<OrganizeTree>) data;

                    for (OrganizeTree t : selectedTrees) {
                        for (OrganizeTree datum : response.getData1()) {
                            OrganizeTree match = datum.equalId(t.getId());

                            if (match != null) {
                                match.check(true);
                                break;
                            }
                        }
                    }
                }
                trees = new ArrayList<>();
                trees.addAll(response.getData1());
                List<OrganizeTree> delList = new ArrayList<>();

                // Department roots are collected and removed after the loop, because removing them
                // while iterating over trees would break the iteration. Every other root has its
                // departments pruned with delDepartment.
                for (OrganizeTree tree : trees) {
                    if (shieldDepartment) {
                        if (tree.isDepartment()) {
                            delList.add(tree);
                        } else {
                            tree.delDepartment();
                        }
                    }
                    // Roots start at level 0, and this level drives the indentation in
                    // setLayoutWidth.
                    tree.InitData(0);
                    tree.comDdepartmentInit();
                }

                if (!delList.isEmpty()) {
                    trees.removeAll(delList);
                }

                // Runs after the filtering, so the array holds only parent nodes that were kept.
                setTreeList(trees);
                // Passes the adapter a copy, so expanding changes the adapter's list and leaves
                // trees holding roots only.
                List<OrganizeTree> list = new ArrayList<>(trees);

                adapter.setNewData(list);
                adapter.expandAll();

                // The optional "data2" node is matched by id against the expanded rows so the list
                // can scroll to it. A department scrolls to its parent's row, and position 0 is
                // already at the top, so no scroll is needed there.
                OrganizeTree target = (OrganizeTree) getIntent().getSerializableExtra("data2");

                if (target == null) return;
                for (int q = 0; q < adapter.getData().size(); q++) {

                    OrganizeTree o = (OrganizeTree) adapter.getData().get(q);

                    if (o.getId() == target.getId()) {

                        int position = q;

                        if (o.isDepartment()) {
                            position = adapter.getParentPosition(o);
                        }

                        if (position > 0) {
                            recyclerview.scrollToPosition(position);
                        }
                    }
                }

            }
        });
    }

    /**
     * Recurses through every level. This requires getChildren to be non-null for each node
     * visited.
     */
    private void setTreeList(List<OrganizeTree> datas) {
        if (array == null) {
            array = new SparseArray<>();
        }
        for (OrganizeTree o : datas) {
            if (o.isParent()) {
                array.put(o.getId(), o);
            }
            if (!o.getChildren().isEmpty()) {
                setTreeList(o.getChildren());
            }
        }
    }

    /**
     * Clears parents upward until an id is not found in the array. For example, a leaf with parent
     * 12, whose own parent is 3, unchecks nodes 12 and 3 and then stops at the first id the array
     * lacks.
     */
    private void cancelCheck(int pid) {
        if (array == null || array.size() == 0) {
            return;
        }
        OrganizeTree tree = array.get(pid);
        if (tree != null) {
            tree.setChecked(false);
            cancelCheck(tree.getParent_id());
        }
    }
}
