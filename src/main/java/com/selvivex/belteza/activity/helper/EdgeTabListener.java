/*
 * Applies edge effect tab selections. It follows the same flow as the dock tab listener: clear the
 * old tab's feature flag, move owner.tabPosition, flag the new effect if free, then sync the pager
 * and label color. It then persists the type and "edge_effect_pos", queues a BackgroundTask with
 * the type on the GL surface, requests a frame and notifies the wallpaper service. Unselection
 * only resets the label color.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.dock2.EffectFactory;
import app.config4.AppStorage;
import app.belteza.listeners.BackgroundTask;

public final class EdgeTabListener implements TabLayout.OnTabSelectedListener {
    public final EdgeEffectController owner;
    public final ArrayList beans;

    public EdgeTabListener(EdgeEffectController holder, ArrayList beans) {
        this.owner = holder;
        this.beans = beans;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // owner.tabPosition is still the old tab here, which is what lets its flag be cleared
        // before the index moves.
        String type = ((EdgeEffectBean) this.beans.get(this.owner.tabPosition)).type;
        String key = EffectFactory.featureSettingKey("EDGE_", type);
        AppStorage.getDefaultCache().putBoolean(key, false);
        this.owner.tabPosition = tab.getPosition();
        type = ((EdgeEffectBean) this.beans.get(this.owner.tabPosition)).type;
        if (((EdgeEffectBean) this.beans.get(this.owner.tabPosition)).isFree) {
            key = EffectFactory.featureSettingKey("EDGE_", type);
            AppStorage.getDefaultCache().encode(key, true);
        }

        this.owner.binding.settingsSheet.contentLayout.viewPagerTwo.setCurrentItem(this.owner.tabPosition, false);
        // The label is looked up inside tab.view, the tab's own view, rather than a custom view.
        View customView = tab.view;
        ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(App.instance.getColor(2131099685));
        EdgeEffectBean.setEdgeEffectType(type);
        AppStorage.getIdCache().putInt("edge_effect_pos", this.owner.tabPosition);
        // Unlike the dock flow there are no null checks, so the renderer and its surface must
        // exist before any edge tab is selected.
        this.owner.renderer.mSurface.queueEvent(new BackgroundTask(27, this, type));
        this.owner.renderer.requestRender();
        TWPWallpaperServicesR.notifySettingsChanged(this.owner.activity);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.view;
        ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(App.instance.getColor(2131099717));
    }
}
