/*
 * Reacts to dock effect tab changes. On selection it clears the stored feature flag of the bean at
 * the owner's old tabPosition. It then moves tabPosition to the new tab and sets the flag true
 * when the new effect is free. After that it shows any needed notices, syncs the pager and label
 * color, persists the type and position, and has the owner apply the effect on the GL thread.
 * beans must hold DockEffectBean objects in tab order, since tab positions index it directly.
 */
package com.selvivex.belteza.activity.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import app.logging.FileOps;
import app.dock2.EffectFactory;
import messages.AppMessages;
import app.model.WallpaperItem;
import app.config4.AppStorage;

public final class DockTabListener implements TabLayout.OnTabSelectedListener {
    public final EffectController2 owner;
    public final ArrayList beans;

    public DockTabListener(EffectController2 holder, ArrayList beans) {
        this.owner = holder;
        this.beans = beans;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // At this point owner.tabPosition still holds the previously selected tab, because it is
        // only reassigned on the next statement.
        String type = ((DockEffectBean) this.beans.get(this.owner.tabPosition)).type;
        String featureTag = EffectFactory.featureSettingKey("DOCK_", type);
        AppStorage.getDefaultCache().putBoolean(featureTag, false);

        // The assignment inside the index updates owner.tabPosition and reads the newly selected
        // bean in a single step.
        type = ((DockEffectBean) this.beans.get(this.owner.tabPosition = tab.getPosition())).type;
        // Only free effects get their flag set to true; for a non-free effect the stored flag is
        // left as it was.
        if (((DockEffectBean) this.beans.get(this.owner.tabPosition)).isFree) {
            String newFeatureTag = EffectFactory.featureSettingKey("DOCK_", type);
            AppStorage.getDefaultCache().encode(newFeatureTag, true);
        }
        String info = HomeEffectBean.getHomeEffectType();
        // A notice is shown whenever the current home effect type is "glass".
        if ("glass".equals(info)) {
            AppMessages.showMessage(this.owner.binding.rootView, App.instance.getString(2131951716), -1);
        }
        if (TextUtils.equals(type, "particle")) {
            // For the "particle" effect, a notice appears when the dock corner screenshot is
            // absent from screenshotDir.
            String path = WallpaperItem.screenshotDir + File.separator + "dock_screenshot_corner_0.png";
            if (!FileOps.exists(path)) {
                AppMessages.showMessage(this.owner.binding.rootView, App.instance.getString(2131951804), -1);
            }
        }
        // Passing false jumps straight to the page without a smooth scroll.
        this.owner.getViewPager().setCurrentItem(this.owner.tabPosition, false);
        View customView = tab.getCustomView();
        // Each tab must have a custom view containing tv_tab_name, or this lookup chain throws.
        TextView textView = customView.findViewById(R.id.tv_tab_name);
        textView.setTextColor(ContextCompat.getColor(App.instance, 2131099685));
        DockEffectBean.setDockEffectType(type);
        AppStorage.getIdCache().putInt("dock_effect_pos", this.owner.tabPosition);

        // This re-reads the type of the same bean, so it equals type. The owner queues the effect
        // change and notifies the service.
        owner.applyDockEffect(((DockEffectBean) this.beans.get(this.owner.tabPosition)).type);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_tab_name);
        textView.setTextColor(ContextCompat.getColor(App.instance, 2131099717));
    }
}
