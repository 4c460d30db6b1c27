/*
 * Result of a user search; getUsers returns a new empty list instead of null.
 */
package com.solvera.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员查询结果
 */
public class User {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users == null ? new ArrayList<>() : users;
    }
}
