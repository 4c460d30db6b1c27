/*
 * Flattens a page of users and their attendance records into one list for display. getAttendances
 * walks the users in order. A user with records has each record numbered with the user's running
 * row number and with its own position among that user's records. A user with none gets a single
 * placeholder built from the user's id, name, group name and date. Placeholders leave project_id
 * and ogz_id at zero, which is what isEmpty tests. Numbering writes into the stored records, so
 * the flat list shares those objects with users.
 */
package com.solvera.bean.attendance;

import java.util.ArrayList;
import java.util.List;

public class NoninductiveAttendanceBean {
    /**
     * Kept apart from attSize and the length of users; nothing here relates the three.
     */
    private int total;
    private int attSize;
    private List<UsersBean> users;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAttSize() {
        return attSize;
    }

    public void setAttSize(int attSize) {
        this.attSize = attSize;
    }

    public List<UsersBean> getUsers() {
        // Returns a new empty list on each call while users is null, so getAttendances then yields
        // an empty list.
        return users == null ? new ArrayList<>() : users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * start is the number of users already shown before this page; row numbers are one-based, so
     * with start 20 the first user here is row 21.
     */
    public List<UsersBean.DatesBean> getAttendances(int start) {
        List<UsersBean.DatesBean> list = new ArrayList<>();
        for (int i = 0; i < getUsers().size(); i++) {
            if (getUsers().get(i).getDates().isEmpty()) {
                // Users without records still get one placeholder row
                list.add(new UsersBean.DatesBean(start + i + 1, getUsers().get(i).getUser_id(), getUsers().get(i).getUser_name(), getUsers().get(i).getOgz_name(), getUsers().get(i).getDate()));
            } else {
                // With start 20, the second user (i = 1) has records numbered userIndex 22 and
                // attIndex 1, 2, 3 for three records.
                for (int j = 0; j < getUsers().get(i).getDates().size(); j++) {
                    getUsers().get(i).getDates().get(j).setUserIndex(start + i + 1);
                    getUsers().get(i).getDates().get(j).setAttIndex(j + 1);
                }
                // Adds references to the stored record objects, so later changes to them show both
                // in this list and under the user.
                list.addAll(getUsers().get(i).getDates());
            }
        }
        return list;
    }

    public static class UsersBean {

        private int user_id;
        private String user_name;
        private String ogz_name;
        /**
         * Used here only to fill the placeholder's at_date when this user has no records.
         */
        private String date;
        /**
         * A null list reads back as a new empty list, which getAttendances treats as a user with
         * no records.
         */
        private List<DatesBean> dates;

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public List<DatesBean> getDates() {
            return dates == null ? new ArrayList<>() : dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        public static class DatesBean {
            /**
             * userIndex and attIndex are filled in by getAttendances, not by the data: userIndex
             * from the user's row and attIndex from 1 upward within each user.
             */
            private int userIndex;
            private int attIndex;
            /**
             * Held as long values, unlike the string times in AttendanceInfoBean; this class does
             * not fix their unit.
             */
            private long out_time;
            private long in_time;
            private String at_date;
            private int user_id;
            private int ogz_id;
            private int project_id;
            private int att_long;
            private int in_position_id;
            private String user_name;
            private String ogz_name;
            private String in_position_name;
            private int out_position_id;
            private String out_position_name;

            /**
             * Package-private and used by getAttendances for placeholders; it leaves attIndex,
             * times, ogz_id, project_id, att_long and the position fields at their zero or null
             * defaults.
             */
            DatesBean(int userIndex, int user_id, String user_name, String ogz_name, String at_date) {
                this.userIndex = userIndex;
                this.user_id = user_id;
                this.user_name = user_name;
                this.ogz_name = ogz_name;
                this.at_date = at_date;
            }

            public boolean isEmpty(){
                // True for placeholders from the constructor, since it never sets project_id or
                // ogz_id; any record whose data has both at 0 reads the same.
                return getProject_id()==0&&getOgz_id()==0;
            }

            public int getUserIndex() {
                return userIndex;
            }

            public void setUserIndex(int userIndex) {
                this.userIndex = userIndex;
            }

            public int getAttIndex() {
                return attIndex;
            }

            public void setAttIndex(int attIndex) {
                this.attIndex = attIndex;
            }

            public String getAt_date() {
                return at_date == null ? "" : at_date;
            }

            public void setAt_date(String at_date) {
                this.at_date = at_date;
            }

            public long getIn_time() {
                return in_time;
            }

            public void setIn_time(long in_time) {
                this.in_time = in_time;
            }

            public long getOut_time() {
                return out_time;
            }

            public void setOut_time(long out_time) {
                this.out_time = out_time;
            }

            public String getIn_position_name() {
                return in_position_name == null ? "" : in_position_name;
            }

            public void setIn_position_name(String in_position_name) {
                this.in_position_name = in_position_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getProject_id() {
                return project_id;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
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

            public int getIn_position_id() {
                return in_position_id;
            }

            public void setIn_position_id(int in_position_id) {
                this.in_position_id = in_position_id;
            }

            public String getOgz_name() {
                return ogz_name == null ? "" : ogz_name;
            }

            public void setOgz_name(String ogz_name) {
                this.ogz_name = ogz_name;
            }

            public int getAtt_long() {
                return att_long;
            }

            public void setAtt_long(int att_long) {
                this.att_long = att_long;
            }

            public String getOut_position_name() {
                return out_position_name == null ? "" : out_position_name;
            }

            public void setOut_position_name(String out_position_name) {
                this.out_position_name = out_position_name;
            }

            public int getOut_position_id() {
                return out_position_id;
            }

            public void setOut_position_id(int out_position_id) {
                this.out_position_id = out_position_id;
            }

        }
    }
}
