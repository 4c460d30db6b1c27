/*
 * Holds one dated report and its list of per-project entries, each counting true and false results
 * for three kinds of record under a project id and name. Reading the list through getMessage
 * copies the report's date into every entry, so an entry's date reflects the report it was last
 * read from.
 */
package com.solvera.bean.report;

import java.util.ArrayList;
import java.util.List;

public class UserReport {

    private String date;
    private List<MessageBean> message;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    // Each entry inherits the report's date before the list is handed out.
    public List<MessageBean> getMessage() {
        // A null list yields a new empty list that is not saved, so changes made to the returned
        // list are not kept.
        if (message == null)
            return new ArrayList<>();
        for (MessageBean bean : message) {
            // This overwrites any date set directly on the entry; a null report date is passed on
            // as an empty string.
            bean.setDate(getDate());
        }
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        /**
         * Written by the outer getMessage, so a date set on an entry in the list lasts only until
         * the list is read again.
         */
        private String date;
        /**
         * Counts come in true/false pairs, one pair each for rc, permanent and record, all
         * defaulting to zero.
         */
        private int rcTrueSize;
        private int permanentTrueSize;

        private int project_id;
        private int rcFalseSize;
        private int recordTrueSize;
        private int recordFalseSize;
        private int permanentFalseSize;
        private String project_name;

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getRcTrueSize() {
            return rcTrueSize;
        }

        public void setRcTrueSize(int rcTrueSize) {
            this.rcTrueSize = rcTrueSize;
        }

        public int getPermanentTrueSize() {
            return permanentTrueSize;
        }

        public void setPermanentTrueSize(int permanentTrueSize) {
            this.permanentTrueSize = permanentTrueSize;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getRcFalseSize() {
            return rcFalseSize;
        }

        public void setRcFalseSize(int rcFalseSize) {
            this.rcFalseSize = rcFalseSize;
        }

        public int getRecordTrueSize() {
            return recordTrueSize;
        }

        public void setRecordTrueSize(int recordTrueSize) {
            this.recordTrueSize = recordTrueSize;
        }

        public int getPermanentFalseSize() {
            return permanentFalseSize;
        }

        public void setPermanentFalseSize(int permanentFalseSize) {
            this.permanentFalseSize = permanentFalseSize;
        }

        public String getProject_name() {
            // A null project name reads as empty, matching the date getter, so callers get text,
            // never null.
            return project_name == null ? "" : project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getRecordFalseSize() {
            return recordFalseSize;
        }

        public void setRecordFalseSize(int recordFalseSize) {
            this.recordFalseSize = recordFalseSize;
        }
    }
}
