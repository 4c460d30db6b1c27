/*
 * Holds one dated card and its list of per-position entries, each carrying a size count and a
 * position name and id; reading the list through getMessage stamps the card's date onto every
 * entry, so entries never need their own date set separately.
 */
package com.solvera.bean.report;

import java.util.ArrayList;
import java.util.List;

public class RecordCard {

    private String date;
    private List<MessageBean> message;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    // Each entry inherits the card's date before the list is handed out.
    public List<MessageBean> getMessage() {
        // A missing list yields a new empty list that is not stored, so items added to it are
        // lost.
        if (message == null)
            return new ArrayList<>();
        for (MessageBean bean : message) {
            // Overwrites any date the entry already had; a card whose date is null stamps an empty
            // string.
            bean.setDate(getDate());
        }
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private String date;
        private int size1;
        private String position_name;
        private int position_id;

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getSize1() {
            return size1;
        }

        public void setSize1(int size1) {
            this.size1 = size1;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }
    }
}
