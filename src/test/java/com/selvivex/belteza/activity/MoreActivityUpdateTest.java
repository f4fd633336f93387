package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selvivex.belteza.dialog.UpdateDialog;
import com.selvivex.belteza.dialog.UpdateErrorDialog;
import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import app.config4.AppStorage;

/** The "check for updates" button of the more screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityUpdateTest extends ApiServerTestBase {

    @Before
    public void realViewAnimations() {
        // UpdateDialog fades its window in; Robolectric's stand-in animation runner takes the
        // decor view's parent for a View, so the platform's own animations run instead.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void robolectricAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    private Dialog checkForUpdate() {
        Dialog before = ShadowDialog.getLatestDialog();
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.binding.checkUpdateButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // The server has version code 2; the app is 1.
        Dialog dialog = checkForUpdate();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals(2, ((UpdateDialog) dialog).updateInfo.getNewVersionCode());
        assertFalse(AppStorage.getIdCache().containsKey("last_update_check"));
    }

    @Test
    public void serverDownShowsTheErrorDialog() {
        serverDown();
        assertTrue(checkForUpdate() instanceof UpdateErrorDialog);
    }

    @Test
    public void serverDownAfterAnAnswerUsesTheCachedAnswer() {
        checkForUpdate().dismiss();
        serverDown();
        assertTrue(checkForUpdate() instanceof UpdateDialog);
    }
}
