// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served here; no camera scanner on this device): only the members this app calls, written from its callers.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    /** The screen metrics the scanner frame is sized from. */
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
