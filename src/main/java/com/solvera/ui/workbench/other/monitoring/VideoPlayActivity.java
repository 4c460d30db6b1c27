/*
 * Plays one recorded segment and lets the user download it. setContentView reads the segment
 * object, stream number, name and day from the intent. findViewsbyID points the VideoView at the
 * monitoring base URL plus the segment's hls path and starts playback. The title bar's download
 * action asks for storage permission and, once it is granted, queues a DownloadManager request.
 * Playback pauses in onPause and starts again in onRestart, and the player gets first claim on
 * back presses.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.VideoDay;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.utils.Contact;
import com.solvera.utils.MyPermissionUtils;

import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class VideoPlayActivity extends MyRXActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    private int stream;
    private  VideoDay.VideoInfo url ;
    private String name;
    private String day;

    @Override
    protected void setTitleBar() {
        Updatetitle(name+"录像播放");
        setMenuOnclick("下载",view -> {getPermisstion();});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and adds the option to the default video info held by the
        // PlayerManager singleton, not to this view's own VideoInfo.
        PlayerManager.getInstance().getDefaultVideoInfo().addOption(Option.create(1, "multiple_requests", 1L));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
          // The segment object itself, not a string; findViewsbyID and the download both
          // dereference it, so the "data" extra must be present.
          url  = (VideoDay.VideoInfo) getIntent().getSerializableExtra("data");
        stream=getIntent().getIntExtra("name",0);
        name = getIntent().getStringExtra("name2");
        day  = getIntent().getStringExtra("date");
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        videoView.videoInfo(new VideoInfo(Uri.parse(App.getInstance().getMontionUrl()+url.getHls())).setTitle(url.getStartAt()));
        // Posting puts start on the view's message queue, so it runs after the current setup pass
        // has finished.
        videoView.post(() -> videoView.getPlayer().start());
    }




    public void getPermisstion() {
        MyPermissionUtils.request(videoView, datas -> {
            // The URL is base URL + /api/v1/record/download/ + stream + / + startAt. For stream 3
            // and startAt S this gives .../download/3/S, saved as 3_S.m3u8 under
            // Contact.PATH_APK_VIDEO.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(App.getInstance().getMontionUrl()+"/api/v1/record/download/"+stream+"/"+url.getStartAt()));
            request.setDestinationInExternalPublicDir(Contact.PATH_APK_VIDEO,stream+"_"+url.getStartAt()+".m3u8")
                    .addRequestHeader("Cookie", "token="+ MonitoringModel.getInstash().getToken())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                    .setTitle(stream+"_"+url.getStartAt()+".m3u8")
                    .setMimeType("video/mp4");
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // getSystemService may return null; then nothing is queued and no message is shown.
            if (downloadManager == null) {
                return;
            }
            downloadManager.enqueue(request);

        }, new String[]{"android.permission-group.STORAGE"});

    }

    @Override
    protected void onPause() {
        // Pauses only a player that is currently playing.
        if (videoView.getPlayer().isPlaying()) {
            videoView.getPlayer().pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        videoView.getPlayer().start();
    }

    @Override
    public void onBackPressed() {
        // When PlayerManager reports that it consumed the back press, the activity stays open.
        if (PlayerManager.getInstance().onBackPressed())
            return;
        super.onBackPressed();
    }
    @Override
    public void initData() {

    }

}
