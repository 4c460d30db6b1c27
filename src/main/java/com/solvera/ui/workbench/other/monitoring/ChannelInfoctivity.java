/*
 * Shows one monitoring channel: a live video view, a three-column grid of days that have
 * recordings, and buttons to start or stop recording on the server. The channel arrives as the
 * serializable "data" extra, and its channel id goes into every request made against the
 * monitoring URL held by App. The video view's tag is shared state. While it is null the stream
 * has not started, and a successful stream reply then sets it and starts playback, so later timer
 * replies only repeat the request. Starting a recording goes through an hours/minutes picker
 * handled by onItemPicked, and both recording calls use the token kept in MonitoringModel.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.ChannelConfigList;
import com.solvera.bean.monitoring.ChannelUrl;
import com.solvera.bean.monitoring.VidoBean;
import com.solvera.model.RxModel;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.model.update.UpdateNotify;
import com.solvera.net.BaseBean.EasyDarwin;
import com.solvera.net.Config;
import com.solvera.net.NvrObserver;
import com.solvera.net.ObjObserver;
import com.solvera.net.download.DownloadUtil;
import com.solvera.utils.Contact;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

import static com.solvera.net.IdeaApi.getApiService;

/**
 * <pre>
 * 通道信息
 * </pre>
 */
public class ChannelInfoctivity extends MyRXActivity implements OnMoreItemPickListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the day strings in yyyyMMdd form built by getDay; each cell shows its date reformatted
     * and opens that day's history list.
     */
    private MyAdapter<String> adapter;
    /**
     * Repeating task that calls sendPant; it is created in initData and stopped and set to null in
     * onPause.
     */
    private MyTimeTask task;
    /**
     * The channel chosen in ChannelListActivity, read from the intent in setContentView;
     * setTitleBar and every request use its name or channel id.
     */
    private VidoBean.EasyDarwinBean.BodyBean.ChannelsBean data;
    private MaterialDialog progressDialog;
    private MonitoringModel model;

    @Override
    protected void setTitleBar() {
        Updatetitle(data.getName() + "");
    }

    @Override
    protected void setContentView() {
        data = (VidoBean.EasyDarwinBean.BodyBean.ChannelsBean) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_channel_infoctivity);
        ButterKnife.bind(this);
        model = MonitoringModel.getInstash();
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(adapter = new MyAdapter<String>(R.layout.item_text_simple) {
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {
                // The item is parsed as yyyyMMdd into a timestamp, then shown as yyyy-MM-dd.
                long time = TimeUtil.str2LongFormat(item, "yyyyMMdd");
                helper.setText(TimeUtil.Long2StrFormat(time, "yyyy-MM-dd"), R.id.item_textview)
                      .setOnClickListener(R.id.item_textview, view -> {
                          // Passes the raw day string, the two-digit day of month, and the channel
                          // id and name to the history list.
                          startActivity(new Intent(ChannelInfoctivity.this, HistoryVideoListActivity.class).putExtra("date", item).putExtra("date2", TimeUtil.Long2StrFormat(time, "dd")).putExtra("name", data.getChannel()).putExtra("name2", data.getName()));
                      });

            }
        });
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());
        getData();
    }

    @Override
    public void initData() {
        // The stream request repeats on this timer, so live playback starts on the first tick that
        // succeeds rather than in findViewsbyID.
        task = new MyTimeTask(50 * 1000, 0, new TimerTask() {
            @Override
            public void run() {
                sendPant();
            }
        }).start();
    }

    /**
     * 发送心跳
     */
    private void sendPant() {
        // Requests the channel's RTMP stream URL without toasts. A success sets up and starts
        // playback only while the tag is still null; after that, ticks just repeat the request.
        RxModel.HttpString(this, getApiService(App.getInstance().getMontionUrl()).getchannelstream(data.getChannel(), "RTMP"), new NvrObserver<EasyDarwin<ChannelUrl>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(EasyDarwin<ChannelUrl> response) {
                if (ChannelInfoctivity.this.videoView.getTag() == null) {
                    setStatusOK();
                    ChannelInfoctivity.this.videoView.setTag("RESULT_OK");
                    videoView.videoInfo(new VideoInfo(Uri.parse(response.getEasyDarwin().getBody().getURL())).setTitle(response.getEasyDarwin().getBody().getChannelName() + ""));
                    videoView.getPlayer().start();
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (ChannelInfoctivity.this.videoView.getTag() == null) {
                    setStatusOK();
                }
                // A "Channel Offline" error message hides the player and both recording buttons
                // and shows a dialog that cannot be cancelled; other errors are shown through
                // paseError.
                if ("Channel Offline".equals(ex.getMessage())) {
                    ChannelInfoctivity.this.videoView.setVisibility(View.GONE);
                    findViewById(R.id.tv_start).setVisibility(View.GONE);
                    findViewById(R.id.tv_end).setVisibility(View.GONE);
                    new MaterialDialog.Builder(ChannelInfoctivity.this)
                          .title(R.string.hint)
                          .content(R.string.Channel_Offline)
                          .positiveText(R.string.confirm)
                          .cancelable(false).show();
                } else showMsg(paseError(ex));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        task.stop();
        task = null;
        try {
            // The pause is tried only after playback has started (tag set). A RuntimeException
            // from the player is caught and logged so onPause still completes.
            if (ChannelInfoctivity.this.videoView.getTag() != null) {
                if (videoView.getPlayer().isPlaying()) videoView.getPlayer().pause();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; if it handles it, the activity stays open.
        if (PlayerManager.getInstance().onBackPressed()) return;
        super.onBackPressed();
    }

    public void getLiveUrl() {
        // Same stream request as sendPant but sent through NvrHttp with no tag check, so every
        // success sets the tag and starts playback with the returned URL.
        RxModel.NvrHttp(this, getApiService(App.getInstance().getMontionUrl()).getchannelstream(data.getChannel(), "RTMP"), new NvrObserver<EasyDarwin<ChannelUrl>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(EasyDarwin<ChannelUrl> response) {
                videoView.setTag("RESULT_OK");
                videoView.videoInfo(new VideoInfo(Uri.parse(response.getEasyDarwin().getBody().getURL())).setTitle(response.getEasyDarwin().getBody().getChannelName() + ""));
                videoView.getPlayer().start();
            }

            @Override
            public void onError(Throwable ex) {
                if ("Channel Offline".equals(ex.getMessage())) {
                    videoView.setVisibility(View.GONE);
                    findViewById(R.id.tv_start).setVisibility(View.GONE);
                    findViewById(R.id.tv_end).setVisibility(View.GONE);
                    new MaterialDialog.Builder(ChannelInfoctivity.this)
                          .title(R.string.hint)
                          .content(R.string.Channel_Offline)
                          .positiveText(R.string.confirm)
                          .cancelable(false).show();
                } else showMsg(paseError(ex));
            }
        });
    }


    //获取云台录像文件标记列表
    public void getData() {
        // Fetches the channel's recording flags as a map from a key to a flag string, expands each
        // entry with getDay, and replaces the grid data; a null map leaves the grid unchanged.
        RxModel.HttpString(this, getApiService(App.getInstance().getMontionUrl()).queryflags(data.getChannel()), new ObjObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> response) {
                if (response == null) return;
                List<String> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : response.entrySet()) {
                    list.addAll(getDay(entry.getValue(), entry.getKey()));
                }
                adapter.setNewData(list);
            }
        });
    }

    /**
     * Each '1' at index i adds the key followed by day i + 1, padded to two digits. Example: key
     * "K" with flags "0110" gives "K02" and "K03", and a '1' at index 9 gives "K10" with no
     * padding. Because the adapter parses each result as yyyyMMdd, the key must supply the year
     * and month part.
     */
    private List<String> getDay(String flags, String string) {
        List<String> list = new ArrayList<>();
        char[] chars = flags.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(chars[i] + "")) list.add(string + ((i + 1) < 10 ? "0" + (i + 1) : (i + 1)));
        }
        return list;
    }

    @OnClick({R.id.tv_start, R.id.tv_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                // On success the day list is reloaded, so a recording that has just been stored
                // can appear.
                RxModel.HttpString(this, getApiService(App.getInstance().getMontionUrl()).NVRstoprecord(model.getToken(),data.getChannel()), new ObjObserver<ChannelConfigList>() {
                    @Override
                    public void onSuccess(ChannelConfigList response) {
                        getData();
                        showMsg(getString(R.string.End_recording_video));
                    }
                });
                break;
            case R.id.tv_start:
                showPlanCycleCustomPicker(this);
                break;
        }
    }

    //下载文件
    DownloadUtil downloadUtil;

    /**
     * Asks for the storage permission group, then downloads an APK into Contact.PATH_DOWNLOAD and
     * shows its progress in a notification. On completion it posts an install notification and
     * starts an ACTION_VIEW intent for the file. The DownloadUtil is kept in a field so onFailure
     * can cancel it.
     */
    private void dowznload() {
        MyPermissionUtils.request(videoView, list -> {
            UpdateNotify notify = new UpdateNotify();
            notify.init(this);
            downloadUtil = new DownloadUtil().download("http://downloads.example:82/ezx_syset/QRecord", Contact.PATH_DOWNLOAD, "epatrol.apk",
                  new DownloadUtil.DownloadProgress() {
                      @Override
                      public void onStart() {
                          notify.showResult("epatrol.apk", "正在下载");
                      }

                      @Override
                      public void onCompleted(File result) {
                          showMsg("下载成功");
                          notify.showNotifiOpenAPK(getString(R.string.app_name) + "下载完成", "点击安装", result.getAbsolutePath());
                          Intent intent = new Intent();
                          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intent.setAction(Intent.ACTION_VIEW);
                          //安装apk文件
                          BitmapUtils.setApkUri(intent, result);
                          startActivity(intent);
                      }

                      @Override
                      public void onProgressChanged(long read, long count, int progress) {
                          Log.e("11111", "read = " + read + "\t\tcontentLength = " + count + "\t\t" + progress + "%");
                          notify.showProgressNotify(getString(R.string.app_name), "正在下载", progress);
                      }

                      @Override
                      public void onFailure(Exception ex) {
                          showMsg("下载失败");
                          downloadUtil.cancel();
                      }
                  });
        }, new String[]{Manifest.permission_group.STORAGE});
    }

    public void showdialog() {
        // Determinate 0 to 100 progress dialog that can be neither cancelled nor auto-dismissed;
        // it is stored in progressDialog.
        progressDialog = new MaterialDialog.Builder(this)
              .title("下载")
              .progress(false, 100, true)
              .progressIndeterminateStyle(true)
              .cancelable(false)
              .autoDismiss(false)
              .show();
    }

    public void showPlanCycleCustomPicker(OnMoreItemPickListener listener) {
        // Two columns, hours 0 to 2 and minutes 0 to 59; the third column is empty and isOnlyTwo
        // returns true. Entries are padded with tabs, which onItemPicked trims off before parsing.
        LinkagePicker picker = new LinkagePicker(this, new LinkagePicker.DataProvider() {
            @Override
            public List<String> provideFirstData() {
                List<String> first = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    first.add("\t" + String.valueOf(i) + "\t");
                }
                return first;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                List<String> second = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    second.add("\t" + String.valueOf(j) + "\t");
                }
                return second;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                List<String> third = new ArrayList<>();
                return third;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        });
        picker.setCanLoop(false);
        picker.setLabel("\t小时\t\t\t", "\t分钟\t\t", "");
        picker.setSelectedIndex(0, 0, 0);
        picker.setOnMoreItemPickListener(listener);
        picker.setTitleText("录制时长");
        picker.setTitleTextSize(16);
        picker.show();
    }

    @Override
    public void onItemPicked(Object first, Object second, Object third) {
        // Converts the chosen time to seconds as (hours * 60 + minutes) * 60. Example: 1 hour 30
        // minutes gives (60 + 30) * 60 = 5400, and the largest choice, 2 hours 59 minutes, gives
        // 10740. A zero result is refused before any request is sent.
        long time = (Integer.parseInt(first.toString().trim()) * 60 + Integer.parseInt(second.toString().trim())) * 60;
        if(time == 0) {
            showMsg("录制时间太短");
            return;
        }
        // Sends the duration in seconds along with the token and channel id; only success is
        // reported here.
        RxModel.HttpString(this, getApiService(App.getInstance().getMontionUrl()).NVRstartrecord(model.getToken(),data.getChannel(), time), new ObjObserver<ChannelConfigList>() {
            @Override
            public void onSuccess(ChannelConfigList response) {
                showMsg(getString(R.string.Start_recording_video));
            }
        });
    }
}
