/*
 * Configures MPAndroidChart pie, line, bar and horizontal bar views and loads them with data, all
 * through static methods that take the chart view and its values. Each public entry point sets the
 * axis, legend, marker and formatter options, then calls setData and usually invalidate plus an
 * animation. Raw float series for line charts pass through setLinesChart into setLinesChartData,
 * which builds Entry lists with x equal to the index and reuses existing data sets when the chart
 * already holds data. Bar charts with several data sets use the library's groupBars, while a
 * single set goes through setGroupBars and setgroupBarDatas, which rewrite each entry's x so the
 * bar sits centred in its one-unit slot. setPieData and setBarChartView change the caller's entry
 * and label lists in place.
 */
package com.solvera.utils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.solvera.R;
import com.solvera.view.MpChart.LabelFormatter;
import com.solvera.view.MpChart.MPChartMarkerView;
import com.solvera.view.MpChart.MarkerViews;
import com.solvera.view.MpChart.StringValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 图表工具类
 */
public class ChartUtils {

    /**
     * 圆形
     */
    public static void setPiechart(final PieChart mPieChart) {
        //设置饼块所显示的内容文字的颜色、大小
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setUsePercentValues(false);//不显示成百分比
        // The negative top offset pulls the pie upward, and the wide side offsets leave room for
        // the value lines drawn outside the slices.
        mPieChart.setExtraOffsets(35, -30, 35, 5);
        mPieChart.getDescription().setEnabled(false);//设置描述
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setTransparentCircleColor(Color.WHITE);//设置Chart半透明圆环的颜色
        mPieChart.setTransparentCircleAlpha(110);//设置半透明圆环的透明度，值为“0-255”，0代表完全透明
        mPieChart.setDrawCenterText(false);//不显示Chart中心文字
        mPieChart.setRotationAngle(0);//设置饼块偏移量=设置Chart的偏移量，即起始绘制的位置
        mPieChart.setDrawHoleEnabled(true);//设置Chart显示圆环，中间是一个空心
        mPieChart.setHoleRadius(52f);//设置内圆半径
        mPieChart.setTransparentCircleRadius(55f);//设置Chart透明圆环的半径
        mPieChart.setRotationEnabled(true);//设置Chart可以通过“手动”进行旋转
        mPieChart.setHighlightPerTapEnabled(true);
        // The Y animation runs for 1400 ms at constant speed, so slices grow in evenly when the
        // data is first shown.
        mPieChart.animateY(1400, Easing.EasingOption.Linear);
        Legend l = mPieChart.getLegend();
        l.setDrawInside(false);
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 垂直对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//水平对齐
        l.setOrientation(Legend.LegendOrientation.VERTICAL);// 垂直排列
        l.setXOffset(8f);//设置legend相对于图表的X轴的偏差值，用于改变显示的位置
    }

    //饼图
    public static void setPieData(PieChart mPieChart, ArrayList<PieEntry> entries) {

        // The scan stops at the first positive value; only that flag decides whether the
        // placeholder step below runs.
        boolean havaValues = false;
        for (PieEntry pieEntry : entries) {
            if (pieEntry.getValue() > 0) {
                havaValues = true;
                break;
            }
        }

        // 全部为0时，用1占位并标记，显示时仍显示0
        if (!havaValues) {
            // With no positive value the pie would have no area to draw, so every zero entry is
            // changed in place to y = 1 and tagged with data true. Three zero entries therefore
            // become three equal thirds, while the formatter still prints 0 for each of them.
            for (PieEntry pieEntry : entries) {
                if (pieEntry.getValue() == 0) {
                    pieEntry.setY(1);
                    pieEntry.setData(true);
                }
            }
        }

        //设置数据
        PieDataSet mPieDataSet = new PieDataSet(entries, "");
        // Slice colours cycle through the report palette, and the value text uses the same list,
        // so each outside label matches the colour of its slice.
        mPieDataSet.setColors(Arrays.asList(ColorUtils.getReportColors()));
        mPieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        mPieDataSet.setDrawValues(true);
        //设置线的长度
        mPieDataSet.setValueLinePart1OffsetPercentage(80f);
        mPieDataSet.setValueLinePart1Length(0.3f);
        mPieDataSet.setValueLinePart2Length(0.5f);
        mPieDataSet.setValueTextSize(12f);
        mPieDataSet.setValueTextColors(Arrays.asList(ColorUtils.getReportColors()));
        mPieDataSet.setSliceSpace(0f);
        mPieDataSet.setSelectionShift(5f);
        PieData mPieData = new PieData(mPieDataSet);
        // Builds each label as the entry label joined directly to the integer part of the value. A
        // label "A" with value 3.7 gives "A3", and a placeholder entry tagged true gives "A0". The
        // entry's data must be null or a Boolean, because the cast would fail on any other type.
        mPieData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            PieEntry pieEntry = (PieEntry) entry;
            return pieEntry.getLabel() +
                    (pieEntry.getData() == null || !(boolean) pieEntry.getData() ? (int) pieEntry.getValue() : 0);
        });
        // Slice text is off, so names appear only through the formatted outside values and the
        // legend.
        mPieChart.setDrawSliceText(false);//是否显示饼状图块中的文字
        //最后设置显示
        mPieChart.setData(mPieData);
        //取消高亮
        mPieChart.highlightValues(null);
        //刷新
        mPieChart.invalidate();
    }

    //线形图 （一组数据）
    public static void setLineChart(LineChart lineChart, final List<String> xAxisValue, List<Float> yAxisValue, String title, boolean whetherShowSetValues) {
        // Wraps the single series as a one-item list of series; colors is passed as null, so
        // LINE_COLORS applies and the lone series gets a fill.
        List<List<Float>> yXAxisValues = new ArrayList<>();
        yXAxisValues.add(yAxisValue);//一组数据

        List<String> setTitles = new ArrayList<>();
        setTitles.add(title);
        setLinesChart(lineChart, xAxisValue, yXAxisValues, setTitles, whetherShowSetValues, null);
    }

    //线形图 （多组数据）
    public static final int[] LINE_COLORS = new int[]{Color.rgb(140, 210, 118), Color.rgb(159, 143, 186), Color.rgb(233, 197, 23)};
    public static final int[] LINE_FILL_COLORS = new int[]{Color.rgb(222, 239, 228), Color.rgb(246, 234, 208), Color.rgb(235, 228, 248)};

    /**
     * setTitles must hold at least one title per series in yXAxisValues, since titles are read by
     * the same index.
     */
    public static void setLinesChart(LineChart lineChart, final List<String> xAxisValue, List<List<Float>> yXAxisValues, List<String> setTitles,
                                     boolean whetherShowSetValues, int[] colors) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setMarker(new MPChartMarkerView(lineChart.getContext(), R.layout.mp_custom_marker_view));//点击坐标显示view
        // The x values are indices 0..n-1 (see setLinesChartData), so the formatter turns index j
        // into xAxisValue's j-th label.
        final StringValueFormatter xAxisValueFormatter = new StringValueFormatter(xAxisValue);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴的位置
        xAxis.setDrawGridLines(false);//不绘制网格
        xAxis.setGranularity(1f);//最小间隔1个
        // Asks for one label per category so that, together with granularity 1, each point gets
        // its own label.
        xAxis.setLabelCount(xAxisValue.size());// 设置个数
        xAxis.setValueFormatter(xAxisValueFormatter);//设置文字格式化

        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setDrawGridLines(false);//不绘制网格
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);//不显示右边y轴

        Legend legend = lineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);

        //设置数据
        setLinesChartData(lineChart, yXAxisValues, setTitles, whetherShowSetValues, colors);

        lineChart.setExtraOffsets(10, 30, 20, 10); // 左上右下
        lineChart.animateX(1500);

    }

    private static void setLinesChartData(LineChart lineChart, List<List<Float>> yXAxisValues, List<String> setTitles,
                                          boolean whetherShowSetValues, int[] colors) {
        // Each series becomes entries whose x is the position in the list; for example [5, 7]
        // becomes (0, 5) and (1, 7).
        List<List<Entry>> yAxisValues = new ArrayList<>();
        for (int i = 0; i < yXAxisValues.size(); i++) {
            List<Entry> yValues = new ArrayList<>();
            for (int j = 0, size = yXAxisValues.get(i).size(); j < size; j++) {
                yValues.add(new Entry(j, yXAxisValues.get(i).get(j)));
            }
            yAxisValues.add(yValues);
        }

        // When the chart already has data, only the values and labels of the existing sets are
        // replaced, so colours, fill and the value formatter from the first call remain. The new
        // input must have at least as many series as the chart has sets, and any extra series are
        // ignored.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < lineChart.getData().getDataSetCount(); i++) {
                LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(i);
                lineDataSet.setValues(yAxisValues.get(i));
                lineDataSet.setLabel(setTitles.get(i));
            }
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            return;
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            LineDataSet set = new LineDataSet(yAxisValues.get(i), setTitles.get(i));
            if (colors != null) {
                // Colours wrap around: with two colours, the third series reuses colors[0].
                set.setColor(colors[i % colors.length]);
                set.setCircleColor(colors[i % colors.length]);
                set.setCircleColorHole(Color.WHITE);
            } else {
                set.setColor(LINE_COLORS[i % LINE_COLORS.length]);
                set.setCircleColor(LINE_COLORS[i % LINE_COLORS.length]);
                set.setCircleColorHole(Color.WHITE);
            }
            // A filled area is drawn only when there is exactly one series, so that overlapping
            // series do not hide each other.
            if (yAxisValues.size() == 1) {
                set.setDrawFilled(true);
                set.setFillColor(LINE_FILL_COLORS[i % LINE_FILL_COLORS.length]);
            }
            dataSets.add(set);
        }
        LineData data = new LineData(dataSets);
        // When enabled, point values are printed with one decimal place; otherwise they are
        // hidden.
        if (whetherShowSetValues) {
            data.setValueTextSize(10);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return StringUtils.double2String(value, 1);
                }
            });
        } else {
            data.setDrawValues(false);
        }
        lineChart.setData(data);
    }

    /**
     * 设置LineChart
     */
    public static void setLineChartView(final LineChart mLineChart, final List<String> xValues, final List<LineDataSet> dataSets) {
        // Delegates with no unit, which becomes no suffix on the value labels.
        setLineChartView(mLineChart, xValues, dataSets, null);
    }

    /**
     * 设置LineChart
     */
    public static void setLineChartView(final LineChart mLineChart, final List<String> xValues, final List<LineDataSet> dataSets, String unit) {
        // Delegates with no marker formatter, so values are shown as truncated integers.
        setLineChartView(mLineChart, xValues, dataSets, unit, null);
    }

    /**
     * @param markerValueFormatter mark提示的点格式化
     */
    public static void setLineChartView(final LineChart mLineChart, final List<String> xValues, final List<LineDataSet> dataSets, String unit, MarkerViews.ValueFormatter markerValueFormatter) {
        //设置没有数据时的显示
        mLineChart.setNoDataText("还没有任何数据");
        mLineChart.setNoDataTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.shallow_balck));
        // A null or empty set list clears the chart so that the no-data text shows. Beyond this
        // point xValues must be non-null.
        if ((dataSets == null) || (dataSets.isEmpty())) {
            mLineChart.clear();//清空数据
            return;
        }
        //不显示右边数值
        mLineChart.getAxisRight().setEnabled(false);
        //y轴，设置Y轴的值为左边
        YAxis yAxis = mLineChart.getAxisLeft();
        mLineChart.setExtraRightOffset(30f); // 设置右边偏移
        yAxis.setEnabled(true);
        // The Y axis starts at zero whatever the data, so lines are measured from a zero baseline.
        yAxis.setAxisMinimum(0);
        yAxis.setDrawGridLines(true);//绘制网格
        yAxis.setDrawAxisLine(true);//绘制Y轴线
        //x轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);//绘制X轴线
        xAxis.setDrawGridLines(false);//不绘制网格
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示位置
        xAxis.setGranularity(1f);//设置最小间隔
        // The axis always spans at least seven slots. Three labels give a maximum of 6, while ten
        // labels give a maximum of 9.
        xAxis.setAxisMaximum(Math.max(xValues.size(), 7) - 1);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelRotationAngle(-30f);//标签旋转的角度
        xAxis.setValueFormatter(new LabelFormatter(xValues));//格式化标签显示的内容

        Legend legend = mLineChart.getLegend();
        legend.setDrawInside(false);
        legend.setEnabled(true);
        legend.setTextSize(12f);
        legend.setXEntrySpace(20f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 垂直对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//水平对齐
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 水平排列

        //描述
        mLineChart.getDescription().setEnabled(false);
        // These styles are applied to the caller's LineDataSet objects themselves, so they remain
        // on those sets after this call.
        for (LineDataSet dataSet : dataSets) {
            dataSet.setHighLightColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.black_shallow_color4));//单击显示的高亮曲线颜色
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setLineWidth(2f);
        }
        // The list is copied into a new ArrayList to match the ILineDataSet element type that
        // LineData expects.
        LineData lineData = new LineData(new ArrayList<>(dataSets));
        lineData.setValueFormatter(new DefaultValueFormatter(0));//设置显示值的小数位
        lineData.setDrawValues(true);

        //设置手势操作
        mLineChart.setScaleEnabled(false);
        // A visible range of 6 units shows seven index positions at once; with more labels the
        // chart scrolls, because scaling is disabled.
        mLineChart.setVisibleXRange(0, 6);//设置x可视范围

        //设置自定义显示
        MarkerViews mv = new MarkerViews(mLineChart.getContext(), R.layout.mp_custom_marker_view, xValues, unit, markerValueFormatter);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // This formatter replaces the earlier one. Each value is either truncated to an int or
        // passed to onValueFormatter, then the unit is appended; for example 12.8 with unit "kg"
        // gives "12kg".
        lineData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                (markerValueFormatter == null ? (int) value : markerValueFormatter.onValueFormatter(value)) + (unit == null ? "" : unit)
        );
        mLineChart.setData(lineData);
        mLineChart.invalidate();
        mLineChart.animateY(1000);
    }

    /**
     * 设置BarChart
     */
    public static void setBarChartView(final BarChart mBarChart, final List<String> xValues, final List<BarDataSet> dataSets) {
        // Delegates with no unit.
        setBarChartView(mBarChart, xValues, dataSets, null);
    }

    /**
     * 设置BarChart
     */
    public static void setBarChartView(BarChart mBarChart, final List<String> xValues, final List<BarDataSet> dataSets, String unit) {
        // Delegates with no marker formatter.
        setBarChartView(mBarChart, xValues, dataSets, unit, null);
    }

    /**
     * 设置BarChart
     *
     * @param markerValueFormatter mark提示的点格式化
     */
    public static void setBarChartView(final BarChart mBarChart, final List<String> xValues, final List<BarDataSet> dataSets, String unit, MarkerViews.ValueFormatter markerValueFormatter) {
        //设置没有数据时的显示
        mBarChart.setNoDataText("还没有任何数据");
        mBarChart.setNoDataTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.shallow_balck));
        // The same empty-data handling as the line chart: the chart is cleared and xValues is left
        // untouched.
        if ((dataSets == null) || (dataSets.isEmpty())) {
            mBarChart.clear();//清空数据
            return;
        }
        // This uses the label count before padding: exactly seven labels allow no horizontal zoom,
        // any other count allows up to 5x.
        mBarChart.getViewPortHandler().setMaximumScaleX(xValues.size() == 7 ? 1f : 5f);
        // 首尾各补一个空标签
        xValues.add(0, "");
        xValues.add("");
        mBarChart.setDrawBarShadow(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        YAxis rightAxis = mBarChart.getAxisRight();
        //设置x轴
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(11f);
        // After padding, the axis runs from 1 to size - 1. For example, seven labels become nine,
        // giving an axis of 1..8, seven units wide, which matches the visible range set below.
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(xValues.size() - 1);
        xAxis.setLabelRotationAngle(-30f);//标签旋转的角度
        xAxis.setValueFormatter(new LabelFormatter(xValues));//格式化标签显示的内容
        //y轴
        YAxis yAxis = mBarChart.getAxisLeft();
        yAxis.setTextSize(11f);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisMinimum(0);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //图例
        Legend legend = mBarChart.getLegend();
        legend.setDrawInside(false);
        legend.setEnabled(true);
        legend.setTextSize(12f);
        legend.setXEntrySpace(20f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 垂直对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//水平对齐
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 水平排列
        //不显示右边y轴
        rightAxis.setEnabled(false);
        BarData barData = new BarData(new ArrayList<>(dataSets));
        barData.setValueFormatter(new DefaultValueFormatter(0));
        float barWidth = 0.5f;
        // The widths are chosen so that each group fills exactly one x unit. One set uses a bar of
        // 0.5 and a group space of 0.5. Two sets use a space of 0.2 and bars of (1 - 0.2) / 2 =
        // 0.4; three sets use bars of about 0.267.
        float groupspace = dataSets.size() < 2 ? barWidth : 0.2f;
        barWidth = dataSets.size() < 2 ? barWidth : ((1f - groupspace) / dataSets.size());

        barData.setBarWidth(barWidth);

        //设置自定义显示
        MarkerViews mv = new MarkerViews(mBarChart.getContext(), R.layout.mp_custom_marker_view, xValues, unit, markerValueFormatter);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);

        // Works as in the line chart, except that the marker formatter's onValue is called here.
        barData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                (markerValueFormatter == null ? (int) value : markerValueFormatter.onValue(value)) + (unit == null ? "" : unit)
        );
        mBarChart.setData(barData);
        // 设置手势操作
        mBarChart.setScaleEnabled(false);
        // Setting the minimum and maximum both to 7 fixes the window at exactly seven x units;
        // both calls come after setData.
        mBarChart.setVisibleXRangeMaximum(7);
        mBarChart.setVisibleXRangeMinimum(7);
        // Grouping starts at x = 1 to match the axis minimum and needs bar data to be set, which
        // is why it comes after setData. Several sets use the library's grouping, while a single
        // set uses the custom layout.
        if (dataSets.size() > 1) {
            mBarChart.groupBars(1, groupspace, 0f);
        } else {
            setGroupBars(mBarChart, dataSets, 1, groupspace, 0);
        }
        mBarChart.invalidate();
        mBarChart.animateY(1000);
    }


    /**
     * 设置HorizontalBarChart
     */
    public static void setHorizontalBarChartView(HorizontalBarChart mBarChart, List<BarEntry> entries) {
        // 不显示描述
        mBarChart.getDescription().setEnabled(false);
        // 设置不可缩放
        mBarChart.setPinchZoom(false);
        // 设置是否可以绘制网格背景
        mBarChart.setDrawGridBackground(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setHighlightPerTapEnabled(false);
        mBarChart.setHighlightPerDragEnabled(false);
        //设置x轴的方向
        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setTextSize(11f);
        xl.setGranularity(1);
        // Labels are the numbers 1..n as text, reversed, so three entries give ["3","2","1"] and
        // index 0 reads the highest number.
        List<String> list = new ArrayList<>();
        for (int i = 1; i < entries.size() + 1; i++) {
            list.add(String.valueOf(i));
        }
        // 把x轴标签反向
        Collections.reverse(list);
        xl.setLabelCount(list.size(), false);
        xl.setValueFormatter(new LabelFormatter(list));
        // 隐藏Y轴和图例
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        // The minimum height allows 30 dp per bar plus 60 dp; for example, five entries need 210
        // dp, converted to pixels.
        mBarChart.setMinimumHeight(DensityUtils.dp2px(entries.size() * 30 + 60));
        BarDataSet barDataSet = new BarDataSet(entries, "完成率");
        barDataSet.setStackLabels(new String[]{"12323", "23222"});
        barDataSet.setColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.green_color));
        BarData barData = new BarData(barDataSet);
        barData.setValueTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.black_color));
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.8f);
        mBarChart.setData(barData);
        // The formatter is set through getBarData, after setData. It prints the entry's data
        // object, a space, the float y and '%'; for example, data "Team" with y 75 gives "Team
        // 75.0%".
        mBarChart.getBarData().setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            BarEntry barEntry = (BarEntry) entry;
            String title = barEntry != null && barEntry.getData() != null ? barEntry.getData().toString() : "";
            return title + " " + (entry == null ? 0 : entry.getY()) + '%';
        });
        mBarChart.setNoDataText("还没有任何数据");
        mBarChart.setNoDataTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.gray));
        // Fit-bars pads the axis by half a bar width, so the first and last bars are not cut off
        // at the edges.
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
        mBarChart.animateY(1000);
    }


    /**
     * 将data分组
     *
     * @param groupSpace 组间距离
     * @param barSpace   线柱间距离
     */
    private static void setGroupBars(BarChart mBarChart, List<BarDataSet> dataSets, float fromX, float groupSpace, float barSpace) {
        // Callers must set bar data first, because the layout reads bar width and entry counts
        // from it; setBarChartView does this before calling here.
        if (mBarChart.getBarData() == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        } else {
            setgroupBarDatas(mBarChart, dataSets, fromX, groupSpace, barSpace);
            // The chart recalculates its bounds after the entries' x values change, so the axis
            // uses the new positions.
            mBarChart.notifyDataSetChanged();
        }
    }

    /**
     * 线柱分组，设置每个线柱的x值
     */
    private static void setgroupBarDatas(BarChart mBarChart, List<BarDataSet> mDataSets, float fromX, float groupSpace, float barSpace) {
        // The largest entry count among the sets is the number of groups to lay out.
        int max = mBarChart.getBarData().getMaxEntryCountSet().getEntryCount();
        float mStartX = fromX;
        float barSpaceHalf = barSpace / 2.0F;
        float barWidthHalf = mBarChart.getBarData().getBarWidth() / 2.0F;
        // The library computes the group width as the number of sets times (bar width + bar space)
        // plus the group space. For a single set of width 0.5 with a space of 0.5, this is 1.0.
        float interval = mBarChart.getBarData().getGroupWidth(groupSpace, barSpace);

        // Trace for one set with fromX 1, groupSpace 0.5, barWidth 0.5 and barSpace 0. For i = 0,
        // x goes 1.25, then 1.5 (entry 0 is set here), then 1.75 and 2.0, leaving delta at 0.
        // Entry i therefore lands at 1.5 + i, centred in its unit.
        for (int i = 0; i < max; i++) {
            float x = mStartX + groupSpace / 2.0F;
            // This walks the list passed in rather than the chart's own sets; each entry's x is
            // overwritten in place, whatever it was before.
            List<BarDataSet> sets = mDataSets;
            Iterator<BarDataSet> iterator = sets.iterator();

            while (iterator.hasNext()) {
                BarDataSet set = iterator.next();
                x = x + barSpaceHalf + barWidthHalf;
                if (i < set.getEntryCount()) {
                    BarEntry entry = set.getEntryForIndex(i);
                    if (entry != null) {
                        entry.setX(x);
                    }
                }

                x += barWidthHalf + barSpaceHalf;
            }

            x += groupSpace / 2;
            // Any nonzero difference between the expected interval and the distance walked is
            // added back, so each group starts exactly one interval after the previous one, even
            // with float rounding.
            float delta = interval - (x - mStartX);
            if (delta > 0 || delta < 0) {
                x += delta;
            }
            mStartX = x;
        }
        // Recomputes the data's min and max x after the entries have moved.
        mBarChart.getBarData().notifyDataChanged();
    }
}
