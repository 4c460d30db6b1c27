/*
 * Full-screen error page with no title bar. It shows an error text taken from the intent and
 * closes with a result code. The back key and the bt button both give 700, and the home button
 * gives 500.
 */
package com.solvera.ui.workbench.other.gateway;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.came.viewbguilib.ButtonBgUi;
import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class AddErrorActivity extends MyRXActivity {

    @BindView(R.id.bt)
    ButtonBgUi bt;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.error)
    TextView error;
    private String mac;

    @Override
    protected void setTitleBar() {
        HideTitleBar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_error);
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        String exception = getIntent().getStringExtra("error");
        // Without an error extra, the layout's own text stays in place.
        if (exception != null) {
            error.setText(exception == null ? "用户使用的登录账号异常\n请登录后再进行操作" : exception);
        }
        setStatusOK();
    }

    @Override
    public void onBackPressed() {
        // Back and the bt button set the same code, so the caller cannot tell them apart.
        setResult(700);
        finish();
    }

    @Override
    protected void findViewsbyID() {
    }

    @OnClick({R.id.bt, R.id.home})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt:
                setResult(700);
                finish();
                break;
            case R.id.home:
                setResult(500);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
    }

}
