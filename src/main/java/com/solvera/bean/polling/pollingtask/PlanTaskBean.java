/*
 * Holds a list of task records and a total count. Each InsTaskBean keeps raw numeric codes, a
 * progress string, and start and end times in epoch milliseconds, and its derived getters turn
 * these into label strings, percentages and booleans. Most checks compare start_time or end_time
 * with System.currentTimeMillis() at the moment of the call, so their results change as the clock
 * moves. Labels are built from Chinese literals, TimeUtil date formatting and the
 * R.string.time_bucket resource. isDepartmentContain reads the current user's organisation id from
 * the App singleton.
 */
package com.solvera.bean.polling.pollingtask;

import com.solvera.App;
import com.solvera.R;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanTaskBean {
    private List<InsTaskBean> insTask;
    /**
     * Set on its own from insTask; nothing here keeps it equal to the list size.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<InsTaskBean> getInsTask() {
        // A null list yields a new empty ArrayList on every call, so items added to that result
        // are not kept; call setInsTask first to build a list in place.
        return insTask == null?new ArrayList<>():insTask;
    }

    public void setInsTask(List<InsTaskBean> insTask) {
        this.insTask = insTask;
    }

    public static class InsTaskBean {
        /**
         * Defaults to 2, which isApproval_state and getApproval_stateStr treat as no approval
         * label, so a record that never has setApproval_state called keeps that meaning.
         */
        private int approval_state = 2;
        /**
         * Progress as a decimal string where 1 is whole (for example "0.5" shows as 50%); the
         * parsing getters throw NumberFormatException on non-numeric text.
         */
        private String continue_process;
        private int continue_state;
        private int duty_id;
        private long end_time;
        private int filing_state;
        private int group_id;
        private String group_name;
        private int id_id;
        private int ogz_id;
        private String ogz_name;
        private int plan_id;
        private String plan_name;
        private int po_desc;
        private int position_count;
        private long start_time;
        private int user_id;
        private String user_name;

        public float getContinue_process2Float(){
            // Null or empty is read as 0 here, although getContinue_process shows the same value
            // as 100%.
            if(continue_process == null || continue_process.isEmpty())
                return 0;
            return Float.parseFloat(continue_process);
        }

        public String getFilingStateStr(){
            return filing_state == 1? "已报备":"未报备";
        }

        public boolean isApproval_state() {
            return approval_state == 2;
        }

        public int getApproval_state() {
            return approval_state;
        }

        public String getApproval_stateStr() {
            // 2 gives an empty string, 0 gives the completed label, and any other value, such as
            // 1, gives the in-progress label.
            if(approval_state == 2)
                return "";
            return  approval_state == 0?"审批完成":"审批中";
        }

        public String getContinueString(){
            // Old records report unclaimed only when state is 1 and the raw user_name field is
            // null, since the getter never returns null. Otherwise they prefix the percentage:
            // "0.5" gives 已完成50%, and a missing value gives 已完成100%.
            if(isOldData()){
                if(continue_state == 1 && user_name == null)
                    return "未领取";
                return "已完成"+getContinue_process();
            }
            //0--进行中  1--未领取  2--重大事件处理未配置
            switch (continue_state){
                case 0:

                    break;
                case 1:
                    return "未领取";
                case 2:

                    break;
            }
            return "";
        }

        public boolean isComplete(){
            // True only for state 0 with a numeric progress of at least 1, such as "1" or "1.0".
            // Null or empty progress is not complete here, even though getContinue_process shows
            // it as 100%.
            if(continue_state == 0 && continue_process != null && !continue_process.isEmpty() && Double.parseDouble(continue_process)>=1)
                return true;
            return false;
        }

        public String getContinue_process() {
            // A missing progress is shown as full rather than zero.
            if(continue_process == null || continue_process.isEmpty()){
                return "100%";
            }
            // Scales by 100 and formats with no decimals using DecimalFormat's default half-even
            // rounding: "0.856" gives 86%, "0.125" gives 12%, and "0.996" gives 100%.
            return new DecimalFormat("#").format(Double.parseDouble(continue_process) * 100) + "%";
        }

        public void setContinue_process(String continue_process) {
            this.continue_process = continue_process;
        }

        public String getTimeOrderSimple(){
            // Builds the same text as getTimeOrder: HH:mm of both times, the random-order label
            // for po_desc 0 and the fixed-order label for any other value, plus a not-yet-started
            // suffix while the current time is before start_time.
            return TimeUtil.Long2StrFormat(start_time,"HH:mm") + " 至 " + TimeUtil.Long2StrFormat(end_time,"HH:mm") + " - " +
                    (po_desc == 0?"随机顺序" : "固定顺序") + (System.currentTimeMillis()<start_time ? " - 时间未到" : "");
        }

        public String getOrderStr(){
            return po_desc == 0 ? "随机顺序" : "固定顺序";
        }

        public boolean isNotPai() {
            //仅是否领取标识
            //0--进行中  1--未领取  2--重大事件处理未配置
            if(continue_state == 1)
                return true;
            return false;
        }

        public boolean isGroup() {
            // Any positive group_id counts as grouped; 0 or negative does not.
            return group_id > 0;
        }

        public int getFiling_state() {
            return filing_state;
        }

        public void setFiling_state(int filing_state) {
            this.filing_state = filing_state;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name == null ? "":group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setApproval_state(int approval_state) {
            this.approval_state = approval_state;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name == null?"":user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        public String getOgz_name() {
            return ogz_name == null?"":ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getId_id() {
            return id_id;
        }

        public void setId_id(int id_id) {
            this.id_id = id_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public int getContinue_state() {
            return continue_state;
        }

        public void setContinue_state(int continue_state) {
            this.continue_state = continue_state;
        }

        public int getDuty_id() {
            return duty_id;
        }

        public void setDuty_id(int duty_id) {
            this.duty_id = duty_id;
        }

        public int getPosition_count() {
            return position_count;
        }

        public void setPosition_count(int position_count) {
            this.position_count = position_count;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public int getPo_desc() {
            return po_desc;
        }

        public void setPo_desc(int po_desc) {
            this.po_desc = po_desc;
        }

        public String getDate() {
            // Gives the same yyyy-MM-dd text as getStart_timestr.
            return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd");
        }

        public String getStart_timestr() {
            return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd");
        }

        public String getEnd_timestr() {
            return TimeUtil.Long2StrFormat(end_time, "yyyy-MM-dd");
        }

        public String getTime() {
            // The time_bucket resource must hold a format with two string placeholders, which
            // receive the start date and then the end date.
            return String.format(ResourceUtil.getString(R.string.time_bucket), getStart_timestr(), getEnd_timestr());
        }

        public String getSimpleTime() {
            return String.format(ResourceUtil.getString(R.string.time_bucket),TimeUtil.Long2StrFormat(start_time, "MM-dd HH:mm"), TimeUtil.Long2StrFormat(end_time, "MM-dd HH:mm"));
        }

        public boolean isOldData(){
            //id_id返回值大于0 旧数据
            //duty_id返回值大于0  新数据
            return id_id > 0 && duty_id == 0;
        }

        public boolean isDepartmentContain() {
            // Compares against the logged-in organisation id read from App each time it is called.
            return App.getInstance().getUserOgzID() == getOgz_id();
        }

        public boolean isSubstitution(){
            //0--进行中  1--未领取  2--重大事件处理未配置
            if(!isGroup() && (continue_state == 2 | continue_state == 0) && System.currentTimeMillis() < end_time && (continue_process == null || !getContinue_process().equals("100%")))
                return true;
            return false;
        }

        public String getTimeOrder(){
            return TimeUtil.Long2StrFormat(start_time,"HH:mm") + " 至 " + TimeUtil.Long2StrFormat(end_time,"HH:mm") + " - " +
                    (po_desc == 0?"随机顺序" : "固定顺序") + (System.currentTimeMillis()<start_time ? " - 时间未到" : "");
        }

        public boolean isStop(){
            // True while the current time is still before end_time.
            return System.currentTimeMillis() < end_time;
        }

        public boolean isStopCalendar()
        {
            Calendar calendar = Calendar.getInstance();
            // Formats end_time as yyyy-MM-dd and parses it back, which drops the time of day and
            // leaves the start of that calendar day.
            calendar.setTimeInMillis(TimeUtil.str2LongFormat(TimeUtil.Long2StrFormat(end_time, "yyyy-MM-dd"), "yyyy-MM-dd"));
            // Moves one day forward, so the check stays true until the day after end_time begins;
            // an end at 15:30 still passes at 23:00 that day. A lenient Calendar rolls day 31 plus
            // one into the next month.
            calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+1);
            return System.currentTimeMillis() < calendar.getTimeInMillis();
        }

        public boolean isStart() {
            // Inclusive: true from the exact millisecond of start_time onward.
            return System.currentTimeMillis() >= start_time;
        }
    }

}
