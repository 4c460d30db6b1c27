/*
 * Lists the area types from AddressModel.getAreaTypes and returns the tapped row's index and name.
 * When the "all" extra is true, a "全部" entry is added at the front.
 */
package com.solvera.ui.workbench.company.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.model.address.AddressModel;

import java.util.List;

/**
 * 区域类型选择
 */
public class SelectAreaTypeActivity extends MyRXActivity  {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from the "all" extra; adds the "全部" row.
     */
    private boolean addAll;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择区域类型");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        addAll=getIntent().getBooleanExtra("all",false);
    }

    @Override
    protected void findViewsbyID() {
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        List<String> list= AddressModel.getAreaTypes();
        // Adding at the front shifts every real type down by one, so with addAll a returned index
        // of 1 means the first real area type.
        if(addAll){
            list.add(0,"全部");
        }
        MyAdapter adapter=new MyAdapter<String>(R.layout.supertextview,list) {
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {
                SuperTextView viewById = helper.getView(R.id.supertv);
                viewById.setLeftString(item)
                        .setLeftTextColor(ColorUtils.getColor(R.color.black_color));
            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The index is the position in the list as shown, so it includes the "全部" row when
            // that row is present.
            setResult(RESULT_OK,new Intent().putExtra("index",i).putExtra("name",(String)adapter.getItem(i)));
            finish();
        });
            recyclerview.setAdapter(adapter);
        setStatusOK();
    }

    @Override
    public void initData() {

    }


}
