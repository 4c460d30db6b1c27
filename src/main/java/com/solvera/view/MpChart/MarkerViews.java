/*
 * Draws a chart marker showing the touched point's x-axis label, its value and an optional unit.
 * The label is looked up in xValues by the cell the point falls in, and the value comes from the
 * caller's ValueFormatter or, without one, from truncating y to an int.
 */
package com.solvera.view.MpChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.solvera.R;

import java.util.List;

/**
 * 点击坐标点时显示：x轴标签 + 值 + 单位
 */
public class MarkerViews extends MarkerView {

    /**
     * 值的显示格式
     */
    public interface ValueFormatter {
        /**
         * 柱状图柱子上显示的值
         */
        String onValue(float value);

        /**
         * 折线图的值和提示框中显示的值
         */
        String onValueFormatter(float value);
    }

    /**
     * The marker layout must contain a TextView with id tvContent.
     */
    private final TextView tvContent;
    private final List<String> xValues;
    private final String unit;
    private final ValueFormatter valueFormatter;

    public MarkerViews(Context context, int layoutResource, List<String> xValues, String unit, ValueFormatter valueFormatter) {
        super(context, layoutResource);
        this.xValues = xValues;
        this.unit = unit;
        this.valueFormatter = valueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 柱状图分组后x会带小数，取所在格子的标签
        int index = (int) Math.floor(e.getX());
        // An x outside the list leaves the label empty but still shows the value.
        String label = index >= 0 && index < xValues.size() ? xValues.get(index) : "";
        // Without a formatter, for example x 1.3, y 12.7 and unit "kg" give the label at index 1,
        // then a new line and "12kg".
        String value = valueFormatter == null ? String.valueOf((int) e.getY()) : valueFormatter.onValueFormatter(e.getY());
        tvContent.setText(label + "\n" + value + (unit == null ? "" : unit));
        super.refreshContent(e, highlight);
    }
}
