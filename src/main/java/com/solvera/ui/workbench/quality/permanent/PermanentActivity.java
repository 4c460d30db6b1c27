/*
 * Lists check-in records for one date, post and project, all read from the launching intent, in a
 * RecyclerView. The integer extra "type" picks which of three requests fills the list (0, 1 or 2).
 * It also picks the right-column title and the right text color of each row. setContentView must
 * run before findViewsbyID, because findViewsbyID reads the fields it stores. A header holding an
 * optional notice and a column title row sits above the list, and each request replaces the
 * adapter data on success.
 */
package com.solvera.ui.workbench.quality.permanent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.patrol.permanent.PermanentRecord;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.util.List;

public class PermanentActivity extends MyRXActivity {
    RecyclerView recyclerview;

    /**
     * Defaults to 0 when the intent has no "type" extra, which selects the request made through
     * getSucessData.
     */
    private int recordType = 0;
    private MyAdapter<PermanentRecord> adapter;
    private int position_id;
    private int project_id;
    private String this_date;

    protected void setTitleBar() {
        Updatetitle("打卡详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);
        recordType = getIntent().getIntExtra("type", 0);
        this_date = getIntent().getStringExtra("date");
        // Falls back to the app's current project when the caller passes no "id".
        project_id = getIntent().getIntExtra("id", App.getInstance().getProjectID());
        // The "address" extra is the post id sent to the server; 0 is used when it is absent.
        position_id = getIntent().getIntExtra("address", 0);
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        (adapter = new MyAdapter<PermanentRecord>(R.layout.item_supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, PermanentRecord item, int position) {
                SuperTextView supertv = helper.getView(R.id.supertv);
                // The left text joins the 1-based row number with the item's times; for example,
                // the third row passes 3. The right text comes from the record for the current
                // type and is red for every type except 0.
                supertv.setLeftString(StringUtils.appendNumber(position + 1, item.getTimes()))
                        .setLeftTVColor(ResourceUtil.getColor(R.color.black_color))
                        .setRightString(item.getrecordResult(recordType))
                        .setRightTVColor(ResourceUtil.getColor(recordType != 0 ? R.color.red_color2 : R.color.black_color))
                        .setRightIconDrawable(null);
            }
        }).setHeaderAndEmpty(true);
        recyclerview.setAdapter(adapter);
        // Container for the header views, so the notice and the title row go into the adapter as
        // one header.
        LinearLayout layout = new LinearLayout(this);
        layout.setDividerDrawable(ResourceUtil.getDrawable(R.drawable.color_divider));
        // 2 is the value of LinearLayout.SHOW_DIVIDER_MIDDLE, so the divider drawable is drawn
        // only between the notice and the title row.
        layout.setShowDividers(2);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Types 0 and 1 only load data here. Type 2 is handled below because it must first add its
        // notice. Any other value starts no request and shows just the header.
        if (recordType == 0) {
            getSucessData();
        } else if (recordType == 1) {
            getFailedData();
        }


        // The notice is added before the title row so it appears above it.
        if (recordType == 2) {
            TextView textView = new TextView(this);
            textView.setText("*有感模式下固定岗在规定时间段内打卡次数超过10次为异常");
            textView.setTextColor(ResourceUtil.getColor(R.color.red_color2));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DensityUtils.dp2px(16),DensityUtils.dp2px(10),DensityUtils.dp2px(16),DensityUtils.dp2px(10));
            layout.addView(textView);
            getAbnormalData();
        }

        // The title row uses a different SuperTextView class than the list rows and is inflated
        // with no parent, because it is added to the header layout by hand.
        com.allen.library.SuperTextView supertv = (com.allen.library.SuperTextView) getLayoutInflater().inflate(R.layout.supertextview, null);
        supertv.setLeftString("时间")
                .setRightString(recordType == 0 ? "当班人" : "打卡结果")
                .setLeftTextIsBold(true)
                .setRightTextIsBold(true)
                .setRightTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setRightTvDrawableRight(null);


        layout.addView(supertv);
        // The header is added before the empty view is set up from the same layout.
        adapter.addHeaderView(layout);
        ViewUtils.setEmptyView(this, adapter, layout, recyclerview);

    }

    /**
     * Sends the company and user ids from App together with the date, post and project. The Config
     * registers this same method as the reload action, so a retry repeats the identical request.
     * getFailedData and getAbnormalData follow the same pattern with their own endpoints.
     */
    public void getSucessData() {
        RxModel.Http(this, IdeaApi.getApiService().selSucessPermanent(App.getInstance().getCompanyID(), App.getInstance().getUserID(), this_date, position_id, project_id), new DefaultObserver<BaseResponse<List<PermanentRecord>>>(new Config().setOnLoding(this).setIReloading(this::getSucessData)) {
            @Override
            public void onSuccess(BaseResponse<List<PermanentRecord>> o) throws Exception {
                // Replaces the list rather than appending, because each screen shows a single
                // unpaged result.
                adapter.setNewData(o.getData1());
            }
        });
    }

    public void getFailedData() {
        RxModel.Http(this, IdeaApi.getApiService().selFailedPermanent(App.getInstance().getCompanyID(), App.getInstance().getUserID(), this_date, position_id, project_id), new DefaultObserver<BaseResponse<List<PermanentRecord>>>(new Config().setOnLoding(this).setIReloading(this::getFailedData)) {
            @Override
            public void onSuccess(BaseResponse<List<PermanentRecord>> o) throws Exception {
                adapter.setNewData(o.getData1());
            }
        });
    }

    public void getAbnormalData() {
        RxModel.Http(this, IdeaApi.getApiService().selAbnormalPermanent(App.getInstance().getCompanyID(), App.getInstance().getUserID(), this_date, position_id, project_id), new DefaultObserver<BaseResponse<List<PermanentRecord>>>(new Config().setOnLoding(this).setIReloading(this::getAbnormalData)) {
            @Override
            public void onSuccess(BaseResponse<List<PermanentRecord>> o) throws Exception {
                adapter.setNewData(o.getData1());
            }
        });
    }

    /**
     * Left empty; loading starts from findViewsbyID instead.
     */
    @Override
    public void initData() {

    }


}
