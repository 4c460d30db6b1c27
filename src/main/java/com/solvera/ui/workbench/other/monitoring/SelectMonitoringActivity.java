/*
 * A plain Activity that only inflates activity_select_monitoring on creation; it neither extends
 * MyRXActivity nor binds views.
 */
package com.solvera.ui.workbench.other.monitoring;

import android.app.Activity;
import android.os.Bundle;

import com.solvera.R;

/***
 * 选择视频监控来源
 *
 */
public class SelectMonitoringActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_monitoring);
    }
}
