/*
 * Holds a count and a list of Standard entries, and nests MesBean, a Parcelable record of one
 * inspection standard. MesBean is flattened field by field in writeToParcel and rebuilt by its
 * Parcel constructor, which CREATOR calls. Both walk the same fixed order: four ints, then three
 * strings. The two orders must stay aligned, or values land in the wrong fields when read back.
 */
package com.solvera.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.bean.patrol.offtasks.Standard;

import java.util.List;

/**
 * 巡检标准
 */

public class Template {
    private int total;
    private List<Standard> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Standard> getMes() {
        return mes;
    }

    public void setMes(List<Standard> mes) {
        this.mes = mes;
    }

    //巡检标准
    public static class MesBean implements Parcelable {
        private int os_id;
        private int osize;
        private int standard_type;
        private int ogz_id;
        private String ogz_name;
        private String standard_name;
        private String remarks;

        /**
         * Gives a display label for the type code. A value of 1 yields the device-standard label,
         * and every other value, 0 included, yields the inspection-standard label.
         */
        public String getStandard_typeForName() {
            return standard_type == 1 ? "设备标准类" : "巡检标准类";
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public int getOsize() {
            return osize;
        }

        public void setOsize(int osize) {
            this.osize = osize;
        }

        public int getStandard_type() {
            return standard_type;
        }

        public void setStandard_type(int standard_type) {
            this.standard_type = standard_type;
        }

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        /**
         * The String getters in this class turn null into "", so callers can concatenate or
         * measure them without a null check.
         */
        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public String getStandard_name() {
            return standard_name == null ? "" : standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public String getRemarks() {
            return remarks == null ? "" : remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes os_id, osize, standard_type, ogz_id, then ogz_name, standard_name and
            // remarks. Adding, removing or reordering a field here needs the same change in the
            // Parcel constructor.
            dest.writeInt(this.os_id);
            dest.writeInt(this.osize);
            dest.writeInt(this.standard_type);
            dest.writeInt(this.ogz_id);
            dest.writeString(this.ogz_name);
            dest.writeString(this.standard_name);
            dest.writeString(this.remarks);
        }

        public MesBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel wrote. A null string written there comes
         * back as null here, and the getters then map it to "".
         */
        protected MesBean(Parcel in) {
            this.os_id = in.readInt();
            this.osize = in.readInt();
            this.standard_type = in.readInt();
            this.ogz_id = in.readInt();
            this.ogz_name = in.readString();
            this.standard_name = in.readString();
            this.remarks = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild MesBean instances and
         * arrays from a Parcel.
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
}
