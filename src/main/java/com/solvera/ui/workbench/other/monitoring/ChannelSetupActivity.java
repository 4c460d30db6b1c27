/*
 * Shows the channel configurations as a single-column list with dividers; each row gives the
 * channel name and whether the channel is enabled. Tapping a row opens ChannelConfigSetupActivity
 * with that channel as the "data" extra under request code 1000. An OK result for that code calls
 * getData again.
 */
package com.solvera.ui.workbench.other.monitoring;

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
import com.solvera.bean.monitoring.ChannelConfigList;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

public class ChannelSetupActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("设备配置");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel_setup);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean item, int position) {
                SuperTextView view = helper.getView(R.id.supertv);
                // The left side shows the name in black. The right side shows the enabled label
                // only when getEnable() returns 1; any other value shows the not-enabled label.
                view.setLeftTVColor(ResourceUtil.getColor(R.color.black_color))
                      .setRightTVColor(ResourceUtil.getColor(R.color.black_shallow_color))
                      .setLeftString(item.getName())
                      .setRightString(item.getEnable() == 1 ? "启用" : "未启用");

            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // The item comes from the adapter field rather than from the lambda's parameter of the
            // same name; here both refer to this list's adapter.
            startActivityForResult(new Intent(this, ChannelConfigSetupActivity.class).putExtra("data", (ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean) this.adapter.getItem(position)), 1000);
        });
        recyclerview.setAdapter(adapter);
        // When the list has no rows, the empty layout is shown in the list's parent.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and only request code 1000 triggers a reload.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) getData();
    }

    private void getData() {

    }
}
