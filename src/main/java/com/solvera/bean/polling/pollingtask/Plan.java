/*
 * Holds one page of plan data from Gson: a total count, a list of plans, and a list of task
 * entries whose type is declared in PlanTaskBean. Each list getter returns a new empty list when
 * its field is null, so callers can loop without null checks, but items added to that returned
 * list are not kept. PlansBean adds an expand flag alongside its plan fields.
 */
package com.solvera.bean.polling.pollingtask;

import java.util.ArrayList;
import java.util.List;

public class Plan {
    private int total;
    private List<PlansBean> plans;
    private List<PlanTaskBean.InsTaskBean> insTask;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PlansBean> getPlans() {
        return plans == null ? new ArrayList<>() : plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public List<PlanTaskBean.InsTaskBean> getInsTask() {
        return insTask == null ? new ArrayList<>() : insTask;
    }

    public void setInsTask(List<PlanTaskBean.InsTaskBean> insTask) {
        this.insTask = insTask;
    }

    public static class PlansBean {
        private String end_date;
        private int plan_id;
        private String plan_name;
        private String start_date;
        private List<PlanTaskBean.InsTaskBean> insTasks;

        /**
         * A plain boolean read and written through isExpand and setExpand, separate from the plan
         * data around it.
         */
        boolean isExpand;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getEnd_date() {
            return end_date == null ? "" : end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_name() {
            return plan_name == null ? "" : plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getStart_date() {
            return start_date == null ? "" : start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }


        public List<PlanTaskBean.InsTaskBean> getInsTasks() {
            return insTasks== null ? new ArrayList<>() : insTasks;
        }

        public void setInsTasks(List<PlanTaskBean.InsTaskBean> insTasks) {
            this.insTasks = insTasks;
        }

        public String getSimpleTime(){
            // Joins the raw start and end fields rather than their getters, so it skips the
            // getters' empty-string defaults.
            return start_date+" - "+end_date;
        }


    }
}
