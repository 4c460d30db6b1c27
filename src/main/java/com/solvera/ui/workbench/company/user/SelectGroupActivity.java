/*
 * Shows the project organization tree from selProjectTree as an expandable list with a search box
 * header, and returns the tapped node as the "data" extra with RESULT_OK. getData loads the roots,
 * may narrow them, and stores them in trees, then calls getSearchData. getSearchData also runs
 * after every edit of the search box and rebuilds the adapter from the matches of each root. The
 * trees field is the state the two share: it stays null until a load succeeds, and a null trees
 * filters to an empty list. getData is started only at the end of findViewsbyID, because its
 * callback uses the adapter and etSearch created there.
 */
package com.solvera.ui.workbench.company.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.solvera.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索选择组织架构
 */
public class SelectGroupActivity extends MyRXActivity {

    /**
     * Holds either the filtered roots or an empty list; getSearchData replaces its data wholesale
     * through setNewData on every filter pass.
     */
    private ExpandAdapter<MultiItemEntity> adapter;
    /**
     * Roots from the last successful load, after narrowing and InitData(0); null before that.
     */
    private List<OrganizeTree> trees;
    /**
     * Search field inside the header view; its current text is the filter that getSearchData
     * applies.
     */
    private EditText etSearch;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择组织");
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
        // Only item type 4 is bound, and it is the single type registered below, mapped to
        // item_expan_select_address. Each row is padded 25 dp per tree level, so a node at level 2
        // gets 50 dp of left padding.
        adapter = new ExpandAdapter<MultiItemEntity>() {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity data) {
                if (data.getItemType() == 4) {
                    OrganizeTree item = (OrganizeTree) data;
                    int level = item.getLevel();
                    setLayoutWidth(helper.getView(R.id.linearLayout), level);
                    //指示箭头图片
                    int image = item.isExpanded() ? R.mipmap.icon_down_arrow_fold : R.mipmap.icon_right_arrow_fold;
                    // For a node without children the arrow is INVISIBLE rather than GONE, so it
                    // still takes its space. Tapping the arrow reads the holder's adapter position
                    // at click time, so it toggles the right row after rows have shifted.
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
        // The search box is added as a header, and setHeaderAndEmpty(true) keeps it on screen when
        // a filter finds nothing.
        LinearLayout editSearchView = ViewUtils.getEditSearchView(getLayoutInflater(), "搜索");
        etSearch = (EditText) editSearchView.findViewById(R.id.et_search);
        //搜索列表
        adapter.addHeaderView(editSearchView);
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(this, adapter, editSearchView, recyclerview);

        // Any node at any depth can be picked; no type check is made. A null item is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrganizeTree data = (OrganizeTree) this.adapter.getItem(position);
            if (data == null) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("data", data));
            finish();
        });
        adapter.addType(4, R.layout.item_expan_select_address);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        // Each text change reruns the filter on the trees already loaded; no new request is sent.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getSearchData();
            }
        });
        // The request starts last, once the adapter and the search box both exist.
        getData();

    }

    /**
     * 搜索框过滤
     */
    private void getSearchData() {
        // Collects the matches for the current text from every root, calls InitSubItem on each
        // match, and shows a copy of the list fully expanded. With trees null or empty, only the
        // header and the empty view remain.
        List<OrganizeTree> list = new ArrayList<>();
        if (trees != null && !trees.isEmpty()) {
            for (OrganizeTree item : trees) {
                list.addAll(item.getSearchMatchs(etSearch.getText().toString()));
            }
        }
        for (OrganizeTree item : list) {
            item.InitSubItem();
        }
        adapter.setNewData(new ArrayList<>(list));
        adapter.expandAll();
    }

    /**
     * On failure the Config reload hook calls getData again. When the response holds exactly one
     * node and that node isTopParent, the roots are replaced by what getMatchs collects. If it
     * collects nothing, the code instead checks the company projects for a type-3 node whose id
     * equals an organize_id.
     */
    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selProjectTree(), new DefaultObserver<BaseResponse<List<OrganizeTree>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<OrganizeTree>> data) throws Exception {
                List<OrganizeTree> items = new ArrayList<>();
                // A null or empty response leaves trees as it was, but getSearchData still runs
                // below.
                if (data.getData1() != null && !data.getData1().isEmpty()) {
                    if (data.getData1().size() == 1 && data.getData1().get(0).isTopParent()) {
                        List<OrganizeTree> tree = new ArrayList<>();
                        for (OrganizeTree item : data.getData1()) {
                            item.getMatchs(tree);
                        }
                        if (!tree.isEmpty()) {
                            // The response list is refilled in place, and that same list object
                            // becomes trees further down.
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
                    // Each remaining root gets InitData(0). The roots are then shown through the
                    // filter rather than set directly, so text typed during the request is
                    // applied.
                    for (OrganizeTree item : data.getData1()) {
                        item.InitData(0);
                    }
                    trees = data.getData1();
                }
                getSearchData();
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
