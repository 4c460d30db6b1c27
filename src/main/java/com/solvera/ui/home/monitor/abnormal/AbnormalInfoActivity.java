/*
 * Shows the abnormal records of one device type for one project as a numbered two-column list
 * under a fixed column-header row. The intent supplies an organisation node, a day count, a type
 * code from 1 to 5 and a project id, and setContentView reads them. findViewsbyID builds the list
 * and header, then picks one of five requests by type, and each request's success callback
 * replaces the adapter data. The type code also chooses the title prefix and the header column
 * labels; any value outside 1 to 5 gives empty labels and sends no request.
 */
package com.solvera.ui.home.monitor.abnormal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.abnormal.AbnormalInfoBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.view.textView.SuperTextView;

public class AbnormalInfoActivity extends MyRXActivity {

    /**
     * ButterKnife.bind in setContentView fills this through the matching binding class, so it is
     * null before that call.
     */
    RecyclerView recyclerview;
    /**
     * Holds the rows; each request callback replaces its contents wholesale through setNewData.
     */
    private MyAdapter<AbnormalInfoBean.MesBean> adapter;
    private OrganizeTree organizeTree;
    /**
     * Defaults to 1 when the intent has no "size" extra, and is sent as the first argument of
     * every request.
     */
    private int days;
    /**
     * Type code from the "type" extra, default 1. It selects the request, the title prefix and
     * both header labels, so those switches must stay in step.
     */
    private int abnormalType;
    /**
     * Defaults to 0 when the "project_id" extra is absent.
     */
    private int projectId;

    @Override
    protected void setTitleBar() {
        // The prefix depends on abnormalType, which stays 0 until setContentView reads the intent,
        // and 0 gives an empty prefix.
        Updatetitle(String.format("%s异常详情", getAbnormalTypeStr()));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        // Each request dereferences this node for its base id, id and organize type.
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
        days = getIntent().getIntExtra("size", 1);
        abnormalType = getIntent().getIntExtra("type", 1);
        projectId = getIntent().getIntExtra("project_id", 0);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<AbnormalInfoBean.MesBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AbnormalInfoBean.MesBean item, int position) {
                SuperTextView view = helper.getView(R.id.supertv);
                // Rows are numbered from 1 because position is zero-based, and the right icon is
                // cleared so only text shows.
                view.setLeftString(StringUtils.appendNumber(position + 1, item.getLeftStr()))
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(String.valueOf(item.getRightStr()))
                        .setRightIconDrawable(null);
                // The left column takes half the screen width, for example 540 px on a 1080 px
                // wide screen, and both columns may wrap onto several lines.
                view.getLeftTV().setWidth((int) (ScreenUtils.getScreenWidth() * 0.5));
                view.getLeftTV().setSingleLine(false);
                view.getRightTV().setSingleLine(false);
            }
        }).setEmptyView(R.layout.empty_layout, recyclerview);
        // The header row reuses the item layout. It is inflated without a parent, so its layout
        // params are set by hand to full width and 40 dp high.
        SuperTextView tv = (SuperTextView) getLayoutInflater().inflate(R.layout.item_supertextview, null);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        // Column titles come from getName and getValue for the current type, and the right title
        // uses a lighter colour than the rows.
        tv.setLeftString(getName()).setRightString(getValue())
                .setRightTVColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setRightIconDrawable(null);
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(tv);
        // Keeps the header showing when the list has no rows, so the column titles stay above the
        // empty view.
        adapter.setHeaderAndEmpty(true);
        // Once the header is measured, size the empty view to fill the remaining space
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View v = getLayoutInflater().inflate(R.layout.empty_layout, null);
                // For example, a 1600 px list with a 168 px action bar and a 120 px header leaves
                // 1312 px for the empty view.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerview.getHeight() - BarUtils.getActionBarHeight() - tv.getHeight()));
                adapter.setEmptyView(v);
                // Removing the listener makes this run once; without it, every layout pass would
                // inflate and install a new empty view.
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only codes 1 to 5 start a request, and any other value leaves the list empty.
        if (abnormalType == 1) {
            selProAbnormalDataCardMess();
        } else if (abnormalType == 2) {
            selProAbnormalDataPoMess();
        } else if (abnormalType == 3) {
            selProAbnormalGatewayMess();
        } else if (abnormalType == 4) {
            selProAbnormalSensorMess();
        } else if (abnormalType == 5) {
            selProAbnormalLoraGatewayMess();
        }

        setStatusOK();
    }

    /**
     * Left header label for the type; an unknown code returns an empty string.
     */
    private String getName() {
        if (abnormalType == 1) {
            return "人员名称";
        } else if (abnormalType == 2) {
            return "地址名称";
        } else if (abnormalType == 3) {
            return "网关名称";
        } else if (abnormalType == 4) {
            return "传感器名称";
        } else if (abnormalType == 5) {
            return "lora网关名称";
        } else return "";
    }

    /**
     * Right header label naming the identifier column for the type; an unknown code returns an
     * empty string.
     */
    private String getValue() {
        if (abnormalType == 1) {
            return "采集器Mac";
        } else if (abnormalType == 2) {
            return "点位Mac";
        } else if (abnormalType == 3) {
            return "网关Mac";
        } else if (abnormalType == 4) {
            return "设备DevEui";
        } else if (abnormalType == 5) {
            return "lora网关Eui";
        } else return "";
    }

    /**
     * Nothing is loaded here, because the single request is started at the end of findViewsbyID.
     */
    @Override
    public void initData() {

    }

    //数据采集器异常信息
    private void selProAbnormalDataCardMess() {
        // The five request methods pass the same arguments in the same order and differ only in
        // the endpoint they call. Each callback replaces the list with the mes list taken from
        // data1.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalDataCardMess(days, projectId, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<AbnormalInfoBean>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<AbnormalInfoBean> response) throws Exception {
                        // Replaces any rows already shown rather than appending to them.
                        adapter.setNewData(response.getData1().getMes());
                    }
                });
    }

    //数据地址异常信息
    private void selProAbnormalDataPoMess() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalDataPoMess(days, projectId, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<AbnormalInfoBean>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<AbnormalInfoBean> response) throws Exception {
                        adapter.setNewData(response.getData1().getMes());

                    }
                });
    }

    //蓝牙网关异常信息
    private void selProAbnormalGatewayMess() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalGatewayMess(days, projectId, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<AbnormalInfoBean>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<AbnormalInfoBean> response) throws Exception {
                        adapter.setNewData(response.getData1().getMes());

                    }
                });
    }

    //lora传感器异常信息
    private void selProAbnormalSensorMess() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalSensorMess(days, projectId, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<AbnormalInfoBean>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<AbnormalInfoBean> response) throws Exception {
                        adapter.setNewData(response.getData1().getMes());

                    }
                });
    }

    //lora网关异常信息
    private void selProAbnormalLoraGatewayMess() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalLoraGatewayMess(days, projectId, organizeTree.getBase_id(), organizeTree.getId(), organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<AbnormalInfoBean>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<AbnormalInfoBean> response) throws Exception {
                        adapter.setNewData(response.getData1().getMes());

                    }
                });
    }

    /**
     * Title prefix for the type; an unknown code gives an empty prefix.
     */
    private String getAbnormalTypeStr() {
        if (abnormalType == 1) {
            return "数据采集器";
        } else if (abnormalType == 2) {
            return "数据地址";
        } else if (abnormalType == 3) {
            return "蓝牙网关";
        } else if (abnormalType == 4) {
            return "lora传感器";
        } else if (abnormalType == 5) {
            return "lora网关";
        } else return "";
    }
}
