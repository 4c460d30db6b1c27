/*
 * Fetches the organization tree, shows it as an expandable list indented by level, and returns the
 * department the user taps in the "data" result extra. setContentView binds the views and hides
 * the layout's button. findViewsbyID then builds the adapter and starts getData, whose observer
 * reshapes the roots before handing them to the adapter. Only a node that reports itself as a
 * department can be returned; tapping any other node just shows a message.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * 选择组织机构
 */

public class SelectDepartmentActivity extends MyRXActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.button)
    Button button;
    /**
     * Shared by the row binder, the item click handler and getData's observer.
     */
    private ExpandAdapter<MultiItemEntity> adapter;


    @Override
    protected void setTitleBar() {
        Updatetitle("选择部门");

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        // The layout's button goes unused here, because tapping a department finishes the screen
        // at once.
        button.setVisibility(View.GONE);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new ExpandAdapter<MultiItemEntity>() {



            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity item) {
                // Only item type 4, the type registered with addType below, is drawn; rows of any
                // other type are left unbound.
                switch (item.getItemType()) {
                    case 4:
                        OrganizeTree organizeTree = (OrganizeTree) item;
                        int level = organizeTree.getLevel();
                        setLayoutWidth((LinearLayout) helper.getView(R.id.linearLayout), level);
                        // The arrow shows the expanded state. It is INVISIBLE rather than GONE for
                        // nodes without children, so it still takes up space and names line up
                        // with their siblings.
                        helper.setImageResouce(organizeTree.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold, R.id.imageView)
                                .setViewVisible(organizeTree.getChildren() == null || organizeTree.getChildren().isEmpty() ? View.INVISIBLE : View.VISIBLE, R.id.imageView)
                                .setText(organizeTree.getName(), R.id.textview)
                                .setViewGone(R.id.cb_checkbox)
                                .setOnClickListener(R.id.imageView, view -> {
                                    // The position is read from the holder at click time, because
                                    // rows move as other nodes expand and collapse.
                                    if (organizeTree.isExpanded()) {
                                        collapse(helper.getAdapterPosition());
                                    } else {
                                        expand(helper.getAdapterPosition());
                                    }
                                });

                        break;
                    default:
                        break;
                }
            }

            void setLayoutWidth(final LinearLayout view, final int level) {
                // Indents 25 dp per level; for example, a level-2 node starts 50 dp in.
                view.setPadding(DensityUtils.dp2px(25 * level), 0, 0, 0);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored, and a node that is not a department shows a message instead
            // of finishing.
            OrganizeTree organizeTree = (OrganizeTree) this.adapter.getItem(position);
            if (organizeTree == null) {
                return;
            }
            if (!organizeTree.isDepartment()) {
                showMsg("只能选择部门");
            } else {
                setResult(RESULT_OK, new Intent().putExtra("data", organizeTree));
                finish();

            }
        });
        // Type 4 must be registered with its row layout before any row of that type is bound.
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        // The empty view shows when the response gives no roots.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }


    public void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selProjectTree(), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> listBaseResponse) throws Exception {
                List<MultiItemEntity> data = new ArrayList<>();
                if (listBaseResponse.getData1() != null) {
                    if (!listBaseResponse.getData1().isEmpty()) {
                        // When the response holds a single top-parent root, the roots are replaced
                        // by the nodes that getMatchs collects. If it collects none, the roots are
                        // narrowed to those of organize_type 3 whose id equals the organize_id of
                        // one of the company's projects, with at most one root added per project.
                        if (listBaseResponse.getData1().size() == 1 && listBaseResponse.getData1().get(0).isTopParent()) {//最外层只有一个
                            List<OrganizeTree> trees = new ArrayList<>();
                            for (OrganizeTree organizeTree : listBaseResponse.getData1()) {
                                organizeTree.getMatchs(trees);
                            }
                            if (!trees.isEmpty()) {
                                // The response list is changed in place, so the loop below
                                // initialises the replacement roots.
                                listBaseResponse.getData1().clear();
                                listBaseResponse.getData1().addAll(trees);
                            } else {
                                List<projectBean> projects = App.getInstance().getCompanyProjects();
                                for (projectBean project : projects) {
                                   for (OrganizeTree tree : listBaseResponse.getData1()) {
                                       if (tree.getOrganize_type() == 3 && project.getOrganize_id() == tree.getId()) {
                                            trees.add(tree);
                                            break;
                                        }

                                    }
                                }
                                if (!trees.isEmpty()) {
                                    listBaseResponse.getData1().clear();
                                    listBaseResponse.getData1().addAll(trees);
                                }
                            }
                        }
                        for (OrganizeTree organizeTree : listBaseResponse.getData1()) {
                            // Each root is initialised with level 0 before display, and
                            // setLayoutWidth indents each row by the level its node reports.
                            organizeTree.InitData(0);//默认0
                        }
                        data.addAll(listBaseResponse.getData1());
                    }
                }
                adapter.setNewData(data);
                // A single root is opened at once; a null or empty response leaves data empty, so
                // the empty view shows.
                if (data.size() == 1) {
                    adapter.expand(0);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

}
