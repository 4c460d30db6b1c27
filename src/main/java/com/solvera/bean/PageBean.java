/*
 * Page data whose nested Data holds a title and author name. Both getters turn null into an empty
 * string.
 */
package com.solvera.bean;

public class PageBean {

    public static class Data {
        private String title;
        private String author_name;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAuthor_name() {
            return author_name == null ? "" : author_name;
        }
    }
}
