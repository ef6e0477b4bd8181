package com.elvora.yiru.project.model.data;

/**
 * A search hit: a conversation with its name, icon and number of matching messages.
 */
public class sousuojieguo_Bean {

    int count;
    String name;
    String icon;
    String targetId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
