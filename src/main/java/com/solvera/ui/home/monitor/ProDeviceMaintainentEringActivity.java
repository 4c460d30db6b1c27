/*
 * Form for recording a project device sent for repair: project name, device type, device ID,
 * return date, whether it goes back to the factory, and an initial inspection note. ButterKnife
 * fills the fields and routes taps on type, ID, date and confirm to onClick. onClick opens pickers
 * or dialogs that write into the SuperTextView right strings. submit validates the form from those
 * views and posts it through RxModel, and scanned IDs arrive through onActivityResult under
 * request code 505.
 */
package com.solvera.ui.home.monitor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solvera.R;
import com.solvera.Service;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MyPermissionUtils;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.view.BottomMenuDialog;
import com.solvera.view.Custom.DatePickerUtils;
import com.solvera.view.ScanCodeActivity;
import com.solvera.view.textView.SuperTextView;

/**
 * 描述：项目设备维修录入
 */
public class ProDeviceMaintainentEringActivity extends MyRXActivity {
    TextView tvName;
    LinearLayout layoutName;
    LinearLayout layoutExplain;
    EditText etName;
    SuperTextView tvType;
    SuperTextView tvMac;
    SuperTextView tvDate;
    TextView tvRgName;
    RadioButton rbYes;
    RadioButton rbNot;
    TextView tvExplain;
    EditText etExplain;

    @Override
    protected void setTitleBar() {
        this.Updatetitle("项目设备维修录入");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pro_device_maintainent_ering);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        tvName.setText(StringUtils.getHTTPString(R.string.project));
        // Type starts as 无感采集卡; the left-bottom note about the 其他 option is set up here but hidden
        // until that option is picked.
        tvType
                .setLeftString(StringUtils.getHTTPString("设备类型"))
                .setRightString("无感采集卡")
                .setLeftBottomTVColor(ColorUtils.getColor(R.color.black_shallow_color))
                .setLeftBottomString(StringUtils.getHTTPString("注：选择“其他”需在初检说明内标明具体设备"))
                .setLeftBottomSize(DensityUtils.sp2px(12))
        ;
        tvType.getLeftBottomTV().setWidth(ScreenUtils.getScreenWidth());
        tvType.getLeftBottomTV().setVisibility(View.GONE);
        tvType.setGravity(Gravity.CENTER_VERTICAL);
        tvMac.setLeftString(StringUtils.getHTTPString("设备ID"))
                .setRightHint("选择添加方式");

        // Return date starts as today and is later handed to the date picker as its initial value.
        tvDate.setLeftString(StringUtils.getHTTPString("返回日期"))
                .setRightString(TimeUtil.getTodayString());

        tvRgName.setText(StringUtils.getHTTPString("是否返厂维修"));

        tvExplain.setText(StringUtils.getHTTPString("初检说明"));
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Right-aligned while the note fits on one line, switching to start alignment as
                // soon as it wraps to a second line.
                etExplain.setGravity(etExplain.getLineCount() > 1 ? Gravity.START : Gravity.END);
            }
        });


        setStatusOK();
    }

    @Override
    public void initData() {

    }


    /**
     * Click handler wired by the ViewBinding for tvType, tvMac, tvDate and btn_confirm; any other
     * id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvType:
                new BottomMenuDialog.Builder()
                        .addTitle("选择设备类型")
                        .addItems("无感采集卡", "有感采集卡", "无感基站", "数据网关", "lora卡片", "lora网关", "传感器", "手环", "车载", "其他")
                        .setOnItemClickListener((title, position) -> {
                            tvType.setRightString(title);
                            // Choosing 其他 shows the note and grows the row from 40dp to 60dp to
                            // fit it; any other choice hides the note and restores 40dp.
                            tvType.getLeftBottomTV().setVisibility(title.equals("其他") ? View.VISIBLE : View.GONE);
                            tvType.getLayoutParams().height= DensityUtils.dp2px(title.equals("其他")?60:40);
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.tvMac:
                new BottomMenuDialog.Builder()
                        .addTitle("选择添加方式")
                        .addItem("扫码添加", v1 -> MyPermissionUtils.request(tvName,
                                (permissions) -> startActivityForResult(new Intent(ProDeviceMaintainentEringActivity.this, ScanCodeActivity.class), 505),
                                new String[]{Manifest.permission_group.CAMERA}))
                        .addItem("手动输入", v1 -> setText(tvMac, "添加设备ID", tvMac.getRightString()))
                        .show(getSupportFragmentManager());
                break;
            case R.id.tvDate:
                DatePickerUtils.showDateDialog(this, tvDate.getRightString(), s -> tvDate.setRightString(s));
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * Checks run in the order name, device ID, inspection note; the first empty one is shaken with
     * a message and submission stops, so one error shows at a time. Type and date are not checked
     * here, as both start with a value.
     */
    private void submit() {
        if (etName.getText().toString().isEmpty()) {
            pulseView(layoutName, "项目名称不能为空");
            return;
        } else if (tvMac.getRightString().isEmpty()) {
            pulseView(tvMac, "设备ID不能为空");
            return;
        } else if (etExplain.getText().toString().isEmpty()) {
            pulseView(layoutExplain, "初检说明不能为空");
            return;
        }
        // Sends the label of the checked radio button; if rbYes is not checked, rbNot's label is
        // sent whatever its own state.
        String type = rbYes.isChecked() ? rbYes.getText().toString() : rbNot.getText().toString();

        // The six form values go to proErrDeviceAdd in this argument order; only success is
        // handled here, by a message, and the form keeps its contents.
        RxModel.Http(this,
                IdeaApi.getApiService(Service.URL_CONFIG)
                        .proErrDeviceAdd(etName.getText().toString(), tvMac.getRightString(), tvType.getRightString(), tvDate.getRightString(), type, etExplain.getText().toString()),
                new DefaultObserver<BaseResponse<String>>(new Config(this)) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) throws Exception {
                        showMsg("提交成功");
                    }
                }
        );

    }

    /**
     * Shows the message and plays a one-second shake on the view, repeated once.
     */
    private void pulseView(View view, String msgStr) {
        showMsgL(msgStr);
        YoYo.with(Techniques.Shake)
                .repeat(1)
                .duration(1000)
                .playOn(view);
    }

    /**
     * Opens an input dialog titled with hint and prefilled with text; the false argument disallows
     * empty input, and the entered text becomes tv's right string.
     */
    public void setText(SuperTextView tv, String hint, String text) {
        new MaterialDialog.Builder(this)
                .title(hint)
                .input("请输入", text, false, (dialog, input) ->
                        tv.setRightString(input)
                )
                .show();
    }

    /**
     * 扫描返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results for request 505 are handled; cancelled scans and results without
        // extras leave the ID unchanged.
        if (resultCode == RESULT_OK && requestCode == 505) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // result_type 1 carries the decoded text and 2 means decoding failed; other values are
            // ignored.
            if (bundle.getInt("result_type") == 1) {
                String reslutStr = bundle.getString("result_string");
                if (reslutStr != null && reslutStr.startsWith("MAC:")) {
                    // Drops the MAC: prefix, so MAC:A1B2C3 becomes A1B2C3; text without the prefix
                    // is used as is.
                    reslutStr = reslutStr.split("MAC:")[1];
                }
                tvMac.setRightString(reslutStr);
            } else if (bundle.getInt("result_type") == 2) {
                showMsgL("解析二维码失败");
            }
        }
    }
}
