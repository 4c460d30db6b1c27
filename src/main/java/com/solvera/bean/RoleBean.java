/*
 * Serializable marker for a group role, with serialVersionUID fixed at 1.
 */
package com.solvera.bean;

import java.io.Serializable;

/**
 * 组里的角色
 */
public class RoleBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
