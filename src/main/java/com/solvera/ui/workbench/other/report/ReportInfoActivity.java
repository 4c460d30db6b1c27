/*
 * Shows the report summaries for the report id passed in the "id" extra, one card per ReportBean.
 * Each card has a pie chart of completed, uncompleted and abnormal or overtime counts, plus a
 * table of counts and rates. setContentView binds the views and fetches the ReportModel.
 * findViewsbyID builds the adapter and then calls getData, which requests the list and replaces
 * the adapter's rows. The model must be assigned before any row is drawn, because convertView
 * reads it.
 */
package com.solvera.ui.workbench.other.report;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.report.ReportBean;
import com.solvera.model.RxModel;
import com.solvera.model.report.ReportModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportInfoActivity extends MyRXActivity {

    /**
     * Created in findViewsbyID and filled by getData's success callback, so getData must not run
     * before findViewsbyID.
     */
    private MyAdapter<ReportBean> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Turns a row position into the report-type label shown in each card's heading.
     */
    private ReportModel model;

    @Override
    protected void setTitleBar() {
        Updatetitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.recycler);
        // Binding has to follow setContentView so that R.id.recyclerview exists in the inflated
        // layout.
        ButterKnife.bind(this);
        model = ReportModel.getInstash();
    }

    @Override
    protected void findViewsbyID() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter<ReportBean>(R.layout.fragment_report_date_info) {
            @Override
            protected void convertView(MyBaseViewHolder helper, ReportBean item, int position) {
                // The row position doubles as the report type code. The row whose position equals
                // PATROL's code labels its third slice 异常, and every other row uses 超时.
                String abnormal = helper.getAdapterPosition() == ReportModel.ReportType.PATROL.type ? "异常" : "超时";

                final ArrayList<PieEntry> mPieEntries = new ArrayList<>();
                mPieEntries.add(new PieEntry(item.getContinueSize(), "已完成"));
                mPieEntries.add(new PieEntry(item.getNocontinue(), "未完成"));
                mPieEntries.add(new PieEntry(item.getAbnormal(), abnormal));
                // The chart height is 80% of the screen width, truncated to int; for example, a
                // 1080 px wide screen gives 864 px. It is set before the chart is styled and
                // filled.
                DisplayMetrics metrics = new DisplayMetrics();
                ReportInfoActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                helper.getView(R.id.chart).getLayoutParams().height = (int) (metrics.widthPixels * 0.8);
                ChartUtils.setPiechart((PieChart) helper.getView(R.id.chart));
                ChartUtils.setPieData((PieChart) helper.getView(R.id.chart), mPieEntries);

                // tv1 to tv4 form a grey header row. tv5, tv8 and tv11 take their labels from the
                // pie entries so the table matches the chart. The count and rate pairs tv6/tv7,
                // tv9/tv10 and tv12/tv13 follow the same completed, uncompleted, abnormal order.
                helper.setText(model.getTypeStr(helper.getAdapterPosition()) + "(" + item.getStart_date() + " - " + item.getEnd_date() + ")", R.id.tv_type)
                        .setText("总数", R.id.tv1)
                        .setText("图例", R.id.tv2)
                        .setText("数量", R.id.tv3)
                        .setText("占比", R.id.tv4)

                        .setText(mPieEntries.get(0).getLabel(), R.id.tv5)
                        .setText(mPieEntries.get(1).getLabel(), R.id.tv8)
                        .setText(mPieEntries.get(2).getLabel(), R.id.tv11)
                        .setBackgroud(0xffefefef, R.id.tv1)
                        .setBackgroud(0xffefefef, R.id.tv2)
                        .setBackgroud(0xffefefef, R.id.tv3)
                        .setBackgroud(0xffefefef, R.id.tv4)
                        .setText(item.getAll_size() + "", R.id.tv_total)

                        .setText(item.getContinueSize() + "", R.id.tv6)
                        .setText(item.getC_rate() + "", R.id.tv7)
                        .setText(item.getNocontinue() + "", R.id.tv9)
                        .setText(item.getN_rate() + "", R.id.tv10)

                        .setText(item.getAbnormal() + "", R.id.tv12)
                        .setText(item.getA_rate() + "", R.id.tv13)
                ;
            }
        };

        recyclerview.setAdapter(adapter);
        // The empty layout is inflated into the RecyclerView's parent and is shown while the
        // adapter has no rows.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerview.getParent());

        getData();
    }

    public void getData() {
        // Loading is shown through this activity, and the reload action re-runs the whole request.
        DefaultObserver<BaseResponse<List<ReportBean>>> observer = new DefaultObserver<BaseResponse<List<ReportBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<ReportBean>> response) {
                // Replaces all rows with the response payload.
                adapter.setNewData(response.getData1());
            }
        };
        RxModel.Http(this, IdeaApi.getApiService().selReportByID(getIntent().getStringExtra("id")), observer);
    }

    @Override
    public void initData() {

    }
}
