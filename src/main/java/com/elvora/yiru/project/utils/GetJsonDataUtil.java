/*
 * Reads a whole file from the app's assets as UTF-8 text, in 4096-character chunks, and returns it
 * as one String.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text asset.
 */
public class GetJsonDataUtil {

    /**
     * The whole asset as a String, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            // On a missing asset or a read error, the text gathered so far is returned. The caller
            // gets "" or a partial string rather than an exception.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
