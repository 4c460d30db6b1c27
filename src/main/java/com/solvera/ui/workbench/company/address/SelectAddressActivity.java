/*
 * Shows the server's address tree as an expandable list and lets the user pick one address (radio
 * mode) or several (multiple mode). Intent extras set the mode, the type filter, the group flag,
 * the ids to preselect and an action code; action 523 turns the confirm button into a delete
 * button. findViewsbyID builds the adapter and calls getTree, whose response marks the preselected
 * nodes in checkedMap and hands the root nodes to the adapter. Row taps either return the tapped
 * Tree at once or toggle it in checkedMap, gated by getSelectEnabled. onClick returns the checked
 * list, or for action 523 asks for confirmation and deletes the checked ids on the server.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.solvera.model.address.AddressModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 地址选择。
 * <p>
 * 单选模式：点击地址后直接返回选中数据。
 * 多选模式：返回所选地址集合；选中某个地址后再次点击，将取消选中。
 */

public class SelectAddressActivity extends MyRXActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent key for a boolean; when true, getSelectEnabled requires a group mac rather than just
     * a non-empty mac.
     */
    public static final String EXECUTIVE_GROUP = "EXECUTIVE_GROUP";
    /**
     * Values of the MODE extra; radio mode hides the confirm button, because a single tap returns
     * its result right away.
     */
    public static final int RADIO_MODE=0;
    public static final int MULTIPLE_SELECTION_MODE=1;
  /**
   * Special type value for which getSelectEnabled accepts both POLLING and FIXED_POSITION items
   * instead of one exact type.
   */
  public   static final int ADDRESS_TYPE_TASK=-100;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.button)
    SuperButton button;
    /**
     * Flattened rows of the expandable tree; only item type 4 (Tree) is registered, so every row
     * is cast to Tree.
     */
    private ExpandAdapter<MultiItemEntity> adapter;
    /**
     * Keyed by adapter position in ascending order; holds the expanded state that the last arrow
     * tap on that row asked for.
     */
    private Map<Integer, Boolean> map;
    /**
     * Checked nodes in the order they were checked; membership uses List.contains and remove, so
     * Tree equality decides what counts as a duplicate.
     */
    private ArrayList<Tree> checkedMap;
    public static final String MODE="mode";
    //标记是否 是  分组
    public boolean isGroup = false;
    /**
     * Address type filter read from the "type" extra; defaults to POLLING when the extra is
     * missing.
     */
    private int type;
    private int checkMode=RADIO_MODE;
    @Override
    protected void setTitleBar() {
        Updatetitle("选择地址列表");
        setMenuOnclick(R.string.select_all, view -> {
            if (adapter.getData().isEmpty()) {
                return;
            }
            // b is true when the menu currently reads select-all, so this tap selects everything;
            // otherwise it clears the selection.
            boolean b=tv_menu.getText().toString().equals("全选");
            tv_menu.setText(b? R.string.deselect_all:R.string.select_all);
            if(b){
                // Expanding first makes nested rows part of getData(), so the loop below also
                // reaches children and not only roots.
                adapter.expandAll();
                for (MultiItemEntity entity : adapter.getData()) {
                    if (entity.getItemType() == 4) {
                        Tree item = (Tree) entity;
                        if(!getSelectEnabled(item)){
                            continue;
                        }
                        // Skips items that are already checked, so each item is held once even if
                        // it was preselected.
                        if (checkedMap.contains(item)) {
                            continue;
                        }
                        checkedMap.add(item);
                    }
                }
            }else {
                // Deselecting clears every checked item, including those preselected from idMap.
                checkedMap.clear();
            }
            adapter.notifyDataSetChanged();

        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        map = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        checkedMap = new ArrayList<>();
        isGroup = getIntent().getBooleanExtra(EXECUTIVE_GROUP, false);
        checkMode=getIntent().getIntExtra(MODE,RADIO_MODE);
         type=getIntent().getIntExtra("type", AddressModel.Type.POLLING.type);
        if(checkMode==RADIO_MODE){
            button.setVisibility(View.GONE);
        }
        // The ids are boxed one by one because Arrays.asList on an int[] would give a
        // single-element list holding the array; for example {3, 7} becomes the set {3, 7}.
        int[] data=getIntent().getIntArrayExtra("data");
        if(data!=null){
            Integer[] ints=new Integer[data.length];
            for (int i=0;i<data.length;i++){
                ints[i]=data[i];
            }
            idMap=new HashSet<>(Arrays.asList(ints));
        }
        // Action 523 restyles the confirm button as a red delete button; onClick checks the same
        // code.
        int action=getIntent().getIntExtra("action",0);
        if(action==523){
            button.setText(R.string.delet);
            button.setShapeSelectorNormalColor(ResourceUtil.getColor(R.color.red_color))
                    .setShapeSelectorPressedColor(ResourceUtil.getColor(R.color.red_color2))
                    .setUseShape();
        }

    }

    @Override
    protected void findViewsbyID() {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter =
                new ExpandAdapter<MultiItemEntity>() {

                    @Override
                    public void convertView(MyBaseViewHolder helper, MultiItemEntity entity) {

                        switch (entity.getItemType()) {

                            case 4:
                                final Tree tree = (Tree) entity;
                                // The tree level sets the left indent at 25dp per level, so a
                                // level-2 node gets 50dp of padding.
                                final int index = tree.getLevel();
                                setLayoutWidth((LinearLayout) helper.getView(R.id.linearLayout), index);
                                helper.setImageResouce(
                                        tree.isExpanded()
                                                ? R.mipmap.icon_down_arrow_fold
                                                : R.mipmap.icon_right_arrow_fold,
                                        R.id.imageView);
                                // 由于可能会重用，所以要设置所有情况

                                helper
                                        .setViewVisible(
                                                tree.getChildren() == null || tree.getChildren().isEmpty()
                                                        ? View.INVISIBLE
                                                        : View.VISIBLE,
                                                R.id.imageView)
                                        .setText(tree.getName(), R.id.textview)
                                        .setViewVisible(R.id.cb_checkbox, tree.isAddress()&&checkMode==MULTIPLE_SELECTION_MODE)
                                        .setCheckBox(checkedMap != null && checkedMap.contains(tree), R.id.cb_checkbox)
                                        .setEnabled(getSelectEnabled(tree), R.id.cb_checkbox)
                                .setOnClickListener(
                                                R.id.imageView,
                                                v -> {
                                                    // The adapter position is read when the click
                                                    // happens, not when the row is bound, because
                                                    // expanding or collapsing other rows shifts
                                                    // positions.
                                                    map.put(helper.getAdapterPosition(), !tree.isExpanded());

                                                    if (tree.isExpanded()) {
                                                        collapse(helper.getAdapterPosition());
                                                    } else {
                                                        expand(helper.getAdapterPosition());
                                                    }
                                                });
                                break;
                        }
                    }

                    void setLayoutWidth(LinearLayout view,int index){
                        view.setPadding(DensityUtils.dp2px(index*25),0,0,0);
                    }
                };
        adapter.setOnItemClickListener(this);
        // Registers the row layout for type 4, the only type convertView handles.
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // Called while the data is still empty; the rows arrive later through getTree's
        // setNewData.
        adapter.expandAll();

        getTree();
    }

    /**
     * Ids to preselect; starts empty, so getTree marks nothing when no "data" extra is passed.
     */
    private Set<Integer> idMap=new HashSet<>();



    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // In radio mode the tapped item is returned before getSelectEnabled is checked.
        Tree item = (Tree) adapter.getData().get(position);
        if(checkMode==RADIO_MODE){
            //单项选择直接返回
            setResult(RESULT_OK, new Intent().putExtra("data",item));
            finish();
            return;
               }
        if(!getSelectEnabled(item)){
            return;
        }
        OnChecked(item);
        adapter.notifyDataSetChanged();

    }
    /**
     * How the result is reached: ALL accepts everything; otherwise an item without a mac is
     * refused; the task type accepts POLLING or FIXED_POSITION; any other type needs a group mac
     * when isGroup is set, or a non-empty mac when it is not, plus an exact type match. For
     * example, with type POLLING, isGroup false, and an item that has a mac and type POLLING, the
     * result is true.
     */
    boolean getSelectEnabled(Tree item){
        if(type==AddressModel.Type.ALL.type){
            return true;
        }
        boolean b=true;
        if(!item.isNotEmptyMac()){
            return false;
        }
        if(type==AddressModel.Type.ALL.type){
            return true;
        }  else if(type== ADDRESS_TYPE_TASK){
            return (item.getType()==AddressModel.Type.POLLING.type||item.getType()==AddressModel.Type.FIXED_POSITION.type);
        }else{
            b=(isGroup&&item.isGroupMac())||(!isGroup&&item.isNotEmptyMac());
            b=b&&type==item.getType();
        }
        return b;
    }
    private void OnChecked(Tree item) {
        // Resets the menu label after a manual toggle, so the next menu tap selects all again
        // instead of clearing.
        if (tv_menu.getText().toString().equals("取消全选"))
            tv_menu.setText(getString(R.string.select_all));
        if (checkedMap == null) {
            checkedMap = new ArrayList<>();
        }

        // Toggles the item: a second tap on a checked address unchecks it.
        if (checkedMap.contains(item)) {
            checkedMap.remove(item);
        } else {
            checkedMap.add(item);
        }
    }



    public void getTree() {
        // The Config shows a loading dialog, and its reload hook calls getTree again.
        RxModel.Http(this, IdeaApi.getApiService().selPositionTree(),
                new DefaultObserver<BaseResponse<List<Tree>>>
                        (new Config()
                                .showDialog(this,isLoadingcompleted())
                                .setOnLoding(this)
                                .setIReloading(this::getTree)) {
                    @Override
                    public void onSuccess(BaseResponse<List<Tree>> baseResponse) {
                        List<MultiItemEntity> treeLists = new ArrayList<>();
                        if(baseResponse.getData1()!=null&&!baseResponse.getData1().isEmpty()){
                            for (Tree tree:baseResponse.getData1()){
                                // Each root gets InitData(0) before equalId searches it for the
                                // preselected ids; any node that matches is added to checkedMap.
                                tree.InitData(0);
                                for (Integer i:idMap){
                                    Tree tree1 = tree.equalId(i);
                                    if(tree1!=null){
                                        checkedMap.add(tree1);
                                    }
                                }
                            }
                                // Only the root nodes are passed to the adapter.
                                treeLists.addAll(baseResponse.getData1());
                        }

                        // An empty or null response gives an empty list, which shows the empty
                        // view.
                        adapter.setNewData(treeLists);
                    }
                });

    }

    /**
     * For action 523 the checked ids are joined with commas, so ids 3 and 7 give "3,7"; otherwise
     * the checked list goes back to the caller.
     */
    public void onClick() {

        int action=getIntent().getIntExtra("action",0);
        if(action==523){
            if(getAddress().isEmpty()){
                showMsg("请选择地址");
                return;
            }
            String data="";
            for (Tree tree:getAddress()){
                if(data.isEmpty()){
                    data+=tree.getId();
                }else {
                    data+=","+tree.getId();
                }
            }
            delet(data);
        }else {
        setResult(RESULT_OK, new Intent().putExtra("data", getAddress()));
        finish();
        }

    }

    /**
     * Nothing is sent until the positive button is pressed; on success the screen finishes with
     * RESULT_OK and no data.
     */
    private void delet(String id){
        new MaterialDialog.Builder(this)
                .title(getString(R.string.hint))
                .content(R.string.delet_hint)
                .positiveText(getString(R.string.delet))
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    RxModel.Http(this,
                            IdeaApi.getApiService().delPosition(id),
                            new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                                @Override
                                public void onSuccess(BaseResponse<Object> baseResponse) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.GRAY)
                .show();
    }

    public ArrayList<Tree> getAddress() {
        // Never returns null; it returns the live checked list itself.
        return checkedMap == null ? new ArrayList<>() : checkedMap;
    }

}
