/*
 * Holds a card's status, a numeric card_pw, a formatted address, a MAC, and a latitude and
 * longitude kept as strings. String getters return an empty string for null, and getLatDouble and
 * getLonDouble parse the coordinate strings into doubles.
 */
package com.solvera.bean.gps;

public class CardBean {

    private int card_pw;
    private String card_status;

    public String getCard_status() {
        if (card_status == null){
            return "";
        }
        return card_status;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public int getCard_pw() {
        return card_pw;
    }

    public void setCard_pw(int card_pw) {
        this.card_pw = card_pw;
    }

    private String formatted_address;

    public String getFormatted_address() {
        if (formatted_address == null){
            return "";
        }
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    private String lon;
    private String mac;

    public String getLon() {
        if (lon == null){
            return "";
        }
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMac() {
        if (mac == null){
            return "";
        }
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLat() {
        if (lat == null){
            return "";
        }
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public double getLatDouble() {
        // Parses getLat, which is never null. An empty or non-numeric string throws
        // NumberFormatException, which is printed and leaves the result at 0.0, so 0.0 can also
        // mean there was no usable value. For example, "31.2" gives 31.2 and "" gives 0.0.
        double lat = 0 ;
            try {
                lat = Double.parseDouble(getLat());
            }catch (Exception e){
                e.printStackTrace();
            }
        return lat ;
    }
    public double getLonDouble(){
        double lon = 0 ;
        try {
            lon = Double.parseDouble(getLon());
        }catch (Exception e){
            e.printStackTrace();
        }
        return lon ;
    }

    /**
     * Declared last but used by getLat and setLat above; field order has no effect on behaviour.
     */
    private String lat;
}
