/*
 * Shows a position tree fetched from the server as an expandable list, and returns the tapped node
 * to the caller. setContentView binds the views and gets the AddressModel instance. findViewsbyID
 * then builds the adapter, registers item types 4 and 5 with the same row layout, and calls
 * getTree. getTree passes each top-level Tree node through InitData(0) and hands the nodes to the
 * adapter. A row's arrow expands or collapses that node. A tap on the row itself ends the activity
 * with RESULT_OK and the item under the "data" extra.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends MyRXActivity {

    private AddressModel model;
    private ExpandAdapter<MultiItemEntity> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @Override
    protected void setTitleBar() {
        Updatetitle("选择位置");
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        model = AddressModel.getInstash();
    }


    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity item) {
                // Only type 4 rows have their views filled here. Type 5 rows are inflated from the
                // same layout, and this block does not touch them.
                if (item.getItemType() == 4) {
                    Tree bean = (Tree) item;
                    // The node's level sets the indent width applied by setLayoutWidth.
                    int position = bean.getLevel();
                    LinearLayout linearLayout = helper.getView(R.id.linearLayout);
                    setLayoutWidth(linearLayout, position);
                    // The arrow points down when the node is expanded and right when it is
                    // collapsed. It is hidden when the child list is null or empty, so a leaf has
                    // no toggle.
                    helper.setImageResouce(bean.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView)
                            .setViewVisible((bean.getChildren() == null || bean.getChildren().isEmpty()) ? View.GONE : View.VISIBLE, R.id.imageView)
                            .setText(bean.getName(), R.id.textview)
                            .setOnClickListener(R.id.imageView, v -> {
                                if (bean.isExpanded()) {
                                    // The holder's adapter position is read at click time, not at
                                    // bind time, because expanding or collapsing rows above this
                                    // one shifts positions after binding.
                                    collapse(helper.getAdapterPosition());
                                } else {
                                    expand(helper.getAdapterPosition());
                                }
                            });
                }
            }

            void setLayoutWidth(final LinearLayout view, final int position) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Both branches give (level + 1) × 24 dp. Level 0 gives 24 dp, level 1 gives 48 dp
                // and level 2 gives 72 dp.
                params.width = position == 0 ? DensityUtils.dp2px(24) : (position + 1) * DensityUtils.dp2px(24);
                view.setLayoutParams(params);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item is cast to Serializable for the extra, so every entity in the list
            // must be serializable or the cast throws ClassCastException.
            setResult(RESULT_OK, new Intent().putExtra("data", (Serializable) adapter.getItem(position)));
            finish();
        });
        adapter.addType(4, R.layout.item_expan_address_title);
        adapter.addType(5, R.layout.item_expan_address_title);
        recyclerview.setAdapter(adapter);
        // The empty layout is attached to the RecyclerView's parent and appears whenever the
        // adapter holds no rows.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        adapter.expandAll();
        getTree();
    }

    @Override
    public void initData() {

    }

    public void getTree() {
        // Config links the loading indicator to this activity and registers getTree itself as the
        // reload action, so a retry repeats the same request.
        RxModel.Http(this, IdeaApi.getApiService().selPositionTree(), new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::getTree)) {
            @Override
            public void onSuccess(BaseResponse<List<Tree>> response) {
                List<MultiItemEntity> list = new ArrayList<>();
                // A null or empty result leaves list empty, so setNewData clears any rows already
                // shown instead of keeping them.
                if (response.getData1() != null && !response.getData1().isEmpty()) {
                    for (Tree bean :
                            response.getData1()) {
                        bean.InitData(0);
                    }
                    // The nodes prepared in place above are the same objects added here.
                    list.addAll(response.getData1());
                }
                adapter.setNewData(list);
            }
        });
    }
}
