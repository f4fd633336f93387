/*
 * Tests of the app's start screen. On a first start it shows the consent dialog: agreeing stores
 * privacy_checked and moves on to the editor, and declining finishes with nothing stored. When the
 * flag is already stored, the dialog is skipped and the editor starts directly. Each test builds
 * its own MainActivity controller.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import com.selvivex.belteza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.config4.AppStorage;
import app.model.WallpaperItem;
import app.ui.PrivacyDialog;

/** The start: consent on the first start, then the editor; declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Dialog startAndGetConsent(ActivityController<MainActivity> controller) {
        // setup runs create, start and resume, and the idle lets the posted dialog show.
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptingStoresConsentAndOpensTheEditor() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Dialog dialog = startAndGetConsent(controller);
        // Consent is not yet stored while the dialog is open, yet the built-in pictures are
        // already seeded by then.
        assertFalse(AppStorage.getIdCache().getBoolean("privacy_checked", false));
        // The first run put the built-in pictures in place.
        assertEquals(WallpaperItem.builtInWallpapers.size(), WallpaperItem.loadGroup("g_0").size());
        assertTrue(new File(WallpaperItem.loadGroup("g_0").get(0).cropPath).isFile());

        dialog.findViewById(R.id.privacyAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppStorage.getIdCache().getBoolean("privacy_checked", false));
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), next.getComponent().getClassName());
        // The start screen finishes once it has started the editor.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void decliningFinishesWithoutConsent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Dialog dialog = startAndGetConsent(controller);

        dialog.findViewById(R.id.privacyDecline).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertFalse(AppStorage.getIdCache().getBoolean("privacy_checked", false));
        // No editor is started when consent is declined.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void consentIsNotAskedAgain() {
        // Storing the flag before the build makes this a repeat start.
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may be null when no dialog was shown at all. instanceof is then false,
        // so the check passes either with no dialog or with a dialog of another kind.
        assertFalse(dialog instanceof PrivacyDialog && dialog.isShowing());
        assertEquals(EffectActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
