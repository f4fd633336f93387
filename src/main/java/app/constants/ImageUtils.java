package app.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selvivex.belteza.App;

import app.settings.EffectSettings;

/**
 * Screen metrics the effects and pages size themselves by (the real display size in pixels,
 * portrait: the shorter side is the width) and the bitmap blur used for shadows and the blurred
 * wallpaper thumbnails.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Width of the screen in pixels (the shorter side). */
    public static int getScreenWidth(Context context) {
        return getMinScreenDimension(context);
    }

    /** Height of the screen in pixels (the longer side). */
    public static int getScreenHeight(Context context) {
        return getMaxScreenDimension(context);
    }

    public static int getMinScreenDimension(Context context) {
        Point size = realSize(context);
        return Math.min(size.x, size.y);
    }

    public static int getMaxScreenDimension(Context context) {
        Point size = realSize(context);
        return Math.max(size.x, size.y);
    }

    /** Width over height of the screen, e.g. 1080 x 2340 gives about 0.46. */
    public static float getAspectRatio(Context context) {
        int max = getMaxScreenDimension(context);
        return max == 0 ? 1.0f : (float) getMinScreenDimension(context) / max;
    }

    /** getAspectRatio for the application's own display. */
    public static float getDefaultAspectRatio() {
        return getAspectRatio(App.context);
    }

    /**
     * Pixels per unit of the normalized dock and cell geometry, which is measured in screen
     * widths: the screen width in pixels.
     */
    public static float getScale(Context context) {
        return getMinScreenDimension(context);
    }

    public static float getScale() {
        return getScale(App.context);
    }

    /**
     * Blurs a bitmap: it is first scaled down by settings.speed (the sampling factor), then
     * box-blurred three times with settings.size as the radius, which approximates a Gaussian
     * blur. The result has the scaled-down size; the source is left as it is.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, EffectSettings settings) {
        if (source == null) {
            return null;
        }
        int sampling = Math.max(1, settings == null ? 1 : settings.speed);
        int radius = Math.max(1, settings == null ? 25 : settings.size);
        int width = Math.max(1, (settings != null && settings.count > 0 ? settings.count : source.getWidth()) / sampling);
        int height = Math.max(1, (settings != null && settings.index > 0 ? settings.index : source.getHeight()) / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap out = scaled == source ? source.copy(Bitmap.Config.ARGB_8888, true)
                : (scaled.isMutable() && scaled.getConfig() == Bitmap.Config.ARGB_8888 ? scaled : convert(scaled));
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.min(radius, Math.max(width, height));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static Bitmap convert(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        return copy;
    }

    /** One running-sum box blur pass along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        int[] a = new int[length];
        int[] r = new int[length];
        int[] g = new int[length];
        int[] b = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int p = pixels[horizontal ? line * width + i : i * width + line];
                a[i] = p >>> 24;
                r[i] = (p >> 16) & 0xFF;
                g[i] = (p >> 8) & 0xFF;
                b[i] = p & 0xFF;
            }
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                int k = Math.min(length - 1, Math.max(0, i));
                sa += a[k];
                sr += r[k];
                sg += g[k];
                sb += b[k];
                count++;
            }
            for (int i = 0; i < length; i++) {
                int idx = horizontal ? line * width + i : i * width + line;
                pixels[idx] = (int) (sa / count) << 24 | (int) (sr / count) << 16 | (int) (sg / count) << 8 | (int) (sb / count);
                int out = Math.min(length - 1, Math.max(0, i - radius));
                int in = Math.min(length - 1, Math.max(0, i + radius + 1));
                sa += a[in] - a[out];
                sr += r[in] - r[out];
                sg += g[in] - g[out];
                sb += b[in] - b[out];
            }
        }
    }

    private static Point realSize(Context context) {
        Context c = context != null ? context : App.context;
        Point point = new Point();
        if (c == null) {
            return point;
        }
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        if (point.x <= 0 || point.y <= 0) {
            DisplayMetrics metrics = c.getResources().getDisplayMetrics();
            point.set(metrics.widthPixels, metrics.heightPixels);
        }
        return point;
    }
}
