/*
 * Generic envelope for the recorder's replies: a Header with the status and a typed Body. Callers
 * read getEasyDarwin, check its Header through isSucess, and only then use getBody.
 */
package com.solvera.net.BaseBean;

/**
 * 视频录像机(EasyNVR)返回的格式：{"EasyDarwin":{"Header":{"ErrorNum":"200","ErrorString":"Success OK"},"Body":{...}}}
 */
public class EasyDarwin<T> {

    private EasyDarwinBean<T> EasyDarwin;

    public EasyDarwinBean<T> getEasyDarwin() {
        return EasyDarwin;
    }

    public static class EasyDarwinBean<T> {
        private HeaderBean Header;
        private T Body;

        public HeaderBean getHeader() {
            return Header;
        }

        public T getBody() {
            return Body;
        }
    }

    public static class HeaderBean {
        private int ErrorNum;
        private String ErrorString;

        public boolean isSucess() {
            // Success only when ErrorNum is exactly 200.
            return ErrorNum == 200;
        }

        public String getErrorString() {
            return ErrorString == null ? "" : ErrorString;
        }
    }
}
