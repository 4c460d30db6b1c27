/*
 * Serializable contact entry holding a name, a phone number, a sort-letter key and a selection
 * flag; getSmallName derives a short label from the name.
 */
package com.solvera.bean;

import java.io.Serializable;

public class SortModel implements Serializable {

    private String name;
    private String sortLetters;
    private String mobile;

    public SortModel() {
    }

    /**
     * Parameters come phone first, then name.
     */
    public SortModel(String user_phone, String user_name) {
        mobile = user_phone;
        name = user_name;
    }

    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Names of 1 or 2 characters are returned whole, 3 or 4 keep the last two characters, and 5 or
     * more keep the first two. For example "Anna" gives "na" and "Alexander" gives "Al"; null or
     * empty gives "".
     */
    public String getSmallName() {
        return name == null || name.isEmpty() ? ""
                : name.length() == 1 || name.length() == 2 ? name
                : name.length() > 2 && name.length() < 5 ? name.substring(name.length() - 2, name.length())
                : name.length() > 4 ? name.substring(0, 2)
                : "";
    }
}
