/*
 * Holds a list of users for a multi-type list. Every row reports item type 8 and carries a check
 * flag that can be toggled in place. The two-argument constructor fills only id and nick, so
 * friend_id, image and image_stamp stay null on such rows.
 */
package com.elvora.yiru.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A list of friends (or of followers, strangers ...).
 */
public class FriendBean {

    List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One friend, shown as item type 8. select is the row's check state. The (id, nick) constructor
     * builds a plain menu entry.
     */
    public static class ListBean implements MultiItemEntity {

        String id;
        String friend_id;
        String image;
        String image_stamp;
        String nick;
        boolean select;

        /**
         * Leaves every field null and select false.
         */
        public ListBean() {
        }

        /**
         * friend_id, image and image_stamp stay null here, so code showing a row built this way
         * reads null for them.
         */
        public ListBean(String id, String nick) {
            this.id = id;
            this.nick = nick;
        }

        @Override
        public int getItemType() {
            // The value is the same whichever constructor built the row.
            return 8;
        }

        public String getId() {
            return id;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public String getImage() {
            return image;
        }

        public String getImage_stamp() {
            return image_stamp;
        }

        public String getNick() {
            return nick;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
