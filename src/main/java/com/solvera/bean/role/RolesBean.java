/*
 * Describes one role: its id, name, description, mark, creation time, user name and creator id and
 * name, with two checks that compare the role name against fixed role-name literals.
 */
package com.solvera.bean.role;

import java.io.Serializable;

public class RolesBean implements Serializable {
    private int role_id; //	角色类别id
    private String role_name; //，角色名称
    private String instructions; //，角色描述
    private String role_mark; //	角色标识
    private long create_time; 	//创建时间
    private String user_name; 	//用户名字
    private int create_user; 	//	创建人id
    private String create_name; 	//创建人名字

    public RolesBean() {
    }

    /**
     * Sets only the id and name; the other fields keep their defaults, so strings are null and
     * numbers zero.
     */
    public RolesBean(int role_id, String role_name) {
        this.role_id = role_id;
        this.role_name = role_name;
    }

    public String getRole_name() {
        // A null name reads as empty, so the role checks below compare an empty string and return
        // false.
        return role_name == null ? "" : role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getRole_mark() {
        return role_mark;
    }

    public void setRole_mark(String role_mark) {
        this.role_mark = role_mark;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public String getCreate_name() {
        return create_name == null ? "" : create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public boolean isManageOrTourists() {
        // The non-short-circuit | evaluates both comparisons; the result is true when the name
        // equals either the literal that isManage checks or the second literal.
        return "企业管理员".equals(getRole_name()) | "游客".equals(getRole_name());
    }

    public boolean isManage() {
        // Matches only the exact literal, so leading or trailing spaces in a stored name make this
        // false.
        return "企业管理员".equals(getRole_name());
    }
}
