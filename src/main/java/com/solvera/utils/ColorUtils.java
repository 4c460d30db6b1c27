/*
 * Supplies color values for charts, reports and operation states, plus a random hex color string.
 * The palette getters build a fresh array on every call from color resource IDs, resolving them
 * through ResourceUtil, so no caller shares an array with another. The two public static arrays
 * are shared by every caller, and getRandColorCode uses no resources at all.
 */
package com.solvera.utils;

import com.solvera.R;
import com.solvera.utils.resources.ResourceUtil;

import java.util.Random;

public class ColorUtils {
    /**
     * The final modifier fixes only the array reference; its entries can still be written by any
     * code that holds it.
     */
    public static final int[] cindex = {1, 0, 2, 1, 2, 2, 0, 0, 0, 1, 1, 1, 2, 0, 1, 1, 1, 2, 2,
            0, 1, 1, 2, 2, 1, 1, 1, 2, 0, 0, 1, 2, 1, 0, 1, 1, 0, 1, 0, 1, 2, 2, 2, 0, 0,
            1, 2, 2, 1, 0, 2, 1, 1, 0, 1, 0, 1, 1, 0, 1, 1, 1, 2, 1, 0, 2, 1, 2, 0, 1, 0,
            1, 1, 0, 1, 2, 2, 0, 1, 2, 1, 2, 0, 0, 2, 0, 2, 0, 1, 0, 2, 2, 0, 2, 0, 1,
            1, 2, 0, 2, 2, 0, 0, 1, 0, 2, 0, 2, 0, 1, 0, 1, 2, 0, 0, 1, 0, 1, 2, 2, 0,
            1, 1, 0, 2, 1, 1, 2, 0, 1, 2, 0, 2, 1, 0, 0, 2, 1, 2, 2, 2, 0, 0, 2, 1, 0,
            2, 1, 2, 0, 0, 2, 1, 0, 2, 0, 2, 0, 2, 2, 2, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0,
            1, 1, 2, 2, 0, 1, 2, 2, 2, 1, 1, 1, 2, 1, 2, 1, 2, 0, 1, 1, 1, 2, 2, 2,
            2, 1, 1, 2, 2, 0, 2, 2, 0, 0, 2, 2, 1, 0, 0, 0, 0, 2, 2, 2, 0, 2, 0, 1, 0, 2,
            2, 2, 2, 2, 2, 2, 1, 0, 1, 2, 1, 1, 0, 2, 2, 2, 0, 0, 0, 2, 1, 2, 1,
            0, 1, 2, 1, 0, 1, 0, 1, 0, 2, 1, 1, 2, 1, 2, 0, 1, 0, 2, 2, 2, 2, 2,
            0, 2, 2, 0, 0, 2, 2, 2, 0, 0, 2, 0, 1, 2, 2, 1, 2, 1, 2, 1, 1, 1,
            2, 1, 1, 2, 0, 1, 1, 0, 0, 1, 2, 1, 1, 2, 1, 2, 2, 2, 0,
            0, 1, 1, 2, 1, 0, 2, 2, 1, 1, 1, 2, 0, 0, 0, 0, 0, 1,
            0, 0, 1, 1, 1, 2, 2, 1, 1, 0, 0, 2, 1, 0, 0, 1, 0, 1,
            1, 0, 0, 1, 1, 1, 2, 2, 2, 2, 1, 2, 2, 1, 2, 0, 0, 1,
            0, 1, 1, 0, 1, 0, 2, 1, 1, 2, 2, 1, 2, 0, 2, 1, 1, 2,
            2, 1, 1, 1, 2, 2, 0, 1, 1, 1, 1, 2, 1, 2, 0, 0, 2, 2,
            0, 0, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 2, 0, 2, 1, 0,
            2, 0, 2, 2, 0, 1, 2, 1, 2, 1, 1, 2, 0, 1, 2, 0, 2, 2,
            2, 2, 1, 0, 2, 0, 0, 1, 2, 2, 2, 0, 0, 0, 0, 1, 2, 2,
            0, 1, 1, 1, 2, 0, 2, 1, 0, 1, 2, 2, 0, 2, 1, 2, 2, 0,
            1, 2, 1, 2, 1, 2, 0, 0, 2, 1, 0, 1, 2, 1, 0, 0, 0, 1,
            1, 2, 1, 2, 1, 0, 0, 0, 0, 1, 2, 0, 2, 0, 0, 1, 2, 2,
            0, 1, 2, 2, 1, 1, 1, 1, 2, 0, 1, 1, 0, 1, 2, 2, 0, 1,
            0, 1, 1, 0, 2, 0, 1, 0, 1, 2, 0, 2, 0, 1, 0, 0, 2, 1,
            2, 0, 0, 0, 1, 1, 2, 0, 2, 2, 1, 2, 1, 2, 1, 0, 2, 2,
            1, 2, 1, 2, 2, 0, 2, 0, 2, 2, 1, 2, 2, 1, 2, 2, 0, 2,
            1, 2, 2, 2, 1, 0, 0, 0, 1, 1, 1, 0, 1, 0, 1, 1, 2, 2,
            2, 2, 1, 1, 0, 1, 2, 0, 1, 0, 2, 0, 2, 0, 1, 1, 0, 1,
            0, 1, 0, 1, 1, 0, 2, 2, 0, 1, 2, 2, 1, 0, 0, 1, 1, 1,
            1, 1, 0, 1, 1, 2, 0, 0, 0, 1, 2, 1, 2, 0, 0, 2, 1, 0,
            0, 0, 1, 1, 2, 0, 0, 0, 0, 1, 2, 0, 0, 2, 0, 2, 0, 1,
            1, 2, 1, 2, 1, 2, 2, 0, 0, 1, 1, 2, 0, 1, 2, 2, 0, 2,
            2, 2, 0, 2, 0, 1, 1, 0, 0, 0, 2, 2, 2, 0, 1, 2, 0, 1,
            0, 1, 0, 0, 1, 2, 1, 1, 1, 2, 2, 0, 1, 1, 0, 1, 0, 2,
            2, 2, 0, 1, 2, 0, 0, 2, 0, 2, 1, 2, 1, 0, 2, 2, 0, 0,
            0, 1, 0, 1, 1, 0, 2, 0, 2, 1, 0, 0, 2, 0, 0, 0, 0, 0,
            0, 1, 2, 1, 2, 2, 0, 0, 2, 2, 0, 1, 2, 1, 2, 0, 0, 2,
            1, 0, 1, 1, 1, 1, 2, 1, 1, 0, 2, 0, 1, 2, 2, 1, 2, 2,
            1, 2, 1, 2, 0, 1, 0, 0, 1, 1, 1, 0, 2, 0, 2, 1, 0, 1,
            2, 0, 0, 1, 0, 2, 2, 0, 0, 1, 2, 0, 2, 1, 0, 0, 2, 0,
            1, 0, 1, 1, 1, 2, 2, 1, 1, 0, 1, 2, 0, 2, 2, 0, 2, 1,
            1, 2, 0, 0, 0, 0, 1, 1, 1, 2, 2, 1, 2, 0, 2, 1, 1, 2,
            0, 1, 1, 2, 2, 0, 0, 0, 1, 1, 2, 2, 2, 0, 0, 1, 1, 0,
            1, 0, 0, 2, 1, 1, 0, 1, 0, 0, 1, 2, 0, 1, 1, 1, 1, 0,
            0, 0, 2, 1, 2, 0, 2, 2, 2, 0, 1, 2, 0, 2, 1, 1, 1, 1,
            0, 0, 0, 0, 1, 1, 0, 1, 2, 2, 2, 2, 0, 2, 1, 1, 2, 1,
            1, 0, 2, 2, 0, 0, 1, 2, 1, 2, 2, 0, 2, 0, 0, 1, 2, 0,
            1, 0, 2, 2, 0, 2, 1, 2, 0, 0, 2, 0, 1, 2, 1, 2, 0, 1,
            1, 1, 1, 0, 0, 2, 0, 1, 0, 1, 1, 2, 0, 0, 1, 2, 2, 2,
            0, 0, 1, 0, 1, 1, 1, 0};
    /**
     * Holds resource IDs from R.color, not ARGB values, so an entry has to be resolved through the
     * resources before it is drawn with.
     */
    public final static int[] colors = {R.color.Goldenrod_color, R.color.SlateGray_color,R.color.LightSeaGreen_color,
            R.color.SteelBlue_color};

    public static int[] getPollingChartColors() {
        // Asks ResourceUtil.colors for chart_color5 then chart_color4; the same pair also opens
        // the getReportColors array.
        return ResourceUtil.colors(R.color.chart_color5, R.color.chart_color4);
    }

    public static int[] getChartColors() {
        // Five chart colors in the order 1, 5, 3, 4, 2 rather than numeric order.
        return ResourceUtil.colors(R.color.chart_color1, R.color.chart_color5, R.color.chart_color3, R.color.chart_color4, R.color.chart_color2);
    }

    public static Integer[] getReportColors() {
        // Resolves each color separately into a boxed Integer array, unlike the int[] getters; the
        // order is chart_color5, chart_color4, chart_color1.
        return new Integer[]{
                ResourceUtil.getColor(R.color.chart_color5),
                ResourceUtil.getColor(R.color.chart_color4),
                ResourceUtil.getColor(R.color.chart_color1)
        };
    }


    public static Integer[] getOperationColors() {
        // Three entries in a fixed order, green_color2, gray_color2, red_color3, each resolved
        // through ResourceUtil.getColor on this call.
        return new Integer[]{
                ResourceUtil.getColor(R.color.green_color2),
                ResourceUtil.getColor(R.color.gray_color2),
                ResourceUtil.getColor(R.color.red_color3)
        };
    }
    /**
     * 获取颜色;
     */
    public static String getRandColorCode() {
        String r, g, b;
        // A new Random on each call, seeded by its default constructor, so calls don't share a
        // generator.
        Random random = new Random();
        // nextInt(256) gives 0 to 255, so each channel is one or two hex digits, e.g. 10 becomes
        // "A" and 255 becomes "FF".
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Pads single digits so each channel has exactly two characters; "A" becomes "0A", which
        // keeps the result at a fixed seven characters.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        // Example: channels 10, 255 and 60 give "#0AFF3C", uppercase with a leading hash.
        return "#" + r + g + b;
    }
}
