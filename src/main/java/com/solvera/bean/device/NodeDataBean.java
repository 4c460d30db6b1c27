/*
 * Holds a batch of sensor readings: a total count, an online-time string and a list of MessageBean
 * rows. Each row stores every reading as a String, whatever it measures, and its getters turn null
 * into "". A set of is… predicates classifies a row by comparing its lora_type with fixed labels.
 * As in the other beans, total is stored as given rather than counted from the list, and the list
 * getter returns a new empty list when none is set.
 */
package com.solvera.bean.device;

import java.util.ArrayList;
import java.util.List;

public class NodeDataBean {

    private int total;
    /**
     * Free text like the other time fields. It is the only field here in camelCase, and
     * getOnlineTime returns "" when it is unset.
     */
    private String onlineTime;
    private List<MessageBean> message;

    /**
     * One reading row with fields for several sensor kinds at once. Any field that was never set
     * reads back as "", so an empty result does not show whether the field applies to this row.
     */
    public static class MessageBean {

        /**
         * Every reading, including numeric-looking ones such as concentration, temperature,
         * humidity and the voltages, is a String. A caller who parses them must handle "",
         * because, for example, Double.parseDouble("") throws NumberFormatException.
         */
        private String concentration;
        private String temperature;
        private String battery_state;
        private String voltage_value;
        private String create_time;
        private String lora_type;
        private String sensor_state;
        private String data_type;
        private String dev_eui;
        private String demolition_state;
        private String humidity;
        /**
         * temp01 to temp04 are four independent text values; nothing here orders, combines or
         * validates them.
         */
        private String temp01;
        private String temp02;
        private String temp03;
        private String leave_electricity;
        private String trip_state;
        /**
         * The voltage, current and power fields come in groups marked by the a_, b_ and c_
         * prefixes and are declared out of order. No method relates them, so any total across the
         * groups must be computed by the caller.
         */
        private String c_power;
        private String temp04;
        private String c_current;
        private String a_voltage;
        private String a_power;
        private String b_current;
        private String a_current;
        private String b_voltage;
        private String c_voltage;
        private String b_power;

        private String pressure;
        private String liquid;

        /**
         * Each of the nine is… predicates compares getLora_type() with one fixed label using exact
         * equals, so extra spaces or any other wording give false. Because getLora_type() turns
         * null into "", an unset lora_type makes every predicate false without a
         * NullPointerException. All nine labels differ, so at most one predicate is true for a
         * row, and a label matching none of them leaves all nine false.
         */
        public boolean isElectric() {
            return "安全用电".equals(getLora_type());
        }

        public boolean isKAD() {
            return "燃气报警".equals(getLora_type());
        }

        public boolean isSmokeDetector() {
            return "无线烟感".equals(getLora_type());
        }

        public boolean isHumiture() {
            return "温湿度".equals(getLora_type());
        }

        public boolean isAkalarm() {
            return "一键报警".equals(getLora_type());
        }

        public boolean isInfrared() {
            return "红外报警".equals(getLora_type());
        }

        public boolean isFlooding() {
            return "无线水浸".equals(getLora_type());
        }

        public boolean isPressure() {
            return "无线压力变送器".equals(getLora_type());
        }

        public boolean isLiquid() {
            return "无线液位变送器".equals(getLora_type());
        }

        public String getConcentration() {
            return concentration == null ? "" : concentration;
        }

        public void setConcentration(String concentration) {
            this.concentration = concentration;
        }

        public String getBattery_state() {
            return battery_state == null ? "" : battery_state;
        }

        public void setBattery_state(String battery_state) {
            this.battery_state = battery_state;
        }

        public String getVoltage_value() {
            return voltage_value == null ? "" : voltage_value;
        }

        public void setVoltage_value(String voltage_value) {
            this.voltage_value = voltage_value;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Every is… predicate reads through this getter. Even if it returned null,
         * "label".equals(null) would still give false, so the predicates would not throw.
         */
        public String getLora_type() {
            return lora_type == null ? "" : lora_type;
        }

        public void setLora_type(String lora_type) {
            this.lora_type = lora_type;
        }

        public String getSensor_state() {
            return sensor_state == null ? "" : sensor_state;
        }

        public void setSensor_state(String sensor_state) {
            this.sensor_state = sensor_state;
        }

        public String getTemperature() {
            return temperature == null ? "" : temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getData_type() {
            return data_type == null ? "" : data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getHumidity() {
            return humidity == null ? "" : humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getDev_eui() {
            return dev_eui == null ? "" : dev_eui;
        }

        public void setDev_eui(String dev_eui) {
            this.dev_eui = dev_eui;
        }

        public String getDemolition_state() {
            return demolition_state == null ? "" : demolition_state;
        }

        public void setDemolition_state(String demolition_state) {
            this.demolition_state = demolition_state;
        }


        public String getTemp01() {
            return temp01 == null ? "" : temp01;
        }

        public void setTemp01(String temp01) {
            this.temp01 = temp01;
        }

        public String getTemp02() {
            return temp02 == null ? "" : temp02;
        }

        public void setTemp02(String temp02) {
            this.temp02 = temp02;
        }

        public String getTemp03() {
            return temp03 == null ? "" : temp03;
        }

        public void setTemp03(String temp03) {
            this.temp03 = temp03;
        }

        public String getLeave_electricity() {
            return leave_electricity == null ? "" : leave_electricity;
        }

        public void setLeave_electricity(String leave_electricity) {
            this.leave_electricity = leave_electricity;
        }


        public String getTrip_state() {
            return trip_state == null ? "" : trip_state;
        }

        public void setTrip_state(String trip_state) {
            this.trip_state = trip_state;
        }

        public String getC_power() {
            return c_power == null ? "" : c_power;
        }

        public void setC_power(String c_power) {
            this.c_power = c_power;
        }

        public String getTemp04() {
            return temp04 == null ? "" : temp04;
        }

        public void setTemp04(String temp04) {
            this.temp04 = temp04;
        }

        public String getC_current() {
            return c_current == null ? "" : c_current;
        }

        public void setC_current(String c_current) {
            this.c_current = c_current;
        }

        public String getA_voltage() {
            return a_voltage == null ? "" : a_voltage;
        }

        public void setA_voltage(String a_voltage) {
            this.a_voltage = a_voltage;
        }

        public String getA_power() {
            return a_power == null ? "" : a_power;
        }

        public void setA_power(String a_power) {
            this.a_power = a_power;
        }

        public String getB_current() {
            return b_current == null ? "" : b_current;
        }

        public void setB_current(String b_current) {
            this.b_current = b_current;
        }

        public String getA_current() {
            return a_current == null ? "" : a_current;
        }

        public void setA_current(String a_current) {
            this.a_current = a_current;
        }

        public String getB_voltage() {
            return b_voltage == null ? "" : b_voltage;
        }

        public void setB_voltage(String b_voltage) {
            this.b_voltage = b_voltage;
        }

        public String getC_voltage() {
            return c_voltage == null ? "" : c_voltage;
        }

        public void setC_voltage(String c_voltage) {
            this.c_voltage = c_voltage;
        }

        public String getB_power() {
            return b_power == null ? "" : b_power;
        }

        public void setB_power(String b_power) {
            this.b_power = b_power;
        }

        public String getPressure() {
            return pressure == null ? "" : pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getLiquid() {
            return liquid == null ? "" : liquid;
        }

        public void setLiquid(String liquid) {
            this.liquid = liquid;
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getOnlineTime() {
        return onlineTime == null ? "" : onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * When message is unset, this returns a fresh empty list on each call and does not store it,
     * so added rows are lost unless setMessage is used. A list that was set is returned as the
     * same instance.
     */
    public List<MessageBean> getMessage() {
        return message == null ? new ArrayList<>() : message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }
}
