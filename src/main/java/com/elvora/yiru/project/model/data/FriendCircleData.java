/*
 * Holds one page of friends' shares: the server's total and the rows. Only the like count can
 * change locally, through setThumb. getImages never returns null.
 */
package com.elvora.yiru.project.model.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of friends' shares.
 */
public class FriendCircleData {

    /**
     * This is the server's count, not the size of list.
     */
    int total;
    List<FriendCircleBean> list;

    public int getTotal() {
        return total;
    }

    public List<FriendCircleBean> getList() {
        return list;
    }

    /**
     * One share with its like (thumb) and comment counts.
     */
    public static class FriendCircleBean {

        String share_id;
        String nick;
        String image_stamp;
        String time;
        String content;
        int thumb;
        int comment;
        /**
         * The field is declared as ArrayList, but getImages hands it out as List.
         */
        ArrayList<String> images;

        public String getShare_id() {
            return share_id;
        }

        public String getNick() {
            return nick;
        }

        public String getImage_stamp() {
            return image_stamp;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public int getThumb() {
            return thumb;
        }

        /**
         * setThumb stores whatever count it is given, so the caller works out the new value, for
         * example 5 becoming 6.
         */
        public void setThumb(int thumb) {
            this.thumb = thumb;
        }

        public int getComment() {
            return comment;
        }

        /**
         * Never null: an empty list is created and kept on first access.
         */
        public List<String> getImages() {
            // The empty list is stored in the field, so it persists and takes additions made
            // through the returned reference.
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }
    }
}
