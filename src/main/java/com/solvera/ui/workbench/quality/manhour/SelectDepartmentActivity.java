/*
 * Shows departments to pick from, in single or multi-select mode set by the multiSelect extra.
 * Departments passed in through the data extra, plus one from the id extra, start out marked. In
 * single mode a tap returns that department at once. In multi mode taps toggle a checkmark and the
 * confirm button returns every marked item. The menu action returns a fallback result instead.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.manhour.OgzBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择点名部门
 */
public class SelectDepartmentActivity extends MyRXActivity {
    RecyclerView recyclerview;
    SuperButton btn_confirm;

    private Drawable drawable;
    private MyAdapter<OgzBean> adapter;
    private List<OgzBean> defaultDatas;
    /**
     * The mode is read from the intent once and decides both the tap behaviour and whether the
     * confirm button shows.
     */
    private boolean multiSelect;

    @Override
    protected void setTitleBar() {
        Updatetitle("选择点名部门");
        setMenuOnclick("取消选择", view -> {
            if (!multiSelect) {
                // In single mode the fallback result is id 0 named 全部, which
                // ManHourCollectActivity sends as no department filter.
                setResult(RESULT_OK, new Intent().putExtra("data", new OgzBean(0, "全部")));
            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getData()));
            }
            finish();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        drawable = ResourceUtil.getDrawable(R.mipmap.icon_select1);
        if (multiSelect) {
            btn_confirm.setVisibility(View.VISIBLE);
        }
        // A missing list extra becomes an empty list, so the contains check during loading never
        // sees null.
        if ((defaultDatas = getIntent().getParcelableArrayListExtra("data")) == null) {
            defaultDatas = new ArrayList<>();
        }

        int id = getIntent().getIntExtra("id", 0);
        // A positive id adds a placeholder with an empty name. Whether it marks a loaded item
        // depends on how OgzBean defines equality.
        if (id > 0) {
            defaultDatas.add(new OgzBean(id, ""));
        }
    }

    @Override
    protected void findViewsbyID() {
        adapter = new MyAdapter<OgzBean>(R.layout.textview1) {
            @Override
            protected void convertView(MyBaseViewHolder helper, OgzBean item, int position) {
                TextView view = helper.setText(item.getOgz_name(), R.id.text).settextColor(ResourceUtil.getColor(R.color.black_color), R.id.text).getView(R.id.text);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set before the shared drawable is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Only selected rows get the checkmark on the right; other rows have it cleared,
                // since views are reused.
                view.setCompoundDrawables(null, null, item.isSelect() ? drawable : null, null);
                view.setCompoundDrawablePadding(DensityUtils.dp2px(10));
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!multiSelect) {
                setResult(RESULT_OK, new Intent().putExtra("data", this.adapter.getItem(position)));
                finish();
            }
            OgzBean item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            // The flag is toggled on the bean itself, and only that row is redrawn, so the
            // selection survives scrolling.
            item.setSelect(!item.isSelect());
            this.adapter.notifyItemChanged(position);
        });
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        loadData();
    }

    /**
     * Called through the binding's click listener on btn_confirm. It returns only the marked
     * departments, in list order, and an empty list if none are marked.
     */
    public void onClick(View v) {
        ArrayList<OgzBean> result = new ArrayList<>();
        for (OgzBean datum : adapter.getData()) {
            if (datum.isSelect()) {
                result.add(datum);
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("data", result));
        finish();
    }

    private void loadData() {
        RxModel.Http(this, IdeaApi.getApiService().selRollCallUserTimesOgz(), new DefaultObserver<BaseResponse<List<OgzBean>>>(new Config().setOnLoding(this).setIReloading(this::loadData)) {
            @Override
            public void onSuccess(BaseResponse<List<OgzBean>> response) throws Exception {
                if (response.getData1() != null) {
                    for (OgzBean datum : response.getData1()) {
                        // Each loaded department is marked if it appears in defaultDatas. A null
                        // result skips this step and gives the adapter null.
                        datum.setSelect(defaultDatas.contains(datum));
                    }
                }
                adapter.setNewData(response.getData1());
            }
        });
    }

    @Override
    public void initData() {

    }
}
