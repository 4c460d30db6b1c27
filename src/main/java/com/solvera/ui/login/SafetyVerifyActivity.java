/*
 * Confirms by SMS code the phone number passed in the phone extra before a new password can be
 * set. requestCode asks the server for a code, keeps the returned CodeBean and runs a 60-second
 * countdown on the verify button. Next compares the typed code with that bean and opens
 * UpdataPassActivity with the same phone. The activity adds itself to FindPassActivity.activities
 * so the password screen can close all of them once the change succeeds.
 */
package com.solvera.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.CodeBean;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.user.FindPassActivity;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.view.ClearEditText;

import java.util.TimerTask;

/**
 * : 安全验证界面
 */
public class SafetyVerifyActivity extends MyRXActivity {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.bt_verify)
    Button btVerify;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Phone number from the phone extra, read in setContentView and shown in tvName; it cannot be
     * edited on this screen.
     */
    private String phone;
    private MyTimeTask task;
    private int count;
    /**
     * Reply from the last successful code request; it is null until then, which blocks Next.
     */
    private CodeBean codeBean;

    @Override
    protected void setTitleBar() {
        Updatetitle("短信验证");
    }

    @Override
    protected void findViewsbyID() {
        btVerify.setText(R.string.get_verification_code);
        btnNext.setText(R.string.The_next_step);
        tvName.setText(phone);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_safety_verify);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        // Registering here lets UpdataPassActivity.finishAll close this screen after the password
        // is changed.
        FindPassActivity.activities.add(this);
        loading.setStatus(0);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer post view updates after the screen is gone.
        if (task != null) {
            task.stop();
        }
    }

    @OnClick({R.id.bt_verify, R.id.tv_question, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_verify:
                requestCode();
                break;
            case R.id.btn_next:
                // Next needs a valid phone, a received code and an exact match with the typed
                // text; each failed check shows its own message.
                if (!MatchingTextUtil.isMobile(phone)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                if (codeBean == null) {
                    showMsg("请先获得验证码");
                    return;
                }
                if (!codeBean.getCode().equals(etCode.getText().toString())) {
                    showMsg("验证码错误");
                    return;
                }
                if (codeBean == null) {
                    return;
                }
                if (!codeBean.getCode().equals(etCode.getText().toString())) {
                    return;
                }
                // The phone is passed on so that the password update goes to the same number.
                Intent intent = new Intent(SafetyVerifyActivity.this, UpdataPassActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_question:
                // The security-question option only shows a "coming soon" message.
                showMsg("即将开放");
                break;
        }
    }

    private void requestCode() {
        if (!MatchingTextUtil.isMobile(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService().obtainPhoneCode(phone),
                new DefaultObserver<BaseResponse<CodeBean>>(new Config(this).setContent("正在获取验证码")) {
                    @Override
                    public void onSuccess(BaseResponse<CodeBean> baseBean) {
                        codeBean = baseBean.getData1();
                        count = 60;
                        task = new MyTimeTask(1000, 0, new TimerTask() {
                            @Override
                            public void run() {
                                // Same countdown as code login: the tick that sees 60 disables the
                                // button and shows 60, later ticks show 59 down to 1, and the tick
                                // that sees 0 re-enables the button with its normal text and stops
                                // the task.
                                runOnUiThread(() -> {
                                    if (count == 60) {
                                        btVerify.setText("已发送" + count + "秒");
                                        btVerify.setEnabled(false);
                                    } else if (count == 0) {
                                        btVerify.setText(R.string.get_verification_code);
                                        btVerify.setEnabled(true);
                                        task.stop();
                                    } else {
                                        btVerify.setText("已发送" + count + "秒");
                                    }
                                    count--;
                                });
                            }
                        });
                        task.start();
                    }
                });
    }

}
