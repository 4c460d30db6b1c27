/*
 * Base for models that build string request parameters. put and putNotNull fill a lazily created
 * Hashtable-backed map and return this for chaining, and get returns that same map. Subclasses
 * also get helpers for the PermissionModel singleton and the stored user.
 */
package com.solvera.model;

import com.solvera.App;
import com.solvera.bean.user.UserBean;
import com.solvera.itf.IResult;
import com.solvera.model.user.UserSharePrefences;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BaseModel{
    private MyMap myMap;

    public BaseModel() {
    }
    public BaseModel put(String key, String value) {
        if (myMap == null) {
            myMap = new MyMap();
        }
        myMap.put(key, value);
        return this;
    }

    /**
     * Skips null and empty values; plain put hands a null straight to Hashtable, which throws
     * NullPointerException.
     */
    public BaseModel putNotNull(String key, String value) {
        if (myMap == null) {
            myMap = new MyMap();
        }
        if (null != value && !value.isEmpty()) {
            put(key, value);
        }
        return this;
    }

    /**
     * Returns the live backing map, not a copy, so later puts show up in a map already handed out;
     * it is empty if nothing was put.
     */
    public Map<String, String> get() {
        if (myMap == null) {
            myMap = new MyMap();
        }
        return myMap.get();
    }

    protected PermissionModel getPmodel() {
        return PermissionModel.getInstash();
    }

    protected UserBean getUser() {
        return UserSharePrefences.getInstash(App.getInstance()).getUser();
    }

    /**
     * Converts the three IDs to strings, e.g. a company ID of 7 becomes "7".
     */
    private Map<String, String> getBaseParams() {
        Map<String, String> baseMap = new HashMap<>();
        baseMap.put("company_id", App.getInstance().getCompanyID() + "");
        baseMap.put("user_id", App.getInstance().getUserID() + "");
        baseMap.put("project_id", App.getInstance().getProjectID() + "");
        return baseMap;
    }

    protected void sendBaseHttp(final String url, final IResult result) {

    }

    protected void sendBaseHttp(final String url, final Map<String, String> params, final IResult result) {

    }

    protected void sendHttp(final String url, final Map<String, String> params, final IResult result) {

    }

    private class MyMap{
        private Map<String, String> map;

        public MyMap() {
            // Hashtable is synchronized and rejects null keys and values.
            this.map = new Hashtable<>();
        }

        protected Map<String, String> put(String key, String value) {
            map.put(key, value);
            return map;
        }

        private Map<String, String> get() {
            return map;
        }

        private void clear() {
            if (null != map) {
                map.clear();
            }
        }
    }


}
