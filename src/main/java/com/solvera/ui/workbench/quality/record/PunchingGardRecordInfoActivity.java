/*
 * Shows who clocked in at one location on one date, with entry time, exit time and waiting time
 * per person. It reads the date and position id from the launching intent and requests
 * selUserRecordPositionMs once the list is set up. The adapter rows are then replaced with the
 * response's message list. A header row inflated from the item layout sits above the data rows.
 */
package com.solvera.ui.workbench.quality.record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.report.RecordDetailsInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;

public class PunchingGardRecordInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MyAdapter<RecordDetailsInfo.MessageBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("打卡详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<RecordDetailsInfo.MessageBean>(R.layout.item_record_details_info) {
            @Override
            protected void convertView(MyBaseViewHolder helper, RecordDetailsInfo.MessageBean item, int position) {
                // Names are numbered from 1 through StringUtils.appendNumber, and every cell is
                // set to black.
                helper.setText(StringUtils.appendNumber(position+1,item.getUser_name()),R.id.tv_name)
                        .setText(item.getEntryTime(),R.id.tv_in_time)
                        .setText(item.getOutOfTime(),R.id.tv_out_time)
                        .setText(String.valueOf(item.getWait_time()),R.id.tv_wait_time)
                        .settextColor(ColorUtils.getColor(R.color.black_color),R.id.tv_name)
                        .settextColor(ColorUtils.getColor(R.color.black_color),R.id.tv_in_time)
                        .settextColor(ColorUtils.getColor(R.color.black_color),R.id.tv_out_time)
                        .settextColor(ColorUtils.getColor(R.color.black_color),R.id.tv_wait_time);

            }

        };
        recyclerview.setAdapter(adapter);
        // The header is the item layout left unfilled, so its texts are those of the layout, not
        // of any record.
        View view=getLayoutInflater().inflate(R.layout.item_record_details_info,null);
        adapter.addHeaderView(view);
        adapter.setEmptyView(R.layout.empty_layout,recyclerview);
        getData();

    }

    private void getData() {
       RxModel.Http(this, IdeaApi.getApiService().selUserRecordPositionMs(
               getIntent().getStringExtra("date"),
               getIntent().getIntExtra("address",0)
       ), new DefaultObserver<BaseResponse<RecordDetailsInfo>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<RecordDetailsInfo> result) throws Exception {
                adapter.setNewData(result.getData1().getMessage());
            }
        });
    }
}
