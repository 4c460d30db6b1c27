/*
 * Models a page of gateway heartbeat messages: a total count and a list of MesBean entries, each
 * holding a creation time, a message and an extra message as strings. Getters never return null; a
 * missing list or string comes back empty instead.
 */
package com.solvera.bean.gateway;

import java.util.ArrayList;
import java.util.List;

public class GagewayHearBeat {

    /**
     * total is stored as set and is never checked against the size of mes.
     */
    private int total;
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MesBean> getMes() {
        // A null list returns a fresh ArrayList on every call that is not stored here, so items
        // added to it are lost; call setMes to keep a list.
        if (mes == null) {
            return new ArrayList<>();
        } else {
            return mes;
        }
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean {

        private String create_time;
        private String messages;
        private String other_message;

        public String getCreate_time() {
            if (create_time == null){
                return "";
            }
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMessages() {
            if (messages == null){
                return "";
            }
            return messages;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public String getOther_message() {
            if (other_message == null){
                return "";
            }
            return other_message;
        }

        public void setOther_message(String other_message) {
            this.other_message = other_message;
        }
    }
}
