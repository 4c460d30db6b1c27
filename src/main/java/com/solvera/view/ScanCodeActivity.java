/*
 * Hosts a QR-code capture fragment with a custom camera layout, passes whatever it decodes back to
 * the calling activity, and then closes. A title-bar menu item toggles the flashlight and is
 * hidden on devices that lack a camera flash.
 */
package com.solvera.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanCodeActivity extends MyRXActivity implements com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback {

    /**
     * Tracks whether the flashlight is on. It starts off, which matches the menu text shown first.
     */
    private boolean lingh = false;

    @Override
    protected void setTitleBar() {
        Updatetitle("扫一扫");
        setMenuOnclick("开灯", v -> {
            // The light is set to the opposite of the current state before the flag flips. From
            // off, the light is enabled, the label switches to the turn-off text, and lingh
            // becomes true.
            CodeUtils.isLightEnable(!lingh);
            tv_menu.setText(lingh ? "开灯" : "关灯");
            lingh = !lingh;
        });
        if (!getApplicationContext().getPackageManager().hasSystemFeature(
                "android.hardware.camera.flash")) {
            tv_menu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_code);
        HideTitleLine();
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        CaptureFragment captureFragment = new CaptureFragment();
// 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        captureFragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // Type 1 marks a decoded scan and carries its text. The failure path sends type 2 with an
        // empty string, and both report RESULT_OK, so callers must check result_type.
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", result);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();

    }

    @Override
    public void onAnalyzeFailed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_string", "");
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
