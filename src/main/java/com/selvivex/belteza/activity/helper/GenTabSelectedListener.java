/*
 * Reacts to the user picking a generation-effect tab. It clears the stored flag of the previously
 * chosen effect, moves the panel, adapter and ViewPager2 to the new position and recolours the
 * title. For a free effect it stores the new effect's flag as true. It then records the effect
 * type and position, posts an EffectRunnable to the renderer's GL thread queue and requests a
 * render. An unselected tab returns to the grey title colour.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.config4.AppStorage;
import app.effect2.EffectRunnable;
import app.effect2.GenEffectRenderer;
import app.dock2.EffectFactory;

public final class GenTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final GenEffectPanel panel;

    public GenTabSelectedListener(GenEffectPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Read before selectedTab is overwritten, so it still names the old effect; switching
            // from tab 1 to tab 3 clears the "GEN_" key of effect 1's type.
            String previousType = ((GenEffectBean) panel.effects.get(panel.selectedTab)).type;
            String key = EffectFactory.featureSettingKey("GEN_", previousType);
            AppStorage.getIdCache().putBoolean(key, false);

            int position = tab.getPosition();
            panel.selectedTab = position;
            panel.adapter.selectFragment(position);

            String newType = ((GenEffectBean) panel.effects.get(panel.selectedTab)).type;

            // Only free effects get their key set to true; for other effects the key is left as it
            // is.
            if (((GenEffectBean) panel.effects.get(panel.selectedTab)).isFree) {
                String key2 = EffectFactory.featureSettingKey("GEN_", newType);
                AppStorage.getIdCache().encode(key2, true);
            }

            panel.binding.settingsSheet.genSettings.viewPager.setCurrentItem(panel.selectedTab, false);
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
                if (tvTabTitle != null) {
                    tvTabTitle.setTextColor(App.instance.getColor(R.color.pink_text));
                }
            }

            List effects = panel.effects;
            // The position is saved under "picture_gen_pos", which setupViews reads to restore the
            // tab.
            if (effects != null && panel.selectedTab < effects.size()) {
                GenEffectBean.setGenEffectType(newType);
                AppStorage.getDefaultCache().putInt("picture_gen_pos", panel.selectedTab);

                GenEffectRenderer renderer = panel.renderer;
                if (renderer != null) {
                    GLESTextureView tv = renderer.textureView;
                    // The effect switch runs as a task on the GL thread's queue, and requestRender
                    // then asks for a frame.
                    Runnable task = new EffectRunnable(renderer, newType, 1);
                    tv.getGLThread().taskQueue.post(task);
                    renderer.textureView.requestRender();
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // 取消选中的 Tab 样式
        TextView tvTabTitle = tab.view.findViewById(R.id.tv_tab_title);
        tvTabTitle.setTextColor(App.instance.getColor(R.color.white_grey));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
