/*
 * The outer class has no fields and only scopes ppjg_mohuBean. That nested bean is a read-only
 * group match whose id, name and time are all text with no setters.
 */
package com.elvora.yiru.project.model.data;

/**
 * Match results of a communication topic.
 */
public class PpjgBean {

    /**
     * A group matched to the topic.
     */
    public static class ppjg_mohuBean {

        String group_id;
        String group_name;
        String time;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getTime() {
            return time;
        }
    }
}
