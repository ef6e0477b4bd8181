/*
 * Holds one page of the user's shares: the server's total and the rows. Each row picks layout 10
 * or 11 depending on whether it has images. Rows compare equal by id alone, so contains or remove
 * on a list matches a row built from another page. Rows are Serializable, so a whole row can be
 * passed on.
 */
package com.elvora.yiru.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of the user's own shares.
 */
public class DynamicListData {

    int total;
    List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One share. Item type 11 when it has images, else 10. equals and hashCode use only id.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        String id;
        String subject;
        String content;
        String time;
        String thumb;
        String comment;
        boolean hide;
        List<String> images;

        @Override
        public int getItemType() {
            // This goes through getImages, so a row whose images were never set yields 10 instead
            // of throwing. For example, null becomes an empty list and gives 10, while one image
            // path gives 11.
            return getImages().isEmpty() ? 10 : 11;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListBean)) return false;
            // Rows with the same id are equal even when content, thumb or hide differ. Two rows
            // with null ids are also equal, because Objects.equals(null, null) is true.
            return Objects.equals(id, ((ListBean) o).id);
        }

        @Override
        public int hashCode() {
            // This hashes the same single field equals uses, so rows behave consistently as
            // HashSet or HashMap keys.
            return Objects.hash(id);
        }

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getThumb() {
            return thumb;
        }

        public String getComment() {
            return comment;
        }

        public boolean isHide() {
            return hide;
        }

        /**
         * Changing hide leaves equals and hashCode untouched, so a row can be toggled while it
         * sits in a hash-based collection.
         */
        public void setHide(boolean hide) {
            this.hide = hide;
        }

        /**
         * Never null: an empty list is created and kept on first access.
         */
        public List<String> getImages() {
            // The new list is stored in the field, so adding to the returned list changes this
            // bean.
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }
    }
}
