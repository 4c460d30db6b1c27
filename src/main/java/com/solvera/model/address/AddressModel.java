/*
 * Maps integer codes to the area-type labels and address types used by address screens. Area types
 * are a fixed list of eleven labels addressed by index. Address types are codes on the Type enum,
 * which selectAddressType and getAddressTypeName translate through their own switch tables, not
 * through Type's fields. One shared instance is created lazily by getInstash.
 */
package com.solvera.model.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressModel {

    private static AddressModel mAddressModel;


    /**
     * Overwritten with a new list each time getAreaTypes runs.
     */
    private static List<String> areaTypes;

    /**
     * Builds a new list on every call and stores it in the static field, so callers get a fresh
     * mutable list of eleven labels at indices 0 to 10.
     */
    public static List<String> getAreaTypes() {
        areaTypes = new ArrayList<String>();
        areaTypes.addAll(Arrays.asList("楼栋", "单元", "楼层", "办公区域", "商铺", "卫生间", "停车场",
                "公共区域", "外围", "岗亭", "设备机房"));
        return areaTypes;
    }

    /**
     * The type is used directly as a list index, so values outside 0 to 10 make ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public static String getAreaTypeName(int type) {
        return getAreaTypes().get(type);
    }

    private AddressModel() {
    }

    public static AddressModel getInstash() {
        if (mAddressModel == null)
            mAddressModel = new AddressModel();
        return mAddressModel;
    }


    private boolean isPOLLING(int type) {
        return type == Type.POLLING.type;
    }

    /**
     * Starts from ATTENDANCE, so codes without a case, such as 4, 5 or the -1 of ALL, all return
     * ATTENDANCE; for example selectAddressType(5) gives ATTENDANCE.
     */
    public Type selectAddressType(int type) {
        Type cType = Type.ATTENDANCE;
        switch (type) {
            case 0:
                cType = Type.POLLING;
                break;
            case 1:
                cType = Type.ATTENDANCE;
                break;

            case 2:
                cType = Type.WATER;
                break;
            case 3:
                cType = Type.ELECTRICITY;
                break;
            case 6:
                cType = Type.FIXED_POSITION;
                break;
            case 7:
                cType = Type.DEVICE;
                break;
        }
        return cType;
    }

    /**
     * Covers only codes 0 to 3, so any other code returns the empty string; for example
     * getAddressTypeName(7) returns "".
     */
    public String getAddressTypeName(int type) {
        String aTypeName = "";
        switch (type) {
            case 0:
                aTypeName = Type.POLLING.name;
                break;
            case 1:
                aTypeName = Type.ATTENDANCE.name;
                break;
            case 2:
                aTypeName = Type.WATER.name;
                break;
            case 3:
                aTypeName = Type.ELECTRICITY.name;
                break;

        }
        return aTypeName;
    }

    /**
     * Codes skip 4 and 5, and ALL uses -1 with the same name as POLLING.
     */
    public enum Type implements Serializable {
        ALL(-1, "巡检地址"),
        POLLING(0, "巡检地址"),
        ATTENDANCE(1, "考勤地址"),
        WATER(2, "水能耗地址"),
        ELECTRICITY(3, "电能耗地址"),
        FIXED_POSITION(6, "固定岗位"),
        DEVICE(7,"设备地址");

        public int type;
        public String name;

        Type(int type, String name) {
            this.type = type;
            this.name = name;
        }

    }
}
