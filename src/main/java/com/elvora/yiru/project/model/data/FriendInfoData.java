/*
 * Holds a read-only profile of another user, with every field kept as text, including birthday,
 * sex and role. Nothing in the class sets the fields, so callers format or compare these values as
 * strings.
 */
package com.elvora.yiru.project.model.data;

/**
 * Another user's profile as seen by the current user. bk_name is the current user's remark name
 * for them.
 */
public class FriendInfoData {

    String image;
    String image_stamp;
    String bk_name;
    String nick;
    String tel;
    String mail;
    String work_place;
    String birthday;
    String sex;
    String label;
    String role;

    public String getImage() {
        return image;
    }

    public String getImage_stamp() {
        return image_stamp;
    }

    public String getBk_name() {
        return bk_name;
    }

    public String getNick() {
        return nick;
    }

    public String getTel() {
        return tel;
    }

    public String getMail() {
        return mail;
    }

    public String getWork_place() {
        return work_place;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getLabel() {
        return label;
    }

    public String getRole() {
        return role;
    }
}
