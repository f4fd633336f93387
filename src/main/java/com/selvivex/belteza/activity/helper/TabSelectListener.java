/*
 * Reacts to the home-effect tab strip through the shared EffectTabContext. Selecting a tab records
 * the new choice and enforces lock-effect rules for the glass and cell effects. It then moves the
 * view pager, highlights the tab, queues a BackgroundTask of kind 28 on the renderer surface and
 * notifies the wallpaper service. Unselecting restores the green label; reselecting does nothing.
 */
package com.selvivex.belteza.activity.helper;

import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import app.dock2.EffectFactory;
import app.belteza.listeners.BackgroundTask;
import app.config4.AppStorage;

import java.util.ArrayList;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final EffectTabContext holder;
    public final ArrayList effects;

    public TabSelectListener(EffectTabContext effectTabContext, ArrayList arrayList) {
        this.holder = effectTabContext;
        this.effects = arrayList;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        EffectTabContext effectTabContext = this.holder;
        effectTabContext.activity.showLoading("Switching...");
        effectTabContext.parent.binding.settingsSheet.contentLayout.view.setVisibility(8);
        ArrayList arrayList = this.effects;
        // The previous tab's feature flag is cleared first, which is why selectedPosition is read
        // before it is overwritten; the new flag is set true only for free effects.
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("HOME_", ((HomeEffectBean) arrayList.get(effectTabContext.selectedPosition)).type), false);
        String str3 = ((HomeEffectBean) arrayList.get(tab.getPosition())).type;
        effectTabContext.selectedPosition = tab.getPosition();
        if (((HomeEffectBean) arrayList.get(effectTabContext.selectedPosition)).isFree) {
            AppStorage.getDefaultCache().encode(EffectFactory.featureSettingKey("HOME_", str3), true);
        }
        EffectPageHelper effectPageHelper = effectTabContext.parent;
        // dock_toggle reads as true when it was never stored.
        boolean toggleValue = AppStorage.getIdCache().getBoolean("dock_toggle", true);
        // The glass and cell home effects require the lock effect to be reset to "none".
        if ("glass".equals(str3)) {
            effectPageHelper.binding.settingsSheet.contentLayout.view.setVisibility(0);
            // glass resets when the lock effect is not none or the dock toggle is on, and also
            // turns the toggle off; cell resets only on the lock effect and leaves the toggle
            // alone.
            if (!"none".equals(LockEffectBean.getMainLockEffectType()) || toggleValue) {
                effectPageHelper.selectTab(0);
                LockEffectBean.setMainLockEffectType("none");
                AppStorage.getIdCache().putInt("main_effect_pos", 0);
                effectTabContext.controller.setDockToggle(false);
                // EffectResetTask kind 0 here and kind 1 for cell run through the surface's
                // queueEvent, then requestRender draws the change.
                effectTabContext.renderer.mSurface.queueEvent(new EffectResetTask(this, 0));
                effectTabContext.renderer.requestRender();
            }
        } else if ("cell".equals(((HomeEffectBean) arrayList.get(effectTabContext.selectedPosition)).type)) {
            effectPageHelper.binding.settingsSheet.contentLayout.view.setVisibility(0);
            if (!"none".equals(LockEffectBean.getMainLockEffectType())) {
                effectPageHelper.selectTab(0);
                LockEffectBean.setMainLockEffectType("none");
                AppStorage.getIdCache().putInt("main_effect_pos", 0);
                effectTabContext.renderer.mSurface.queueEvent(new EffectResetTask(this, 1));
                effectTabContext.renderer.requestRender();
            }
        }
        // false moves the pager to the page without a scroll animation.
        effectTabContext.binding.settingsSheet.contentLayout.viewPagerFour.setCurrentItem(effectTabContext.selectedPosition, false);
        TextView textView = (TextView) tab.view.findViewById(R.id.textViewName);
        textView.setTextColor(App.context.getColor(R.color.yellow));
        HomeEffectBean.setSwitchEffectType(((HomeEffectBean) arrayList.get(effectTabContext.selectedPosition)).type);
        AppStorage.getIdCache().putInt("switch_effect_pos", effectTabContext.selectedPosition);
        effectTabContext.renderer.mSurface.queueEvent(new BackgroundTask(28, effectTabContext, arrayList));
        effectTabContext.renderer.requestRender();
        TWPWallpaperServicesR.notifySettingsChanged(effectTabContext.activity);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.view.findViewById(R.id.textViewName);
        // Pairs with the yellow set in onTabSelected, so only the current tab stays highlighted.
        textView.setTextColor(App.context.getColor(R.color.colorEffectGreen));
    }
}
