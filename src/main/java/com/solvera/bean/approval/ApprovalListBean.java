/*
 * Holds one page of approval records: a total and a list of AuditBean. Each AuditBean carries the
 * applicant, approver, state, request type, times and an optional nested TypeMessageBean. Its
 * helpers match audit_state against ApproveModel.State constants, and apply_type against
 * ApproveModel.Type constants, to produce labels and colours. They also fill SuperTextView,
 * TextView and SuperButton widgets directly. Accessors that read the nested message return "无"
 * ("none") or 0 when it is absent. All three classes are Serializable, so the whole page
 * serializes as one object graph.
 */
package com.solvera.bean.approval;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.model.approve.ApproveModel;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;
import com.solvera.view.textView.SuperTextView;

import java.io.Serializable;
import java.util.List;

/**
 * 审批列表
 */

public class ApprovalListBean implements Serializable{
    private int total;
    /**
     * May be null when unset. The getter returns the field as is, with no empty-list fallback.
     */
    private List<AuditBean> audit;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AuditBean> getAudit() {
        return audit;
    }

    public void setAudit(List<AuditBean> audit) {
        this.audit = audit;
    }

    public static class AuditBean implements Serializable {
        private int adt_id;
        private String apply_reason;
        /**
         * Compared against the NOT_APPROVAL, AGREE and NEGATE state codes by every state helper
         * below. Codes matching none of them take each helper's own fallback.
         */
        private int audit_state;
        private int project_id;
        private String apply_head_picture;
        private String project_name;
        private int apply_user;
        private long apply_time;
        private int audit_user;
        private long audit_time;
        private String audit_user_name;
        private String audit_head_picture;
        private String apply_user_name;
        /**
         * Compared against ApproveModel.Type codes in getTypes. The two attendance types share one
         * label.
         */
        private int apply_type;
        private int from_id;
        private String audit_opinion;
        /**
         * May be null. Every AuditBean accessor that reads it checks for null first, and returns
         * "无" or 0 in that case.
         */
        private TypeMessageBean type_message;

        public String getApply_head_picture() {
            return apply_head_picture == null ? "" : apply_head_picture;
        }

        public void setApply_head_picture(String apply_head_picture) {
            this.apply_head_picture = apply_head_picture;
        }

        /**
         * 申请类型
         */
        public String getTypes() {

            // Returns a suffix starting with "的", to follow the applicant's name: inspection
            // check-in correction, leave, attendance check-in correction (AM and PM alike) or
            // work-order timeout. Any other type gives "", leaving only the name.
            if (getApply_type() == ApproveModel.Type.POLLING.type) {
                return "的巡检补卡申请";
            } else if (getApply_type() == ApproveModel.Type.LEAVE.type) {
                return "的请假申请";
            } else if (getApply_type() == ApproveModel.Type.ATTENDANCE_AM.type | getApply_type() == ApproveModel.Type.ATTENDANCE_PM.type) {
                return "的考勤补卡申请";
            } else if (getApply_type() == ApproveModel.Type.MAINTAIN.type) {
                return "的工单超时申请";
            } else {
                return "";
            }
        }

        public void setTextState(SuperTextView tv_tuser) {

            // Left text is the approver name followed by the state name, and right text is
            // audit_time with seconds. A state matching no branch leaves the view untouched.
            // audit_user_name is concatenated raw, because its getter has no null fallback.
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                tv_tuser.setLeftString(audit_user_name + ApproveModel.State.NOT_APPROVAL.name).setRightString(TimeUtil.Long2StrFormat(audit_time, "yyyy-MM-dd HH:mm:ss"));

            } else if (audit_state == ApproveModel.State.AGREE.state) {
                tv_tuser.setLeftString(audit_user_name + ApproveModel.State.AGREE.name).setRightString(TimeUtil.Long2StrFormat(audit_time, "yyyy-MM-dd HH:mm:ss"));

            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                tv_tuser.setLeftString(audit_user_name + ApproveModel.State.NEGATE.name).setRightString(TimeUtil.Long2StrFormat(audit_time, "yyyy-MM-dd HH:mm:ss"));
            }
        }


        public String getStrState() {

            // Unlike setTextState, an unknown state code still yields a label: it falls back to
            // the pending name, so the result is never null.
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                return ApproveModel.State.NOT_APPROVAL.name;

            } else if (audit_state == ApproveModel.State.AGREE.state) {
                return ApproveModel.State.AGREE.name;

            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                return ApproveModel.State.NEGATE.name;
            }
            return ApproveModel.State.NOT_APPROVAL.name;
        }

        public void getStringState(SuperTextView tv_tuser) {

            // Pending hides the row entirely (GONE). Agreed and refused show the approver name
            // with "已同意" (agreed) or "已拒绝" (refused), and the time to minutes. This overload only
            // ever sets GONE and never sets the view visible.
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                tv_tuser.setVisibility(View.GONE);

            } else if (audit_state == ApproveModel.State.AGREE.state) {
                tv_tuser.setLeftString(audit_user_name + " 已同意").setRightString(TimeUtil.Long2StrFormat(audit_time, "yyyy-MM-dd HH:mm"));

            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                tv_tuser.setLeftString(audit_user_name + " 已拒绝").setRightString(TimeUtil.Long2StrFormat(audit_time, "yyyy-MM-dd HH:mm"));

            }
        }

        public void getStringState(TextView tv_tuser) {

            // Pending shows grey, agreed green and refused red. An unknown state leaves the
            // TextView's existing text and colour as they were.
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                tv_tuser.setText(ApproveModel.State.NOT_APPROVAL.name);
                tv_tuser.setTextColor(Color.GRAY);
            } else if (audit_state == ApproveModel.State.AGREE.state) {
                tv_tuser.setText(ApproveModel.State.AGREE.name);
                tv_tuser.setTextColor(Color.GREEN);

            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                tv_tuser.setText(ApproveModel.State.NEGATE.name);
                tv_tuser.setTextColor(Color.RED);
            }
        }

        public void getStringState(SuperButton tv_tuser) {
            // Starts from plain grey so an unknown state still gets a colour. In that case the
            // button's text is not changed.
            int color = Color.GRAY;
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                tv_tuser.setText(ApproveModel.State.NOT_APPROVAL.name);
                color = ResourceUtil.getColor(R.color.text_gray);
            } else if (audit_state == ApproveModel.State.AGREE.state) {
                tv_tuser.setText(ApproveModel.State.AGREE.name);
                color = ResourceUtil.getColor(R.color.bt_color2);
            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                tv_tuser.setText(ApproveModel.State.NEGATE.name);
                color = ResourceUtil.getColor(R.color.bt_color);
            }

                // Runs for every state, so text colour and outline stroke always match.
                // setUseShape is needed for the stroke colour to take effect on the button.
                tv_tuser.setTextColor(color);
                tv_tuser.setShapeStrokeColor(color).setUseShape();

        }

        public String getAudit_head_picture() {
            return audit_head_picture == null ? "" : audit_head_picture;
        }

        public void setAudit_head_picture(String audit_head_picture) {
            this.audit_head_picture = audit_head_picture;
        }

        public long getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(long audit_time) {
            this.audit_time = audit_time;
        }

        public int getAdt_id() {
            return adt_id;
        }

        public void setAdt_id(int adt_id) {
            this.adt_id = adt_id;
        }

        public String getApply_reason() {
            return apply_reason == null ? "" : apply_reason;
        }

        public void setApply_reason(String apply_reason) {
            this.apply_reason = apply_reason;
        }

        public int getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(int audit_state) {
            this.audit_state = audit_state;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getApply_user() {
            return apply_user;
        }

        public void setApply_user(int apply_user) {
            this.apply_user = apply_user;
        }

        public long getApply_time() {
            return apply_time;
        }

        public void setApply_time(long apply_time) {
            this.apply_time = apply_time;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getAudit_user_name() {
            return audit_user_name;
        }

        public void setAudit_user_name(String audit_user_name) {
            this.audit_user_name = audit_user_name;
        }

        public String getApply_user_name() {
            return apply_user_name == null ? "" : apply_user_name;
        }

        public void setApply_user_name(String apply_user_name) {
            this.apply_user_name = apply_user_name;
        }

        public int getAudit_user() {
            return audit_user;
        }

        public void setAudit_user(int audit_user) {
            this.audit_user = audit_user;
        }

        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
        }

        public int getFrom_id() {
            return from_id;
        }

        public void setFrom_id(int from_id) {
            this.from_id = from_id;
        }

        public TypeMessageBean getType_message() {
            return type_message;
        }

        public void setType_message(TypeMessageBean type_message) {
            this.type_message = type_message;
        }

        public String getAudit_opinion() {
            // Both null and empty become "无". Other getters in this class map only null, and to
            // "".
            return audit_opinion == null || audit_opinion.isEmpty() ? "无" : audit_opinion;
        }

        public void setAudit_opinion(String audit_opinion) {
            this.audit_opinion = audit_opinion;
        }

        /**
         * 计划名字
         */
        public String getPlanName() {

            // Gives "无" twice over: when there is no nested message, and through
            // TypeMessageBean.getPlan_name when the plan name is null.
            return type_message == null ? "无" : type_message.getPlan_name();
        }

        /**
         * 计划时间
         */
        public String getPlanTime() {

            // Formats start and end as "MM/dd HH:mm". The two times are passed as the format
            // arguments of the time_bucket string resource, start first, so that resource needs
            // two placeholders.
            return type_message == null ? "无" : String.format(ResourceUtil.getString(R.string.time_bucket), TimeUtil.Long2StrFormat(type_message.getStart_time(), "MM/dd HH:mm"), TimeUtil.Long2StrFormat(type_message.getEnd_time(), "MM/dd HH:mm"));
        }


        /**
         * 工单名字
         */
        public String getWoName(){
            return type_message == null ? "无" : type_message.getWo_name();
        }

        /**
         * 创建时间
         */
        public String getCreate_time(){
            // Formats the nested create_time to minutes. With no nested message, the result is "无"
            // and no date is shown.
            return type_message == null ? "无" :
                    TimeUtil.Long2StrFormat(type_message.getCreate_time(), "yyyy-MM-dd HH:mm");
        }

        /**
         * 工作名字
         */
        public String getWork_name() {

            // A missing nested message gives "无", but a present message with a null work name
            // gives "", because TypeMessageBean.getWork_name maps null to "".
            return type_message == null ? "无" : type_message.getWork_name();
        }

        /**
         * 计划日期
         */
        public String getWork_date() {

            // Same split as getWork_name: "无" with no nested message, and "" when the message has
            // a null date.
            return type_message == null ? "无" : type_message.getDate();
        }

        /**
         * 获取假期类型
         */
        public int getLeaveType() {
            // Returns 0 when the nested message is missing, so callers cannot tell that case from
            // a stored leave type of 0.
            return type_message == null ? 0 : type_message.getLeave_type();
        }

        /**
         * 审批状态
         */
        public int getStateColor() {
            // An unknown state code gets yellow, the same colour as pending. Agreed is green and
            // refused is red, so this method always returns a resolved colour.
            if (audit_state == ApproveModel.State.NOT_APPROVAL.state) {
                return ResourceUtil.getColor(R.color.yellow_color);

            } else if (audit_state == ApproveModel.State.AGREE.state) {
                return ResourceUtil.getColor(R.color.green_color);

            } else if (audit_state == ApproveModel.State.NEGATE.state) {
                return ResourceUtil.getColor(R.color.red_color);
            }
            return ResourceUtil.getColor(R.color.yellow_color);
        }

        //消息内容
        public static class TypeMessageBean implements Serializable {

            /**
             * Each AuditBean accessor reads a subset of these fields: plan name and times,
             * work-order name and creation time, work name and date, or leave type.
             */
            private String work_name;
            private long start_time;
            private long end_time;
            private String plan_name;
            private int work_id;
            private long create_time;
            private String wo_name;
            private String date;
            private int leave_type;

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public String getPlan_name() {
                // Maps null to "无", while getDate and getWork_name map null to "". The choice
                // decides what an empty field shows on screen.
                return plan_name == null ? "无" : plan_name;
            }

            public void setPlan_name(String plan_name) {
                this.plan_name = plan_name;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String getWo_name() {
                return wo_name == null ? "无" : wo_name;
            }

            public void setWo_name(String wo_name) {
                this.wo_name = wo_name;
            }

            public String getDate() {
                return date == null ? "" : date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getWork_id() {
                return work_id;
            }

            public void setWork_id(int work_id) {
                this.work_id = work_id;
            }

            public String getWork_name() {
                return work_name == null ? "" : work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public int getLeave_type() {
                return leave_type;
            }

            public void setLeave_type(int leave_type) {
                this.leave_type = leave_type;
            }

        }
    }
}
