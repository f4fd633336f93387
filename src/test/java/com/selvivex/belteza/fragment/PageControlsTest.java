/*
 * Drives the editor the way a user reaches it. MainActivity starts, and the intent it starts opens
 * EffectActivity. Each test then selects a tab on the settings sheet, finds the fragment that tab
 * shows, and taps its controls or the dialog they open. Results are read back from the beans'
 * static get methods and from the number of ACTION_APPLY broadcasts the application has sent, so
 * each test counts before acting and expects exactly one more after. Setup order matters: the
 * editor must exist and idle before its renderer is created and sized.
 */
package com.selvivex.belteza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.WallpaperManagerShadow;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.picmode.AutoModeBean;
import com.selvivex.belteza.databinding.BottomSheetSettingsBaseBinding;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.EffectDialog;
import com.selvivex.belteza.dialog.PicPickerDialog;
import com.selvivex.belteza.fragment.home.HomeCellFragment;
import com.selvivex.belteza.fragment.home.HomeDotFragment;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.selvivex.belteza.fragment.lock.LockDotFragment;
import com.selvivex.belteza.fragment.picmode.PicModeAutoChangeFragment;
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

import java.io.File;
import java.util.stream.Collectors;

import app.config4.AppStorage;
import app.ui5.StyleViewHolder;

/** The editor's effect pages, as the user reaches them: their option groups and their pickers save and push the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class PageControlsTest extends ApiServerTestBase {
    private ActivityController<EffectActivity> controller;
    private EffectActivity activity;

    @Before
    public void openEditor() {
        // As EffectActivityTest: Robolectric's stand-in animator can't animate a window's root view.
        ShadowView.setUseRealViewAnimations(true);
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        // The editor is opened with the intent MainActivity starts rather than built bare, so it
        // gets whatever that intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's queued work run so its next started activity is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(EffectActivity.class, start).setup();
        activity = controller.get();
        // Runs the work the editor's setup posted before the renderer calls below.
        shadowOf(Looper.getMainLooper()).idle();
        activity.wallpaperRenderer.onSurfaceCreated(null, null);  // no GPU: the preview engine is made here
        // Gives the preview a 1080 by 2340 surface, as the platform would after creating it.
        activity.wallpaperRenderer.onSurfaceChanged(null, 1080, 2340);
    }

    @After
    public void tearDown() {
        // Takes the editor through its full lifecycle to destroy, so each test's editor is gone
        // before the next one builds its own.
        controller.pause().stop().destroy();
        // The real-animation switch is global to Robolectric, so it is turned off again for other
        // test classes.
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Idles first so the fragment added by the latest tab selection is attached. It then returns
     * the first attached fragment of that type; if there is none, Optional.get throws
     * NoSuchElementException.
     */
    private <T> T page(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /**
     * Counts every ACTION_APPLY broadcast sent so far; tests compare against a count taken just
     * before the step, so only that step's broadcasts matter.
     */
    private static long appliesSent() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> TWPWallpaperServicesR.ACTION_APPLY.equals(i.getAction())).count();
    }

    /** Taps a page's button; the dialog it opens is showing. */
    private static Dialog opened(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog the tap opened is the latest one Robolectric has seen; it must already be
        // showing after the idle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps a cell of the first page of a picker's pager. */
    private static void tapCell(ViewPager2 pager, int listId, int cell) {
        // The pager's own RecyclerView is its first child, and position 0 of it is the first page,
        // which holds the list with id listId. Both holders must already be laid out, or
        // findViewHolderForAdapterPosition returns null and this line throws.
        RecyclerView page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(listId);
        page.findViewHolderForAdapterPosition(cell).itemView.performClick();
    }

    private BottomSheetSettingsBaseBinding sheet() {
        return activity.binding.settingsSheet.contentLayout;
    }

    @Test
    public void theFirstTapOnAnOptionGroupCounts() {
        sheet().tabLayoutThree.getTabAt(2).select();  // picture mode "Auto Change"
        PicModeAutoChangeFragment page = page(PicModeAutoChangeFragment.class);
        long before = appliesSent();

        // Clicks the 30 option inside the time-interval group; the test expects this very first
        // tap to save and push.
        page.binding.gpTimeInterval.findViewById(R.id.timeGap30).performClick();

        // The 30 option must store 1800, and one apply must follow; a first tap that only marked
        // the button would leave both unchanged.
        assertEquals(1800, AutoModeBean.get().timeGap);
        assertEquals(before + 1, appliesSent());
    }

    @Test
    public void theColourPickerOpensFromTheHomeDotPageAndItsChoiceIsSavedAndPushed() {
        sheet().tabLayoutFour.getTabAt(5).select();  // home "Dots"
        ColorPickerDialog picker = (ColorPickerDialog) opened(page(HomeDotFragment.class).binding.bgColorButton);
        long before = appliesSent();

        // Picks cell 3 of the colour list on the picker's first tab; type "common" and index 3 are
        // checked after confirming.
        tapCell(picker.viewPager, R.id.rv_color, 3);
        picker.tabLayout.getTabAt(1).select();  // another tab is only looked at
        // Confirming is what saves the colour and sends the one apply the test expects.
        picker.confirmButton.performClick();

        assertEquals("common", HomeDotBean.get().bgColorType);
        assertEquals(3, HomeDotBean.get().bgColorIndex);
        // ORing both sides with 0xFF000000 forces full alpha, so only the RGB parts are compared;
        // for example 0x00123456 and 0xFF123456 match.
        assertEquals(ColorBean.colorCommonList[3].color | 0xFF000000, HomeDotBean.get().bgColor | 0xFF000000);
        assertEquals(before + 1, appliesSent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePicturePickerOpensFromTheLockApartPageAndItsPictureIsSavedAndPushed() {
        sheet().tabLayoutOne.getTabAt(13).select();  // lock "Apart"
        LockApartFragment page = page(LockApartFragment.class);
        PicPickerDialog picker = (PicPickerDialog) opened(page.binding.button);
        long before = appliesSent();

        // Taps the first local picture; saving and the apply broadcast finish later, hence the
        // wait.
        tapCell(picker.pager, R.id.rv_local_pic, 0);

        waitFor(() -> appliesSent() == before + 1);
        // Both the cropped file and the origin file must exist and be non-empty.
        assertTrue(new File(page.bean.cropPath).length() > 0);
        assertTrue(new File(page.bean.originPath).length() > 0);
    }

    @Test
    public void theGlassColourPanelShowsOnlyWhileTheTintIsOn() {
        // Takes the tab index from the position of "glass" in homeEffect instead of a fixed
        // number, assuming the tabs follow that list's order.
        int glass = HomeEffectBean.homeEffect.stream().map(b -> b.type).collect(Collectors.toList()).indexOf("glass");
        sheet().tabLayoutFour.getTabAt(glass).select();
        HomeGlassFragment page = page(HomeGlassFragment.class);
        // With the tint off at start, the colour panel is hidden.
        assertEquals(View.GONE, page.binding.colorPanel.getVisibility());

        page.binding.colorToggleGroup.findViewById(R.id.colorEnableOn).performClick();
        assertEquals(View.VISIBLE, page.binding.colorPanel.getVisibility());
        // The other option in the same toggle group turns the tint off, which must hide the panel
        // again.
        page.binding.colorToggleGroup.findViewById(R.id.dockLiquidGlassFragmentOption1).performClick();
        assertEquals(View.GONE, page.binding.colorPanel.getVisibility());
    }

    @Test
    public void aPageThatIsNoLongerShownStillTellsTheWallpaperToReload() {
        long before = appliesSent();
        // A picture copied off the UI thread finishes after its page has gone.
        new LockDotFragment().refreshWallpaper();
        // A fragment that was never attached still sends exactly one apply.
        assertEquals(before + 1, appliesSent());
    }

    /** Adds a style through the page's "+" item and its name dialog. */
    private static String addStyle(HomeCellFragment page, String name) {
        // The "+" item is the list's last entry, so its position is the item count minus one.
        RecyclerView list = page.binding.styleList;
        EffectDialog dialog = (EffectDialog) opened(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        ((EditText) dialog.inputView).setText(name);
        // Accepting the name adds the style and selects it; the idle lets that work finish before
        // the path is read.
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the folder path of the style just added, which is now the selected one.
        return page.selectedStylePath;
    }

    @Test
    public void removingACellStyleDeletesItsOwnFolderAndKeepsTheSelectedOne() {
        int cell = HomeEffectBean.homeEffect.stream().map(b -> b.type).collect(Collectors.toList()).indexOf("cell");
        sheet().tabLayoutFour.getTabAt(cell).select();
        HomeCellFragment page = page(HomeCellFragment.class);
        String first = addStyle(page, "first");
        String second = addStyle(page, "second");  // now the selected one

        // With k styles before the test, "first" sits at k and "second" at k+1, so size minus 2 is
        // the position of "first", the style that is not selected.
        int removed = page.bean.cellStyles.size() - 2;
        ((StyleViewHolder) page.binding.styleList.findViewHolderForAdapterPosition(removed)).iconView.performClick();

        // Removing "first" deletes its own folder, while the selected "second" keeps its folder.
        assertFalse(new File(first).exists());
        assertTrue(new File(second).isDirectory());
    }
}
