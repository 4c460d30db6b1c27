/*
 * Rename screen for a newly added gateway. It reads a Gateway from the intent, shows its MAC and
 * current name, and sends the MAC with the edited name to the server when bt is pressed. Both a
 * successful update and the back key close the screen with result 500.
 */
package com.solvera.ui.workbench.other.gateway;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.gateway.Gateway;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

public class AddSucceedActivity extends MyRXActivity{

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.name)
    EditText name;
    private Gateway gateway;
    @Override
    protected void setTitleBar() {
        HideTitleBar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_re_name);
        ButterKnife.bind(this);
        setStatusOK();
        // The gateway extra may be absent, and null MAC or name fields are shown as empty text.
        gateway= (Gateway)getIntent().getSerializableExtra("gateway");
        if (gateway!=null) {
            tv.setText(gateway.getGwmac()==null?"":gateway.getGwmac());
            name.setText(gateway.getGwname()==null?"":gateway.getGwname());
        }
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back also returns 500 and attaches the gateway when one exists; the success path returns
        // 500 with no data.
        setResult(500,gateway==null?null:new Intent().putExtra("gateway",gateway));
        finish();
    }
    @OnClick(R.id.bt)
    public void onClick() {
        Http();
    }
    private void Http() {
        // An empty MAC is sent when the gateway or its MAC is missing. Only onSuccess closes the
        // screen in this code.
        RxModel.Http(this, IdeaApi.getApiService().GwUpdateServlet(gateway!=null&&gateway.getGwmac()!=null?gateway.getGwmac():"",name.getText().toString() ), new DefaultObserver<BaseResponse<Gateway>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Gateway> datas) {
                setResult(500);
                finish();
            }
        });
    }
}
