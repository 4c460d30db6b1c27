/*
 * Describes a gateway and its attached devices. The outer Gateway holds a nested GatewayBean, a
 * list of DeviceBean, and its own copy of the MAC, name, user, company id, group id and user name
 * fields. Every class here is Serializable, so a whole Gateway can be passed as one object
 * together with its devices. DeviceBean also maps its numeric device type to a drawable resource
 * for display.
 */
package com.solvera.bean.gateway;

import com.solvera.R;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewaySetupActivity;

import java.io.Serializable;
import java.util.List;

public class Gateway implements Serializable{

    /**
     * GatewayBean repeats the six fields of this outer class; the two copies are separate, and
     * setting one does not update the other.
     */
    private GatewayBean gateway;
    private List<DeviceBean> device;
    private String gwmac;
    private String gwname;
    private String gwuser;
    private int company_id;
    private int group_id;
    private String user_name;

    public GatewayBean getGateway() {
        return gateway;
    }

    public void setGateway(GatewayBean gateway) {
        this.gateway = gateway;
    }


    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGwname() {
        return gwname;
    }

    public void setGwname(String gwname) {
        this.gwname = gwname;
    }

    public String getGwmac() {
        return gwmac;
    }

    public void setGwmac(String gwmac) {
        this.gwmac = gwmac;
    }

    public String getGwuser() {
        return gwuser;
    }

    public void setGwuser(String gwuser) {
        this.gwuser = gwuser;
    }

    /**
     * Unlike the list getters in the other beans here, this returns the stored list as it is, so
     * it may be null when no devices were set.
     */
    public List<DeviceBean> getDevice() {
        return device;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    public static class GatewayBean implements Serializable {
        private String gwmac;
        private String gwname;
        private String gwuser;
        private int company_id;
        private int group_id;
        private String user_name;

        public String getGwuser() {
            return gwuser;
        }

        public void setGwuser(String gwuser) {
            this.gwuser = gwuser;
        }

        public String getGwmac() {
            return gwmac;
        }

        public void setGwmac(String gwmac) {
            this.gwmac = gwmac;
        }

        public String getGwname() {
            return gwname;
        }

        public void setGwname(String gwname) {
            this.gwname = gwname;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * One device under a gateway: its own MAC, the gateway MAC, a numeric type, a version text, a
     * name and a state text.
     */
    public static class DeviceBean implements Serializable{
        private String gwmac;
        private String devmac;
        private int devtype;
        private String devver;

        public String getDevmac() {
            return devmac;
        }

        public void setDevmac(String devmac) {
            this.devmac = devmac;
        }

        public int getDevtype() {
            return devtype;
        }

        public void setDevtype(int devtype) {
            this.devtype = devtype;
        }

        public String getDevver() {
            return devver;
        }

        public void setDevver(String devver) {
            this.devver = devver;
        }

        private String devname;
        private String devstate;

        /**
         * Only devname is null-safe among these getters; getDevmac, getDevver, getGwmac and
         * getDevstate can return null.
         */
        public String getDevname() {
            if (devname == null) {
                return "";
            }
            return devname;
        }

        public void setDevname(String devname) {
            this.devname = devname;
        }

        public String getGwmac() {
            return gwmac;
        }

        public void setGwmac(String gwmac) {
            this.gwmac = gwmac;
        }

        public String getDevstate() {
            return devstate;
        }

        public void setDevstate(String devstate) {
            this.devstate = devstate;
        }

        // Icon for the device type; unknown types fall back to the gateway icon
        public int getImageRes() {

            // devtype is compared against the type field of each GatewaySetupActivity.DeyType
            // constant in a fixed order, and the first match decides the icon.
            if (devtype == GatewaySetupActivity.DeyType.Gateway.type) {
                return R.mipmap.img_wangguan_normal;
            } else if (devtype == GatewaySetupActivity.DeyType.Doorcontact.type) {
                return R.mipmap.img_menci_normal;
            } else if (devtype == GatewaySetupActivity.DeyType.Humidity.type) {
                // Humidity and Humiture both map to the same wendu_icon resource, so the two types
                // cannot be told apart by their icon.
                return R.mipmap.wendu_icon;
            } else if (devtype == GatewaySetupActivity.DeyType.Humiture.type) {
                return R.mipmap.wendu_icon;
            } else if (devtype == GatewaySetupActivity.DeyType.Wateimmersion.type) {
                return R.mipmap.img_shuijin_normal;
            } else {
                // Because of this branch the method always returns a resource, even for an unknown
                // type. A device whose devtype was never set keeps the int default of zero and
                // lands here, unless a DeyType constant uses zero.
                return R.mipmap.img_wangguan_normal;
            }
        }


    }
}
