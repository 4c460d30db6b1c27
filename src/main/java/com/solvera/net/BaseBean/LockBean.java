/*
 * Holds a lock service reply of a numeric code and a message; code zero means the request
 * succeeded.
 */
package com.solvera.net.BaseBean;

/**
 * 门锁接口返回的格式：{"code":0,"message":"..."}，code 为 0 时请求成功
 */
public class LockBean<T> {

    private int code;
    private String message;

    public boolean isSucess() {
        // Only zero counts as success; any other code is a failure.
        return code == 0;
    }

    public String getMessage() {
        // Never returns null, so callers can display the message directly.
        return message == null ? "" : message;
    }
}
