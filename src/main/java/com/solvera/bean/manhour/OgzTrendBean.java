/*
 * Trend data for one date in which the organisation ids, time sums and names are each held as a
 * single string rather than a list. Every getter returns "" in place of null, so callers that
 * split or parse these strings never get null.
 */
package com.solvera.bean.manhour;

public class OgzTrendBean {
    private String ogz_ids;
    private String time_sums;
    private String ogz_names;
    private String date;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOgz_ids() {
        return ogz_ids == null ? "" : ogz_ids;
    }

    public void setOgz_ids(String ogz_ids) {
        this.ogz_ids = ogz_ids;
    }

    public String getTime_sums() {
        return time_sums == null ? "" : time_sums;
    }

    public void setTime_sums(String time_sums) {
        this.time_sums = time_sums;
    }

    public String getOgz_names() {
        return ogz_names == null ? "" : ogz_names;
    }

    public void setOgz_names(String ogz_names) {
        this.ogz_names = ogz_names;
    }
}
