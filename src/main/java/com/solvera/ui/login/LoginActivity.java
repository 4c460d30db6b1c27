/*
 * Main phone-and-password sign-in screen. On creation it calls LoginModel.unbindAccount, fills in
 * the saved account, and measures once how much free space lies below the form. When the soft
 * keyboard opens, it uses that space to slide the form and logo up just enough. login sends phone,
 * password and device info; success hands the result to LoginModel and opens MainActivity, while
 * failure logs out locally and clears the password. Code login is started for result with request
 * code 1000, and a RESULT_OK reply from it also opens MainActivity.
 */
package com.solvera.ui.login;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.config.Login;
import com.solvera.model.RxModel;
import com.solvera.model.login.LoginModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.MainActivity;
import com.solvera.ui.user.FindPassActivity;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.MatchingTextUtil;
import com.solvera.utils.SizeUtils;
import com.solvera.utils.UUIDUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.ClearEditText;

/**
 * : 登录界面
 */
public class LoginActivity extends MyRXActivity {


    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pass)
    ClearEditText etPass;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_login)
    SuperButton btLogin;
    /**
     * dialog holds the re-login notice and codeDialog the device prompt; onDestroy dismisses both
     * so they do not outlive the activity.
     */
    private MaterialDialog dialog, codeDialog;
    /**
     * Pixels between the bottom of linear_content and the lower screen edge, less the bars;
     * measured once after the first layout and 0 until then.
     */
    private int offset;

    @Override
    protected void setTitleBar() {
        HideTitleContent();
        switchFullScreen(false);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_loain);
        ButterKnife.bind(this);
        // On short screens (1000 px or less) the logo margins are set to 40dp above and below.
        if (ScreenUtils.getScreenHeight() <= 1000) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(40), 0, DensityUtils.dp2px(40));

        }
        // Called on every creation of this screen, before any login attempt can be made.
        LoginModel.getInstash().unbindAccount(true);

    }

    @Override
    protected void findViewsbyID() {
        btLogin.setText(R.string.login);
        // Both checks cover the cases of no saved user and a saved user without an account; after
        // filling in the field, the cursor is placed after the text.
        if (UserSharePrefences.getInstash(this).getUser() != null && UserSharePrefences.getInstash(this).getUser().getAccount() != null) {
            etPhone.setText(UserSharePrefences.getInstash(this).getUser().getAccount());
            etPhone.setSelection(etPhone.getText().toString().length());
        }

        etPhone.setBackground(ShapUtils.getFocusedShap(-1, -1, DensityUtils.dp2px(2),
                ResourceUtil.getColor(R.color.black_shallow_color8), ResourceUtil.getColor(R.color.blue_color), 2));
        etPass.setBackground(ShapUtils.getFocusedShap(-1, -1, DensityUtils.dp2px(2),
                ResourceUtil.getColor(R.color.black_shallow_color8), ResourceUtil.getColor(R.color.blue_color), 2));
        Drawable drawablePhone = getResources().getDrawable(R.mipmap.icon_account);
        Drawable drawablePass = getResources().getDrawable(R.mipmap.icon_password);
        etPhone.setCompoundDrawablesWithIntrinsicBounds(drawablePhone, null, null, null);
        etPass.setCompoundDrawablesWithIntrinsicBounds(drawablePass, null, null, null);
        // The keyboard's Done action on the password field hides the keyboard and submits, the
        // same as the confirm button; other actions return false and get the default handling.
        etPass.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                closeKeyBoard(etPass);
                login();
                return true;
            }
            return false;
        });

        // The listener removes itself after its first call, so offset comes from the first
        // finished layout only. It is not recomputed later, for example while the form is being
        // moved.
        layout_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                offset = ScreenUtils.getScreenHeight() - linear_content.getBottom() - SizeUtils.getHeight() - DensityUtils.dp2px(1) - (BarUtils.isNavBarVisible(LoginActivity.this) ? BarUtils.getNavBarHeight() : DensityUtils.dp2px(1));
                layout_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // height is the keyboard height. If it is 0 or smaller than offset, both views go back to
        // 0; otherwise the form rises by the overlap and the logo by half of it. Example: offset
        // 300 and height 800 give moveHeight -500, so linear_content moves to -500 and imageView
        // to -250; height 200 gives 0 for both.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            int moveHeight = -Math.abs(offset - height);
            upAnim(linear_content, (height <= 0 || (height > 0 && offset > height)) ? 0 : moveHeight);
            upAnim(imageView, (height <= 0 || (height > 0 && offset > height)) ? 0 : moveHeight / 2);
        });
        setStatusOK();
        // When started with intent_login_again set, the screen shows the text of
        // intent_login_message in a dialog that cannot be cancelled, only confirmed.
        if (getIntent().getBooleanExtra("intent_login_again", false)) {
            dialog = new MaterialDialog.Builder(this).title("安全提示")
                    .content(getIntent().getStringExtra("intent_login_message")).cancelable(false).positiveText(R.string.confirm).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (codeDialog != null) {
            codeDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_codelogin, R.id.btn_confirm, R.id.tv_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_codelogin:
                startCodeLoginActivity();
                break;
            case R.id.btn_confirm:
                login();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, FindPassActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by startCodeLoginActivity; only a successful code login,
        // which returns RESULT_OK, leads on to the main screen.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            startActivity();
        }
    }

    /**
     * Offers code login in a dialog whose message says the user is not on their usual device;
     * confirming opens CodeLoginActivity for result, and cancelling only closes the dialog.
     */
    private void CodeLogin() {
        codeDialog = new MaterialDialog.Builder(this).title("安全提示")
                .content("您不在常用设备上登录，为保证您的账户安全，请使用验证码方式登录")
                .positiveText(R.string.confirm).negativeText("取消").negativeColor(Color.GRAY)
                .onPositive((dialog, which) -> startCodeLoginActivity()).show();
    }

    /**
     * Finishing removes the login screen from the back stack, so Back from MainActivity does not
     * return to it.
     */
    private void startActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void startCodeLoginActivity() {
        startActivityForResult(new Intent(this, CodeLoginActivity.class), 1000);
    }

    private void login() {
        if (!MatchingTextUtil.isMobile(etPhone.getText().toString())) {
            showMsg("请输入正确的手机号码");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService().loginPass(etPhone.getText().toString(), etPass.getText().toString(), UUIDUtils.getDeviceInfo()),
                new DefaultObserver<BaseResponse<Login>>(new Config(this).setContent("正在登录").setShowToast(false)) {
                    @Override
                    public void onSuccess(BaseResponse<Login> loginBaseEntity) {
                        // Same no-project rule as code login: a dialog is shown and onLoginSuccess
                        // is not called.
                        if (loginBaseEntity.getData1().getProjects().isEmpty()) {
                            new MaterialDialog.Builder(LoginActivity.this).title("安全提示")
                                    .content(R.string.login_not_project).positiveText(R.string.confirm).show();
                            return;
                        }
                        // Unlike code login, the typed password is passed on here; the callback
                        // opens MainActivity and finishes this screen.
                        LoginModel.getInstash().onLoginSuccess(true, true, loginBaseEntity.getData1(),
                                etPhone.getText().toString(),
                                etPass.getText().toString(),
                                () -> startActivity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On any failure the saved user is logged out and the password field is
                        // cleared before the parsed error is shown.
                        UserSharePrefences.getInstash(LoginActivity.this).outLogin();
                        etPass.setText("");
                        showMsg(paseError(e));
                    }
                });
    }

    public void upAnim(View v, float transY) {
        // Given one value, ObjectAnimator animates translationY from its current value to transY
        // over 250 ms, so repeated keyboard changes move the view smoothly from wherever it is.
        ObjectAnimator mAnimatorTransX = ObjectAnimator.ofFloat(v, "translationY", new float[]{transY});
        mAnimatorTransX.setDuration(250);
        mAnimatorTransX.start();
    }

}
