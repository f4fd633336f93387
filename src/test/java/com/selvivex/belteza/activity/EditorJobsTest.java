/*
 * Opens the editor through EditorStart for each test and checks the effects of bus codes, picture
 * picking, the preview's layers, lock badges and the account button. Helpers turn effect types
 * into tab indices, play the simulated reward ad to its end, and drain the preview's GL queue.
 * Much of the work runs on other threads. The tests therefore combine main-looper idling with
 * waitFor polling, or with latches queued on the GL thread.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.config4.AppStorage;
import app.lock.effect.Gen3DWallpaperRender;
import app.model.WallpaperItem;
import app.wallpaper.effects.EffectController2;

/**
 * What the first commit's code sends the editor, opened from the launcher as in EffectActivityTest:
 * bus codes, the picture processor's pick, the preview's layers, lock badges and the account button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class EditorJobsTest extends ApiServerTestBase {
    /**
     * Both fields are set by open and shared by the helpers and tearDown.
     */
    private ActivityController<EffectActivity> controller;
    private EffectActivity activity;

    private void open() {
        controller = EditorStart.open();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowView.setUseRealViewAnimations(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lockTab(String type) {
        // Returns the effect's index in the bean list, or -1 if the type is absent, in which case
        // getTabAt returns no tab.
        return LockEffectBean.mainEffect.stream().map(b -> b.type).collect(Collectors.toList()).indexOf(type);
    }

    private static int homeTab(String type) {
        return HomeEffectBean.homeEffect.stream().map(b -> b.type).collect(Collectors.toList()).indexOf(type);
    }

    /** Watches the stand-in reward ad for the feature to its end, as the unlock dialog opens it. */
    private void watchRewardAd(String featureId) {
        ActivityController<SimulatedAdActivity> ad = Robolectric.buildActivity(SimulatedAdActivity.class,
                new Intent(activity, SimulatedAdActivity.class).putExtra("feature_id", featureId)).setup();
        // Advances the main looper's clock by 26 seconds, so timed steps the ad scheduled within
        // that span run before the close button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        ad.get().binding.closeButton.performClick();
        ad.pause().stop().destroy();
    }

    /** The preview's surface, sized by the test (no GPU here), then what it queued on its GL thread. */
    private void sizePreviewAndAwait() throws InterruptedException {
        activity.wallpaperRenderer.onSurfaceCreated(null, null);
        activity.wallpaperRenderer.onSurfaceChanged(null, 1080, 2340);
        awaitGlThread();
    }

    private void awaitGlThread() throws InterruptedException {
        // The first latch opens after the events queued ahead of it; the second catches events
        // those events queued.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            activity.wallpaperRenderer.mSurface.queueEvent(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        // Runs main-thread work the GL thread posted back, such as closing the switching dialog.
        idle();
    }

    @Test
    public void busCodesReachTheEditor() {
        open();
        // The glass settings need the live wallpaper (code 22): the sheet drops to show its button.
        watchRewardAd("FEATURE_ID_HOME_glass");
        activity.binding.settingsSheet.contentLayout.tabLayoutFour.getTabAt(homeTab("glass")).select();
        // One second lets the glass page attach before its apply button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sheet is expanded first so that a drop to collapsed can be seen.
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ((HomeGlassFragment) LockManager.getInstance().categories.get("FEATURE_ID_HOME_glass").get(0)).binding.applyButton.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());

        // An order while no one is signed in (code 17) opens the sign-in dialog.
        int blur = lockTab("blur");
        activity.binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(blur).select();
        idle();
        // Option 1 on the blur page starts a purchase flow, which opens the unlock dialog.
        LockManager.getInstance().categories.get("FEATURE_ID_LOCK_blur").get(0).rootView
                .findViewById(R.id.effectBaseFragmentOption1).performClick();
        idle();
        ((UnlockDialogCn) ShadowDialog.getLatestDialog()).cardYear.performClick();
        idle();
        AccountDialog account = (AccountDialog) ShadowDialog.getLatestDialog();
        assertTrue(account.isShowing());

        // Signed in (no WeChat here: the test stores a token), a restore shows its text (code 16),
        // and the server's answer closes it (12).
        account.dismiss();
        // A stored auth token is what makes the editor treat the user as signed in.
        AppStorage.getDefaultCache().putString("auth_token", "token");
        // The image view is the account button; clicking it opens the account dialog again.
        activity.binding.imageView.performClick();
        idle();
        // A late "not signed in" answer to the order drops the stored token, so it is stored again.
        AppStorage.getDefaultCache().putString("auth_token", "token");
        ((AccountDialog) ShadowDialog.getLatestDialog()).restoreButton.performClick();
        idle();
        // A late answer to the earlier order may open another dialog, so the loading dialog is
        // looked up by its text.
        EffectDialog2 loading = (EffectDialog2) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof EffectDialog2 && "正在恢复购买...".equals(((EffectDialog2) d).payload))
                .findFirst().get();
        // Passes once the server's answer has closed the restore dialog.
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aFailedDepthGenerationShowsItsStepsThenItsMessage() throws Exception {
        open();
        // No inpaint model here: the first step (18) fails (19) with its message.
        Thread generation = new Thread(() -> Gen3DWallpaperRender.generateForegroundMask(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        generation.start();
        generation.join();
        idle();
        EffectDialog2 loading = (EffectDialog2) ShadowDialog.getLatestDialog();
        // The dialog still carries the first step's text, but the failure has already closed it.
        assertEquals("Generating\u2014Step1.", loading.payload);
        assertFalse(loading.isShowing());
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view in the activity's window shows the failure message.
        activity.getWindow().getDecorView().findViewsWithText(shown, "Generate failed", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureGoesToTheProcessorAndItsDialogCloses() throws Exception {
        open();
        Bitmap picture = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(20, 80, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A content URI whose bytes the shadow content resolver serves from the PNG in memory.
        Uri picked = Uri.parse("content://media.picker.test/picked/sea.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // Maps the png extension to image/png so the picked URI resolves as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        // Deleting the output first means the length check can only pass if this run wrote it.
        new File(WallpaperItem.processEffectOriginPath).delete();

        // Opens the picture panel, whose pick button starts the picker request answered below.
        activity.binding.settingsSheet.customCropPicText.performClick();
        activity.binding.settingsSheet.picturePanel.pickButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The progress dialog exists as soon as the result is received, before processing ends.
        EffectDialog2 dialog = activity.pictureState.progressDialog;
        assertEquals("Processing Images", dialog.payload);
        waitFor(() -> !dialog.isShowing());

        assertTrue(new File(WallpaperItem.processEffectOriginPath).length() > 0);
    }

    @Test
    public void thePreviewBuildsItsLayersOnceItsSurfaceExistsAndATabPickSwitchesThem() throws Exception {
        open();
        sizePreviewAndAwait();
        EffectController2 engine = activity.wallpaperRenderer.engine;
        // The home effect is in the layer group only after the sized surface lets the engine build
        // its layers.
        assertTrue(engine.layerGroup != null && engine.layerGroup.effects.contains(engine.homeEffect));
        Object before = engine.homeEffect;

        activity.binding.settingsSheet.contentLayout.tabLayoutFour.getTabAt(homeTab("voronoi")).select();
        // Selecting the tab shows this dialog at once, and the GL thread later closes it.
        EffectDialog2 switching = activity.loadingDialog;
        assertEquals("Switching...", switching.payload);
        awaitGlThread();

        // A different object shows that the switch built a new home effect instead of keeping the
        // old one.
        assertNotSame(before, engine.homeEffect);
        assertTrue(engine.layerGroup.effects.contains(engine.homeEffect));
        assertFalse(switching.isShowing());
    }

    @Test
    public void lockBadgesGoAfterAnUnlock() {
        open();
        int blur = lockTab("blur");
        View badge = activity.binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(blur)
                .getCustomView().findViewById(R.id.iv_lock);
        assertEquals(View.VISIBLE, badge.getVisibility());

        watchRewardAd("FEATURE_ID_LOCK_blur");
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarOpensTheAccountDialogAndSignOutShowsTheDefault() throws Exception {
        // A signed-in user's avatar; the server is down, so nothing refreshes the account.
        serverDown();
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Bitmap face = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStorage.getDefaultCache().putString("auth_token", "token");
        // A local file path serves as the avatar URL, so no network is needed to load it.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).avatarUrl = avatar.getPath();
        open();
        android.widget.ImageView button = activity.binding.imageView;
        // Waits until the button shows something other than the default menu icon, meaning the
        // avatar has loaded.
        waitFor(() -> button.getDrawable() != null
                && shadowOf(button.getDrawable()).getCreatedFromResId() != android.R.drawable.ic_menu_myplaces);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        idle();
        AccountDialog account = (AccountDialog) ShadowDialog.getLatestDialog();
        assertTrue(account.isShowing());
        account.logoutButton.performClick();
        idle();
        // After sign-out, the button falls back to the default menu icon resource.
        assertEquals(android.R.drawable.ic_menu_myplaces, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
