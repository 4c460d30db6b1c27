/*
 * Maps an x-axis position to the string at its nearest index, and gives an empty string when none
 * exists.
 */
package com.solvera.view.MpChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * x轴文字：x的下标对应的文字，没有对应文字时为空
 */
public class StringValueFormatter implements IAxisValueFormatter {

    private final List<String> values;

    public StringValueFormatter(List<String> values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds to the nearest whole index, so 1.5 gives index 2 and -0.4 gives index 0.
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        return values.get(index);
    }
}
