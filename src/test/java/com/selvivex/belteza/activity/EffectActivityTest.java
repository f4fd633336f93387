/*
 * Tests of the wallpaper editor that press its bottom-sheet controls under Robolectric and check
 * three results of each action: the value stored in AppStorage's id cache, the state of the views,
 * and how many apply broadcasts reached the app's wallpaper service. Each test gets a freshly
 * opened editor in setUp, and tearDown closes it and clears the shared wallpaper shadow state.
 * Broadcasts are counted as a difference from a count taken just before the action. Many actions
 * post work to the main looper, so tests idle it or poll with waitFor before asserting.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.EffectPreview;
import com.selvivex.belteza.activity.helper.OnlinePicSheet;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.bean.PicChangeModeBean;
import com.selvivex.belteza.databinding.BottomSheetSettingsBaseBinding;
import com.selvivex.belteza.dialog.EffectDialog;
import com.selvivex.belteza.dialog.MessageDialog;
import com.selvivex.belteza.dialog.TimePickerDialog;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.net.ApiServerTestBase;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import org.junit.After;
import org.junit.Before;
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
import java.time.Duration;
import java.util.List;

import app.config4.AppStorage;
import app.model.PicType;
import app.model.RemoteWallpaper;
import app.model.WallpaperItem;
import picture.PicViewHolder;

/**
 * The editor, opened as MainActivity opens it once consent is stored, with the API server stand-in
 * running. Each choice must be saved and pushed to the live wallpaper (the app's broadcast).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class EffectActivityTest extends ApiServerTestBase {
    /**
     * Replaced in importingAVideo when the editor is reopened, so tearDown always closes the
     * latest controller.
     */
    private ActivityController<EffectActivity> controller;
    private EffectActivity activity;

    @Before
    public void setUp() {
        // A new controller for each test; the activity is taken from it so tests can reach the
        // editor's views and controllers directly.
        controller = EditorStart.open();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the activity lifecycle before the static state below is reset.
        controller.pause().stop().destroy();
        // The shadow's current wallpaper is static, so a test that sets it would otherwise leave
        // the next test's editor seeing a wallpaper as already set.
        WallpaperManagerShadow.current = null;
        // The real-animation flag is process-wide; putting it back to false keeps later tests on
        // Robolectric's own animation handling.
        ShadowView.setUseRealViewAnimations(false);
    }

    private BottomSheetSettingsBaseBinding sheet() {
        // The content of the editor's settings sheet, which holds the tab layouts, toggle groups,
        // buttons and lists the tests press.
        return activity.binding.settingsSheet.contentLayout;
    }

    /** Broadcasts the app sent to its wallpaper service ("reload the settings"). */
    private static long appliesSent() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only intents that carry the apply action and are addressed to this app's own package are
        // counted. The shadow keeps every broadcast sent during the test, so callers compare
        // against a count taken before the action.
        return sent.stream().filter(i -> TWPWallpaperServicesR.ACTION_APPLY.equals(i.getAction())
                && app.getPackageName().equals(i.getPackage())).count();
    }

    /** The preview's surface (no GPU here, so the test sizes it): the preview engine then exists. */
    private void sizePreview() {
        // The renderer is called in the order a GL surface would call it: creation first, then a
        // 1080 x 2340 size. It gets null GL objects, because none exist here.
        activity.wallpaperRenderer.onSurfaceCreated(null, null);
        activity.wallpaperRenderer.onSurfaceChanged(null, 1080, 2340);
    }

    @Test
    public void opensWithTheEffectTabs() {
        // On open the settings sheet is visible, with one tab for each entry of each effect list
        // and the first lock effect selected.
        assertEquals(View.VISIBLE, sheet().rootView.getVisibility());
        assertEquals(LockEffectBean.mainEffect.size(), sheet().tabLayoutOne.getTabCount());
        assertEquals(EdgeEffectBean.edgeEffect.size(), sheet().tabLayoutTwo.getTabCount());
        assertEquals(PicChangeModeBean.picChangeMode.size(), sheet().tabLayoutThree.getTabCount());
        assertEquals(HomeEffectBean.homeEffect.size(), sheet().tabLayoutFour.getTabCount());
        assertEquals(DockEffectBean.dockEffect.size(), activity.dockController.getTabLayout().getTabCount());
        assertEquals(0, sheet().tabLayoutOne.getSelectedTabPosition());
        // Putting the saved choices back pushes nothing to the wallpaper.
        assertEquals(0, appliesSent());
    }

    @Test
    public void theStartHintsExitClosesTheEditor() {
        // The start hint dialog is already showing after open, and its positive button is the exit
        // that finishes the activity.
        assertTrue(activity.hintDialog.isShowing());
        activity.hintDialog.positiveButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingAPaidLockEffectSavesPushesAndShowsTheLock() {
        int blur = -1;
        // Finds the index whose type is "blur". If several match, the last one wins; if none
        // matches, the index stays -1 and the get below throws, which fails the test.
        for (int i = 0; i < LockEffectBean.mainEffect.size(); i++) {
            if ("blur".equals(LockEffectBean.mainEffect.get(i).type)) blur = i;
        }
        // The checks below rely on blur being a paid effect, so the lock icon and the lock overlay
        // are expected.
        assertTrue(!LockEffectBean.mainEffect.get(blur).isFree);
        long before = appliesSent();

        TabLayout.Tab tab = sheet().tabLayoutOne.getTabAt(blur);
        tab.select();
        // Selecting a tab posts work to the main looper; idling runs it before the store and the
        // broadcast are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("blur", LockEffectBean.getMainLockEffectType());
        // The tab index is stored as well as the type.
        assertEquals(blur, AppStorage.getIdCache().getInt("main_effect_pos", 0));
        // The single selection sends exactly one push.
        assertEquals(before + 1, appliesSent());
        assertEquals(View.VISIBLE, tab.getCustomView().findViewById(R.id.iv_lock).getVisibility());
        assertEquals(blur, sheet().viewPagerOne.getCurrentItem());
        // The page of the paid effect lies under the lock overlay (LockManager: not unlocked).
        List<EffectBaseFragment> pages = LockManager.getInstance().categories.get("FEATURE_ID_LOCK_blur");
        assertEquals(View.VISIBLE, pages.get(0).rootView.getVisibility());
    }

    @Test
    public void theHomeEdgePictureModeAndDockTabsSaveAndPushTheirChoice() {
        long before = appliesSent();
        // Four selections are made on four different tabs, each expected to store its own type and
        // send one push, so after one idle the count rises by four.
        sheet().tabLayoutFour.getTabAt(1).select();
        sheet().tabLayoutTwo.getTabAt(1).select();
        sheet().tabLayoutThree.getTabAt(1).select();
        activity.dockController.getTabLayout().getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeEffectBean.homeEffect.get(1).type, HomeEffectBean.getHomeEffectType());
        assertEquals(EdgeEffectBean.edgeEffect.get(1).type, EdgeEffectBean.getEdgeEffectType());
        assertEquals(PicChangeModeBean.picChangeMode.get(1).type, PicChangeModeBean.getPicChangeModeType());
        assertEquals(DockEffectBean.dockEffect.get(1).type, DockEffectBean.getDockEffectType());
        assertEquals(before + 4, appliesSent());
    }

    @Test
    public void settingAndClearingTheLiveWallpaper() throws Exception {
        // The button hands off to the system's live wallpaper chooser with this app's service
        // preselected; it does not set the wallpaper itself.
        activity.binding.layoutMain.setWallpaperButton.performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        ComponentName service = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(TWPWallpaperServicesR.class.getName(), service.getClassName());

        // The system sets it; back in the editor the current-wallpaper card shows.
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the app's own wallpaper service from its manifest, and get(0) takes the first
        // service found. Metadata is requested because WallpaperInfo reads the service's wallpaper
        // metadata.
        ResolveInfo resolved = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        // Makes the shadowed WallpaperManager report this service as the current live wallpaper.
        WallpaperManagerShadow.current = new WallpaperInfo(app, resolved);
        // Pausing and then resuming makes the editor check the current wallpaper again, as it
        // would on coming back from the chooser.
        controller.pause().resume();
        View card = activity.binding.layoutMain.currentWallpaperView;
        assertEquals(View.VISIBLE, card.getVisibility());

        // A long press on the card clears the live wallpaper. The shadow then reports none, and
        // the card gives way to the empty view.
        card.performLongClick();
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.layoutMain.emptyWallpaperView.getVisibility());
    }

    @Test
    public void engineOptionsAreSavedAndPushed() {
        long before = appliesSent();
        // The "on" option of group seven stores the id of zoom mode MODE_1. The default of -1
        // makes a missing key fail the check.
        sheet().toggleGroupSeven.findViewById(R.id.lockScreenReverseDynamicEffectOn).performClick();
        assertEquals(ZoomMode.ZoomModeEnum.MODE_1.id, AppStorage.getIdCache().getInt("zoomMode", -1));
        assertEquals(R.id.lockScreenReverseDynamicEffectOn, sheet().toggleGroupSeven.getCheckedId());
        assertEquals(before + 1, appliesSent());

        // Eye protection on a schedule, starting at a picked time.
        sheet().toggleGroupFour.findViewById(R.id.dockCutOutDefault).performClick();
        // The scheduled option stores 2 under night_eye_protection and is the second push of this
        // test.
        assertEquals(2, AppStorage.getIdCache().getInt("night_eye_protection", 0));
        assertEquals(before + 2, appliesSent());
        // Tapping the begin-time text opens the time picker, which shows once the looper is idled.
        sheet().textViewSix.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.timePicker.setHour(21);
        picker.timePicker.setMinute(5);
        // Confirming stores the hour and minute as separate keys and writes them back as text with
        // a two-digit minute, so 21 and 5 show as 21:05.
        picker.confirmButton.performClick();
        assertEquals(21, AppStorage.getIdCache().getInt("eye_protection_begin_time_hour", 0));
        assertEquals(5, AppStorage.getIdCache().getInt("eye_protection_begin_time_min", 0));
        assertEquals("21:05", sheet().textViewSix.getText().toString());
    }

    @Test
    public void theAccelerometerIsTurnedOnOnlyOnceConfirmed() {
        // The "on" button of group one asks first, and the stored flag must stay false until the
        // dialog is answered.
        View on = sheet().toggleGroupOne.findViewById(R.id.btnCaptureFpsAboveLimitOn);
        on.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog ask = (MessageDialog) ShadowDialog.getLatestDialog();
        assertFalse(AppStorage.getIdCache().getBoolean("pic_accelerometer", false));
        // Declining moves the toggle back to its off button and stores nothing.
        ask.negativeButton.performClick();
        assertEquals(R.id.btnCaptureFpsAboveLimitOff, sheet().toggleGroupOne.getCheckedId());
        assertFalse(AppStorage.getIdCache().getBoolean("pic_accelerometer", false));

        on.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counted after the dialog is up, so only the push caused by the confirmation is measured.
        long before = appliesSent();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertTrue(AppStorage.getIdCache().getBoolean("pic_accelerometer", false));
        assertEquals(before + 1, appliesSent());
    }

    @Test
    public void addingAPictureGroup() {
        RecyclerView groups = sheet().recyclerViewTwo;
        int before = PicType.loadTypes().size();
        // The adapter holds one cell for each stored group plus a trailing add cell, so the add
        // cell sits at position before.
        assertEquals(before + 1, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(before).itemView.performClick();  // the "+" cell
        shadowOf(Looper.getMainLooper()).idle();

        EffectDialog dialog = (EffectDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.inputView).setText("  Trips ");
        // The typed name has spaces around it. The stored name is trimmed to Trips, and confirming
        // closes the dialog.
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<PicType> types = PicType.loadTypes();
        // Existing groups keep their positions, and the new group is appended at index before.
        assertEquals(before + 1, types.size());
        assertEquals("Trips", types.get(before).typeName);
        assertFalse(dialog.isShowing());
        TextView title = groups.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.lpt_title);
        // The new cell's title starts with the name and an opening bracket; what follows the
        // bracket is not checked.
        assertTrue(title.getText().toString().startsWith("Trips ("));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void restoringTheBuiltInPictures() {
        // The first run seeded them; the reset puts back what was lost.
        for (WallpaperItem item : WallpaperItem.loadGroup("g_0")) {
            // Asserting the delete also proves that each built-in crop file existed before the
            // reset.
            assertTrue(new File(item.cropPath).delete());
        }
        // The current list object is kept so the wait below can tell when the controller has
        // replaced it. The check compares references, so a list reloaded in place would not end
        // the wait.
        Object typesBefore = activity.effectController.typeList;
        // The reset button asks for confirmation first. The positive button starts the restore,
        // which the test waits for instead of idling.
        sheet().rectButtonOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        waitFor(() -> activity.effectController.typeList != typesBefore);

        List<WallpaperItem> builtIn = WallpaperItem.loadGroup("g_0");
        assertFalse(builtIn.isEmpty());
        // The controller shows as many items as the restored group holds, and every crop file is
        // back on disk.
        assertEquals(builtIn.size(), activity.effectController.currentItems.size());
        for (WallpaperItem item : builtIn) {
            assertTrue(item.cropPath, new File(item.cropPath).isFile());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importingAPictureFromThePhotoPicker() {
        // The preview is sized first so that the preview engine exists when the imported pictures
        // are applied.
        sizePreview();
        Application app = RuntimeEnvironment.getApplication();
        // The NATIVE graphics mode makes this a real 60 x 120 bitmap, whose PNG encoding the
        // import can decode.
        Bitmap picture = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 80, 20));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media.picker.test/picked/sunset.png");
        Uri picked2 = Uri.parse("content://media.picker.test/picked/dawn.png");
        for (Uri uri : new Uri[]{picked, picked2}) {
            // Both picked URIs serve the same PNG bytes. The supplier builds a new stream on each
            // call, so every open reads from the first byte.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri,
                    () -> new ByteArrayInputStream(png.toByteArray()));
        }
        int before = activity.effectController.currentItems.size();
        long applies = appliesSent();

        RecyclerView pictures = sheet().recyclerViewOne;
        // The add cell follows the existing pictures, at position before.
        pictures.findViewHolderForAdapterPosition(before).itemView
                .findViewById(R.id.item_rv_add_img_view).performClick();  // the add cell
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // A result whose ClipData has two items is a multi-select pick, and both pictures must be
        // imported.
        result.setClipData(new ClipData("picked", new String[]{"image/png"}, new ClipData.Item(picked)));
        result.getClipData().addItem(new ClipData.Item(picked2));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // The import finishes asynchronously, so the test polls until both pictures appear.
        waitFor(() -> activity.effectController.currentItems.size() == before + 2);

        // New pictures go to the head of the list. The first one must have its original, crop and
        // blurred crop files and a palette.
        WallpaperItem item = activity.effectController.currentItems.get(0);
        assertTrue(new File(item.originPath).isFile());
        assertTrue(new File(item.cropPath).isFile());
        assertTrue(new File(item.cropBlurPath).isFile());
        assertTrue(item.palette != null);
        String group = activity.effectController.currentTypeId;
        assertEquals(before + 2, WallpaperItem.loadGroup(group).size());
        // Importing both pictures causes a single push.
        assertEquals(applies + 1, appliesSent());

        // Dragging the first picture past the second swaps them in the stored group.
        shadowOf(Looper.getMainLooper()).idle();
        View first = pictures.findViewHolderForAdapterPosition(0).itemView;
        View second = pictures.findViewHolderForAdapterPosition(1).itemView;
        // The gesture stays at the vertical middle of the first cell and moves to 90% of the way
        // across the second cell, past its centre, so the helper swaps the two.
        float y = first.getTop() + first.getHeight() / 2f;
        float to = second.getLeft() + second.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        // The down event gives the helper its starting point, and startDrag then begins the drag
        // without a long press.
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getLeft() + 5, y, 0));
        activity.effectController.touchHelper.startDrag(pictures.getChildViewHolder(first));
        for (int i = 1; i <= 2; i++) {  // the helper takes over the gesture on the first move
            pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, to, y, 0));
        }
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        // One simulated second lets the drop settle and the new order be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first picture now sits at index 1 of the stored group, and the swap has pushed
        // again.
        assertEquals(item.cropPath, WallpaperItem.loadGroup(group).get(1).cropPath);
        assertTrue(appliesSent() > applies + 1);

        // Deleting one drops it from the group and removes its files.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 now holds the dragged picture. Its menu button deletes it without asking,
        // which leaves one of the two imports.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_menu_button).performClick();
        assertEquals(before + 1, WallpaperItem.loadGroup(group).size());
        // The picture's crop and original files are removed together with its stored entry.
        assertFalse(new File(item.cropPath).exists());
        assertFalse(new File(item.originPath).exists());
        assertEquals(before + 1, activity.effectController.currentItems.size());
    }

    @Test
    public void importingAVideoFromThePhotoPicker() {
        // The picked clip's bytes are plain text. The test checks only that the copy has the same
        // length, not that it decodes.
        byte[] movie = "a small stand-in movie".getBytes();
        Uri clip = Uri.parse("content://media.picker.test/picked/clip.mp4");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(clip, () -> new ByteArrayInputStream(movie));
        // This option switches the source to video and stores source_is_video, so video imports go
        // to the group v_g_0.
        sheet().toggleGroupSix.findViewById(R.id.lockScreenDynamicEffectOff).performClick();
        assertTrue(AppStorage.getIdCache().getBoolean("source_is_video", false));
        shadowOf(Looper.getMainLooper()).idle();
        int before = activity.effectController.currentItems.size();

        sheet().recyclerViewOne.findViewHolderForAdapterPosition(before).itemView
                .findViewById(R.id.item_rv_add_img_view).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A single pick comes back as the result's data URI instead of ClipData.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(clip));
        waitFor(() -> activity.effectController.currentItems.size() == before + 1);

        WallpaperItem video = activity.effectController.currentItems.get(0);
        assertTrue(video.isVideo);
        // The stored video file has exactly the picked length, so the bytes were copied whole.
        assertEquals(movie.length, new File(video.videoPath).length());
        assertEquals(before + 1, WallpaperItem.loadGroup("v_g_0").size());

        // The video chosen is the one marked when the editor opens again.
        shadowOf(Looper.getMainLooper()).idle();
        ((PicViewHolder) sheet().recyclerViewOne.findViewHolderForAdapterPosition(1)).imageView.performClick();
        // Clicking the picture at position 1 chose it. The editor is then destroyed and opened
        // again, so the chosen flag has to be read back from storage.
        controller.pause().stop().destroy();
        controller = EditorStart.open();
        activity = controller.get();
        // After reopening, only the second item is marked as chosen.
        assertFalse(activity.effectController.currentItems.get(0).chosen);
        assertTrue(activity.effectController.currentItems.get(1).chosen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadingAnOnlineWallpaperAndImportingIt() {
        // The preview is sized first so it can show the downloaded picture.
        sizePreview();
        OnlinePicSheet sheet = activity.onlinePicSheet;
        // Opens the online sheet, whose list is filled from the test server; the wait ends as soon
        // as its adapter holds an item.
        sheet().rectButtonTwo.performClick();
        waitFor(() -> !sheet.adapter.dataList.isEmpty());
        // Tapping the first online wallpaper opens its preview and starts the download.
        sheet.binding.onlinePicSheet.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        EffectPreview preview = activity.onlinePreview;
        // The preview counts as ready once its file is non-empty and the loading view is gone.
        waitFor(() -> preview.file != null && preview.file.length() > 0
                && activity.binding.onlinePicViewSheet.loadingView.getVisibility() == View.GONE);
        // Imports go to the currently selected picture group, whose size is measured before the
        // import.
        String group = PicType.getSelectedType().typeId;
        int before = WallpaperItem.loadGroup(group).size();
        long applies = appliesSent();

        activity.binding.onlinePicViewSheet.importButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<WallpaperItem> stored = WallpaperItem.loadGroup(group);
        assertEquals(before + 1, stored.size());
        // The new entry sits first in the group and keeps the online item's id as pId.
        assertEquals(((RemoteWallpaper) sheet.adapter.dataList.get(0)).itemId, stored.get(0).pId);
        assertTrue(new File(stored.get(0).cropPath).isFile());
        assertEquals(before + 1, activity.effectController.currentItems.size());
        assertTrue(appliesSent() > applies);
        // Importing hides the preview sheet, while the online list sheet stays open until its
        // close button is pressed.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.onlinePicViewBehavior.getState());
        sheet.binding.onlinePicSheet.btnClose.performClick();
        // The sheet's hide animation needs simulated time before its state reads as hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.sheetBehavior.getState());
    }
}
