/*
 * Models one inspection task as a row in an expandable list, pairing the task's own fields with a
 * PatrolInfoBean in insOnly. continue_state and continue_process are read locally. The approval,
 * order and abnormal checks delegate to insOnly and its position list, and those methods
 * dereference insOnly directly, so it must be set before they are called.
 */
package com.solvera.bean.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;
import com.solvera.bean.polling.pollingtask.PatrolInfoBean;
import com.solvera.utils.StringUtils;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.ResourceUtil;

/**
 * @Description: 主界面任务相关实体类
 */


public class TaskInfoBean extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {


    private int user_id;
    private String user_name;
    private int ogz_id;
    private String ogz_name;
    private int group_id;
    private String group_name;
    private long check_time;
    private long start_time;
    private long end_time;
    private PatrolInfoBean insOnly;
    private String continue_process;
    private int id_id;
    private int continue_state;
    private int wo_size;
    private String position_name;

    private String plan_name;


    boolean checked;


    /**
     * A positive group_id marks a group task; 0, which is also the default when the field is never
     * set, or any negative id means it is not a group.
     */
    public boolean isGroup() {
        return group_id > 0;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name == null ? "" : group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public long getCheck_time() {
        return check_time;
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns 0 for a null or empty progress string; any other non-numeric text makes
     * Float.parseFloat throw NumberFormatException.
     */
    public float getContinue_process2Float() {
        if (getContinue_process().isEmpty()) return 0;
        return Float.parseFloat(continue_process);
    }

    public String getContinue_process() {
        return continue_process == null ? "" : continue_process;
    }

    public void setContinue_process(String continue_process) {
        this.continue_process = continue_process;
    }

    public int getOgz_id() {
        return ogz_id;
    }

    public void setOgz_id(int ogz_id) {
        this.ogz_id = ogz_id;
    }

    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public PatrolInfoBean getInsOnly() {
        return insOnly;
    }

    public void setInsOnly(PatrolInfoBean insOnly) {
        this.insOnly = insOnly;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Always 0, so every task shares one item type in the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getWo_size() {
        return wo_size;
    }

    public void setWo_size(int wo_size) {
        this.wo_size = wo_size;
    }

    public int getId_id() {
        return id_id;
    }

    public void setId_id(int id_id) {
        this.id_id = id_id;
    }

    public String getPlan_name() {
        return plan_name == null ? "" : plan_name;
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

    /**
     * Fills the time_bucket string resource with the start and end times, each formatted with the
     * pattern MM-dd HH:mm.
     */
    public String getTime() {
        return String.format(ResourceUtil.getString(R.string.time_bucket), TimeUtil.Long2StrFormat(start_time, "MM-dd HH:mm"), TimeUtil.Long2StrFormat(end_time, "MM-dd HH:mm"));
    }

    /**
     * Both bounds are inclusive: with start 1000 and end 2000, a date of 1000 or 2000 counts as
     * current and 2001 does not.
     */
    public boolean isCurrentTask(long date) {
        return date >= start_time && date <= end_time;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUndone() {
        // States 1 and 2 count as undone; the non-short-circuit | evaluates both comparisons but
        // gives the same result as ||.
        return (continue_state 	== 1)|(continue_state==2);
    }

    /**
     * Because | evaluates both sides, the progress string is always parsed, so a state of 0 with
     * non-numeric progress still throws.
     */
    public boolean isCompleted() {
        return (continue_state == 0) | (getContinue_process2Float() >= 1);
    }


    public boolean isPending() {
        return insOnly.isPending();
    }

    public boolean isApprovalCompleted() {
        return insOnly.isApprovalCompleted();
    }

    public boolean isApprovalFail() {
        return insOnly.isApprovalFail();
    }

    /**
     * True when any patrol position has an order exception or an abnormal flag; a null or empty
     * position list gives false.
     */
    public boolean isAbnormal_task() {
        if (getInsOnly().getPt_position() == null) return false;
        for (PatrolInfoBean.PtPositionBean bean : getInsOnly().getPt_position()) {
            if (bean.isOrder_exception() | bean.isAbnormal_task()) return true;
        }

        return false;
    }


    /**
     * The suffix is the literal when isOrder_exception is true and an empty string otherwise.
     */
    public CharSequence getNameState() {
        return StringUtils.getEndHTTPString(getPlan_name(), isOrder_exception() ? "\t顺序异常" : "");
    }


    public boolean isOrder_exception() {
        if (getInsOnly().getPt_position() == null) return false;
        for (PatrolInfoBean.PtPositionBean bean : getInsOnly().getPt_position()) {
            if (bean.isOrder_exception()) return true;
        }
        return false;
    }


    /**
     * All three must hold: the current time is past the patrol's end time, the patrol has no
     * approval, and isErrorTask is true; && stops at the first false.
     */
    public boolean showCardReissue() {
        return System.currentTimeMillis() > getInsOnly().getEnd_time() && getInsOnly().isNoApproval() && isErrorTask();
    }


    /**
     * Calling equals on the literal also handles a null order_ab; otherwise the result depends on
     * isDelayOrMake.
     */
    public boolean isErrorTask() {
        return "顺序异常".equals(getInsOnly().getOrder_ab()) || getInsOnly().isDelayOrMake();
    }


    /**
     * Always 0, so every task sits at the top level of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }


    public String getDate() {
        return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd");
    }


}
