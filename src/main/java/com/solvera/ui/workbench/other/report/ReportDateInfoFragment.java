/*
 * Fetches one summary report for a filter received as arguments (company, project, optional user,
 * report type and date range) and shows it as a pie chart plus a table of counts and rates.
 * setContentView reads the arguments and sizes the chart, findViewsbyID writes the table headers
 * and calls getData, and a successful response goes to setData. setData fills the chart and table
 * from the first ReportBean returned. Tapping a slice opens a task list or a work-order list,
 * chosen by report type, filtered to that slice's state under the same filter.
 */
package com.solvera.ui.workbench.other.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXFragment;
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

public class ReportDateInfoFragment extends MyRXFragment {


    /**
     * tv1 to tv4 form the header row; tv5/tv6/tv7, tv8/tv9/tv10 and tv11/tv12/tv13 each hold the
     * label, count and rate of one slice.
     */
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tvTotal;
    PieChart chart;
    TextView tv_type;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView tv10;
    TextView tv11;
    TextView tv12;
    TextView tv13;

    private ReportModel.ReportType type;
    private boolean isUser;
    private int company_id, project_id;
    public String start_date, end_date;

    private ReportModel model;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Arguments come from ReportCenterActivity.refresh; company and project are read as ints,
        // and the dates under "start_time" and "end_date".
        Bundle b = getArguments();
        if (b != null) {
            company_id = b.getInt("company_id");
            project_id = b.getInt("id");
            // type was stored with putSerializable, so it is read back with get and cast.
            type = (ReportModel.ReportType) b.get("type");
            isUser = b.getBoolean("user");

            start_date = b.getString("start_time");
            end_date = b.getString("end_date");
        }
        // Inflated with a null parent, so the view is not attached here; the caller receives it as
        // the return value.
        View view = inflater.inflate(R.layout.fragment_report_date_info, null);
        ButterKnife.bind(this, view);


        if (getActivity() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ViewGroup.LayoutParams params = chart.getLayoutParams();

            // Only when attached to an activity: the chart height becomes 73% of the screen width,
            // so a 1080 px wide screen gives 788 px.
            params.height = (int) (metrics.widthPixels * 0.73);
        }
        model = ReportModel.getInstash();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    protected void getData() {
        // The user slot is the user id as a string when isUser is set, else "", and the current
        // user id is also sent as the last argument; the observer reports loading state to this
        // fragment and uses getData itself as the reload action.
        RxModel.Http(this, IdeaApi.getApiService().selReportByType(isUser ? (App.getInstance().getUserID() + "") : "",
                start_date,
                end_date,
                type.type,
                company_id,
                project_id,
                App.getInstance().getUserID()
        ), new DefaultObserver<BaseResponse<List<ReportBean>>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<List<ReportBean>> response) {
                // A null or empty list passes null, which leaves the views unchanged; otherwise
                // only the first element is shown.
                setData(response.getData1() == null || response.getData1().isEmpty() ? null : response.getData1().get(0));
            }
        });
    }


    @Override
    public void initData() {

    }


    @Override
    protected void findViewsbyID() {
        // Reads type and model, which setContentView assigned, so this method must run after it.
        tv_type.setText(model.getTypeStr(type.type));
        tv1.setText("总数");
        tv2.setText("类别");
        tv3.setText("数量");
        tv4.setText("占比");
        tv1.setTextSize(14);
        tv2.setTextSize(14);
        tv3.setTextSize(14);
        tv4.setTextSize(14);
        // The opaque grey background marks the header cells.
        tv1.setBackgroundColor(0xffefefef);
        tv2.setBackgroundColor(0xffefefef);
        tv3.setBackgroundColor(0xffefefef);
        tv4.setBackgroundColor(0xffefefef);

        getData();
    }

    public void setData(ReportBean data) {
        if (data == null) {
            return;
        }

        // The third slice is labelled exception for patrol reports and timeout for work-order
        // reports, and the click listener below compares against these exact labels.
        String exception = type == ReportModel.ReportType.PATROL ? "异常" : "超时";

        ArrayList<PieEntry> yVals = new ArrayList<>();

        // Slices always come in the order completed, uncompleted, then exception or timeout; the
        // table labels below read them back by index 0, 1 and 2.
        yVals.add(new PieEntry(data.getContinueSize(), "已完成"));
        yVals.add(new PieEntry(data.getNocontinue(), "未完成"));
        yVals.add(new PieEntry(data.getAbnormal(), exception));

        ChartUtils.setPiechart(chart);

        ChartUtils.setPieData(chart, yVals);

        tvTotal.setText(String.valueOf(data.getAll_size()));
        tv6.setText(String.valueOf(data.getContinueSize()));
        tv7.setText(data.getC_rate());
        tv9.setText(String.valueOf(data.getNocontinue()));
        tv10.setText(data.getN_rate());
        tv12.setText(String.valueOf(data.getAbnormal()));
        tv13.setText(data.getA_rate());
        tv5.setText(yVals.get(0).getLabel());
        tv8.setText(yVals.get(1).getLabel());
        tv11.setText(yVals.get(2).getLabel());


        // Maps a tapped slice to a list state: patrol reports send 0, 3 or 4, and work-order
        // reports send TYPE_COMPLETED, TYPE_UNDONE or TYPE_TIME_OUT (8, 4, 7). A label matching
        // none of the cases does nothing.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry entry = (PieEntry) e;
                if (type == ReportModel.ReportType.PATROL) {
                    if (entry.getLabel().equals("已完成")) {
                        start("已完成的任务", 0, start_date, end_date);
                    } else if (entry.getLabel().equals("未完成")) {
                        start("未完成的任务", 3, start_date, end_date);
                    } else if (entry.getLabel().equals("异常")) {
                        start("异常任务", 4, start_date, end_date);
                    }
                } else {
                    if (entry.getLabel().equals("已完成")) {
                        start("已完成的工单", MaintainStateInfoActivity.TYPE_COMPLETED, start_date, end_date);
                    } else if (entry.getLabel().equals("未完成")) {
                        start("未完成的工单", MaintainStateInfoActivity.TYPE_UNDONE, start_date, end_date);
                    } else if (entry.getLabel().equals("超时")) {
                        start("超时工单", MaintainStateInfoActivity.TYPE_TIME_OUT, start_date, end_date);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * this.type, the report type, picks the target screen, while the type parameter is the state
     * code sent as "type"; the other extras pass the fragment's filter under the keys
     * MaintainStateInfoActivity reads.
     */
    private void start(String title, int type, String start, String end) {
        startActivity(new Intent(getActivity(), this.type == ReportModel.ReportType.PATROL ? TaskStateInfoActivity.class : MaintainStateInfoActivity.class)
                .putExtra("company_id", company_id)
                .putExtra("id", project_id)
                .putExtra("title", title)
                .putExtra("user", isUser)
                .putExtra("start_time", start)
                .putExtra("end_date", end)
                .putExtra("type", type));
    }
}
