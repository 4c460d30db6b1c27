/*
 * Caches AddressBean positions in two static maps, one keyed by position MAC and one by position
 * id, and stamps them with the App's current company and project. isNull is true until a save
 * succeeds, and true again once the App's company or project changes.
 */
package com.solvera.utils;

import com.solvera.App;
import com.solvera.bean.address.AddressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointProvider {

    private static String CP_id;


    private static Map<String, AddressBean> tabIdPostion = new HashMap<>();

    private static Map<Integer, AddressBean> idPostions = new HashMap<>();


    public static void initPostions(List<AddressBean> postions) {
        // Resetting the key first keeps isNull true when the list is null, because savePostions
        // returns before stamping.
        CP_id=null;
        savePostions(postions);
    }

    public static void savePostions(List<AddressBean> savepostions) {
        if(savepostions==null){
            return;
        }
        CP_id = App.getInstance().getCompanyID() + "_" + App.getInstance().getProjectID();
        clear();
        for (AddressBean item: savepostions) {
            // A later item with the same MAC or id replaces the earlier one in that map.
            tabIdPostion.put(item.getPosition_mac(), item);
            idPostions.put(item.getPosition_id(), item);
        }
    }


    public static boolean isNull() {
        if (CP_id == null)
            return true;
        return !CP_id.equals(App.getInstance().getCompanyID() + "_" + App.getInstance().getProjectID());
    }

    public static AddressBean getPostionsByTabId(String tabid) {
        return tabIdPostion.get(tabid);
    }

    public static AddressBean getPostionsByPId(int pid) {
        return idPostions.get(pid);
    }


    public static void clear() {
        tabIdPostion.clear();
        idPostions.clear();
    }

}
