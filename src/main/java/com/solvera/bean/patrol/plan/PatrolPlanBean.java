/*
 * One page of inspection plans. Each PlansBean carries the plan's id, name, date range and its
 * executing group or organisation. getPlans itself may return null.
 */
package com.solvera.bean.patrol.plan;

import java.util.List;

/**
 * 巡检计划列表(分页)
 */
public class PatrolPlanBean {
    private List<PlansBean> plans;

    public List<PlansBean> getPlans() {
        return plans;
    }

    /**
     * One plan entry; all String getters turn null into an empty string.
     */
    public static class PlansBean {
        private int plan_id;
        private String plan_name;
        private String start_date;
        private String end_date;
        private int group_id;
        private String group_name;
        private String ogz_name;

        /**
         * 由组执行(否则由部门执行)
         */
        public boolean isGroup() {
            // Any positive group_id counts as group-run. A missing id of 0, or a negative one,
            // returns false.
            return group_id > 0;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public String getPlan_name() {
            return plan_name == null ? "" : plan_name;
        }

        public String getStart_date() {
            return start_date == null ? "" : start_date;
        }

        public String getEnd_date() {
            return end_date == null ? "" : end_date;
        }

        public String getGroup_name() {
            return group_name == null ? "" : group_name;
        }

        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }
    }
}
