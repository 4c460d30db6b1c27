/*
 * Holds one lazily created shared instance and the MESSAGE enum, which pairs each message category
 * with a fixed integer code from 0 to 9.
 */
package com.solvera.model.msg;

public class MsgModel {

    private static MsgModel model;

    /*
     私有构造器
     */
    private MsgModel() {

    }

    /*
     获取实例
     */
    public static MsgModel getInstash() {
        if (model == null) {
            model = new MsgModel();
        }
        return model;
    }

    public enum MESSAGE {
        EVENT(0),
        WORK_ORDER(1),
        APPROVAL(2),
        REPORT(3),
        ATTENDANCE(4),
        LEAVE(5),
        ENERGY(6),
        ONDUTY(7),
        ALARM(8),
        GUDINGGANG(9);

        /**
         * The code is passed explicitly to each constant, so reordering the constants does not
         * change their codes.
         */
        public int type;

        MESSAGE(int type) {
            this.type = type;
        }
    }
}
