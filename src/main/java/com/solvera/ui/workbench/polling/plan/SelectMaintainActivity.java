/*
 * Shows an expandable tree of nodes from selInsTree, lets the user check any node below the roots
 * and returns the checked nodes as an ArrayList under "data". The check state lives in checkedMap,
 * keyed by Tree, so it depends on Tree's equals and hashCode. Ids passed in the intent's int array
 * "data" are pre-checked through Tree.checkAll. The title menu toggles select-all and
 * deselect-all. Any manual toggle resets that menu to select-all.
 */
package com.solvera.ui.workbench.polling.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.ExpandAdapter;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectMaintainActivity extends MyRXActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.btn_confirm) SuperButton button;
    /**
     * Only item type 4 is registered, and every row added is a Tree.
     */
    private ExpandAdapter<MultiItemEntity> adapter;
    // 使用Map缓存包含选中状态的地址
    private Map<Tree, Boolean> checkedMap =new HashMap<>();
    /**
     * Checkboxes of nodes whose id appears here are disabled. Tree ids are parsed as int when rows
     * are drawn, so a non-numeric id throws.
     */
    private Set<Integer>idMap=new HashSet<>();

    @Override protected void setTitleBar() {
        Updatetitle(R.string.Standard_selection);
        setMenuOnclick(R.string.select_all, view -> {
            // With no rows the tap does nothing, and the menu text is not flipped.
            if (adapter.getData().isEmpty()) {
                return;
            }
            // The mode is taken from the menu's current text matching the literal "全选", so the
            // select_all string must resolve to exactly that.
            boolean isCheck = tv_menu.getText().toString().equals("全选");
            tv_menu.setText(isCheck ? R.string.deselect_all : R.string.select_all);
            if (isCheck) {
                // Expanding first inserts the descendant rows into getData, so the loop reaches
                // nested nodes, not just visible ones.
                adapter.expandAll();
                for (MultiItemEntity item : adapter.getData()) {
                    if (item.getItemType() != 4) {
                        continue;
                    }
                    Tree tree=(Tree)item;
                    // Level-0 roots are never checked, matching their hidden checkbox.
                    if (tree.getLevel() != 0) {
                        checkedMap.put(tree, true);
                    }
                }
            } else {
              // Deselect-all also drops nodes that were pre-checked from the intent.
              checkedMap.clear();
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
    }

    @Override protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override public void convertView(MyBaseViewHolder helper, MultiItemEntity item) {
                // Other item types render nothing.
                if (item.getItemType() == 4) {
                    Tree bean = (Tree)item;
                    int level = bean.getLevel();
                    LinearLayout linearLayout=helper.getView(R.id.linearLayout);
                    // Indents 25 dp per level. For example, a level-2 node gets dp2px(50) of left
                    // padding.
                    setLayoutWidth(linearLayout,level);
                    // The arrow is made INVISIBLE rather than GONE for leaves, so its space is
                    // kept and names line up across rows.
                    helper.setImageResouce(bean.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView).setViewVisible(bean.getChildren() != null && !bean.getChildren().isEmpty() ? View.VISIBLE : View.INVISIBLE, R.id.imageView).setText(bean.getName(), R.id.textview)
                            .setViewVisible(R.id.cb_checkbox,level != 0)
                            .setCheckBox(checkedMap!=null&&checkedMap.containsKey(bean)&&checkedMap.get(bean),R.id.cb_checkbox)
                            .setEnabled(!idMap.contains(Integer.parseInt(bean.getId())),R.id.cb_checkbox)
                            .setOnClickListener(R.id.imageView, view -> {
                                if (bean.isExpanded()) {
                                    // Uses the holder's current adapter position, because
                                    // expanding and collapsing shift the rows below.
                                    collapse(helper.getAdapterPosition());
                                } else {
                                    expand(helper.getAdapterPosition());
                                }
                            });
                }
            }
            void setLayoutWidth(final LinearLayout view,final int level){
                view.setPadding(DensityUtils.dp2px(level*25) , 0 , 0, 0);
            }
        }).setOnItemClickListener(this); // 设置监听
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        // The empty view is attached to the recycler's parent group.
        adapter.setEmptyView(R.layout.empty_layout,(ViewGroup) recyclerview.getParent());
        // The tree is requested as soon as the views are set up.
        getTree();
    }

    public void onClick() {
        ArrayList<Tree> addressList = getAddress();
        // With nothing checked the screen stays open and shows an error message.
        if (addressList == null || addressList.isEmpty()) {
            showMsg(getString( R.string.input_error_standard));
            return;
        }
        setResult(RESULT_OK,new Intent().putExtra("data",addressList));
        finish();
    }

    @Override public void initData() {
    }

    public void getTree() {
        RxModel.Http(this, IdeaApi.getApiService().selInsTree(), new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::getTree)) {
            @Override public void onSuccess(BaseResponse<List<Tree>> bean) {
                // Ids to pre-check. When the extra is absent, nothing is pre-checked.
                int[] data = getIntent().getIntArrayExtra("data");
                List<MultiItemEntity> datas = new ArrayList<>();
                if (bean.getData1() != null && !bean.getData1().isEmpty()) {
                    for (Tree item : bean.getData1()) {
                        // Each root gets InitData(0), then checkAll is run once per requested id
                        // with checkedMap to record matches.
                        item.InitData(0);
                       if(data!=null) {
                           for (int id :data) {
                               item.checkAll(id, checkedMap);
                           }
                       }
                    }
                    // Only the roots go into the list. expandAll then inserts their descendants.
                    datas.addAll(bean.getData1());
                }
                // An empty list is set when the body is null or empty, which shows the empty view.
                adapter.setNewData(datas);
                adapter.expandAll();
            }
        });
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every row being a Tree.
        Tree bean = (Tree) adapter.getData().get(position);
        if (bean.getLevel() == 0) {
            return;
        }
        // After any single toggle the menu offers select-all again.
        if(tv_menu.getText().toString().equals("取消全选")){
            tv_menu.setText(getString(R.string.select_all));
        }
        if (checkedMap == null){
            checkedMap = new HashMap<>();
        }
        // Toggling flips the stored value instead of removing the entry, so unchecked nodes stay
        // in the map as false.
        if (checkedMap.containsKey(bean)) {
            checkedMap.put(bean, !checkedMap.get(bean));
        } else {
            checkedMap.put(bean, true);
        }
        adapter.notifyDataSetChanged(); // 刷新适配器
    }

    /**
     * 获取包含选中状态的地址数据
     */
    public ArrayList<Tree> getAddress() {
      // Order follows HashMap iteration, not tree order.
      ArrayList<Tree>list=new ArrayList<>();
        if (checkedMap == null) {
            return list;
        }
        for (Map.Entry<Tree, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue())
                list.add(entry.getKey());
        }
        return list;
    }
}
