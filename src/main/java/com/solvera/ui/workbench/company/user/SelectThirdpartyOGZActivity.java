/*
 * Shows the organisation tree from the server as an expandable list and returns the tapped node as
 * the "data" result with RESULT_OK, then finishes. Only item type 4 is registered and rendered,
 * each row indented by its level and given an arrow that expands or collapses its children. When
 * the server returns a single root, it is expanded at once.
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
import com.solvera.bean.thirdparty.ThirdpartyOGZBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectThirdpartyOGZActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ExpandAdapter<MultiItemEntity> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择组织");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(final MyBaseViewHolder helper, final MultiItemEntity item) {
                int itemType = item.getItemType();
                // Rows of any other type are left as inflated, since only type 4 gets a layout
                // through addType below.
                if (itemType == 4) {
                    ThirdpartyOGZBean dataBean = (ThirdpartyOGZBean) item;
                    int level = dataBean.getLevel();
                    // Indentation grows by 25dp per level, so a level-2 node is padded 50dp.
                    setLayoutWidth((LinearLayout) helper.getView(R.id.linearLayout), level);
                    // The arrow is INVISIBLE rather than GONE for leaf nodes, so its space is kept
                    // and names at the same level stay aligned; the checkbox is hidden because
                    // selection is made by tapping the row.
                    helper.setImageResouce(dataBean.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView)
                            .setViewVisible(dataBean.getChildren() == null || dataBean.getChildren().isEmpty() ? View.INVISIBLE : View.VISIBLE, R.id.imageView)
                            .setText(dataBean.getName(), R.id.textview)
                            .setViewGone(R.id.cb_checkbox)
                            .setOnClickListener(R.id.imageView, v -> {
                                if (dataBean.isExpanded()) {
                                    // The position is read at click time, not bind time, because
                                    // expanding or collapsing earlier rows shifts later positions.
                                    collapse(helper.getAdapterPosition());
                                } else {
                                    expand(helper.getAdapterPosition());
                                }
                            });
                }
            }

            void setLayoutWidth(final LinearLayout view, final int level) {
                view.setPadding(DensityUtils.dp2px(level * 25), 0, 0, 0);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast relies on every list item being a ThirdpartyOGZBean; a null item, such as
            // an out-of-range position, is ignored.
            ThirdpartyOGZBean item = (ThirdpartyOGZBean) this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("data", item));
            finish();
        });
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selOgzTree(), new DefaultObserver<BaseResponse<List<ThirdpartyOGZBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {

            @Override
            public void onSuccess(BaseResponse<List<ThirdpartyOGZBean>> response) throws Exception {
                for (ThirdpartyOGZBean bean : response.getData1()) {
                    // Each root is initialised with 0 before the flat list is built.
                    bean.InitData(0);
                }
                // The beans are copied into a List<MultiItemEntity> because the adapter is typed
                // on MultiItemEntity and List<ThirdpartyOGZBean> is not assignable to it.
                List<MultiItemEntity> dts = new ArrayList<>();
                dts.addAll(response.getData1());
                adapter.setNewData(dts);
                if (dts.size() == 1) {
                    adapter.expand(0);
                }
            }
        });
    }
}
