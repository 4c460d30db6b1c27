/*
 * Carries a total and a list of abnormal entries whose JSON may describe users, positions,
 * gateways or nodes. Gson alternates fold each of these shapes onto one id and a left/right text
 * pair, and the getters replace missing values with empty results.
 */
package com.solvera.bean.monitoring.abnormal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AbnormalInfoBean {

    private int total;
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MesBean> getMes() {
        // A null list yields a fresh empty ArrayList on every call, so items added to the returned
        // list are not kept.
        return mes == null ? new ArrayList<MesBean>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean {

        @SerializedName(value = "user_id", alternate = "position_id")
        private int id;

        /**
         * leftStr takes whichever name key is present, for example position_name for a position
         * entry; getLeftStr and getRightStr return "" instead of null.
         */
        @SerializedName(value = "user_name", alternate = {"position_name", "gw_name", "node_name", "gateway_name"})
        private String leftStr;

        @SerializedName(value = "card_mac", alternate = {"position_mac", "gw_mac", "dev_eui", "gateway_eui"})
        private String rightStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLeftStr() {
            return leftStr == null ? "" : leftStr;
        }

        public void setLeftStr(String leftStr) {
            this.leftStr = leftStr;
        }

        public String getRightStr() {
            return rightStr == null ? "" : rightStr;
        }

        public void setRightStr(String rightStr) {
            this.rightStr = rightStr;
        }
    }
}
