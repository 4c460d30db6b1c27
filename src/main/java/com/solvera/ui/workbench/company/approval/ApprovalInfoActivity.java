/*
 * Fetches a single approval record by the id passed in the intent and shows its details, with
 * labels that depend on the application type. The review opinion and reviewer history appear only
 * once the record is no longer pending. The approve and reject bar appears only to a permitted
 * reviewer who is not the applicant while the record is still pending. Both buttons open
 * AuditActivity. A successful return marks this screen's result OK, so the list reloads, and
 * refetches the record.
 */
package com.solvera.ui.workbench.company.approval;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.Group;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvera.App;
import com.solvera.R;
import com.solvera.base.MyRXActivity;
import com.solvera.bean.approval.ApprovalListBean;
import com.solvera.model.RxModel;
import com.solvera.model.approve.ApproveModel;
import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.Config;
import com.solvera.net.DefaultObserver;
import com.solvera.net.IdeaApi;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;

/**
 * 审批详情
 */
public class ApprovalInfoActivity extends MyRXActivity {


    LinearLayout linearLayout;
    SuperTextView tv1;
    SuperTextView tv2;
    SuperTextView tv3;
    TextView tvCause;
    TextView tvOpinion;
    LinearLayout lyOpinion;
    Group group;
    TextView tvName1;
    TextView tvTime1;
    TextView tvName2;
    TextView tvTime2;
    SuperTextView tv_name;
    TextView t1;

    /**
     * Defaults to 0 when the intent carries no "id" extra.
     */
    private int adt_id;
    /**
     * Stays null until the fetch succeeds; init returns early while it is null.
     */
    private ApprovalListBean.AuditBean auditBean;
    private ApproveModel model;


    @Override
    protected void setTitleBar() {
        Updatetitle("审批详情");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ask_for_leave_info);
        ButterKnife.bind(this);
        model = ApproveModel.getInstash();
        adt_id = getIntent().getIntExtra("id", 0);
        // The action bar stays hidden until init decides whether this user may act.
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViewsbyID() {
        getData();
    }

    /**
     * setStatusOK runs before the null check, so the loading state clears even when the server
     * returns no record. Types matching no branch keep the default title and leave tv1 and tv2 as
     * the layout set them.
     */
    protected void init() {
        setStatusOK();
        if (auditBean == null) return;

        String title = "巡检补卡";
        if (ApproveModel.Type.POLLING.type == auditBean.getApply_type()) {
            title = "巡检补卡";
            tv1.setLeftString("巡检任务").setRightIconDrawable(null).setRightString(auditBean.getPlanName());
            tv2.setLeftString("执行时间").setRightIconDrawable(null).setRightString(auditBean.getPlanTime());

        } else if (ApproveModel.Type.MAINTAIN.type == auditBean.getApply_type()) {
            title = "工单超时";
            tv1.setLeftString("工单名称").setRightIconDrawable(null).setRightString(auditBean.getWoName());
            tv2.setLeftString("工单创建时间").setRightIconDrawable(null).setRightString(auditBean.getCreate_time());


        } else if (ApproveModel.Type.ATTENDANCE_AM.type == auditBean.getApply_type() | ApproveModel.Type.ATTENDANCE_PM.type == auditBean.getApply_type()) {
            title = "考勤补卡";
            tv1.setLeftString("班次名称").setRightIconDrawable(null).setRightString(auditBean.getWork_name());
            tv2.setLeftString("补卡时间").setRightIconDrawable(null)
                    .setRightString(auditBean.getWork_date() + (ApproveModel.Type.ATTENDANCE_AM.type == auditBean.getApply_type() ? "上班卡" : "下班卡"));
        } else if (ApproveModel.Type.LEAVE.type == auditBean.getApply_type()) {
            title = "请假";
            tv1.setLeftString("请假时间").setRightIconDrawable(null).setRightString(auditBean.getPlanTime());
            tv2.setLeftString("请假类型").setRightIconDrawable(null).setRightString(model.getLeaveType(auditBean.getLeaveType()));

        }
        Updatetitle(title);

        tv_name.setLeftString("申请人").setRightIconDrawable(null).setRightString(auditBean.getApply_user_name());

        // The two leading placeholder characters are painted transparent by the span over indices
        // 0 to 2, creating a first-line indent without visible text.
        SpannableStringBuilder style = new SpannableStringBuilder("缩进" + auditBean.getApply_reason());
        style.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCause.setText(style);

        tv3.setLeftString("审批状态").setRightIconDrawable(null).setRightString(auditBean.getStrState());
        // Any state other than NOT_APPROVAL counts as decided, which shows the reviewer row and
        // the opinion.
        if (auditBean.getAudit_state() != ApproveModel.State.NOT_APPROVAL.state) {
            group.setVisibility(View.VISIBLE);

            SpannableStringBuilder style2 = new SpannableStringBuilder("缩进" + auditBean.getAudit_opinion());
            style2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOpinion.setText(style2);
            lyOpinion.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
            lyOpinion.setVisibility(View.GONE);
        }


        tvName1.setText(auditBean.getApply_user_name() + "发起申请");
        tvTime1.setText(TimeUtil.Long2StrFormat(auditBean.getApply_time(), "yyyy-MM-dd HH:mm"));
        if (auditBean.getAudit_state() != ApproveModel.State.NOT_APPROVAL.state) {
            // AGREE is shown as approved; any other decided state is shown as rejected.
            tvName2.setText(auditBean.getAudit_user_name() + (auditBean.getAudit_state() == ApproveModel.State.AGREE.state ? "已审批" : "已拒绝"));
            tvTime2.setText(TimeUtil.Long2StrFormat(auditBean.getAudit_time(), "yyyy-MM-dd HH:mm"));
        }

        //非申请人、具备审批权限且尚未审批时可审批
        linearLayout.setVisibility(App.getInstance().isSelf(auditBean.getApply_user()) || !getPmodel().COMPANY_APPROVE_APPROVE ||
                auditBean.getAudit_state() != ApproveModel.State.NOT_APPROVAL.state ? View.GONE : View.VISIBLE);


    }

    public void getData() {
        // The Config routes loading and error display to this activity and retries through
        // getData. On success the record is stored and init renders it.
        setStatusLoading();
        RxModel.Http(this, IdeaApi.getApiService().selAuditOnly(adt_id), new DefaultObserver<BaseResponse<ApprovalListBean.AuditBean>>(new Config().setOnLoding(this).setIReloading(this::getData)) {
            @Override
            public void onSuccess(BaseResponse<ApprovalListBean.AuditBean> response) {
                auditBean = response.getData1();
                init();
            }
        });
    }


    /**
     * Maps the two action buttons to their audit states.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agreed:
                // 同意
                audit(ApproveModel.State.AGREE.state);
                break;
            case R.id.btn_reject:
                audit(ApproveModel.State.NEGATE.state);
                // 拒绝
                break;
        }
    }

    private void audit(int state) {
        // Sends the record id, its apply type and the chosen state to the audit screen under
        // request 1000.
        startActivityForResult(new Intent(this, AuditActivity.class).putExtra("id", auditBean.getAdt_id()).putExtra("type", auditBean.getApply_type()).putExtra("state", state), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            // Marks this screen's result OK so the list, which opened it with request 2000,
            // reloads. The record is then fetched again to show its new state.
            setResult(RESULT_OK);
            getData();
        }
    }
}
