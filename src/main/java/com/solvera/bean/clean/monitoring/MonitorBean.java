/*
 * Holds one location's monitoring counts so they can be displayed and passed between Android
 * components: a location name and id, two location-wide counters, a count, and a list of per-area
 * counter records. Getters replace a null name with an empty string and a null area list with a
 * fresh empty list. Two helpers turn the counters into color resource ids so a view can highlight
 * nonzero values. Both this class and its nested area record serialize through Parcel. The write
 * method, the Parcel constructor and readFromParcel must keep the same field order. The area list
 * is written last and rebuilt with the nested record's CREATOR.
 */
package com.solvera.bean.clean.monitoring;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.R;

import java.util.ArrayList;
import java.util.List;

public class MonitorBean implements Parcelable {

    /**
     * 所有的岗位未执行
     */
    private int all_not_do;
    /**
     * 中断未执行，大于0时显示红色。
     */
    private int all_not_continue;
    /**
     * 岗位名称
     */
    private String location_name;
    /**
     * Per-area breakdown. It may be null until set, or after unparceling a null list; getArea
     * hides that from callers.
     */
    private List<AreaBean> area;
    private int count_size;
    private int location_id;

    /**
     * Returns an Android color resource id, not a color value, so callers must resolve it through
     * resources. Any positive count gives red; zero or a negative count gives black.
     */
    public int getNotDoColor() {
        return all_not_do > 0 ? R.color.red_color2 : R.color.black_color;
    }

    /**
     * Same rule as getNotDoColor, applied to all_not_continue: for example, 3 gives the red
     * resource and 0 gives black.
     */
    public int getNotContinueColor() {
        return all_not_continue > 0 ? R.color.red_color2 : R.color.black_color;
    }

    public String getLocation_name() {
        return location_name == null ? "" : location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public int getAll_not_continue() {
        return all_not_continue;
    }

    public void setAll_not_continue(int all_not_continue) {
        this.all_not_continue = all_not_continue;
    }

    public int getAll_not_do() {
        return all_not_do;
    }

    public void setAll_not_do(int all_not_do) {
        this.all_not_do = all_not_do;
    }

    public int getCount_size() {
        return count_size;
    }

    public void setCount_size(int count_size) {
        this.count_size = count_size;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    /**
     * When area is null, a new empty list is returned but not stored, so elements added to that
     * result are lost. Call setArea with a list first if the caller needs to fill it.
     */
    public List<AreaBean> getArea() {
        return area == null ? new ArrayList<>() : area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    /**
     * Counter record for one area within the location. It writes its eight fields in declaration
     * order, and both of its read paths must use that same order.
     */
    public static class AreaBean implements Parcelable {
        // "all_po": 0, 全部人员
        // "not_do": 0, 未执行
        // "not_start": 0, 未开始
        // "doing": 0, 执行中
        // "continue_po": 0, 中断人员
        // "not_continue": 0  中断未执行
        /**
         * area_name :
         * not_do : 0
         * not_start : 0
         * doing : 0
         * all_po : 0
         * continue_po : 0
         * area_type : 0
         * not_continue : 0
         */

        private String area_name;
        private int not_do;
        private int not_start;
        private int doing;
        private int all_po;
        private int continue_po;
        private int area_type;
        private int not_continue;

        public String getArea_name() {
            return area_name == null ? "" : area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getNot_do() {
            return not_do;
        }

        public void setNot_do(int not_do) {
            this.not_do = not_do;
        }

        public int getNot_start() {
            return not_start;
        }

        public void setNot_start(int not_start) {
            this.not_start = not_start;
        }

        public int getDoing() {
            return doing;
        }

        public void setDoing(int doing) {
            this.doing = doing;
        }

        public int getAll_po() {
            return all_po;
        }

        public void setAll_po(int all_po) {
            this.all_po = all_po;
        }

        public int getContinue_po() {
            return continue_po;
        }

        public void setContinue_po(int continue_po) {
            this.continue_po = continue_po;
        }

        public int getArea_type() {
            return area_type;
        }

        public void setArea_type(int area_type) {
            this.area_type = area_type;
        }

        public int getNot_continue() {
            return not_continue;
        }

        public void setNot_continue(int not_continue) {
            this.not_continue = not_continue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the parcel layout: area_name first, then the seven ints.
            // readFromParcel and the Parcel constructor read it back by position, so adding or
            // reordering a field means changing all three together.
            dest.writeString(this.area_name);
            dest.writeInt(this.not_do);
            dest.writeInt(this.not_start);
            dest.writeInt(this.doing);
            dest.writeInt(this.all_po);
            dest.writeInt(this.continue_po);
            dest.writeInt(this.area_type);
            dest.writeInt(this.not_continue);
        }

        /**
         * Fills an existing instance from a parcel positioned at the start of this record's data.
         * It consumes exactly the values that writeToParcel produced.
         */
        public void readFromParcel(Parcel source) {
            this.area_name = source.readString();
            this.not_do = source.readInt();
            this.not_start = source.readInt();
            this.doing = source.readInt();
            this.all_po = source.readInt();
            this.continue_po = source.readInt();
            this.area_type = source.readInt();
            this.not_continue = source.readInt();
        }

        public AreaBean() {
        }

        protected AreaBean(Parcel in) {
            this.area_name = in.readString();
            this.not_do = in.readInt();
            this.not_start = in.readInt();
            this.doing = in.readInt();
            this.all_po = in.readInt();
            this.continue_po = in.readInt();
            this.area_type = in.readInt();
            this.not_continue = in.readInt();
        }

        /**
         * Used by Parcel to rebuild single records, and by MonitorBean's createTypedArrayList to
         * rebuild the area list.
         */
        public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
            @Override
            public AreaBean createFromParcel(Parcel source) {
                return new AreaBean(source);
            }

            @Override
            public AreaBean[] newArray(int size) {
                return new AreaBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // all_not_continue is written before all_not_do, the reverse of the field declaration
        // order. Both read paths follow this write order, not the declarations.
        dest.writeString(this.location_name);
        dest.writeInt(this.all_not_continue);
        dest.writeInt(this.all_not_do);
        dest.writeInt(this.count_size);
        dest.writeInt(this.location_id);
        // writeTypedList records a -1 length for a null list, and createTypedArrayList turns that
        // back into null. So a null area survives the round trip, and getArea still returns an
        // empty list.
        dest.writeTypedList(this.area);
    }

    public void readFromParcel(Parcel source) {
        this.location_name = source.readString();
        this.all_not_continue = source.readInt();
        this.all_not_do = source.readInt();
        this.count_size = source.readInt();
        this.location_id = source.readInt();
        // Read last because it was written last; each element is rebuilt through AreaBean.CREATOR.
        this.area = source.createTypedArrayList(AreaBean.CREATOR);
    }

    public MonitorBean() {
    }

    protected MonitorBean(Parcel in) {
        this.location_name = in.readString();
        this.all_not_continue = in.readInt();
        this.all_not_do = in.readInt();
        this.count_size = in.readInt();
        this.location_id = in.readInt();
        this.area = in.createTypedArrayList(AreaBean.CREATOR);
    }

    public static final Parcelable.Creator<MonitorBean> CREATOR = new Parcelable.Creator<MonitorBean>() {
        @Override
        public MonitorBean createFromParcel(Parcel source) {
            return new MonitorBean(source);
        }

        @Override
        public MonitorBean[] newArray(int size) {
            return new MonitorBean[size];
        }
    };
}
