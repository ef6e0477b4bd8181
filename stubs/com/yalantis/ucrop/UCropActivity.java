// Replacement for uCrop's UCropActivity: cuts the input image to the asked aspect ratio (none
// asked: the whole image) around its centre, writes it to the output Uri and finishes with RESULT_OK and the output.
// The app's AndroidManifest.xml must register com.yalantis.ucrop.UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri in = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri out = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // Unlike uCrop, which opens a screen where the user moves and scales the frame, this stub
        // crops at once to the largest centred area of the asked ratio.
        try (InputStream is = open(in); OutputStream os = create(out)) {
            Bitmap src = BitmapFactory.decodeStream(is);
            if (src == null) {
                throw new IOException("not an image: " + in);
            }
            int w = src.getWidth(), h = src.getHeight();
            if (x > 0 && y > 0) {
                w = Math.min(w, Math.round(h * x / y));
                h = Math.min(h, Math.round(w * y / x));
            }
            Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            // The format follows the file name, not uCrop's compression options.
            crop.compress(out.getPath().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri);
    }
}
