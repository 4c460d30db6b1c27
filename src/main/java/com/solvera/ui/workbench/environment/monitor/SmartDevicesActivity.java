/*
 * Shows the sensor nodes of one location as a list, one row per node, taking the node set from the
 * Parcelable "data" intent extra. The row's text, colours and visible parts depend on the node's
 * type. setContentView binds the views and reads the extra, and setTitleBar and findViewsbyID both
 * dereference it, so it has to run before them. While the activity is resumed, a listener on
 * SmartDeviceAlarmActivity swaps the list for freshly pushed node messages. Tapping a row opens
 * SmartDeviceHistorysActivity for that node, and the getTvN helpers pick each cell's text and
 * whether it turns red.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.device.NodeSquareBean;
import com.solvera.utils.resources.ResourceUtil;

public class SmartDevicesActivity extends MyRXActivity {
    RecyclerView recyclerview;
    private MyAdapter<NodeSquareBean.NodeMessagesBean> adapter;
    /**
     * Node set read from the "data" extra. It supplies both the title and the adapter's initial
     * rows, and it is null when the extra is absent.
     */
    private NodeSquareBean data;

    @Override
    protected void setTitleBar() {
        // Puts the location name on the first line and the node count on the second: 3 nodes gives
        // "(共3台)". The count comes from the initial extra and is not refreshed when the listener
        // replaces the rows.
        Updatetitle(data.getLocation_name() + "\n" + "(共" + data.getNodeMessages().size() + "台)");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // Binding fills recyclerview, which findViewsbyID uses, so it must run before that hook.
        ButterKnife.bind(this);
        data = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only one listener is held at a time. The null check covers a push that arrives before
        // findViewsbyID has built the adapter.
        SmartDeviceAlarmActivity.setListening(bean -> {
            if (adapter != null)
                adapter.setNewData(bean.getNodeMessages());
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener here stops updates from reaching the list while the activity is
        // not in front.
        SmartDeviceAlarmActivity.setListening(null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the extra's node list. Its own list is what row clicks later
        // read, including after setNewData.
        adapter = new MyAdapter<NodeSquareBean.NodeMessagesBean>(R.layout.item_smartlist, data.getNodeMessages()) {

            @Override
            protected void convertView(MyBaseViewHolder helper, NodeSquareBean.NodeMessagesBean item, int position) {


                // The online label is green when online and gray3 otherwise; tv_1 to tv_5 are
                // red_color2 when their getTvNColor is true and black otherwise, while tv_6 keeps
                // its layout colour. Visibility is type-driven: tv_3's flag depends only on smoke
                // detector, tv_4's on smoke detector, flooding or electric, tv_5 and tv_6 on
                // humiture, and the four electric rows on electric nodes.
                MyBaseViewHolder tv1 = helper.setText(item.getOnline(), R.id.tv_onLine)
                        .setText(item.isUnknownType() ? "未知设备" : item.getLora_type(), R.id.tv_name)
                        .setText(item.getNode_name(), R.id.tv_title)
                        .setText(getTv1Value(item), R.id.tv_1)
                        .setText(getTv2Value(item), R.id.tv_2)
                        .setText(getTv3Value(item), R.id.tv_3)
                        .setText(getTv4Value(item), R.id.tv_4)
                        .setText(getTv5Value(item), R.id.tv_5)
                        .setText(getTv6Value(item), R.id.tv_6)
                        .settextColor(ResourceUtil.getColor(item.isOnline() ? R.color.green_color : R.color.gray3), R.id.tv_onLine)
                        .settextColor(ResourceUtil.getColor(getTv1Color(item) ? R.color.red_color2 : R.color.black_color), R.id.tv_1)
                        .settextColor(ResourceUtil.getColor(getTv2Color(item) ? R.color.red_color2 : R.color.black_color), R.id.tv_2)
                        .settextColor(ResourceUtil.getColor(getTv3Color(item) ? R.color.red_color2 : R.color.black_color), R.id.tv_3)
                        .settextColor(ResourceUtil.getColor(getTv4Color(item) ? R.color.red_color2 : R.color.black_color), R.id.tv_4)
                        .settextColor(ResourceUtil.getColor(getTv5Color(item) ? R.color.red_color2 : R.color.black_color), R.id.tv_5)
                        .setImageResouce(item.getTypeResouce(), R.id.iv_icon)
                        .setViewInvisible(R.id.tv_3, item.isSmokeDetector() == false)
                        .setViewInvisible(R.id.tv_4, !(item.isSmokeDetector() || item.isFlooding() || item.isElectric()))
                        .setViewVisible(item.isHumiture(), R.id.tv_5, R.id.tv_6)
                        .setViewVisible(item.isElectric(), R.id.ll_electric_layout, R.id.item_2, R.id.item_3, R.id.item_4);
                // Relies on the chain above having hidden the electric rows for non-electric
                // nodes, so only electric nodes get the per-phase values.
                if (helper.getView(R.id.ll_electric_layout).getVisibility() == View.GONE)
                    return;
                SuperTextView s2 = (SuperTextView) helper.getView(R.id.ll_electric_layout);
                SuperTextView s3 = (SuperTextView) helper.getView(R.id.item_2);
                SuperTextView s4 = (SuperTextView) helper.getView(R.id.item_3);
                SuperTextView s5 = (SuperTextView) helper.getView(R.id.item_4);
                // Each row holds one phase: temperature 0N on the left, voltage in the centre,
                // current on the right, each red when its own abnormal flag is set.
                s2.setLeftString("温度01：" + item.getTemp01())
                        .setCenterString("电压A：" + item.getA_voltage())
                        .setRightString("电流A：" + item.getA_current())
                        .setLeftTextColor(ResourceUtil.getColor(item.isTempAbnormal01() ? R.color.red_color2 : R.color.black_color))
                        .setCenterTextColor(ResourceUtil.getColor(item.isVoltageAbnormalA() ? R.color.red_color2 : R.color.black_color))
                        .setRightTextColor(ResourceUtil.getColor(item.isElectricityAbnormalA() ? R.color.red_color2 : R.color.black_color));
                s3.setLeftString("温度02：" + item.getTemp02())
                        .setCenterString("电压B：" + item.getB_voltage())
                        .setRightString("电流B：" + item.getB_current())
                        .setLeftTextColor(ResourceUtil.getColor(item.isTempAbnormal02() ? R.color.red_color2 : R.color.black_color))
                        .setCenterTextColor(ResourceUtil.getColor(item.isVoltageAbnormalB() ? R.color.red_color2 : R.color.black_color))
                        .setRightTextColor(ResourceUtil.getColor(item.isElectricityAbnormalB() ? R.color.red_color2 : R.color.black_color));
                s4.setLeftString("温度03：" + item.getTemp03())
                        .setCenterString("电压C：" + item.getC_voltage())
                        .setRightString("电流C：" + item.getC_current())
                        .setLeftTextColor(ResourceUtil.getColor(item.isTempAbnormal03() ? R.color.red_color2 : R.color.black_color))
                        .setCenterTextColor(ResourceUtil.getColor(item.isVoltageAbnormalC() ? R.color.red_color2 : R.color.black_color))
                        .setRightTextColor(ResourceUtil.getColor(item.isElectricityAbnormalC() ? R.color.red_color2 : R.color.black_color));
                // The fourth row carries only temperature 04; its centre and right views are still
                // included in the width pass below.
                s5.setLeftString("温度04：" + item.getTemp04())
                        .setLeftTextColor(ResourceUtil.getColor(item.isTempAbnormal04() ? R.color.red_color2 : R.color.black_color));


                // Once laid out, give each column the width of its widest cell across the four rows
                s2.post(() -> {
                    // Posting defers the measurement until after layout, when getWidth returns
                    // real sizes. For example, left widths of 80, 95, 90 and 70 give w1 = 95,
                    // which is then set on all four left views.
                    int w1 = Math.max(s2.getLeftTextView().getWidth(), s3.getLeftTextView().getWidth());
                    w1 = Math.max(w1, s4.getLeftTextView().getWidth());
                    w1 = Math.max(w1, s5.getLeftTextView().getWidth());
                    int w2 = Math.max(s2.getCenterTextView().getWidth(), s3.getCenterTextView().getWidth());
                    w2 = Math.max(w2, s4.getCenterTextView().getWidth());
                    w2 = Math.max(w2, s5.getCenterTextView().getWidth());
                    int w3 = Math.max(s2.getRightTextView().getWidth(), s3.getRightTextView().getWidth());
                    w3 = Math.max(w3, s4.getRightTextView().getWidth());
                    w3 = Math.max(w3, s5.getRightTextView().getWidth());

                    s2.getLeftTextView().setWidth(w1);
                    s2.getCenterTextView().setWidth(w2);
                    s2.getRightTextView().setWidth(w3);
                    s3.getLeftTextView().setWidth(w1);
                    s3.getCenterTextView().setWidth(w2);
                    s3.getRightTextView().setWidth(w3);
                    s4.getLeftTextView().setWidth(w1);
                    s4.getCenterTextView().setWidth(w2);
                    s4.getRightTextView().setWidth(w3);
                    s5.getLeftTextView().setWidth(w1);
                    s5.getCenterTextView().setWidth(w2);
                    s5.getRightTextView().setWidth(w3);

                });
            }
        };
        // The empty layout is shown when the adapter's list has no items.
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        // The lambda's first parameter shadows the field, so the body uses this.adapter to read
        // the clicked node from the adapter's current data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, SmartDeviceHistorysActivity.class)
                    .putExtra("title", this.adapter.getData().get(position).getLora_type())
                    .putExtra("title2", this.adapter.getData().get(position).getDev_eui())
                    .putExtra("name", this.adapter.getData().get(position).getNode_name())
                    .putExtra("name2", this.adapter.getData().get(position).getLocation_name()));
        });


        setStatusOK();
    }


    /**
     * Pressure nodes show their current pressure and liquid nodes their current level. Unknown
     * types show nothing, and every other type shows the device state.
     */
    private String getTv1Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isPressure()) {
            return item.getCurPressure();
        } else if (item.isLiquid()) {
            return item.getCurLiquid();
        } else if (item.isUnknownType())
            return "";
        return item.getDevState();
    }

    /**
     * Order matters: the smoke detector is tested first, so it shows its voltage value even if a
     * later test would also match. The fallback is the tamper state.
     */
    private String getTv2Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isSmokeDetector()) {
            return item.getCurVoltageValue();
        } else if (item.isFlooding() || item.isPressure() || item.isLiquid()) {
            return item.getVoltageState();
        } else if (item.isElectric()) {
            return item.getReleasingState();
        } else if (item.isUnknownType())
            return "";
        return item.getTamperState();
    }

    /**
     * The single | evaluates both operands but gives the same result as ||. Types matching no
     * branch get an empty string.
     */
    private String getTv3Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isInfrared()) {
            return item.getBatteryState();
        } else if (item.isAkalarm() | item.isKAD()) {
            return item.getVoltageState();
        } else if (item.isHumiture()) {
            return item.getCurTemperature();
        } else if (item.isFlooding() || item.isPressure() || item.isLiquid()) {
            return item.getCurVoltageValue();
        } else if (item.isElectric()) {
            return item.getLeaveElectricity();
        }
        return "";
    }

    /**
     * Humiture shows humidity, infrared and akalarm show the voltage value, KAD shows the
     * concentration, and all others show empty text.
     */
    private CharSequence getTv4Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isHumiture()) {
            return item.getCurHumidity();
        } else if (item.isInfrared() | item.isAkalarm()) {
            return item.getCurVoltageValue();
        } else if (item.isKAD()) {
            return item.getCurConcentration();
        }
        return "";
    }

    /**
     * Only humiture nodes fill tv_5 and tv_6; every other type gets empty text.
     */
    private CharSequence getTv5Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isHumiture()) {
            return item.getVoltageState();
        }
        return "";
    }

    private CharSequence getTv6Value(NodeSquareBean.NodeMessagesBean item) {
        if (item.isHumiture()) {
            return item.getCurVoltageValue();
        }
        return "";
    }

    /**
     * The colour helpers return true when a cell should be red. For tv_1, pressure and liquid
     * nodes use their own abnormal flag, and all other types use the device alarm flag.
     */
    private boolean getTv1Color(NodeSquareBean.NodeMessagesBean item) {
        if (item.isPressure()) {
            return item.isPressureAbnormal();
        } else if (item.isLiquid()) {
            return item.isLiquidAbnormal();
        }
        return item.isDevAlarm();
    }

    /**
     * Smoke detectors never turn red, and types that reach the end use the demolition flag.
     */
    private boolean getTv2Color(NodeSquareBean.NodeMessagesBean item) {
        if (item.isFlooding() || item.isPressure() || item.isLiquid()) {
            return item.isVoltageAbnormal();
        } else if (item.isElectric()) {
            // Trip state must be non-null. "" and "不脱扣" give false, and any other value gives
            // true.
            return !item.getTrip_state().isEmpty() && !"不脱扣".equals(item.getTrip_state());
        } else if (item.isSmokeDetector()){
            return false;
        }
        return item.isDemolition();
    }

    /**
     * Types outside these branches keep tv_3 black.
     */
    private boolean getTv3Color(NodeSquareBean.NodeMessagesBean item) {
        if (item.isInfrared() | item.isAkalarm() | item.isKAD()) {
            return item.isVoltageAbnormal();
        } else if (item.isElectric()) {
            return item.isLeaveAbnormal();
        } else if (item.isHumiture()) {
            return item.isTemperatureAbnormal();
        }
        return false;
    }

    /**
     * Only humiture nodes can turn tv_4 or tv_5 red, through the humidity flag and the voltage
     * flag respectively.
     */
    private boolean getTv4Color(NodeSquareBean.NodeMessagesBean item) {
        if (item.isHumiture()) {
            return item.isHumidityAbnormal();
        }
        return false;
    }

    private boolean getTv5Color(NodeSquareBean.NodeMessagesBean item) {
        if (item.isHumiture()) {
            return item.isVoltageAbnormal();
        }
        return false;
    }


}
