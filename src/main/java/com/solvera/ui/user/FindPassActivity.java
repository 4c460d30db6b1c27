/*
 * Starts password recovery: the user enters a phone number and the text shown in a generated code
 * image. Tapping next checks, in order, that the code is not empty, that the phone passes the
 * mobile format check, and that the code matches the generated one ignoring case. Only then does
 * it open VerifyModeActivity with the phone. Tapping the image draws a new code. The static
 * activities list gathers this screen and later recovery screens so they can be reached together.
 */
package com.solvera.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.ui.login.VerifyModeActivity;
import com.solvera.utils.CodeUtils;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class FindPassActivity extends MyRXActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_next)
    Button btnNext;
    private CodeUtils codeUtils;
    /**
     * Static, so entries outlive any single instance and are shared by every recovery screen that
     * adds to it.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        Updatetitle("找回密码");
    }

    @Override
    protected void findViewsbyID() {
        btnNext.setText(R.string.The_next_step);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so image is already assigned, and before any tap so
        // codeUtils is set when onClick reads it.
        CreateBitmap();
        activities.add(this);
        loading.setStatus(0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showMsg("请输入验证码");
                    return;
                }
                if (!MatchingTextUtil.isMobile(etPhone.getText().toString())) {
                    showMsg("手机号格式不正确");
                    return;
                }
                // Example: a generated "aB3d" accepts "AB3D". A wrong code keeps the current
                // image, so the user tries the same code again.
                if (codeUtils.getCode().equalsIgnoreCase(code)) {
                    Intent intent = new Intent(this, VerifyModeActivity.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    startActivity(intent);
                } else {
                    showMsg("验证码错误");
                }
                break;
            case R.id.image:
                CreateBitmap();
                break;
            default:
                break;
        }
    }
    /**
     * 生成新的验证码图片
     */
    private void CreateBitmap() {
        // Fetched again from the singleton on each refresh; onClick compares input against this
        // instance's getCode.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        image.setImageBitmap(bitmap);
    }

    @Override
    public void initData() {

    }
}
