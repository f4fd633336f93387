package com.selvivex.belteza.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.WallpaperManagerShadow;
import com.selvivex.belteza.databinding.BottomSheetOnlinePicBinding;
import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import java.io.File;

import app.config4.AppStorage;
import app.model.RemoteWallpaper;
import stubs.server.ApiServer;

/** The editor's online sheet lists the server's wallpapers, 15 a page, newest week first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class OnlinePicSheetTest extends ApiServerTestBase {

    private ActivityController<EffectActivity> controller;

    @After
    public void reset() {
        // A live editor stays registered on the app's bus: close it.
        controller.pause().stop().destroy();
        ShadowView.setUseRealViewAnimations(false);
        OnlinePicSheet.refreshing = false;
    }

    private EffectActivity startEditor() {
        // The editor's dialogs fade their windows in: let the platform run those animations.
        ShadowView.setUseRealViewAnimations(true);
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        controller = Robolectric.buildActivity(EffectActivity.class).setup();
        return controller.get();
    }

    @Test
    public void sheetLoadsPagesUntilAnEmptyOne() {
        EffectActivity activity = startEditor();
        OnlinePicSheet sheet = activity.onlinePicSheet;
        RecyclerView grid = sheet.binding.onlinePicSheet.recyclerView;

        // Opening the sheet loads the first page.
        activity.binding.settingsSheet.contentLayout.rectButtonTwo.performClick();
        waitFor(() -> sheet.adapter.dataList.size() == 15);
        assertEquals(117, ((RemoteWallpaper) sheet.adapter.dataList.get(0)).itemId);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // Scrolling to the end asks for the next page (the server has 24 wallpapers).
        grid.scrollToPosition(14);
        waitFor(() -> sheet.adapter.dataList.size() == 24);
        assertEquals(2, sheet.page);

        // The empty third page marks the end.
        grid.scrollToPosition(23);
        waitFor(() -> OnlinePicSheet.refreshing);
        assertEquals(3, sheet.page);
        assertEquals(24, sheet.adapter.dataList.size());
        assertFalse(sheet.loading);
    }

    @Test
    public void failedPageOffersARetryThatLoadsIt() throws Exception {
        int port = server.getPort();
        serverDown();
        EffectActivity activity = startEditor();
        OnlinePicSheet sheet = activity.onlinePicSheet;
        BottomSheetOnlinePicBinding views = sheet.binding.onlinePicSheet;

        activity.binding.settingsSheet.contentLayout.rectButtonTwo.performClick();
        waitFor(() -> (views.retryText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(View.GONE, views.recyclerView.getVisibility());
        assertTrue(views.retryText.isClickable());
        assertFalse(sheet.loading);

        server = ApiServer.start(port, new File("stubs/server-data"));
        views.retryText.performClick();
        waitFor(() -> sheet.adapter.dataList.size() == 15);
        assertEquals(View.VISIBLE, views.recyclerView.getVisibility());
        assertEquals(1, sheet.page);
    }

    @Test
    public void aPullWhileAPageIsLoadingStartsAgainFromTheFirstPage() throws Exception {
        EffectActivity activity = startEditor();
        OnlinePicSheet sheet = activity.onlinePicSheet;
        activity.binding.settingsSheet.contentLayout.rectButtonTwo.performClick();
        waitFor(() -> sheet.adapter.dataList.size() == 15);

        // The end of the list is reached and the pull comes before page 2 has answered.
        sheet.page++;
        sheet.loadPage(sheet.page);
        sheet.adapter.listener.onRefresh();

        waitFor(() -> sheet.adapter.dataList.size() == 15 && !sheet.loading);
        Thread.sleep(300);  // page 2's answer, had it been kept, would be in by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, sheet.adapter.dataList.size());
        assertEquals(117, ((RemoteWallpaper) sheet.adapter.dataList.get(0)).itemId);
        assertEquals(1, sheet.page);
    }
}
