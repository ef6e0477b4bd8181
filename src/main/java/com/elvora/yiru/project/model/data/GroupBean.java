/*
 * Holds only the group_id returned by a group lookup. It has no setter.
 */
package com.elvora.yiru.project.model.data;

/**
 * Answer of a group lookup: the id of the chat group.
 */
public class GroupBean {

    String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
