/*
 * Looks up the app's launcher activity through the package manager and drives it to the resumed
 * state with Robolectric. After draining the main looper, it draws the activity's decor view into
 * a bitmap. If the latest dialog is still showing, it is drawn centred on the same canvas. The
 * visible texts of each view tree are printed, and the bitmap is saved as a PNG named after the
 * activity's simple class name.
 */
package com.selvivex.belteza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the program from its launcher activity under Robolectric, writes a screenshot of the
 * screen it shows (with a dialog on top, if one is showing) to target/screens/ and prints the
 * visible texts. Not a test: run it with `mvn -B test -Dtest=StartProgram`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; if the query returns an empty list, get(0) throws before any
        // activity is built.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The minimum of 1 keeps createBitmap from rejecting a zero-sized decor view, for example
        // one that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        System.out.println("Screen: " + cls.getName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Saving and restoring the canvas confines the centring translation to the dialog's
            // drawing.
            canvas.save();
            // Centres the dialog. For example, a 1080-wide root and a 900-wide dialog give an x
            // offset of (1080 - 900) / 2 = 90.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
            System.out.println("Dialog: " + dialog.getClass().getName());
            printTexts(dialogRoot);
        }
        File out = new File("target/screens/" + cls.getSimpleName() + ".png");
        // Creates target/screens under the working directory if it is missing; FileOutputStream
        // would fail without it.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children, so hidden or
        // gone subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses of TextView, such as buttons, are printed as well; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
