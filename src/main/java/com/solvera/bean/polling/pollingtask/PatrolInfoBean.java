/*
 * Holds one patrol duty record built by Gson from JSON, shown as item type 1 in a multi-item list,
 * and passed between Android components as a Parcelable. Most display methods turn the raw codes
 * into labels or flags: continue_state, continue_process, approval_state, po_desc, and the
 * per-point order_ab and record_state of the nested PtPositionBean list. The time checks compare
 * start_time and end_time with System.currentTimeMillis, so their results change as the clock
 * moves. writeToParcel, readFromParcel and the Parcel constructor share one field order, so any
 * field added to one of them must go into all three at the same position.
 */
package com.solvera.bean.polling.pollingtask;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.solvera.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：值班详情数据
 */
public class PatrolInfoBean implements MultiItemEntity, Parcelable {
    private int group_id;//否	int	班组ID 不为空：班组
    private String group_name;//否	String	班组名称
    private int user_id;//否	int	领取人的ID
    private String user_name;//否	String	领取人的名称 为空 无人领取
    private int ogz_id;//是	int	机构ID
    private String ogz_name;//是	String	机构名称
    private long start_time;//是	long	押巡开始
    private int duty_id;//否	int	值班ID(老数据)
    private long end_time;//是	long	押巡结束
    private int id_id;//否	int	租户id
    private int po_desc;//否	Int	是否按顺序押巡：0-否，1-是
    private String plan_name;//是	String	计划名称
    private int continue_state;//否	int	状态
    private String continue_process;//否	String	完成进度
    private int plan_id;//否	int	计划id
    /**
     * Gson fills this list from either the "pt_position" or the "must_pt_position" key, so both
     * payload shapes load into the same field.
     */
    @SerializedName(alternate = "must_pt_position", value = "pt_position")
    private List<PtPositionBean> pt_position;//否	Array	任务点位
    /**
     * The -1 default survives when the JSON has no approval_state key, because the class has a
     * no-arg constructor for Gson to use. isNoApproval and showCardReissue rely on that value.
     */
    private int approval_state = -1;
    private List<FilingBean> filing;


    /**
     * Only a positive id counts as a group; 0, which a missing key gives, and negative ids both
     * return false.
     */
    public boolean isGroup() {
        return group_id > 0;
    }

    public String getDate() {
        return TimeUtil.Long2StrFormat(start_time, "yyyy-MM-dd");
    }

    public boolean isNotPai() {
        return continue_state == 1;
    }

    public boolean isCompleted() {
        return continue_state == 0;
    }


    /**
     * Returns the unclaimed label only when the state is 1 and the raw user_name field is null. A
     * state-1 record that has a user name still gets the completion label plus a percentage.
     * getContinueString, further down, ignores user_name.
     */
    public String getContinue_stateString() {
        if (continue_state == 1 && user_name == null) {
            return "\u672a\u9886\u53d6";
        }
        return "\u5df2\u5b8c\u6210" + getContinue_process();
    }

    /**
     * Reports the out-of-order label as soon as any point has order_ab exactly 1. A null or empty
     * list, or points with other values such as 2, give the normal label. getErrorinfo and
     * isErrorTask compare against this returned literal, so the two literals must stay in step.
     */
    public String getOrder_ab() {
        if (pt_position == null || pt_position.isEmpty())
            return "\u6b63\u5e38";
        for (PtPositionBean bean : pt_position) {
            if (bean.getOrder_ab() == 1) {
                return "\u987a\u5e8f\u5f02\u5e38";
            }
        }
        return "\u6b63\u5e38";

    }

    /**
     * True as soon as any point's record_state is "1" or "2". Points with a null state are
     * skipped, and a null or empty list gives false.
     */
    public boolean isDelayOrMake() {
        if (pt_position == null || pt_position.isEmpty())
            return false;
        boolean isDelay;
        for (PtPositionBean bean : pt_position) {
            if (bean.getRecord_state() != null) {
                // The two checks together mean the state equals "1" or "2"; with |= the second
                // check can only add a true, never clear one.
                isDelay = bean.getRecord_state().equals("1");
                isDelay |= bean.getRecord_state().equals("2");
                if (isDelay) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the error summary. The order label comes first, then a separator and the task label
     * when isDelayOrMake is true; the separator is added only if something is already there. With
     * both problems the result is order label, separator, task label; with neither it is an empty
     * string.
     */
    public String getErrorinfo() {
        String result = "";
        if ("\u987a\u5e8f\u5f02\u5e38".equals(getOrder_ab())) {
            result += "\u987a\u5e8f\u5f02\u5e38";
        }
        if (isDelayOrMake()) {
            boolean isNull = result.isEmpty();
            result += isNull ? "" : "\u3001";
            result += "\u4efb\u52a1\u5f02\u5e38";

        }
        return result;
    }

    /**
     * Formats the month-day time range joined by a literal, then the order mode from getOrderStr.
     */
    public String getTimeOrder() {
        return TimeUtil.Long2StrFormat(start_time, "MM-dd HH:mm") + " \u81f3 "
                + TimeUtil.Long2StrFormat(end_time, "MM-dd HH:mm") + " - " + getOrderStr();
    }

    /**
     * Same as getTimeOrder but with hours and minutes only. It adds a not-yet-started suffix while
     * the current time is still before start_time.
     */
    public String getTimeOrderSimple() {
        return TimeUtil.Long2StrFormat(start_time, "HH:mm") + " \u81f3 "
                + TimeUtil.Long2StrFormat(end_time, "HH:mm") + " - " + getOrderStr() + (System.currentTimeMillis() < start_time ? " - \u65f6\u95f4\u672a\u5230" : "");
    }

    /**
     * -1 and any value outside 0 to 3 get the same pending label. 0 and 2 get different labels,
     * although isApprovalCompleted is true only for 2.
     */
    public String getApproval_stateStr() {
        if (approval_state == -1) {
            return "\u5f85\u5ba1\u6279";
        } else if (approval_state == 0) {
            return "\u5ba1\u6279\u5b8c\u6210";
        } else if (approval_state == 1) {
            return "\u5ba1\u6279\u4e2d";
        } else if (approval_state == 2) {
            return "\u5ba1\u6279\u901a\u8fc7";
        } else if (approval_state == 3) {
            return "\u5ba1\u6279\u62d2\u7edd";
        } else {
            return "\u5f85\u5ba1\u6279";
        }
    }


    public int getApproval_state() {
        return approval_state;
    }

    public void setApproval_state(int approval_state) {
        this.approval_state = approval_state;
    }


    /**
     * Unlike getContinue_stateString, this checks only continue_state == 1 and ignores whether
     * anyone has claimed the task.
     */
    public String getContinueString() {
        if (continue_state == 1) {
            return "\u672a\u9886\u53d6";
        }
        return "\u5df2\u5b8c\u6210" + getContinue_process();
    }

    /**
     * Treats continue_process as a fraction, multiplies it by 100 and formats it with the "#"
     * pattern, which keeps no decimals. For example, "0.5" becomes "50%" and "0.666" becomes 66.6,
     * then "67%". A null or empty value reads as "100%". A non-numeric string makes
     * Double.parseDouble throw NumberFormatException.
     */
    public String getContinue_process() {
        if (continue_process == null || continue_process.isEmpty())
            return "100%";
        String continue_process = new DecimalFormat("#").format(Double.parseDouble(this.continue_process) * 100);
        StringBuilder sb = new StringBuilder();
        continue_process = sb.append(continue_process).append("%").toString();
        return continue_process;
    }

    /**
     * Returns the raw fraction string without the percent conversion, and "" when it is null.
     */
    public String getprocess() {
        return this.continue_process == null ? "" : continue_process;
    }

    public void setContinue_process(String continue_process) {
        this.continue_process = continue_process;
    }

    /**
     * po_desc 0 gives the random-order label; any other value, not only 1, gives the fixed-order
     * label.
     */
    public String getOrderStr() {
        return po_desc == 0 ? "\u968f\u673a\u987a\u5e8f" : "\u56fa\u5b9a\u987a\u5e8f";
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * A null name gives a placeholder label here, while getUser_nameNotNull gives "".
     * getContinue_stateString tests the raw field, not this getter.
     */
    public String getUser_name() {
        return user_name == null ? "\u65e0\u4eba\u9886\u53d6" : user_name;
    }

    public String getUser_nameNotNull() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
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

    public int getPo_desc() {
        return po_desc;
    }

    public void setPo_desc(int po_desc) {
        this.po_desc = po_desc;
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

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * When the field is null, a new empty list is returned each call and is not stored, so items
     * added to it are lost.
     */
    public List<PtPositionBean> getPt_position() {
        return pt_position == null ? new ArrayList<>() : pt_position;
    }

    public void setPt_position(List<PtPositionBean> pt_position) {
        this.pt_position = pt_position;
    }

    /**
     * The four approval predicates test -1, 1, 2 and 3; the value 0 matches none of them.
     */
    public boolean isNoApproval() {
        return approval_state == -1;
    }

    public boolean isPending() {
        return approval_state == 1;
    }

    public boolean isApprovalCompleted() {
        return approval_state == 2;
    }

    public boolean isApprovalFail() {
        return approval_state == 3;
    }

    /**
     * Joins the position ids with commas in list order. For example, ids 3 and 7 give "3,7", and
     * an empty or null list gives "".
     */
    public String getPos() {
        String result = "";
        for (PtPositionBean bean : getPt_position()) {
            if (!result.isEmpty()) {
                result += ",";
            }
            result += bean.getPosition_id();
        }
        return result;
    }

    /**
     * True only when id_id is positive and duty_id is still 0.
     */
    public boolean isNotOldData() {
        return id_id > 0 && duty_id == 0;
    }

    /**
     * All three conditions must hold: end_time has passed, approval_state is still -1, and the
     * record has an order or task error.
     */
    public boolean showCardReissue() {
        return System.currentTimeMillis() > getEnd_time() && isNoApproval() && isErrorTask();
    }

    /**
     * Uses the same two checks as getErrorinfo, so this is true exactly when getErrorinfo returns
     * a non-empty string.
     */
    public boolean isErrorTask() {
        return "\u987a\u5e8f\u5f02\u5e38".equals(getOrder_ab()) || isDelayOrMake();
    }

    /**
     * 是否可以替巡
     */
    public boolean isSubstitution() {
        // The deadline is the start of the day after end_time's calendar day. Formatting end_time
        // to yyyy-MM-dd and parsing it back drops the time of day, and adding one to DATE moves to
        // the next day. The lenient Calendar rolls the 31st over into the next month. So a task
        // ending at 18:00 stays eligible until midnight that night. The result also needs
        // continue_state 2 or 0, and progress that does not read "100%". A null continue_process
        // counts as unfinished here, although getContinue_process would report it as "100%". An
        // empty string does read as "100%" and gives false.
        Calendar calendar = Calendar.getInstance();
        long end = TimeUtil.str2LongFormat(TimeUtil.Long2StrFormat(end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
        calendar.setTimeInMillis(end);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        return (continue_state == 2 | continue_state == 0)
                && calendar.getTimeInMillis() >= System.currentTimeMillis()
                && (continue_process != null ? !getContinue_process().equals("100%") : true);
    }

    /**
     * 是否截止
     */
    public boolean isStopCalendar() {
        // Uses the same next-midnight deadline as isSubstitution. It is true while the current
        // time is strictly before the deadline, whereas isSubstitution still accepts the exact
        // deadline instant.
        Calendar calendar = Calendar.getInstance();
        long end = TimeUtil.str2LongFormat(TimeUtil.Long2StrFormat(end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
        calendar.setTimeInMillis(end);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        return System.currentTimeMillis() < calendar.getTimeInMillis();
    }

    /**
     * 是否结束
     */
    public boolean isStop() {
        // True while the current time is earlier than end_time, and false from end_time on.
        return System.currentTimeMillis() < end_time;
    }

    public boolean isStart() {
        // True from start_time onward, inclusive.
        return System.currentTimeMillis() >= start_time;

    }

    @Override
    public int getItemType() {
        // Every instance reports the same view type, 1, to the multi-item adapter.
        return 1;
    }

    /**
     * Gson calls this constructor, which is what keeps the approval_state default of -1.
     */
    public PatrolInfoBean() {

    }

    public List<FilingBean> getFiling() {
        return filing == null ? new ArrayList<>() : filing;
    }

    public void setFiling(List<FilingBean> filing) {
        this.filing = filing;
    }

    /**
     * One patrol point of the task. Its Parcel order is fixed by writeToParcel and the Parcel
     * constructor, and the outer class reads lists of it through CREATOR.
     */
    public static class PtPositionBean implements Parcelable {
        private int pt_id;//	否	int	任务详情ID
        private String ism_id;//	否	String	任务详情ID
        private String position_name;//	否	String	点位名称
        private String template_id;//	否	String	模板ID 顺序编号
        private String template_name;//		String
        private int position_id;//	否	int	点位ID 巡检点位
        private String all_address;//	否	String	全地址
        private int order_ab;//	否	int	顺序是否异常 0：否 1：是
        private long check_time;//	否	long	检查时间
        private String record_state;//	否	String	状态
        private int user_id;
        private String user_name;

        public String getTemplate_name() {
            return template_name == null ? "" : template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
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

        public int getPt_id() {
            return pt_id;
        }

        public void setPt_id(int pt_id) {
            this.pt_id = pt_id;
        }

        public String getIsm_id() {
            return ism_id;
        }

        public void setIsm_id(String ism_id) {
            this.ism_id = ism_id;
        }

        public String getRecord_state() {
            return record_state;
        }

        /**
         * Only the string "0" counts as normal, so a null state shows the abnormal label in
         * getStateName.
         */
        public boolean isNormal() {
            return record_state != null && record_state.equals("0");
        }

        public String getStateName() {
            return isNormal() ? "\u6b63\u5e38" : "\u5f02\u5e38";
        }

        public void setRecord_state(String record_state) {
            this.record_state = record_state;
        }

        /**
         * Stores an int state as text, for example 2 becomes "2", so the string comparisons
         * elsewhere still match.
         */
        public void setRecord_state(int record_state) {
            this.record_state = record_state + "";
        }

        public String getStrOrder_ab() {
            // Any non-zero order_ab shows as abnormal here, while the outer getOrder_ab and
            // isOrder_exception react only to the value 1.
            return order_ab == 0 ? "\u6b63\u5e38" : "\u5f02\u5e38";

        }

        public int getOrder_ab() {
            return order_ab;
        }

        public void setOrder_ab(int order_ab) {
            this.order_ab = order_ab;
        }

        public long getCheck_time() {
            return check_time;
        }

        public void setCheck_time(long check_time) {
            this.check_time = check_time;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getTemplate_id() {
            return template_id == null ? "" : template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public String getAll_address() {
            return all_address == null ? "" : all_address;
        }

        public void setAll_address(String all_address) {
            this.all_address = all_address;
        }

        public boolean isTemplateisEmpty() {
            // True when template_id is null or empty, because getTemplate_id maps null to "".
            return getTemplate_id().isEmpty();
        }

        public boolean isOrder_exception() {
            return order_ab == 1;
        }

        public boolean isAbnormal_task() {
            // The | operator binds tighter than &&, so this reads as non-null and then "1" or "2".
            // A null state returns false before equals is called.
            return record_state != null && record_state.equals("1") | record_state.equals("2");
        }

        public boolean isNotComplete() {
            // A missing state or "2" counts as incomplete, while "1" does not.
            return record_state == null || record_state.equals("2");
        }

        public PtPositionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor below, read for read.
            dest.writeInt(this.pt_id);
            dest.writeString(this.ism_id);
            dest.writeString(this.position_name);
            dest.writeString(this.template_id);
            dest.writeString(this.template_name);
            dest.writeInt(this.position_id);
            dest.writeString(this.all_address);
            dest.writeInt(this.order_ab);
            dest.writeLong(this.check_time);
            dest.writeString(this.record_state);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
        }

        protected PtPositionBean(Parcel in) {
            this.pt_id = in.readInt();
            this.ism_id = in.readString();
            this.position_name = in.readString();
            this.template_id = in.readString();
            this.template_name = in.readString();
            this.position_id = in.readInt();
            this.all_address = in.readString();
            this.order_ab = in.readInt();
            this.check_time = in.readLong();
            this.record_state = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
        }

        public static final Creator<PtPositionBean> CREATOR = new Creator<PtPositionBean>() {
            @Override
            public PtPositionBean createFromParcel(Parcel source) {
                return new PtPositionBean(source);
            }

            @Override
            public PtPositionBean[] newArray(int size) {
                return new PtPositionBean[size];
            }
        };
    }

    /**
     * One filing entry. Its readFromParcel, writeToParcel and Parcel constructor all use the order
     * filing, create_time, user_name.
     */
    public static class FilingBean implements Parcelable {
        private String filing;
        private long create_time;
        private String user_name;

        public String getFiling() {
            return filing == null ? "" : filing;
        }

        public void setFiling(String filing) {
            this.filing = filing;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void readFromParcel(Parcel source) {
            this.filing = source.readString();
            this.create_time = source.readLong();
            this.user_name = source.readString();
        }

        public FilingBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.filing);
            dest.writeLong(this.create_time);
            dest.writeString(this.user_name);
        }

        protected FilingBean(Parcel in) {
            this.filing = in.readString();
            this.create_time = in.readLong();
            this.user_name = in.readString();
        }

        public static final Creator<FilingBean> CREATOR = new Creator<FilingBean>() {
            @Override
            public FilingBean createFromParcel(Parcel source) {
                return new FilingBean(source);
            }

            @Override
            public FilingBean[] newArray(int size) {
                return new FilingBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order differs from the field declarations: user_id and approval_state follow
        // plan_id, and user_name comes before the lists. readFromParcel and the Parcel constructor
        // read in this same order. A null list is written as a -1 length and comes back as null.
        dest.writeInt(this.group_id);
        dest.writeString(this.group_name);
        dest.writeInt(this.ogz_id);
        dest.writeString(this.ogz_name);
        dest.writeLong(this.start_time);
        dest.writeInt(this.duty_id);
        dest.writeLong(this.end_time);
        dest.writeInt(this.id_id);
        dest.writeInt(this.po_desc);
        dest.writeString(this.plan_name);
        dest.writeInt(this.continue_state);
        dest.writeString(this.continue_process);
        dest.writeInt(this.plan_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.approval_state);
        dest.writeString(this.user_name);
        dest.writeTypedList(this.pt_position);
        dest.writeTypedList(this.filing);
    }

    /**
     * Refills an existing instance from a Parcel, reading the same order that writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.group_id = source.readInt();
        this.group_name = source.readString();
        this.ogz_id = source.readInt();
        this.ogz_name = source.readString();
        this.start_time = source.readLong();
        this.duty_id = source.readInt();
        this.end_time = source.readLong();
        this.id_id = source.readInt();
        this.po_desc = source.readInt();
        this.plan_name = source.readString();
        this.continue_state = source.readInt();
        this.continue_process = source.readString();
        this.plan_id = source.readInt();
        this.user_id = source.readInt();
        this.approval_state = source.readInt();
        this.user_name = source.readString();
        this.pt_position = source.createTypedArrayList(PtPositionBean.CREATOR);
        this.filing = source.createTypedArrayList(FilingBean.CREATOR);
    }

    protected PatrolInfoBean(Parcel in) {
        // Keep this sequence identical to writeToParcel; a shifted read would put values into the
        // wrong fields.
        this.group_id = in.readInt();
        this.group_name = in.readString();
        this.ogz_id = in.readInt();
        this.ogz_name = in.readString();
        this.start_time = in.readLong();
        this.duty_id = in.readInt();
        this.end_time = in.readLong();
        this.id_id = in.readInt();
        this.po_desc = in.readInt();
        this.plan_name = in.readString();
        this.continue_state = in.readInt();
        this.continue_process = in.readString();
        this.plan_id = in.readInt();
        this.user_id = in.readInt();
        this.approval_state = in.readInt();
        this.user_name = in.readString();
        this.pt_position = in.createTypedArrayList(PtPositionBean.CREATOR);
        this.filing = in.createTypedArrayList(FilingBean.CREATOR);
    }

    public static final Creator<PatrolInfoBean> CREATOR = new Creator<PatrolInfoBean>() {
        @Override
        public PatrolInfoBean createFromParcel(Parcel source) {
            return new PatrolInfoBean(source);
        }

        @Override
        public PatrolInfoBean[] newArray(int size) {
            return new PatrolInfoBean[size];
        }
    };
}
