/*
 * Parcelable point that stores absolute screen coordinates together with their fraction of the
 * display width and height. The fractions are computed once, at construction, from the app's
 * display metrics. The parcel constructor reads the four floats back in the same order
 * writeToParcel writes them.
 */
package com.solvera.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.solvera.App;

public class PointValue implements Parcelable {
    private float pointx, pointy;//绝对位置
    private float pointXValue, pointYValue;//相对位置

    public PointValue(float pointx, float pointy) {
        this.pointx = pointx;
        this.pointy = pointy;
        DisplayMetrics dm = App.getInstance().getResources()
                .getDisplayMetrics();
        // A coordinate of exactly 0 is treated as unset and maps to the centre, 0.5. Otherwise it
        // is divided by the display size; for example x = 540 on a 1080-pixel-wide screen gives
        // 0.5.
        if (pointx == 0)
            pointXValue = 0.5f;
        else
            pointXValue = pointx / dm.widthPixels;
        if (pointy == 0)
            pointYValue = 0.5f;
        else
            pointYValue = pointy / dm.heightPixels;
    }

    public float getPointx() {
        return pointx;
    }

    public float getPointy() {
        return pointy;
    }

    public float getPointXValue() {
        return pointXValue;
    }

    public float getPointYValue() {
        return pointYValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.pointx);
        dest.writeFloat(this.pointy);
        dest.writeFloat(this.pointXValue);
        dest.writeFloat(this.pointYValue);
    }

    /**
     * Reads the stored fractions back instead of recomputing them, so an unparcelled point keeps
     * the fractions computed when it was created.
     */
    protected PointValue(Parcel in) {
        this.pointx = in.readFloat();
        this.pointy = in.readFloat();
        this.pointXValue = in.readFloat();
        this.pointYValue = in.readFloat();
    }

    public static final Parcelable.Creator<PointValue> CREATOR = new Parcelable.Creator<PointValue>() {
        @Override
        public PointValue createFromParcel(Parcel source) {
            return new PointValue(source);
        }

        @Override
        public PointValue[] newArray(int size) {
            return new PointValue[size];
        }
    };
}
