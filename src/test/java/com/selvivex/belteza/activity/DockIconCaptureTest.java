/*
 * Starts ScreenshotActivity as the dock settings do, then answers its picker request with a file
 * from the cache directory. It pumps the main looper, sleeping between rounds, until the activity
 * finishes or a time limit passes. In the success case, it checks five stage PNGs for position 0,
 * the "wallpaper_dock_bg_update" broadcast and the forwarded intent carrying "gen_success", then
 * that destroying the activity ends its render thread. In the failure case, a text file is picked
 * instead, and it waits for the processing dialog to close.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import app.model.WallpaperItem;
import com.selvivex.belteza.dialog.EffectDialog2;

/**
 * A dock icon made from a picked screenshot, as the dock icon dialog starts it from the dock
 * settings: the icon stages are written, the wallpaper is told, and the screen closes into the dock
 * settings with "gen_success".
 */
@RunWith(RobolectricTestRunner.class)
public class DockIconCaptureTest {

    @After
    public void tearDown() {
        // Each test turns on real view animations for the dialog fade; this clears the static flag
        // afterwards.
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void pickedScreenshotEndsInTheDockSettingsWithTheIconsWritten() throws Exception {
        // The "Processing Images" dialog fades its window's root view in.
        ShadowView.setUseRealViewAnimations(true);
        Application app = RuntimeEnvironment.getApplication();
        // A home screen in the dock mask colour (red, mask 0) with one icon on it.
        Bitmap shot = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        // A single white pixel that differs from the red mask colour stands in as the one icon.
        shot.setPixel(10, 10, Color.WHITE);
        File picked = new File(app.getCacheDir(), "home.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Position 0 is the suffix the stage file names are checked against later, for example
        // dock_screenshot_merge_0.png.
        Intent start = new Intent(app, ScreenshotActivity.class)
                .putExtra("position", 0).putExtra("from_activity", "dock_setting").putExtra("is_gen_auto", false);
        ActivityController<ScreenshotActivity> controller = Robolectric.buildActivity(ScreenshotActivity.class, start).setup();
        ScreenshotActivity activity = controller.get();
        // Setting up the activity launches the picker for a result; replying to that recorded
        // intent routes the result to the matching request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Processing runs off the main thread, so the loop alternates between draining the looper
        // and sleeping 20 ms, letting background work post back, for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails here if the 20-second limit ran out before the activity finished.
        assertTrue(activity.isFinishing());
        // Each stage must leave its own file for position 0; the stage name is passed as the
        // message so a failure names the missing one.
        for (String stage : new String[]{"origin", "corner", "shadow", "border", "merge"}) {
            assertTrue(stage, new File(WallpaperItem.screenshotDir, "dock_screenshot_" + stage + "_0.png").isFile());
        }
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "wallpaper_dock_bg_update".equals(i.getAction())));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DockSettingActivity.class.getName(), next.getComponent().getClassName());
        // The result values travel in a bundle under the restrictions-bundle extra key rather than
        // as plain extras.
        Bundle result = next.getBundleExtra("android.intent.extra.restrictions_bundle");
        assertEquals("gen_success", result.getString("errorType"));

        // Closing the screen ends its render thread.
        controller.pause().stop().destroy();
        // Waits at most 5 seconds for the render thread, so a thread that never stops fails the
        // next assertion instead of hanging the test.
        activity.renderThread.join(5000);
        assertFalse(activity.renderThread.isAlive());
    }

    /**
     * Runs with native graphics so the picked file is decoded for real, and the text content fails
     * as a picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoPictureClosesTheProcessingDialog() throws Exception {
        ShadowView.setUseRealViewAnimations(true);
        Application app = RuntimeEnvironment.getApplication();
        File picked = new File(app.getCacheDir(), "notes.png");
        try (FileWriter out = new FileWriter(picked)) {
            out.write("not a picture");
        }
        Intent start = new Intent(app, ScreenshotActivity.class)
                .putExtra("position", 0).putExtra("from_activity", "dock_setting").putExtra("is_gen_auto", false);
        ActivityController<ScreenshotActivity> controller = Robolectric.buildActivity(ScreenshotActivity.class, start).setup();
        ScreenshotActivity activity = controller.get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Draining the looper lets the processing dialog appear before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        EffectDialog2 processing = (EffectDialog2) ShadowDialog.getLatestDialog();
        assertEquals("Processing Images", processing.payload);

        long end = System.currentTimeMillis() + 10000;
        // The 10-second bound turns a dialog that never closes into an assertion failure.
        while (processing.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(processing.isShowing());
        controller.pause().stop().destroy();
    }
}
