/*
 * Shows one person's bracelet footprint or one vehicle's trajectory for a chosen day, as a
 * newest-first timeline under a stack of header rows. The intent extras read in setContentView
 * (type flag, location bean, enclosure list) decide which header rows are built and which endpoint
 * getTrajectorys calls. The date header's right text is the shared state: both requests send it,
 * and the map menu passes it on. Each successful response goes through setData, which flattens the
 * position details into the adapter and fills the summary header.
 */
package com.solvera.ui.workbench.gps;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.BraceletTrajectory;
import com.solvera.bean.gps.CarTrajectory;
import com.solvera.bean.gps.DetailBean;
import com.solvera.bean.gps.EnclosureBean;
import com.solvera.bean.gps.PosBean;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 人员/车辆足迹详情
 */
public class UserTrackActivity extends MyRXActivity {
    private MyAdapter<DetailBean> adapter;
    /**
     * Read from the "type" extra; true selects the car endpoint and the "轨迹" wording, false
     * selects the bracelet endpoint and the "足迹" wording.
     */
    private boolean isCar;
    private UserLocationBean.GpsBean.DataBean bean;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Date header row; its right text is the date sent with every request and handed to the map
     * screen.
     */
    private SuperTextView tvDate;
    /**
     * Summary row added as the last header; it stays hidden until the first setData call.
     */
    private TextView textView;
    /**
     * Not read here; it is only passed through to TrajectoryInfoActivity as "data2".
     */
    private ArrayList<EnclosureBean> enclosures;
    @Override
    protected void setTitleBar() {
        // Relies on bean and isCar already being read from the intent.
        Updatetitle(String.format("%s的%s详情", bean.getName_ogz(), isCar ? "轨迹" : "足迹"));
        // Passes the currently selected date, so the map shows the same day as the list.
        setMenuOnclick("轨迹查看", view -> {
            startActivity(new Intent(this, TrajectoryInfoActivity.class)
                    .putExtra("type", isCar)
                    .putExtra("data", bean)
                    .putExtra("data2", enclosures)
                    .putExtra("date", tvDate.getRightString()));
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        isCar = getIntent().getBooleanExtra("type", false);
        bean = getIntent().getParcelableExtra("data");
        enclosures = getIntent().getParcelableArrayListExtra("data2");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new MyAdapter<DetailBean>(R.layout.item_user_track) {
            @Override
            protected void convertView(MyBaseViewHolder helper, DetailBean item, int position) {
                // Timestamps arrive as "yyyy-MM-dd HH:mm:ss" and are shown without the year. The
                // stay time is shown only when the tag equals 1. viewTop is hidden on every row
                // but the first, and viewBottom on every row but the last, so the timeline
                // connector stops at both ends.
                helper.setText(TimeUtil.str2strFormat(item.getCt(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"), R.id.tvDate)
                        .setText(item.getStr(), R.id.tvContent)
                        .setText(item.getStayTime(), R.id.tvStay)
                        .setViewVisible(R.id.tvStay, item.getTag() == 1)
                        .setViewInvisible(R.id.viewTop, position > 0)
                        .setViewInvisible(R.id.viewBottom, position < getData().size() - 1);
            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);
        // A car row shows its name and mid. A bracelet row shows the mid and the battery level,
        // which turns red at 20 or below (for example 20 gives red, 21 gives black).
        SuperTextView superTextView = getHeaderView(isCar ? bean.getName_ogz() : "手环：" + bean.getMid(), isCar ? bean.getMid() : "电量" + bean.getB() + "%");
        if (!isCar) {
            superTextView.setRightTextColor(ColorUtils.getColor(bean.getB() > 20 ? R.color.black_color : R.color.red_color));
        }
        adapter.addHeaderView(superTextView);
        if (!isCar) {
            // With no card number the action text is empty and the click listener returns early,
            // so no call is attempted.
            SuperTextView setT = getHeaderView("通讯卡：" + bean.getGps_phone(), bean.getGps_phone().isEmpty() ? "" : "拨打电话");
            setT.setRightTextColor(ColorUtils.getColor(R.color.blue_color));
            setT.setRightTvDrawableRight(ResourceUtil.getDrawable(R.mipmap.icon_right));
            setT.setOnClickListener(view -> {
                if (bean.getGps_phone().isEmpty()) return;
                // The call intent is started from the permission callback, after the phone
                // permission group has been requested.
                MyPermissionUtils.request(responses -> {
                    startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + bean.getGps_phone())));
                }, new String[]{"android.permission-group.PHONE"});
            });
            adapter.addHeaderView(setT);
        }
        // Starts on today's date; picking a new date writes it back into the row and refetches for
        // that day.
        adapter.addHeaderView(tvDate = getHeaderView("选择日期：", TimeUtil.getTodayString()));
        tvDate.setRightTvDrawableRight(ResourceUtil.getDrawable(R.mipmap.icon_right));
        tvDate.setOnClickListener(view -> {
            DatePickerUtils.showDateDialog(this, tvDate.getRightString(), string -> {
                tvDate.setRightString(string);
                getTrajectorys();
            });
        });
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        textView.setBackgroundColor(ColorUtils.getColor(R.color.white_color));
        adapter.addHeaderView(textView);
        recyclerview.setAdapter(adapter);
        // Draws a divider between each pair of header rows.
        adapter.getHeaderLayout().setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        adapter.getHeaderLayout().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the header rows visible when the list has no items.
        adapter.setHeaderAndEmpty(true);
        // After the first layout, the empty view is replaced with one sized to fill the space
        // under the headers. For example, a list 1600 px high, an action bar of 112 px and headers
        // of 400 px give an empty view 1088 px high. The listener removes itself, so this happens
        // once.
        adapter.getHeaderLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerview.getHeight() - BarUtils.getActionBarHeight() - adapter.getHeaderLayout().getHeight()));
                adapter.setEmptyView(view);
                adapter.getHeaderLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Pull-to-refresh repeats the query for the date currently shown.
        setSwipeRefreshLayout(refresh, () -> getTrajectorys());
        setStatusOK();
        getTrajectorys();
    }

    private void getTrajectorys() {
        // The spinner is cleared as soon as the request is dispatched, not when the response
        // arrives.
        refresh.setRefreshing(false);
        if (isCar) getCarTrajectorys();
        else getBraceletTrajectorys();
    }

    /**
     * 获取手环轨迹
     */
    private void getBraceletTrajectorys() {
        // The bracelet query is keyed by mid and date, and its payload sits one level deeper
        // (getData1().getData()) than the car payload.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .selBraceletGpsTrajectory(bean.getMid(), tvDate.getRightString()),
                new DefaultObserver<BaseResponse<BraceletTrajectory>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<BraceletTrajectory> data) throws Exception {
                        setData(data.getData1().getData().getPos(), data.getData1().getData().getCityNum(), data.getData1().getData().getPosNum());
                    }
                });
    }

    /**
     * 获取车载轨迹
     */
    private void getCarTrajectorys() {
        // The car query is keyed by uid rather than mid.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS)
                        .setCarGpsTrajectory4App(bean.getUid(), tvDate.getRightString()),
                new DefaultObserver<BaseResponse<CarTrajectory>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<CarTrajectory> data) throws Exception {
                        setData(data.getData1().getPos(), data.getData1().getCityNum(), data.getData1().getPosNum());
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param pos     位置信息
     * @param cityNum 城市个数
     * @param posNum  位置个数
     */
    private void setData(List<PosBean> pos, int cityNum, int posNum) {
        List<DetailBean> data = new ArrayList<>();
        // Concatenates each position's details in order, then reverses the whole list, so the last
        // detail of the last position comes first. For example, positions A[a1,a2] and B[b1]
        // display as b1, a2, a1.
        for (PosBean bean : pos) {
            data.addAll(bean.getDetail());
        }
        Collections.reverse(data);
        adapter.setNewData(data);
        // Shown once data has arrived. It reads as "跨越了" followed by the city count and "个城市",
        // then the point count and "个轨迹" or "个足迹", with both counts in red.
        textView.setVisibility(View.VISIBLE);
        SpanUtils.with(textView)
                .appendImage(isCar ? R.mipmap.ic_carlocation_move : R.drawable.ic_footprint, SpanUtils.ALIGN_CENTER)
                .append("跨越了").setForegroundColor(ColorUtils.getColor(R.color.black_color))
                .append(cityNum + "").setForegroundColor(ColorUtils.getColor(R.color.red_color))
                .append("个城市").setForegroundColor(ColorUtils.getColor(R.color.black_color))
                .append(posNum + "").setForegroundColor(ColorUtils.getColor(R.color.red_color))
                .append(String.format("个%s", isCar ? "轨迹" : "足迹")).setForegroundColor(ColorUtils.getColor(R.color.black_color))
                .setLineHeight(DensityUtils.dp2px(50), SpanUtils.ALIGN_CENTER)
                .create();
    }

    /**
     * 获取头部显示界面
     *
     * @param left  左边内容
     * @param right 右边内容
     * @return 返回View
     */
    private SuperTextView getHeaderView(String left, String right) {
        // Each header row is full width and 40 dp high. The right drawable is cleared here, so
        // only rows that set it explicitly show an arrow.
        SuperTextView superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.supertextview, null);
        superTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        return superTextView
                .setLeftString(left)
                .setLeftTextColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(right)
                .setRightTvDrawableRight(null);
    }
}
