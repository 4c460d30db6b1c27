// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served here; no camera scanner on this device): only the members this app calls, written from its callers.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";
    /** Whether the flash light was asked to be on (there is no camera to light here). */
    static boolean lightEnabled;

    /** Makes the fragment show the given layout as its scanner screen. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    public static void isLightEnable(boolean enable) {
        lightEnabled = enable;
    }

    /** Receives the result of a scan. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
