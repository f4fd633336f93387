/*
 * Picks the picture group whose type id is g_online in the editor and notes that group's size. It
 * then starts the live wallpaper service, engine and renderer by hand and waits for the GL thread
 * to build the effects. It advances the main looper's clock by one hour, waits until the g_online
 * group has grown, and checks that it grew by exactly one. Finally it calls
 * PicType.getDefaultTypes() and checks that the crop file of every g_online item still exists on
 * disk.
 */
package com.selvivex.belteza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.EditorStart;
import com.selvivex.belteza.activity.WallpaperManagerShadow;
import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.model.PicType;
import app.model.WallpaperItem;
import app.wallpaper.effects.LockScreenRenderer;

/** Choosing the online picture group in the editor makes the live wallpaper add a picture every hour. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineGroupHourlyPictureTest extends ApiServerTestBase {

    @After
    public void realAnimations() {
        // Turns the real-view-animation flag off after each test, so a value set while this test
        // ran does not carry into later tests in the same process.
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void choosingTheOnlineGroupAddsAPictureAfterAnHour() throws Exception {
        ActivityController<EffectActivity> editor = EditorStart.open();
        EffectActivity activity = editor.get();
        // Finds the index of g_online by scanning loadTypes() from 0. The loop has no bound, so it
        // requires that id to be in the list.
        int online = 0;
        while (!"g_online".equals(((PicType) PicType.loadTypes().get(online)).typeId)) online++;
        // The loadTypes() index is used as the adapter position of the group list, and the row's
        // item view is clicked as a user tap would be.
        activity.binding.settingsSheet.contentLayout.recyclerViewTwo
                .findViewHolderForAdapterPosition(online).itemView.performClick();
        // Runs the click's main-thread work before the group size is read as the baseline.
        shadowOf(Looper.getMainLooper()).idle();
        int before = WallpaperItem.loadGroup("g_online").size();

        // The live wallpaper starts: its surface comes up and the GL thread builds the effects.
        TWPWallpaperServicesR service = Robolectric.buildService(TWPWallpaperServicesR.class).create().get();
        // onCreate is called with the engine's own surface holder because no wallpaper host
        // attaches the engine here.
        TWPWallpaperServicesR.WallpaperEngineR engine = (TWPWallpaperServicesR.WallpaperEngineR) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        LockScreenRenderer renderer = (LockScreenRenderer) engine.getRenderer();
        // The surface callbacks are called directly, with a 1080x2340 size, because the test
        // itself drives the renderer.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        // Two rounds of queue-and-wait: the first latch fires after the tasks already on the GL
        // thread, and the second fires after any tasks those tasks queued in turn.
        for (int round = 0; round < 2; round++) {
            CountDownLatch built = new CountDownLatch(1);
            renderer.mSurface.queueEvent(built::countDown);
            assertTrue(built.await(10, TimeUnit.SECONDS));
        }

        // Moves the main looper's clock forward one hour, so the hourly picture task comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Waits for the group to grow before it checks for exactly one new picture, because adding
        // the picture can finish after idleFor returns.
        waitFor(() -> WallpaperItem.loadGroup("g_online").size() > before);
        assertEquals(before + 1, WallpaperItem.loadGroup("g_online").size());

        // Resetting the picture groups to their defaults keeps the online pictures' files.
        PicType.getDefaultTypes();
        // The crop path is the assertion message, so a failure shows which item's file is gone.
        for (WallpaperItem item : WallpaperItem.loadGroup("g_online")) {
            assertTrue(item.cropPath, new File(item.cropPath).isFile());
        }
        // Destroys the engine first, then takes the editor through pause, stop and destroy in
        // lifecycle order.
        engine.onDestroy();
        editor.pause().stop().destroy();
    }
}
