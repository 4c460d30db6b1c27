/*
 * Configures an MPAndroidChart PieChart as a transparent ring with no legend, no rotation and no
 * entry labels, then fills it from a list of entries. initChart sets the appearance and starts the
 * 1.4 s Y animation. setData builds one PieDataSet with caller-supplied colours, attaches it,
 * applies five preset highlights and redraws, so the highlights act on the data just set.
 */
package com.solvera.utils.chars;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class PieChartUtils {


    public static void initChart(PieChart mChart, CharSequence content) {

        // Slice values are shown as percentages of the total, which pairs with the
        // PercentFormatter set in setData.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 0, 0, 0);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        // 圆心里面的标题文字
        mChart.setCenterText("");
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setCenterTextSize(10);

        mChart.setDrawHoleEnabled(true);//ring
        mChart.setHoleColor(Color.TRANSPARENT);//circle background like-parent

        mChart.setTransparentCircleColor(Color.TRANSPARENT);//Light-color

        // Both radii are percentages of the pie radius; at 60 the ring band is the outer 40 %, and
        // the equal transparent-circle radius leaves no visible halo.
        mChart.setHoleRadius(60f);//ring radius
        mChart.setTransparentCircleRadius(60f);//inner circle radius

        // A value above 100 lets the centre-text box extend past the hole's radius.
        mChart.setCenterTextRadiusPercent(130f);
        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0f);
        // 禁止手动旋转
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        // 加载动画
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = mChart.getLegend();

        // The legend is disabled, so the alignment, colour and spacing settings below take effect
        // only if it is enabled later.
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(10);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(10f);
        legend.setYOffset(0f);

        // 不显示多余的标签
        mChart.setDrawEntryLabels(false);

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);

    }


    /**
     * 更新饼状图数据
     * label 底部标签
     */
    public static void setData(PieChart mChart, ArrayList<PieEntry> entries, String label, int[] mColors) {
        // 数据集合（第一个参数是数据集合、第二个是标签）
        PieDataSet dataSet = new PieDataSet(entries, label);
        // 显示图标，扇区之间不留空隙
        dataSet.setDrawIcons(true);
        dataSet.setSliceSpace(0f);
        // 设置图标偏移量
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // 选择的偏移
        dataSet.setSelectionShift(5f);
        // 添加颜色集合
        dataSet.setColors(mColors);

        // instantiate pie data object now

        PieData datas = new PieData(dataSet);
        // 隐藏值
        datas.setDrawValues(false);
        // The formatter is set even though values are hidden, so turning drawValues on later shows
        // percent-formatted labels.
        datas.setValueFormatter(new PercentFormatter());
        datas.setValueTextSize(11f);
        // 设置值的颜色
        datas.setValueTextColor(Color.WHITE);
        mChart.setData(datas);
        // 高亮前五个扇区
        Highlight[] highlights = new Highlight[5];
        highlights[0] = new Highlight(40, 0, 0);
        highlights[1] = new Highlight(50, 1, 1);
        highlights[2] = new Highlight(60, 2, 2);
        highlights[3] = new Highlight(70, 3, 3);
        highlights[4] = new Highlight(80, 4, 4);
        // This is called after setData so the highlights apply to the new data; invalidate then
        // triggers the redraw.
        mChart.highlightValues(highlights);

        mChart.invalidate();
    }
}
