/*
 * Holds one template and its inspection items as serializable data. Its getters turn null text
 * into an empty string or a placeholder, so callers can display fields without null checks. The
 * outer class joins the positive item ids into one comma-separated string.
 */
package com.solvera.bean.template;

import java.io.Serializable;
import java.util.List;

public class TemplateInfoBean implements Serializable {

    private String template_name;
    private int template_id;
    private String template_type;
    private String describe;
    private List<InsBean> Ins;

    /**
     * Builds the id list in list order and skips any item whose id is zero or negative. For ids 3,
     * 0, 5 the result is "3,5". An absent or empty list, or one with no positive id, gives an
     * empty string.
     */
    public String getInsStrIDs() {
        if (Ins == null || Ins.isEmpty()) {
            return "";
        }
        String ids = "";
        for (InsBean insBean : Ins) {
            if (insBean.getIns_id() > 0) {
                // A comma goes in only after something has been written, so the result never
                // starts or ends with one.
                ids = ids.isEmpty() ? "" : ids + ",";
                ids += insBean.getIns_id();
            }
        }
        return ids;
    }

    public String getTemplate_name() {
        return template_name == null ? "" : template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_type() {
        return template_type == null ? "" : template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<InsBean> getIns() {
        return Ins;
    }

    public void setIns(List<InsBean> Ins) {
        this.Ins = Ins;
    }

    /**
     * One inspection item. Its text getters return a fixed placeholder literal when the field is
     * null or empty, while the raw values stay as set.
     */
    public static class InsBean implements Serializable {

        private String ins_method;
        private String ins_name;
        private String alarm_level;
        private String check_content;
        private int ins_id;

        public InsBean() {
        }

        /**
         * Leaves ins_id at 0, so an item built this way is left out of getInsStrIDs until an id is
         * set.
         */
        public InsBean(String ins_method, String ins_name, String alarm_level, String check_content) {
            this.ins_method = ins_method;
            this.ins_name = ins_name;
            this.alarm_level = alarm_level;
            this.check_content = check_content;
        }

        public String getIns_method() {
            return ins_method == null || ins_method.isEmpty() ? "无" : ins_method;
        }

        public void setIns_method(String ins_method) {
            this.ins_method = ins_method;
        }

        public String getIns_name() {
            return ins_name == null || ins_name.isEmpty() ? "无" : ins_name;
        }

        public void setIns_name(String ins_name) {
            this.ins_name = ins_name;
        }

        /**
         * Reads the raw field rather than getAlarm_level, so a null or empty level is not an
         * emergency and the placeholder never matches.
         */
        public boolean isEmergency() {
            return alarm_level != null && alarm_level.equals("紧急");
        }

        public String getAlarm_level() {
            return alarm_level == null || alarm_level.isEmpty() ? "无" : alarm_level;
        }

        public void setAlarm_level(String alarm_level) {
            this.alarm_level = alarm_level;
        }

        public String getCheck_content() {
            return check_content == null || check_content.isEmpty() ? "无" : check_content;
        }

        public void setCheck_content(String check_content) {
            this.check_content = check_content;
        }

        public int getIns_id() {
            return ins_id;
        }

        public void setIns_id(int ins_id) {
            this.ins_id = ins_id;
        }

    }
}
