/*
 * Wraps a track result as a ret status string plus a DataBean that holds position and city counts
 * and a list of PosBean points. getRet and getPos return empty values instead of null, but getData
 * may return null, so callers must check it before reading the points.
 */
package com.solvera.bean.gps;

import java.util.ArrayList;
import java.util.List;

public class BraceletTrajectory {

    private String ret;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRet() {
        if (ret == null) {
            return "";
        } else {
            return ret;
        }
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class DataBean {

        /**
         * posNum and cityNum are kept as received and are not derived from pos.
         */
        private int posNum;
        private int cityNum;
        private List<PosBean> pos;

        public int getCityNum() {
            return cityNum;
        }

        public void setCityNum(int cityNum) {
            this.cityNum = cityNum;
        }

        public int getPosNum() {
            return posNum;
        }

        public void setPosNum(int posNum) {
            this.posNum = posNum;
        }

        public List<PosBean> getPos() {
            if (pos == null) {
                return new ArrayList<>();
            }
            return pos;
        }

        public void setPos(List<PosBean> pos) {
            this.pos = pos;
        }
    }
}
