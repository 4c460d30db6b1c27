/*
 * Lists per-person or per-position counts for one project and date, for the figure tapped on the
 * summary screen. setContentView reads the title, project_id and date extras and maps the incoming
 * size label to its matching detail label. That mapped title then decides which endpoint getData
 * calls, the header's column heading, which name each row shows and whether counts are red.
 * findViewsbyID builds the shared observer and the adapter before the first getData.
 */
package com.solvera.ui.workbench.quality.summary;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.adapter.DividerItemDecoration;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.report.RecordCardInfo;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.StringUtils;

public class LocationManagementInfoActivity extends MyRXActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * One observer serves all six endpoints; its retry callback calls getData again with the same
     * title.
     */
    private DefaultObserver<BaseResponse<RecordCardInfo>> observer;
    private MyAdapter<RecordCardInfo.MessageBean> adapter;
    private String date;
    private int project_id;
    private String title;


    @Override
    protected void setTitleBar() {
        Updatetitle(title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent.
        project_id = getIntent().getIntExtra("project_id", 0);
        date = getIntent().getStringExtra("date");
        // Maps each size label from the summary card to its detail label. A title that matches
        // none of the six stays unchanged, and getData then sends no request.
        if (title.equals(getString(R.string.RcTrueSize))) title = getString(R.string.RcTrue);
        else if (title.equals(getString(R.string.RcFalseSize))) title = getString(R.string.RcFalse);
        else if (title.equals(getString(R.string.RecordTrueSize))) title = getString(R.string.RecordTrue);
        else if (title.equals(getString(R.string.RecordFalseSize))) title = getString(R.string.RecordFalse);
        else if (title.equals(getString(R.string.PermanentTrueSize))) title = getString(R.string.PermanentTrue);
        else if (title.equals(getString(R.string.PermanentFalseSize))) title = getString(R.string.PermanentFalse);
    }

    @Override
    protected void findViewsbyID() {
        // Created before getData is first called, because every request path passes this instance.
        observer =
                new DefaultObserver<BaseResponse<RecordCardInfo>>(new Config().setOnLoding(this)
                        .setIReloading(() -> getData())) {
                    @Override
                    public void onSuccess(BaseResponse<RecordCardInfo> response) {
                        // setNewData replaces the list, so a retry shows only the latest result.
                        adapter.setNewData(response.getData1().getMessage());
                    }
                };

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyAdapter<RecordCardInfo.MessageBean>(R.layout.supertextview) {
            @Override
            protected void convertView(MyBaseViewHolder helper, RecordCardInfo.MessageBean item, int position) {
                ((SuperTextView) helper.getView(R.id.supertv))
                        .setLeftString(StringUtils.appendNumber(position + 1, title.equals(getString(R.string.RcTrue)) || title.equals(getString(R.string.RcFalse)) ? item.getUser_name() : item.getPosition_name()))
                        .setLeftTextColor(ColorUtils.getColor(R.color.black_color))
                        .setRightString(String.format("%2s次", item.getSize1()))
                        .setRightTextColor(title.equals(getString(R.string.RcFalse)) || title.equals(getString(R.string.PermanentFalse)) || title.equals(getString(R.string.RecordFalse)) ? ColorUtils.getColor(R.color.red_color) : ColorUtils.getColor(R.color.black_color))
                        .setRightTvDrawableRight(null);
            }
        };
        recyclerview.setAdapter(adapter);
        // The header uses the same row layout as the items, so its two headings line up with the
        // columns below.
        SuperTextView titleview = (SuperTextView) getLayoutInflater().inflate(R.layout.supertextview, null);
        // The left heading is the name heading for the Rc titles, a location heading for
        // RecordTrue, and a third heading for any other title.
        titleview.setLeftString(title.equals(getString(R.string.RcTrue)) | title.equals(getString(R.string.RcFalse)) ? "姓名" : (title.equals(getString(R.string.RecordTrue)) ? "位置名称" : "固定岗名称"))
                .setRightString("次数")
                .setRightTextColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setRightTvDrawableRight(null);
        adapter.addHeaderView(titleview);
        // Shown when the chosen endpoint returns no rows.
        adapter.setEmptyView(R.layout.empty_layout, recyclerview);
        getData();
    }

    /**
     * Exactly one of the six endpoints is called, chosen by the mapped title and sent with the
     * same date and project_id.
     */
    private void getData() {
        if (title.equals(getString(R.string.RcTrue))) {
            RxModel.Http(this, IdeaApi.getApiService().selRcTrueMessage(date, project_id), observer);
        } else if (title.equals(getString(R.string.RcFalse))) {
            RxModel.Http(this, IdeaApi.getApiService().selRcFalseMessage(date, project_id), observer);
        } else if (title.equals(getString(R.string.RecordTrue))) {
            RxModel.Http(this, IdeaApi.getApiService().selRecordTrueMessage(date, project_id), observer);
        } else if (title.equals(getString(R.string.RecordFalse))) {
            RxModel.Http(this, IdeaApi.getApiService().selRecordFalseMessage(date, project_id), observer);
        } else if (title.equals(getString(R.string.PermanentTrue))) {
            RxModel.Http(this, IdeaApi.getApiService().selPermanentTrueMessage(date, project_id), observer);
        } else if (title.equals(getString(R.string.PermanentFalse))) {
            RxModel.Http(this, IdeaApi.getApiService().selPermanentFalseMessage(date, project_id), observer);
        }
    }

    @Override
    public void initData() {

    }
}
