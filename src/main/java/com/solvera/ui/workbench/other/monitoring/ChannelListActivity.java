/*
 * Lists the monitoring channels in a two-column grid after a chain of three requests. The chain
 * first asks the fixed monitor service for the server list and stores the first entry's address in
 * App. It then logs in to that server with the entry's login name and MD5-hashed password, and
 * keeps the returned token in the MonitoringModel singleton. Last, it loads the channels into the
 * grid. Each step's Config points its reload action at getData, so a retry restarts the whole
 * chain. Tapping a channel opens ChannelInfoctivity with that channel as the "data" extra.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.ChannelConfigList;
import com.solvera.bean.monitoring.IPBean;
import com.solvera.bean.monitoring.VidoBean;
import com.solvera.model.RxModel;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.BaseBean.EasyDarwin;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.NvrObserver;
import com.solvera.utils.MD5Util;

import static com.solvera.net.IdeaApi.getApiService;

public class ChannelListActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<VidoBean.EasyDarwinBean.BodyBean.ChannelsBean> adapter;
    private static final int NVR_LOGIN = 1;

    @Override
    protected void setTitleBar() {
        Updatetitle("视频监控");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(adapter = new MyAdapter<VidoBean.EasyDarwinBean.BodyBean.ChannelsBean>(R.layout.item_channel) {
            @Override
            protected void convertView(MyBaseViewHolder helper, VidoBean.EasyDarwinBean.BodyBean.ChannelsBean item, int position) {
                // The thumbnail is a snapshot fetched for this channel from the stored monitoring
                // address. Only channels whose online value is 1 get the online label and an
                // enabled checkbox.
                helper.setImgeUrlsLimitCache(getBaseContext(), App.getInstance().getMontionUrl() + "/api/v1/getsnap?channel=" + item.getChannel(), R.id.imageView)
                      .setText(item.getName(), R.id.textview);
                CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                checkBox.setText(item.getOnline() == 1 ? "在线" : "离线");
                checkBox.setEnabled(item.getOnline() == 1);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            VidoBean.EasyDarwinBean.BodyBean.ChannelsBean data = (VidoBean.EasyDarwinBean.BodyBean.ChannelsBean) adapter.getItem(position);
            startActivity(new Intent(this, ChannelInfoctivity.class).putExtra("data", data));
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1000 reloads the chain; it also refreshes the
        // stored monitoring address separately from the first server entry.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            getData();
            RxModel.Http(this, getApiService(Service.MONITOR_URL_GET).selMntip(), new DefaultObserver<BaseResponse<IPBean>>() {
                @Override
                public void onSuccess(BaseResponse<IPBean> response) {
                    if (response.getData1().getMntList() == null || response.getData1().getMntList().isEmpty())
                        return;
                    String mntip = response.getData1().getMntList().get(0).getMntip();
                    App.getInstance().setMontionUrl(mntip);
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    public void getData() {
        RxModel.Http(this, getApiService(Service.MONITOR_URL_GET).selMntip(), new DefaultObserver<BaseResponse<IPBean>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<IPBean> response) {
                // A null or empty server list ends the chain here, so no login happens and the
                // grid keeps its empty layout.
                if (response.getData1().getMntList() == null || response.getData1().getMntList().isEmpty())
                    return;
                IPBean.MntListBean data = response.getData1().getMntList().get(0);
                // This must be stored before the next call, because the login and channel requests
                // build their API service from App's monitoring URL.
                App.getInstance().setMontionUrl(data.getMntip());
                RxModel.NvrHttp(ChannelListActivity.this, getApiService(App.getInstance().getMontionUrl()).NvrLogin("" + data.getLogin_name(), MD5Util.encrypt("" + data.getLogin_pwd())), new NvrObserver<EasyDarwin<ChannelConfigList.EasyDarwinBean.BodyBean>>(new Config().setOnLoding(ChannelListActivity.this).setIReloading(ChannelListActivity.this::getData)) {
                    @Override
                    public void onSuccess(EasyDarwin<ChannelConfigList.EasyDarwinBean.BodyBean> response) {
                        // ChannelInfoctivity sends this token when it starts or stops a recording.
                        MonitoringModel.getInstash().setToken(response.getEasyDarwin().getBody().getToken());
                        RxModel.NvrHttp(ChannelListActivity.this, getApiService(App.getInstance().getMontionUrl()).getchannels(), new NvrObserver<EasyDarwin<VidoBean.EasyDarwinBean.BodyBean>>(new Config().setOnLoding(ChannelListActivity.this).setIReloading(ChannelListActivity.this::getData)) {
                            @Override
                            public void onSuccess(EasyDarwin<VidoBean.EasyDarwinBean.BodyBean> response) {
                                // Replaces the grid contents with the channels in the response.
                                adapter.setNewData(response.getEasyDarwin().getBody().getChannels());
                            }
                        });
                    }
                });
            }
        });
    }

}
