/*
 * Opens the editor and gives its preview renderer a 1080x2340 surface by calling the surface
 * callbacks directly. It then selects the lock tab of each depth effect and waits on the GL thread
 * until the effects are rebuilt. For gen3d, it moves the radius slider and checks the clock radius
 * the renderer receives. For the 3D window, it checks that a scene exists.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.manager.LockManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lock.effect.Gen3DWallpaperRender;
import app.lock.effect.Gen3dRender;
import app.wallpaper.effects.EffectController2;

/** The gen3d and 3D window lock pages, before any picture is chosen for them, in the editor's preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class DepthEffectPagesTest {
    private ActivityController<EffectActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Resets the static ShadowView flag that EditorStart.open turns on, so the setting does
        // not carry over into later tests.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Picks the lock effect's tab and waits until the preview's GL thread has rebuilt the effects. */
    private static EffectController2 pick(EffectActivity activity, String type) throws InterruptedException {
        // Selects the tab at the index of the matching bean, which relies on the tab order
        // following LockEffectBean.mainEffect.
        for (int i = 0; i < LockEffectBean.mainEffect.size(); i++) {
            if (type.equals(LockEffectBean.mainEffect.get(i).type)) {
                activity.binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The first latch opens once the events queued ahead of it have run; the second round also
        // covers any event those events queued in turn.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            activity.wallpaperRenderer.mSurface.queueEvent(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        EffectController2 e = activity.wallpaperRenderer.engine;
        // Membership in the layer group shows that the rebuild actually placed the chosen lock
        // effect.
        assertTrue(e.layerGroup.effects.contains(e.lockEffect));
        return e;
    }

    @Test
    public void eachPageBuildsAndDrivesTheRendererOfItsBean() throws Exception {
        controller = EditorStart.open();
        EffectActivity activity = controller.get();
        // Null GL arguments are passed because the callbacks are invoked by hand and there is no
        // real GPU context.
        activity.wallpaperRenderer.onSurfaceCreated(null, null);
        activity.wallpaperRenderer.onSurfaceChanged(null, 1080, 2340);

        Gen3DWallpaperRender gen3d = (Gen3DWallpaperRender) pick(activity, "gen3d").lockEffect;
        // Takes the first page registered under the gen3d feature id, the one whose binding drives
        // the renderer.
        LockGen3DFragment page = (LockGen3DFragment) LockManager.getInstance().categories.get("FEATURE_ID_LOCK_gen3d").get(0);
        page.binding.seekRadius.setProgress(300);
        // Worked value: 0.1 + 300 / 750 = 0.5, the radius expected for progress 300.
        assertEquals(0.1f + 300 / 750f, gen3d.clockLayer.hands.clockRadius, 1e-4f);

        Gen3dRender window = (Gen3dRender) pick(activity, "3dwindow").lockEffect;
        assertNotNull(window.scene);
    }
}
