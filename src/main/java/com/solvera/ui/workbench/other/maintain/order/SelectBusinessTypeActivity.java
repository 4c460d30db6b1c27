/*
 * Lets the user pick a business type from the skill tree and hands the chosen Tree back to the
 * caller. setContentView builds the list and its adapter, then findViewsbyID loads the tree into
 * it. Tapping a row finishes with RESULT_OK and the item under the "data" extra. The adapter must
 * exist before the response arrives.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.address.Tree;
import com.solvera.model.RxModel;
import com.solvera.model.maintain.MaintainModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class SelectBusinessTypeActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MyAdapter<Tree> adapter;
    private MaintainModel model;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择业务类型");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_business_type);
        ButterKnife.bind(this);
        model = MaintainModel.getInstash();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<Tree>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Tree item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftTVColor(ResourceUtil.getColor(R.color.black_color))
                        .setLeftString(item.getName())
                        .setOnClickListener(v -> {
                    // putExtra accepts a Tree only because Tree is Serializable or Parcelable;
                    // callers read it back under "data".
                    setResult(RESULT_OK, new Intent().putExtra("data",item));
                    finish();
                });
            }

        }).setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void findViewsbyID() {
        // Loads the skill tree; the Config shows the loading state and reruns this method when a
        // reload is asked for.
        RxModel.Http(this, IdeaApi.getApiService().selSkillTree()
                , new DefaultObserver<BaseResponse<List<Tree>>>(new Config().setOnLoding(this).setIReloading(this::findViewsbyID)) {
                    @Override
                    public void onSuccess(BaseResponse<List<Tree>> response) {
                        adapter.setNewData(response.getData1());
                    }
                });
    }

    @Override
    public void initData() {

    }
}
