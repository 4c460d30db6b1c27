/*
 * Shows one day's recorded segments for a stream in a two-column grid and opens the player for a
 * tapped segment. setContentView reads the stream number, display name, query day and display day
 * from the intent. Those values feed the title, the daily query and the extras handed to
 * VideoPlayActivity. findViewsbyID builds the adapter first and then calls getData, which fetches
 * the day's list from the monitoring server and replaces the adapter's data on success.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.VideoDay;
import com.solvera.model.RxModel;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.net.IdeaApi;
import com.solvera.net.ObjObserver;
import com.solvera.utils.TimeUtil;

public class HistoryVideoListActivity extends MyRXActivity {
    /**
     * Date sent to the daily query and forwarded to the player; the "date" extra overwrites the
     * empty default, and getStringExtra gives null when that extra is absent.
     */
    String  day="";
    private MyAdapter<VideoDay.VideoInfo> adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String name="";
    private String day2="";
    /**
     * Stream number read from the int extra keyed "name"; it is 0 when that extra is missing.
     */
    int stream;
    @Override
    protected void setTitleBar() {
        Updatetitle(name+"录像("+day2+")");

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history_video_list);
        ButterKnife.bind(this);
       stream = getIntent().getIntExtra("name",0);
        name = getIntent().getStringExtra("name2");
        day = getIntent().getStringExtra("date");
        day2= getIntent().getStringExtra("date2");
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();

        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter=new MyAdapter<VideoDay.VideoInfo>(R.layout.item_channel) {
            @Override
            protected void convertView(MyBaseViewHolder helper, VideoDay.VideoInfo item,int position) {
                // The image URL is the monitoring base URL with the item's hls path appended. The
                // duration is cast to int seconds before TimeUtil formats it. The checkbox in the
                // item layout is hidden.
                helper.setImgeUrls(getBaseContext(),App.getInstance().getMontionUrl()+item.getHls(),R.id.imageView)
                        .setText("录制时间："+item.getStart_timeFormat() + "\n时长："+TimeUtil.secondToTime((int) item.getDuration()), R.id.textview)
                        .setViewGone(R.id.checkbox);
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> {
                    VideoDay.VideoInfo item = (VideoDay.VideoInfo) adapter.getItem(i);
                // Forwards the tapped item with the same day, stream and name, under the keys
                // VideoPlayActivity reads in its setContentView.
                startActivity(new Intent(this, VideoPlayActivity.class).putExtra("data",item).putExtra("date",day).putExtra("name",stream).putExtra("name2",name));

                });
        // The empty layout is attached to the recyclerview's parent and stands in for the list
        // while the adapter has no items.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }
    @Override
    public void initData() {

    }


    public void getData() {
        Service apiService = IdeaApi.getApiService(App.getInstance().getMontionUrl());
        // The token comes from the shared MonitoringModel. The result reaches the adapter only
        // through onSuccess, and the adapter must already exist, which is why findViewsbyID calls
        // this last.
        RxModel.HttpString(this,apiService.NVRquery_daily(MonitoringModel.getInstash().getToken(),stream,day), new ObjObserver<VideoDay>() {
            @Override
            public void onSuccess(VideoDay response) {
                adapter.setNewData(response.getList());
            }
        });
    }


}
