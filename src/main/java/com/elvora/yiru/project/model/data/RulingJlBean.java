/*
 * Holds one read-only income record that compares equal to another only by id. Lists can therefore
 * match or remove a record even when its other fields differ.
 */
package com.elvora.yiru.project.model.data;

import java.util.Objects;

/**
 * One promotion income record. equals and hashCode use only id.
 */
public class RulingJlBean {

    String id;
    String info;
    String time;
    /**
     * score is text rather than a number, so any arithmetic on it needs parsing first.
     */
    String score;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RulingJlBean)) return false;
        // Two records with null ids are equal, because Objects.equals(null, null) is true.
        return Objects.equals(id, ((RulingJlBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }
}
