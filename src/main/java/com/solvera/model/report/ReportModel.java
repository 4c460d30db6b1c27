/*
 * Keeps one lazily created shared instance with two category enums, each pairing a numeric code
 * with a display label, and int-to-category and int-to-label lookups.
 */
package com.solvera.model.report;

import java.io.Serializable;

public class ReportModel {
    private static ReportModel model;

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static ReportModel getInstash() {
        if (model == null) model = new ReportModel();
        return model;
    }

    public enum Type implements Serializable {
        PATROL(0, "巡检任务"), WORK(1, "工单"), ATTENDANCE(2, "考勤"), ENERGY(3, "能耗"), MAINTENANCE(4, "维保");
        public int type;
        public String name;

        Type(int t, String n) {
            type = t;
            name = n;
        }
    }

    public enum ReportType implements Serializable {
        /**
         * Declaration order differs from the codes (ENERGY 3 precedes ATTENDANCE 2), so ordinal()
         * is not the code; read the type field.
         */
        PATROL(0, "日常巡检"), WORK(1, "工单"), ENERGY(3, "能耗管理"), ATTENDANCE(2, "考勤打卡");
        public int type;
        public String name;

        ReportType(int t, String n) {
            type = t;
            name = n;
        }
    }

    /**
     * Codes 0–3 map to their matching constant; any other value, such as 4, falls back to PATROL.
     */
    public ReportType getType(int type) {
        switch (type) {
            case 0:
                return ReportType.PATROL;
            case 1:
                return ReportType.WORK;
            case 2:
                return ReportType.ATTENDANCE;
            case 3:
                return ReportType.ENERGY;
            default:
                return ReportType.PATROL;
        }
    }

    /**
     * Code 0 and any unmatched code return the default label.
     */
    public String getTypeStr(int type) {
        switch (type) {
            case 1:
                return "工单";
            case 2:
                return "考勤";
            case 3:
                return "事件";
            default:
                return "巡检任务";
        }
    }
}
