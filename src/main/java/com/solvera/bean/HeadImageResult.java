/*
 * Result holder for a head-image upload response; both getters turn a null field into an empty
 * string, so callers never receive null.
 */
package com.solvera.bean;

public class HeadImageResult {
    private String msg;
    private String filename;//路径

    public String getMsg() {
        if (msg == null) {
            return "";
        } else {
            return msg;
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getFilename() {
        if (filename == null) {
            return "";
        } else {
            return filename;
        }
    }


    public void setFilename(String filename) {
        this.filename = filename;
    }
}
