/*
 * Lists the areas one person is responsible for, numbered and shown one per row. The person's id
 * and name come from the launching intent. One request returns a single comma-separated string,
 * which is split into the rows.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 人员负责区域列表
 */
public class ManHourInfoActivity extends MyRXActivity {

    RecyclerView recyclerview;

    private MyAdapter<String> adapter;
    private String userName;

    @Override
    protected void setTitleBar() {
        // The title uses the name extra, so it depends on setContentView having read it before
        // this runs.
        Updatetitle(userName + "的负责区域");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        userName = getIntent().getStringExtra("name");
    }

    @Override
    protected void findViewsbyID() {
        (adapter = new MyAdapter<String>(R.layout.textview1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {
                // Rows are numbered from 1, and any compound drawables from the shared row layout
                // are removed.
                TextView view = helper.setText(StringUtils.appendNumber(position + 1, item), R.id.text).settextColor(ColorUtils.getColor(R.color.black_color), R.id.text).getView(R.id.text);
                view.setCompoundDrawables(null, null, null, null);
            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);

        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // An absent id extra is sent as 0. The reload hook lets the observer retry this same call.
        RxModel.Http(this, IdeaApi.getApiService().selRollCallUserPo(getIntent().getIntExtra("id", 0)), new DefaultObserver<BaseResponse<String>>(new Config().setIReloading(this::loadData).setOnLoding(this)) {
            @Override
            public void onSuccess(BaseResponse<String> response) throws Exception {
                // For example, "Area A,Area B" gives two rows. Null data gives a null list, which
                // leaves only the empty view.
                String[] data = response.getData1() == null ? null : response.getData1().split(",");
                adapter.setNewData(data == null ? null : new ArrayList<>(Arrays.asList(data)));
            }
        });
    }

    @Override
    public void initData() {

    }
}
