/*
 * Holds the abnormal-device counts for the monitoring screens as Gson-mapped plain objects. Each
 * nested class matches one response shape: collector and position counts wrapped under one key,
 * gateway counts at the top level, and a sensor count wrapped under its own key. The classes share
 * no state, and their int fields stay 0 when the JSON leaves them out.
 */
package com.solvera.bean.monitoring.abnormal;

import com.google.gson.annotations.SerializedName;

public class AbnormalBean {
    public static class AbnormalDataBean {

        /**
         * Gson reads this field from either the "abnormalData" key or the "abnormalSensor" key, so
         * both response shapes fill the same DataBean; when written back out it uses
         * "abnormalData".
         */
        @SerializedName(value = "abnormalData", alternate = "abnormalSensor")
        private DataBean abnormalData;

        public DataBean getAbnormalData() {
            return abnormalData;
        }

        public void setAbnormalData(DataBean abnormalDataBeans) {
            this.abnormalData = abnormalDataBeans;
        }

        public static class DataBean {

            private int collectorSize;
            private int positionSize;

            public int getCollectorSize() {
                return collectorSize;
            }

            public void setCollectorSize(int collectorSize) {
                this.collectorSize = collectorSize;
            }

            public int getPositionSize() {
                return positionSize;
            }

            public void setPositionSize(int positionSize) {
                this.positionSize = positionSize;
            }
        }
    }

    public static class AbnormalGatewayBean {

        private int abnormalLoraGateway;
        private int abnormalGateway;


        public int getAbnormalLoraGateway() {
            return abnormalLoraGateway;
        }

        public void setAbnormalLoraGateway(int abnormalGateway) {
            this.abnormalLoraGateway = abnormalGateway;
        }

        public int getAbnormalGateway() {
            return abnormalGateway;
        }

        public void setAbnormalGateway(int abnormalLoraGateway) {
            this.abnormalGateway = abnormalLoraGateway;
        }

    }

    public static class AbnormalSensorBean {

        /**
         * Unlike AbnormalDataBean, this wrapper reads only the "abnormalSensor" key, and it
         * carries just a sensorSize.
         */
        private SensorBean abnormalSensor;

        public SensorBean getAbnormalSensor() {
            return abnormalSensor;
        }

        public void setAbnormalSensor(SensorBean abnormalSensor) {
            this.abnormalSensor = abnormalSensor;
        }

        public static class SensorBean {

            private int sensorSize;

            public int getSensorSize() {
                return sensorSize;
            }

            public void setSensorSize(int sensorSize) {
                this.sensorSize = sensorSize;
            }
        }
    }
}
