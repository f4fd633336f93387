/*
 * Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (uCrop is not served). It shows no crop
 * UI: it crops at once, the way uCrop's default frame would, and returns the result.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the source picture (turned upright by its EXIF orientation), cuts the largest centred
 * rectangle of the asked aspect ratio, scales it down to fit the max result size, writes it as
 * JPEG to the output Uri and finishes with RESULT_OK and the output Uri, or with
 * UCrop.RESULT_ERROR and the error.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Intent result = crop(intent.getExtras() == null ? new Bundle() : intent.getExtras());
            setResult(RESULT_OK, result);
        } catch (Exception | OutOfMemoryError e) {
            Intent error = new Intent();
            error.putExtra(UCrop.EXTRA_ERROR, e instanceof Exception ? e : new IOException(e.toString()));
            setResult(UCrop.RESULT_ERROR, error);
        }
        // Finishes with RESULT_OK or UCrop.RESULT_ERROR and never with RESULT_CANCELED, unlike
        // uCrop, where backing out of the crop screen cancels.
        finish();
    }

    private Intent crop(Bundle extras) throws IOException {
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            throw new IOException("Input or output Uri missing");
        }
        float ax = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ay = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int maxW = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        int quality = extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);

        // Bounds first, so a large photo is decoded no bigger than the result needs.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + input);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxW, maxH);
        Bitmap source;
        try (InputStream in = open(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        source = upright(source, input);

        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = h;
        if (ax > 0 && ay > 0) {
            float ratio = ax / ay;
            if ((float) w / h > ratio) {
                cropW = Math.max(1, Math.round(h * ratio));
            } else {
                cropH = Math.max(1, Math.round(w / ratio));
            }
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min((float) maxW / cropW, (float) maxH / cropH));
        }
        int outW = Math.max(1, Math.round(cropW * scale));
        int outH = Math.max(1, Math.round(cropH * scale));
        Matrix m = new Matrix();
        m.setScale((float) outW / cropW, (float) outH / cropH);
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, m, true);

        try (OutputStream out = openOut(output)) {
            // Always writes JPEG, since a compression format passed in the options is never read
            // here, unlike uCrop, which honours it.
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
        // The result carries no crop offset extras, unlike uCrop, which also returns the X and Y
        // offsets of the cut, so code that reads them gets their default value.
        Intent result = new Intent();
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
        result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) outW / outH);
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
        return result;
    }

    /** Largest power of two that keeps the decoded picture at least as big as the result. */
    private static int sampleSize(int w, int h, int maxW, int maxH) {
        if (maxW <= 0 || maxH <= 0) {
            return 1;
        }
        int sample = 1;
        while (w / (sample * 2) >= maxW && h / (sample * 2) >= maxH) {
            sample *= 2;
        }
        return sample;
    }

    /** Rotates/flips by the EXIF orientation of a JPEG source; other pictures stay as they are. */
    private Bitmap upright(Bitmap bitmap, Uri input) {
        int orientation;
        try (InputStream in = open(input)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException e) {
            return bitmap;
        }
        Matrix m = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                m.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                m.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                m.setRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                m.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                m.setScale(1, -1);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOut(Uri uri) throws IOException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            java.io.File parent = new java.io.File(uri.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot write " + uri);
        }
        return out;
    }
}
