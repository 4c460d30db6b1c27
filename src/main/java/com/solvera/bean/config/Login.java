/*
 * Login result bundling the user, their projects, the organisation trees and the permissions. Each
 * list getter returns a fresh empty ArrayList when the field is null, so items added to that empty
 * list are not kept. getUser may still return null.
 */
package com.solvera.bean.config;

import com.solvera.bean.permission.PermissionBean;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.bean.user.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录返回：用户、所在项目、组织机构树和权限
 */
public class Login {
    private UserBean user;
    private List<projectBean> projects;
    private List<OrganizeTree> trees;
    private List<PermissionBean> permissions;

    public UserBean getUser() {
        return user;
    }

    public List<projectBean> getProjects() {
        return projects == null ? new ArrayList<>() : projects;
    }

    public List<OrganizeTree> getTrees() {
        return trees == null ? new ArrayList<>() : trees;
    }

    public List<PermissionBean> getPermissions() {
        return permissions == null ? new ArrayList<>() : permissions;
    }
}
