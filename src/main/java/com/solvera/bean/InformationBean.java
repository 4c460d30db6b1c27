/*
 * Shared news item holding a title, content, date, link and original link. Every getter returns an
 * empty string in place of null.
 */
package com.solvera.bean;

/**
 * 分享的资讯
 */
public class InformationBean {
    private String title;
    private String content;
    private String date;
    private String url;
    private String original_url;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getOriginal_url() {
        return original_url == null ? "" : original_url;
    }
}
