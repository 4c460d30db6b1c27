/*
 * Lets the user pick one entry from a list of location users passed under "data", or all of them
 * through the title menu, and returns the choice to the caller. The result always carries
 * RESULT_OK and a single "name" extra. That extra holds the chosen entry's name_ogz, or an empty
 * string for the select-all menu.
 */
package com.solvera.ui.workbench.gps;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;

public class SelectLocationUserActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private ArrayList<UserLocationBean.GpsBean.DataBean> data;
    /**
     * Read from the "type" extra. true switches the title wording to vehicles, and false to
     * people.
     */
    private boolean isCar = false;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择" + (isCar ? "车辆" : "人员"));
        // The menu returns an empty name, which the caller receives as the choice for all entries.
        setMenuOnclick("选择全部", v -> setResult(""));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        isCar = getIntent().getBooleanExtra("type", false);
        data = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        MyAdapter adapter = new MyAdapter<UserLocationBean.GpsBean.DataBean>(R.layout.item_supertextview, data) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserLocationBean.GpsBean.DataBean item, int position) {
                SuperTextView superTextView = helper.getView(R.id.supertv);

                superTextView.setLeftString(item.getName_ogz())
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color));
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        adapter.setOnItemClickListener((adapter2, view, i) -> {
            UserLocationBean.GpsBean.DataBean dataBean = (UserLocationBean.GpsBean.DataBean) adapter.getItem(i);
            // A null item also returns an empty string, giving the same result as the select-all
            // menu.
            setResult(null == dataBean ? "" : dataBean.getName_ogz());
        });
        setStatusOK();
    }

    /**
     * Shared by the menu and the item taps. It sets the result and closes the screen in one step,
     * so the caller receives the name as soon as a choice is made.
     */
    private void setResult(String name) {
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }

    @Override
    public void initData() {

    }
}
