/*
 * Turns an axis position into the label of the cell it falls in, and gives an empty string when no
 * label exists there.
 */
package com.solvera.view.MpChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 坐标轴标签：取位置所在格子的标签（x = 2.5 显示第2个标签），没有对应标签时为空
 */
public class LabelFormatter implements IAxisValueFormatter {

    private final List<String> labels;

    public LabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 加一点余量，避免 2.9999 这样的误差取到前一个标签
        int index = (int) Math.floor(value + 0.001f);
        // Negative positions and positions past the last label give "", for example -0.5 or 3.0
        // with three labels.
        if (index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
