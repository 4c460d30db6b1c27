/*
 * Holds one inspection record, linking a patrol task, position and template to its check result,
 * notes, alarm level and timing, and moves between Android components as a Parcelable. The String
 * getters turn null into "", so callers never see a null text field, while task_state drives
 * getStateStr, isNotPatrol and isAbnormal. setModification_time raises updateStatus when the
 * record is not in state 0. writeToParcel and the protected Parcel constructor must read and write
 * the fields in exactly the same order, and CREATOR wires that constructor into the Parcelable
 * machinery.
 */
package com.solvera.bean.patrol.offtasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.utils.TimeUtil;

public class InsPo implements Parcelable {
    /**
     * Nullable Long, so writeToParcel uses writeValue to keep a null intact.
     */
    private Long isd_id;
    private Long pt_id;  //巡检任务ID
    private int company_id;//公司id
    private int project_id;//项目id
    private int user_id;//用户id
    private String modification_time;//修改时间
    private boolean updateStatus;

    private String note;//巡检备注
    private String method;//巡检方法
    private int record_state;//记录状态
    private String position_name;//巡检位置
    private String ins_name;//任务名称
    private int id_id;
    /**
     * 0, 1 and 2 are the meaningful values; getStateStr falls back to the 0 text for any other
     * value, but isNotPatrol and isAbnormal return false for them.
     */
    private int task_state;//任务状态 （0未巡查 1正常 2不正常）
    private String alarm_level;//报警等级
    private String template_name;//模版名
    private int template_id;  //模版id
    private String check_content;//巡查内容
    private int ins_id;//巡检ID
    private int position_id;//巡检位置id
    private long check_time;//巡检时间
    private long wo_id;


    /**
     * Arguments are assigned in field order; this order is independent of the Parcel order but
     * happens to match it.
     */
    public InsPo(Long isd_id, Long pt_id, int company_id, int project_id, int user_id, String modification_time, boolean updateStatus, String note, String method, int record_state, String position_name, String ins_name, int id_id, int task_state, String alarm_level, String template_name, int template_id, String check_content, int ins_id, int position_id, long check_time, long wo_id) {
        this.isd_id = isd_id;
        this.pt_id = pt_id;
        this.company_id = company_id;
        this.project_id = project_id;
        this.user_id = user_id;
        this.modification_time = modification_time;
        this.updateStatus = updateStatus;
        this.note = note;
        this.method = method;
        this.record_state = record_state;
        this.position_name = position_name;
        this.ins_name = ins_name;
        this.id_id = id_id;
        this.task_state = task_state;
        this.alarm_level = alarm_level;
        this.template_name = template_name;
        this.template_id = template_id;
        this.check_content = check_content;
        this.ins_id = ins_id;
        this.position_id = position_id;
        this.check_time = check_time;
        this.wo_id = wo_id;
    }

    /**
     * Leaves every field at its Java default: null for references, zero for numbers and false for
     * updateStatus.
     */
    public InsPo() {
    }

    /**
     * Only 1 and 2 get their own text; 0 or any other value, such as 3, falls to the default
     * "未巡查".
     */
    public String getStateStr() {
        String stateStr;
        switch (task_state) {
            case 1:
                stateStr = "正常";
                break;
            case 2:
                stateStr = "不正常";
                break;
            default:
                stateStr = "未巡查";
                break;
        }
        return stateStr;
    }

    /**
     * True only for state 0; a state of 3 returns false even though getStateStr shows it as "未巡查".
     */
    public boolean isNotPatrol() {
        boolean ret = false;
        if (task_state == 0) {
            ret = true;
        }
        return ret;
    }

    public boolean isAbnormal() {
        boolean ret = false;
        if (task_state == 2) {
            ret = true;
        }
        return ret;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getCompany_id() {
        return company_id;
    }

    /**
     * The company, project and user setters return this so calls can be chained; the other setters
     * return nothing.
     */
    public InsPo setCompany_id(int company_id) {
        this.company_id = company_id;
        return this;
    }

    public int getProject_id() {
        return project_id;
    }

    public InsPo setProject_id(int project_id) {
        this.project_id = project_id;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    public InsPo setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    /**
     * A null time reads as "", never null.
     */
    public String getModification_time() {
        if (modification_time == null)
            return "";

        return modification_time;
    }

    /**
     * Sets updateStatus true only when task_state is not 0 at call time, so task_state must be set
     * before this call; in state 0 the flag is left as it was, not cleared.
     */
    public void setModification_time(String modification_time) {
        this.modification_time = modification_time;
        if (!isNotPatrol()) {
            setUpdateStatus(true);
        }
    }

    public long getWo_id() {
        return wo_id;
    }

    public void setWo_id(long wo_id) {
        this.wo_id = wo_id;
    }

    public String getNote() {
        if (note == null)
            return "";
        return note;
    }

    /**
     * Gives the marker "$_$" when note is null or empty; a note "ok" is returned as "ok", while
     * null or "" both give "$_$".
     */
    public String getNoteParameter () {
        return getNote().isEmpty() ? "$_$" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMethod() {
        if (method == null)
            return "";
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getRecord_state() {
        return record_state;
    }

    public void setRecord_state(int record_state) {
        this.record_state = record_state;
    }

    public String getPosition_name() {
        if (position_name == null)
            return "";
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getIns_name() {
        if (ins_name == null)
            return "";
        return ins_name;
    }

    public void setIns_name(String ins_name) {
        this.ins_name = ins_name;
    }

    public int getId_id() {
        return id_id;
    }

    public void setId_id(int id_id) {
        this.id_id = id_id;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    /**
     * True only for an exact match of "紧急"; null or any other text gives false.
     */
    public boolean isEmergency() {
        boolean ret = false;
        if (alarm_level != null) {
            if (alarm_level.equals("紧急"))
                ret = true;
        }
        return ret;
    }

    public String getAlarm_level() {
        if (alarm_level == null)
            return "";
        return alarm_level;
    }

    public void setAlarm_level(String alarm_level) {
        this.alarm_level = alarm_level;
    }

    public Long getIsd_id() {
        return isd_id;
    }

    public void setIsd_id(Long isd_id) {
        this.isd_id = isd_id;
    }

    public String getTemplate_name() {
        if (template_name == null)
            return "";
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public Long getPt_id() {
        return pt_id;
    }

    public void setPt_id(Long pt_id) {
        this.pt_id = pt_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getCheck_content() {
        if (check_content == null)
            return "";
        return check_content;
    }

    public void setCheck_content(String check_content) {
        this.check_content = check_content;
    }

    public int getIns_id() {
        return ins_id;
    }

    public void setIns_id(int ins_id) {
        this.ins_id = ins_id;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public long getCheck_time() {
        return check_time;
    }

    /**
     * A check_time of 0 reads as ""; any other value is formatted through TimeUtil.Long2StrFormat
     * with the pattern shown.
     */
    public String getCheck_timeStr() {
        return check_time == 0? "": TimeUtil.Long2StrFormat(check_time, "yyyy-MM-dd HH:mm:ss");
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    /**
     * Returns the same flag as isUpdateStatus under a get-style name.
     */
    public boolean getUpdateStatus() {
        return this.updateStatus;
    }

    /**
     * Android calls createFromParcel to rebuild an InsPo through the protected Parcel constructor,
     * and newArray to size typed arrays.
     */
    public static final Creator<InsPo> CREATOR = new Creator<InsPo>() {
        @Override
        public InsPo createFromParcel(Parcel source) {
            return new InsPo(source);
        }

        @Override
        public InsPo[] newArray(int size) {
            return new InsPo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in InsPo(Parcel); inserting or
        // reordering one line shifts every later field.
        dest.writeValue(this.isd_id);
        dest.writeValue(this.pt_id);
        dest.writeInt(this.company_id);
        dest.writeInt(this.project_id);
        dest.writeInt(this.user_id);
        dest.writeString(this.modification_time);
        // Parcel has no boolean writer here, so the flag goes out as one byte, 1 or 0.
        dest.writeByte(this.updateStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
        dest.writeString(this.method);
        dest.writeInt(this.record_state);
        dest.writeString(this.position_name);
        dest.writeString(this.ins_name);
        dest.writeInt(this.id_id);
        dest.writeInt(this.task_state);
        dest.writeString(this.alarm_level);
        dest.writeString(this.template_name);
        dest.writeInt(this.template_id);
        dest.writeString(this.check_content);
        dest.writeInt(this.ins_id);
        dest.writeInt(this.position_id);
        dest.writeLong(this.check_time);
        dest.writeLong(this.wo_id);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a mismatch would silently put
     * values into the wrong fields.
     */
    protected InsPo(Parcel in) {
        // readValue returns a null written by writeValue as null, so isd_id and pt_id stay
        // nullable across the parcel.
        this.isd_id = (Long) in.readValue(Long.class.getClassLoader());
        this.pt_id = (Long) in.readValue(Long.class.getClassLoader());
        this.company_id = in.readInt();
        this.project_id = in.readInt();
        this.user_id = in.readInt();
        this.modification_time = in.readString();
        this.updateStatus = in.readByte() != 0;
        this.note = in.readString();
        this.method = in.readString();
        this.record_state = in.readInt();
        this.position_name = in.readString();
        this.ins_name = in.readString();
        this.id_id = in.readInt();
        this.task_state = in.readInt();
        this.alarm_level = in.readString();
        this.template_name = in.readString();
        this.template_id = in.readInt();
        this.check_content = in.readString();
        this.ins_id = in.readInt();
        this.position_id = in.readInt();
        this.check_time = in.readLong();
        this.wo_id = in.readLong();
    }

}
