/*
 * An immutable pair of card id and punch time, both strings. It implements Parcelable so it can
 * travel through Intents and Bundles, and a parcel round trip rebuilds it field by field.
 */
package com.drasano.bluetoothlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条打卡数据：卡号和刷卡时间
 */
public class BTBean implements Parcelable {

    private final String mac;
    private final String time;

    public BTBean(String mac, String time) {
        this.mac = mac;
        this.time = time;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mac then time must match the read order in createFromParcel.
        dest.writeString(mac);
        dest.writeString(time);
    }

    public static final Creator<BTBean> CREATOR = new Creator<BTBean>() {
        @Override
        public BTBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills mac and the
            // second fills time, matching writeToParcel.
            return new BTBean(in.readString(), in.readString());
        }

        @Override
        public BTBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new BTBean[size];
        }
    };
}
