// Replacement for uCrop (lucksiege fork): builds the intent for UCropActivity, which cuts the source to the options' aspect ratio.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    static UCropImageEngine imageEngine;

    private final Uri source, destination;
    private Options options;

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    // dataSource lists all picked paths for a multiple crop; only the single crop is done here.
    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, UCropActivity.class)
                .putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
        if (options != null) {
            intent.putExtra(EXTRA_ASPECT_RATIO_X, options.aspectRatioX).putExtra(EXTRA_ASPECT_RATIO_Y, options.aspectRatioY);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Crop settings; the crop uses the aspect ratio, the others only change how the crop screen looks. */
    public static class Options {
        private boolean freeStyleCrop, showCropFrame, showCropGrid, circleDimmedLayer;
        private float aspectRatioX, aspectRatioY;

        public void setFreeStyleCropEnabled(boolean enabled) { freeStyleCrop = enabled; }
        public void setShowCropFrame(boolean show) { showCropFrame = show; }
        public void setShowCropGrid(boolean show) { showCropGrid = show; }
        public void setCircleDimmedLayer(boolean circle) { circleDimmedLayer = circle; }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }
    }
}
