/*
 * Shows low-battery records for one id and day range from the intent, either for collection cards
 * or for base-station positions. setContentView reads four extras. findViewsbyID uses them to pick
 * one of three requests: positions, department cards or project cards. Each request's onSuccess
 * flattens the grouped response into one list, builds a fresh adapter for that record type,
 * attaches it with its empty view and loads the rows. The three adapters share the task item
 * layout and spacing; they differ in the fields, labels and battery source they show.
 */
package com.solvera.ui.home.operation.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.home.operation.LowPowerCard;
import com.solvera.bean.home.operation.LowPowerPosition;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LowBatteryInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Id from the "id" extra, 0 when absent; passed as the second argument of whichever request
     * runs.
     */
    private int ogz_id;
    /**
     * Day range from the "size" extra, 0 when absent; passed as the first request argument.
     */
    private int daySize;
    /**
     * Set from the boolean "type" extra. True means collection-card details; false means
     * base-station positions. It also picks the title word.
     */
    public boolean isCardDetails;
    /**
     * Set from the boolean extra keyed "department_id". It is only consulted when isCardDetails is
     * true, to choose the department endpoint over the project one.
     */
    private boolean isDepartment;

    /**
     * 设置标题
     */
    @Override
    protected void setTitleBar() {
        // The title word depends on isCardDetails, which is only filled in when setContentView
        // reads the "type" extra.
        Updatetitle(String.format("%s低电量详情", isCardDetails ? "采集卡" : "基站"));
    }

    /**
     * 设置内容布局
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // Binding follows the layout inflation so the recyclerview view can be found.
        ButterKnife.bind(this);
        ogz_id = getIntent().getIntExtra("id", 0);
        isDepartment = getIntent().getBooleanExtra("department_id", false);
        daySize = getIntent().getIntExtra("size", 0);
        isCardDetails = getIntent().getBooleanExtra("type", false);
    }

    /**
     * 设置 findviewbyid
     */
    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));

        // Worked cases: type false runs getPositions whatever department_id holds. Type true with
        // department_id true runs getDepartmentCards. Type true with department_id false runs
        // getProjectCards. No adapter is attached until the chosen request succeeds.
        if (!isCardDetails)
            getPositions();
        else if (isDepartment) getDepartmentCards();
        else getProjectCards();

    }

    //项目级采集卡低电量详情
    private void getProjectCards() {
        // Uses proOperateDetailsLowPowerCards. The reload callback calls this method again with
        // the same daySize and ogz_id.
        RxModel.Http(this
                , IdeaApi.getApiService(Service.URL_OPERATE).proOperateDetailsLowPowerCards(daySize, ogz_id)
                , new DefaultObserver<BaseResponse<List<LowPowerCard>>>(new Config().setOnLoding(this).setIReloading(()->getProjectCards())) {

                    @Override
                    public void onSuccess(BaseResponse<List<LowPowerCard>> baseResponse) throws Exception {
                        // Each group's getMes receives the group's own adate, and its records are
                        // appended in response order into one flat list.
                        List<LowPowerCard.MesBean> mesBeans = new ArrayList<>();
                        for (LowPowerCard bean : baseResponse.getData1()) {
                            mesBeans.addAll(bean.getMes(bean.getAdate()));
                        }
                        // A new adapter is created for every successful response, so a reload
                        // replaces the previous adapter instead of updating it.
                        MyAdapter<LowPowerCard.MesBean> adapter = new MyAdapter<LowPowerCard.MesBean>(R.layout.item_patrol_task1) {
                            @Override
                            protected void convertView(MyBaseViewHolder helper, LowPowerCard.MesBean item, int position) {

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // Same spacing as the other lists: 10dp at the sides, 10dp top for
                                // the first row, 5dp for the others.
                                layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                                // An empty card_pw shows as "10%", because the conditional yields
                                // the int 10 and concatenation turns it into text; a value such as
                                // "35" shows "35%". An empty card_name hides text2 to text5,
                                // leaving only the date. The three buttons are always hidden.
                                helper.setText(item.getAdate(), R.id.text1)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "名称：", item.getCard_name()), R.id.text2)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "采集卡mac：", item.getCard_mac()), R.id.text3)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "电量：", (item.getCard_pw().isEmpty() ? 10 : item.getCard_pw()) + "%"), R.id.text4)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "低电量开始时间：", item.getHappen_time()), R.id.text5)
                                        .setViewVisible(!item.getCard_name().isEmpty(), R.id.text2, R.id.text3, R.id.text4, R.id.text5)
                                        .setViewVisible(false, R.id.bt_send, R.id.bt_maintain, R.id.bt_substitutions)
                                        .getView(R.id.cardview).setLayoutParams(layoutParams);

                            }
                        };
                        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
                        recyclerview.setAdapter(adapter);
                        // The rows are loaded only after the adapter and its empty view are in
                        // place. An empty response reaches this call as an empty list.
                        adapter.setNewData(mesBeans);
                    }
                });
    }

    //部门级采集卡低电量详情
    private void getDepartmentCards() {
        // Same flow as getProjectCards, but calls ogzOperateDetailsLowPowerCards with the same
        // argument order. A retry re-invokes this method.
        RxModel.Http(this
                , IdeaApi.getApiService(Service.URL_OPERATE).ogzOperateDetailsLowPowerCards(daySize, ogz_id)
                , new DefaultObserver<BaseResponse<List<LowPowerCard>>>(new Config().setOnLoding(this).setIReloading(()->getDepartmentCards())) {

                    @Override
                    public void onSuccess(BaseResponse<List<LowPowerCard>> baseResponse) throws Exception {
                        // Flattens the groups exactly as the project request does, passing each
                        // group's adate to its getMes.
                        List<LowPowerCard.MesBean> mesBeans = new ArrayList<>();
                        for (LowPowerCard bean : baseResponse.getData1()) {
                            mesBeans.addAll(bean.getMes(bean.getAdate()));
                        }
                        // The row binding matches the project adapter line for line, so a change
                        // to the card row has to be made in both places.
                        MyAdapter<LowPowerCard.MesBean> adapter = new MyAdapter<LowPowerCard.MesBean>(R.layout.item_patrol_task1) {
                            @Override
                            protected void convertView(MyBaseViewHolder helper, LowPowerCard.MesBean item, int position) {

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                                // Same rules as the project list: an empty card_pw shows "10%",
                                // and an empty card_name hides text2 to text5.
                                helper.setText(item.getAdate(), R.id.text1)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "名称：", item.getCard_name()), R.id.text2)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "采集卡mac：", item.getCard_mac()), R.id.text3)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "电量：", (item.getCard_pw().isEmpty() ? 10 : item.getCard_pw()) + "%"), R.id.text4)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "低电量开始时间：", item.getHappen_time()), R.id.text5)
                                        .setViewVisible(!item.getCard_name().isEmpty(), R.id.text2, R.id.text3, R.id.text4, R.id.text5)
                                        .setViewVisible(false, R.id.bt_send, R.id.bt_maintain, R.id.bt_substitutions)
                                       .getView(R.id.cardview).setLayoutParams(layoutParams);

                            }
                        };
                        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
                        recyclerview.setAdapter(adapter);
                        adapter.setNewData(mesBeans);
                    }
                });
    }

    //基站低电量详情
    private void getPositions() {
        // Uses proOperateDetailsLowPowerPositions. It runs whenever isCardDetails is false, so
        // isDepartment never affects it. A retry calls this method again.
        RxModel.Http(this
                , IdeaApi.getApiService(Service.URL_OPERATE).proOperateDetailsLowPowerPositions(daySize, ogz_id)
                , new DefaultObserver<BaseResponse<List<LowPowerPosition>>>(new Config().setOnLoding(this).setIReloading(()->getPositions())) {

                    @Override
                    public void onSuccess(BaseResponse<List<LowPowerPosition>> baseResponse) throws Exception {
                        // The records of every position group are collected in response order,
                        // each group's getMes given its own adate.
                        List<LowPowerPosition.MesBean> mesBeans = new ArrayList<>();
                        for (LowPowerPosition bean : baseResponse.getData1()) {
                            mesBeans.addAll(bean.getMes(bean.getAdate()));
                        }
                        // Typed to LowPowerPosition.MesBean and rebuilt on every response, like
                        // the card adapters.
                        MyAdapter<LowPowerPosition.MesBean> adapter = new MyAdapter<LowPowerPosition.MesBean>(R.layout.item_patrol_task1) {
                            @Override
                            protected void convertView(MyBaseViewHolder helper, LowPowerPosition.MesBean item, int position) {

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                                // Shows the position name and tag. The battery value comes from
                                // node_btpw, and an empty value shows "10%" as in the card lists.
                                // An empty position_name hides text2 to text5.
                                helper.setText(item.getAdate(), R.id.text1)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "地址名称：", item.getPosition_name()), R.id.text2)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "地址标签：", item.getPosition_mac()), R.id.text3)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "电量：", (item.getNode_btpw().isEmpty() ? 10 : item.getNode_btpw()) + "%"), R.id.text4)
                                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "低电量开始时间：", item.getHappen_time()), R.id.text5)
                                        .setViewVisible(!item.getPosition_name().isEmpty(), R.id.text2, R.id.text3, R.id.text4, R.id.text5)
                                        .setViewVisible(false, R.id.bt_send, R.id.bt_maintain, R.id.bt_substitutions)
                                        .getView(R.id.cardview).setLayoutParams(layoutParams);

                            }
                        };
                        // The empty layout is registered against this same recyclerview before the
                        // adapter is attached and filled.
                        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
                        recyclerview.setAdapter(adapter);
                        adapter.setNewData(mesBeans);
                    }
                });
    }

    /**
     * Left empty; the request chosen in findViewsbyID does all the loading.
     */
    @Override
    public void initData() {

    }


}
