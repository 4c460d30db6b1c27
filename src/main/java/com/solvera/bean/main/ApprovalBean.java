/*
 * Carries lists of attendance approval records and turns each record's raw codes into display
 * text, colors and view states on Android widgets. RecordBean maps s_state, leave_type and
 * supplement_type to labels through fixed switches or an array. It formats review_time with
 * TimeUtil and pushes the results into the SuperTextView, TextView, MyTextView or ImageView the
 * caller passes in. Both types are Serializable, and clone gives a copy of the record list whose
 * elements can be edited on their own.
 */
package com.solvera.bean.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvera.App;
import com.solvera.R;
import com.solvera.utils.TimeUtil;
import com.solvera.view.MyTextView;
import com.solvera.view.textView.SuperTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalBean implements Serializable, Cloneable {
    private List<RecordBean> supplement;
    private List<RecordBean> record;

    /**
     * If record has elements, builds a new instance whose record list is a new ArrayList of
     * per-element clones, so edits to a copied RecordBean do not reach the original. If record is
     * null or empty, Object.clone returns a shallow copy that shares the list references.
     */
    @Override
    protected ApprovalBean clone() throws CloneNotSupportedException {
        if (record != null && !record.isEmpty()){
            ApprovalBean approvalBean = new ApprovalBean();
            approvalBean.setRecord(new ArrayList<>());
            for (RecordBean recordBean : record){
                approvalBean.getRecord().add(recordBean.clone());
            }
            return approvalBean;
        }
        return (ApprovalBean) super.clone();
    }

    public List<RecordBean> getSupplement() {
        return supplement;
    }

    public void setSupplement(List<RecordBean> supplement) {
        this.supplement = supplement;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * One approval row. Judging by the labels the methods below attach, s_state codes are 0
     * agreed, 1 pending, 2 rejected and 3 revoked.
     */
    public static class RecordBean implements Serializable, Cloneable {
        private String leave_long;
        private int ll_id;
        private String review_name;
        private int type;
        private int leave_type;
        private int supplement_type;
        private String duty_message;
        private String head_picture;
        private int as_id;
        private String user_name;
        private String end_time;
        private String duty_date;
        private String position_message;
        private int sr_id;
        private int s_state;
        private String work_message;
        private String start_time;
        private long application_time;
        private long review_time;
        private int ad_id;
        private int user_id;
        private String reason;
        private int pt_id;
        private String work_name;
        private String date;
        /**
         * This pattern is passed to TimeUtil.Long2StrFormat together with review_time. Because it
         * is an instance field, it is copied by clone and written out on serialization.
         */
        private String format = "yyyy-MM-dd HH:mm";

        /**
         * Object.clone copies each field one to one. Because every field is a String or a
         * primitive, that copy stands on its own.
         */
        @Override
        protected RecordBean clone() throws CloneNotSupportedException {
            return (RecordBean) super.clone();
        }

        /**
         * For states 0, 2 and 3, writes the reviewer name and an outcome label on the left and the
         * formatted review_time on the right. State 1 hides the row instead. Codes outside 0 to 3
         * leave the view untouched.
         */
        public void getTextState(SuperTextView tv_tuser) {
            switch (s_state) {
                case 0:
                    tv_tuser.setLeftString(review_name + " 已同意").setRightString(TimeUtil.Long2StrFormat(review_time, format));
                    break;
                case 1:
                    tv_tuser.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_tuser.setLeftString(review_name + " 已拒绝").setRightString(TimeUtil.Long2StrFormat(review_time, format));
                    break;
                case 3:
                    tv_tuser.setLeftString(review_name + " 已撤销").setRightString(TimeUtil.Long2StrFormat(review_time, format));
                    break;
            }
        }

        /**
         * Sets the text color and returns the matching status label: green for 0, the state_late
         * color resource for 1, red for 2 and gray for 3. Any other code returns the state-0 label
         * without changing the color.
         */
        public String getStrState(TextView tv) {
            switch (s_state) {
                case 0:
                    tv.setTextColor(Color.GREEN);
                    return "审核通过";
                case 1:
                    tv.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.state_late));
                    return "待审核";
                case 2:
                    tv.setTextColor(Color.RED);
                    return "审核拒绝";
                case 3:
                    tv.setTextColor(Color.GRAY);
                    return "已撤销";
                default:
                    return "审核通过";
            }
        }

        /**
         * Joins date, shift name and "(start-end)", then adds a punch label: the on-duty label
         * when supplement_type is 0, the off-duty label for any other value. Example: date "D",
         * work_name "Day", start_time "D 08:00", end_time "D 17:00" and type 0 give
         * "DDay(08:00-17:00)" followed by the on-duty label. A null date or work_name gives the
         * no-schedule label.
         */
        public String getAttendanceClassInfo() {
            if ((date == null || work_name == null)) {
                return "没有排班";
            }
            return date + work_name
                    + "(" + getTime(start_time) + "-" + getTime(end_time)
                    + ")" + (supplement_type == 0 ? "上班卡" : "下班卡");
        }

        /**
         * Returns the second space-separated token, so "D 08:00" gives "08:00" and any third token
         * is dropped. A null input, or one with no space, throws inside the try, prints the trace
         * and returns "".
         */
        private String getTime(String t) {
            String time = "";
            try {
                time = t.split(" ")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }

        public String getPlanClassInfo() {
            if ((date == null || work_name == null)) {
                return "没有排班";
            }
            return date + work_name
                    + "(" + getTime(start_time) + "-" + getTime(end_time) + ")";
        }

        /**
         * leave_type indexes six labels, 0 to 5; any value outside that range returns "" instead
         * of raising an index error. Reordering the array changes which label each stored code
         * shows.
         */
        public String getStrLeave_type() {
            String[] strs = new String[]{"年休假", "病假", "事假", "婚假", "产假", "其他"};
            if (leave_type < 0 || leave_type > 5) {
                return "";
            }
            return strs[leave_type];
        }

        public String getHead_picture() {
            return head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public int getSr_id() {
            return sr_id;
        }

        public void setSr_id(int sr_id) {
            this.sr_id = sr_id;
        }

        public String getReview_name() {
            return review_name;
        }

        public void setReview_name(String review_name) {
            this.review_name = review_name;
        }

        public long getReview_time() {
            return review_time;
        }

        public void setReview_time(long review_time) {
            this.review_time = review_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLl_id() {
            return ll_id;
        }

        public void setLl_id(int ll_id) {
            this.ll_id = ll_id;
        }

        public String getLeave_long() {
            return leave_long;
        }

        public void setLeave_long(String leave_long) {
            this.leave_long = leave_long;
        }

        public int getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(int leave_type) {
            this.leave_type = leave_type;
        }

        public int getSupplement_type() {
            return supplement_type;
        }

        public void setSupplement_type(int supplement_type) {
            this.supplement_type = supplement_type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getAs_id() {
            return as_id;
        }

        public void setAs_id(int as_id) {
            this.as_id = as_id;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * This getter and the ones for reason, user_name and the message fields turn null into "".
         * The getters for date, the times and head_picture return the raw value, which may be
         * null.
         */
        public String getWork_name() {
            return work_name == null ? "" : work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getReason() {
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getPt_id() {
            return pt_id;
        }

        public void setPt_id(int pt_id) {
            this.pt_id = pt_id;
        }

        public int getS_state() {
            return s_state;
        }

        public void setS_state(int s_state) {
            this.s_state = s_state;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public long getApplication_time() {
            return application_time;
        }

        public void setApplication_time(long application_time) {
            this.application_time = application_time;
        }

        public String getDuty_message() {
            return duty_message == null ? "" : duty_message;
        }

        public void setDuty_message(String duty_message) {
            this.duty_message = duty_message;
        }

        public String getPosition_message() {
            return position_message == null ? "" : position_message;
        }

        public void setPosition_message(String position_message) {
            this.position_message = position_message;
        }

        public String getDuty_date() {
            return duty_date;
        }

        public void setDuty_date(String duty_date) {
            this.duty_date = duty_date;
        }

        public String getWork_message() {
            return work_message == null ? "" : work_message;
        }

        public void setWork_message(String work_message) {
            this.work_message = work_message;
        }

        /**
         * Does nothing unless v is an ImageView. The picture is requested from a remote image
         * endpoint with head_picture as the filename, and icon_head shows while it loads and if
         * the request fails.
         */
        public void setImage(Context context, View v) {
            if (!(v instanceof ImageView)) return;
            if (head_picture == null || head_picture.isEmpty()) {
                Glide.with(context).load(R.mipmap.icon_head).into((ImageView) v);
            }
            Glide.with(context)
                    .load("http://images.example/ezx_syset/showImage?state=0&filename=" + head_picture)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head))
                    .into((ImageView) v);
        }

        /**
         * Gives the last two characters of the name for avatar text, so "ABC" gives "BC". A single
         * character comes back whole, and null or empty gives "".
         */
        public String getShortName() {
            if (user_name == null || user_name.isEmpty()) return "";
            if (user_name.length() == 1) return user_name;
            return user_name.substring(user_name.length() - 2, user_name.length());
        }

        /**
         * Only a MyTextView gets the short name and the color; any other view is ignored without
         * error.
         */
        public void setColorAndName(View v, int color) {
            if (v instanceof MyTextView) {
                MyTextView tv = (MyTextView) v;
                tv.setText(getShortName());
                tv.setColor(color);
            }
        }
        public void setName(View v) {
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(getShortName());
            }
        }

        /**
         * Switches between image view v and text view tv, either of which may be null. With no
         * user name, the text view shows and true is returned. With a name but no head_picture,
         * the text also shows but false is returned. With both, the image shows and true is
         * returned, so the return value alone does not tell which view is visible.
         */
        public boolean isshowImg(View v, View tv) {
            if (user_name == null || user_name.isEmpty()) {
                if (v != null) v.setVisibility(View.GONE);
                if (tv != null) tv.setVisibility(View.VISIBLE);
                return true;
            }
            if (head_picture == null || head_picture.isEmpty()) {
                if (v != null) v.setVisibility(View.GONE);
                if (tv != null) tv.setVisibility(View.VISIBLE);
                return false;
            }
            if (v != null) v.setVisibility(View.VISIBLE);
            if (tv != null) tv.setVisibility(View.GONE);
            return true;
        }

    }
}
