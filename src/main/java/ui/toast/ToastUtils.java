/*
 * Builds Toasts with a custom layout: a tinted nine-patch frame, an icon and a message styled from
 * static settings. Those static fields act as process-wide configuration read by every later
 * makeToast call. With cancelPrevious on, each new toast cancels the one created before it.
 * makeDefaultToast supplies an info icon, the info color and white text.
 */
package ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.selvivex.belteza.R;

/**
 * Helper class for easily creating custom Toasts.
 */

public abstract class ToastUtils {

    /**
     * Changing any of these static settings affects every toast built afterwards, across the whole
     * process.
     */
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean cancelPrevious = true;
    public static Toast lastToast = null;

    // -1 will use default value
    public static int gravity = -1;
    /**
     * Because -1 is the sentinel, an offset of exactly -1 pixels can never be applied.
     */
    public static int xOffset = -1;
    public static int yOffset = -1;

    public static boolean rtlLayout = false;

    public static Toast makeToast(Context context, String message, Drawable icon, int drawableTint, int textTint) {
        // The empty text is never shown because the custom view replaces it. Only the long
        // duration matters here.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") final View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        LinearLayout toastRoot = toastLayout.findViewById(R.id.toast_root);
        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);
        // The resource must be a nine-patch or this cast throws. SRC_IN repaints the frame in
        // drawableTint while keeping its alpha shape.
        Drawable drawableFrame = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.cb);
        drawableFrame.setColorFilter(drawableTint, PorterDuff.Mode.SRC_IN);
        toastLayout.setBackground(drawableFrame);

        // A null icon throws only after the layout has been inflated, but before any toast is
        // returned.
        if (icon == null) {
            throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
        }
        if (rtlLayout) {
            toastRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if (tintIcon) {
            icon.setColorFilter(textTint, PorterDuff.Mode.SRC_IN);
        }

        toastIcon.setBackground(icon);
        toastTextView.setText(message);
        toastTextView.setTextColor(textTint);
        toastTextView.setTypeface(typeface);
        // textSize is read as scaled pixels.
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        toast.setView(toastLayout);

        // Cancelling happens when a toast is made, not when it is shown, so making a toast cancels
        // the previous one even if the new one is never shown.
        if (cancelPrevious) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }

        // Each value falls back on its own. For example, gravity set to Gravity.TOP with both
        // offsets at -1 keeps the toast's own default offsets.
        int g = (gravity == -1) ? toast.getGravity() : gravity;
        int x = (xOffset == -1) ? toast.getXOffset() : xOffset;
        int y = (yOffset == -1) ? toast.getYOffset() : yOffset;
        toast.setGravity(g, x, y);

        return toast;
    }

    public static Toast makeDefaultToast(Context context, String message) {
        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_info);
        int drawableTint = ContextCompat.getColor(context, R.color.default_info_color);
        int textTint = ContextCompat.getColor(context, R.color.white);
        return makeToast(context, message, icon, drawableTint, textTint);
    }

}
