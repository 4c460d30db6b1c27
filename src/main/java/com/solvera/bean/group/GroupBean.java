/*
 * Holds a paged group list: a total count plus one DataListBean per group, each with the group's
 * id and name, its organization, and its members as comma-joined id and name strings. The string
 * and list getters return empty values instead of null, so callers can chain calls without null
 * checks. getUserCount is the only value that is computed.
 */
package com.solvera.bean.group;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {

    private int total;
    private List<DataListBean> dataList;

    /**
     * Returns a new empty list when none was set; that list is not stored, so anything added to it
     * is lost.
     */
    public List<DataListBean> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataListBean {

        /**
         * create_time : 1563591194000
         * group_id : 1
         * user_ids : 659484df143047da,42a0153c1aa5aaaa
         * user_names : 张三,张三3
         */

        private long create_time;
        private int group_id;
        private String group_name;
        private String user_ids;
        private String user_names;
        private int ogz_id;
        private String ogz_name;

        /**
         * Counts members by splitting user_ids on commas: "a,b" gives 2 and "a" gives 1, while an
         * empty or null string gives 0. String.split drops trailing empty parts, so "a,b," also
         * gives 2, but a leading comma still counts, so ",a" gives 2.
         */
        public int getUserCount(){
            if (getUser_ids().contains(","))return getUser_ids().split(",").length;
            return getUser_ids().isEmpty()?0:1;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        public String getUser_ids() {
            return user_ids == null ? "" : user_ids;
        }

        public void setUser_ids(String user_ids) {
            this.user_ids = user_ids;
        }

        public String getUser_names() {
            return user_names == null ? "" : user_names;
        }

        public void setUser_names(String user_names) {
            this.user_names = user_names;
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
    }
}
