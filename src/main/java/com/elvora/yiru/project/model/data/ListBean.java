/*
 * A post bean used in three ways: parsed from the backend, stored by greenDAO as a read-history
 * entity keyed by id, and shown in a multi-type list where getItemType picks the layout. images
 * and gps are each stored in a single string column through converters. recordType and otherType
 * are @Transient, so they are not stored and read back as 0 after a load. The class is
 * Serializable, and so is GPSBean, so a whole post including its location can be passed between
 * screens.
 */
package com.elvora.yiru.project.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.project.common.converter.GPSBeanConverter;
import com.elvora.yiru.project.common.converter.StringListConverter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post: need (type 1), supply (2), communication group (3) or hot topic (4), as the backend
 * sends it and as the read history stores it. The item type is otherType when it is set and
 * otherwise type. recordType and otherType are list-only and not stored.
 */
@Entity
public class ListBean implements MultiItemEntity, Serializable {

    /**
     * id is the primary key, so the history holds at most one row per post id.
     */
    @Id
    private String id;
    private String subject_id;
    private String group_id;
    private String group_name;
    private String leader;
    private String topic;
    private String title;
    private String nick;
    private String image_stamp;
    private String content;
    private String time;
    private String expire_time;
    private String time_range;
    private String addr;
    private String search;
    private String heat;
    /**
     * StringListConverter turns the list into one String column and back again. That converter
     * defines the column format.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> images;
    /**
     * GPSBeanConverter stores the GPSBean in one String column in the same way, so latitude and
     * longitude are not separate columns.
     */
    @Convert(converter = GPSBeanConverter.class, columnType = String.class)
    private GPSBean gps;
    private int type;
    private boolean match;
    private boolean contact;
    private boolean read;
    private boolean preference;
    private boolean gps_flag;
    private boolean hide;
    /**
     * This value is not stored, so a post read from the database has 0 here.
     */
    @Transient
    private int recordType;
    /**
     * otherType overrides type in getItemType, and 0 means no override. Nothing here reads it
     * except getItemType.
     */
    @Transient
    private int otherType;

    @Override
    public int getItemType() {
        // A supply post with type 2 and otherType 0 reports 2. Setting otherType to 7 makes it
        // report 7, and setting it back to 0 restores 2. A post reloaded from the database reports
        // its type until otherType is set again.
        return otherType != 0 ? otherType : type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImage_stamp() {
        return image_stamp;
    }

    public void setImage_stamp(String image_stamp) {
        this.image_stamp = image_stamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    /**
     * Never null: an empty ArrayList is created and kept on first access.
     */
    public List<String> getImages() {
        // The new list is stored in the field, so adding to the returned list changes the post.
        // After setImages(null), the next call creates a fresh empty list.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * The given list is stored without a copy, so later changes through the caller's reference
     * show up here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public GPSBean getGps() {
        return gps;
    }

    public void setGps(GPSBean gps) {
        this.gps = gps;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPreference() {
        return preference;
    }

    public void setPreference(boolean preference) {
        this.preference = preference;
    }

    public boolean isGps_flag() {
        return gps_flag;
    }

    public void setGps_flag(boolean gps_flag) {
        this.gps_flag = gps_flag;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * This is the only way to set otherType. Passing 0 makes getItemType fall back to type.
     */
    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }
}
