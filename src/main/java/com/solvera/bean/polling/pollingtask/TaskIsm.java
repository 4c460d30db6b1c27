/*
 * Carries one record's fields as plain getters and setters with no logic between fields. Every
 * String getter turns a null field into an empty string, so callers can concatenate or compare
 * results without null checks, while the int and long fields read as 0 until set. No field is
 * checked against another or derived from one, so pairs such as ogz_id and ogz_name, or
 * position_id and position_name, agree only if whoever fills the object sets them together.
 */
package com.solvera.bean.polling.pollingtask;

public class TaskIsm {
    /**
     * The long time fields have no unit, zone or ordering enforced here; start_time is not checked
     * against end_time, and each value is returned exactly as set.
     */
    private long handle_time;
    private int ism_id;
    private long create_time;
    private String user_name;
    private int os_id;
    private String position_name;
    private long end_time;
    private String ogz_name;
    /**
     * sdt_type, ending and ending_type are stored as free strings; no code here limits them to
     * fixed values.
     */
    private String sdt_type;
    private String ending;
    private long start_time;
    private String duty_name;
    /**
     * Numeric ids default to 0, so a 0 read back cannot tell an unset id from a real id of 0.
     */
    private int project_id;
    private int user_id;
    private int duty_id;
    private int pt_id;
    private int ogz_id;
    private String inspect_contents;
    private String inspect_name;
    private String standard_name;
    private String remarks;
    private int position_id;
    private String ending_type;

    public long getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(long handle_time) {
        this.handle_time = handle_time;
    }

    public int getIsm_id() {
        return ism_id;
    }

    public void setIsm_id(int ism_id) {
        this.ism_id = ism_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        // An empty result may mean either a null field or a name set to an empty string; the
        // getter does not distinguish them.
        return user_name == null?"":user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    public String getPosition_name() {
        return position_name == null?"":position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getOgz_name() {
        return ogz_name == null?"":ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public String getSdt_type() {
        return sdt_type == null?"":sdt_type;
    }

    public void setSdt_type(String sdt_type) {
        this.sdt_type = sdt_type;
    }

    public String getEnding() {
        // ending and ending_type are separate fields, and setting one leaves the other unchanged.
        return ending == null?"":ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getDuty_name() {
        return duty_name == null ? "" : duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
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

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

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

    public String getInspect_contents() {
        // Like the other String getters, returns "" instead of null, so callers that test for null
        // never see the unset case.
        return inspect_contents == null?"":inspect_contents;
    }

    public void setInspect_contents(String inspect_contents) {
        this.inspect_contents = inspect_contents;
    }

    public String getInspect_name() {
        return inspect_name == null?"":inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public String getStandard_name() {
        return standard_name == null?"":standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getRemarks() {
        // Remarks pass through unchanged apart from the null-to-empty replacement; no trimming or
        // length limit is applied.
        return remarks == null?"":remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getEnding_type() {
        return ending_type == null?"":ending_type;
    }

    public void setEnding_type(String ending_type) {
        this.ending_type = ending_type;
    }
}
