/*
 * Shows one device's reported sensor history for a chosen date range as a paged list. Intent
 * extras supply the device id, type, name and location. findViewsbyID builds the adapter, a header
 * of info rows with a date picker, and then loads page one. getPageData fetches PAGE_SIZE records
 * for devEUI between startDate and endDate, then replaces or appends the list depending on the
 * page and updates the online-time row. The page field is shared by the load-more listener,
 * reLoadData and the error handler, which rolls it back when a later page fails.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.device.NodeDataBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.textView.SuperTextView;

public class SmartDeviceHistorysActivity extends MyRXActivity  {
   @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 1-based number of the page to request next; reLoadData resets it to 1 and load-more raises
     * it before each fetch.
     */
    private int page=1;
    private String devEUI;
    private MyAdapter<NodeDataBean.MessageBean> adapter;
    private String loraName;
    private String locationName;

    private SuperTextView tvOnlineTime;
    /**
     * Both dates start as today's string from TimeUtil and are replaced together by the date
     * picker; they are sent unchanged to selNodeData.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void setTitleBar() {
        Updatetitle("历史记录详情("+loraType+")");
    }

    private String loraType;
    private final int PAGE_SIZE=20;//分页大小
    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Extra "title" holds the device type and "title2" the device id used in queries; "name"
        // and "name2" fill the header rows.
        loraType = getIntent().getStringExtra("title");
        devEUI = getIntent().getStringExtra("title2");
        loraName= getIntent().getStringExtra("name");
        locationName= getIntent().getStringExtra("name2");

        startDate = endDate = TimeUtil.getTodayString();
    }

    @Override
    protected void findViewsbyID() {
        adapter = new MyAdapter<NodeDataBean.MessageBean>(R.layout.item_smart_data) {
            @Override
            protected void convertView(MyBaseViewHolder helper, NodeDataBean.MessageBean item, int position) {
                helper.setText("上报时间："+item.getCreate_time(),R.id.tvCreateDate)
                        .setText(getTv2Text(item),R.id.tvLine2)
                        .setText(getTv3Text(item),R.id.tvLine3)
                        .setText(getTv4Text(item),R.id.tvLine4)
                        .setText(getTv5Text(item),R.id.tvLine5)
                        .setText(getTv6Text(item),R.id.tvLine6)
                        .setText("设备状态："+item.getSensor_state(),R.id.tvLine7)

                        .setViewVisible(!item.isSmokeDetector(), R.id.tvLine4)
                        .setViewVisible(item.isHumiture()||item.isInfrared()|| item.isAkalarm()||item.isKAD(),R.id.tvLine5)
                        .setViewVisible(item.isHumiture(),R.id.tvLine6,R.id.tvLine7)
                        .setViewVisible(item.isElectric(), R.id.stvA, R.id.stvA_Current,R.id.stvA_Power,R.id.stvA_Temp,R.id.stvA_Line4);
                // Only electric items use the five three-column rows, so every other kind returns
                // here and leaves those rows hidden.
                if(!item.isElectric()){
                    return;
                }
                com.allen.library.SuperTextView stvA = (com.allen.library.SuperTextView)helper.getView(R.id.stvA);
                com.allen.library.SuperTextView stvB = (com.allen.library.SuperTextView)helper.getView(R.id.stvA_Current);
                com.allen.library.SuperTextView stvC = (com.allen.library.SuperTextView)helper.getView(R.id.stvA_Power);
                com.allen.library.SuperTextView stvD = (com.allen.library.SuperTextView)helper.getView(R.id.stvA_Temp);
                com.allen.library.SuperTextView stvE = (com.allen.library.SuperTextView)helper.getView(R.id.stvA_Line4);
                stvA.setLeftString("电压A："+item.getA_voltage())
                        .setCenterString("电压B："+item.getB_voltage())
                        .setRightString("电压C："+item.getC_voltage());
                stvB.setLeftString("电流A："+item.getA_current())
                        .setCenterString("电流B："+item.getB_current())
                        .setRightString("电流C："+item.getC_current());
                stvC.setLeftString("功率A："+item.getA_power())
                        .setCenterString("功率B："+item.getB_power())
                        .setRightString("功率C："+item.getC_power());
                stvD.setLeftString("温度01："+item.getTemp01())
                        .setCenterString("温度02："+item.getTemp02())
                        .setRightString("温度03："+item.getTemp03());
                stvE.setLeftString("温度04："+item.getTemp04());
                // Sets all fifteen left, centre and right views to size 14, including stvE's
                // centre and right views, which get no text.
                setTextSize(stvA.getLeftTextView(),stvA.getCenterTextView(),stvA.getRightTextView()
                        ,stvB.getLeftTextView(),stvB.getCenterTextView(),stvB.getRightTextView()
                        ,stvC.getLeftTextView(),stvC.getCenterTextView(),stvC.getRightTextView()
                        ,stvD.getLeftTextView(),stvD.getCenterTextView(),stvD.getRightTextView()
                        ,stvE.getLeftTextView(),stvE.getCenterTextView(),stvE.getRightTextView());

            }
            private void setTextSize(TextView... tvs){
                for (TextView tv : tvs){tv.setTextSize(14);}
            }



            // The checks run in order, so an item that matches several kinds gets the first
            // matching label. Any kind not listed falls through to the voltage value.
            private String getTv2Text(NodeDataBean.MessageBean item) {
                if(item.isHumiture()){
                    return"当前温度："+item.getTemperature();

                }else if (item.isKAD()) {
                    return "当前浓度："+item.getConcentration();
                } else if (item.isElectric()) {
                    return "设备状态："+item.getSensor_state();
                }else if (item.isPressure()) { //压力
                    return "当前压力："+item.getPressure();
                }else if (item.isLiquid()) {
                    return "当前液位："+item.getLiquid();
                }
                return "当前电压："+item.getVoltage_value();
            }
            // Smoke detectors show their sensor state on this line. Kinds not listed fall through
            // to battery state.
            private String getTv3Text(NodeDataBean.MessageBean item) {
                if(item.isHumiture()){
                    return"当前湿度："+item.getHumidity();
                }else if (item.isSmokeDetector()) {
                    return "设备状态："+item.getSensor_state();
                } else if (item.isElectric()) {
                    return "脱扣状态："+item.getTrip_state();
                }else if (item.isPressure()||item.isLiquid()) {
                    return "当前电压："+item.getVoltage_value();
                }
                return "电压状态："+item.getBattery_state();
            }

            // Infrared and akalarm items show tamper state, pressure and liquid items show battery
            // state, and any other kind ends with sensor state.
            private String getTv4Text(NodeDataBean.MessageBean item) {
                if(item.isHumiture()){
                    return"当前电压："+item.getVoltage_value();
                }else if (item.isElectric()) {
                    return "剩余电流："+item.getLeave_electricity();
                }else if (item.isInfrared()|item.isAkalarm()) {
                    return "防拆状态："+item.getDemolition_state();
                }else if (item.isElectric()) {
                    return "剩余电流："+item.getLeave_electricity();
                }else if (item.isPressure()||item.isLiquid()) {
                    return "电压状态："+item.getBattery_state();
                }
                return "设备状态："+item.getSensor_state();
            }

            private String getTv5Text(NodeDataBean.MessageBean item) {
                if(item.isHumiture()){
                    return"电压状态："+item.getBattery_state();
                }else if (item.isKAD()) {
                    return "防拆状态："+item.getDemolition_state();
                }

                return "设备状态："+item.getSensor_state();
            }
            private String getTv6Text(NodeDataBean.MessageBean item) {
                return "防拆状态："+item.getDemolition_state();
            }


        };
        // The header rows are stacked vertically, and the divider is drawn only between rows, not
        // above the first or below the last.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(getHeaderView("上级位置",locationName,false,true));
        linearLayout.addView(getHeaderView("设备名称",loraName,false,true));
        // The online-time row is kept in a field so that each successful response can overwrite
        // its right text with the returned online time.
        tvOnlineTime = getHeaderView("最近在线时间",locationName,false,true);
        SuperTextView stvDate = getHeaderView("上报日期 "
                ,String.format(ResourceUtil.getString(R.string.time_bucket),startDate,endDate),true,false);
        // A picked range stores both dates and rewrites the row with the same time_bucket format.
        // It then reloads from page 1, so rows from the old range are dropped.
        stvDate.setOnClickListener(v-> DatePickerUtils.showDateDialog(this, startDate, endDate, (startTime, endTime) -> {
                SmartDeviceHistorysActivity.this.startDate = startTime;
                SmartDeviceHistorysActivity.this.endDate = endTime;
                stvDate.setRightString(String.format(ResourceUtil.getString(R.string.time_bucket),startTime,endTime));
                reLoadData();
        }));
        linearLayout.addView(tvOnlineTime);
        linearLayout.addView(stvDate);
        adapter.addHeaderView(linearLayout);
        // Keeps the header shown while the list is empty, so the date row can still be tapped
        // after a range with no data.
        adapter.setHeaderAndEmpty(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Puts 10 dp of empty space between items instead of a drawn line.
        RecyclerViewDivider.with(this)
                .size(DensityUtils.dp2px(10f))
                .asSpace()
                .build()
                .addTo(recyclerview);
        recyclerview.setAdapter(adapter);
        ViewUtils.setEmptyView(this,adapter,linearLayout,recyclerview);
        // page is raised before the fetch; onError lowers it again if that request fails, so a
        // retry asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getPageData();
        }, recyclerview);
        reLoadData();
    }
    private void reLoadData() {
        page = 1;
        getPageData();
    }

    /**
     * The loading dialog is requested only for page 1, and only while isLoadingcompleted() returns
     * true. Toasts are turned off, and errors are shown through setStatus or loadMoreFail instead.
     */
    private void getPageData() {
        RxModel.Http(this,
                IdeaApi.getApiService().selNodeData(devEUI,startDate,endDate,page,PAGE_SIZE),
                new DefaultObserver<BaseResponse<NodeDataBean>>(new Config().showDialog(this,page==1&&isLoadingcompleted()).setShowToast(false)){
                    @Override
                    public void onSuccess(BaseResponse<NodeDataBean> result) {
                        setStatusOK();
                        tvOnlineTime.setRightString(result.getData1().getOnlineTime());
                        // Page 1 replaces the adapter data and later pages append to it.
                        if (page==1){
                            adapter.setNewData(result.getData1().getMessage());
                        }else
                            adapter.addData(result.getData1().getMessage());
                        int size = result.getData1().getMessage().size();
                        adapter.setEnableLoadMore(true); //没有加载更多的时候也会开启 先开启为了显示的结束
                        // For example, a page of 15 records ends loading with no further requests.
                        // A full page of 20 allows another request, and if that returns 0 records
                        // loading ends then.
                        if (size< PAGE_SIZE){ //当前数据小于分页数据
                            adapter.loadMoreEnd();//自动完成加载
                        }else {
                            adapter.loadMoreComplete();//否则为完成
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When a later page fails, the rows already shown stay and only the
                        // load-more footer is marked failed. When page 1 fails, an error status is
                        // shown whose retry calls reLoadData.
                        if (page>1){
                            page--;
                            adapter.loadMoreFail();
                        }else
                            setStatus(paseError(e),()-> reLoadData());

                    }
                });
    }


    @Override
    public void initData() {


    }

    /**
     * The view is inflated without a parent, so it gets explicit params: full width and 40 dp
     * high. If rightLookDrawable is false the right icon is removed; if true the icon stays and
     * the right text takes text_color2.
     */
    private SuperTextView getHeaderView(String left, String right ,boolean rightLookDrawable,boolean singLines){
        SuperTextView superTextView = (SuperTextView)getLayoutInflater().inflate(R.layout.item_supertextview, null);
        superTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        superTextView.setLeftString(left).setRightString(right);
        if(singLines)
            superTextView.setRightSingLines();
        if(!rightLookDrawable){
            superTextView.setRightIconDrawable(null);
        }else {
            superTextView.setRightTVColor(ResourceUtil.getColor(R.color.text_color2));
        }
        return superTextView;
    }
}
