/*
 * Shows bracelet wearers on an AMap map, draws the geofences once, then re-fetches real-time
 * locations on a timer and redraws the person markers each time. findViewsbyID configures the map,
 * requests the fences and starts the timer task whose runs call getLocation. getLocation replaces
 * the contents of markers, updates the counters and moves the camera on its first success only.
 * The header views open person, status, SOS and alarm lists. Results from the person picker (512)
 * filter marker visibility, and results from the alarm list (524) add or reopen an alarm marker
 * kept in alarmMarkerArray.
 */
package com.solvera.ui.workbench.gps.bracelet;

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

/**
 * 手环地图
 */
public class BraceletMapActivity extends MyRXActivity {
    /**
     * These six views are assigned by the generated binder when ButterKnife.bind runs in
     * setContentView, and set back to null by its unbind.
     */
    MapView mapView;
    SuperTextView supertv;
    TextView tvAlarm;
    TextView tvSos;
    TextView tvNormal;
    TextView tvAbnormal;

    /**
     * The marker whose info window was last opened through a tap or an alarm result;
     * hideInfoWindow only closes this one.
     */
    private Marker clickMaker;
    /**
     * Null until findViewsbyID creates it, which is why the pause and resume hooks check for null
     * before stopping or restarting it.
     */
    private MyTimeTask task;
    /**
     * Null until the fence request succeeds, so the track screen can receive null if opened before
     * that.
     */
    private ArrayList<EnclosureBean> enclosures;
    /**
     * Latest location snapshot; null before the first successful refresh, in which case onClick
     * passes empty lists instead.
     */
    private UserLocationBean userLocation;
    /**
     * Person markers from the latest refresh only; alarm markers are tracked separately and
     * survive refreshes.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Never reset, so it accumulates every position ever received, but it is only built for the
     * first camera move.
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private boolean fristMoveCamera = true;
    /**
     * Keyed by LatLng.hashCode of the alarm position, so each distinct position holds at most one
     * alarm marker; deletion uses the same key.
     */
    private final SparseArray<Marker> alarmMarkerArray = new SparseArray<>();

    @Override
    protected void setTitleBar() {
        Updatetitle("手环监控");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bangle_map);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView must already be bound when super.onCreate returns, since the next call
        // dereferences it.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
        // Stopping the task here prevents location requests and marker redraws while the map is
        // paused.
        if (task != null) {
            task.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
        if (task != null) {
            task.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)
        mapView.onSaveInstanceState(outState);
    }

    //配置地图属性
    private void setMapAttribute() {
        //配置可视缩放大小
        mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(12));
        //获取地图UI管理实例
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        //设置logo位置
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        //缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //设置自定义提示框
        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A fresh view is inflated for each showing, so the click listeners below capture
                // the current marker and its bean.
                View infoWindow = getLayoutInflater().inflate(R.layout.view_map_marker, null);
                TextView tvTitle = infoWindow.findViewById(R.id.tvTitle);
                TextView tvDeviceNo = infoWindow.findViewById(R.id.tvDeviceNo);
                TextView tvLocation = infoWindow.findViewById(R.id.tvLocation);
                TextView tvBattery = infoWindow.findViewById(R.id.tvBattery);
                TextView tvStatus = infoWindow.findViewById(R.id.tvStatus);
                TextView tvTrack = infoWindow.findViewById(R.id.tvTrack);
                ImageView ivDelete = infoWindow.findViewById(R.id.iv_delet);
                // The object attached to the marker picks the layout: a DataBean from getLocation
                // or an AlarmsBean from an alarm result; any other object returns the template
                // unfilled.
                Object o = marker.getObject();
                if (o instanceof UserLocationBean.GpsBean.DataBean) {
                    UserLocationBean.GpsBean.DataBean data = (UserLocationBean.GpsBean.DataBean) o;
                    tvTitle.setText(data.getName_ogz());
                    tvDeviceNo.setText(String.format("设备号：%s", data.getMid()));
                    tvLocation.setText(String.format("位置：%s", data.getStr()));
                    tvBattery.setText(String.format("电量：%d%%", data.getB()));
                    // An empty description is shown as the normal status label.
                    tvStatus.setText(String.format("设备状态：%s", data.getDesc().isEmpty() ? "正常" : data.getDesc()));
                    ivDelete.setVisibility(View.GONE);
                    tvTrack.setOnClickListener(v -> {
                        startActivity(new Intent(BraceletMapActivity.this, UserTrackActivity.class)
                                .putExtra("data", data).putExtra("data2", enclosures)
                        );
                    });
                } else if (o instanceof UserLocationBean.GpsBean.AlarmsBean) {
                    UserLocationBean.GpsBean.AlarmsBean data = (UserLocationBean.GpsBean.AlarmsBean) o;
                    tvTitle.setText(String.format("%s预警", data.getEv()));
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.red_color));
                    tvDeviceNo.setText(String.format("%s(%s)", data.getUser_name(), data.getOgz_name()));
                    tvLocation.setVisibility(View.GONE);
                    tvBattery.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                    tvTrack.setVisibility(View.GONE);
                    ivDelete.setOnClickListener(v -> {
                        // Removing the key lets a later alarm at the same position create a new
                        // marker instead of reopening this destroyed one.
                        alarmMarkerArray.remove(marker.getPosition().hashCode());
                        marker.destroy();
                    });
                }
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here leaves the whole window to getInfoWindow.
                return null;
            }
        });
        //点击标注时显示infoWindow
        mapView.getMap().setOnMarkerClickListener(marker -> {
            // Remembered so a tap on empty map can close this window.
            clickMaker = marker;
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            // Returning true marks the click as handled, so the SDK's own marker click handling
            // does not also run.
            return true;
        });
        //点击地图时,隐藏InfoWindow
        mapView.getMap().setOnMapClickListener(latLng -> hideInfoWindow());
    }

    //隐藏显示的点击infoWindow
    private void hideInfoWindow() {
        if (clickMaker != null && clickMaker.isInfoWindowShown()) {
            clickMaker.hideInfoWindow();
        }
    }

    @Override
    protected void findViewsbyID() {
        // The map listeners are set up before any marker exists; fences are fetched once, while
        // the task built from 60 * 1000 and 0 calls getLocation each time it runs.
        setStatusOK();
        supertv.setLeftString("选择人员").setRightHint("请选择").setAlpha(0.6f);
        setMapAttribute();
        //获取围栏,每分钟获取实时位置
        getEnclosures();
        task = new MyTimeTask(60 * 1000, 0, new TimerTask() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
    }

    private void getEnclosures() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS).selGpsEnclosure(0), new DefaultObserver<BaseResponse<List<EnclosureBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EnclosureBean>> data) throws Exception {
                // Kept as a copy for the track screen in addition to being drawn.
                enclosures = new ArrayList<>(data.getData1());
                for (EnclosureBean item : data.getData1()) {
                    // An enc_type of 0 is drawn as a circle; every other value is drawn as a
                    // polygon.
                    if (item.getEnc_type() == 0) {
                        mapView.getMap().addCircle(MapUtils.createCircle(mapView.getMap(), item));
                    } else {
                        mapView.getMap().addPolygon(MapUtils.createPolygon(item));
                    }
                }
            }
        });

    }

    //获取用户实时位置
    private void getLocation() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS).selBraceletGpsRealTimeLocation(), new DefaultObserver<BaseResponse<UserLocationBean>>(new Config().setShowToast(false)) {
            @Override
            public void onSuccess(BaseResponse<UserLocationBean> data) throws Exception {
                userLocation = data.getData1();
                tvNormal.setText(String.format("正常：%d", userLocation.getZc()));
                tvAbnormal.setText(String.format("异常：%d", userLocation.getYc()));
                tvAlarm.setText(String.format("%d", data.getData1().getAlarms().size()));
                tvSos.setText(String.format("%d", data.getData1().getSos_mes().size()));
                //清除上次添加的marker
                for (Marker item : markers) {
                    item.remove();
                }
                // Old person markers are removed from the map and the list before new ones are
                // added, so each refresh shows exactly one marker per received position.
                markers.clear();
                /*在地图上添加人员marker*/
                List<UserLocationBean.GpsBean.DataBean> locationBeanList = data.getData1().getGps().getData();
                for (int i = 0; i < locationBeanList.size(); i++) {
                    UserLocationBean.GpsBean.DataBean model = locationBeanList.get(i);
                    LatLng iLatlng = new LatLng(model.getLat(), model.getLon());
                    //加入到视野范围中
                    boundsBuilder.include(iLatlng);
                    // A marker is visible when no person is selected or the selection matches its
                    // name, e.g. selection "A" shows A's marker and hides B's.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(iLatlng)//marker位置的位置
                            .draggable(false)// 设置marker是否可拖动.默认为false
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_person))
                            .title(model.getName_ogz())
                            .visible(supertv.getRightString().isEmpty() || supertv.getRightString().equals(model.getName_ogz()))
                            .snippet(model.getStr());//设置marker位置
                    //添加到地图上
                    Marker marker = mapView.getMap().addMarker(markerOptions);
                    // Only visible markers are passed to mAAnnotation.
                    if (markerOptions.isVisible()) {
                        MapUtils.mAAnnotation(marker);
                    }
                    markers.add(marker);
                    // The bean is attached after adding so the info window and the picker filter
                    // can read it back.
                    marker.setObject(model);
                }
                //视野调整到marker的视野范围
                if (fristMoveCamera) {
                    // Only the first successful refresh fits the camera to the markers, with 30 dp
                    // padding; later refreshes leave the user's view unchanged.
                    mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DensityUtils.dp2px(30)));
                }
                fristMoveCamera = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 512 is the request code used when opening the person picker from supertv.
        if (requestCode == 512 && null != data) {
            String name = data.getStringExtra("name");
            supertv.setRightString(name);
            for (int i = 0; i < markers.size(); i++) {
                // Every entry in markers carries a DataBean set by getLocation, so this cast holds
                // for them.
                UserLocationBean.GpsBean.DataBean out = (UserLocationBean.GpsBean.DataBean) markers.get(i).getObject();
                // An empty name shows all markers; otherwise only markers whose name equals it
                // stay visible.
                markers.get(i).setVisible(name.isEmpty() || (out != null && name.equals(out.getName_ogz())));
            }
        } else if (requestCode == 524) {
            // 524 is the request code used when opening the alarm list from ivAlarm.
            UserLocationBean.GpsBean.AlarmsBean data1 = data.getParcelableExtra("data");
            if (data1 != null) {
                try {
                    //坐标格式：lon,lat
                    String[] s = data1.getContent().split(",");
                    // The content is "lon,lat", so "116.4,39.9" becomes LatLng(39.9, 116.4), with
                    // latitude taken from the second part.
                    LatLng iLatlng = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                    mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(iLatlng));
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(iLatlng)//marker位置的位置
                            .draggable(false)// 设置marker是否可拖动.默认为false
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_person))
                            .title(String.format("%s(%s)", data1.getUser_name(), data1.getOgz_name()))
                            .snippet(data1.getEv() + "预警");
                    //同一位置只添加一次,已存在则直接显示
                    if (alarmMarkerArray.get(iLatlng.hashCode()) == null) {
                        // The alarm bean is attached so getInfoWindow renders the alarm layout;
                        // once the marker animation ends, any open window is closed and this
                        // marker's window opens.
                        Marker marker = mapView.getMap().addMarker(markerOptions);
                        marker.setObject(data1);
                        MapUtils.mAAnnotation(marker, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                hideInfoWindow();
                                clickMaker = marker;
                                marker.showInfoWindow();
                            }
                        });
                        // Registered under the same key that the delete button removes.
                        alarmMarkerArray.put(iLatlng.hashCode(), marker);
                    } else {
                        hideInfoWindow();
                        clickMaker = alarmMarkerArray.get(iLatlng.hashCode());
                        alarmMarkerArray.get(iLatlng.hashCode()).showInfoWindow();
                    }
                } catch (Exception e) {
                    // Content with fewer than two parts or non-numeric parts lands here and no
                    // marker is added.
                    e.printStackTrace();
                }
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNormal:
                // The normal and abnormal counters open the same screen with the same user list
                // and differ only in the title passed.
                startActivity(new Intent(this, UserStateListActivity.class).putExtra("title", "正常").putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getUserList()));
                break;
            case R.id.tvAbnormal:
                startActivity(new Intent(this, UserStateListActivity.class).putExtra("title", "异常").putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getUserList()));
                break;
            // Opened for a result with code 512, handled in onActivityResult to filter markers.
            case R.id.supertv:
                //选择人员
                startActivityForResult(new Intent(this, SelectLocationUserActivity.class).putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getGps().getData()), 512);
                break;
            case R.id.tviconSos:
                startActivity(new Intent(this, SosRecordListActivity.class).putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getSos_mes()));
                break;
            // Opened for a result with code 524, handled in onActivityResult to place the chosen
            // alarm.
            case R.id.ivAlarm:
                startActivityForResult(new Intent(this, AlarmRecordListActivity.class).putExtra("data", userLocation == null ? new ArrayList<>() : userLocation.getAlarms()), 524);
                break;
        }
    }
}
