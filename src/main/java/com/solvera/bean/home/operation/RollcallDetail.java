/*
 * Groups roll-call entries under one date string: adate names the day and mes lists the per-user
 * entries. The getters replace null with "" or a new empty list, so callers can bind the results
 * directly.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class RollcallDetail {

    private String adate;
    private List<MesBean> mes;

    public String getAdate() {
        return adate == null ? "" : adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    /**
     * The empty list returned for a null field is not kept, so adding to it has no lasting effect.
     */
    public List<MesBean> getMes() {
        return mes == null ? new ArrayList<>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    /**
     * One user's entry: sf and user_id are ints that default to 0, and the string fields read back
     * as "" when absent.
     */
    public static class MesBean {
        private int sf;
        private int user_id;
        private String user_name;
        private String adate;

        public int getSf() {
            return sf;
        }

        public void setSf(int sf) {
            this.sf = sf;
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

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }
    }
}
