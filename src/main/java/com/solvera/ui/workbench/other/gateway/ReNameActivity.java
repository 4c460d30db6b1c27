/*
 * Renames a gateway or device. The input is prefilled from the "name" extra, and the Save menu
 * sends the "mac" extra and the new name through GwUpdateServlet. On success the screen returns
 * the name with result code 300 and closes.
 */
package com.solvera.ui.workbench.other.gateway;

import android.content.Intent;
import android.widget.EditText;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.Gateway;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

/**
 * 网关/设备重命名
 */
public class ReNameActivity extends MyRXActivity {

    private EditText etName;

    @Override
    protected void setTitleBar() {
        // The "isgateway" extra defaults to false, so the title reads "device name" unless the
        // caller sets it.
        Updatetitle(getIntent().getBooleanExtra("isgateway", false) ? "网关名称" : "设备名称");
        setMenuOnclick("保存", v -> rename());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gateway_rename);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {
        etName = findViewById(R.id.et_name);
        etName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void initData() {
    }

    private void rename() {
        String name = etName.getText().toString();
        // Only an empty string is refused, with a "please enter a name" message; a name made of
        // spaces is sent as is.
        if (name.isEmpty()) {
            showMsg("请输入名称");
            return;
        }
        RxModel.Http(this, IdeaApi.getApiService().GwUpdateServlet(getIntent().getStringExtra("mac"), name), new DefaultObserver<BaseResponse<Gateway>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Gateway> response) {
                // Hands back the name that was sent, not anything from the response body.
                setResult(300, new Intent().putExtra("name", name));
                finish();
            }
        });
    }
}
