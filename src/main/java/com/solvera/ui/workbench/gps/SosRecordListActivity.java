/*
 * Shows a read-only list of SOS messages that the launching screen passes in; nothing is fetched.
 * setContentView reads the parcelable list under "data". findViewsbyID builds an adapter over that
 * list, where each message fills four rows: a numbered user name with the organisation name, a
 * reformatted time, the device id, and a position text. An empty layout covers the case of no
 * rows, and the page is marked loaded straight away.
 */
package com.solvera.ui.workbench.gps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.UserLocationBean;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;

public class SosRecordListActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read once from the intent and handed to the adapter as its data; it is null when the "data"
     * extra is missing.
     */
    private ArrayList<UserLocationBean.GpsBean.SosMes> userLocation;

    @Override
    protected void setTitleBar() {
        Updatetitle("SOS求救内容");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        userLocation = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Separates the cards with 5 dp of empty space rather than a drawn line.
        RecyclerViewDivider.with(this)
                .size(DensityUtils.dp2px(5))
                .asSpace()
                .build().addTo(recyclerview);
        MyAdapter<UserLocationBean.GpsBean.SosMes> adapter = new MyAdapter<UserLocationBean.GpsBean.SosMes>(
                R.layout.item_sos,
                userLocation) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserLocationBean.GpsBean.SosMes item, int position) {
                // All four rows are made non-clickable; the list offers no item action.
                helper.setClickable(false, R.id.supertextv, R.id.supertv_time, R.id.supertv_dev, R.id.supertv_position);
                SuperTextView supertv = helper.getView(R.id.supertextv);
                SuperTextView supertvTime = helper.getView(R.id.supertv_time);
                SuperTextView supertvDev = helper.getView(R.id.supertv_dev);
                SuperTextView supertvPosition = helper.getView(R.id.supertv_position);

                // position is zero-based, so the third message (position 2) shows as "3." followed
                // by the user name. Removing the right drawable and setting the minimum height to
                // 0 leaves the row height to the 10 dp padding below.
                supertv.setLeftString(String.format("%d.%s", position + 1, item.getUser_name()))
                        .setLeftTextColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(item.getOgz_name())
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                // The font size is set on the inner left TextView after the chain, so it applies
                // only to the name line.
                supertv.getLeftTextView().setTextSize(16);
                supertv.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));

                // Converts the server time from a pattern with a 'T' separator, milliseconds and a
                // zone to "yyyy-MM-dd HH:mm:ss"; the parsing itself is done by TimeUtil.
                supertvTime.setLeftString("求救时间")
                        .setRightString(TimeUtil.str2strFormat(item.getTime(),
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ",
                                "yyyy-MM-dd HH:mm:ss"))
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                supertvTime.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));

                supertvDev.setLeftString("手环IMEI")
                        .setRightString(item.getMid())
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                supertvDev.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));

                supertvPosition.setLeftString("所在位置")
                        .setRightString(item.getStr())
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                supertvPosition.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));
            }
        };

        // The empty layout is shown whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        // No request runs on this page, so it is marked OK as soon as the list is built.
        setStatusOK();
    }

    @Override
    public void initData() {

    }
}
