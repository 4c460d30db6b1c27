/*
 * An organisation entry (id and name) that carries a selection flag and can be passed through an
 * Android Parcel. Two entries count as equal when their ids match.
 */
package com.solvera.bean.manhour;

import android.os.Parcel;
import android.os.Parcelable;

public class OgzBean implements Parcelable {
    private int ogz_id;
    private String ogz_name;
    /**
     * This flag is parcelled along with the id and name, stored as one byte.
     */
    private boolean select;

    public OgzBean(int ogz_id, String ogz_name) {
        this.ogz_id = ogz_id;
        this.ogz_name = ogz_name;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Compares only ogz_id, so entries with the same id but different names or select flags are
     * equal. Lookups such as List.contains therefore match by id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        OgzBean ogzBean = (OgzBean) o;
        return ogz_id == ogzBean.ogz_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ogz_id);
        dest.writeString(this.ogz_name);
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0, and the
        // constructor reads any non-zero byte back as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected OgzBean(Parcel in) {
        this.ogz_id = in.readInt();
        this.ogz_name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Creator<OgzBean> CREATOR = new Creator<OgzBean>() {
        @Override
        public OgzBean createFromParcel(Parcel in) {
            return new OgzBean(in);
        }

        @Override
        public OgzBean[] newArray(int size) {
            return new OgzBean[size];
        }
    };


}
