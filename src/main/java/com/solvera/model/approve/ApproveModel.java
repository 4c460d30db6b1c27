/*
 * Supplies the fixed leave-type labels and the type and state codes used by approvals, through one
 * lazily created shared instance.
 */
package com.solvera.model.approve;

public class ApproveModel {

    private static ApproveModel mapproveModel;

    /**
     * Builds a new six-entry array on every call, so callers may change it freely.
     */
    public String[] getLeaveTypeArray(){
        return new String[] {"年休假", "病假", "事假", "婚假", "产假", "其他"};
    }

    /**
     * A position of 6 or more falls back to the first label, for example 9 gives "年休假"; a negative
     * position throws ArrayIndexOutOfBoundsException.
     */
    public String getLeaveType(int position) {
        String[] array = getLeaveTypeArray();
        if (position >= array.length) {
            return array[0];
        } else {
            return array[position];
        }
    }

    private ApproveModel() {
    }

    public static ApproveModel getInstash() {
        if (mapproveModel == null)
            mapproveModel = new ApproveModel();
        return mapproveModel;
    }

    /**
     * ATTENDANCE_AM and ATTENDANCE_PM share one name but keep distinct codes 2 and 4.
     */
    public enum Type {
        POLLING(0, "巡检"), MAINTAIN(1, "工单"),
        ATTENDANCE_AM(2, "考勤"), LEAVE(3, "请假"),
        ATTENDANCE_PM(4, "考勤");

        public int type;
        public String name;

        Type(int type, String name) {
            this.type = type;
            this.name = name;
        }

    }

    public enum State {
        NOT_APPROVAL(0, "待审批"),
        AGREE(1, "审批通过"),
        NEGATE(2, "未通过");

        public int state;
        public String name;

        State(int state, String name) {
            this.state = state;
            this.name = name;
        }
    }
}
