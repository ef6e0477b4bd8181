/*
 * Holds read-only details of one group chat. Nothing here sets the fields, so a bean that was
 * never filled reads false for attention and disturb and 0 for chat_type. The string fields stay
 * null in that case.
 */
package com.elvora.yiru.project.model.data;

/**
 * A group chat's details. time is the creation time "yyyy-MM-dd HH:mm:ss"; bak and nick are the
 * current user's remark for the group and nickname in it.
 */
public class GroupInfoData {

    String id;
    String name;
    String bak;
    String nick;
    String leader;
    String time;
    int chat_type;
    boolean attention;
    boolean disturb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBak() {
        return bak;
    }

    public String getNick() {
        return nick;
    }

    public String getLeader() {
        return leader;
    }

    public String getTime() {
        return time;
    }

    public int getChat_type() {
        return chat_type;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isDisturb() {
        return disturb;
    }
}
