/*
 * Configures an MPAndroidChart PieChart as a white-centred donut with a visible top-right legend
 * and manual rotation, then fills it from a list of entries. initChart sets the centre text and
 * styling and starts the 1.4 s Y animation. setData builds a single data set with four fixed
 * colours, shows percent values, clears any previous highlights and redraws.
 */
package com.solvera.utils.chars;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.solvera.R;

import java.util.ArrayList;

public class PointPieChartUtils {

    public static void initChart(PieChart mChart, String centerText) {
        // Values are converted to percentages of the total and shown through the PercentFormatter
        // set in setData.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        // 设置饼状图的边距
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        // 圆心里面的标题文字
        mChart.setCenterText(centerText);
        mChart.setCenterTextSize(14);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);//圆心颜色

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // 圆心半径
        mChart.setHoleRadius(58f);
        // The translucent circle is 3 % wider than the 58 % hole and is drawn with alpha 110 of
        // 255, giving a faint band inside the ring.
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        // 初始化旋转角度
        mChart.setRotationAngle(0f);
        // 可以手动旋转
        mChart.setRotationEnabled(true);
        // 设置 pieChart 图表点击Item高亮是否可用
        mChart.setHighlightPerTapEnabled(true);

        // 加载动画
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // 图例，显示在右上角
        Legend legend = mChart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // 图例条目间距
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // 当前显示文本颜色
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
    }


    /**
     * 更新饼状图数据
     * label 底部标签
     */
    public static void setData(PieChart mChart, ArrayList<PieEntry> entries, String label) {
        // 数据集合（第一个参数是数据集合、第二个是标签）
        PieDataSet dataSet = new PieDataSet(entries, label);
        // 不显示图标，在两个 pie 之间添加空间
        dataSet.setDrawIcons(false);
        // Adjacent slices get 3 units of space; the four colours set below cycle by entry index,
        // so a fifth entry reuses the first colour.
        dataSet.setSliceSpace(3f);
        // 设置图标偏移量
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // 选择的偏移
        dataSet.setSelectionShift(5f);
        // 添加颜色集合

        dataSet.setColors(Color.BLUE, ContextCompat.getColor(mChart.getContext(), R.color.blue_new),
                Color.RED, Color.YELLOW);

        // instantiate pie data object now

        PieData datas = new PieData(dataSet);
        // 显示文本
        datas.setValueFormatter(new PercentFormatter());
        datas.setValueTextSize(11f);
        // 设置值的颜色
        datas.setValueTextColor(Color.WHITE);
        mChart.setData(datas);
        // undo all highlights
        mChart.highlightValues(null);
        // Highlights are cleared after the new data is set so that no previous selection carries
        // over, then the chart is redrawn.
        mChart.invalidate();
    }
}
