package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Drawable and stream helpers: the rounded dialog background with a thin border, and opening an
 * image the effects load by path (an asset such as "image/se2.jpg" or an absolute file path).
 */
public final class DrawableUtils {

    private static final float CORNER_DP = 16f;

    private DrawableUtils() {
    }

    /**
     * Background of the app's dialogs: a rounded rectangle filled with the dialog colour and
     * outlined strokeWidth pixels wide in strokeColor.
     */
    public static Drawable createBackground(int strokeWidth, int strokeColor) {
        Context context = App.context;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float radius = CORNER_DP;
        if (context != null) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP,
                    context.getResources().getDisplayMetrics());
            drawable.setColor(context.getColor(R.color.dialogBackgroundColor));
        }
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Opens path as an asset, or as a file when it is absolute; null when neither can be read.
     * The caller closes the stream.
     */
    public static InputStream openStream(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            if (path.startsWith("/")) {
                return new FileInputStream(path);
            }
            String asset = path.startsWith("file:///android_asset/") ? path.substring("file:///android_asset/".length()) : path;
            return context.getAssets().open(asset);
        } catch (Exception e) {
            return null;
        }
    }
}
