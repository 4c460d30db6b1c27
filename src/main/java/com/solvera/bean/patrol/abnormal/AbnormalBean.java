/*
 * Holds one patrol record and the work order that may go with it. AbnormalBean pairs an AbMapBean,
 * the inspection result for one position, with a WoMapBean, a work order plus its log entries.
 * Both parts are mutable holders with getters and setters, plus helpers that turn integer state
 * codes into display text. Every String getter of AbMapBean returns "" in place of null, but
 * WoMapBean's String getters return the stored value, which may be null. Either part stays null
 * until its setter is called.
 */
package com.solvera.bean.patrol.abnormal;

import com.solvera.App;
import com.solvera.R;

import java.util.List;

public class AbnormalBean {

    /**
     * Null until setWoMap is called; getWoMap returns the stored reference as is.
     */
    private WoMapBean woMap;
    /**
     * Null until setAbMap is called, so callers must check it before reading inspection fields.
     */
    private AbMapBean abMap;

    public WoMapBean getWoMap() {
        return woMap;
    }

    public void setWoMap(WoMapBean woMap) {
        this.woMap = woMap;
    }

    public AbMapBean getAbMap() {
        return abMap;
    }

    public void setAbMap(AbMapBean abMap) {
        this.abMap = abMap;
    }

    /**
     * Inspection result for one position. task_state is the code read by isAbnormal and
     * getTask_stateStr.
     */
    public static class AbMapBean {

        /**
         * Expected codes are 0, 1 and 2. getTask_stateStr shows any other value with the same
         * label as 0.
         */
        private int task_state;
        private int user_id;
        /**
         * Stored as a long with no unit conversion in this class.
         */
        private long modification_time;
        private int ins_id;
        private int position_id;
        private String note;
        private String check_content;
        private String project_name;
        private String position_name;
        private String ins_name;
        private String user_name;
        private int isd_id;
        /**
         * The same field name also appears on WoMapBean and WoLogBean; nothing here checks that
         * the values agree.
         */
        private int wo_id;

        /**
         * True only for code 2. Codes 0 and 1, and any unknown code such as 3, give false.
         */
        public boolean isAbnormal() {
            return task_state == 2;
        }

        /**
         * Returns "" for a null note so callers can display or concatenate it without a null
         * check. The same rule holds for every String getter in this class.
         */
        public String getNote() {
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getWo_id() {
            return wo_id;
        }

        public void setWo_id(int wo_id) {
            this.wo_id = wo_id;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getIns_name() {
            return ins_name == null ? "" : ins_name;
        }

        public void setIns_name(String ins_name) {
            this.ins_name = ins_name;
        }

        public int getTask_state() {
            return task_state;
        }

        public void setTask_state(int task_state) {
            this.task_state = task_state;
        }

        public String getProject_name() {
            return project_name == null ? "" : project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getIsd_id() {
            return isd_id;
        }

        public void setIsd_id(int isd_id) {
            this.isd_id = isd_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getCheck_content() {
            return check_content == null ? "" : check_content;
        }

        public void setCheck_content(String check_content) {
            this.check_content = check_content;
        }

        public int getIns_id() {
            return ins_id;
        }

        public void setIns_id(int ins_id) {
            this.ins_id = ins_id;
        }

        public long getModification_time() {
            return modification_time;
        }

        public void setModification_time(long modification_time) {
            this.modification_time = modification_time;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        /**
         * Maps the code to a fixed Chinese label. Codes 0, 1 and 2 each get their own label, and
         * any other value, such as -1 or 5, falls through to the label for 0. The text is written
         * into the code, while getWo_stateStr reads its labels from resources.
         */
        public String getTask_stateStr() {
            if (task_state == 0) return "未巡查";
            else if (task_state == 1) return "正常";
            else if (task_state == 2) return "异常";
            // Reached for every code other than 0, 1 and 2.
            return "未巡查";
        }

    }

    /**
     * A work order with a state code and a list of log entries. Its String getters return fields
     * as stored, so they may be null.
     */
    public static class WoMapBean {

        private int wo_id;
        private String create_user_name;
        private long create_time;
        /**
         * last_time is a String while create_time is a long, so the two cannot be compared without
         * parsing.
         */
        private String last_time;
        private int create_user;
        private String accept_user_name;
        private int accept_user;
        /**
         * Read by getWo_stateStr. Codes 1 and 2 give the same label there.
         */
        private int wo_state;
        private String wo_name;
        /**
         * May be null. getWo_log returns this same list, so changes made through the returned list
         * show up in this bean.
         */
        private List<WoLogBean> wo_log;

        public String getAccept_user_name() {
            return accept_user_name;
        }

        public void setAccept_user_name(String accept_user_name) {
            this.accept_user_name = accept_user_name;
        }

        public int getWo_id() {
            return wo_id;
        }

        public void setWo_id(int wo_id) {
            this.wo_id = wo_id;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public int getCreate_user() {
            return create_user;
        }

        public void setCreate_user(int create_user) {
            this.create_user = create_user;
        }

        public int getAccept_user() {
            return accept_user;
        }

        public void setAccept_user(int accept_user) {
            this.accept_user = accept_user;
        }

        public int getWo_state() {
            return wo_state;
        }

        public void setWo_state(int wo_state) {
            this.wo_state = wo_state;
        }

        public String getWo_name() {
            return wo_name;
        }

        public void setWo_name(String wo_name) {
            this.wo_name = wo_name;
        }

        public List<WoLogBean> getWo_log() {
            return wo_log;
        }

        public void setWo_log(List<WoLogBean> wo_log) {
            this.wo_log = wo_log;
        }

        /**
         * Looks up a localized label through App.getInstance(), so the application instance must
         * be available when this runs. Codes 1 and 2 both resolve to R.string.tailgateed, and 3
         * resolves to R.string.terminateed. Code 0 and any other value, such as 7, resolve to
         * R.string.pending.
         */
        public String getWo_stateStr() {
            if (wo_state == 0) return App.getInstance().getString(R.string.pending);
            else if (wo_state == 1) return App.getInstance().getString(R.string.tailgateed);
            else if (wo_state == 2) return App.getInstance().getString(R.string.tailgateed);
            else if (wo_state == 3) return App.getInstance().getString(R.string.terminateed);
            // Fallback for codes outside 0 to 3, matching the result for code 0.
            return App.getInstance().getString(R.string.pending);
        }
        /**
         * One log entry of a work order. Only getPhoto replaces null with ""; the other String
         * getters may return null.
         */
        public static class WoLogBean {

            private int wo_id;
            private String perform_user_name;
            private String type;
            private long perform_time;
            /**
             * A String here, while create_user and accept_user on WoMapBean are ints.
             */
            private String perform_user;
            private String content;
            private String photo;

            /**
             * A missing photo comes back as "", so an emptiness check is enough to detect it.
             */
            public String getPhoto() {
                return photo == null ? "" : photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getWo_id() {
                return wo_id;
            }

            public void setWo_id(int wo_id) {
                this.wo_id = wo_id;
            }

            public String getPerform_user_name() {
                return perform_user_name;
            }

            public void setPerform_user_name(String perform_user_name) {
                this.perform_user_name = perform_user_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getPerform_time() {
                return perform_time;
            }

            public void setPerform_time(long perform_time) {
                this.perform_time = perform_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPerform_user() {
                return perform_user;
            }

            public void setPerform_user(String perform_user) {
                this.perform_user = perform_user;
            }
        }
    }
}
