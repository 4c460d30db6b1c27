/*
 * Sends an audit decision: the id, type and state come from the launching intent (each 0 when
 * absent), together with the typed comment. On success the screen closes with RESULT_OK.
 */
package com.solvera.ui.workbench.company.approval;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.RxModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;

public class AuditActivity extends MyRXActivity
{

    @BindView(R.id.et)
    EditText et;

    @Override
    protected void setTitleBar() {
        Updatetitle("审核内容");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_audit);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
    }


    @OnClick({R.id.btn_confirm})
    public void onClick() {
        // The request is built at click time, so it reads the current text and the intent extras
        // as they are then.
        RxModel.Http( this
                , IdeaApi.getApiService().auditAudit(getIntent().getIntExtra("id",0)
                        ,getIntent().getIntExtra("type",0)
                        ,getIntent().getIntExtra("state",0)
                        ,et.getText().toString())
                , new DefaultObserver<BaseResponse<Object>>(new Config(this)) {
            @Override
            public void onSuccess(BaseResponse<Object> o) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
