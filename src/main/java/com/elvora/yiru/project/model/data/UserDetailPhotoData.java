package com.elvora.yiru.project.model.data;

/**
 * A tile of a photo grid: type 1 is an image at url, type 2 the add tile.
 */
public class UserDetailPhotoData {

    String url;
    int type;

    public UserDetailPhotoData(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
