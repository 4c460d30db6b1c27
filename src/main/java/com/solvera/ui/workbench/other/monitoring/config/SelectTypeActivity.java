/*
 * A picker for the camera connection type: nine rows, tv1 to tv9, each mapped to one int constant.
 * A tap stores that constant as the int extra "type" in a RESULT_OK result and then finishes, so
 * the caller receives the choice through its activity result. Nothing is loaded; initData is empty
 * and findViewsbyID only calls setStatusOK.
 */
package com.solvera.ui.workbench.other.monitoring.config;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.view.textView.SuperTextView;

/***
 * 设备连接的选择
 *
 */
public class SelectTypeActivity extends MyRXActivity {


    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.Camera_access_type));

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_type);
        ButterKnife.bind(this);
    }
    @BindView(R.id.tv1)
    SuperTextView tv1;
    @BindView(R.id.tv2)
    SuperTextView tv2;
    @BindView(R.id.tv3)
    SuperTextView tv3;
    @BindView(R.id.tv4)
    SuperTextView tv4;
    @BindView(R.id.tv5)
    SuperTextView tv5;
    @BindView(R.id.tv6)
    SuperTextView tv6;
    @BindView(R.id.tv7)
    SuperTextView tv7;
    @BindView(R.id.tv8)
    SuperTextView tv8;
    /**
     * The codes 0 to 8 are returned under "type". Row tvN yields code N-1, so for example tv5
     * returns 4 and tv9 returns 8.
     */
    public static final int HAIKANG_NVR_MAIN_STREAM = 0;//海康NVR主码流
    public static final int HAIKANG_NVR_SUBSTREAM = 1;//海康NVR子码流
    public static final int HAIKANG_DVR_MAIN_STREAM = 2;//海康DVR主码流
    public static final int HAIKANG_DVR_SUBSTREAM = 3;//海康DVR子码流
    public static final int DAHUA_VCR_MAIN_STREAM = 4;//大华录像机主码流
    public static final int DAHUA_RECORDER_SUBSTREAM = 5;//大华录像机子码流
    public static final int XIONGMAI_RECORDER_MAIN_STREAM = 6;//熊迈录像机主码流
    public static final int MALE_VIDEO_RECORDER_SUBSTREAM = 7;
    /**
     * tv9 is declared after the stream codes but is bound like the other rows, and it returns
     * ONVIF_CAMERA.
     */
    @BindView(R.id.tv9)
    SuperTextView tv9;
    public static final int ONVIF_CAMERA = 8;//ONVIF摄像机


    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8,R.id.tv9})
    public void onClick(View view) {
        // Only the nine bound ids reach this switch, and each case sets the result before the
        // shared finish below.
        switch (view.getId()) {
            case R.id.tv1:
                setResult(RESULT_OK, new Intent().putExtra("type", HAIKANG_NVR_MAIN_STREAM));
                break;
            case R.id.tv2:
                setResult(RESULT_OK, new Intent().putExtra("type", HAIKANG_NVR_SUBSTREAM));
                break;
            case R.id.tv3:
                setResult(RESULT_OK, new Intent().putExtra("type", HAIKANG_DVR_MAIN_STREAM));
                break;
            case R.id.tv4:
                setResult(RESULT_OK, new Intent().putExtra("type", HAIKANG_DVR_SUBSTREAM));
                break;
            case R.id.tv5:
                setResult(RESULT_OK, new Intent().putExtra("type", DAHUA_VCR_MAIN_STREAM));
                break;
            case R.id.tv6:
                setResult(RESULT_OK, new Intent().putExtra("type", DAHUA_RECORDER_SUBSTREAM));
                break;
            case R.id.tv7:
                setResult(RESULT_OK, new Intent().putExtra("type", XIONGMAI_RECORDER_MAIN_STREAM));
                break;
            case R.id.tv8:
                setResult(RESULT_OK, new Intent().putExtra("type", MALE_VIDEO_RECORDER_SUBSTREAM));
                break;
            case R.id.tv9:
                setResult(RESULT_OK, new Intent().putExtra("type", ONVIF_CAMERA));
                break;
        }
        // finish runs after every case, so one tap both sets the result and closes the picker;
        // leaving with back keeps the default RESULT_CANCELED.
        finish();
    }
}
