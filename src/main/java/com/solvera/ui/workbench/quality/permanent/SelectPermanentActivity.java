/*
 * Lets the user pick one fixed post of the project given by the intent extra "id", then returns it
 * with RESULT_OK and finishes. The post list is fetched once from findViewsbyID. Tapping a row
 * returns that post's id and name, while the title-bar menu returns id -1 with no name to mean all
 * posts.
 */
package com.solvera.ui.workbench.quality.permanent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class SelectPermanentActivity extends MyRXActivity {


    RecyclerView recyclerview;

    private MyAdapter<Position> adapter;
    private int project_id;

    protected void setTitleBar() {
        Updatetitle("选择固定岗");
        setMenuOnclick("选择全部", v -> {
            setResult(RESULT_OK, new Intent().putExtra("id", -1));
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Defaults to 0 when no project id is passed.
        project_id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<Position>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, Position item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                supertv.setLeftString(item.getPosition_name())
                        .setLeftTVColor(ResourceUtil.getColor(R.color.black_color));
            }
        }).setOnItemClickListener((adapter, view, i) -> {
            // this.adapter is needed here because the lambda parameter named adapter hides the
            // field.
            setResult(RESULT_OK, new Intent().putExtra("id", this.adapter.getItem(i).getPosition_id()).putExtra("name", this.adapter.getItem(i).getPosition_name()));
            finish();
        });
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        getData();

    }
    public void getData() {
        // Sends the company, project and user ids. The reload action repeats this same request.
        RxModel.Http(this, IdeaApi.getApiService().selPermanentPosition(App.getInstance().getCompanyID(), project_id, App.getInstance().getUserID()), new DefaultObserver<BaseResponse<List<Position>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<Position>> o) throws Exception {
                adapter.setNewData(o.getData1());
            }
        });
    }
    /**
     * Left empty; the list loads from findViewsbyID.
     */
    @Override
    public void initData() {

    }


}
