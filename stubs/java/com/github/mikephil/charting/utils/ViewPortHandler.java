// Stand-in for MPAndroidChart 3.0.x (not available from the served repositories): only the members this app calls, written from its callers.
package com.github.mikephil.charting.utils;

/**
 * Holds the view port settings of a chart (nothing is drawn).
 */
public class ViewPortHandler {

    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        this.maxScaleX = xScale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
