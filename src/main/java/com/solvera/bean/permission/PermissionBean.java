/*
 * A plain data holder for one permission entry: a full name, a function name and a numeric
 * function id, read and written only through its getters and setters, with no checks on the
 * values.
 */
package com.solvera.bean.permission;

public class PermissionBean {
    private String all_name;
    private String function_name;
    private int function_id;

    public String getAll_name() {
        return all_name;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    public String getFunction_name() {
        return function_name;
    }

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    public int getFunction_id() {
        return function_id;
    }

    public void setFunction_id(int function_id) {
        this.function_id = function_id;
    }

    @Override
    public String toString() {
        // Builds a text dump of all three fields for logging or debugging; null names come out as
        // the text "null".
        return "PermissionBean{" +
                "all_name='" + all_name + '\'' +
                ", function_name='" + function_name + '\'' +
                ", function_id=" + function_id +
                '}';
    }
}
