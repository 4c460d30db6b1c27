/*
 * Holds a city string and a list of DetailBean entries; the getters return an empty string or a
 * new, unstored empty list in place of null.
 */
package com.solvera.bean.gps;

import java.util.ArrayList;
import java.util.List;

public class PosBean {

    private String city;
    private List<DetailBean> detail;

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<DetailBean> getDetail() {
        return detail == null ? new ArrayList<DetailBean>() : detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }
}
