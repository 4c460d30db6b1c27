/*
 * Common envelope of server replies: an error code plus a generic payload data1. Success means the
 * code is 0, and geterroMsg turns a failing code into a message through ParseErrorCodeUtil.
 */
package com.solvera.net.BaseBean;

import com.solvera.net.util.ParseErrorCodeUtil;

/**
 * 服务器返回的统一格式：{"error_code":0,"data1":...}，error_code 为 0 时请求成功
 */
public class BaseResponse<T> {

    private int error_code;
    private T data1;

    public boolean isSucess() {
        // Only 0 counts as success, and every other code is a failure.
        return error_code == 0;
    }

    /**
     * 错误码对应的提示内容
     */
    public String geterroMsg() {
        return ParseErrorCodeUtil.parseCode(error_code);
    }

    public int getError_code() {
        return error_code;
    }

    public T getData1() {
        return data1;
    }
}
