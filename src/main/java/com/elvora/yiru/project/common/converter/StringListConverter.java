/*
 * Converts a List<String> entity field to a JSON text column and back with Gson, and creates a new
 * Gson instance for each call.
 */
package com.elvora.yiru.project.common.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a List<String> as a JSON array column. A null or empty column reads back as null; a list
 * read back is an ArrayList.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // An empty string is handled the same way as SQL NULL, so "" also reads back as null.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // Only null maps to a null column; an empty list is written as "[]" and so reads back as
        // an empty list, not as null.
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
