/*
 * Shows one GPS alarm, passed in under the "data" extra, as a fixed column of label/value rows.
 * setContentView reads the alarm and substitutes an empty bean when none is given. findViewsbyID
 * then builds every row from that alarm and places them in the header of an adapter that is never
 * given list items.
 */
package com.solvera.ui.workbench.gps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gps.GpsAlarmBean;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

public class GPSAlarmInfoActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private MyAdapter<String> adapter;
    private GpsAlarmBean.MesBean data;

    @Override
    protected void setTitleBar() {
        Updatetitle("告警详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        data = getIntent().getParcelableExtra("data");
        // Falls back to an empty bean so the header rows below can call its getters without
        // checking data for null.
        if (null == data) data = new GpsAlarmBean.MesBean();
    }

    @Override
    protected void findViewsbyID() {
        // convertView is empty because this list holds no items; all content lives in the header
        // view.
        adapter = new MyAdapter<String>(R.layout.item_alarm_info) {
            @Override
            protected void convertView(MyBaseViewHolder helper, String item, int position) {
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);

        // A single vertical LinearLayout holds every row, so all rows share one header slot.
        // SHOW_DIVIDER_MIDDLE draws the divider only between rows, not above the first or below
        // the last.
        LinearLayout headerView = new LinearLayout(this);
        headerView.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        headerView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        headerView.setOrientation(LinearLayout.VERTICAL);

        headerView.addView(getHeaderView("告警时间", data.getCreate_time(), false));
        // The label prefix depends on isBracelet, choosing the bracelet wording or the vehicle
        // wording.
        headerView.addView(getHeaderView(String.format("%s名称", data.isBracelet() ? "手环" : "车辆"), data.getUser_name(), false));
        headerView.addView(getHeaderView("设备类型", data.getGps_type(), false));
        headerView.addView(getHeaderView("所属部门", data.getOgz_name(), false));
        headerView.addView(getHeaderView("设备号", data.getGps_number(), false));
        headerView.addView(getHeaderView("告警类型", data.getEv(), false));
        headerView.addView(getHeaderView("推送人", data.getUser_names(), false));
        // Only the alarm content row passes true, which gives its value the red colour.
        headerView.addView(getHeaderView("告警内容", data.getContent(), true));

        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);

        setStatusOK();
    }

    /**
     * Builds one label/value row. Inflating with a null parent leaves the view without layout
     * params, so they are set here to full width and 40dp height. The value is colored red or
     * black according to isRed.
     */
    public View getHeaderView(String left, String right, boolean isRed) {
        SuperTextView superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        superTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        superTextView.setLeftString(left)
                .setRightSingLines()
                .setRightIconDrawable(null)
                .setRightTVColor(ResourceUtil.getColor(isRed ? R.color.red_color2 : R.color.black_color))
                .setRightString(right);
        return superTextView;
    }

    @Override
    public void initData() {

    }
}
