package com.elvora.yiru.project.model.data;

import java.util.Objects;

/**
 * A promoted user. equals and hashCode use only id.
 */
public class tuiguangRenyuanBean {

    String id;
    String name;
    String image_stamp;
    String time;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof tuiguangRenyuanBean)) return false;
        return Objects.equals(id, ((tuiguangRenyuanBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_stamp() {
        return image_stamp;
    }

    public String getTime() {
        return time;
    }
}
