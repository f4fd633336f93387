/*
 * Reacts to tab changes on the effects tab strip by moving the shared selectedPos of
 * EffectPageHelper, storing per-effect feature flags and the chosen position, and recoloring
 * labels. It then pushes the new main lock effect to the wallpaper renderer and notifies the
 * wallpaper service. Tab positions are used directly as indices into effects, so that list must
 * match the tabs one to one.
 */
package com.selvivex.belteza.activity.helper;

import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.dock2.EffectFactory;
import app.config4.AppStorage;

public final class EffectTabListener implements TabLayout.OnTabSelectedListener {

    public final EffectPageHelper owner;
    public final ArrayList<LockEffectBean> effects;

    public EffectTabListener(EffectPageHelper owner, ArrayList<LockEffectBean> effects) {
        this.owner = owner;
        this.effects = effects;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView text = tab.view.findViewById(R.id.text);
        text.setTextColor(App.instance.getColor(R.color.tab_text_unselected));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the type at the old selectedPos and sets its flag to false, so this must run
        // before selectedPos is replaced below.
        String currentType = effects.get(owner.selectedPos).type;
        AppStorage.getDefaultCache()
                .putBoolean(EffectFactory.featureSettingKey("LOCK_", currentType), false);

        owner.selectedPos = tab.getPosition();
        String nextType = effects.get(owner.selectedPos).type;
        // Only free effects get their flag set to true here.
        if (effects.get(owner.selectedPos).isFree) {
            AppStorage.getDefaultCache()
                    .encode(EffectFactory.featureSettingKey("LOCK_", nextType), true);
        }

        // Tab 0 is forced to the unselected color whenever another position is chosen, in addition
        // to what onTabUnselected does for the tab that lost selection.
        TabLayout.Tab tab2 = owner.binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(0);
        if (owner.selectedPos != 0 && tab2 != null) {
            TextView text2 = tab2.view.findViewById(R.id.text);
            text2.setTextColor(App.instance.getColor(R.color.tab_text_unselected));
        }

        owner.binding.settingsSheet.contentLayout.viewPagerOne.setCurrentItem(owner.selectedPos, false);

        TextView text = tab.view.findViewById(R.id.text);
        text.setTextColor(App.instance.getColor(R.color.tab_text_selected));
        LockEffectBean.setMainLockEffectType(nextType);
        AppStorage.getIdCache().putInt("main_effect_pos", owner.selectedPos);

        // The renderer change runs on the GL thread through TaskRunnable kind 0, which reads
        // selectedPos when it runs, not now.
        owner.renderer.mSurface.queueEvent(new TaskRunnable(0, this, effects));
        owner.renderer.requestRender();

        TWPWallpaperServicesR.notifySettingsChanged(owner.activity);
    }
}
