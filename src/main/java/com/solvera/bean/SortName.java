/*
 * Holds an initial-name string whose getter returns an empty string instead of null.
 */
package com.solvera.bean;

public class SortName {
    private String initialName;

    public String getInitialName() {
        if (initialName == null) {
            return "";
        } else {
            return initialName;
        }
    }

    public void setInitialName(String initialName) {
        this.initialName = initialName;
    }

}
