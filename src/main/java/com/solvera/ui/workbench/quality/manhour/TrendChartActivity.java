/*
 * Shows three collapsible sections of working-time statistics: two bar charts by month and a
 * ranked list of users over a date range. Each section keeps its own filter state in fields. Each
 * section has a load method that sends the filters to the API service. Its observer updates the
 * filter labels and then hands the list to a render method (setProTreen, setOGZTreen or
 * setUserTreen). Filter rows either open a month or date dialog, or start a picker activity whose
 * result comes back through onActivityResult and triggers a reload of only that section.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.solvera.R;
import com.solvera.adapter.MyAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.manhour.OgzBean;
import com.solvera.bean.manhour.OgzTrendBean;
import com.solvera.bean.manhour.ProTrendBean;
import com.solvera.bean.manhour.UserTrendBean;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.ChartUtils;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.MpChart.MarkerViews;
import com.solvera.view.textView.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by ButterKnife in setContentView, so they are null until that call and must
 * not be touched earlier.
 */
public class TrendChartActivity extends MyRXActivity {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_bar01)
    SuperTextView tvBar01;
    @BindView(R.id.tv_bar1)
    SuperTextView tv_bar1;
    @BindView(R.id.tv_bar02)
    SuperTextView tvBar02;
    @BindView(R.id.tv_bar03)
    SuperTextView tvBar03;
    @BindView(R.id.bar1)
    BarChart bar1;
    @BindView(R.id.flayout1)
    View flayout1;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.loadingView1)
    LinearLayout loadingView1;
    @BindView(R.id.tv_bar11)
    SuperTextView tvBar11;
    @BindView(R.id.tv_bar2)
    SuperTextView tv_bar2;
    @BindView(R.id.tv_bar12)
    SuperTextView tvBar12;
    @BindView(R.id.bar2)
    BarChart bar2;
    @BindView(R.id.flayout2)
    View flayout2;
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.loadingView2)
    LinearLayout loadingView2;
    @BindView(R.id.tv_bar21)
    SuperTextView tvBar21;
    @BindView(R.id.tv_bar3)
    SuperTextView tv_bar3;
    @BindView(R.id.tv_bar22)
    SuperTextView tvBar22;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.flayout3)
    View flayout3;
    @BindView(R.id.layout3)
    View layout3;
    @BindView(R.id.loadingView3)
    LinearLayout loadingView3;

    /**
     * Filter state per section: selectOgz1 and selectUser drive the first chart, selectOgz2
     * (multi-select) drives the second, and selectOgz3 drives the ranking list; id 0 means no
     * filter.
     */
    private OgzBean selectOgz1, selectOgz3;
    private ArrayList<OgzBean> selectOgz2;
    /**
     * defaultUser is kept so the user filter can be reset when the first chart's department
     * changes.
     */
    private UserBean defaultUser, selectUser;
    /**
     * The month strings use yyyy-MM; startDate and endDate are the ranking list's range and are
     * only overwritten after a successful load.
     */
    private String bar1Month, bar2Month, startDate, endDate;
    private MyAdapter<UserTrendBean> adapter;

    @Override
    protected void setTitleBar() {
        Updatetitle("工时可视图");
    }

    @Override
    protected void setContentView() {
        // ButterKnife.bind must come after setContentView, because it looks views up in the
        // inflated layout.
        setContentView(R.layout.activity_trend_chart);
        ButterKnife.bind(this);
        setStatusOK();

        // Both charts start on the current month, and the ranking range starts as yesterday to
        // yesterday.
        bar1Month = bar2Month = TimeUtil.getTodayStringFormat("yyyy-MM");
        startDate = endDate = TimeUtil.getYesterdayString();
        defaultUser = selectUser = new UserBean(0, "全部");
        selectOgz1 = selectOgz3 = new OgzBean(0, "全部");
        selectOgz2 = new ArrayList<>();
    }

    @Override
    protected void findViewsbyID() {
        tvBar01.setLeftString("项目区域工时比");
        // Makes the first section collapsible and sets the chart's no-data text.
        setText(tvBar01, flayout1, layout1, bar1);

        // The department picker receives the current id so it can mark the current choice; result
        // code 100 is handled in onActivityResult.
        tv_bar1.setLeftString("部门").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(selectOgz1.getOgz_name())
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectDepartmentActivity.class)
                        .putExtra("id", selectOgz1.getOgz_id()), 100));

        tvBar02.setLeftString("月份").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(bar1Month)
                .setOnClickListener(v -> DatePickerUtils.showMonthDateDialog(this, bar1Month, bar1Month -> {
                            this.bar1Month = bar1Month;
                            loaadData1(bar1Month, selectOgz1, selectUser);
                        }
                ));

        // The user picker is scoped by the first chart's department id, which is why a department
        // change resets selectUser.
        tvBar03.setLeftString("人员").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(selectUser.getUser_name())
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectRollCallUserActivity.class)
                        .putExtra("id", selectOgz1.getOgz_id())
                        .putExtra("user_id", selectUser.getUser_id()), 101));

        tvBar11.setLeftString("部门间区域工时比");
        setText(tvBar11, flayout2, layout2, bar2);

        // The label is set literally because selectOgz2 starts empty; loaadData2 turns an empty
        // list into the id "0" and the same label.
        tv_bar2.setLeftString("部门").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString("全部")
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectDepartmentActivity.class)
                        .putExtra("multiSelect", true)
                        .putParcelableArrayListExtra("data", selectOgz2), 200));

        tvBar12.setLeftString("月份").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(bar2Month)
                .setOnClickListener(v -> DatePickerUtils.showMonthDateDialog(this, bar2Month, bar2Month -> {
                    this.bar2Month = bar2Month;
                    loaadData2(bar2Month, selectOgz2);
                }));

        tvBar21.setLeftString("人员区域工时排名")
                .setRightString("部门：" + selectOgz3.getOgz_name());
        setText(tvBar21, flayout3, layout3, recyclerview);

        tv_bar3.setLeftString("部门").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(selectOgz3.getOgz_name())
                .setOnClickListener(v -> startActivityForResult(new Intent(this, SelectDepartmentActivity.class)
                        .putExtra("id", selectOgz3.getOgz_id()), 300));

        tvBar22.setLeftString("日期").setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightString(StringUtils.getStartAndEndDateStr(startDate, endDate))
                .setOnClickListener(v -> DatePickerUtils.showDateDialog(this,
                        startDate, endDate, (star, end) -> loaadData3(star, end, selectOgz3)));

        // Nested scrolling is off so the list scrolls with the outer ScrollView instead of on its
        // own.
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new MyAdapter<UserTrendBean>(R.layout.item_user_ranking) {
            @Override
            protected void convertView(MyBaseViewHolder helper, UserTrendBean item, int position) {
                // Bar length is relative to the first row's total: with 480 in the first row and
                // 120 in this one, the progress is 25. A zero total gives 0 without dividing.
                float pos = (item.getTime_sum() != 0) ? (item.getTime_sum() * 100 / (adapter.getData().get(0).getTime_sum())) : 0;
                helper.setText(String.valueOf(position + 1), R.id.tv_index)
                        .setText(item.getUser_name(), R.id.tvName)
                        .setText(StringUtils.getTimeToShortStr((int) item.getTime_sum()), R.id.tvProgress)
                        .settextColor(ColorUtils.getColor(position > 2 ? R.color.black_color : R.color.white_color), R.id.tv_index)
                        .setProgress(R.id.progress_bar, (int) pos);
                // Every row's duration label gets the same fixed 70dp width.
                helper.getView(R.id.tvProgress).getLayoutParams().width = SizeUtils.dp2px(70);
                ((ProgressBar) helper.getView(R.id.progress_bar))
                        .setProgressDrawable(ResourceUtil.getDrawable(R.drawable.custom_progress_yellow));
                helper.getView(R.id.tv_index).setBackground(position > 2 ? null :
                        ShapUtils.getRadiuDrawable(ColorUtils.getColor(R.color.red_color), DensityUtils.dp2px(10)));
            }
        };
        // This text view is the adapter's empty view, shown in place of the list when there are no
        // rows.
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(100));
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ColorUtils.getColor(R.color.shallow_balck));
        tv.setText("还没有任何数据");
        adapter.setEmptyView(tv);
        recyclerview.setAdapter(adapter);
        // Runs after the adapter is assigned, because the ranking load renders through it.
        reloadAllData();
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers, or ones that return no data, leave the current filters unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                selectOgz1 = data.getParcelableExtra("data");
                // A new department invalidates the chosen user, so the filter falls back to the
                // default user before reloading.
                selectUser = defaultUser;
                loaadData1(bar1Month, selectOgz1, selectUser);
            } else if (requestCode == 101) {
                // The user picker returns a Serializable, while the department pickers return
                // Parcelables.
                selectUser = (UserBean) data.getSerializableExtra("data");
                loaadData1(bar1Month, selectOgz1, selectUser);
            } else if (requestCode == 200) {
                selectOgz2 = data.getParcelableArrayListExtra("data");
                loaadData2(bar2Month, selectOgz2);
            } else if (requestCode == 300) {
                selectOgz3 = data.getParcelableExtra("data");
                loaadData3(startDate, endDate, selectOgz3);
            }
        }
    }

    /**
     * Fires all three requests at once; each finishes on its own and hides only its own loading
     * view.
     */
    private void reloadAllData() {
        loaadData1(bar1Month, selectOgz1, selectUser);
        loaadData2(bar2Month, selectOgz2);
        loaadData3(startDate, endDate, selectOgz3);

    }

    /**
     * Requests the first chart's daily data for one month, filtered by department and user, with
     * id 0 sent as "0".
     */
    private void loaadData1(String month, OgzBean ogzBean, UserBean userBean) {
        RxModel.Http(this,
                IdeaApi.getApiService()
                        .selWorkingTimesRegionProTrend(month,
                                ogzBean.getOgz_id() == 0 ? "0" : String.valueOf(ogzBean.getOgz_id()),
                                (userBean.getUser_id() != 0) ? String.valueOf(userBean.getUser_id()) : "0"),

                new DefaultObserver<BaseResponse<List<ProTrendBean>>>(new Config()
                        .showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<List<ProTrendBean>> bean) throws Exception {
                        // Labels are updated only on success, so after a failed request they still
                        // show the last filters that actually loaded.
                        tv_bar1.setRightString(ogzBean.getOgz_name());
                        tvBar02.setRightString(month);
                        tvBar03.setRightString(userBean.getUser_name());
                        setProTreen(bean.getData1());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onComplete hides the inline loading view for good; later reloads rely on
                        // the dialog instead.
                        loadingView1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Joins the selected department ids and names with commas, so ids 3 and 5 give "3,5". A null
     * or empty selection sends "0" and shows the "全部" label.
     */
    private void loaadData2(String month, List<OgzBean> templist) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbName = new StringBuilder();
        if (templist != null && !templist.isEmpty())
            for (OgzBean b : templist) {
                sb.append(sb.length() == 0 ? b.getOgz_id() : "," + b.getOgz_id());
                sbName.append(sbName.length() == 0 ? b.getOgz_name() : "," + b.getOgz_name());
            }
        else {
            sb.append("0");
            sbName.append("全部");
        }
        RxModel.Http(this,
                IdeaApi.getApiService()
                        .selWorkingTimesOgzTrend(month, sb.toString()),

                new DefaultObserver<BaseResponse<List<OgzTrendBean>>>(new Config()
                        .showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<List<OgzTrendBean>> bean) throws Exception {

                        tv_bar2.setRightString(sbName.toString());
                        tvBar12.setRightString(month);
                        setOGZTreen(bean.getData1());

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView2.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests per-user totals for a date range in one department, with id 0 sent as "0".
     */
    private void loaadData3(String star, String end, OgzBean ogzBean) {
        RxModel.Http(this,
                IdeaApi.getApiService()
                        .selWorkingTimesUserOgzTrend(star, end, ogzBean.getOgz_id() == 0 ? "0" : String.valueOf(ogzBean.getOgz_id())),
                new DefaultObserver<BaseResponse<List<UserTrendBean>>>(new Config()
                        .showDialog(this, loadingView1.getVisibility() == View.GONE)) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserTrendBean>> bean) throws Exception {

                        tv_bar3.setRightString(ogzBean.getOgz_name());
                        // The assignments inside the call store the range only once the server has
                        // answered successfully.
                        tvBar22.setRightString(StringUtils.getStartAndEndDateStr(startDate = star, endDate = end));
                        setUserTreen(bean.getData1());

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingView3.setVisibility(View.GONE);
                    }
                });
    }

    private void setProTreen(List<ProTrendBean> list) {
        // The chart is cleared before the empty check, so an empty result removes old bars and
        // shows the no-data text.
        bar1.clear();
        if (list == null || list.isEmpty()) {
            return;
        }

        // Builds two bar series that share the x index i: one from pro_time_sum and one from
        // time_sum, both divided by 60.
        List<BarDataSet> barDataSetList = new ArrayList<>();
        List<String> xStringList = new ArrayList<>();
        List<BarEntry> st1 = new ArrayList<>();
        List<BarEntry> st2 = new ArrayList<>();
        int[] colors = new int[]{ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.yellow_color2)};
        for (int i = 0; i < list.size(); i++) {
            ProTrendBean bean = list.get(i);
            st1.add(new BarEntry(i, getTimeToFloat(bean.getPro_time_sum())));
            st2.add(new BarEntry(i, getTimeToFloat(bean.getTime_sum())));
            // Server dates in yyyy-MM-dd are shortened to MM-dd for the x labels.
            xStringList.add(TimeUtil.str2strFormat(bean.getDate(), "yyyy-MM-dd", "MM-dd"));
        }

        BarDataSet ds1 = new BarDataSet(st1, "项目工时");
        ds1.setColor(colors[0]);
        barDataSetList.add(ds1);

        BarDataSet ds2 = new BarDataSet(st2, "区域工时");
        ds2.setColor(colors[1]);
        barDataSetList.add(ds2);

        // The marker shows the raw x as text and formats y with the hour suffix.
        ChartUtils.setBarChartView(bar1, xStringList, barDataSetList, null, new MarkerViews.ValueFormatter() {
            @Override
            public String onValue(float x) {
                return String.valueOf(x);
            }

            @Override
            public String onValueFormatter(float y) {
                return getTimeToStr(y);
            }
        });

    }

    private void setOGZTreen(List<OgzTrendBean> templist) {
        bar2.clear();
        // Rows whose ogz_ids equals "0" are dropped before charting.
        List<OgzTrendBean> list = new ArrayList<>();
        if (templist != null) {
            for (OgzTrendBean bean : templist) {
                if (!"0".equals(bean.getOgz_ids())) {
                    list.add(bean);
                }
            }
        }
        if (list.isEmpty()) {
            return;
        }
        List<BarDataSet> barDataSetList = new ArrayList<>();
        List<String> xStringList = new ArrayList<>();
        List<List<BarEntry>> valueList = new ArrayList<>();
        // Ten colours; with more departments they repeat through j modulo the array length.
        int[] colors = new int[]{ColorUtils.getColor(R.color.blue_color2), ColorUtils.getColor(R.color.yellow_color2)
                , ColorUtils.getColor(R.color.green_color1), ColorUtils.getColor(R.color.text_color4)
                , ColorUtils.getColor(R.color.wo_state_1), ColorUtils.getColor(R.color.line)
                , ColorUtils.getColor(R.color.line2), ColorUtils.getColor(R.color.primary)
                , ColorUtils.getColor(R.color.SlateGray_color), ColorUtils.getColor(R.color.Sienna_color)};
        OgzTrendBean bean0 = list.get(0);
        // The first kept row fixes the series count, so "3,5,8" gives three series. An empty id
        // string gives zero series, leaving only x labels.
        int length = bean0.getOgz_ids().isEmpty() ? 0 : (bean0.getOgz_ids().split(",").length);
        for (int i = 0; i < length; i++) {
            valueList.add(new ArrayList<>());
        }
        for (int i = 0; i < list.size(); i++) {
            OgzTrendBean bean = list.get(i);
            String[] oname = bean.getOgz_names().split(",");
            // In each row, names and time sums are parallel comma-separated strings, and index j
            // picks department j's value.
            String[] otime = bean.getTime_sums().split(",");
            xStringList.add(TimeUtil.str2strFormat(bean.getDate(), "yyyy-MM-dd", "MM-dd"));
            for (int j = 0; j < length; j++) {
                valueList.get(j).add(new BarEntry(i, getTimeToFloat(Float.parseFloat(otime[j]))));
                // Data sets are built only during the last row, once every series list has all of
                // its entries.
                if (i == list.size() - 1) {
                    BarDataSet ds = new BarDataSet(valueList.get(j), oname[j]);
                    ds.setColor(colors[j % colors.length]);
                    barDataSetList.add(ds);
                }
            }
        }

        ChartUtils.setBarChartView(bar2, xStringList, barDataSetList, null, new MarkerViews.ValueFormatter() {
            @Override
            public String onValue(float x) {
                return String.valueOf(x);
            }

            @Override
            public String onValueFormatter(float y) {
                return getTimeToStr(y);
            }
        });
        // With more than two departments, the visible x range is fixed to 12 divided by the
        // department count, so with 4 departments 3 x units fit on screen.
        if (length > 2) {
            float count = 12f / length;
            bar2.setVisibleXRangeMaximum(count);
            bar2.setVisibleXRangeMinimum(count);
        }
    }

    private void setUserTreen(List<UserTrendBean> list) {
        // Replaces the adapter's rows; the order the server returns is the rank shown.
        adapter.setNewData(list);
    }

    /**
     * Wires the header's left text and icon to toggle realView. The tag marks the collapsed state:
     * null means shown. The first click hides realView, rotates the icon to -90 and sets the tag.
     * The next click shows it again, clears the tag and scrolls so topView is at the top.
     */
    private void setText(SuperTextView superTextView, View topView, View realView, View chartView) {

        if (chartView instanceof Chart) {
            Chart chart = (Chart) chartView;
            chart.setNoDataText("还没有任何数据");
            // The info paint draws the no-data message, so its size sets that text's size.
            chart.getPaint(Chart.PAINT_INFO).setTextSize(DensityUtils.sp2px(14));
            chart.setNoDataTextColor(ColorUtils.getColor(R.color.shallow_balck));
        }
        View.OnClickListener click = v -> {
            boolean select = realView.getTag() != null;
            realView.setVisibility(select ? View.VISIBLE : View.GONE);
            superTextView.getLeftIconIV().setRotation(select ? 0 : -90);
            realView.setTag(select ? null : "tag");
            if (select) { //将该项显示在最上方
                // Scrolling is posted so that it runs after the view becomes visible again and
                // layout has updated topView's position.
                scrollView.post(() -> scrollView.smoothScrollTo(0, topView.getTop()));
            }

        };

        superTextView.setLeftSize(DensityUtils.sp2px(16))
                .setLeftIcon(ResourceUtil.getDrawable(R.mipmap.icon_tabs_bottom_blue_arrows))
                .setLeftTVColor(ColorUtils.getColor(R.color.black_color))
                .setRightIconDrawable(null)
                .getLeftTV().setOnClickListener(click);
        superTextView.getLeftIconIV().setOnClickListener(click);
        // Widening the left text to the screen width makes the whole header row respond to taps.
        superTextView.setLeftTvMarginLeft(5).getLeftTV().setWidth(ScreenUtils.getScreenWidth());
    }

    /**
     * Appends the hour suffix to a value already in hours, so 1.5 becomes "1.5小时".
     */
    public String getTimeToStr(float time) {
        return time + "小时";
    }

    /**
     * Divides by 60 before calling float2Float with 1 as the second argument, so 90 becomes 1.5 at
     * that point.
     */
    public float getTimeToFloat(float i) {
        return StringUtils.float2Float(i / 60f, 1);
    }
}
