/*
 * Holds the notices of one group chat. Each notice is Serializable, so it can be passed whole to
 * another screen. Neither class has setters, so nothing here fills or changes the fields.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * The notices of a group chat.
 */
public class QungonggaoData {

    List<GroupADBean> list;

    public List<GroupADBean> getList() {
        return list;
    }

    /**
     * One notice; type tells a group notice from a system notice.
     */
    public static class GroupADBean implements Serializable {

        String title;
        String content;
        String time;
        int type;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }
    }
}
