/*
 * Carries one report's query scope and summary figures: company and project ids, a start and end
 * date, a report type, three counts beside an overall size, and three rates held as ready-made
 * text. It implements Serializable and holds only strings and ints. Nothing here computes the
 * rates from the counts; they are stored exactly as set.
 */
package com.solvera.bean.report;

import java.io.Serializable;

public class ReportBean implements Serializable {
    private String company_id;
    private String project_id;
    private String start_date;
    private String end_date;
    private int continueSize;
    /**
     * all_size is a separate figure; nothing here checks that it equals the sum of the other
     * counts.
     */
    private int all_size;
    private int nocontinue;
    private int abnormal;
    /**
     * The rates are stored as text such as 25%, not as numbers, so callers display them rather
     * than calculate with them.
     */
    private String c_rate;
    private String n_rate;
    private String a_rate;
    private String report_type;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getContinueSize() {
        return continueSize;
    }

    public void setContinueSize(int continueSize) {
        this.continueSize = continueSize;
    }

    public int getAll_size() {
        return all_size;
    }

    public void setAll_size(int all_size) {
        this.all_size = all_size;
    }

    public int getNocontinue() {
        return nocontinue;
    }

    public void setNocontinue(int nocontinue) {
        this.nocontinue = nocontinue;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public String getC_rate() {
        // A rate that was never set reads as 0% here and in the other two rate getters, whereas
        // the id, date and type getters may return null.
        return c_rate == null ? "0%" : c_rate;
    }

    public void setC_rate(String c_rate) {
        this.c_rate = c_rate;
    }

    public String getN_rate() {
        return n_rate == null ? "0%" : n_rate;
    }

    public void setN_rate(String n_rate) {
        this.n_rate = n_rate;
    }

    public String getA_rate() {
        return a_rate == null ? "0%" : a_rate;
    }

    public void setA_rate(String a_rate) {
        this.a_rate = a_rate;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }
}
