/*
 * Summarises the message home screen for three categories (work, secretary and manage), each with
 * its newest message and an unread-style count. getAllTotal adds the three counts together. The
 * getters for the newest messages never return null; they substitute an empty FirstMessageBean
 * instead.
 */
package com.solvera.bean.msg;

import java.io.Serializable;

public class MsgHomeBean {

    private FirstMessageBean workFirstNrMessage;
    /**
     * Each count defaults to 0 when the JSON leaves it out.
     */
    private int workNrTotal;
    private FirstMessageBean secretaryFirstMessage;
    private int secretaryNrTotal;
    private FirstMessageBean manageFirstMessage;
    private int manageNrTotal;

    public FirstMessageBean getWorkFirstNrMessage() {
        // The substitute is a new object on every call, so setting fields on it does not change
        // this bean; its time is 0 and its content is "".
        return workFirstNrMessage == null ? new FirstMessageBean() : workFirstNrMessage;
    }

    public void setWorkFirstNrMessage(FirstMessageBean workFirstMessage) {
        this.workFirstNrMessage = workFirstMessage;
    }

    public int getSecretaryNrTotal() {
        return secretaryNrTotal;
    }

    public void setSecretaryNrTotal(int secretaryNrTotal) {
        this.secretaryNrTotal = secretaryNrTotal;
    }

    public FirstMessageBean getSecretaryFirstMessage() {
        return secretaryFirstMessage == null ? new FirstMessageBean() : secretaryFirstMessage;
    }

    public void setSecretaryFirstMessage(FirstMessageBean secretaryFirstMessage) {
        this.secretaryFirstMessage = secretaryFirstMessage;
    }

    public int getManageNrTotal() {
        return manageNrTotal;
    }

    public void setManageNrTotal(int manageNrTotal) {
        this.manageNrTotal = manageNrTotal;
    }

    public FirstMessageBean getManageFirstMessage() {
        return manageFirstMessage == null ? new FirstMessageBean() : manageFirstMessage;
    }

    public void setManageFirstMessage(FirstMessageBean manageFirstMessage) {
        this.manageFirstMessage = manageFirstMessage;
    }

    public int getWorkNrTotal() {
        return workNrTotal;
    }

    public void setWorkNrTotal(int workNrTotal) {
        this.workNrTotal = workNrTotal;
    }

    public int getAllTotal() {
        // Sum of the three category counts; for example, 2 + 0 + 5 gives 7.
        return workNrTotal + manageNrTotal + secretaryNrTotal;
    }

    /**
     * Keeps only the newest message's time and content; getContent maps a null content to "".
     */
    public static class FirstMessageBean implements Serializable {
        public long getMessage_time() {
            return message_time;
        }

        public void setMessage_time(long message_time) {
            this.message_time = message_time;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        private long message_time;
        private String content;
    }
}
