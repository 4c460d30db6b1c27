/*
 * Lists the projects that have abnormal devices of one type, each with its abnormal count, beneath
 * a header that holds a search field and column titles. The organisation node, day count and type
 * code come from the intent. When the soft keyboard closes, the type code picks one of five
 * requests, and each request sends the search text. Their callbacks filter the returned projects
 * by name again before showing them. Tapping a row opens AbnormalInfoActivity with the same extras
 * plus that row's project id, and focus in the search field locks list scrolling until the
 * keyboard listener clears it.
 */
package com.solvera.ui.home.monitor.abnormal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.abnormal.AbnormalProBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class ProAbnormalDeviceActivity extends MyRXActivity {

    /**
     * ButterKnife.bind in setContentView fills this through the matching binding class, so it is
     * null before that call.
     */
    RecyclerView recyclerview;
    private MyAdapter<AbnormalProBean> adapter;
    private OrganizeTree organizeTree;
    private int days;
    /**
     * Type code from the "type" extra, default 1. It picks the request, the title prefix and the
     * count unit, and it is forwarded unchanged to the detail screen.
     */
    private int abnormalType;
    /**
     * Assigned in findViewsbyID from the header layout. The scroll lock, the keyboard listener,
     * every request and setAdapter all read it.
     */
    private EditText etSearch;

    @Override
    protected void setTitleBar() {
        Updatetitle(String.format("%s异常设备", getAbnormalTypeStr()));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        organizeTree = (OrganizeTree) getIntent().getSerializableExtra("data");
        // Defaults to 1 when no "size" extra is given, and it is forwarded to the detail screen
        // under the same key.
        days = getIntent().getIntExtra("size", 1);
        abnormalType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void findViewsbyID() {
        // Scrolling is locked while the search field has focus
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // etSearch is assigned later in findViewsbyID, but this check only runs when the
                // list is asked to scroll. Clearing focus in the keyboard listener unlocks
                // scrolling again.
                return !etSearch.isFocused();
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<AbnormalProBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, AbnormalProBean item, int position) {
                SuperTextView view = helper.getView(R.id.supertv);
                // Rows are numbered from 1, and the right text joins the project's count with the
                // unit for the type.
                view.setLeftString(StringUtils.appendNumber(position + 1, item.getProject_name()))
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(String.format("%s%s", item.getCount_size(), getUnit()))
                        .setRightTVColor(ColorUtils.getColor(R.color.blue_color))
                ;
            }
        };
        // The lambda's own adapter parameter hides the field, so this.adapter is used to fetch the
        // clicked project. That project's id becomes the detail screen's project_id extra.
        adapter.setOnItemClickListener((adapter, view, i) ->
                startActivity(new Intent(this, AbnormalInfoActivity.class)
                        .putExtra("size", days)
                        .putExtra("type", abnormalType)
                        .putExtra("data", organizeTree)
                        .putExtra("project_id", this.adapter.getItem(i).getProject_id())));
        // The header is inflated without a parent and holds both the search field and the
        // column-title row.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_head, null);
        etSearch = layout.findViewById(R.id.et_search);
        SuperTextView view = layout.findViewById(R.id.super_supertextview);
        view.setLeftString("项目").setRightString("异常数")
                .setRightTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setRightIconDrawable(null)
                .setMinimumHeight(DensityUtils.dp2px(40));
        view.setVisibility(View.VISIBLE);
        ViewUtils.initEditText(etSearch,"请输入项目名称进行"+getString(R.string.search_function));
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(layout);
        // Keeps the header, and with it the search field, visible when no projects match.
        adapter.setHeaderAndEmpty(true);
        ViewUtils.setEmptyView(this,adapter,layout,recyclerview);
        // Reload when the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height of zero or less counts as the keyboard being closed. Clearing focus first
            // unlocks scrolling, and the request then reads the search text as it stands.
            if (height <= 0) {
                if (etSearch != null) {
                    etSearch.clearFocus();
                    reLoadData();
                }
            }
        });

        setStatusOK();
    }

    /**
     * Unit appended to each count. Codes 1 and 2 have their own units, and every other code,
     * including 3 to 5 and unknown values, shares the third.
     */
    private String getUnit() {
        if (abnormalType == 1) {
            return "张";
        } else if (abnormalType == 2) {
            return "个";
        } else {
            return "台";
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Dispatches on the type code. Values outside 1 to 5 send nothing and keep the current rows.
     */
    private void reLoadData() {
        if (abnormalType == 1) {
            selProAbnormalDataCardMes();
        } else if (abnormalType == 2) {
            selProAbnormalDataPoMes();
        } else if (abnormalType == 3) {
            selProAbnormalGatewayMes();
        } else if (abnormalType == 4) {
            selProAbnormalSensorMes();
        } else if (abnormalType == 5) {
            selProAbnormalLoraGatewayMes();
        }
    }

    //数据采集器异常设备
    private void selProAbnormalDataCardMes() {
        // Each of the five requests sends the current search text, the day count and the node's
        // base id, id and organize type, then hands the returned list to setAdapter; they differ
        // only in endpoint.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalDataCardMes(etSearch.getText().toString(), days, organizeTree.getBase_id(), organizeTree.getId(),
                                organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<List<AbnormalProBean>>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AbnormalProBean>> response) throws Exception {
                        setAdapter(response.getData1());
                    }
                });
    }

    //数据地址异常设备
    private void selProAbnormalDataPoMes() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalDataPoMes(etSearch.getText().toString(), days, organizeTree.getBase_id(), organizeTree.getId(),
                                organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<List<AbnormalProBean>>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AbnormalProBean>> response) throws Exception {
                        setAdapter(response.getData1());
                    }
                });
    }

    //蓝牙网关异常设备
    private void selProAbnormalGatewayMes() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalGatewayMes(etSearch.getText().toString(), days, organizeTree.getBase_id(), organizeTree.getId(),
                                organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<List<AbnormalProBean>>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AbnormalProBean>> response) throws Exception {
                        setAdapter(response.getData1());

                    }
                });
    }

    //lora传感器异常设备
    private void selProAbnormalSensorMes() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalSensorMes(etSearch.getText().toString(), days, organizeTree.getBase_id(), organizeTree.getId(),
                                organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<List<AbnormalProBean>>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AbnormalProBean>> response) throws Exception {
                        setAdapter(response.getData1());

                    }
                });
    }

    //lora网关异常设备
    private void selProAbnormalLoraGatewayMes() {
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_CONFIG)
                        .selProAbnormalLoraGatewayMes(etSearch.getText().toString(), days, organizeTree.getBase_id(), organizeTree.getId(),
                                organizeTree.getOrganize_type())
                , new DefaultObserver<BaseResponse<List<AbnormalProBean>>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<List<AbnormalProBean>> response) throws Exception {
                        setAdapter(response.getData1());

                    }
                });
    }

    /**
     * With an empty search box the list is shown as returned. Otherwise only projects whose name
     * contains the text are kept, and the match is case-sensitive: searching "North" keeps "North
     * Yard" and drops "north yard". setNewData replaces the rows each time.
     */
    private void setAdapter(List<AbnormalProBean> lists) {
        String str = etSearch.getText().toString();
        if (str.isEmpty()) {
            adapter.setNewData(lists);
        } else {
            List<AbnormalProBean> list = new ArrayList<>();
            for (AbnormalProBean s1 : lists) {
                if (s1.getProject_name().contains(str)) {
                    list.add(s1);
                }
            }
            adapter.setNewData(list);
        }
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
