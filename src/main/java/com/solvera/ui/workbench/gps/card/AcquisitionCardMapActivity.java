/*
 * Shows live positions of acquisition cards as markers on an AMap map and refreshes them
 * repeatedly. findViewsbyID hides the alarm and status header views, sets up the map's zoom, info
 * window and click handling, then starts a MyTimeTask whose run calls getLocation; onPause stops
 * that task and onResume starts it again. Each successful getLocation removes the markers from the
 * previous poll, adds one marker per CardBean with the bean attached, and widens a shared bounds
 * builder. Only the first successful poll moves the camera to fit those bounds, and the info
 * window adapter reads the attached bean back to fill its text.
 */
package com.solvera.ui.workbench.gps.card;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.CardBean;
import com.solvera.bean.gps.EnclosureBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MapUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class AcquisitionCardMapActivity extends MyRXActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.supertv)
    SuperTextView supertv;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    @BindView(R.id.tviconSos)
    TextView tviconSos;
    @BindView(R.id.tvSos)
    TextView tvSos;
    @BindView(R.id.tvNormal)
    TextView tvNormal;
    @BindView(R.id.tvAbnormal)
    TextView tvAbnormal;
    /**
     * Card list from the latest successful poll, replaced on each response.
     */
    private List<CardBean> cardBeans;
    /**
     * Markers added by the most recent poll, kept so the next poll can remove them before drawing
     * new ones.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * 边界坐标的对象
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Set to false after the first successful poll, so later refreshes leave the user's own pan
     * and zoom alone.
     */
    private boolean fristMoveCamera = true;// 是否是第一次移动地图边界
    /**
     * Created in findViewsbyID; the null checks in onPause and onResume cover lifecycle calls made
     * before it exists.
     */
    private MyTimeTask task;
    /**
     * Last marker the user tapped, kept so a tap on the empty map can close its info window.
     */
    private Marker clickMaker;
    private final SparseArray<Marker> alarmMarkerArray = new SparseArray<>();
    /**
     * Copy of the fence list from the last getEnclosures response.
     */
    private ArrayList<EnclosureBean> enclosures;

    @Override
    protected void setTitleBar() {
        Updatetitle("采集卡监控");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bangle_map);
        // Binding must run before tvSos and tviconSos are touched, because those fields stay null
        // until it does.
        ButterKnife.bind(this);
        tvSos.setVisibility(View.GONE);
        tviconSos.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets each activity lifecycle callback so the map creates, pauses, resumes,
        // saves and destroys its state along with the activity.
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
        // Stopping the timer while paused means no location polls run in the background; onResume
        // starts it again.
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
     * 属性设置
     */
    private void setMapAttribute() {
        // Starting zoom level 12, used until the first poll fits the camera to the card bounds.
        mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(12));
        mapView.getMap().getUiSettings().setLogoBottomMargin(-50);//隐藏logo

        // The whole info window view is built in getInfoWindow for each marker, so getInfoContents
        // returns null.
        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                View view = getLayoutInflater().inflate(R.layout.view_map_marker, null);
                TextView title = view.findViewById(R.id.tvTitle);
                TextView tvBattery = view.findViewById(R.id.tv1);
                TextView tvStatus = view.findViewById(R.id.tv2);
                TextView tvPosition = view.findViewById(R.id.tv3);
                TextView tvTime = view.findViewById(R.id.tv4);
                TextView tvTrack = view.findViewById(R.id.tvTrack);
                ImageView ivDelet = view.findViewById(R.id.iv_delet);
                Object object = marker.getObject();
                // Only markers that carry a CardBean are filled, e.g. card_pw 80 shows "设备电量：80%";
                // the time, track and delete views are hidden because cards don't use them.
                if (object instanceof CardBean) {
                    CardBean bean = (CardBean) object;
                    title.setText(bean.getMac());
                    tvBattery.setText(String.format("设备电量：%s", bean.getCard_pw() + "%"));
                    tvStatus.setText(String.format("设备状态：%s", bean.getCard_status()));
                    tvPosition.setText(String.format("位置：%s", bean.getFormatted_address()));
                    ViewUtils.setVisibility(View.GONE, ivDelet, tvTrack, tvTime);
                }

                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Tapping a marker toggles its info window; returning true consumes the click, so the
        // map's default marker-click handling does not also run.
        mapView.getMap().setOnMarkerClickListener(marker -> {
            clickMaker = marker;
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return true;
        });
        // A tap anywhere on the map closes the window of the last tapped marker.
        mapView.getMap().setOnMapClickListener(latLng -> hideInfoWindow());
    }


    /**
     * Does nothing if no marker has been tapped yet or its window is already closed.
     */
    private void hideInfoWindow() {
        if (clickMaker != null && clickMaker.isInfoWindowShown()) {
            clickMaker.hideInfoWindow();
        }
    }

    @Override
    protected void findViewsbyID() {
        // Hides the header views the card screen has no data for.
        ViewUtils.setVisibility(View.GONE, supertv, tvAbnormal, tvAlarm, tviconSos, tvNormal, tvSos, ivAlarm);
        setStatusOK();
        setMapAttribute();
        // The TimerTask only calls getLocation; task is kept so onPause and onResume can stop and
        // restart the polling.
        task = new MyTimeTask(10 * 1000, 0, new TimerTask() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
    }

    /**
     * Requests fences with argument 1 from the GPS service URL and draws each one: enc_type 0
     * becomes a circle, any other type a polygon.
     */
    private void getEnclosures() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS).selGpsEnclosure(1),
                new DefaultObserver<BaseResponse<List<EnclosureBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<EnclosureBean>> t) throws Exception {
                        enclosures = new ArrayList<>(t.getData1());
                        for (EnclosureBean bean : t.getData1()) {
                            if (bean.getEnc_type() == 0) {
                                mapView.getMap().addCircle(MapUtils.createCircle(mapView.getMap(), bean));
                            } else {
                                mapView.getMap().addPolygon(MapUtils.createPolygon(bean));
                            }

                        }
                    }
                });
    }

    private void getLocation() {
        RxModel.Http(this, IdeaApi.getApiService().selCardGpsRealTimeLocation(),
                new DefaultObserver<BaseResponse<List<CardBean>>>(new Config().setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<List<CardBean>> t) throws Exception {
                        cardBeans = t.getData1();
                        // Old markers are removed and the list cleared before adding new ones, so
                        // the map shows only the latest positions without duplicates.
                        for (Marker marker : markers) {
                            marker.remove();
                        }
                        markers.clear();
                        for (int i = 0; i < cardBeans.size(); i++) {
                            CardBean bean = cardBeans.get(i);
                            LatLng latLng = new LatLng(bean.getLatDouble(), bean.getLonDouble());
                            // boundsBuilder is a field that is never reset, so it collects points
                            // from every poll, though only the first camera move uses it.
                            boundsBuilder.include(latLng);
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(latLng)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.location))
                                    .title(bean.getMac())
                                    .snippet(bean.getFormatted_address());
                            Marker marker = mapView.getMap().addMarker(markerOptions);
                            if (markerOptions.isVisible()) {
                                MapUtils.mAAnnotation(marker);
                            }
                            markers.add(marker);
                            // The bean is attached so the info window adapter can read the card's
                            // details from the marker.
                            marker.setObject(bean);
                        }
                        if (fristMoveCamera) {
                            // Fits every collected point on screen with 30 dp of padding,
                            // converted to pixels.
                            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DensityUtils.dp2px(30)));
                        }
                        fristMoveCamera = false;
                    }
                });
    }
}
