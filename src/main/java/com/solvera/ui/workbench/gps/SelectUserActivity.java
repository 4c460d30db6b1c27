/*
 * Lets the user pick one user for a department and sends the choice back to the launching screen
 * as the activity result. The department id from the intent drives a GPS-service request, and the
 * returned list fills a single-line adapter. Tapping a row returns that UserBean under "data". The
 * title-bar menu action returns new UserBean(0, "") instead. findViewsbyID relies on
 * setContentView having run first, since it uses the bound list and, through getData, ogzId.
 */
package com.solvera.ui.workbench.gps;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class SelectUserActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyAdapter<UserBean> adapter;
    /**
     * Read from the "department_id" extra, defaulting to 0 when absent, and sent as the only
     * parameter of every load.
     */
    private int ogzId;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择用户");
        setMenuOnclick("取消选择", view -> {
            // Clearing still answers RESULT_OK rather than RESULT_CANCELED, so the caller receives
            // a bean under "data" in both the clear case and the pick case.
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", new UserBean(0, "")));
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        ogzId = getIntent().getIntExtra("department_id", 0);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<UserBean>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                supertv.setLeftString(item.getUser_name())
                        .setLeftTVColor(ColorUtils.getColor(R.color.black_color));
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter hides the field, so this.adapter is named to read
            // the tapped item.
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", this.adapter.getItem(position)));
            finish();
        });
        recyclerview.setAdapter(adapter);
        // The first load starts only after the adapter is attached, because onSuccess writes into
        // it.
        getData();
    }

    private void getData() {
        // The Config registers this screen as the loading indicator and getData itself as the
        // reload action, so a retry repeats the same request for the same ogzId.
        RxModel.Http(this, IdeaApi.getApiService(Service.URL_GPS).selGpsBraceletCanBindUsers(ogzId),
                new DefaultObserver<BaseResponse<List<UserBean>>>(new Config().setOnLoding(this)
                        .setIReloading(this::getData)) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> response) throws Exception {
                        // keep the user passed in by the caller selectable
                        UserBean data = (UserBean) getIntent().getSerializableExtra("data");
                        // The caller's user is appended after the server entries, so it appears as
                        // the last row.
                        if (data != null)
                            response.getData1().add(data);
                        // setNewData replaces any previous rows, so a reload does not stack a
                        // second copy of the list.
                        adapter.setNewData(response.getData1());
                    }
                });
    }

    @Override
    public void initData() {

    }

}
