/*
 * Hosts a QR code scanner for a gateway: a CaptureFragment with the my_camera layout is placed
 * into fl_my_container and reports its results back to this activity. A decoded code closes the
 * screen and returns its text to the caller as the "mac" extra with result code 500. A failed
 * decode only shows a message and leaves the screen open.
 */
package com.solvera.ui.workbench.other.gateway;

import android.content.Intent;
import android.graphics.Bitmap;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描网关二维码
 */
public class ScanGatewayActivity extends MyRXActivity implements CodeUtils.AnalyzeCallback {

    @Override
    protected void setTitleBar() {
        Updatetitle("扫描网关");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_code);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        // Callers must test for 500 here, because a check against RESULT_OK would never match.
        setResult(500, new Intent().putExtra("mac", result));
        finish();
    }

    @Override
    public void onAnalyzeFailed() {
        showMsg("未识别到二维码");
    }
}
