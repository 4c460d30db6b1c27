/*
 * Labels the three setting rows, connects them and the logout button to onClick, and hands each
 * row's action to the AppModel singleton. Logout does not log out here; it only reports back to
 * the caller through the result.
 */
package com.solvera.ui.home;

import android.content.Intent;
import android.view.View;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.AppModel;
import com.solvera.view.textView.SuperTextView;

/**
 * 设置：修改密码、清理缓存、检查更新、退出登录；结果交给 MainActivity（state=true 退出登录，false 关闭应用）
 */
public class SettingsActivity extends MyRXActivity implements View.OnClickListener {

    @Override
    protected void setTitleBar() {
        Updatetitle("设置");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void findViewsbyID() {
        ((SuperTextView) findViewById(R.id.tv_update_pass)).setLeftString(R.string.update_pass);
        ((SuperTextView) findViewById(R.id.tv_clean)).setLeftString("清理缓存");
        ((SuperTextView) findViewById(R.id.tv_version)).setLeftString("检查更新");
        // This activity handles clicks for all four ids in one switch.
        for (int id : new int[]{R.id.tv_update_pass, R.id.tv_clean, R.id.tv_version, R.id.bt_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        setStatusOK();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_pass:
                // The dialog is shown with this activity as its host.
                AppModel.getInstash().showUpdataPassDialog(this, false);
                break;
            case R.id.tv_clean:
                // The clicked row is passed to AppModel.
                AppModel.getInstash().clean(v);
                break;
            case R.id.tv_version:
                // The clicked row and a true flag are passed to AppModel's update check.
                AppModel.getInstash().checkUpdate(v, true);
                break;
            case R.id.bt_logout:
                // Returns state true and finishes; the caller carries out the logout.
                setResult(RESULT_OK, new Intent().putExtra("state", true));
                finish();
                break;
        }
    }

    /**
     * 关闭应用（强制更新未完成时）
     */
    public void exit() {
        // Uses the same result channel as logout, distinguished only by state false.
        setResult(RESULT_OK, new Intent().putExtra("state", false));
        finish();
    }
}
