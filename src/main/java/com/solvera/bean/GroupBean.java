/*
 * Serializable data holder for a group, built on UserBean, that carries the group's own fields,
 * its roles, its direct members and its child groups, so a whole group tree can sit in one object.
 * getPerson walks that tree recursively and adds up each group's direct member count from
 * getPersonCount. getSimalName gives a one-character label for display. user_count is a separately
 * stored value and is not kept in step with userList.
 */
package com.solvera.bean;

import com.solvera.bean.user.UserBean;

import java.io.Serializable;
import java.util.List;

public class GroupBean extends UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    /**
     * 群组名
     */
    private String group_name;
    /**
     * 群组ID
     */
    private int group_id;
    /**
     * 上级群组
     */
    private int parent_to_id;
    /**
     * 创建时间
     */
    private long create_time;

    private int user_id;

    private long modification_time;

    private int lastup_uid;

    private int company_id;

    /**
     * Stored count as received; getPersonCount and getPerson count list entries instead and never
     * read this field.
     */
    private int user_count;

    private String description;

    /**
     * 对面系统的ID
     */
    private String ease_uname;


    public String getEase_uname() {
        return ease_uname;
    }

    public void setEase_uname(String ease_uname) {
        this.ease_uname = ease_uname;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getParent_to_id() {
        return parent_to_id;
    }

    public void setParent_to_id(int parent_to_id) {
        this.parent_to_id = parent_to_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getModification_time() {
        return modification_time;
    }

    public void setModification_time(long modification_time) {
        this.modification_time = modification_time;
    }

    public int getLastup_uid() {
        return lastup_uid;
    }

    public void setLastup_uid(int lastup_uid) {
        this.lastup_uid = lastup_uid;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RoleBean> getGrouprolelist() {
        return grouprolelist;
    }

    public void setGrouprolelist(List<RoleBean> grouprolelist) {
        this.grouprolelist = grouprolelist;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }

    /**
     * 角色
     **/
    private List<RoleBean> grouprolelist;

    /**
     * 群的成员
     */
    private List<UserBean> userList;
    /**
     * 分组数据 获取下级的所有分组
     */
    private List<GroupBean> listgroup;


    public List<GroupBean> getListgroup() {
        return listgroup;
    }

    public void setListgroup(List<GroupBean> listgroup) {
        this.listgroup = listgroup;
    }

    /**
     * Sets every field except ease_uname, user_count and listgroup, which keep their defaults
     * until their setters are called.
     */
    public GroupBean(int group_id, String group_name, int parent_to_id, long create_time,
                     int user_id, long modification_time, int lastup_uid, int company_id, String description,
                     List<RoleBean> grouprolelist, List<UserBean> userList) {
        super();
        this.group_id = group_id;
        this.group_name = group_name;
        this.parent_to_id = parent_to_id;
        this.create_time = create_time;
        this.user_id = user_id;
        this.modification_time = modification_time;
        this.lastup_uid = lastup_uid;
        this.company_id = company_id;
        this.description = description;
        this.grouprolelist = grouprolelist;
        this.userList = userList;
    }

    public GroupBean() {
        super();
    }

    /**
     * Returns the name's first character, or the fixed fallback "组" when the name is null or
     * empty; for example "Sales" gives "S".
     */
    public String getSimalName() {
        return group_name == null || group_name.isEmpty() ? "组" : group_name.substring(0, 1);
    }

    /**
     * Adds the direct member count to the totals of the child groups, recursing down the tree.
     * Example: a group with 3 members whose one child has 2 members and a grandchild with 4
     * returns 3 + (2 + 4) = 9.
     */
    public int getPerson() {
        int sum = getPersonCount();
        if (listgroup == null) return sum;
        for (GroupBean b : listgroup) {
            // A child with neither a member list nor subgroups would add 0, so it is skipped
            // without recursing.
            if (b.getUserList() == null && b.getListgroup() == null) continue;
            sum += b.getPerson();
        }
        return sum;
    }

    /**
     * 获取当前组人员
     */
    public int getPersonCount() {
        // A null member list counts as 0.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public String toString() {
        // Nested role, member and child lists are printed in full, so the output grows with the
        // size of the tree.
        return "GroupBean{" +
                "group_id=" + group_id +
                ", group_name='" + group_name + '\'' +
                ", parent_to_id=" + parent_to_id +
                ", create_time=" + create_time +
                ", user_id=" + user_id +
                ", modification_time=" + modification_time +
                ", lastup_uid=" + lastup_uid +
                ", company_id=" + company_id +
                ", description='" + description + '\'' +
                ", ease_uname='" + ease_uname + '\'' +
                ", grouprolelist=" + grouprolelist +
                ", userList=" + userList +
                ", listgroup=" + listgroup +
                ", user_count=" + user_count +
                '}';
    }
}
