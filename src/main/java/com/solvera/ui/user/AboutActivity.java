/*
 * Shows an about screen with one text view. That view gets a version label built from a fixed
 * version string, plus a suffix that is added only when the app name resource equals one specific
 * build name.
 */
package com.solvera.ui.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class AboutActivity extends MyRXActivity {
    @BindView(R.id.tv_name)
    TextView name;

    @Override
    protected void setTitleBar() {
        Updatetitle("关于我们");
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        // Any other app name gives just the prefix and version with nothing appended.
        name.setText(String.format("版本号V%s%s", "5.4.7", getString(R.string.app_name).equals("e掌巡Bate") ? " Bate" : ""));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.acitivity_about);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }
}
