/*
 * Holds the mutable name of one header row in an expandable list.
 */
package com.elvora.yiru.project.model.data;

/**
 * Header row of an expandable list.
 */
public class Group {

    String gName;

    public Group(String gName) {
        this.gName = gName;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }
}
