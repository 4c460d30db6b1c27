/*
 * Draws one tracked object's route for a chosen day on an AMap map and can replay it with a moving
 * marker. The intent supplies the object ("data"), whether it is a car ("type"), optional
 * geofences ("data2") and the start date ("date"). findViewsbyID sets up the map and loads the
 * track from the car or the bracelet endpoint. setData turns the response into points and camera
 * bounds, stops any replay, redraws the route and re-adds the geofences. The play button toggles
 * the replay, and a start after a finished replay rebuilds the trajectory first. Each activity
 * lifecycle callback is forwarded to the MapView.
 */
package com.solvera.ui.workbench.gps;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.BraceletTrajectory;
import com.solvera.bean.gps.DetailBean;
import com.solvera.bean.gps.EnclosureBean;
import com.solvera.bean.gps.PosBean;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.MapUtils;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class TrajectoryInfoActivity extends MyRXActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.button)
    FloatingActionButton button;
    @BindView(R.id.tv_date)
    SuperTextView tvDate;
    /**
     * Taken from the "type" extra; it picks the car endpoint, the title wording and the 90° marker
     * rotation.
     */
    private boolean isCar;
    private UserLocationBean.GpsBean.DataBean bean;
    private ArrayList<EnclosureBean> enclosures;
    /**
     * Both are rebuilt on every load in setData; points feeds both the static route and the
     * replay.
     */
    private LatLngBounds.Builder bounds;
    private List<LatLng> points;
    /**
     * True while a replay is running; the play button reads it to decide between stopping and
     * starting.
     */
    private boolean startSmooth;
    private SmoothMoveMarker smoothMarker;
    private Polyline polyline;
    /**
     * Set once a replay reaches its end, so the next start rebuilds the marker and the growing
     * line before moving again.
     */
    private boolean stopSmooth;

    @Override
    protected void setTitleBar() {
        // Reads bean, so setContentView must already have run; a missing "data" extra leaves bean
        // null and fails here.
        Updatetitle(String.format("%s的%s详情", bean.getName_ogz(), (isCar ? "轨迹" : "足迹")));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_trajectory_info);
        ButterKnife.bind(this);
        isCar = getIntent().getBooleanExtra("type", false);
        bean = getIntent().getParcelableExtra("data");
        enclosures = getIntent().getParcelableArrayListExtra("data2");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate because mapView must already be bound when it is used here.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void setMapAttribute() {
        // Initial zoom only; a loaded track later moves the camera to its bounds or to its single
        // point.
        mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(12));
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        // The right text of tvDate holds the selected date and is the date sent with every track
        // request.
        tvDate.setLeftString("选择日期")
                .setRightString(getIntent().getStringExtra("date"))
                .setAlpha(0.6f);
        setMapAttribute();
        getTrajectorys();
    }

    private void addEnclosures() {
        if (enclosures == null)
            return;
        for (EnclosureBean bean : enclosures) {
            // An enc_type of 0 is drawn as a circle, and any other value as a polygon.
            if (bean.getEnc_type() == 0) {
                mapView.getMap().addCircle(MapUtils.createCircle(bean));
            } else {
                mapView.getMap().addPolygon(MapUtils.createPolygon(bean));
            }
        }
    }

    private void getTrajectorys() {
        if (isCar) {
            getCarTrajectorys();
        } else {
            getBraceletTrajectorys();
        }
    }

    private void getBraceletTrajectorys() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .selBraceletGpsTrajectory(bean.getMid(), tvDate.getRightString()),
                new DefaultObserver<BaseResponse<BraceletTrajectory>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<BraceletTrajectory> response) throws Exception {
                        // Both endpoints return the same BraceletTrajectory shape, so they share
                        // setData.
                        setData(response.getData1().getData().getPos());
                    }
                });
    }

    private void getCarTrajectorys() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .setCarGpsTrajectory(bean.getMid(), tvDate.getRightString()),
                new DefaultObserver<BaseResponse<BraceletTrajectory>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<BraceletTrajectory> response) throws Exception {
                        setData(response.getData1().getData().getPos());
                    }
                });
    }

    private void setData(List<PosBean> pos) {
        // A fresh builder on each load keeps points from a previous date from widening the camera
        // bounds.
        bounds = LatLngBounds.builder();
        points = readLatLngs(pos, bounds);
        // Stopping first halts the old marker before createTrajectorys clears the map.
        stopSmooth();
        createTrajectorys();
        addEnclosures();
    }

    private void createTrajectorys() {
        stopSmooth = false;
        // clear removes every overlay, including the previous marker, the replay line and the
        // geofences; setData adds the geofences again afterwards.
        mapView.getMap().clear();
        // The textured route is drawn before the size checks, so it is drawn even for zero points
        // or one point.
        addPolylineInPlayGround(points);
        if (points.isEmpty()) {
            showMsg("没有轨迹数据");
            return;
        }
        // A single point gets a zoom-18 camera and a static marker with the name and the str text;
        // no replay marker is built for it.
        if (points.size() == 1) {
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 18));
            MarkerOptions markerOptions = new MarkerOptions().position(points.get(0))
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(bean.getCar_type() != 0 ?  R.mipmap.ic_carlocation_move: R.mipmap.ic_person))
                    .title(bean.getName_ogz())
                    .snippet(bean.getStr());
            mapView.getMap().addMarker(markerOptions);
            return;
        }
        // Two or more points: the camera fits all points with 50 px padding.
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));

        smoothMarker = new SmoothMoveMarker(mapView.getMap());

        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(bean.getCar_type() != 0 ? R.mipmap.ic_carlocation: R.mipmap.ic_person));

        // Each move tick appends the marker's current position to the replay line, so the green
        // line grows behind the marker. The reported value 0.0 is taken as the end of the replay,
        // and the button icon is changed through runOnUiThread.
        smoothMarker.setMoveListener(pos -> {
            smoothMarker.getMarker().setInfoWindowEnable(false);
            // polyline is assigned below; the listener only runs after startSmoothMove, by which
            // time it is set.
            List<LatLng> latLngs = polyline.getPoints();
            latLngs.add(smoothMarker.getPosition());
            polyline.setPoints(latLngs);
            if (pos == 0.0) {
                startSmooth = false;
                stopSmooth = true;
                runOnUiThread(() -> {
                    button.setImageResource(R.drawable.ic_play);
                });
            }
        });
        // start the movement from the track point nearest to the first point
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        // The first point is written at the index of the nearest track point, and the replay
        // starts from that index.
        points.set(pair.first, drivePoint);
        // subList is a view backed by points, not a copy, so points and the replay path share
        // storage.
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);

        if (isCar)
            smoothMarker.setRotate(90f);

        // The whole replay runs for a fixed total duration of 10, however long the track is.
        smoothMarker.setTotalDuration(10);

        // This polyline starts empty and is filled only by the move listener. It is narrower (18)
        // than the textured route (20), so it draws inside it.
        polyline = mapView.getMap().addPolyline(new PolylineOptions()
                .color(ColorUtils.getColor(R.color.green_color2))
                .useGradient(true)
                .width(18));
    }

    private void addPolylineInPlayGround(List<LatLng> listLatLng) {
        PolylineOptions aMapOptions = new PolylineOptions();

        aMapOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(listLatLng)
                .useGradient(true)
                .width(20);
        mapView.getMap().addPolyline(aMapOptions);

    }

    /**
     * Flattens every DetailBean of every PosBean in order and extends bounds with each point. For
     * example, PosBeans holding 3 and 2 details give 5 points; an empty pos gives an empty list.
     */
    private List<LatLng> readLatLngs(List<PosBean> pos, LatLngBounds.Builder bounds) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (PosBean bean : pos) {
            for (DetailBean b : bean.getDetail()) {
                LatLng latLng = new LatLng(b.getLat(), b.getLon());
                points.add(latLng);
                bounds.include(latLng);
            }
        }
        return points;
    }

    @OnClick({R.id.supertv, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supertv:
                // The picker opens at the current date; choosing a date stores it in tvDate and
                // reloads the track.
                DatePickerUtils.showDateDialog(this, tvDate.getRightString(),
                        (date) -> {
                            tvDate.setRightString(date);
                            getTrajectorys();
                        });
                break;
            case R.id.button:
                if (startSmooth) {
                    stopSmooth();
                } else {
                    startSmooth();
                }
                break;
        }
    }

    private void stopSmooth() {
        // The icon is reset even when no replay marker exists, such as after a load with zero
        // points or one point.
        button.setImageResource(R.drawable.ic_play);
        if (smoothMarker != null)
            smoothMarker.stopMove();
        startSmooth = false;
    }

    private void startSmooth() {
        // Fewer than two points leaves nothing to animate, so the button does nothing.
        if (points == null || points.size() < 2)
            return;
        button.setImageResource(R.drawable.ic_pause);
        // After a finished replay the marker and line are rebuilt from the start;
        // createTrajectorys also clears stopSmooth.
        if (stopSmooth)
            createTrajectorys();
        if (smoothMarker != null) {
            smoothMarker.startSmoothMove();
        }
        startSmooth = true;
    }

    @Override
    public void initData() {

    }
}
