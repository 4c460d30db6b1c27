/*
 * Holds an SMS verification code; getCode returns an empty string instead of null.
 */
package com.solvera.bean;

/**
 * 短信验证码
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
