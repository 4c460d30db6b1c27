/*
 * Holds one per-user count row: the user's id and name, the user's organization name and a count
 * value, all set through setters. Both name getters return "" in place of null, so callers never
 * receive a null name.
 */
package com.solvera.bean.polling;

public class RecordCountBean {
    private int user_id;
    private String user_name;
    private String ogz_name;
    private int countSize;

    public int getCountSize() {
        return countSize;
    }

    public void setCountSize(int countSize) {
        this.countSize = countSize;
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

    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }
}
