/*
 * Holds one review record (reviewer ids, name and avatar, score, text, time, attached images and
 * two counters) as a Serializable bean. Its string getters return "" instead of null, and its
 * identity is its id alone.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class pingjiaBean implements Serializable {

    String id;
    String evaluater;
    String dester;
    String evaluater_name;
    String evaluater_image;//头像
    List<String> images;//图片
    String score;//评分
    String content;//评论
    String time;//评论时间
    /**
     * Plain ints that read 0 until set.
     */
    int ok_count;
    int fail_count;
    /**
     * Two beans are equal when their ids match, whatever their other fields, so list and set
     * lookups treat beans with the same id as one entry. Two beans with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof pingjiaBean)) return false;
        pingjiaBean bean = (pingjiaBean) o;
        return Objects.equals(id, bean.id);
    }

    /**
     * Hashes only id, keeping hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
    public String getId() {
        return  id == null ? "" :  id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvaluater() {
        return  evaluater == null ? "" :  evaluater;
    }

    public void setEvaluater(String evaluater) {
        this.evaluater = evaluater;
    }

    public String getDester() {
        return  dester == null ? "" :  dester;
    }

    public void setDester(String dester) {
        this.dester = dester;
    }

    public String getEvaluater_name() {
        return  evaluater_name == null ? "" :  evaluater_name;
    }

    public void setEvaluater_name(String evaluater_name) {
        this.evaluater_name = evaluater_name;
    }

    public String getEvaluater_image() {
        return  evaluater_image == null ? "" :  evaluater_image;
    }

    public void setEvaluater_image(String evaluater_image) {
        this.evaluater_image = evaluater_image;
    }

    /**
     * On the first call with no list set, creates and stores an empty list. A caller can then add
     * to the returned list, and the additions stay on the bean.
     */
    public List<String> getImages() {
       if (images==null){
           images=new ArrayList<>();
       }
        return images ;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getScore() {
        return  score == null ? "" :  score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return  content == null ? "" :  content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return  time == null ? "" :  time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOk_count() {
        return ok_count;
    }

    public void setOk_count(int ok_count) {
        this.ok_count = ok_count;
    }

    public int getFail_count() {
        return fail_count;
    }

    public void setFail_count(int fail_count) {
        this.fail_count = fail_count;
    }
}
