/*
 * Shows a read-only list of the alarms passed in by the caller. The user can pick an out-of-bounds
 * alarm to send back to the caller. setContentView reads the list from the "data" extra, and
 * findViewsbyID then builds the adapter over that same list, so the extra must be read first.
 * Tapping an out-of-bounds alarm's link sets RESULT_OK with that alarm under "data" and closes the
 * screen. Every other row is display only.
 */
package com.solvera.ui.workbench.gps;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import java.util.ArrayList;

public class AlarmRecordListActivity extends MyRXActivity {
    RecyclerView recyclerview;
    /**
     * Alarm list taken from the launching intent. The adapter is built over it once, and it is
     * never reloaded on this screen.
     */
    private ArrayList<UserLocationBean.GpsBean.AlarmsBean> useralarms;

    @Override
    protected void setTitleBar() {
        Updatetitle("预警内容");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        useralarms = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider.with(this)
                .size(DensityUtils.dp2px(5))
                .asSpace()
                .build()
                .addTo(recyclerview);
        // Each row reuses the item_sos layout. The fourth text view is hidden, the second is gone,
        // and the remaining ones are made non-clickable, so only the out-of-bounds link reacts to
        // taps.
        MyAdapter<UserLocationBean.GpsBean.AlarmsBean> adapter = new MyAdapter<UserLocationBean.GpsBean.AlarmsBean>(R.layout.item_sos, useralarms) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserLocationBean.GpsBean.AlarmsBean item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                SuperTextView supertv02 = helper.getView(R.id.supertv02);
                SuperTextView supertv03 = helper.getView(R.id.supertv03);

                helper.setViewVisible(false, R.id.supertv04)
                        .setClickable(false, R.id.supertv, R.id.supertv02, R.id.supertv03);

                // Rows are numbered from 1, so position 0 reads "1.<name>". The car number is
                // shown, and the user name is used when the car number is an empty string.
                supertv.setLeftString(String.format("%d.%s", position + 1, item.getCar_numbers().isEmpty() ? item.getUser_name() : item.getCar_numbers()))
                        .setLeftTextColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(item.getOgz_name())
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                supertv.getLeftTextView().setTextSize(16F);
                supertv.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));

                supertv02.setVisibility(View.GONE);

                // only out-of-bounds alarms link back to the location view
                boolean rangeOfWarning = item.getEv().equals("越界");
                supertv03.setLeftString(item.getEv() + "预警")
                        .setRightString(rangeOfWarning ? "位置查看" : item.getContent())
                        .setRightTextColor(ColorUtils.getColor(rangeOfWarning ? R.color.blue_color : R.color.black_color))
                        .setRightTvDrawableRight(null)
                        .setMinimumHeight(0);
                supertv03.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));

                // Rows that are not out-of-bounds set the listener to null because row views are
                // recycled. Without this, a view that once showed an out-of-bounds alarm would
                // keep returning that old item when tapped.
                supertv03.getRightTextView().setOnClickListener(rangeOfWarning ? v -> {
                    setResult(RESULT_OK, new Intent().putExtra("data", item));
                    finish();
                } : null);

            }
        };
        // With an empty alarm list, the empty layout is shown in place of rows.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.setAdapter(adapter);
        setStatusOK();
    }

    @Override
    public void initData() {

    }
}
