/*
 * Wraps a total and a list of entries, each holding an id, a login name, an address, a login
 * password and a modification time. Unlike the other beans here, these getters return fields
 * exactly as stored, so getMntList and every string getter can return null and callers must check
 * before use.
 */
package com.solvera.bean.monitoring;

import java.util.List;

public class IPBean {

    private int total;
    private List<MntListBean> mntList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Can return null when no list was set, unlike ManHourBean.getMes.
     */
    public List<MntListBean> getMntList() {
        return mntList;
    }

    public void setMntList(List<MntListBean> mntList) {
        this.mntList = mntList;
    }

    public static class MntListBean {

        private int mnt_id;
        private String login_name;
        private String mntip;
        private String login_pwd;
        private String modification_time;

        public int getMnt_id() {
            return mnt_id;
        }

        public void setMnt_id(int mnt_id) {
            this.mnt_id = mnt_id;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public String getMntip() {
            return mntip;
        }

        public void setMntip(String mntip) {
            this.mntip = mntip;
        }

        public String getLogin_pwd() {
            return login_pwd;
        }

        public void setLogin_pwd(String login_pwd) {
            this.login_pwd = login_pwd;
        }

        public String getModification_time() {
            return modification_time;
        }

        public void setModification_time(String modification_time) {
            this.modification_time = modification_time;
        }
    }
}
