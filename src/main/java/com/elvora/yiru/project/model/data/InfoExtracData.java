/*
 * Groups chat messages by the calendar day on which they were sent. Equality ignores the message
 * list, so a bean built for a lookup finds an existing group of the same day.
 */
package com.elvora.yiru.project.model.data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.rong.imlib.model.Message;

/**
 * The messages of one day. equals and hashCode use only the day, so a bean built from any sent
 * time of that day finds the existing group.
 */
public class InfoExtracData {

    String time;
    /**
     * The list starts empty and is returned as is, so callers add messages directly to this bean's
     * list.
     */
    List<Message> list = new ArrayList<>();

    public InfoExtracData(long sentTime) {
        // The day is formatted in the device's default time zone. Two messages sent hours apart on
        // the same local day give the same string, while one instant can fall on different days in
        // different zones.
        time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(sentTime));
    }

    public String getTime() {
        return time;
    }

    public List<Message> getList() {
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InfoExtracData)) return false;
        // The messages are ignored here, so a group holding many messages equals a freshly built,
        // empty one for the same day.
        return Objects.equals(time, ((InfoExtracData) o).time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time);
    }
}
