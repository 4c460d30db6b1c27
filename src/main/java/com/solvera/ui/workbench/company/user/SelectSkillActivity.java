/*
 * Lets the user pick skills from a two-level tree loaded from the server, returning the chosen
 * parents as the "data" result when the confirm button is pressed. Each row is a top-level Tree
 * with a checkbox and one radio button per child, and the id of the picked child is stored in the
 * parent's depth field (0 means none). checkedMap records which parents are checked and is shared
 * by row binding, row clicks, preselection and getSkills. Child ids passed in the "id" int-array
 * extra are kept in idMap and used when the tree arrives to pre-check parents and preset their
 * depth.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectSkillActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.button)
    SuperButton button;
    private MyAdapter<Tree> adapter;
    /**
     * Presence of a key, not its value, marks a parent as checked when binding and clicking; every
     * put in this class stores true.
     */
    private Map<Tree, Boolean> checkedMap = new HashMap<>();
    /**
     * Child ids to preselect; stays empty when the launching intent has no "id" extra.
     */
    private Set<Integer> idMap = new HashSet<>();

    @Override
    protected void setTitleBar() {
        Updatetitle(R.string.Skill_selection);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        int[] android_id = getIntent().getIntArrayExtra("id");
        if (android_id != null) {
            // The int[] is boxed by hand because Arrays.asList on an int[] would give a
            // one-element List<int[]>, not a list of Integer.
            Integer[] objects = new Integer[android_id.length];
            for (int i = 0; i < android_id.length; i++) {
                objects[i] = android_id[i];
            }
            idMap = new HashSet<>(Arrays.asList(objects));
        }

    }

    @Override
    protected void findViewsbyID() {
        button.setText(R.string.confirm);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<Tree>(R.layout.item_select_skill) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Tree item, int position) {
                CheckBox checkBox = helper.getView(R.id.cb_checkbox);
                // Listeners are detached before the row's state is set, so a recycled view does
                // not fire the previous item's listener and write into that item.
                checkBox.setOnCheckedChangeListener(null);
                RadioGroup radioGroup = helper.getView(R.id.radiogroup);
                radioGroup.setOnCheckedChangeListener(null);
                // Clearing while no listener is attached avoids reporting a change for the old
                // item.
                radioGroup.clearCheck();
                helper.setText(item.getName(), R.id.tv_name)
                        .setCheckBox(checkedMap.containsKey(item), R.id.cb_checkbox);
                addRadioButton(radioGroup, item);
                // Radio buttons carry their child's id as view id, so a depth of 12 checks the
                // button built from the child with id "12".
                if (item.getDepth() > 0) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        radioGroup.getChildAt(i).getId();
                        if (radioGroup.getChildAt(i).getId() == item.getDepth()) {
                            ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
                        }
                    }
                }
                // Picking a child records its id as the parent's depth and also checks the parent,
                // so choosing a level implies selecting the skill.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton radioButton = group.findViewById(checkedId);
                    // Skips callbacks whose id matches no button, such as the -1 a RadioGroup
                    // reports when its check is cleared.
                    if (radioButton == null) {
                        return;
                    }
                    item.setDepth(radioButton.getId());
                    if (!checkBox.isChecked()) {
                        checkedMap.put(item, true);
                        // The checkbox listener is null here, so this only updates the view and
                        // causes no further callback.
                        checkBox.setChecked(true);
                    }
                });

            }

            // Rebuilds the child buttons on every bind because a recycled RadioGroup may still
            // hold the previous item's buttons; a child id that is not numeric makes parseInt
            // throw.
            private void addRadioButton(RadioGroup rg, Tree item) {
                rg.removeAllViews();
                if (item.getChildren() == null) {
                    return;
                }
                for (Tree children : item.getChildren()) {
                    RadioButton radioButton = new RadioButton(recyclerview.getContext());
                    radioButton.setText(children.getName());
                    radioButton.setId(Integer.parseInt(children.getId()));
                    // Only the third button (added when two already exist) gets 10dp of end
                    // padding; all others get none.
                    radioButton.setPadding(0, 0, DensityUtils.dp2px(rg.getChildCount() == 2 ? 10 : 0), 0);
                    rg.addView(radioButton);
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                rg.setTag(true);
            }
        };
        // Tapping a row toggles it: unchecking resets depth to 0, checking defaults depth to the
        // first child's id, and a parent without children keeps its current depth.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Tree item = adapter.getItem(position);
            if (checkedMap.containsKey(item)) {
                checkedMap.remove(item);
                item.setDepth(0);
            } else {
                checkedMap.put(item, true);
                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    item.setDepth(Integer.parseInt(item.getChildren().get(0).getId()));
                }
            }
            // Rebinds every row so checkboxes and radio groups reflect checkedMap and depth.
            adapter.notifyDataSetChanged();

        });
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    @OnClick(R.id.button)
    public void onClick() {
        ArrayList<Tree> skills = getSkills();
        // The list is put into the intent as an ArrayList, which requires Tree to be Serializable
        // or Parcelable.
        setResult(RESULT_OK, new Intent().putExtra("data", skills));
        finish();
    }


    /**
     * Returns checked parents with a positive depth, renaming each to "parent:child" using the
     * child whose id equals depth, e.g. depth 7 with child 7 named "Level 2" turns "Welding" into
     * "Welding:Level 2".
     */
    public ArrayList<Tree> getSkills() {
        ArrayList<Tree> trees = new ArrayList<>();
        if (checkedMap == null) {
            return trees;
        }
        for (Map.Entry<Tree, Boolean> treeBooleanEntry : checkedMap.entrySet()) {
            // A checked parent whose depth is still 0 is left out of the result.
            if (treeBooleanEntry.getValue() && treeBooleanEntry.getKey().getDepth() > 0) {
                for (Tree children : treeBooleanEntry.getKey().getChildren()) {
                    if (Integer.parseInt(children.getId()) == treeBooleanEntry.getKey().getDepth()) {
                        treeBooleanEntry.getKey().setName(treeBooleanEntry.getKey().getName()+":"+children.getName());
                        trees.add(treeBooleanEntry.getKey());
                    }
                }
            }
        }
        return trees;
    }

    public void getData() {
        // The reload hook calls getData again, so a failed request can be retried with the same
        // preselection.
        RxModel.Http(this, IdeaApi.getApiService().selSkillTree(), new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {


            @Override
            public void onSuccess(BaseResponse<List<Tree>> response) {
                // For each parent, the first child listed in idMap sets its depth and checks it;
                // the break limits preselection to one child per parent.
                if (!idMap.isEmpty()) {
                    for (Tree tree : response.getData1()) {
                        if (tree.getChildren() == null){
                            continue;
                        }
                        for (Tree children : tree.getChildren()) {
                            if (idMap.contains(Integer.parseInt(children.getId()))) {
                                tree.setDepth(Integer.parseInt(children.getId()));
                                checkedMap.put(tree, true);
                                break;
                            }
                        }
                    }
                }
                // Runs after preselection so the first bind already shows checked rows and radio
                // buttons.
                adapter.setNewData(response.getData1());
            }
        });
    }

    @Override
    public void initData() {

    }


}
