/*
 * Starts the wallpaper service under Robolectric, creates its engine, and drives the engine's
 * renderer by hand: it creates the surface, resizes it to 1080x2340, and then waits for the
 * GL-thread tasks. Each test first stores effect choices and feature flags through the bean
 * classes and AppStorage, then inspects the renderer's EffectController2 for the feature each
 * factory chose and the effect objects in the draw layers. A shader shadow records every asset
 * path requested and every one that read as null. tearDown destroys the engine and the service and
 * clears the static LockManager instance and the shadow's lists.
 */
package com.selvivex.belteza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.selvivex.base.utils.ShaderNative;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.render.pipeline.effects.home.HomeNoneEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeVoronoiEffect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config4.AppStorage;
import app.dock2.DockWallpaperRenderer;
import app.dock2.EffectFactory;
import app.lock.effect.BlurRenderer;
import app.lock.effect.EdgeHoleEffect;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.LockScreenRenderer;
import app.wallpaper.effects.WallpaperRenderer;

/**
 * The live wallpaper: the service's engine builds the saved effects and draws them, the feature
 * gate, and the screen broadcasts. GL is Robolectric's fake GLES; the GLSurfaceView never draws,
 * so the test drives the engine's renderer itself (its queued tasks still run on the view's GL
 * thread).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TWPWallpaperServicesRTest.ShadowShaderNative.class, instrumentedPackages = "com.selvivex.base.utils")
public class TWPWallpaperServicesRTest {

    /** Records each shader asset the programs ask for and those that could not be read. */
    @Implements(ShaderNative.class)
    public static class ShadowShaderNative {
        /**
         * Synchronized lists, because shader reads can happen in tasks on the GL thread while the
         * test thread reads the lists. Being static, they are cleared in tearDown.
         */
        static final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        static final List<String> missing = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected static String b(Context context, String path) {
            // Calls the real ShaderNative.b through Shadow.directlyOn, so the asset is still read;
            // the shadow only records the path and the result.
            String text = Shadow.directlyOn(ShaderNative.class, "b",
                    ClassParameter.from(Context.class, context), ClassParameter.from(String.class, path));
            asked.add(path);
            // A null result is what counts as missing, and engineBuildsTheSavedEffectsAndDrawsThem
            // expects an empty missing list.
            if (text == null) missing.add(path);
            return text;
        }
    }

    /**
     * Kept in fields so tearDown can destroy whatever startService created, even when a test fails
     * part-way through.
     */
    private ServiceController<TWPWallpaperServicesR> controller;
    private TWPWallpaperServicesR.WallpaperEngineR engine;

    private TWPWallpaperServicesR startService() {
        controller = Robolectric.buildService(TWPWallpaperServicesR.class).create();
        TWPWallpaperServicesR service = controller.get();
        // onCreate is called directly with the engine's own holder because no wallpaper host
        // attaches the engine in this test.
        engine = (TWPWallpaperServicesR.WallpaperEngineR) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return service;
    }

    /** The surface comes up: the renderer makes its effect engine and loads it on the GL thread. */
    private static LockScreenRenderer startSurface(TWPWallpaperServicesR service) throws InterruptedException {
        // Takes the renderer from the engine that the service itself holds, found through
        // getEngine, rather than from the field.
        LockScreenRenderer renderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        awaitGlThread(renderer);
        return renderer;
    }

    /** Waits until the GL thread has run what is queued on it, and what those tasks queue in turn. */
    private static void awaitGlThread(TWPBaseRender renderer) throws InterruptedException {
        // The first latch runs after the tasks already queued; the second runs after any tasks
        // those tasks queued, such as a load that queues a follow-up step.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            renderer.mSurface.queueEvent(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * The order is home, dock, lock, which is the order of the three-element lists the tests
     * compare, for example [none, none, none] when nothing is unlocked.
     */
    private static List<String> features(EffectController2 e) {
        return Arrays.asList(e.homeFactory.currentFeature, e.dockFactory.currentFeature, e.lockFactory.currentFeature);
    }

    @After
    public void tearDown() {
        // The null checks cover a test that never called startService.
        if (engine != null) engine.onDestroy();
        if (controller != null) controller.destroy();
        // Clears the LockManager singleton by reflection, so an unlock made in one test, such as
        // the glass unlock, does not carry into the next.
        ReflectionHelpers.setStaticField(LockManager.class, "instance", null);
        ShadowShaderNative.asked.clear();
        ShadowShaderNative.missing.clear();
    }

    @Test
    public void engineBuildsTheSavedEffectsAndDrawsThem() throws Exception {
        // The choices are stored before the service starts, because the effects are built from
        // them when the surface comes up.
        HomeEffectBean.setSwitchEffectType("voronoi");
        DockEffectBean.setDockEffectType("glass4");
        LockEffectBean.setMainLockEffectType("frost");
        EdgeEffectBean.setEdgeEffectType("hole");
        // These are free effects: choosing one on its tab switches its feature on, as stored here.
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("HOME_", "voronoi"), true);
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("DOCK_", "glass4"), true);
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("LOCK_", "frost"), true);
        LockScreenRenderer renderer = startSurface(startService());
        // Runs the draw path three times with the built layers; the checks that follow cover the
        // shader reads and the built effect objects.
        for (int i = 0; i < 3; i++) {
            renderer.onDrawFrame(null);
        }

        // A non-empty asked list shows that the programs loaded shaders at all, and an empty
        // missing list shows that every requested asset was read.
        assertFalse(ShadowShaderNative.asked.isEmpty());
        assertEquals(Collections.emptyList(), ShadowShaderNative.missing);
        EffectController2 e = renderer.engine;
        assertEquals(Arrays.asList("voronoi", "glass4", "frost"), features(e));
        assertTrue(e.homeEffect instanceof HomeVoronoiEffect);
        assertTrue(e.dockEffect instanceof DockWallpaperRenderer);
        assertTrue(e.lockEffect instanceof BlurRenderer); // frost on a picture source
        assertTrue(e.lockOverlay instanceof EdgeHoleEffect);
        // Slots in draw order: home, edge, overlay, dock, main lock.
        assertEquals(Arrays.asList(e.homeEffect, e.lockOverlay, e.overlayEffect, e.dockEffect, e.lockEffect),
                new ArrayList<>(e.layerGroup.effects));
    }

    @Test
    public void lockedEffectIsNoneOnTheWallpaperButKeptInThePreview() throws Exception {
        // No feature key is stored for these three choices, and the live engine reports none for
        // each of them.
        HomeEffectBean.setSwitchEffectType("glass");
        DockEffectBean.setDockEffectType("blur");
        LockEffectBean.setMainLockEffectType("lens");
        TWPWallpaperServicesR service = startService();
        EffectController2 live = startSurface(service).engine;
        assertEquals(Arrays.asList("none", "none", "none"), features(live));
        assertTrue(live.homeEffect instanceof HomeNoneEffect);

        // The editor's preview, set up as EffectActivity does.
        WallpaperRenderer preview = new WallpaperRenderer();
        // With inApp set, this renderer is the editor's preview. The assertion below shows that it
        // takes the chosen effects even though the features are not switched on.
        preview.inApp = true;
        preview.mSurface = new GLSurfaceView(service);
        preview.mSurface.setRenderer(preview);
        preview.onSurfaceCreated(null, null);
        preview.onSurfaceChanged(null, 1080, 2340);
        // The preview's GL thread is drained before the frame, so its effects have been built when
        // the features are read.
        awaitGlThread(preview);
        preview.onDrawFrame(null);
        assertEquals(Arrays.asList("glass", "blur", "lens"), features(preview.engine));

        // A reward-ad unlock opens the home effect on the wallpaper at the next apply.
        LockManager.getInstance().unlock(EffectFactory.featureId("HOME_", "glass"));
        TWPWallpaperServicesR.notifySettingsChanged(service);
        // The main looper is idled and then the GL thread is awaited, so the rebuild started by
        // the settings change has finished before the features are read.
        shadowOf(Looper.getMainLooper()).idle();
        awaitGlThread(live.renderer);
        assertEquals(Arrays.asList("glass", "none", "none"), features(live));
    }

    @Test
    public void screenBroadcastsPauseAndResumeTheEngine() {
        TWPWallpaperServicesR service = startService();
        // The engine is made visible first, so it starts unpaused and the effect of each broadcast
        // can be seen.
        engine.onVisibilityChanged(true);
        assertFalse(engine.paused);

        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast receivers run on the main looper, so it is idled after each send before
        // engine.paused is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.paused);
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.paused);

        // Screen on behind the keyguard stays paused until the user is present.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // With the keyguard locked, SCREEN_ON leaves the engine paused, and only USER_PRESENT
        // resumes it.
        shadowOf((KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.paused);
        service.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.paused);
    }
}
