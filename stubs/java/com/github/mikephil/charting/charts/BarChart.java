// Stand-in for MPAndroidChart 3.0.x (not available from the served repositories): only the members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    /**
     * Puts the bars with the same index of every data set next to each other,
     * one group per index, the first group starting at fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // This stub groups one data set or none without complaint, while MPAndroidChart throws
        // unless there are at least two.
        BarData data = getBarData();
        if (data == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        BarDataSet maxSet = data.getMaxEntryCountSet();
        int count = maxSet == null ? 0 : maxSet.getEntryCount();
        float barWidth = data.getBarWidth();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < count; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (BarDataSet set : data.getDataSets()) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataSetChanged();
    }
}
