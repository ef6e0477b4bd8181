/*
 * greenDAO entity that stores only a user id as its primary key, so the table holds each contacted
 * user at most once.
 */
package com.elvora.yiru.project.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A user the current user has already contacted, keyed by that user's id.
 */
@Entity
public class HaveConnect {

    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
