/*
 * A form for the monitoring server's address, user name and password, each held as the right-hand
 * text of a SuperTextView row. Tapping a row opens a MaterialDialog input prefilled with the
 * current value and writes the entered text back to that row. The save menu item first checks that
 * all three values are present. It then checks that the address, after MonitoringModel.ParseURL,
 * parses as an OkHttp HttpUrl, and shows a message if either check fails. The IResult callbacks
 * dismiss the progress dialog and then either finish with RESULT_OK or show the error.
 */
package com.solvera.ui.workbench.other.monitoring.config;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.monitoring.IPBean;
import com.solvera.itf.IResult;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.utils.StringUtils;
import com.solvera.utils.inputfilter.EmojiInputFilter;
import com.solvera.view.textView.SuperTextView;

import okhttp3.HttpUrl;

public class IPSetupActivity extends MyRXActivity implements IResult {


    @BindView(R.id.tv1)
    SuperTextView tv1;
    @BindView(R.id.tv2)
    SuperTextView tv2;
    @BindView(R.id.tv3)
    SuperTextView tv3;

    private IPBean.MntListBean ip;
    private MonitoringModel model;

    @Override
    protected void setTitleBar() {
        Updatetitle(getString(R.string.Monitor_server_settings));
        setMenuOnclick(getString(R.string.save), view -> {//右上角保存监听
            if (checkParameters()) {
                // HttpUrl.parse returns null for text it cannot read as an http or https URL, and
                // only that case is reported here.
                if (HttpUrl.parse(MonitoringModel.getInstash().ParseURL(tv1.getRightString())) == null) {
                    showMsg("地址格式不正确！");
                }
            }
        });
    }

    private boolean checkParameters() {
        // All three values are checked together; when the check reports empty, the input hint is
        // shown and saving stops.
        if (StringUtils.isEmptys(tv1.getRightString(), tv2.getRightString(), tv3.getRightString())) {
            showMsg(getString(R.string.inputHint));
            return false;
        }
        return true;
    }


    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ipsetup);
        ButterKnife.bind(this);
        model = MonitoringModel.getInstash();
    }

    @Override
    protected void findViewsbyID() {
        setStatusOK();
        tv1.setLeftString(getString(R.string.Monitor_server_address));
        tv2.setLeftString(getString(R.string.server_UserName));
        tv3.setLeftString(getString(R.string.server_Password));

    }


    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                // Each row opens the dialog with the URI text variation and its own current right
                // string as the prefill.
                setText(tv1, R.string.Camera_IP, tv1.getRightString(), InputType.TYPE_TEXT_VARIATION_URI);
                break;
            case R.id.tv2:
                setText(tv2, R.string.Camera_UserName, tv2.getRightString(), InputType.TYPE_TEXT_VARIATION_URI);
                break;
            case R.id.tv3:
                setText(tv3, R.string.Camera_UserName, tv3.getRightString(), InputType.TYPE_TEXT_VARIATION_URI);
                break;
        }
    }

    private void setText(SuperTextView tv, int input, String name, int inputtype) {
        new MaterialDialog.Builder(this)
                .title(input)
                .inputType(inputtype)
                .input("请输入", name, false, (dialog, sequence) -> tv.setRightString(sequence.toString())
                ).show().getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    @Override
    public void onResultSuccess(String string) {
        // Returns RESULT_OK to the caller and closes the form once the progress dialog is gone.
        dimissDlialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResultFaile(String erro) {
        // On failure the form stays open and the error text is shown as given.
        dimissDlialog();
        showMsg(erro);
    }
}
