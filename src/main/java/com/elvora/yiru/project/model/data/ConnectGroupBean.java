/*
 * Holds a list of group chats for a multi-type list. Every row reports item type 9 and carries a
 * check flag that can be toggled in place.
 */
package com.elvora.yiru.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A list of group chats.
 */
public class ConnectGroupBean {

    List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One group, shown as item type 9. bak is the user's remark for the group; select is the row's
     * check state.
     */
    public static class ListBean implements MultiItemEntity {

        String id;
        String name;
        String bak;
        String leader;
        String time;
        /**
         * This is the only field with a setter. It reads false until it is set, so a row starts
         * unchecked.
         */
        boolean select;

        @Override
        public int getItemType() {
            // The value is constant, so a list that mixes this row with other beans tells group
            // rows apart by 9.
            return 9;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBak() {
            return bak;
        }

        public String getLeader() {
            return leader;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
