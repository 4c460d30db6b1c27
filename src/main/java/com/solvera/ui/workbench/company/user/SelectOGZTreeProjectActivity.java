/*
 * Shows the organization tree from selProjectTree as an expandable list and lets the user pick
 * only a project node. getData prunes each root with delDepartment, calls InitData(0), and gives
 * the adapter a copy of the roots; a single root is expanded at once. Tapping a node that is not a
 * project shows a message and keeps the screen open. A project is sent back as the "data" extra
 * with RESULT_OK.
 */
package com.solvera.ui.workbench.company.user;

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
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从组织架构中选择项目
 */
public class SelectOGZTreeProjectActivity extends MyRXActivity {

    /**
     * Holds the roots from the last load; no other state is kept between requests.
     */
    private ExpandAdapter<MultiItemEntity> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择项目");
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // Only item type 4, the single registered type, is bound, with 25 dp of left padding per
        // level. A node with no children has an invisible arrow, and the arrow's click reads the
        // adapter position at click time.
        adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity data) {
                if (data.getItemType() == 4) {
                    OrganizeTree item = (OrganizeTree) data;
                    int level = item.getLevel();
                    setLayoutWidth(helper.getView(R.id.linearLayout), level);
                    //指示箭头图片
                    int image = item.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold;
                    helper.setImageResouce(image, R.id.imageView)
                            .setViewVisible(item.getChildren() != null && !item.getChildren().isEmpty() ? View.VISIBLE : View.INVISIBLE, R.id.imageView)
                            .setText(item.getName(), R.id.textview)
                            .setViewGone(R.id.cb_checkbox)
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
        };
        // Non-project nodes are refused in place, so the user can keep browsing the tree.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrganizeTree data = (OrganizeTree) this.adapter.getItem(position);
            if (data == null) {
                return;
            }
            if (!data.isProject()) {
                showMsg("只能选择项目");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("data", data));
            finish();
        });
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();

    }

    /**
     * On failure the Config reload hook calls getData again.
     */
    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selProjectTree(), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> data) {
                // Each root is pruned with delDepartment and then initialized with InitData(0)
                // before the adapter gets a copy of the list.
                for (OrganizeTree item : data.getData1()) {
                    item.delDepartment();
                    item.InitData(0);
                }
                adapter.setNewData(new ArrayList<>(data.getData1()));
                // With a single root, expand(0) opens it; index 0 is that root because no header
                // view is added on this screen.
                if (adapter.getData().size() == 1) {
                    adapter.expand(0);
                }
            }
        });
    }

    /**
     * Left empty; loading starts from findViewsbyID.
     */
    @Override
    public void initData() {

    }
}
