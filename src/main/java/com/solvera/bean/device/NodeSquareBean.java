/*
 * Models a monitored location and the LoRa sensor nodes under it as a two-level expandable list.
 * NodeSquareBean is the group row, with item type and level 0, and each NodeMessagesBean is a
 * child row, with item type and level 1, holding one node's latest readings as text. Once
 * setNodeMessages has been called, InitData copies every message into the sub-item list of
 * AbstractExpandableItem so the group can expand. Child rows classify themselves by matching
 * lora_type against fixed type names, build labelled display strings, and test readings against
 * optional min/max thresholds kept as text. Both classes are Parcelable, and each class's write
 * order and read order must stay in step.
 */
package com.solvera.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点对象
 */
public class NodeSquareBean extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Parcelable {
    /**
     * all_size and alarm_size are stored exactly as given; nothing in this class recounts them
     * from nodeMessages, so they can disagree with the size of that list.
     */
    private int all_size;
    private String location_name;
    private int alarm_size;
    private int location_id;
    /**
     * May be null; read it through getNodeMessages, which substitutes an empty list so InitData
     * and callers can loop without a null check.
     */
    private List<NodeMessagesBean> nodeMessages;

    public int getAll_size() {
        return all_size;
    }

    public void setAll_size(int all_size) {
        this.all_size = all_size;
    }

    public String getLocation_name() {
        // Null is turned into an empty string so display code can use the name directly.
        return location_name==null?"":location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public int getAlarm_size() {
        return alarm_size;
    }

    public void setAlarm_size(int alarm_size) {
        this.alarm_size = alarm_size;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public List<NodeMessagesBean> getNodeMessages() {
        // When the field is null, a new empty list is built on every call and is not stored, so
        // anything added to the returned list is lost; use setNodeMessages to give the bean
        // children.
        return nodeMessages==null? new ArrayList<>():nodeMessages;
    }

    public void setNodeMessages(List<NodeMessagesBean> nodeMessages) {
        this.nodeMessages = nodeMessages;
    }

    @Override
    public int getItemType() {
        // Type 0 separates this group row from the child rows, which return 1 from their own
        // getItemType.
        return 0;
    }

    /**
     * 初始化子项目
     */
    public void InitData(){
        // Adds each message as a sub-item of this group, in list order. It must run after
        // setNodeMessages, otherwise the group has no children to expand. The isEmpty test only
        // skips the loop when there are no messages.
        if(!getNodeMessages().isEmpty()){
            for(NodeMessagesBean bean : getNodeMessages()){
                addSubItem(bean);
            }
        }
    }

    @Override
    public int getLevel() {
        // Level 0 is the outer expansion level; children answer 1.
        return 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this order must match the Parcel constructor
        // exactly; swapping two of the int writes would silently put alarm_size into all_size.
        dest.writeInt(this.all_size);
        dest.writeString(this.location_name);
        dest.writeInt(this.alarm_size);
        dest.writeInt(this.location_id);
        // writeTypedList writes each message through NodeMessagesBean.writeToParcel and also
        // records a null list, which reads back as null. The sub-items added by InitData are not
        // part of this parcel, so a restored bean needs InitData again before it can expand.
        dest.writeTypedList(this.nodeMessages);
    }

    public NodeSquareBean() {
    }

    protected NodeSquareBean(Parcel in) {
        this.all_size = in.readInt();
        this.location_name = in.readString();
        this.alarm_size = in.readInt();
        this.location_id = in.readInt();
        // createTypedArrayList mirrors writeTypedList above and rebuilds each message with
        // NodeMessagesBean.CREATOR.
        this.nodeMessages = in.createTypedArrayList(NodeMessagesBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<NodeSquareBean> CREATOR = new Parcelable.Creator<NodeSquareBean>() {
        @Override
        public NodeSquareBean createFromParcel(Parcel source) {
            return new NodeSquareBean(source);
        }

        @Override
        public NodeSquareBean[] newArray(int size) {
            return new NodeSquareBean[size];
        }
    };

    /**
     * 节点数据
     */
    public static class NodeMessagesBean extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Parcelable {
        /**
         * Holds one node's report. Nearly every value, numbers included, is kept as text, often
         * with a unit suffix such as 度, %, A, V, ℃, kPa, cm or mA. The is*Abnormal checks strip
         * that suffix with split and parse what is left with Double.parseDouble. Every String
         * getter below maps null to an empty string, and the checks treat an empty value as no
         * data.
         */
        private String battery_state;//电池状态
        private String location_name;//区域名称
        private String online;//在线状态
        private String voltage_value;//当前电压
        private String temperature;//温度
        private String humidity;//湿度
        private String concentration;//浓度
        private String create_time;//时间
        private String node_name;//节点名
        private String lora_str16;//lora16进制
        private String alarm_state;
        /**
         * The is* type checks compare against this value, so it decides the icon, the alarm rule
         * and which threshold checks can ever return true.
         */
        private String lora_type;//LORA名称
        private String data_type;
        private String sensor_state;//设备状态
        private String demolition_state;//防拆状态
        private String dev_eui;
        private int lm_id;
        private int location_id;
        private String trip_state;//脱扣状态
        private String a_power;


        private String temp01;//温度01
        private String temp02;//温度02
        private String temp03;//温度03
        private String leave_electricity;//测控(模式)剩余电流
        private String c_power;//有功功率(kW)
        private String temp04;//温度
        private String c_current;//c相电流（A）
        private String a_voltage;//a相电压（V）
        private String b_current;//b相电流（A）
        private String a_current;//a相电流（A）
        private String b_voltage;//b相电压（V）
        private String c_voltage;//c相电压（V）
        private String b_power;//b有功功率(kW)

        /**
         * Each min/max pair is kept as text. An empty or null bound means that side has no limit
         * in compareThreshold.
         */
        private String min_temperature;//门限值
        private String max_temperature;

        private String min_humidity;//门限值
        private String max_humidity;

        private String min_voltage;//门限值
        private String max_voltage;

        private String min_current;//门限值
        private String max_current;

        private String min_temp;//门限值
        private String max_temp;

        /**
         * Read by isDryWet, which counts only the exact value wet as true.
         */
        private String dry_wet;//设备的干湿状态

        private String min_pressure;//门限值
        private String max_pressure;
        private String pressure;//压力

        private String max_liquid;//门限值
        private String min_liquid;
        private String liquid;//液位

        /**
         * 判断是否为燃气
         */
        public boolean isKAD(){
            // Each type check is an exact equals against one fixed name, and no two names are the
            // same, so at most one check is true for a node. A lora_type with extra spaces or a
            // different spelling matches none of them and is treated as an unknown device.
            return "燃气报警".equals(getLora_type());
        }
        /**
         * 判断是否为无线烟感
         */
        public boolean isSmokeDetector(){
            return "无线烟感".equals(getLora_type());
        }

        /**
         * 判断是否为温湿度
         */
        public boolean isHumiture(){
            return "温湿度".equals(getLora_type());
        }
        /**
         * 判断是否为一键报警
         */
        public boolean isAkalarm(){
            return "一键报警".equals(getLora_type());
        }

        /**
         * 判断是否为红外报警
         */
        public boolean isInfrared(){
            return "红外报警".equals(getLora_type());
        }
        /**
         * 判断是否为无线水浸
         */
        public boolean isFlooding(){
            return "无线水浸".equals(getLora_type());
        }

        /**
         * 判断是否为安全用电报警
         */
        public boolean isElectric(){
            return "安全用电".equals(getLora_type());
        }

        /**
         * 压力变送器
         */
        public boolean isPressure(){
            return "无线压力变送器".equals(getLora_type());
        }

        /**
         * 液位变送器
         */
        public boolean isLiquid(){
            return "无线液位变送器".equals(getLora_type());
        }
        /**
         * 获取设备类型图片
         */
        public int getTypeResouce(){
            // Because the type checks are mutually exclusive, the order of these lines does not
            // change the result. Any lora_type outside the nine names, including an empty one,
            // gets the unknown-device icon. A new device type needs a line here and a matching
            // term in isUnknownType.
            if(isFlooding())return R.drawable.ic_flooding;
            if(isInfrared())return R.drawable.ic_infrared;
            if(isAkalarm())return R.drawable.ic_akalarm;
            if(isHumiture())return R.drawable.ic_humiture;
            if(isSmokeDetector())return R.drawable.ic_smoke_detector;
            if(isKAD())return R.drawable.ic_kad;
            if(isElectric())return R.drawable.ic_electric;
            if(isPressure())return R.drawable.ic_pressure;
            if(isLiquid())return R.drawable.ic_liquid_level;
            return R.drawable.ic_unknown_device;
        }


        /**
         * 判断是否是未知类型
         */
        public boolean isUnknownType() {
           // True exactly when getTypeResouce would fall through to its unknown icon. For example,
           // a node whose lora_type is null or empty is unknown, because every type check fails.
           return !isFlooding()&&!isLiquid()
                    &&!isInfrared()
                    &&!isAkalarm()
                    &&!isHumiture()
                    &&!isSmokeDetector()
                    &&!isKAD()&&!isElectric()
                    &&!isPressure()&&!isLiquid();
        }

        /**
         * 获取当前设备状态
         */
        public String getDevState() {
            // The label is always present; only the state text after it can be empty.
            String str = "设备状态：";
            // Removes a single trailing semicolon before appending. For example, sensor_state 正常;
            // gives 设备状态：正常, and an empty state leaves only the label. Only one semicolon is
            // removed, so text ending in ;; still ends in ;.
            str+= getSensor_state().isEmpty()?"":(getSensor_state().endsWith(";")?getSensor_state().substring(0,getSensor_state().length()-1):getSensor_state());
            return str;
        }

        /**
         * 获取防拆状态
         */
        public String getTamperState() {
            String str = "防拆状态：";
            // Same trimming as getDevState, applied to the tamper text.
            str+= getDemolition_state().isEmpty()?"":(getDemolition_state().endsWith(";")?getDemolition_state().substring(0,getDemolition_state().length()-1):getDemolition_state());
            return str;
        }
        /**
         * 获取电池状态
         */
        public String getBatteryState() {
            String str = "电池状态：";
            // Same trimming, applied to the battery text.
            str+= getBattery_state().isEmpty()?"":(getBattery_state().endsWith(";")?getBattery_state().substring(0,getBattery_state().length()-1):getBattery_state());
            return str;
        }

        /**
         * 当前电压值
         */
        public String getCurVoltageValue() {
            // Measured values are appended exactly as stored, unit included, with no semicolon
            // trimming. A missing value leaves only the label, because the getter returns an empty
            // string.
            String str = "当前电压：";
            str+= getVoltage_value();
            return str;
        }


        /**
         * 获取电压状态
         */
        public String getVoltageState() {
            String str = "电压状态：";
            // Built from battery_state, the same text getBatteryState shows, only under a voltage
            // label.
            str+= getBattery_state().isEmpty()?"":(getBattery_state().endsWith(";")?getBattery_state().substring(0,getBattery_state().length()-1):getBattery_state());
            return str;
        }

        /**
         * 脱扣状态
         */
        public String getReleasingState() {
            String str = "脱扣状态：";
            // Same trimming as the other state labels, applied to trip_state.
            str+= getTrip_state().isEmpty()?"":(getTrip_state().endsWith(";")?getTrip_state().substring(0,getTrip_state().length()-1):getTrip_state());
            return str;
        }
        

        /**
         * 当前温度
         */
        public String getCurTemperature() {
            String str = "当前温度：";
            // Appends the stored text, suffix included. For example, 23.5度 becomes 当前温度：23.5度.
            str+= getTemperature();
            return str;
        }
        
        /**
         * 当前湿度
         */
        public String getCurHumidity() {
            String str = "当前湿度：";
            str+= getHumidity();
            return str;
        }

        /**
         * 当前浓度
         */
        public String getCurConcentration() {
            String str = "当前浓度：";
            // Like the other measured values, the concentration text is appended untrimmed and
            // unparsed, so any format reaches the display unchanged.
            str+= getConcentration();
            return str;
        }


        /**
         * 当前压力
         */
        public String getCurPressure() {
            String str = "当前压力：";
            str+= getPressure();
            return str;
        }

        /**
         * 当前液位
         */
        public String getCurLiquid() {
            String str = "当前液位：";
            // No unit is added here; whatever suffix is stored, such as cm, is shown as is.
            str+= getLiquid();
            return str;
        }

        /**
         * 剩余电流
         */
        public String getLeaveElectricity() {
            String str = "剩余电流：";
            // Shown as stored. isLeaveAbnormal is the only method here that parses this value.
            str+= getLeave_electricity();
            return str;
        }

        /**
         * 是否在线
         */
        public boolean isOnline() {
            // Exact match on 在线. An empty, null or any other text counts as offline.
            return "在线".equals(getOnline());
        }

        public String getOnline() {
            return online==null?"":online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        /**
         * 判断是否干湿
         *
         * @return true水浸在水中；false 未被水浸
         */
        public boolean isDryWet() {
             // Only the exact lowercase text wet gives true; WET, an empty string or null give
             // false. Calling equals on the getter cannot fail, because the getter never returns
             // null.
             return getDry_wet().equals("wet");
        }

        /**
         * 判断是否有报警
         */
        public boolean isDevAlarm() {
            // Returns false when there is no state text at all. Otherwise the first matching
            // device type decides. Types with no rule of their own, such as electric, pressure and
            // liquid nodes, alarm whenever the state is anything other than exactly 正常.
            if (getSensor_state().isEmpty()) return false;
            if (isFlooding()) return isDryWet()!=getSensor_state().contains("未被水浸");
            // A humiture node is quiet only while its state contains the substring 正常/正常. For
            // example, a state of 正常/偏高 lacks it and raises an alarm.
            if (isHumiture()) return !getSensor_state().contains("正常/正常");
            // A one-key alarm node is quiet only while its state contains 无危险报警.
            if (isAkalarm()) return !getSensor_state().contains("无危险报警");
            // Infrared and gas nodes share this rule: they alarm only when the state contains
            // neither 正常 nor 预热, so a state that mentions 预热 stays quiet.
            if (isInfrared()|isKAD()) return !getSensor_state().contains("正常")&&!getSensor_state().contains("预热");
            // For smoke detectors only text containing 火警 counts, so any other state text raises
            // no alarm.
            if (isSmokeDetector()) return getSensor_state().contains("火警");
            return !"正常".equals(getSensor_state());
        }

        /**
         * 是否被拆除
         */
        public boolean isDemolition() {
            // Missing tamper data means not removed. Flood and smoke nodes never report removal,
            // whatever the text. Other types count anything but exactly 正常 as removed.
            if(getDemolition_state().isEmpty())return false;
            if(isFlooding()|isSmokeDetector()) return false;
            return !"正常".equals(getDemolition_state());
        }


        /**
         * 是否电池状态异常
         */
        public boolean isVoltageAbnormal() {
            if(isSmokeDetector())/*无线烟感不判断电池状态*/return false;
            if(getBattery_state().isEmpty())/*没有数据不判断*/return false;
            // Flood, pressure and liquid nodes must report exactly 电压正常, and all others exactly
            // 正常. The match is exact, so a stored value with a trailing semicolon counts as
            // abnormal even though the display labels trim it.
            if(isFlooding()|isPressure()|isLiquid()) return !"电压正常".equals(getBattery_state());
            return !"正常".equals(getBattery_state());
        }

        /**
         * 是否温度异常
         */
        public boolean isTemperatureAbnormal() {
            if(getTemperature().isEmpty())/*没有数据不判断*/return false;
            // Because && short-circuits, the text is parsed only for humiture nodes. Example:
            // 23.5度 splits to 23.5; against min 10 and max 30 it returns false, and against max 20
            // it returns true. If the text before 度 is not a number, parseDouble throws
            // NumberFormatException.
            return isHumiture() && compareThreshold(Double.parseDouble(getTemperature().split("度")[0]), getMin_temperature(),getMax_temperature());
        }

        /**
         * 是否湿度异常
         */
        public boolean isHumidityAbnormal() {
            if(getHumidity().isEmpty())/*没有数据不判断*/return false;
            // The % suffix is split off before parsing. For example, 65% with max 60 returns true
            // and with max 80 returns false.
            return isHumiture() && compareThreshold(Double.parseDouble(getHumidity().split("%")[0]), getMin_humidity(),getMax_humidity());
        }


        /**
         * a相位电力异常状态
         */
        public boolean isElectricityAbnormalA() {
            if(getA_current().isEmpty())/*没有数据不判断*/return false;
            // The three phase-current checks share one min_current/max_current pair. Example:
            // 12.3A splits to 12.3, and against max 10 the result is true.
            return isElectric() && compareThreshold(Double.parseDouble(getA_current().split("A")[0]), getMin_current(),getMax_current());
        }

        /**
         * b相位电力异常状态
         */
        public boolean isElectricityAbnormalB() {
            if(getB_current().isEmpty())/*没有数据不判断*/return false;
            // Same rule as phase A, applied to b_current.
            return isElectric() && compareThreshold(Double.parseDouble(getB_current().split("A")[0]), getMin_current(),getMax_current());
        }


        /**
         * c相位电力异常状态
         */
        public boolean isElectricityAbnormalC() {
            if(getC_current().isEmpty())/*没有数据不判断*/return false;
            // Same rule as phase A, applied to c_current.
            return isElectric() && compareThreshold(Double.parseDouble(getC_current().split("A")[0]), getMin_current(),getMax_current());
        }


        /**
         * a相位电压异常状态
         */
        public boolean isVoltageAbnormalA() {
            if(getA_voltage().isEmpty())/*没有数据不判断*/return false;
            // The three phase-voltage checks share min_voltage/max_voltage. For example, 220V with
            // min 198 and max 242 is within range and returns false.
            return isElectric() && compareThreshold(Double.parseDouble(getA_voltage().split("V")[0]), getMin_voltage(),getMax_voltage());
        }
        /**
         * b相位电压异常状态
         */
        public boolean isVoltageAbnormalB() {
            if(getB_voltage().isEmpty())/*没有数据不判断*/return false;
            // Same rule as phase A, applied to b_voltage.
            return isElectric() && compareThreshold(Double.parseDouble(getB_voltage().split("V")[0]), getMin_voltage(),getMax_voltage());
        }
        /**
         * c相位电压异常状态
         */
        public boolean isVoltageAbnormalC() {
            if(getC_voltage().isEmpty())/*没有数据不判断*/return false;
            // Same rule as phase A, applied to c_voltage.
            return isElectric() && compareThreshold(Double.parseDouble(getC_voltage().split("V")[0]), getMin_voltage(),getMax_voltage());
        }

        /**
         * 温度异常状态01
         */
        public boolean isTempAbnormal01() {
            if(getTemp01().isEmpty())/*没有数据不判断*/return false;
            // All four probe temperatures use the shared min_temp/max_temp pair and the ℃ suffix,
            // not the 度 suffix or the min_temperature/max_temperature pair used by humiture nodes.
            return isElectric() && compareThreshold(Double.parseDouble(getTemp01().split("℃")[0]), getMin_temp(),getMax_temp());
        }


        /**
         * 温度异常状态02
         */
        public boolean isTempAbnormal02() {
            if(getTemp02().isEmpty())/*没有数据不判断*/return false;
            // Same rule as probe 01, applied to temp02.
            return isElectric() && compareThreshold(Double.parseDouble(getTemp02().split("℃")[0]), getMin_temp(),getMax_temp());
        }

        /**
         * 温度异常状态03
         */
        public boolean isTempAbnormal03() {
            if(getTemp03().isEmpty())/*没有数据不判断*/return false;
            // Same rule as probe 01, applied to temp03.
            return isElectric() && compareThreshold(Double.parseDouble(getTemp03().split("℃")[0]), getMin_temp(),getMax_temp());
        }


        /**
         * 温度异常状态04
         */
        public boolean isTempAbnormal04() {
            if(getTemp04().isEmpty())/*没有数据不判断*/return false;
            // Same rule as probe 01, applied to temp04.
            return isElectric() && compareThreshold(Double.parseDouble(getTemp04().split("℃")[0]), getMin_temp(),getMax_temp());
        }

        /**
         * 压力状态
         */
        public boolean isPressureAbnormal() {
            if(getPressure().isEmpty())/*没有数据不判断*/return false;
            // The kPa suffix is split off first. For example, 350kPa against max 300 returns true,
            // and against max 400 with no min it returns false.
            return isPressure() && compareThreshold(Double.parseDouble(getPressure().split("kPa")[0]), getMin_pressure(),getMax_pressure());
        }

        /**
         * 液位状态
         */
        public boolean isLiquidAbnormal() {
            if(getLiquid().isEmpty())/*没有数据不判断*/return false;
            // For example, 120cm splits to 120; against min 20 and max 150 it returns false, and
            // against min 150 it returns true.
            return isLiquid() && compareThreshold(Double.parseDouble(getLiquid().isEmpty()?"0":getLiquid().split("cm")[0]), getMin_liquid(),getMax_liquid());
        }

        /**
         * 通用比较阈值
         */
        private boolean compareThreshold(double value,String min,String max){
            // Returns true only when value is strictly below min or strictly above max, so a value
            // equal to a bound is in range. An empty bound is skipped, so when both are empty
            // nothing is ever abnormal. Example: value 35 with an empty min and max 30 passes the
            // first test and returns true at the second. Bound text that is not numeric makes
            // parseDouble throw NumberFormatException.
            if(!min.isEmpty()&&value<Double.parseDouble(min))return true;//低于最小阈值
            if(!max.isEmpty()&&value>Double.parseDouble(max))return true;//高于最大阈值
            return false;
        }

        /**
         * 剩余电流异常状态
         */
        public boolean isLeaveAbnormal() {
            if(getLeave_electricity().isEmpty())/*没有数据不判断*/return false;
            // Has no threshold: any residual current above zero is abnormal. 0mA gives false and
            // 3mA gives true.
            return isElectric() && Double.parseDouble(getLeave_electricity().split("mA")[0])>0;//剩余电流>0
        }
 

        /**
         * As throughout this class, the getters return an empty string for null so callers can use
         * isEmpty and other String methods directly. The setters store the raw value, null
         * included, and writeToParcel writes that raw value.
         */
        public String getConcentration() {
            return concentration==null?"":concentration;
        }

        public void setConcentration(String concentration) {
            this.concentration = concentration;
        }

        public String getTemperature() {
            return temperature==null?"":temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getHumidity() {
            return humidity==null?"":humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getAlarm_state() {
            return alarm_state==null?"":alarm_state;
        }

        public void setAlarm_state(String alarm_state) {
            this.alarm_state = alarm_state;
        }

        public String getData_type() {
            return data_type==null?"":data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getDemolition_state() {
            return demolition_state==null?"":demolition_state;
        }

        public void setDemolition_state(String demolition_state) {
            this.demolition_state = demolition_state;
        }

        public String getBattery_state() {
            // Used by the battery and voltage labels and by isVoltageAbnormal, each of which
            // treats an empty result as no data.
            return battery_state==null?"":battery_state;
        }

        public void setBattery_state(String battery_state) {
            this.battery_state = battery_state;
        }

        public String getLocation_name() {
            return location_name==null?"":location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getVoltage_value() {
            return voltage_value==null?"":voltage_value;
        }

        public void setVoltage_value(String voltage_value) {
            this.voltage_value = voltage_value;
        }

        public String getCreate_time() {
            return create_time==null?"":create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNode_name() {
            return node_name ==null?"": node_name;
        }

        public void setNode_name(String node_name) {
            this.node_name = node_name;
        }

        public String getLora_str16() {
            return lora_str16==null?"":lora_str16;
        }

        public void setLora_str16(String lora_str16) {
            this.lora_str16 = lora_str16;
        }

        public String getLora_type() {
            // Every type check reads lora_type through this getter, so a null type behaves like
            // any unknown type instead of failing.
            return lora_type==null?"":lora_type;
        }

        public void setLora_type(String lora_type) {
            this.lora_type = lora_type;
        }

        public String getSensor_state() {
            // The sensor text that isDevAlarm tests by substring and getDevState trims for
            // display.
            return sensor_state==null?"":sensor_state;
        }

        public void setSensor_state(String sensor_state) {
            this.sensor_state = sensor_state;
        }

        public String getDev_eui() {
            return dev_eui==null?"":dev_eui;
        }

        public void setDev_eui(String dev_eui) {
            this.dev_eui = dev_eui;
        }

        public int getLm_id() {
            return lm_id;
        }

        public void setLm_id(int lm_id) {
            this.lm_id = lm_id;
        }

        public int getLocation_id() {
            return location_id;
        }

        public void setLocation_id(int location_id) {
            this.location_id = location_id;
        }

        public String getTrip_state() {
            return trip_state==null?"":trip_state;
        }

        public void setTrip_state(String trip_state) {
            this.trip_state = trip_state;
        }

        public String getA_power() {
            return a_power==null?"":a_power;
        }

        public void setA_power(String a_power) {
            this.a_power = a_power;
        }

        public String getTemp01() {
            return temp01==null?"":temp01;
        }

        public void setTemp01(String temp01) {
            this.temp01 = temp01;
        }

        public String getTemp02() {
            return temp02==null?"":temp02;
        }

        public void setTemp02(String temp02) {
            this.temp02 = temp02;
        }

        public String getTemp03() {
            return temp03==null?"":temp03;
        }

        public void setTemp03(String temp03) {
            this.temp03 = temp03;
        }

        public String getLeave_electricity() {
            return leave_electricity==null?"":leave_electricity;
        }

        public void setLeave_electricity(String leave_electricity) {
            this.leave_electricity = leave_electricity;
        }

        public String getC_power() {
            return c_power==null?"":c_power;
        }

        public void setC_power(String c_power) {
            this.c_power = c_power;
        }

        public String getTemp04() {
            return temp04==null?"":temp04;
        }

        public void setTemp04(String temp04) {
            this.temp04 = temp04;
        }

        public String getC_current() {
            return c_current==null?"":c_current;
        }

        public void setC_current(String c_current) {
            this.c_current = c_current;
        }

        public String getA_voltage() {
            return a_voltage==null?"":a_voltage;
        }

        public void setA_voltage(String a_voltage) {
            this.a_voltage = a_voltage;
        }

        public String getB_current() {
            return b_current==null?"":b_current;
        }

        public void setB_current(String b_current) {
            this.b_current = b_current;
        }

        public String getA_current() {
            return a_current==null?"":a_current;
        }

        public void setA_current(String a_current) {
            this.a_current = a_current;
        }

        public String getB_voltage() {
            return b_voltage==null?"":b_voltage;
        }

        public void setB_voltage(String b_voltage) {
            this.b_voltage = b_voltage;
        }

        public String getC_voltage() {
            return c_voltage==null?"":c_voltage;
        }

        public void setC_voltage(String c_voltage) {
            this.c_voltage = c_voltage;
        }

        public String getB_power() {
            return b_power==null?"":b_power;
        }

        public void setB_power(String b_power) {
            this.b_power = b_power;
        }

        public String getMin_temperature() {
            return min_temperature==null?"":min_temperature;
        }

        public void setMin_temperature(String min_temperature) {
            this.min_temperature = min_temperature;
        }

        public String getMax_temperature() {
            return max_temperature==null?"":max_temperature;
        }

        public void setMax_temperature(String max_temperature) {
            this.max_temperature = max_temperature;
        }

        public String getMin_humidity() {
            return min_humidity==null?"":min_humidity;
        }

        public void setMin_humidity(String min_humidity) {
            this.min_humidity = min_humidity;
        }

        public String getMax_humidity() {
            return max_humidity==null?"":max_humidity;
        }

        public void setMax_humidity(String max_humidity) {
            this.max_humidity = max_humidity;
        }

        public String getMin_voltage() {
            return min_voltage==null?"":min_voltage;
        }

        public void setMin_voltage(String min_voltage) {
            this.min_voltage = min_voltage;
        }

        public String getMax_voltage() {
            return max_voltage==null?"":max_voltage;
        }

        public void setMax_voltage(String max_voltage) {
            this.max_voltage = max_voltage;
        }

        public String getMin_current() {
            return min_current==null?"":min_current;
        }

        public void setMin_current(String min_current) {
            this.min_current = min_current;
        }

        public String getMax_current() {
            return max_current==null?"":max_current;
        }

        public void setMax_current(String max_current) {
            this.max_current = max_current;
        }

        public String getMin_temp() {
            return min_temp==null?"":min_temp;
        }

        public void setMin_temp(String min_temp) {
            this.min_temp = min_temp;
        }

        public String getMax_temp() {
            return max_temp==null?"":max_temp;
        }

        public void setMax_temp(String max_temp) {
            this.max_temp = max_temp;
        }

        public String getDry_wet() {
            // Never returns null, which lets isDryWet call equals on the result directly.
            return dry_wet==null?"":dry_wet;
        }

        public void setDry_wet(String dry_wet) {
            this.dry_wet = dry_wet;
        }

        public String getMin_pressure() {
            return min_pressure==null?"":min_pressure;
        }

        public void setMin_pressure(String min_pressure) {
            this.min_pressure = min_pressure;
        }

        public String getMax_pressure() {
            return max_pressure==null?"":max_pressure;
        }

        public void setMax_pressure(String max_pressure) {
            this.max_pressure = max_pressure;
        }

        public String getPressure() {
            return pressure==null?"":pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getMax_liquid() {
            return max_liquid==null?"":max_liquid;
        }

        public void setMax_liquid(String max_liquid) {
            this.max_liquid = max_liquid;
        }

        public String getMin_liquid() {
            return min_liquid==null?"":min_liquid;
        }

        public void setMin_liquid(String min_liquid) {
            this.min_liquid = min_liquid;
        }

        public String getLiquid() {
            return liquid==null?"":liquid;
        }

        public void setLiquid(String liquid) {
            this.liquid = liquid;
        }

        @Override
        public int getItemType() {
            // Child rows report type 1 and level 1, which separates them from the NodeSquareBean
            // group row that reports 0 for both.
            return 1;
        }


        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes every field in a fixed order that the Parcel constructor reads back in
            // exactly the same order. A new field must be added at the same position in both
            // places, or every later field is read shifted into the wrong slot.
            dest.writeString(this.battery_state);
            dest.writeString(this.location_name);
            dest.writeString(this.online);
            dest.writeString(this.voltage_value);
            dest.writeString(this.temperature);
            dest.writeString(this.humidity);
            dest.writeString(this.concentration);
            dest.writeString(this.create_time);
            dest.writeString(this.node_name);
            dest.writeString(this.lora_str16);
            dest.writeString(this.alarm_state);
            dest.writeString(this.lora_type);
            dest.writeString(this.data_type);
            dest.writeString(this.sensor_state);
            dest.writeString(this.demolition_state);
            dest.writeString(this.dev_eui);
            // The two ints sit between strings, so their position matters as much as the strings'.
            // writeString also carries null, and readString returns it as null.
            dest.writeInt(this.lm_id);
            dest.writeInt(this.location_id);
            dest.writeString(this.trip_state);
            dest.writeString(this.a_power);
            dest.writeString(this.temp01);
            dest.writeString(this.temp02);
            dest.writeString(this.temp03);
            dest.writeString(this.leave_electricity);
            dest.writeString(this.c_power);
            dest.writeString(this.temp04);
            dest.writeString(this.c_current);
            dest.writeString(this.a_voltage);
            dest.writeString(this.b_current);
            dest.writeString(this.a_current);
            dest.writeString(this.b_voltage);
            dest.writeString(this.c_voltage);
            dest.writeString(this.b_power);
            dest.writeString(this.min_temperature);
            dest.writeString(this.max_temperature);
            dest.writeString(this.min_humidity);
            dest.writeString(this.max_humidity);
            dest.writeString(this.min_voltage);
            dest.writeString(this.max_voltage);
            dest.writeString(this.min_current);
            dest.writeString(this.max_current);
            dest.writeString(this.min_temp);
            dest.writeString(this.max_temp);
            dest.writeString(this.dry_wet);
            dest.writeString(this.min_pressure);
            dest.writeString(this.max_pressure);
            dest.writeString(this.pressure);
            dest.writeString(this.max_liquid);
            dest.writeString(this.min_liquid);
            dest.writeString(this.liquid);
        }

        public NodeMessagesBean() {
        }

        protected NodeMessagesBean(Parcel in) {
            // Mirrors writeToParcel field by field. Raw fields are restored, so null values come
            // back as null and the getters still map them to empty strings.
            this.battery_state = in.readString();
            this.location_name = in.readString();
            this.online = in.readString();
            this.voltage_value = in.readString();
            this.temperature = in.readString();
            this.humidity = in.readString();
            this.concentration = in.readString();
            this.create_time = in.readString();
            this.node_name = in.readString();
            this.lora_str16 = in.readString();
            this.alarm_state = in.readString();
            this.lora_type = in.readString();
            this.data_type = in.readString();
            this.sensor_state = in.readString();
            this.demolition_state = in.readString();
            this.dev_eui = in.readString();
            this.lm_id = in.readInt();
            this.location_id = in.readInt();
            this.trip_state = in.readString();
            this.a_power = in.readString();
            this.temp01 = in.readString();
            this.temp02 = in.readString();
            this.temp03 = in.readString();
            this.leave_electricity = in.readString();
            this.c_power = in.readString();
            this.temp04 = in.readString();
            this.c_current = in.readString();
            this.a_voltage = in.readString();
            this.b_current = in.readString();
            this.a_current = in.readString();
            this.b_voltage = in.readString();
            this.c_voltage = in.readString();
            this.b_power = in.readString();
            this.min_temperature = in.readString();
            this.max_temperature = in.readString();
            this.min_humidity = in.readString();
            this.max_humidity = in.readString();
            this.min_voltage = in.readString();
            this.max_voltage = in.readString();
            this.min_current = in.readString();
            this.max_current = in.readString();
            this.min_temp = in.readString();
            this.max_temp = in.readString();
            this.dry_wet = in.readString();
            this.min_pressure = in.readString();
            this.max_pressure = in.readString();
            this.pressure = in.readString();
            this.max_liquid = in.readString();
            this.min_liquid = in.readString();
            this.liquid = in.readString();
        }

        /**
         * Used by NodeSquareBean's Parcel constructor through createTypedArrayList, as well as by
         * the Parcelable machinery.
         */
        public static final Parcelable.Creator<NodeMessagesBean> CREATOR = new Parcelable.Creator<NodeMessagesBean>() {
            @Override
            public NodeMessagesBean createFromParcel(Parcel source) {
                return new NodeMessagesBean(source);
            }

            @Override
            public NodeMessagesBean[] newArray(int size) {
                return new NodeMessagesBean[size];
            }
        };
    }
}
