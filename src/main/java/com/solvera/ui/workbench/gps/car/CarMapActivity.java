/*
 * Shows vehicle positions on an AMap map and keeps them current by polling. findViewsbyID sets up
 * the map, loads the fence shapes once and starts a MyTimeTask whose run calls getLocation, and
 * each response replaces every vehicle marker and updates the counters. The timer is stopped in
 * onPause and restarted in onResume, and each lifecycle call is forwarded to the MapView. Choices
 * made in the vehicle selector or the alarm list come back through onActivityResult, which filters
 * markers by name or adds one alarm marker keyed by its position's hash. Each marker carries its
 * bean as its object, and the custom info window picks its content by that object's type.
 */
package com.solvera.ui.workbench.gps.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.blankj.utilcode.util.ColorUtils;
import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.EnclosureBean;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.workbench.gps.AlarmRecordListActivity;
import com.solvera.ui.workbench.gps.SelectLocationUserActivity;
import com.solvera.ui.workbench.gps.SosRecordListActivity;
import com.solvera.ui.workbench.gps.UserStateListActivity;
import com.solvera.ui.workbench.gps.UserTrackActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MapUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class CarMapActivity extends MyRXActivity {

    MapView mapView;
    SuperTextView supertv;
    TextView tvAlarm;
    TextView tviconSos;
    TextView tvSos;
    TextView tvNormal;
    TextView tvAbnormal;
    /**
     * Vehicle markers from the latest poll; getLocation removes and rebuilds them on each
     * response, and onActivityResult toggles their visibility.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Gathers every vehicle position from every poll because it is never reset; it is only read to
     * frame the camera on the first successful response.
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Marker whose info window was last opened by a tap or an alarm selection, so hideInfoWindow
     * can close it before another opens.
     */
    private Marker clickMaker;
    /**
     * True until the first successful location response, so the camera fits all vehicles once and
     * later polls leave the user's view alone.
     */
    private boolean fristMoveCamera = true;
    /**
     * Alarm markers keyed by LatLng.hashCode(), so choosing an alarm at the same coordinates again
     * reopens the existing marker instead of adding another.
     */
    private final SparseArray<Marker> alarmMarkerArray = new SparseArray<>();
    //围栏
    private ArrayList<EnclosureBean> enclosures;
    /**
     * Created in findViewsbyID and null before that, which is why onPause and onResume check it.
     */
    private MyTimeTask task;
    /**
     * Latest location response, null until a poll succeeds; in that case onClick passes empty
     * lists to the next screens.
     */
    private UserLocationBean userLocation;

    @Override
    protected void setTitleBar() {
        Updatetitle("车辆监控");
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bangle_map);
        // Binding has to follow setContentView so the view fields can be found in the inflated
        // layout; the SOS views are then hidden on this screen.
        ButterKnife.bind(this);
        tvSos.setVisibility(View.GONE);
        tviconSos.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView relies on the activity to drive its lifecycle, so creation and the saved
        // state are passed on here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops polling while the screen is in the background so no requests or marker rebuilds
        // run; onResume restarts the same task.
        if (task != null) {
            task.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (task != null) {
            task.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Sets zoom and map controls, installs the info window adapter, and wires marker and map taps
     * so windows toggle through clickMaker.
     */
    private void setMapAttribute() {
        mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(12));//缩放
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo

        uiSettings.setZoomControlsEnabled(false);//不显示缩放控件


        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            /**
             * 监听自定义infowindow窗口的infocontents事件回调
             */
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            /**
             * 监听自定义infowindow窗口的infowindow事件回调
             */
            @Override
            public View getInfoWindow(Marker marker) {
                // A new view is inflated each time a window opens. A vehicle bean fills in device
                // details and a track link; an alarm bean gets a red title and a delete button.
                // Any other object returns the layout as inflated.
                View infoWindow = getLayoutInflater().inflate(R.layout.view_map_marker, null);
                TextView tvTitle = infoWindow.findViewById(R.id.tvTitle);

                TextView tvMid = infoWindow.findViewById(R.id.tvMid);//设备号
                TextView tvStr = infoWindow.findViewById(R.id.tvStr);//设备位置
                TextView tvField4 = infoWindow.findViewById(R.id.tvField4);
                TextView tvState = infoWindow.findViewById(R.id.tvState);//设备状态

                TextView tvTrack = infoWindow.findViewById(R.id.tvTrack);
                ImageView ivDelete = infoWindow.findViewById(R.id.iv_delet);
                tvField4.setVisibility(View.GONE);
                final Object object = marker.getObject();
                if (object instanceof UserLocationBean.GpsBean.DataBean) {
                    UserLocationBean.GpsBean.DataBean bean1 = (UserLocationBean.GpsBean.DataBean) object;
                    tvTitle.setText(bean1.getName_ogz());
                    tvMid.setText(String.format("设备号：%s", bean1.getMid()));
                    tvStr.setText(String.format("位置：%s", bean1.getStr()));
                    // An empty description is shown as the normal state.
                    tvState.setText(String.format("设备状态：%s", bean1.getDesc().isEmpty() ? "正常" : bean1.getDesc()));
                    ivDelete.setVisibility(View.GONE);
                    tvTrack.setOnClickListener(v -> {
                        // Opens the track screen with this vehicle and the fence list; enclosures
                        // stays null until the fence request succeeds.
                        startActivity(new Intent(CarMapActivity.this, UserTrackActivity.class)
                                .putExtra("type", true).putExtra("data", bean1).putExtra("data2", enclosures));
                    });
                } else if (object instanceof UserLocationBean.GpsBean.AlarmsBean) {
                    final UserLocationBean.GpsBean.AlarmsBean data = (UserLocationBean.GpsBean.AlarmsBean) object;
                    tvTitle.setText(String.format("%s预警", data.getEv()));
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.red_color));
                    tvMid.setText(String.format("%s(%s)", data.getCar_numbers(), MapUtils.getCarTypeName(data.getCar_type())));

                    tvStr.setVisibility(View.GONE);
                    tvField4.setVisibility(View.GONE);
                    tvState.setVisibility(View.GONE);
                    tvTrack.setVisibility(View.GONE);
                    //删除预警标记
                    ivDelete.setOnClickListener(v -> {
                        // Removes the entry under the same position hash used when it was added,
                        // then destroys the marker, so choosing that alarm again creates a fresh
                        // one.
                        alarmMarkerArray.remove(marker.getPosition().hashCode());
                        marker.destroy();
                    });
                }
                return infoWindow;
            }
        });
        // Returning true consumes the tap, so the map's default marker-click handling does not
        // run; the tap only toggles this marker's window and records it.
        mapView.getMap().setOnMarkerClickListener(marker -> {
            this.clickMaker = marker;
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return true;
        });
        //点击地图，收起infoWindow
        mapView.getMap().setOnMapClickListener(latLng -> hideInfoWindow());
    }

    private void hideInfoWindow() {
        // Closes only the window of the last tapped or selected marker.
        if (clickMaker != null && clickMaker.isInfoWindowShown()) {
            clickMaker.hideInfoWindow();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        supertv.setLeftString("选择车辆")
                .setRightHint("请选择")
                .setAlpha(0.6f);
        // Map setup and fence loading run once here; after that the timer task repeatedly calls
        // getLocation.
        setMapAttribute();
        getEnclosures();
        //启动定时器
        task = new MyTimeTask(10 * 1000, 0, new TimerTask() {

            @Override
            public void run() {
                getLocation();
            }
        }).start();

    }

    private void getEnclosures() {
        //获取围栏
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .selGpsEnclosure(1),
                new DefaultObserver<BaseResponse<List<EnclosureBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<EnclosureBean>> response) throws Exception {
                        // Keeps a copy of the fences for the track screen, then draws each one:
                        // type 0 becomes a circle and any other type a polygon.
                        enclosures = new ArrayList<>(response.getData1());
                        for (EnclosureBean item : response.getData1()) {
                            if (item.getEnc_type() == 0) {
                                mapView.getMap().addCircle(MapUtils.createCircle(mapView.getMap(), item));
                            } else {
                                mapView.getMap().addPolygon(MapUtils.createPolygon(item));
                            }
                        }
                    }
                });
    }

    private void getLocation() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .selCarGpsRealTimeLocation(),
                new DefaultObserver<BaseResponse<UserLocationBean>>(new Config().setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<UserLocationBean> response) throws Exception {
                        userLocation = response.getData1();
                        // Counters come from the response's zc and yc totals and the size of the
                        // alarm list.
                        tvNormal.setText(String.format("正常：%d", userLocation.getZc()));
                        tvAbnormal.setText(String.format("异常：%d", userLocation.getYc()));
                        tvAlarm.setText(String.format("%d", response.getData1().getAlarms().size()));
                        // Every vehicle marker from the previous poll is removed before the new
                        // set is added; alarm markers are held in alarmMarkerArray and are left in
                        // place.
                        for (Marker marker : markers) {
                            marker.remove();
                        }
                        markers.clear();
                        List<UserLocationBean.GpsBean.DataBean> data = response.getData1().getGps().getData();
                        for (int i = 0; i < data.size(); i++) {
                            final UserLocationBean.GpsBean.DataBean item = data.get(i);
                            LatLng latLng = new LatLng(item.getLat(), item.getLon());
                            boundsBuilder.include(latLng);
                            // A marker is visible when the selection text is empty or equals its
                            // name, the same rule onActivityResult applies; with "A" selected,
                            // only markers for "A" show.
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(latLng)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carlocation_move))
                                    .title(item.getName_ogz())
                                    .visible(supertv.getRightString().isEmpty() || supertv.getRightString().equals(item.getName_ogz()))
                                    .snippet(item.getStr());
                            final Marker marker = mapView.getMap().addMarker(markerOptions);
                            // Only visible markers are animated.
                            if (markerOptions.isVisible()) {
                                //新增移动效果
                                MapUtils.mAAnnotation(marker);
                            }
                            markers.add(marker);
                            // The bean is attached so the info window and the selection filter can
                            // read it back from the marker.
                            marker.setObject(item);
                        }
                        //移动视图到当前位置
                        if (fristMoveCamera) {
                            // Fits every collected position with 30dp of padding.
                            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DensityUtils.dp2px(30)));
                        }
                        // Cleared after any successful response, so later polls never move the
                        // camera.
                        fristMoveCamera = false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return;
        // 512 is the request code onClick uses for the vehicle selector. The returned name becomes
        // the filter and is applied to the current markers at once rather than waiting for the
        // next poll.
        if (requestCode == 512 && data != null) {
            String name = data.getStringExtra("name");
            supertv.setRightString(name);
            for (int i = 0; i < markers.size(); i++) {
                UserLocationBean.GpsBean.DataBean item = (UserLocationBean.GpsBean.DataBean) markers.get(i).getObject();
                // An empty name shows every marker; otherwise only markers whose bean name equals
                // it stay visible.
                markers.get(i).setVisible((name.isEmpty() || (item != null && name.equals(item.getName_ogz()))));
            }
        } else if (requestCode == 524) {
            // 524 is the request code onClick uses for the alarm list, which returns the chosen
            // alarm.
            final UserLocationBean.GpsBean.AlarmsBean data1 = data.getParcelableExtra("data");
            if (data1 != null) {
                try {
                    // The content is read as "lon,lat": "120.1,30.2" gives LatLng(30.2, 120.1). A
                    // malformed string throws before the camera moves and is caught below.
                    String[] splitlocation = data1.getContent().split(",");
                    LatLng latLng = new LatLng(Double.parseDouble(splitlocation[1]), Double.parseDouble(splitlocation[0]));//纬度 经度
                    mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_carlocation_move))
                            .title(String.format("%s(%s)", data1.getUser_name(), data1.getOgz_name()))
                            .snippet(data1.getEv() + "预警");
                    // The position hash decides duplicates, so equal coordinates map to the same
                    // key.
                    if (alarmMarkerArray.get(latLng.hashCode()) == null) {//不存在
                        final Marker marker = mapView.getMap().addMarker(markerOptions);
                        marker.setObject(data1);
                        //新增移动效果
                        MapUtils.mAAnnotation(marker, new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart() {
                            }

                            @Override
                            public void onAnimationEnd() {
                                // When the drop animation ends, any other open window is closed
                                // and this marker's window is shown and recorded.
                                hideInfoWindow();
                                clickMaker = marker;
                                marker.showInfoWindow();
                            }
                        });
                        // Stored under the same key that the delete button in the info window
                        // removes.
                        alarmMarkerArray.put(latLng.hashCode(), marker);
                    } else {//存在
                        // For an existing marker, the current window is closed and this one
                        // reopened without adding a marker or replaying the animation.
                        hideInfoWindow();
                        clickMaker = alarmMarkerArray.get(latLng.hashCode());
                        alarmMarkerArray.get(latLng.hashCode()).showInfoWindow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the clicks wired in CarMapActivity_ViewBinding. Each branch passes the matching
     * part of userLocation, or an empty list before the first poll. Only the alarm list and the
     * vehicle selector return results, under 524 and 512.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAlarm://预警列表
                startActivityForResult(new Intent(this, AlarmRecordListActivity.class)
                        .putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getAlarms()), 524);
                break;
            case R.id.supertv:
                startActivityForResult(new Intent(this, SelectLocationUserActivity.class).putExtra("type", true)
                        .putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getGps().getData()), 512);
                break;
            case R.id.tvNormal:
                // The normal and abnormal counters open the same screen with the same user list;
                // only the title differs.
                startActivity(new Intent(this, UserStateListActivity.class).putExtra("title", "正常")
                        .putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getUserList()));
                break;
            case R.id.tvAbnormal:
                startActivity(new Intent(this, UserStateListActivity.class).putExtra("title", "异常")
                        .putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getUserList()));
                break;
            case R.id.tviconSos://SOS
                startActivity(new Intent(this, SosRecordListActivity.class)
                        .putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getSos_mes()));
                break;
        }
    }
}
