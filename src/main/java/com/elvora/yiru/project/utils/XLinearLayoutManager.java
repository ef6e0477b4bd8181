/*
 * A LinearLayoutManager subclass that adds nothing beyond its one-argument constructor, so it lays
 * items out vertically and unreversed, exactly like the base class.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager used by the publish-record list.
 */
public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }
}
