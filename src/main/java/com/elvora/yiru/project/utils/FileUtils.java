/*
 * Turns a uri handed over by another app into a path on local storage. Scheme-less and file uris
 * pass through as their path. Any other uri is streamed into a uri_files folder under the cache
 * directory. The copy is named with a millisecond timestamp prefix and the display name found by
 * getFileName, so copies with the same name are kept apart by time.
 */
package com.elvora.yiru.project.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * A readable file path for the uri: the path itself for file uris and plain paths; for
     * content uris the content is copied into the cache dir and the copy's path is returned.
     * Null when the content cannot be read.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "uri_files");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // A partly written copy is removed, so a failed read leaves no truncated file behind.
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Only the first row's DISPLAY_NAME is used. A provider that rejects the query throws,
            // and that case is caught below.
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name column: fall back to the last path segment
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // new File(name).getName() keeps only the last segment, so a name with slashes still lands
        // inside uri_files. For example "a/b.jpg" becomes "b.jpg".
        return name == null ? "file" : new File(name).getName();
    }
}
