/*
 * Shows the offline gateway records for one id and day range, both taken from the launching
 * intent. setContentView binds the views and reads the extras. findViewsbyID then relies on that
 * work: it sets up the list, builds a single adapter and starts the request. On success, the
 * grouped records in the response are flattened into one list, which replaces the adapter's data.
 * Each row uses the shared task item layout, shows only the gateway fields and hides the rest.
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
import com.solvera.bean.home.operation.OperateGw;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GWOfflineInfoActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Id from the "id" extra, 0 when the extra is absent; sent as the second argument of the
     * offline-gateway request.
     */
    private int ogz_id;
    /**
     * Day range from the "size" extra, 0 when absent; sent as the first request argument.
     */
    private int daySize;
    /**
     * Built once in findViewsbyID and kept so onSuccess can swap its rows; it is null until
     * findViewsbyID has run.
     */
    private MyAdapter<OperateGw.MesBean> adapter;

    /**
     * 设置标题
     */
    @Override
    protected void setTitleBar() {
        Updatetitle("网关离线详情");
    }

    /**
     * 设置内容布局
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // Binding has to follow the layout inflation so the recyclerview id exists in the view
        // tree.
        ButterKnife.bind(this);
        ogz_id = getIntent().getIntExtra("id", 0);
        daySize = getIntent().getIntExtra("size", 0);
    }

    /**
     * 设置 findviewbyid
     */
    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<OperateGw.MesBean>(R.layout.item_patrol_task1) {

            @Override
            protected void convertView(MyBaseViewHolder helper, OperateGw.MesBean item, int position) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Left and right margins are 10dp and the bottom margin is 0. The top margin is
                // 10dp for position 0 and 5dp for every later row, so only the first card sits
                // lower.
                layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(position == 0 ? 10 : 5), DensityUtils.dp2px(10), 0);

                // text1 always shows the record date. The name, mac and offline-time lines are
                // hidden when gw_mac is empty, so such a record shows only its date. text5 and the
                // three buttons of the shared item layout are always hidden in this list.
                helper.setText(item.getAdate(), R.id.text1)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "网关名称：", item.getGw_name()), R.id.text2)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "网关mac：", item.getGw_mac()), R.id.text3)
                        .setText(StringUtils.getColorCharSequenceEnd(R.color.black_color, "离线时间：", item.getHappen_time()), R.id.text4)

                        .setViewVisible(!item.getGw_mac().isEmpty(), R.id.text2, R.id.text3, R.id.text4)
                        .setViewVisible(false, R.id.text5,R.id.bt_send, R.id.bt_maintain, R.id.bt_substitutions)
                        .getView(R.id.cardview).setLayoutParams(layoutParams);
            }

        }).setEmptyView(R.layout.empty_layout, recyclerview);

        // The adapter is attached before the request starts, so onSuccess only has to replace its
        // data and never touches the RecyclerView.
        recyclerview.setAdapter(adapter);
        getOfflineGWs();
    }

    /**
     * Loads offline gateways for daySize and ogz_id. The reload callback calls this same method,
     * so a retry repeats the request with unchanged arguments.
     */
    private void getOfflineGWs() {
        RxModel.Http(this
                , IdeaApi.getApiService(Service.URL_OPERATE).proOperateDetailsOffLineGws(daySize, ogz_id)
                , new DefaultObserver<BaseResponse<List<OperateGw>>>(new Config().setOnLoding(this).setIReloading(() -> getOfflineGWs())) {

                    @Override
                    public void onSuccess(BaseResponse<List<OperateGw>> baseResponse) throws Exception {
                        // Each OperateGw is a group carrying its own adate, which is passed to
                        // getMes. The records are appended in response order; for example, groups
                        // of 2 and 3 records give 5 rows.
                        List<OperateGw.MesBean> mesBeans = new ArrayList<>();
                        for (OperateGw bean : baseResponse.getData1()) {
                            mesBeans.addAll(bean.getMes(bean.getAdate()));
                        }
                        // Replaces whatever rows the adapter held with the flattened list, so a
                        // repeated load does not duplicate rows.
                        adapter.setNewData(mesBeans);
                    }
                });
    }

    /**
     * Left empty; all loading starts from findViewsbyID.
     */
    @Override
    public void initData() {

    }
}
