/*
 * Serializable workbench entry identified by its function string, carrying a description, a list
 * of Rights, a grid position and a used flag. equals and hashCode both look only at function, so
 * items with the same function match in sets and lists whatever their rights or position. The
 * class also holds the string keys used for extras, and a static ToGray helper that makes a dimmed
 * grayscale copy of a bitmap.
 */
package com.solvera.bean;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否持有用户模块
     */
    public static final String EXTRA_HAVE_USER_MODE = "have_user";
    /**
     * 是否是管理员
     */
    public static final String EXTRA_IS_ADMIN = "is_admin";
    public static final String EXTRA_DATA = "ext_data";
    /**
     * 权限
     */
    public static final String EXTRA_RIGHT = "rights";

    private String function;
    private String depict;
    /**
     * Starts empty and is never reassigned; setRights and addRights both append to it.
     */
    private List<Rights> rights = new ArrayList<>();
    private int drawbleId;
    private boolean isUsed;
    private int posion;//在宫格中的显示位置


    public WorkItem() {
    }

    public WorkItem(String function) {
        this.function = function;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public int getPosion() {
        return posion;
    }

    public void setPosion(int posion) {
        this.posion = posion;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<Rights> getRights() {
        return rights;
    }

    /**
     * Appends to the existing rights instead of replacing them, so calling it twice keeps both
     * lists.
     */
    public void setRights(List<WorkItem.Rights> rights) {
        this.rights.addAll(rights);
    }

    public int getDrawbleId() {
        return getDrawableId();
    }

    public void setDrawbleId(int drawbleId) {
        this.drawbleId = drawbleId;
    }

    public void addRights(Rights rights) {
        this.rights.add(rights);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((function == null) ? 0 : function.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        WorkItem other = (WorkItem) obj;
        if (function == null) {
            if (other.function != null)
                return false;
        } else if (!function.equals(other.function))
            return false;
        return true;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    @Override
    public String toString() {
        // Prints at most the first 10 rights to keep the text short.
        return "WorkItem [function=" + function + ", depict=" + depict + ", rights="
                + (rights != null ? rights.subList(0, Math.min(rights.size(), 10)) : null) + ", drawbleId=" + drawbleId
                + ", isUsed=" + isUsed + ", posion=" + posion + "]";
    }

    /**
     * Rights must be Serializable because the rights list is serialized along with the item.
     */
    public static class Rights implements Serializable {
        private static final long serialVersionUID = 1L;
        public String operation_name;
        public String access_name;
    }

    /**
     * 图片灰化效果算法。
     * 某点的灰度值为该点RGB的加权平均值，透明度减半。
     */
    public static Bitmap ToGray(Bitmap bmp) {
        Bitmap bmptmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        // Reads and writes one pixel at a time, so the cost grows with width × height.
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int col = bmp.getPixel(i, j);
                double red = Color.red(col);
                double green = Color.green(col);
                double blue = Color.blue(col);
                // Example: red 200, green 100, blue 50 and alpha 255 give gray 60 + 59 + 5.5 =
                // 124.5, truncated to 124, and alpha 127.
                int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                double alpha = Color.alpha(col);
                bmptmp.setPixel(i, j, Color.argb((int) (alpha * 0.5), gray, gray, gray));
            }
        }
        return bmptmp;
    }

    private int getDrawableId() {
        return 0;
    }


}
