/*
 * Reacts to tab changes on the picture effect tab bar, keeping EffectState's selected index, the
 * view pager and the stored settings in step with the chosen tab. On selection it clears the
 * leaving tab's PP_ flag, moves the pager without animation and sets the flag when the new tab is
 * free. It then highlights the title, stores the effect type and position, and posts an UpdateTask
 * to the GL thread. Unselection only restores the title color, and reselection does nothing.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.google.android.material.tabs.TabLayout;

import app.config4.AppStorage;
import app.dock2.EffectFactory;
import app.effect2.SolviNorRenderer;
import app.effect2.UpdateTask;

public final class EffectTabListener2 implements TabLayout.OnTabSelectedListener {
    public final EffectState state;

    public EffectTabListener2(EffectState state) {
        this.state = state;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        EffectState effectState = this.state;
        // This is read before selectedIndex is overwritten. The "PP_" flag of the tab being left
        // is cleared.
        String prevType = ((SolviNorBean) effectState.pictures.get(effectState.selectedIndex)).type;
        AppStorage.getDefaultCache().putBoolean(EffectFactory.featureSettingKey("PP_", prevType), false);


        effectState.selectedIndex = tab.getPosition();
        // Passing false turns off the smooth scroll, so the pager jumps straight to the page.
        effectState.binding.settingsSheet.picturePanel.viewPager.setCurrentItem(effectState.selectedIndex, false);


        String newType = ((SolviNorBean) effectState.pictures.get(effectState.selectedIndex)).type;


        // Only free items have the flag written as true here; paid types keep whatever value was
        // stored before.
        if (((SolviNorBean) effectState.pictures.get(effectState.selectedIndex)).isFree) {
            AppStorage.getDefaultCache().encode(EffectFactory.featureSettingKey("PP_", newType), true);
        }


        View customView = tab.getCustomView();
        if (customView != null) {
            TextView titleTv = customView.findViewById(R.id.tv_title);
            if (titleTv != null) {
                titleTv.setTextColor(App.context.getColor(R.color.selected_text_color));
            }
        }


        if (effectState.pictures != null && effectState.selectedIndex < effectState.pictures.size()) {
            String currentType = ((SolviNorBean) effectState.pictures.get(effectState.selectedIndex)).type;
            SolviNorBean.setSolviNorType(currentType);
            // The position is stored under picture_effect_pos next to the type stored through
            // setSolviNorType.
            AppStorage.getIdCache().putInt("picture_effect_pos", effectState.selectedIndex);

            SolviNorRenderer renderer = effectState.effectRenderer;
            if (renderer != null) {
                String selectedType = ((SolviNorBean) effectState.pictures.get(effectState.selectedIndex)).type;

                GLESTextureView textureView = renderer.textureView;
                if (textureView != null && textureView.getGLThread() != null) {

                    // UpdateTask is queued on the GL thread and followed by requestRender; both
                    // steps are skipped when the view or its thread is absent.
                    textureView.getGLThread().taskQueue.post(new UpdateTask(renderer, selectedType, 1));

                    textureView.requestRender();
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.view;
        TextView titleTv = customView.findViewById(R.id.tv_title);
        titleTv.setTextColor(App.context.getColor(R.color.unselected_text_color));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
