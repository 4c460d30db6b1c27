/*
 * Models a paged response of SIM card records, with the list element type chosen through the
 * generic parameter. Two concrete record shapes carry card details and turn numeric or string
 * codes into display labels and color resources. Both record classes extend a Parcelable base that
 * writes nothing, and each overrides the write and read steps with its own fixed field order. A
 * record can therefore cross a Parcel and be rebuilt by its own CREATOR, or be refilled in place
 * through readFromParcel. String getters replace null with an empty string, so callers can bind
 * them directly to views.
 */
package com.solvera.bean.sim;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound on T limits list elements to CardBean or its subclasses, so one wrapper type serves
 * both MesBean and NBMesBean lists; the wrapper itself is not Parcelable.
 */
public class SimCardBean<T extends SimCardBean.CardBean> {

    /**
     * Stored separately from mes and never compared with its size; setting one does not change the
     * other, so a page may hold fewer items than total.
     */
    private int total;
    /**
     * Stays null until setMes is called; reading it through getMes avoids null checks at the call
     * site.
     */
    private List<T> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * When mes is null, a fresh empty list is returned on each call and not stored, so items added
     * to that returned list are lost; call setMes first if the list must be filled through the
     * getter.
     */
    public List<T> getMes() {
        if (mes == null)
            return new ArrayList<>();
        return mes;
    }

    public void setMes(List<T> mes) {
        this.mes = mes;
    }

    /**
     * Base record for list items: it writes no fields and reads none, so parceling a plain
     * CardBean carries no data and its CREATOR yields an empty instance. Subclasses override
     * writeToParcel and readFromParcel and declare their own CREATOR.
     */
    public static class CardBean implements Parcelable {

        public CardBean() {
        }

        /**
         * Ignores the parcel entirely; the subclass parcel constructors rely on the implicit
         * no-argument constructor instead and read their own fields.
         */
        protected CardBean(Parcel in) {
        }

        /**
         * Rebuilds only objects parceled as CardBean itself; the subclasses declare their own
         * static CREATOR fields, which hide this one.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parceled content holds no special objects such as file descriptors.
            return 0;
        }

        /**
         * Writes nothing, matching the empty parcel constructor, so a base record's written and
         * read layouts agree at zero values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * 由子類自己实现，自己什么属性定义的 就什么顺序
         */
        public void readFromParcel(Parcel source) {

        }
    }

    /**
     * Regular card record. The int codes expire_state and card_status_code and the string code
     * carri_type drive the label and color helpers below. Flow amounts are mixed: flow_total and
     * flow_remain are ints, while the monthly values are strings.
     */
    public static class MesBean extends CardBean implements Parcelable {

        private int id;
        private String card_type;
        private String iccid;
        private String msisdn;
        private String carri_type;  // 1联通 2 移动 3 电信
        private String activate_date;
        private int expire_state; // 1:正常，2：待充值
        private String project_name;
        private int flow_total;
        private String month_use_flow;
        private String month_remain_flow;
        private int flow_remain;
        private String create_date;
        private String card_mac;
        private int card_status_code; // 1 库存 ,2 可激活 ,3 已激活 ,4 已停用, 5 已失效
        private String remarks;
        private String start_date;
        private String end_date;

        /**
         * Any code other than 1 or 2, including the default 0 of a record never filled, gives an
         * empty string rather than a label.
         */
        public String getExpireStateStr() {
            if (expire_state == 1) {
                return "正常";
            } else if (expire_state == 2) {
                return "待充值";
            } else {
                return "";
            }
        }

        /**
         * Returns a color resource ID, not an ARGB value, so the caller must resolve it, for
         * example through a Context, before applying it. Only code 2 gets red_color2; every other
         * value, 0 included, falls back to black_color.
         */
        public int getExpireStateColor() {
            if (expire_state == 1) {
                return R.color.black_color;
            } else if (expire_state == 2) {
                return R.color.red_color2;
            } else {
                return R.color.black_color;
            }
        }

        /**
         * The literal is compared first, so a null carri_type reaches the final branch instead of
         * throwing. For example, "3" gives "电信", while "4" or null give "".
         */
        public String getCarriTypeStateStr() {
            if ("1".equals(carri_type)) {
                return "联通";
            } else if ("2".equals(carri_type)) {
                return "移动";
            } else if ("3".equals(carri_type)) {
                return "电信";
            } else {
                return "";
            }
        }

        /**
         * Maps the five codes documented on card_status_code; 0 or any code outside 1 to 5 returns
         * an empty string.
         */
        public String getCardStateCodeStr() {
            if (card_status_code == 1) {
                return "库存";
            } else if (card_status_code == 2) {
                return "可激活";
            } else if (card_status_code == 3) {
                return "已激活";
            } else if (card_status_code == 4) {
                return "已停用";
            } else if (card_status_code == 5) {
                return "已失效";
            } else {
                return "";
            }
        }

        /**
         * This getter and the other String getters substitute "" for null, so a value absent from
         * the source, or read back as null from a parcel, still shows as blank text; the stored
         * field stays null.
         */
        public String getEnd_date() {
            return end_date != null ? end_date : "";
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getCard_mac() {
            return card_mac != null ? card_mac : "";
        }

        public void setCard_mac(String card_mac) {
            this.card_mac = card_mac;
        }

        public String getProject_name() {
            return project_name != null ? project_name : "";
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCard_type() {
            return card_type != null ? card_type : "";
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        /**
         * Int fields have no null case; when unset they read as 0, which the label helpers treat
         * as unknown.
         */
        public int getExpire_state() {
            return expire_state;
        }

        public void setExpire_state(int expire_state) {
            this.expire_state = expire_state;
        }

        public int getFlow_total() {
            return flow_total;
        }

        public void setFlow_total(int flow_total) {
            this.flow_total = flow_total;
        }

        public int getCard_status_code() {
            return card_status_code;
        }

        public void setCard_status_code(int card_status_code) {
            this.card_status_code = card_status_code;
        }

        public String getMonth_use_flow() {
            return month_use_flow != null ? month_use_flow : "";
        }

        public void setMonth_use_flow(String month_use_flow) {
            this.month_use_flow = month_use_flow;
        }

        public int getFlow_remain() {
            return flow_remain;
        }

        public void setFlow_remain(int flow_remain) {
            this.flow_remain = flow_remain;
        }

        public String getCarri_type() {
            return carri_type != null ? carri_type : "";
        }

        public void setCarri_type(String carri_type) {
            this.carri_type = carri_type;
        }

        public String getActivate_date() {
            return activate_date != null ? activate_date : "";
        }

        public void setActivate_date(String activate_date) {
            this.activate_date = activate_date;
        }

        public String getIccid() {
            return iccid != null ? iccid : "";
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getMonth_remain_flow() {
            return month_remain_flow != null ? month_remain_flow : "";
        }

        public void setMonth_remain_flow(String month_remain_flow) {
            this.month_remain_flow = month_remain_flow;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsisdn() {
            return msisdn != null ? msisdn : "";
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getCreate_date() {
            return create_date != null ? create_date : "";
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getRemarks() {
            return remarks != null ? remarks : "";
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStart_date() {
            return start_date != null ? start_date : "";
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        /**
         * Lets instances be created empty and filled through the setters or readFromParcel,
         * alongside the parcel constructor.
         */
        public MesBean() {
        }

        /**
         * The write order here is the parcel layout and differs from the field declaration order.
         * readFromParcel and the parcel constructor must read the same types in exactly this
         * order. For example, moving writeInt(expire_state) ahead of writeString(card_type) would
         * make every later read pick up another field's data. No super call is needed because the
         * base writes nothing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.end_date);
            dest.writeString(this.card_mac);
            dest.writeString(this.project_name);
            dest.writeString(this.card_type);
            dest.writeInt(this.expire_state);
            dest.writeInt(this.flow_total);
            dest.writeInt(this.card_status_code);
            dest.writeString(this.month_use_flow);
            dest.writeInt(this.flow_remain);
            dest.writeString(this.carri_type);
            dest.writeString(this.activate_date);
            dest.writeString(this.iccid);
            dest.writeString(this.month_remain_flow);
            dest.writeInt(this.id);
            dest.writeString(this.msisdn);
            dest.writeString(this.create_date);
            dest.writeString(this.remarks);
            dest.writeString(this.start_date);
        }

        /**
         * Refills an existing instance in the layout written by writeToParcel, overwriting every
         * field. It repeats the parcel constructor, so a field added to one must be added to the
         * other and to writeToParcel at the same position.
         */
        @Override
        public void readFromParcel(Parcel source) {
            this.end_date = source.readString();
            this.card_mac = source.readString();
            this.project_name = source.readString();
            this.card_type = source.readString();
            this.expire_state = source.readInt();
            this.flow_total = source.readInt();
            this.card_status_code = source.readInt();
            this.month_use_flow = source.readString();
            this.flow_remain = source.readInt();
            this.carri_type = source.readString();
            this.activate_date = source.readString();
            this.iccid = source.readString();
            this.month_remain_flow = source.readString();
            this.id = source.readInt();
            this.msisdn = source.readString();
            this.create_date = source.readString();
            this.remarks = source.readString();
            this.start_date = source.readString();
        }

        /**
         * Called by CREATOR; reads the same eighteen values, strings and ints interleaved, in the
         * writeToParcel order.
         */
        protected MesBean(Parcel in) {
            this.end_date = in.readString();
            this.card_mac = in.readString();
            this.project_name = in.readString();
            this.card_type = in.readString();
            this.expire_state = in.readInt();
            this.flow_total = in.readInt();
            this.card_status_code = in.readInt();
            this.month_use_flow = in.readString();
            this.flow_remain = in.readInt();
            this.carri_type = in.readString();
            this.activate_date = in.readString();
            this.iccid = in.readString();
            this.month_remain_flow = in.readString();
            this.id = in.readInt();
            this.msisdn = in.readString();
            this.create_date = in.readString();
            this.remarks = in.readString();
            this.start_date = in.readString();
        }

        /**
         * Declared in the subclass so a parceled MesBean is rebuilt as a MesBean; newArray
         * supplies typed arrays for array reads.
         */
        public static final Creator<MesBean> CREATOR = new Creator<MesBean>() {
            @Override
            public MesBean createFromParcel(Parcel source) {
                return new MesBean(source);
            }

            @Override
            public MesBean[] newArray(int size) {
                return new MesBean[size];
            }
        };
    }

    /**
     * NB card record with its own field set and codes. card_status uses the values 1, 2, 4, 6, 7
     * and 8, and carri_type is labeled with a different code order from MesBean. Dates are held as
     * start_time and end_time, and quantity and unit are separate strings.
     */
    public static class NBMesBean extends CardBean implements Parcelable {

        private String quantity;
        private String card_mac;
        private String end_time;
        private String project_name;
        private String carri_type;
        private int expire_state;
        private int card_status;
        private String start_time;
        private String iccid;
        private String unit;
        private int id;
        private String msisdn;
        private String remarks;

        /**
         * Same expire_state mapping as MesBean: only 1 and 2 have labels, and anything else,
         * default 0 included, gives "".
         */
        public String getExpireStateStr() {
            if (expire_state == 1) {
                return "正常";
            } else if (expire_state == 2) {
                return "待充值";
            } else {
                return "";
            }
        }

        public int getExpireStateColor() {
            if (expire_state == 1) {
                return R.color.black_color;
            } else if (expire_state == 2) {
                return R.color.red_color2;
            } else {
                return R.color.black_color;
            }
        }

        /**
         * Here "1" yields "移动" and "2" yields "联通", the reverse of MesBean's mapping, so carrier
         * codes cannot be read the same way across the two classes; only "3" means the same in
         * both.
         */
        public String getCarriTypeStateStr() {
            if ("1".equals(carri_type)) {
                return "移动";
            } else if ("2".equals(carri_type)) {
                return "联通";
            } else if ("3".equals(carri_type)) {
                return "电信";
            } else {
                return "";
            }
        }

        /**
         * Codes 3 and 5 have no label here and fall through to "", like any other unlisted value,
         * including the default 0.
         */
        public String getCardStateStr() {
            if (card_status == 1) {
                return "待激活";
            } else if (card_status == 2) {
                return "已激活";
            } else if (card_status == 4) {
                return "停机";
            } else if (card_status == 6) {
                return "可测试";
            } else if (card_status == 7) {
                return "库存";
            } else if (card_status == 8) {
                return "预销户";
            } else {
                return "";
            }
        }

        /**
         * quantity stays a string; no parsing or unit handling happens here, and unit is stored
         * separately.
         */
        public String getQuantity() {
            return quantity != null ? quantity : "";
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getCard_mac() {
            return card_mac != null ? card_mac : "";
        }

        public void setCard_mac(String card_mac) {
            this.card_mac = card_mac;
        }

        public String getEnd_time() {
            return end_time != null ? end_time : "";
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getProject_name() {
            return project_name != null ? project_name : "";
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getExpire_state() {
            return expire_state;
        }

        public void setExpire_state(int expire_state) {
            this.expire_state = expire_state;
        }

        public int getCard_status() {
            return card_status;
        }

        public void setCard_status(int card_status) {
            this.card_status = card_status;
        }

        public String getCarri_type() {
            return carri_type != null ? carri_type : "";
        }

        public void setCarri_type(String carri_type) {
            this.carri_type = carri_type;
        }

        public String getStart_time() {
            return start_time != null ? start_time : "";
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIccid() {
            return iccid != null ? iccid : "";
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getUnit() {
            return unit != null ? unit : "";
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsisdn() {
            return msisdn != null ? msisdn : "";
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getRemarks() {
            return remarks != null ? remarks : "";
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Constant label that ignores the record's fields, unlike MesBean, where the card type
         * comes from the card_type field.
         */
        public String getCardTypeStr() {
            return "NB卡";
        }

        public NBMesBean() {
        }

        /**
         * Layout of thirteen values in this order, strings and ints interleaved. readFromParcel
         * and the parcel constructor read the same sequence, so any change must be made in all
         * three.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.quantity);
            dest.writeString(this.card_mac);
            dest.writeString(this.end_time);
            dest.writeString(this.project_name);
            dest.writeInt(this.expire_state);
            dest.writeInt(this.card_status);
            dest.writeString(this.carri_type);
            dest.writeString(this.start_time);
            dest.writeString(this.iccid);
            dest.writeString(this.unit);
            dest.writeInt(this.id);
            dest.writeString(this.msisdn);
            dest.writeString(this.remarks);
        }

        /**
         * Overwrites all thirteen fields of this instance from the source's current position; the
         * parcel must be positioned at the start of an NBMesBean's data.
         */
        @Override
        public void readFromParcel(Parcel source) {
            this.quantity = source.readString();
            this.card_mac = source.readString();
            this.end_time = source.readString();
            this.project_name = source.readString();
            this.expire_state = source.readInt();
            this.card_status = source.readInt();
            this.carri_type = source.readString();
            this.start_time = source.readString();
            this.iccid = source.readString();
            this.unit = source.readString();
            this.id = source.readInt();
            this.msisdn = source.readString();
            this.remarks = source.readString();
        }

        /**
         * Mirror of readFromParcel, called by CREATOR to build a new instance.
         */
        protected NBMesBean(Parcel in) {
            this.quantity = in.readString();
            this.card_mac = in.readString();
            this.end_time = in.readString();
            this.project_name = in.readString();
            this.expire_state = in.readInt();
            this.card_status = in.readInt();
            this.carri_type = in.readString();
            this.start_time = in.readString();
            this.iccid = in.readString();
            this.unit = in.readString();
            this.id = in.readInt();
            this.msisdn = in.readString();
            this.remarks = in.readString();
        }

        /**
         * Rebuilds an NBMesBean through the parcel constructor; newArray supplies the typed array.
         */
        public static final Creator<NBMesBean> CREATOR = new Creator<NBMesBean>() {
            @Override
            public NBMesBean createFromParcel(Parcel source) {
                return new NBMesBean(source);
            }

            @Override
            public NBMesBean[] newArray(int size) {
                return new NBMesBean[size];
            }
        };
    }
}
