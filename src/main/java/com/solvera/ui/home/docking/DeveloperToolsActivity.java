/*
 * Shows a grid of developer tools, each an icon and title that opens its own activity.
 * findViewsbyID builds a fixed list of two FunctionBean entries pointing at AddLORAActivity and
 * BleGatewayUpdateActivity. It shows them three to a row and starts an entry's class when its cell
 * is tapped.
 */
package com.solvera.ui.home.docking;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;

import java.util.Arrays;
import java.util.List;

/*
 *描述:开发者工具
 */
public class DeveloperToolsActivity extends MyRXActivity {

    @Override
    protected void setTitleBar() {
        Updatetitle("开发者工具");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
    }

    @Override
    protected void findViewsbyID() {
        // Arrays.asList gives a fixed-size list; to add a tool, add an entry here.
        List<FunctionBean> data = Arrays.asList(
                new FunctionBean(getString(R.string.project_addLORA), R.mipmap.icon_add, AddLORAActivity.class),
                new FunctionBean(getString(R.string.BleGatewayUpdate), R.drawable.ic_hearbeat, BleGatewayUpdateActivity.class));
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        // Three columns, so the two entries fill only part of the first row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(new MyAdapter<FunctionBean>(R.layout.work_item_layout, data) {
            @Override
            protected void convertView(MyBaseViewHolder helper, FunctionBean item, int position) {
                // The listener is attached on every bind, so a recycled cell always opens the
                // class of the item it currently shows.
                helper.setImageResouce(item.getIcon(), R.id.iv_icon)
                        .setText(item.getName(), R.id.tv_title)
                        .setOnClickListener(R.id.linearlayout, v -> startActivity(new Intent(mContext, item.getCls())));
            }
        });
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    /**
     * Immutable description of one tool: its label, its icon resource and the activity class to
     * start.
     */
    public static class FunctionBean {
        private final String name;
        private final int icon;
        private final Class<?> cls;

        public FunctionBean(String name, int icon, Class<?> cls) {
            this.name = name;
            this.icon = icon;
            this.cls = cls;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public Class<?> getCls() {
            return cls;
        }
    }
}
