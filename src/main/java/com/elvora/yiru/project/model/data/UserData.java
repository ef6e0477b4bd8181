package com.elvora.yiru.project.model.data;

import org.greenrobot.greendao.annotation.Entity;

/**
 * The signed-in user's profile from user/get. Stored as the single row of its table. tel_ and
 * mail_ are the masked phone and mail shown in settings; attentions, fans and subNums are counts
 * shown as text.
 */
@Entity
public class UserData {
    private String image;
    private String image_stamp;
    private String name;
    private String nick;
    private String tel;
    private String mail;
    private String work_place;
    private String birthday;
    private String sex;
    private String role;
    private String tel_;
    private String mail_;
    private String attentions;
    private String fans;
    private String subNums;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_stamp() {
        return image_stamp;
    }

    public void setImage_stamp(String image_stamp) {
        this.image_stamp = image_stamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getWork_place() {
        return work_place;
    }

    public void setWork_place(String work_place) {
        this.work_place = work_place;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTel_() {
        return tel_;
    }

    public void setTel_(String tel_) {
        this.tel_ = tel_;
    }

    public String getMail_() {
        return mail_;
    }

    public void setMail_(String mail_) {
        this.mail_ = mail_;
    }

    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getSubNums() {
        return subNums;
    }

    public void setSubNums(String subNums) {
        this.subNums = subNums;
    }
}
