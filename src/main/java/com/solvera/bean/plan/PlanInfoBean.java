/*
 * Describes one plan: its optional group, project and organization, its schedule (model,
 * frequency, weekday cycle, times, start and end dates), the position ids it covers and its
 * assigned users. The fields are set independently through setters, and no call order is required.
 * Several getters turn stored codes into Chinese display text or joined strings, and some text
 * getters return "" in place of null.
 */
package com.solvera.bean.plan;

import com.solvera.bean.scheduling.WorkBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanInfoBean {

    private int group_id;
    private String group_name;
    private int project_id;
    private int ogz_id;
    private String ogz_name;
    private int po_desc;
    private int plan_id;
    private String plan_name;

    /**
     * 0 marks a recurring plan; see getPlan_modelStr for how other values are shown.
     */
    private int plan_model;
    private int frequency;
    private int frequency1;
    /**
     * Weekday indices joined by "/", 0 for Sunday through 6 for Saturday, as getCycleArrays and
     * getCycleStr parse it.
     */
    private String cycle;
    private String unit;
    private String times;
    private String start_date;

    private String end_date;

    private List<Integer> positions;

    private int company_id;
    private List<WorkBean> users;

    public boolean isGroup() {
        // Only a positive group id counts as a group, so 0 and negative ids both mean no group.
        return group_id > 0;
    }

    public List<WorkBean> getUsers() {
        // When users was never set, a new empty list is returned and not stored, so adding to it
        // changes nothing in the bean; call setUsers to attach a list.
        return users == null ? new ArrayList<>() : users;
    }

    public void setUsers(List<WorkBean> users) {
        this.users = users;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getPlan_model() {
        return plan_model;
    }

    public String getPlan_modelStr() {
        // Only 0 gives the recurring-task label; every other value gives the single-task label.
        return plan_model == 0 ? "循环任务" : "单次任务";
    }

    public void setPlan_model(int plan_model) {
        this.plan_model = plan_model;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getFrequency1() {
        return frequency1;
    }

    public void setFrequency1(int frequency1) {
        this.frequency1 = frequency1;
    }

    public String getCycle() {
        return cycle == null ? "" : cycle;
    }

    public Integer[] getCycleArrays() {
        // Returns null, not an empty array, when there is no cycle.
        if (cycle == null || cycle.isEmpty()) return null;
        String[] split = cycle.split("/");
        Integer[] values = new Integer[split.length];
        for (int i = 0; i < split.length; i++) {
            // For example, "1/3/5" gives [1, 3, 5]; a part that is not a number throws
            // NumberFormatException.
            values[i] = Integer.parseInt(split[i]);
        }
        return values;
    }

    public String getCycleStr() {
        if (cycle == null || cycle.isEmpty()) return "";
        String[] split = cycle.split("/");
        // The weekday labels are indexed by the cycle value, Sunday at 0 through Saturday at 6.
        String[] strs = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String result = "";
        // The preset labels match only these exact sequences in this order, so "6/0/1/2/3/4/5" is
        // not read as every day and is listed day by day.
        if (Arrays.equals(split, new String[]{"0", "1", "2", "3", "4", "5", "6"})) {
            result = "每天";
        } else if (Arrays.equals(split, new String[]{"1", "2", "3", "4", "5"})) {
            result = "周一至周五";
        } else if (Arrays.equals(split, new String[]{"1", "2", "3", "4", "5", "6"})) {
            result = "周一至周六";
        } else {
            // Falls back to joining the day labels with "/", so "1/3" gives the Monday and
            // Wednesday labels separated by "/"; a value outside 0 to 6 throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < split.length; i++) {
                if (result.isEmpty()) {
                    result += strs[Integer.parseInt(split[i])];
                } else {
                    result += "/" + strs[Integer.parseInt(split[i])];
                }
            }
        }
        return result;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name == null ? "" : group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getFrequencyStr() {
        // Concatenates count, unit and per-period count, so frequency 1, unit "天" and frequency1 3
        // give "1天3次".
        return frequency + unit + frequency1 + "次";
    }

    public boolean isRepeatedly() {
        // Calls equals on unit, so unit must be set before this is called.
        return frequency == 1 && unit.equals("天");
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getOgz_id() {
        return ogz_id;
    }

    public void setOgz_id(int ogz_id) {
        this.ogz_id = ogz_id;
    }

    public String getOgz_name() {
        return ogz_name == null ? "" : ogz_name;
    }

    public void setOgz_name(String ogz_name) {
        this.ogz_name = ogz_name;
    }

    public String getPo_descStr() {
        // 0 gives the random-order label and any other value gives the fixed-order label.
        return po_desc == 0 ? "随机顺序" : "固定顺序";
    }

    public int getPo_desc() {
        return po_desc;
    }

    public void setPo_desc(int po_desc) {
        this.po_desc = po_desc;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    public String getPositionIds() {
        // A null or empty list gives "".
        if (positions == null || positions.isEmpty()) return "";
        String id = "";
        for (Integer position : positions) {
            // The first id is added without a comma because id is still empty, so [4, 7, 9]
            // becomes "4,7,9".
            id = (id.isEmpty() ? id : id + ",") + position;
        }
        return id;
    }
}
