/*
 * Shows a three-column grid of monitoring tools, each an icon and a label that opens its own
 * activity when tapped. setContentView binds the views and fills the data list with FunctionBean
 * entries. findViewsbyID then builds the adapter from that list, so the two must run in that
 * order.
 */
package com.solvera.ui.home.monitor;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.ui.home.docking.DeveloperToolsActivity.FunctionBean;
import com.solvera.ui.home.monitor.hearbeat.HearBeatListActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringActivity;

import java.util.ArrayList;
import java.util.List;

/*
*描述:数据监控
*/
public class DataMonitorActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private List<FunctionBean> data = new ArrayList<>();


    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.data_monitoring));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Insertion order is grid order: three entries in three columns fill exactly one row.
        data.add(new FunctionBean("设备维修录入", R.mipmap.ic_maintainent_ering, ProDeviceMaintainentEringActivity.class));
        data.add(new FunctionBean(getString(R.string.gatewayHearBeatQuery), R.drawable.ic_hearbeat, HearBeatListActivity.class));
        data.add(new FunctionBean("流量监控", R.mipmap.flow_monitor, SimCardMonitoringActivity.class));
    }

    @Override
    public void initData() {

    }


    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        MyAdapter<FunctionBean> adapter = new MyAdapter<FunctionBean>(R.layout.work_item_layout, data) {

            @Override
            protected void convertView(MyBaseViewHolder helper, FunctionBean item, int position) {
                // The click listener goes on the item's linearlayout, and each bean carries the
                // Activity class to launch.
                helper.setImageResouce(item.getIcon(), R.id.iv_icon)
                        .setText(item.getName(), R.id.tv_title)
                        .setOnClickListener(R.id.linearlayout, v -> {
                            Intent intent = new Intent(mContext, item.getCls());
                            // Only the entry whose name equals 流量监控 gets the project flag set to
                            // true; the match is on the label text, so changing the label where
                            // the entry is added but not here drops the flag.
                            if ("流量监控".equals(item.getName()))
                                intent.putExtra("project", true);
                            startActivity(intent);
                        });

            }
        };
        recyclerview.setAdapter(adapter);
        setStatusOK();
    }
}
