/*
 * Shows the name and child count of one node of the position tree, chosen by the int extra "id",
 * and lets a permitted user add an address beneath it. getData fetches the whole tree, prepares
 * each root and then searches the tree depth-first for the node. The button handler and the result
 * handler both depend on the location field that this search fills.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.view.View;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.AddressBean;
import com.solvera.bean.address.Tree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

/**
 * 位置详情（地址树中的非地址节点）：可在其下添加地址
 */
public class LocationInfoActivity extends MyRXActivity {

    private SuperTextView tv1;
    private SuperTextView tv2;
    /**
     * Null until the tree has loaded and a node has matched; the add button does nothing while it
     * is null.
     */
    private Tree location;

    @Override
    protected void setTitleBar() {
        Updatetitle("位置详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_info);
    }

    @Override
    protected void findViewsbyID() {
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        SuperButton button = findViewById(R.id.button);
        tv1.setLeftString("位置名称").setRightIconDrawable(null);
        tv2.setLeftString("下级数量").setRightIconDrawable(null);
        button.setVisibility(getPmodel().BASICS_ADDRESS_ADD ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> {
            if (location == null) return;
            // The current node is passed on as the parent of the new address, together with its
            // depth.
            AddressBean parent = new AddressBean(location.getIdToInteger(), location.getName());
            parent.setDepth(location.getDepth());
            startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("data", parent), 1000);
        });
        getData();
    }

    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selPositionTree(),
                new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<List<Tree>> response) {
                        setStatusOK();
                        if (response.getData1() == null) return;
                        for (Tree tree : response.getData1()) {
                            tree.InitData(0);
                        }
                        // Tree ids carry a "w" prefix here, so an extra of 12 is looked up as
                        // "w12"; with no extra, the key is "w0".
                        location = find(response.getData1(), "w" + getIntent().getIntExtra("id", 0));
                        if (location == null) return;
                        tv1.setRightString(location.getName());
                        // A node with no children list counts as 0.
                        tv2.setRightString((location.getChildren() == null ? 0 : location.getChildren().size()) + "");
                    }
                });
    }

    /**
     * Searches depth-first, checking each parent before its children, and returns the first match,
     * or null when no node in any branch has the id.
     */
    private Tree find(List<Tree> trees, String id) {
        for (Tree tree : trees) {
            if (id.equals(tree.getId())) return tree;
            Tree found = tree.getChildren() == null ? null : find(tree.getChildren(), id);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // Reports success to this screen's own caller as well, then reloads the tree so the
            // child count includes the new address.
            setResult(RESULT_OK);
            getData();
        }
    }

    @Override
    public void initData() {

    }
}
