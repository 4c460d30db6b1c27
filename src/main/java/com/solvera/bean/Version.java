/*
 * Serializable description of a published app release: version string, release date, APK file
 * name, size and server path, plus extra fields read through helpers. The tu_data2 value selects
 * the update mode through isHintVersion, isNotHintVersion and isForcedVersion. getAPKsize turns
 * the byte-count string into megabytes for display.
 */
package com.solvera.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Version implements Serializable {
    private static final long serialVersionUID = 16546541L;

    public int getTui_type() {
        return tui_type;
    }

    public void setTui_type(int tui_type) {
        this.tui_type = tui_type;
    }

    private int tui_type;

    public String getTu_data1() {
        if (tu_data1 == null) {
            return "";
        }
        return tu_data1;
    }

    public void setTu_data1(String tu_data1) {
        this.tu_data1 = tu_data1;
    }

    /**
     * tu_data1  是新增字段，可以为空，为空时返回""
     */
    private String tu_data1;

    /**
     * A value outside 0–2 makes all three mode checks false.
     */
    public boolean isHintVersion() {
        return getTu_data2() == 0;
    }

    public boolean isNotHintVersion() {
        return getTu_data2() == 1;
    }

    public boolean isForcedVersion() {
        return getTu_data2() == 2;
    }

    public int getTu_data2() {
        return tu_data2;
    }

    public void setTu_data2(int tu_data2) {
        this.tu_data2 = tu_data2;
    }

    /**
     * tu_data2,值域范围 0--2
     * 0表示提示更新
     * 1表示不提示更新
     * 2表示强制更新
     */
    private int tu_data2;

    public String getIosversion() {
        if (iosversion == null) {
            return "";
        }
        return iosversion;
    }

    public void setIosversion(String iosversion) {
        this.iosversion = iosversion;
    }

    private String iosversion;

    public String getVersion() {
        if (version == null) {
            return "";
        }
        return version;
    }

    public String getDate() {
        if (date == null) {
            return "";
        }
        return date;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDate(String date) {
        this.date = date;
    }


    private String version;//app的版本号

    private String filename;//apk的文件名
    private String size;//文件的大小

    private String date;//版本发布的日期
    private String path;//apk在服务器上的路径

    /**
     * Unlike the version, date, iosversion and tu_data1 getters, these return null fields
     * unchanged.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves tui_type, tu_data1, tu_data2 and iosversion at their defaults (0 or null), so an item
     * built this way reads as a prompted update.
     */
    public Version(String version, String date, String filename, String size, String path) {
        this.version = version;
        this.date = date;
        this.filename = filename;
        this.size = size;
        this.path = path;
    }

    public Version() {
    }


    /**
     * size must hold a whole number of bytes; null or non-numeric text makes Long.parseLong throw.
     * Example: "1572864" / 1024 / 1024 = 1.5, and rounding half-up to two places gives "1.50".
     */
    public String getAPKsize() {
        BigDecimal decimal = new BigDecimal(Long.parseLong(size) / 1024.0 / 1024.0);
        BigDecimal bigDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal + "";
    }

}
