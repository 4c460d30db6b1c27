/*
 * Lets the user pick one roll-call user from a server list and returns it to the caller as the
 * "data" result extra. setContentView must run before findViewsbyID, because it binds
 * recyclerview, loads the check icon and reads the intent extras that the adapter and loadData
 * rely on. The fetch path depends on whether ogzId is zero. Loaded users found in defaultDatas get
 * the icon. Tapping a row returns that user, while the menu action returns a user with id 0 named
 * "全部".
 */
package com.solvera.ui.workbench.quality.manhour;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class SelectRollCallUserActivity extends MyRXActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Taken from the "id" extra; 0, the default when the extra is absent, selects loadDataByPro
     * instead of loadDataByOgz.
     */
    private int ogzId;
    private MyAdapter<UserBean> adapter;
    /**
     * Users to mark as selected once data arrives; never null after setContentView.
     */
    private List<UserBean> defaultDatas;
    private Drawable drawable;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择点名用户");
        setMenuOnclick("取消选择", v -> {
            // Clearing the choice still ends with RESULT_OK, so callers tell it apart only by this
            // user's id 0.
            setResult(RESULT_OK, new Intent().putExtra("data", new UserBean(0, "全部")));
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        drawable = ResourceUtil.getDrawable(R.mipmap.icon_select1);
        ogzId = getIntent().getIntExtra("id", 0);
        defaultDatas = (List<UserBean>) getIntent().getSerializableExtra("data");//默认选择
        if (defaultDatas == null) {
            defaultDatas = new ArrayList<>();
        }
        // A positive "user_id" adds one more user to mark, with an empty name, so a match depends
        // on how UserBean defines equality.
        int id = getIntent().getIntExtra("user_id", 0);
        if (id > 0) {
            defaultDatas.add(new UserBean(id, ""));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        (adapter = new MyAdapter<UserBean>(R.layout.textview1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserBean item,int position) {
                TextView text = helper.setText(item.getUser_name(), R.id.text).settextColor(ResourceUtil.getColor(R.color.black_color), R.id.text).getView(R.id.text);
                // setCompoundDrawables draws with the drawable's own bounds, so without this the
                // icon would have zero size; the one shared drawable is resized on every bind.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text.setCompoundDrawables(null, null, item.isSelect() ? drawable : null, null);
                text.setCompoundDrawablePadding(DensityUtils.dp2px(10));
            }
        })
        .setOnItemClickListener((adapter, view1, position) -> {
            // Uses this.adapter because the lambda's own adapter parameter shadows the field.
            setResult(RESULT_OK, new Intent().putExtra("data", this.adapter.getItem(position)));
            finish();
        });
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // For example, an "id" extra of 5 loads that group's users, while a missing extra loads
        // from the URL_CLEAN service.
        if (ogzId == 0) {
            loadDataByPro();
        } else {
            loadDataByOgz();
        }
    }

    private void loadDataByOgz() {
        Service api = IdeaApi.getApiService();
        int noOgz = 0;
        if (ogzId == 0) noOgz = 1;
        loadData(api.selRollCallUserTimesUserByOgz(noOgz == 0 ? String.valueOf(ogzId) : ""));
    }

    private void loadDataByPro() {
        loadData(IdeaApi.getApiService(Service.URL_CLEAN).selRollCallUserTimesUser());
    }

    private void loadData(Observable<BaseResponse<List<UserBean>>> iSubscriber) {
        RxModel.Http(this, iSubscriber, new DefaultObserver<BaseResponse<List<UserBean>>>(new Config()
                .setOnLoding(this)
                .setIReloading(this::loadData)) {
            @Override
            public void onSuccess(BaseResponse<List<UserBean>> s) throws Exception {
                if (s.getData1() != null) {
                    for (UserBean user : s.getData1()) {
                        // contains relies on UserBean.equals, so marking is recomputed for every
                        // user on each load.
                        user.setSelect(defaultDatas.contains(user));
                    }
                }
                adapter.setNewData(s.getData1());
            }
        });
    }
}
