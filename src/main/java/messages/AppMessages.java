package messages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.selvivex.belteza.App;

/**
 * Short messages for the user: a Snackbar under a view (or on an activity's content view), or a
 * Toast when there is no view to show it in. Errors and failures are shown on a red bar,
 * successes on a green one and warnings on an amber one; the other names show a plain bar.
 * Calls from a background thread are posted to the main thread. The duration follows
 * Snackbar: -1 short, 0 long, -2 until dismissed.
 */
public final class AppMessages {

    private static final String TAG = "AppMessages";

    private static final int PLAIN = 0;
    private static final int ERROR = 0xFFD32F2F;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int WARNING = 0xFFF57C00;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppMessages() {
    }

    // Plain messages ----------------------------------------------------------------------------

    public static void show(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, PLAIN);
    }

    public static void show(View view, String text, int duration) {
        bar(view, text, duration, PLAIN);
    }

    public static void show(Context context, String text) {
        inContext(context, text, PLAIN);
    }

    public static void showMessage(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, PLAIN);
    }

    public static void showMessage(View view, String text, int duration) {
        bar(view, text, duration, PLAIN);
    }

    public static void showMessage(Context context, String text) {
        inContext(context, text, PLAIN);
    }

    public static void showSnackbar(View view, String text, int duration) {
        bar(view, text, duration, PLAIN);
    }

    public static void snackbar(View view, String text, int duration) {
        bar(view, text, duration, PLAIN);
    }

    public static void showViewMessage(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, PLAIN);
    }

    public static void showTip(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, PLAIN);
    }

    public static void showTip(View view, String text, int duration) {
        bar(view, text, duration, PLAIN);
    }

    public static void showNotice(View view, String text) {
        bar(view, text, Snackbar.LENGTH_LONG, PLAIN);
    }

    public static void showInfo(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, PLAIN);
    }

    public static void showInfo(Context context, String text) {
        inContext(context, text, PLAIN);
    }

    // Styled messages ---------------------------------------------------------------------------

    public static void showError(View view, String text) {
        bar(view, text, Snackbar.LENGTH_LONG, ERROR);
    }

    public static void showError(Context context, String text) {
        inContext(context, text, ERROR);
    }

    public static void showFailure(View view, String text) {
        bar(view, text, Snackbar.LENGTH_LONG, ERROR);
    }

    public static void showErrorToast(Context context, String text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showSuccess(View view, String text) {
        bar(view, text, Snackbar.LENGTH_SHORT, SUCCESS);
    }

    public static void showSuccess(Context context, String text) {
        inContext(context, text, SUCCESS);
    }

    public static void showWarning(Context context, String text) {
        inContext(context, text, WARNING);
    }

    // Toasts ------------------------------------------------------------------------------------

    public static void showToast(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /** A message about a view that is shown as a Toast, so it stays when the view goes away. */
    public static void showToast(View view, String text, int duration) {
        toast(view != null ? view.getContext() : null, text,
                duration == Snackbar.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public static void toast(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    // Other -------------------------------------------------------------------------------------

    /**
     * Whether a screen opened right after sending the user to the launcher needs its own task
     * (asked of the device's ROM, see com.bumptech.glide.c.f()).
     */
    public static boolean needsNewTask() {
        return com.bumptech.glide.c.f();
    }

    /** Writes an exception the code caught and goes on from to the log. */
    public static void logError(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    // -------------------------------------------------------------------------------------------

    private static void inContext(Context context, String text, int color) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                bar(content, text, color == PLAIN ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG, color);
                return;
            }
        }
        toast(context, text, color == PLAIN ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    private static void bar(final View view, final String text, final int duration, final int color) {
        if (view == null) {
            toast(null, text, duration == Snackbar.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            return;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Snackbar snackbar = Snackbar.make(view, String.valueOf(text), duration);
                    if (color != PLAIN) {
                        snackbar.setBackgroundTint(color);
                        snackbar.setTextColor(Color.WHITE);
                    }
                    snackbar.show();
                } catch (RuntimeException e) {
                    // No suitable parent (view detached, or not inside a window): fall back.
                    toast(view.getContext(), text, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private static void toast(final Context context, final String text, final int length) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Context c = context != null ? context : App.context;
                if (c != null) {
                    Toast.makeText(c.getApplicationContext() != null ? c.getApplicationContext() : c,
                            String.valueOf(text), length).show();
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
