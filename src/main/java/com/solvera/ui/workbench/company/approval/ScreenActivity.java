/*
 * Lets the user filter approvals by applicant name, approval type, state and date range, and
 * returns the choices to the caller. The screen restores the previous filter from the same extra
 * keys it returns ("name", "type", "state", "start_time", "end_date"), so a caller can pass back
 * the last result unchanged. The radio groups update type and state as they change, the dates are
 * picked through date dialogs, and confirm packs everything into the result intent.
 */
package com.solvera.ui.workbench.company.approval;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.model.approve.ApproveModel;
import com.solvera.utils.DensityUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.ViewUtils;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.utils.resources.ShapUtils;
import com.solvera.view.Custom.DatePickerUtils;

/**
 * 审批筛选
 */
public class ScreenActivity extends MyRXActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * -1 in type or state means "all". Both are overwritten from the intent in findViewsbyID.
     */
    private int type = -1, state = 1;
    private String start_date = "", end_date = "";
    @Override
    protected void setTitleBar() {
        Updatetitle("筛选");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_screen);
        ButterKnife.bind(this);
        // The layout is shown only when COMPANY_APPROVE_QUERY_ALL is set.
        layout.setVisibility(getPmodel().COMPANY_APPROVE_QUERY_ALL?View.VISIBLE:View.GONE);
        // When the soft keyboard closes (height 0 or less), the search field loses focus.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if(height<=0){
                etSearch.clearFocus();
            }
        });
    }

    @Override
    protected void findViewsbyID() {
        btn_confirm.setText(getString(R.string.confirm));
        ViewUtils.initEditText(etSearch, "申请人" + getString(R.string.search_function));
        etSearch.setText(getIntent().getStringExtra("name"));
        // Missing type or state extras default to -1, which checks the "all" buttons.
        type=getIntent().getIntExtra("type",-1);
        state=getIntent().getIntExtra("state",-1);
        // The caller must supply both date extras, because the next lines call isEmpty on them. An
        // empty string keeps the label's default text.
        start_date=getIntent().getStringExtra("start_time");
        end_date=getIntent().getStringExtra("end_date");
        if (!start_date.isEmpty())
            tvStart.setText(start_date);
        if (!end_date.isEmpty())
            tvEnd.setText(end_date);
        // A type or state that matches none of the known values leaves its group with nothing
        // checked, while the field keeps that value.
        if (type==-1){
            rg1.check(R.id.rb1);
        }else if (type== ApproveModel.Type.LEAVE.type){
            rg1.check(R.id.rb2);
        }else if (type==ApproveModel.Type.POLLING.type){
            rg1.check(R.id.rb3);
        }else if (type==ApproveModel.Type.MAINTAIN.type){
            rg1.check(R.id.rb4);
        }
        if (state==-1) {
            rg2.check(R.id.rb01);
        } else if (state== ApproveModel.State.NOT_APPROVAL.state) {
            rg2.check(R.id.rb02);
        } else if (state== ApproveModel.State.NEGATE.state) {
            rg2.check(R.id.rb03);
        } else if (state== ApproveModel.State.AGREE.state) {
            rg2.check(R.id.rb04);

        }
        // Listeners are attached after the initial checks, so restoring the previous filter does
        // not go through onCheckedChanged.
        rg1.setOnCheckedChangeListener(this);
        rg2.setOnCheckedChangeListener(this);
        // Each radio button gets a checkable background built from the two colors, with a 3dp
        // corner radius.
        for(int i=0;i<rg1.getChildCount();i++){
            rg1.getChildAt(i).setBackground(ShapUtils.getCheck(ResourceUtil.getColor(R.color.blue_shallow_color1),ResourceUtil.getColor(R.color.background), DensityUtils.dp2px(3),null,0));
        }
        for(int i=0;i<rg2.getChildCount();i++){
            rg2.getChildAt(i).setBackground(ShapUtils.getCheck(ResourceUtil.getColor(R.color.blue_shallow_color1),ResourceUtil.getColor(R.color.background), DensityUtils.dp2px(3),null,0));
        }
        setStatusOK();
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // The date dialog opens on today while the label still shows the placeholder
                // "请选择", otherwise on the date shown.
                DatePickerUtils.showDateDialog(this, tvStart.getText().toString().equals("请选择")?TimeUtil.getTodayString():tvStart.getText().toString()
                        , str -> tvStart.setText(str));
                break;
            case R.id.tv_end:
                DatePickerUtils.showDateDialog(this, tvEnd.getText().toString().equals("请选择")?TimeUtil.getTodayString():tvEnd.getText().toString()
                        , str -> tvEnd.setText(str));
                break;
            case R.id.btn_confirm:
                start_date = tvStart.getText().toString();
                end_date = tvEnd.getText().toString();
                // The date range is kept only when both ends are chosen; if either is still the
                // placeholder, both are sent as "".
                if (start_date.equals("请选择") || end_date.equals("请选择")) {
                    start_date = "";
                    end_date="";
                } else if (TimeUtil.compareStrMonth(start_date, end_date)) {
                    String temp = start_date;
                    start_date = end_date;
                    end_date = temp;
                }
                setResult(RESULT_OK,new Intent().putExtra("start_time",start_date).putExtra("end_date",end_date)
                .putExtra("type",type).putExtra("state",state).putExtra("name", etSearch.getText().toString()));
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                type = -1;
                break;
            case R.id.rb2:
                type = ApproveModel.Type.LEAVE.type;//假期
                break;
            case R.id.rb3:
                type = ApproveModel.Type.POLLING.type;//巡检
                break;
            case R.id.rb4:
                type = ApproveModel.Type.MAINTAIN.type;//设备维保
                break;
            case R.id.rb01:
                state = -1;
                break;
            case R.id.rb02:
                state = ApproveModel.State.NOT_APPROVAL.state;//待审批
                break;
            case R.id.rb03:
                state = ApproveModel.State.NEGATE.state;//未通过
                break;
            case R.id.rb04:
                state = ApproveModel.State.AGREE.state;//已完成
                break;
        }
    }
}
