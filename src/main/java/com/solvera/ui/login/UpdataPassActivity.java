/*
 * Sets a new password for the phone number passed in, then closes every screen registered in
 * FindPassActivity.activities. confirm checks that both fields are filled in, that they match and
 * that the password is 6 to 17 characters long, then sends the update. On success it updates the
 * stored credentials if a user is logged in, and finishes the registered activities. When the pass
 * extra is true, the screen is mandatory and Back does nothing.
 */
package com.solvera.ui.login;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.user.UserBean;
import com.solvera.model.RxModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.ui.user.FindPassActivity;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.utils.inputfilter.SymbolInputFilter;
import com.solvera.view.ClearEditText;

/**
 * : 修改密码
 */
public class UpdataPassActivity extends MyRXActivity {
    @BindView(R.id.et_pass)
    ClearEditText etPass;
    @BindView(R.id.et_repass)
    ClearEditText etRepass;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String phone;
    /**
     * Read from the pass extra; when true, the back arrow is hidden and onBackPressed returns
     * early, so Back cannot leave the screen.
     */
    private boolean mandatory;//强制使用

    @Override
    protected void setTitleBar() {
        Updatetitle("修改密码");
        // mandatory is set in setContentView, so this check depends on setContentView running
        // before setTitleBar.
        if (mandatory) {
            setBackGone();
        }
    }


    @Override
    public void onBackPressed() {
        if (mandatory) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void findViewsbyID() {
        setKeyBoardTop();
        // One array serves both fields: symbols and emoji are filtered out, and input stops at 17
        // characters, the same upper bound that confirm checks.
        InputFilter[] filters = {new SymbolInputFilter(), new EmojiInputFilter(), new InputFilter.LengthFilter(17)};
        etPass.setFilters(filters);
        etRepass.setFilters(filters);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updata_pass);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        mandatory = getIntent().getBooleanExtra("pass", false);
        FindPassActivity.activities.add(this);
        loading.setStatus(0);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        confirm();
    }

    private void confirm() {
        final String newpass = etPass.getText().toString();
        String repass = etRepass.getText().toString();
        // Checks run in the order empty, mismatch, length; for example, "abc12" typed in both
        // fields passes the first two checks and fails on its length of 5.
        if (newpass.equals("") || repass.equals("")) {
            showMsg("密码不能为空,请输入密码");
            return;
        } else if (!newpass.equals(repass)) {
            showMsg("两次输入的密码不一致,请重新输入");
            return;
        } else if (newpass.length() < 6 || newpass.length() > 17) {
            showMsg("密码长度必须在6-17位之间");
        } else {
            RxModel.Http(this, IdeaApi.getApiService().updateUserPass(phone, newpass), new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
                @Override
                public void onSuccess(BaseResponse<Object> BaseEntity) {
                    showMsg("修改密码成功!");
                    saveUser(newpass);
                    // finishAll also closes this activity, since it registered itself in
                    // setContentView.
                    finishAll();
                }
            });
        }

    }

    private void finishAll() {
        if (FindPassActivity.activities == null) {
            return;
        }
        // Null entries are skipped, and the list is cleared afterwards so the static list does not
        // keep finished activities.
        for (Activity activity : FindPassActivity.activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        FindPassActivity.activities.clear();
    }

    /**
     * 保存用户信息
     */
    private void saveUser(String password) {
        // Stored credentials change only for a logged-in user: the account becomes the user's
        // phone number and the saved password becomes the new one.
        if (!UserSharePrefences.getInstash(this).loginState()) {
            return;
        }
        UserBean userBean = UserSharePrefences.getInstash(this).getUser();
        userBean.setAccount(userBean.getUser_phone());
        userBean.setAccountPass(password);
        UserSharePrefences.getInstash(this).saveUser(userBean);
    }
}
