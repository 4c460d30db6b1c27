/*
 * Entry screen for adding a gateway. Its button starts ScanGatewayActivity under request 400. When
 * that screen returns 500, this screen passes 500 on to its own caller and closes.
 */
package com.solvera.ui.workbench.other.gateway;

import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.came.viewbguilib.ButtonBgUi;
import com.solvera.R;
import com.solvera.base.MyRXActivity;

public class AddGatewayActivity extends MyRXActivity {
    public final static int GHOMErequestcode = 0x02BC;
    public final static int GRESTARTrequestcode = 0x000320;

    @BindView(R.id.bt)
    ButtonBgUi bt;

    @Override
    protected void setTitleBar() {
        Updatetitle("添加网关");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_gateway);
        ButterKnife.bind(this);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.bt)
    public void onViewClicked() {

        // Request 400 is the only code that onActivityResult handles.
        startActivityForResult(new Intent(this, ScanGatewayActivity.class), 400);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400:
                // Any result code other than 500 leaves this screen open.
                if (resultCode == 500) {
                    setResult(500);
                    finish();
                }
                break;
        }
    }
}
