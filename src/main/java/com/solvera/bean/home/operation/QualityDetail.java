/*
 * Pairs a date string with a message string, both set by the constructor; the getters turn null
 * into "" so text views never receive null.
 */
package com.solvera.bean.home.operation;

public class QualityDetail {
    private String date;
    private String mes;

    public QualityDetail(String date, String mes) {
        this.date = date;
        this.mes = mes;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMes() {
        return mes == null ? "" : mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }
}
