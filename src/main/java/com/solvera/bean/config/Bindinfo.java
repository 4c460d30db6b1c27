/*
 * Holds card-binding records: a total and a list of UserBindsBean. Each entry has a user id and
 * name, a card identifier, a bind time, a phone identifier and a software version. Both classes
 * implement Serializable, so the whole object graph can go through Java serialization. The nested
 * class must stay Serializable too, or serializing a Bindinfo with a non-empty list throws.
 */
package com.solvera.bean.config;

import java.io.Serializable;
import java.util.List;

/**
 * Description：保洁人员绑卡返回的记录详细
 *
 */
public class Bindinfo implements Serializable {

    private int total;
    private List<UserBindsBean> userBinds;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the field as is, so it is null when no list was set; callers must check before
     * iterating.
     */
    public List<UserBindsBean> getUserBinds() {
        return userBinds;
    }

    public void setUserBinds(List<UserBindsBean> userBinds) {
        this.userBinds = userBinds;
    }

    public static class UserBindsBean implements Serializable {

        private int user_id;
        private String user_name;
        private String card_mac;
        /**
         * Kept as a long, unlike the int ids; this class does no conversion on it.
         */
        private long card_bind_time;
        private String phone_mac;
        private String soft_version;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            // Each string getter here returns an empty string in place of null.
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCard_mac() {
            return card_mac == null ? "" : card_mac;
        }

        public void setCard_mac(String card_mac) {
            this.card_mac = card_mac;
        }

        public long getCard_bind_time() {
            return card_bind_time;
        }

        public void setCard_bind_time(long card_bind_time) {
            this.card_bind_time = card_bind_time;
        }

        public String getPhone_mac() {
            return phone_mac == null ? "" : phone_mac;
        }

        public void setPhone_mac(String phone_mac) {
            this.phone_mac = phone_mac;
        }

        public String getSoft_version() {
            return soft_version == null ? "" : soft_version;
        }

        public void setSoft_version(String soft_version) {
            this.soft_version = soft_version;
        }
    }
}
