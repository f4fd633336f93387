/*
 * Builds the wallpaper service and engine under Robolectric and calls the renderer's surface
 * callbacks by hand. One test holds the GL thread busy with a latch, so the first frame is drawn
 * before the effects are built, and then checks that a later frame finds layers. Another checks
 * that screen broadcasts start and stop the dock effect while the keyguard keeps the engine
 * paused. The last counts live threads named SensorThread, to check that one starts when
 * accelerometer pictures are on and that it ends after the engine is destroyed.
 */
package com.selvivex.belteza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvivex.belteza.bean.DockEffectBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config4.AppStorage;
import app.dock2.DockBaseEffect;
import app.dock2.EffectFactory;
import app.wallpaper.effects.LockScreenRenderer;

/** The live wallpaper's engine: an engine made visible before its effects are built, and the screen broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineEventsTest {
    /**
     * Set by createEngine and used by tearDown without null checks, so every test must call
     * createEngine.
     */
    private ServiceController<TWPWallpaperServicesR> controller;
    private TWPWallpaperServicesR.WallpaperEngineR engine;

    private LockScreenRenderer createEngine() {
        controller = Robolectric.buildService(TWPWallpaperServicesR.class).create();
        engine = (TWPWallpaperServicesR.WallpaperEngineR) controller.get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return (LockScreenRenderer) engine.getRenderer();
    }

    private static void awaitGlThread(LockScreenRenderer renderer) throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            renderer.mSurface.queueEvent(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @After
    public void tearDown() {
        engine.onDestroy();
        controller.destroy();
    }

    @Test
    public void engineVisibleBeforeItsEffectsAreBuiltDraws() throws Exception {
        LockScreenRenderer renderer = createEngine();
        // The GL thread is still busy when the engine turns visible and its surface comes up, so
        // the first frame comes before RenderTask 1 has built the layers.
        CountDownLatch busy = new CountDownLatch(1);
        // This task holds the GL thread for up to ten seconds, until busy is counted down. The
        // build queued by the surface callbacks therefore waits behind it.
        renderer.mSurface.queueEvent(() -> {
            try {
                busy.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        engine.onVisibilityChanged(true);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        // This frame is drawn while the layers are still unbuilt, and it must complete without
        // throwing.
        renderer.onDrawFrame(null);
        // Releases the GL thread so the queued build can run.
        busy.countDown();

        // After the build has run, a second frame is drawn and the layer group must hold effects.
        awaitGlThread(renderer);
        renderer.onDrawFrame(null);
        assertFalse(renderer.engine.layerGroup.effects.isEmpty());
    }

    @Test
    public void screenOnAndOffReachTheLayers() throws Exception {
        DockEffectBean.setDockEffectType("glass4");
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("DOCK_", "glass4"), true);
        LockScreenRenderer renderer = createEngine();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        awaitGlThread(renderer);
        // Kept before the broadcasts so that the same dock object is checked throughout; a rebuild
        // would put a new object in dockEffect.
        DockBaseEffect dock = renderer.engine.dockEffect;
        // Behind the keyguard the engine stays paused, so its effects are not rebuilt meanwhile.
        shadowOf((KeyguardManager) controller.get().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);

        controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // SCREEN_ON sets the dock layer running even though the engine stays paused behind the
        // keyguard.
        assertTrue(dock.running);
        controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dock.running);
    }

    /**
     * Counts by name across every thread in the JVM, so the test compares against a count taken
     * before the engine starts rather than against zero.
     */
    private static long sensorThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && "SensorThread".equals(t.getName())).count();
    }

    @Test
    public void aDestroyedEngineLeavesNoSensorThreadRunning() throws Exception {
        // Turns the accelerometer option on in the id cache, so building the effects starts one
        // sensor thread.
        AppStorage.getIdCache().putBoolean("pic_accelerometer", true);
        long before = sensorThreads();
        LockScreenRenderer renderer = createEngine();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        awaitGlThread(renderer);
        assertEquals(before + 1, sensorThreads());

        engine.onDestroy();
        // Polls up to 100 times at 20 ms, about two seconds in all, because the thread can end
        // after onDestroy returns.
        for (int i = 0; i < 100 && sensorThreads() > before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before, sensorThreads());
    }
}
