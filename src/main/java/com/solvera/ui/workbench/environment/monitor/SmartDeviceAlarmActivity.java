/*
 * Lists monitored locations with their device and alarm counts, reloads them on a repeating timer
 * and opens a device screen for a tapped location. The tapped index is kept in position. After
 * each reload, if a listener was registered through the static setListening, it receives the fresh
 * entry at that index so an open device screen can refresh. The title shows the sum of all device
 * counts, and the timer is stopped in onDestroy.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.device.NodeSquareBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.resources.ResourceUtil;

import java.util.List;
import java.util.TimerTask;

public class SmartDeviceAlarmActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<NodeSquareBean> adapter;
    private MyTimeTask task;
    public static final int ITEM_TYPE_TIELE = 0;
    /** 设备 */
    public static final int ITEM_TYPE_DEVICE = 1;

    /**
     * 点击设备 返回刷新数据
     */
    interface AutoRefreshListening {
        /**
         * Called with the reloaded entry at the last tapped position.
         */
        void onRefresh(NodeSquareBean bean);
    }

    /**
     * Static, so every instance shares it and it stays set until it is reassigned.
     */
    protected static AutoRefreshListening listening;
    private int position;

    @Override
    protected void setTitleBar() {
        Updatetitle("环境监控");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // task is null if findViewsbyID never ran; stopping it keeps getData from running after
        // the screen is gone.
        if (task != null) task.stop();
        super.onDestroy();
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter<NodeSquareBean>(R.layout.item_smart_alarm) {
            @Override
            protected void convertView(MyBaseViewHolder helper, NodeSquareBean item, int position) {
                // The alarm count text and its icon turn red when the count is above zero and grey
                // at zero or below.
                helper.setText(item.getLocation_name(),R.id.tv_title)
                        .setText("共"+item.getAll_size()+"台",R.id.tv_total)
                        .setText("告警设备："+item.getAlarm_size()+"台",R.id.tv_alarm)
                        .settextColor(ResourceUtil.getColor(item.getAlarm_size()>0?R.color.red_color2: R.color.gray3),R.id.tv_alarm);
                ((TextView)(helper.getView(R.id.tv_alarm))).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourceUtil.tintDrawable(ResourceUtil.getDrawable(R.drawable.ic_alarm).mutate(),
                                ResourceUtil.getColor(item.getAlarm_size()<=0?R.color.gray3: R.color.red_color2)),null,null,null);
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Saved for the refresh callback in getData.
            this.position=position;
            startActivity(new Intent(this, SmartDevicesActivity.class)
                    .putExtra("data", this.adapter.getItem(position)));
        });

        // Each run of the timer task calls getData; the timer starts here and is stopped in
        // onDestroy.
        task = new MyTimeTask(10000, 0, new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        }).start();

    }

    private void getData() {
        RxModel.Http(this, IdeaApi.getApiService().selNodeSquare(),
                new DefaultObserver<BaseResponse<List<NodeSquareBean>>>(new Config().setOnLoding(this).setIReloading(() -> getData())) {
                    @Override
                    public void onSuccess(BaseResponse<List<NodeSquareBean>> response) {
                        //总共台数
                        int total=0;
                        // For entries with 3, 5 and 0 devices, the title shows a total of 8.
                        for (NodeSquareBean bean: response.getData1()) {
                            total+=bean.getAll_size();
                        }
                        Updatetitle("环境监控\n(共"+total+"台)");
                        adapter.setNewData(response.getData1());
                        //判断是否要刷新
                        if(listening!=null){
                            // Runs only when a listener is set; it gets the entry at the saved
                            // position from the new list.
                            listening.onRefresh(response.getData1().get(position));
                        }
                    }
                });
    }

    public static void setListening(AutoRefreshListening listening) {
        SmartDeviceAlarmActivity.listening = listening;
    }

    @Override
    public void initData() {
    }
}
