/*
 * Gathers a patrol progress snapshot as four lists: duty continuation states, per-task patrol
 * states, StandardDetail entries and card check records. The lists start empty, and each getter
 * returns a new, unstored empty list if a setter has put null in place. PlantaskBean reads the
 * current user from the App singleton when constructed, so App must be set up before one is built.
 * InsStandardDutyBean is a flat record of task, organisation, user, position, duty, timing and
 * standard values with empty-string fallbacks on its string getters.
 */
package com.solvera.bean.patrol;

import com.solvera.App;
import com.solvera.bean.patrol.offtasks.StandardDetail;

import java.util.ArrayList;
import java.util.List;

public class TaskProgress {

    /**
     * Each list is created at construction, so the getters fall back to their substitute list only
     * after a setter stores null.
     */
    private List<InsDutyBean> ins_dutys = new ArrayList<>();
    private List<PlantaskBean> plantasks = new ArrayList<>();
    private List<StandardDetail> ins_standard_mess = new ArrayList<>();
    private List<RecordBean> records = new ArrayList<>();

    /**
     * The fallback list is not kept, so adding to it after setIns_dutys(null) changes nothing in
     * this object; the other three getters behave the same way.
     */
    public List<InsDutyBean> getIns_dutys() {
        return null == ins_dutys ? new ArrayList<InsDutyBean>() : ins_dutys;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setIns_dutys(List<InsDutyBean> ins_dutys) {
        this.ins_dutys = ins_dutys;
    }

    public List<PlantaskBean> getPlantasks() {
        return null == plantasks ? new ArrayList<PlantaskBean>() : plantasks;
    }

    public void setPlantasks(List<PlantaskBean> plantasks) {
        this.plantasks = plantasks;
    }

    public List<StandardDetail> getIns_standard_mess() {
        return null == ins_standard_mess ? new ArrayList<StandardDetail>() : ins_standard_mess;
    }

    public void setIns_standard_mess(List<StandardDetail> ins_standard_mess) {
        this.ins_standard_mess = ins_standard_mess;
    }

    public List<RecordBean> getRecords() {
        return null == records ? new ArrayList<RecordBean>() : records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    /**
     * Ties a plan id to whether the plan continues and, if not, the reason; the getters return raw
     * values, so continue_process may be null.
     */
    public static class InsDutyBean {

        private long id_id;
        private int continue_state;
        private String continue_process;

        /**
         * Sets all three fields at once; there is no no-argument constructor.
         */
        public InsDutyBean(long id_id, int continue_state, String continue_process) {
            this.id_id = id_id;
            this.continue_state = continue_state;
            this.continue_process = continue_process;
        }

        public long getId_id() {
            return id_id;
        }

        public void setId_id(long id_id) {
            this.id_id = id_id;
        }

        public int getContinue_state() {
            return continue_state; //0计划中断，1计划继续
        }

        public void setContinue_state(int continue_state) {
            this.continue_state = continue_state;
        }

        public String getContinue_process() {
            return continue_process; //计划中断原因
        }

        public void setContinue_process(String continue_process) {
            this.continue_process = continue_process;
        }
    }

    /**
     * Holds the patrol state of one task together with the user it is recorded for.
     */
    public static class PlantaskBean {

        private long pt_id;//任务ID
        private int record_state;//巡更状态
        private String check_time;
        private int delay_time;//延时时间
        private int order_ab;//是否顺序 1顺序  2自由  3循环
        private int user_id;
        private String user_name;

        /**
         * Copies the user id and name from App.getInstance() at construction time, so later
         * changes to App's user do not reach objects already built, and the call throws if
         * App.getInstance() returns null.
         */
        public PlantaskBean(long pt_id, int record_state, String check_time, int delay_time, int order_ab) {
            this.pt_id = pt_id;
            this.record_state = record_state;
            this.check_time = check_time;
            this.delay_time = delay_time;
            this.order_ab = order_ab;
            this.user_id = App.getInstance().getUserID();
            this.user_name = App.getInstance().getUserName();
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns an empty string for a null name, while check_time below is returned as stored
         * and may be null.
         */
        public String getUser_name() {
            return null == user_name ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getOrder_ab() {
            return order_ab;
        }

        public void setOrder_ab(int order_ab) {
            this.order_ab = order_ab;
        }

        /**
         * pt_id is a long here, whereas InsStandardDutyBean holds it as an int.
         */
        public long getPt_id() {
            return pt_id;
        }

        public void setPt_id(long pt_id) {
            this.pt_id = pt_id;
        }

        /**
         * record_state is stored exactly as given; this class defines no set of allowed codes for
         * it.
         */
        public int getRecord_state() {
            return record_state;
        }

        public void setRecord_state(int record_state) {
            this.record_state = record_state;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        /**
         * The setters accept any int; nothing here checks order_ab against the codes listed at its
         * field.
         */
        public int getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }
    }

    /**
     * Has only the implicit no-argument constructor, so every field starts at 0 or null and is
     * filled through setters; each String getter returns an empty string for null.
     */
    public static class InsStandardDutyBean {

        /**
         * pt_id and os_id are ints in this class, while StandardData holds os_id as a String and
         * PlantaskBean holds pt_id as a long.
         */
        private int pt_id;
        private int ogz_id;
        private String ogz_name;
        private int project_id;
        private int user_id;
        private String user_name;
        private int position_id;
        private String position_name;
        private int duty_id;
        private String duty_name;
        private String start_time;
        private String end_time;
        private String sdt_type;
        private String inspect_name;
        private String inspect_contents;
        private int os_id;
        private String standard_name;
        /**
         * expression is an int code while its value and the abnormal and default values are
         * strings; nothing in this class relates or checks them.
         */
        private int expression;
        private String expression_value;
        private String abnormal_value;
        private String default_value;
        /**
         * ending, ending_type and remarks mirror the fields of the same names in StandardData.
         */
        private String ending;
        private String ending_type;
        private String remarks;

        public int getPt_id() {
            return pt_id;
        }

        public void setPt_id(int pt_id) {
            this.pt_id = pt_id;
        }

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        public String getOgz_name() {
            return null == ogz_name ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return null == user_name ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public String getPosition_name() {
            return null == position_name ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getSdt_type() {
            return null == sdt_type ? "" : sdt_type;
        }

        public void setSdt_type(String sdt_type) {
            this.sdt_type = sdt_type;
        }

        public String getInspect_name() {
            return null == inspect_name ? "" : inspect_name;
        }

        public void setInspect_name(String inspect_name) {
            this.inspect_name = inspect_name;
        }

        public String getInspect_contents() {
            return null == inspect_contents ? "" : inspect_contents;
        }

        public void setInspect_contents(String inspect_contents) {
            this.inspect_contents = inspect_contents;
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public String getStandard_name() {
            return null == standard_name ? "" : standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public int getDuty_id() {
            return duty_id;
        }

        public void setDuty_id(int duty_id) {
            this.duty_id = duty_id;
        }

        public String getDuty_name() {
            return null == duty_name ? "" : duty_name;
        }

        public void setDuty_name(String duty_name) {
            this.duty_name = duty_name;
        }

        public String getStart_time() {
            return null == start_time ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return null == end_time ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * The int getters return 0 for fields never set, which cannot be told apart from a stored
         * 0.
         */
        public int getExpression() {
            return expression;
        }

        public void setExpression(int expression) {
            this.expression = expression;
        }

        public String getExpression_value() {
            return null == expression_value ? "" : expression_value;
        }

        public void setExpression_value(String expression_value) {
            this.expression_value = expression_value;
        }

        public String getAbnormal_value() {
            return null == abnormal_value ? "" : abnormal_value;
        }

        public void setAbnormal_value(String abnormal_value) {
            this.abnormal_value = abnormal_value;
        }

        public String getDefault_value() {
            return null == default_value ? "" : default_value;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }

        public String getEnding() {
            return null == ending ? "" : ending;
        }

        public void setEnding(String ending) {
            this.ending = ending;
        }

        public String getEnding_type() {
            return null == ending_type ? "" : ending_type;
        }

        public void setEnding_type(String ending_type) {
            this.ending_type = ending_type;
        }

        public String getRemarks() {
            return null == remarks ? "" : remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * 记录
     */
    public static class RecordBean {

        private int position_id;
        private int user_id;
        private String check_time;
        private int company_id;
        private String card_mac;
        private int project_id;

        /**
         * Sets all six fields; there is no no-argument constructor, so code that creates a
         * RecordBean must supply every value.
         */
        public RecordBean(int position_id, int user_id, String check_time, int company_id, String card_mac, int project_id) {
            this.position_id = position_id;
            this.user_id = user_id;
            this.check_time = check_time;
            this.company_id = company_id;
            this.card_mac = card_mac;
            this.project_id = project_id;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Unlike most getters in these classes, check_time and card_mac are returned as stored and
         * may be null.
         */
        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCard_mac() {
            return card_mac;
        }

        public void setCard_mac(String card_mac) {
            this.card_mac = card_mac;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }
    }
}
