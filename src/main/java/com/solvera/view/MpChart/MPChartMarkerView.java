/*
 * Shows the value of a touched chart point in a marker, formatted through
 * StringUtils.double2String with 1 as its second argument.
 */
package com.solvera.view.MpChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.solvera.R;
import com.solvera.utils.StringUtils;

/**
 * 点击坐标点时显示该点的值（保留一位小数）
 */
public class MPChartMarkerView extends MarkerView {

    private final TextView tvContent;

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(StringUtils.double2String(e.getY(), 1));
        // The text is set before calling the library's refreshContent, which then measures and
        // lays out the marker with the new text.
        super.refreshContent(e, highlight);
    }
}
