/*
 * Measures and empties the app's internal cache directory, and also the external cache directory
 * but only while external storage is mounted. Both public entry points walk the trees recursively.
 * getFolderSize sums file lengths and getFormatSize turns the total into a short label.
 * deleteContents removes everything below each root but keeps the root directories themselves.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache directories (internal and, when mounted, external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null, and getFolderSize counts null as 0 bytes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        // A null listing, from a null dir, a non-directory or an unreadable one, ends this branch
        // of the walk silently.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before it is deleted, because File.delete cannot remove a
            // non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as "512B", "3.4KB", "1.2MB" or "1.1GB" (one decimal).
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // Example: 5,000,000 bytes gives 4882.8 KB, then 4.77 MB, and the loop stops below 1024,
        // printing "4.8MB". The unit index never goes past TB however large the size.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
