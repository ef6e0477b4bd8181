/*
 * Holds an immutable menu entry: its icon and title as Android resource ids, plus an int type. All
 * three are set only in the constructor.
 */
package com.elvora.yiru.project.model.data;

/**
 * An entry of the "mine" menu: icon and title resources, and the type that picks its action.
 */
public class MineMenuData {

    int res;
    int titleRes;
    int type;

    public MineMenuData(int res, int titleRes, int type) {
        this.res = res;
        this.titleRes = titleRes;
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getType() {
        return type;
    }
}
