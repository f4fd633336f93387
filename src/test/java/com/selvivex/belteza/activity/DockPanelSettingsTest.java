/*
 * Opens the editor through EditorStart and exercises the dock panel's content binding. One test
 * stores a DockExtraBean with the inner shadow on, checks the checked id of each of the five
 * toggle groups, then clicks options and checks which bean field or id-cache flag changes. Another
 * test moves three sliders to their maximum and reads the values held by the dock controller. A
 * third test picks the blur tab before the preview has an engine and checks that the colour and
 * transparency still reach DockBlurBean.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.databinding.LayoutDockContentBinding;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;
import com.selvivex.belteza.net.ApiServerTestBase;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import app.config4.AppStorage;

/** The editor's dock panel: its toggles and sliders, opened as MainActivity opens the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class DockPanelSettingsTest extends ApiServerTestBase {
    private ActivityController<EffectActivity> controller;

    /**
     * Keeps the controller in a field so tearDown can pause, stop and destroy it.
     */
    private EffectActivity openEditor() {
        controller = EditorStart.open();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Clears the shadow's static wallpaper so the next test starts without it.
        WallpaperManagerShadow.current = null;
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void eachToggleShowsAndChangesItsOwnSetting() {
        DockExtraBean saved = new DockExtraBean();
        saved.dockInnerShadowEnable = true;
        // Stored in slot 0 before the editor opens, so the panel shows this value when it is
        // built.
        DockExtraBean.set(saved, 0);
        LayoutDockContentBinding content = openEditor().binding.settingsSheet.dockPanel.dockContent;
        assertEquals(R.id.enable6On, content.firstToggleGroup.getCheckedId());
        assertEquals(R.id.enable5On, content.secondToggleGroup.getCheckedId());
        assertEquals(R.id.enableOn, content.thirdToggleGroup.getCheckedId());
        assertEquals(R.id.layoutDockContentBindingOption3, content.fourthToggleGroup.getCheckedId());
        assertEquals(R.id.dockShadowEnableOn, content.fifthToggleGroup.getCheckedId());

        // A single night-mode click sets both the id-cache flag and the icon effect on
        // DockIconBean.
        content.fourthToggleGroup.findViewById(R.id.nightModeOn).performClick();
        assertTrue(AppStorage.getIdCache().getBoolean("dock_night_mode_toggle", false));
        assertTrue(DockIconBean.get(0).iconEffectEnable);

        // This option turns the inner shadow off while leaving the dock shadow on.
        content.thirdToggleGroup.findViewById(R.id.layoutDockContentBindingOption2).performClick();
        assertFalse(DockExtraBean.get(0).dockInnerShadowEnable);
        assertTrue(DockExtraBean.get(0).dockShadowEnable);

        content.fifthToggleGroup.findViewById(R.id.baseDockFragmentOption1).performClick();
        assertFalse(DockExtraBean.get(0).dockShadowEnable);

        // Turning the icon effect off leaves the night-mode flag set, so the two settings are
        // stored separately.
        content.secondToggleGroup.findViewById(R.id.bottomDockFragmentOption5).performClick();
        assertFalse(DockIconBean.get(0).iconEffectEnable);
        assertTrue(AppStorage.getIdCache().getBoolean("dock_night_mode_toggle", false));

        // Besides clearing the outline-colour flag, this option hides the divider.
        content.firstToggleGroup.findViewById(R.id.layoutDockContentBindingOption1).performClick();
        assertFalse(DockExtraBean.get(0).dockBgOutlineColorWithDomain);
        assertEquals(View.GONE, content.dividerView.getVisibility());
    }

    @Test
    public void slidersReachTheirListenersTopValues() {
        EffectActivity activity = openEditor();
        LayoutDockContentBinding content = activity.binding.settingsSheet.dockPanel.dockContent;
        for (SeekBar bar : new SeekBar[]{content.firstSeekBar, content.secondSeekBar, content.fifthSeekBar}) {
            // setProgress calls the seek bar's change listener, so each listener receives its top
            // value: 2 for brightness, 1 for inner shadow and 1.1 for icon shadow.
            bar.setProgress(bar.getMax());
        }
        assertEquals(2f, activity.dockController.dockExtra.dockBrightness, 1e-4f);
        assertEquals(1f, activity.dockController.dockExtra.dockInnerShadowIntensity, 1e-4f);
        assertEquals(1.1f, activity.dockController.dockIcon.iconShadowIntensity, 1e-4f);
    }

    @Test
    public void aBlurColourAndTransparencyChosenBeforeThePreviewEngineExistsAreSaved() {
        EffectActivity activity = openEditor();  // no GL surface: the preview has no engine yet
        // Clicking this text opens the dock panel before its blur tab is chosen.
        activity.binding.settingsSheet.wallpaperHideText.performClick();  // the dock panel
        // The position of "blur" in DockEffectBean.dockEffect is used as the tab index.
        int blur = DockEffectBean.dockEffect.stream().map(b -> b.type).collect(Collectors.toList()).indexOf("blur");
        activity.dockController.getTabLayout().getTabAt(blur).select();
        // Advancing 100 ms lets the pager attach the blur page, so the fragment lookup finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DockBlurFragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(DockBlurFragment.class::isInstance).map(DockBlurFragment.class::cast).findFirst().get();

        // Progress 40 is expected to be saved as a transparency of 0.2.
        page.binding.seekTransparency.setProgress(40);
        // The item at adapter position 2 is expected to be saved as blurColorIndex 2.
        page.binding.colorList.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(2, DockBlurBean.get(0).blurColorIndex);
        assertEquals(0.2f, DockBlurBean.get(0).transparency, 1e-4f);
    }
}
