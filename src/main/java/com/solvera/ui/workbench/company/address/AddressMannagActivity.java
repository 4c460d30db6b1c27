/*
 * Loads the position tree from the server and shows it as an indented, expandable list. Tapping a
 * node opens an edit screen for addresses or an info screen for other nodes under request 1000.
 * Any RESULT_OK on that code reloads the tree and re-expands the positions that were recorded when
 * arrows were tapped. A menu offers delete, shown only with permission and also returning through
 * request 1000, and a filter screen.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.ExpandAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.model.AppModel;
import com.solvera.model.RxModel;
import com.solvera.model.address.AddressModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.view.Custom.PopuWindowUtils;
import com.solvera.view.Custom.PopuWindowUtils.PopuData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 地址管理
 */
public class AddressMannagActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ExpandAdapter<MultiItemEntity> adapter;
    /**
     * App-wide model instance; getGroupPositions is called on it each time the tree reloads.
     */
    private AppModel appmodel;
    /**
     * Adapter position mapped to the expanded state recorded when an arrow was tapped; kept across
     * reloads so getTree can replay it.
     */
    private Map<Integer, Boolean> map;

    @Override
    public void initData() {

    }

    @Override
    protected void setTitleBar() {
        Updatetitle("地址列表");
        // Built as a mutable copy so the delete entry at index 0 can be removed when the user
        // lacks delete permission.
        ArrayList<PopuData> data = new ArrayList<>(Arrays.asList(new PopuData("删除"), new PopuData("筛选")));
        if (!getPmodel().BASICS_ADDRESS_DEL) data.remove(0);
        setMenuImgOnclick(R.mipmap.icon_more, view -> {
            PopuWindowUtils.creatBuilder(view, data)
                    .setGravity(Gravity.END)
                    .setOnItemClickListener((position, date) -> {
                        // Items are told apart by their displayed text.
                        switch (date.getText()) {
                            case "删除":
                                // Request code 1000 makes a successful deletion reload the tree
                                // through onActivityResult.
                                startActivityForResult(new Intent(this, SelectAddressActivity.class)
                                        .putExtra("mode", 1)
                                        .putExtra("type", AddressModel.Type.ALL.type)
                                        .putExtra("action", 523), 1000);
                                break;
                            case "筛选":
                                // Opened without a result, so returning from the filter screen
                                // does not reload the list.
                                startActivity(new Intent(this, SearchAddressActivity.class));
                                break;
                        }
                    }).show(this);
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        appmodel = AppModel.getInstash();
        // Sorted in ascending order, so getTree re-expands rows from the top down.
        map = new TreeMap<>(Integer::compareTo);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity item) {
                // Only type 4 rows are drawn, matching the single layout registered with addType.
                if (item.getItemType() == 4) {
                    Tree tree = (Tree) item;
                    int level = tree.getLevel();
                    // Indents 25 dp per level: a level 2 node gets 50 dp of left padding.
                    setLayoutWidth(helper.getView(R.id.linearLayout), level);
                    helper.setImageResouce(tree.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView);
                    // INVISIBLE rather than GONE keeps the arrow's space, so leaf names line up
                    // with their siblings.
                    helper.setViewVisible(tree.getChildren() != null && !tree.getChildren().isEmpty() ? View.VISIBLE : View.INVISIBLE, R.id.imageView)
                            .setText(tree.getName(), R.id.textview)
                            .setViewVisible(R.id.cb_checkbox, false)
                            .setOnClickListener(R.id.imageView, view -> {
                                // The new state is recorded under the current adapter position
                                // before the row is toggled.
                                map.put(helper.getAdapterPosition(), !tree.isExpanded());
                                if (tree.isExpanded()) collapse(helper.getAdapterPosition());
                                else expand(helper.getAdapterPosition());
                            });
                }
            }

            void setLayoutWidth(final LinearLayout view, final int marginLeft) {
                view.setPadding(DensityUtils.dp2px(marginLeft * 25), 0, 0, 0);
            }
        };
        // The cast holds because getTree fills the adapter only with Tree items.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick((Tree) adapter.getData().get(position)));
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        // The empty view is attached to the RecyclerView's parent and shows the hint below when
        // the list is empty.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        TextView tv_hint = adapter.getEmptyView().findViewById(R.id.tv_hint);
        tv_hint.setText("暂无数据，请先在Web端添加位置！");
        adapter.expandAll();
        getTree();
    }

    private void onItemClick(Tree data) {
        // Address nodes open UpdateAddressActivity and other nodes open LocationInfoActivity; both
        // use request 1000, so saving there refreshes this list.
        startActivityForResult(new Intent(this, data.isAddress() ? UpdateAddressActivity.class : LocationInfoActivity.class)
                .putExtra("id", data.getIdToInteger()), 1000);
    }

    public void getTree() {
        RxModel.Http(this, IdeaApi.getApiService().selPositionTree(),
                new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::getTree)) {
                    @Override
                    public void onSuccess(BaseResponse<List<Tree>> response) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        if (response.getData1() != null && !response.getData1().isEmpty()) {
                            for (Tree tree : response.getData1()) {
                                // Each root is initialised with 0 before being handed to the
                                // adapter.
                                tree.InitData(0);
                            }
                            list.addAll(response.getData1());
                        }
                        // A null or empty response still replaces the data with an empty list,
                        // which brings up the empty view.
                        adapter.setNewData(list);
                        // Replays the recorded expansions in ascending position order on the new
                        // data.
                        for (Integer integer : map.keySet()) {
                            if (map.get(integer)) adapter.expand(integer);
                        }
                    }
                });
        // Runs alongside every tree request, whatever that request's outcome.
        appmodel.getGroupPositions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled child screens leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1000) {
            getTree();
        }
    }
}
