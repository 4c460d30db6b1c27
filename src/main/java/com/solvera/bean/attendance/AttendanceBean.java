/*
 * Holds a paged attendance payload: a list of users, each with its own list of per-day entries,
 * plus a size count. getAttendances flattens this into one list of day entries for display. On the
 * way it stamps each entry with its user's row number and identity, so every flat entry can be
 * shown on its own. String getters turn null into "" throughout, so view code can bind them
 * without null checks.
 */
package com.solvera.bean.attendance;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceBean {
    /**
     * Stored and returned as given; nothing in this class checks it against the length of users.
     */
    private int attSize;
    private List<UsersBean> users;

    public int getAttSize() {
        return attSize;
    }

    public void setAttSize(int attSize) {
        this.attSize = attSize;
    }

    public List<UsersBean> getUsers() {
        // A null list yields a new empty list on each call, so adding to the result does not set
        // users.
        return users == null ? new ArrayList<>() : users;
    }

    /**
     * Flattens users in order, and user i gets row number page + i, so with page 10 the third
     * user's entries (i = 2) carry index 12; null users give an empty list.
     */
    public List<UsersBean.DateBean> getAttendances(int page) {
        List<UsersBean.DateBean> list = new ArrayList<>();
        if (users == null) return list;
        for (int i = 0; i < users.size(); i++) {
            // Reads the raw fields, not the getters, so a null name passes through as null;
            // DateBean's own getters still turn it into "".
            list.addAll(users.get(i).getDates(page + i, users.get(i).user_id, users.get(i).user_name, users.get(i).ogz_id, users.get(i).ogz_name));
        }
        return list;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        private int user_id;
        private String user_name;
        private int ogz_id;
        private String ogz_name;
        private List<DateBean> dates;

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

        // Stamps every date entry with the owning user's row index and details
        public List<DateBean> getDates(int index, int user_id, String user_name, int ogz_id, String ogz_name) {
            // Overwrites the five fields on the stored DateBean objects themselves and returns
            // that same list, so a later call with other values also changes entries handed out
            // earlier; a null list gives an empty list and nothing is stamped.
            if (dates == null) return new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) {
                dates.get(i).setIndex(index);
                dates.get(i).setUser_id(user_id);
                dates.get(i).setUser_name(user_name);
                dates.get(i).setOgz_id(ogz_id);
                dates.get(i).setOgz_name(ogz_name);
            }
            return dates;
        }

        public void setDates(List<DateBean> dates) {
            this.dates = dates;
        }

        public static class DateBean {
            private int index;
            private int user_id;
            private String user_name;
            private int ogz_id;
            private String ogz_name;
            private String date;
            private String rc;
            private int sf;

            /**
             * Sets only the identity fields; date, rc and sf keep their defaults until their
             * setters run.
             */
            public DateBean(int index, int user_id, String user_name, int ogz_id, String ogz_name) {
                this.index = index;
                this.user_id = user_id;
                this.user_name = user_name;
                this.ogz_id = ogz_id;
                this.ogz_name = ogz_name;
            }

            public String getRollCount() {
                // Shows the count with a suffix when sf is above zero, so sf 3 gives "3次"; zero or
                // a negative value gives a fixed label instead.
                return sf > 0 ? sf + "次" : "无点名";
            }

            public int getRollColor() {
                // Uses the same sf > 0 test as getRollCount so the text and its color agree; the
                // color is read from app resources on each call.
                return ColorUtils.getColor(sf > 0 ? R.color.blue_color : R.color.red_color);
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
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

            public String getDate() {
                return date == null ? "" : date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRc() {
                return rc == null ? "" : rc;
            }

            public String getRcStr() {
                // Yields a fixed label only when rc is null or empty, and "" otherwise, so a row
                // with any rc value shows nothing here.
                return getRc().isEmpty() ? "无考勤" : "";
            }

            public void setRc(String rc) {
                this.rc = rc;
            }

            public int getSf() {
                return sf;
            }

            public void setSf(int sf) {
                this.sf = sf;
            }
        }
    }
}
