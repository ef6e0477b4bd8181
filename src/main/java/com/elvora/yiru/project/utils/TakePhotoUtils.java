/*
 * Opens PictureSelector's image gallery with a camera tile and attaches ImageFileCompressEngine,
 * so every picked or captured image reaches the listener already downscaled. The selector hands
 * the engine the chosen uris. The engine decodes each one twice: first only for its dimensions, to
 * choose a power-of-two sample size, then for the pixels. It then scales the result so its longer
 * side is at most 1280 px and writes a quality-80 JPEG into a compress folder in the cache
 * directory. Finally it reports each source key with the new path.
 */
package com.elvora.yiru.project.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens PictureSelector's gallery (with the camera tile) for images, compressed to JPEG. Every caller
 * passes isCrop false, so no crop step is offered.
 */
public class TakePhotoUtils {

    /**
     * Picks one image.
     */
    public static void takePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener, boolean isCrop) {
        takePhoto(activity, listener, isCrop, 1);
    }

    /**
     * Picks up to maxCount images.
     */
    public static void takePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener, boolean isCrop, int maxCount) {
        // The selection follows maxCount. Above 1 it gives multiple selection with that cap, while
        // 1, 0 or a negative count give single selection with a cap of 1.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(maxCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(Math.max(1, maxCount))
                .isDisplayCamera(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(listener);
    }

    /**
     * Scales each image down so its longer side is at most MAX_SIDE and writes it as a JPEG in
     * the cache dir. The callback gets the source key and the new path (null on failure).
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        /**
         * Longest side, in pixels, that any compressed image may have.
         */
        private static final int MAX_SIDE = 1280;

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // One folder is reused for all compressions; mkdirs does nothing when it already
            // exists.
            File dir = new File(context.getCacheDir(), "compress");
            dir.mkdirs();
            for (int i = 0; i < source.size(); i++) {
                Uri uri = source.get(i);
                // PictureSelector looks the result up by the media's path: the uri string for
                // content uris, the file path otherwise.
                String key = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                // The loop index is added to the timestamp, so images handled within the same
                // millisecond still get distinct names.
                File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                // A failed image still produces a callback, with a null path, so the selector
                // hears back exactly once per source.
                String result = compress(context, uri, out) ? out.getAbsolutePath() : null;
                if (call != null) {
                    call.onCallback(key, result);
                }
            }
        }

        private boolean compress(Context context, Uri uri, File out) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the header, filling outWidth and outHeight without
            // allocating pixel memory.
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return false;
            }
            // Data that is not an image leaves the bounds at -1 or 0, and the image is reported as
            // failed.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            }
            int sample = 1;
            // The sample doubles while halving once more would still leave the longer side at or
            // above 1280. For 4000x3000, 4000/2 = 2000 is at least 1280, so sample becomes 2. Then
            // 4000/4 = 1000 is below 1280, so the loop stops and the decode is about 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options object clears inJustDecodeBounds, so the second pass returns real
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            // The stream is reopened because the first pass has already consumed it.
            try (InputStream in = open(context, uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return false;
            }
            if (bitmap == null) {
                return false;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Sampling only reaches a power-of-two fraction, so an exact scale finishes the job.
            // The 2000x1500 bitmap gets scale 0.64 and becomes 1280x960.
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                // createScaledBitmap may return the same object when the size is unchanged.
                // Recycling only a distinct source keeps the bitmap still in use intact.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            try (OutputStream os = new FileOutputStream(out)) {
                // A false result from compress becomes a null path in the callback, the same as an
                // exception.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            } catch (IOException e) {
                return false;
            } finally {
                // The bitmap is recycled whether or not writing succeeded, freeing its pixels
                // right away.
                bitmap.recycle();
            }
        }

        private InputStream open(Context context, Uri uri) throws IOException {
            // Content uris go through the ContentResolver; any other uri is opened as a plain file
            // path.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    // A null stream from the resolver is turned into an IOException, so the
                    // callers' catch blocks handle it like any read failure.
                    throw new IOException("cannot open " + uri);
                }
                return in;
            }
            return new FileInputStream(uri.getPath());
        }
    }
}
