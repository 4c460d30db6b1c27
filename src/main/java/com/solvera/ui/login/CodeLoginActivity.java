/*
 * Lets a user sign in with a phone number and an SMS code. getCode checks the number, asks the
 * server for a code, keeps the returned CodeBean and then runs a 60-second countdown on the code
 * button. login compares the typed code with that stored bean before asking the server to log in
 * with the phone and the device info. On success the login result goes to LoginModel, and the
 * activity finishes with RESULT_OK, which LoginActivity uses to move on.
 */
package com.solvera.ui.login;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.drasano.bluetoothlibrary.util.MyTimeTask;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.CodeBean;
import com.solvera.bean.config.Login;
import com.solvera.model.RxModel;
import com.solvera.model.login.LoginModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.UUIDUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.ClearEditText;

import java.util.TimerTask;

/**
 * : 验证码登录界面
 */
public class CodeLoginActivity extends MyRXActivity {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.bt_code)
    SuperButton btCode;
    @BindView(R.id.bt_login)
    SuperButton btLogin;
    /**
     * Countdown task created by each successful code request; onDestroy stops the current one so
     * it no longer updates the views once the screen is gone.
     */
    private MyTimeTask task;
    /**
     * Server reply from the last code request; it stays null until a request succeeds, and login
     * refuses to go on while it is null.
     */
    private CodeBean codeBean;
    /**
     * Seconds left in the countdown, starting at 60 and decremented only inside the UI-thread
     * block of the timer task.
     */
    private int count;

    @Override
    protected void setTitleBar() {
        Updatetitle("验证码登录");
    }

    @Override
    protected void findViewsbyID() {
        etPhone.setBackground(ShapUtils.getFocusedShap(-1, -1, DensityUtils.dp2px(2),
                ResourceUtil.getColor(R.color.black_shallow_color8), ResourceUtil.getColor(R.color.blue_color), 2));
        etCode.setBackground(ShapUtils.getFocusedShap(-1, -1, DensityUtils.dp2px(2),
                ResourceUtil.getColor(R.color.black_shallow_color8), ResourceUtil.getColor(R.color.blue_color), 2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.stop();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.bt_code, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                getCode();
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    public void getCode() {
        // The number is checked on the device first, so no request is sent for malformed input.
        if (!MatchingTextUtil.isMobile(etPhone.getText().toString())) {
            showMsg("请输入正确的手机号码");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService().obtainPhoneCode(etPhone.getText().toString()),
                new DefaultObserver<BaseResponse<CodeBean>>(new Config(this).setContent("正在获取验证码")) {
                    @Override
                    public void onSuccess(BaseResponse<CodeBean> BaseEntity) {
                        codeBean = BaseEntity.getData1();
                        count = 60;
                        task = new MyTimeTask(1000, 0, new TimerTask() {
                            @Override
                            public void run() {
                                // Each tick runs on the UI thread, so the button update and the
                                // read and decrement of count happen together. Trace: the first
                                // tick sees 60, shows it and disables the button; later ticks show
                                // 59 down to 1; the tick that sees 0 restores the button text,
                                // enables it and stops the task. That makes 61 ticks, and count
                                // ends at -1.
                                runOnUiThread(() -> {
                                    if (count == 60) {
                                        btCode.setText("已发送" + count + "秒");
                                        btCode.setEnabled(false);
                                    } else if (count == 0) {
                                        btCode.setText(R.string.get_verification_code);
                                        btCode.setEnabled(true);
                                        task.stop();
                                    } else {
                                        btCode.setText("已发送" + count + "秒");
                                    }
                                    count--;
                                });
                            }
                        });
                        task.start();
                    }
                });
    }

    private void login() {
        if (!MatchingTextUtil.isMobile(etPhone.getText().toString())) {
            showMsg("请输入正确的手机号码");
            return;
        }
        if (codeBean == null) {
            showMsg("请先获得验证码");
            return;
        }
        // The typed code must equal the one the server returned; only after this match is the
        // login request sent, and the code itself is not part of it.
        if (!codeBean.getCode().equals(etCode.getText().toString())) {
            showMsg("验证码错误");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService().loginCode(etPhone.getText().toString(), UUIDUtils.getDeviceInfo()),
                new DefaultObserver<BaseResponse<Login>>(new Config(CodeLoginActivity.this).setContent("正在登录")) {
                    @Override
                    public void onSuccess(BaseResponse<Login> loginBaseEntity) {
                        // An account with no projects is not logged in: a dialog explains this and
                        // the activity stays open.
                        if (loginBaseEntity.getData1().getProjects().isEmpty()) {
                            new MaterialDialog.Builder(CodeLoginActivity.this).title("安全提示")
                                    .content(R.string.login_not_project).positiveText(R.string.confirm).show();
                            return;
                        }
                        // The password argument is empty because this path has none; the callback
                        // sets RESULT_OK, which makes LoginActivity.onActivityResult open the main
                        // screen.
                        LoginModel.getInstash().onLoginSuccess(true, true, loginBaseEntity.getData1(),
                                etPhone.getText().toString(),
                                "",
                                () -> {
                                    setResult(RESULT_OK);
                                    finish();
                                });
                    }
                });
    }

}
