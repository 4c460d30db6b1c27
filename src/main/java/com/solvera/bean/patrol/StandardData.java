/*
 * Records a result for one standard within a task: pt_id, sdt_type and os_id are fixed by the
 * constructor, while ending, ending_type and remarks are filled in later through setters.
 */
package com.solvera.bean.patrol;

public class StandardData {

    private long pt_id;//任务id
    private String sdt_type;
    private String os_id;
    private String ending;
    private String ending_type;
    private String remarks;

    /**
     * Leaves ending, ending_type and remarks null; their getters return an empty string until they
     * are set.
     */
    public StandardData(long pt_id, String sdt_type, String os_id) {
        this.pt_id = pt_id;
        this.sdt_type = sdt_type;
        this.os_id = os_id;
    }

    public long getPt_id() {
        return pt_id;
    }

    public void setPt_id(long pt_id) {
        this.pt_id = pt_id;
    }

    /**
     * The sdt_type and os_id getters return the raw value, so they can be null when the
     * constructor was given null.
     */
    public String getSdt_type() {
        return sdt_type;
    }

    public void setSdt_type(String sdt_type) {
        this.sdt_type = sdt_type;
    }

    public String getOs_id() {
        return os_id;
    }

    public void setOs_id(String os_id) {
        this.os_id = os_id;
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

    /**
     * Prints the raw fields, so unset strings appear as null here even though their getters return
     * an empty string.
     */
    @Override
    public String toString() {
        return "StandardData{" +
                "pt_id=" + pt_id +
                ", sdt_type='" + sdt_type + '\'' +
                ", os_id='" + os_id + '\'' +
                ", ending='" + ending + '\'' +
                ", ending_type='" + ending_type + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
