/*
 * Launch screen that opens MainActivity when the stored login state is set, otherwise
 * LoginActivity, and then finishes itself.
 */
package com.solvera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.login.LoginActivity;

/**
 * 启动页：已登录进入主页，否则进入登录页
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSharePrefences.getInstash(this).loginState()) {
            // Forwards the boolean "msg" extra to MainActivity, defaulting to false when it is
            // absent.
            startActivity(new Intent(this, MainActivity.class).putExtra("msg", getIntent().getBooleanExtra("msg", false)));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes this screen from the back stack, so Back does not return to it.
        finish();
    }
}
