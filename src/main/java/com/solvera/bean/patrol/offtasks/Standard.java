/*
 * Holds one inspection standard with its list of StandardDetail items and lets it move between
 * Android components as a Parcelable. Most String getters and getDetails turn null into an empty
 * value, so readers need no null checks. Two Standards are equal when their os_id values match
 * after that mapping. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, with the details list unpacked through StandardDetail.CREATOR.
 */
package com.solvera.bean.patrol.offtasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Standard implements Parcelable {
    private int standard_type; //标准分类  1设备标准类 非1巡检标准类
    private int ogz_id;//标准区域
    private String os_id; //标准编号
    private String ogz_name;//区域编码
    private String standard_name; //标准名称
    private String remarks;//标准说明
    private String ism_id;//标准适用系统
    private List<StandardDetail> details;//适用详单项

    public Standard(){

    }
    /**
     * Sets only the id and name, leaving standard_type at 0, so getStandard_typeForName gives the
     * second label for such an object.
     */
    public Standard(String os_id, String standard_name) {
        this.os_id = os_id;
        this.standard_name = standard_name;
    }

    /**
     * Only standard_type 1 yields the first label; any other value, including the default 0,
     * yields the second.
     */
    public String getStandard_typeForName() {
        return standard_type == 1 ? "设备标准类" : "巡检标准类";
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

    public String getOs_id() {
        return os_id == null ? "" : os_id;
    }

    public void setOs_id(String os_id) {
        this.os_id = os_id;
    }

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

    public String getIsm_id() {
        return ism_id == null ? "" : ism_id;
    }

    public void setIsm_id(String ism_id) {
        this.ism_id = ism_id;
    }

    /**
     * A null list gives a new empty list on every call without storing it, so items added to the
     * returned list are lost unless setDetails is called.
     */
    public List<StandardDetail> getDetails() {
        return details == null ? new ArrayList<StandardDetail>() : details;
    }

    public void setDetails(List<StandardDetail> details) {
        this.details = details;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares os_id only, through getOs_id, so null never reaches the equals call and two
        // objects with null ids are equal even if every other field differs.
        return (obj instanceof Standard) && (this.getOs_id().equals(((Standard) obj).getOs_id()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: it must match the reads in the Parcel constructor
        // one for one, or later fields are read from the wrong position.
        dest.writeInt(this.standard_type);
        dest.writeInt(this.ogz_id);
        dest.writeString(this.os_id);
        dest.writeString(this.ogz_name);
        dest.writeString(this.standard_name);
        dest.writeString(this.remarks);
        dest.writeString(this.ism_id);
        // A null details list is written as a null marker and comes back as null, which getDetails
        // then maps to an empty list.
        dest.writeTypedList(this.details);
    }

    protected Standard(Parcel in) {
        this.standard_type = in.readInt();
        this.ogz_id = in.readInt();
        this.os_id = in.readString();
        this.ogz_name = in.readString();
        this.standard_name = in.readString();
        this.remarks = in.readString();
        this.ism_id = in.readString();
        this.details = in.createTypedArrayList(StandardDetail.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a Standard from a Parcel and newArray to size
     * arrays of them.
     */
    public static final Parcelable.Creator<Standard> CREATOR = new Parcelable.Creator<Standard>() {
        @Override
        public Standard createFromParcel(Parcel source) {
            return new Standard(source);
        }

        @Override
        public Standard[] newArray(int size) {
            return new Standard[size];
        }
    };
}
