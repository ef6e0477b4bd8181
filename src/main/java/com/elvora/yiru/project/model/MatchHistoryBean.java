/*
 * Holds one page of match history: the count the server reports and the rows. Each row reports a
 * fixed item type so a multi-type list can choose its layout.
 */
package com.elvora.yiru.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the user's match history.
 */
public class MatchHistoryBean {

    /**
     * This is the server's count, not the size of list.
     */
    int total;
    List<MatchHistoryBeanList> list;

    public int getTotal() {
        return total;
    }

    public List<MatchHistoryBeanList> getList() {
        return list;
    }

    /**
     * One matched post, shown as item type 12. type is 1 for a need and 2 for a supply.
     */
    public static class MatchHistoryBeanList implements MultiItemEntity {

        String id;
        int type;
        String topic;
        String addr;
        String time;

        @Override
        public int getItemType() {
            // Every row returns 12 whatever its type, so needs and supplies share one item type.
            // getType still tells them apart.
            return 12;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTopic() {
            return topic;
        }

        public String getAddr() {
            return addr;
        }

        public String getTime() {
            return time;
        }
    }
}
