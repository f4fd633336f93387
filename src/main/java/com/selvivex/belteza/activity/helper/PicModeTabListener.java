/*
 * Applies a picture change-mode tab choice. It records the position in the shared EffectTabState,
 * moves the content ViewPager2, colours the title pink and sets the mode type from the modes list.
 * It stores the position under "pic_mode_pos", queues SwitchTask 23 on the controller's GL
 * surface, requests a render and notifies the wallpaper service. Unselecting a tab turns its title
 * grey.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.PicChangeModeBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.config4.AppStorage;
import app.belteza.listeners.SwitchTask;

public final class PicModeTabListener implements TabLayout.OnTabSelectedListener {
    public final EffectTabState state;
    public final ArrayList modes;

    public PicModeTabListener(EffectTabState state, ArrayList modes) {
        this.state = state;
        this.modes = modes;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int int1 = tab.getPosition();
        state.selectedTab = int1;

        // 同步切换 ViewPager
        state.binding.settingsSheet.contentLayout.viewPagerThree.setCurrentItem(state.selectedTab, false);

        // 更改选中的 Tab 的样式
        View customView = tab.view;
        TextView pageNumber = customView.findViewById(R.id.tv_tab_title);
        pageNumber.setTextColor(App.instance.getColor(R.color.pink_text));

        // 更改最终播放的画面模式
        int cucModeNum = state.selectedTab;
        // modes must be parallel to the tabs, so tab position i picks modes.get(i); for example,
        // the third tab applies the type at index 2.
        PicChangeModeBean.setPicChangeModeType(((PicChangeModeBean) modes.get(cucModeNum)).type);
        AppStorage.getDefaultCache().putInt("pic_mode_pos", state.selectedTab);
        // The switch task is queued first, then a render is requested.
        state.controller.mSurface.queueEvent(new SwitchTask(this, 23));
        state.controller.requestRender();
        TWPWallpaperServicesR.notifySettingsChanged(state.activity);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // 取消选中的 Tab 的样式
        View customView = tab.view;
        TextView pageNumber = customView.findViewById(R.id.tv_tab_title);
        pageNumber.setTextColor(App.instance.getColor(R.color.white_grey));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
