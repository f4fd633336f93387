package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.selvivex.belteza.dialog.DepthRange;

import listener.TimeSetListener;

import java.util.Arrays;

/**
 * Pixel helpers of the Gen3D pipeline on grey depth masks (white = near, black = far; a
 * transparent pixel counts as far).
 */
public final class BitmapTools {
    /** Largest number of pixels sampled by computeDepth. */
    public static final int MAX_SAMPLES = 4096;

    private BitmapTools() {
    }

    /** Depth level 0..255 of one pixel. */
    public static int levelOf(int pixel) {
        int luma = (int) (Color.red(pixel) * 0.299f + Color.green(pixel) * 0.587f + Color.blue(pixel) * 0.114f);
        return luma * Color.alpha(pixel) / 255;
    }

    /** Lowest and highest depth level in the mask. */
    public static DepthRange analyzeDepth(Bitmap mask) {
        DepthRange range = new DepthRange();
        if (mask == null || mask.isRecycled()) {
            return range;
        }
        int w = mask.getWidth();
        int h = mask.getHeight();
        int[] row = new int[w];
        int min = 255;
        int max = 0;
        for (int y = 0; y < h; y++) {
            mask.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int level = levelOf(row[x]);
                if (level < min) min = level;
                if (level > max) max = level;
            }
        }
        range.min = Math.min(min, max);
        range.max = max;
        return range;
    }

    /**
     * Stretches the mask so that threshold and above become fully near (255) and the levels
     * below spread over 0..255. Returns a new opaque grey bitmap of the same size, or null when
     * the mask is missing.
     */
    public static Bitmap cropToDepth(Bitmap mask, int threshold) {
        if (mask == null || mask.isRecycled()) {
            return null;
        }
        int w = mask.getWidth();
        int h = mask.getHeight();
        int t = Math.max(1, Math.min(255, threshold));
        int[] pixels = new int[w * h];
        mask.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int v = Math.min(255, levelOf(pixels[i]) * 255 / t);
            pixels[i] = Color.argb(255, v, v, v);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The distribution of depths in the mask: up to MAX_SAMPLES depths (0 far .. 1 near) taken on
     * a regular grid, sorted ascending. Returns an empty array for a missing mask. listener is
     * the caller's progress hook and is not called here.
     */
    public static float[] computeDepth(Bitmap mask, TimeSetListener listener) {
        if (mask == null || mask.isRecycled()) {
            return new float[0];
        }
        int w = mask.getWidth();
        int h = mask.getHeight();
        int step = Math.max(1, (int) Math.ceil(Math.sqrt((double) w * h / MAX_SAMPLES)));
        int cols = (w + step - 1) / step;
        int rows = (h + step - 1) / step;
        float[] values = new float[cols * rows];
        int n = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (n < values.length) {
                    values[n++] = levelOf(mask.getPixel(x, y)) / 255.0f;
                }
            }
        }
        float[] result = Arrays.copyOf(values, n);
        Arrays.sort(result);
        return result;
    }
}
