/*
 * Ties tab selection to PicPickerDialog's pager and to the title colors. Selecting a tab moves the
 * pager to the same position and colors its title text_checked, unselecting returns the title to
 * text_color_dark, and reselecting does nothing. Tabs without a custom view only move the pager.
 */
package com.selvivex.belteza.dialog;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final PicPickerDialog owner;

    public TabSelectListener(PicPickerDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // This scroll is smooth. The resulting page change reaches PageChangeListener, which
        // selects this same tab again; that lands in onTabReselected, which does nothing, so the
        // two listeners do not loop.
        this.owner.pager.setCurrentItem(tab.getPosition());
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.textTabTitle)).setTextColor(ContextCompat.getColor(App.appContext, R.color.text_checked));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.textTabTitle)).setTextColor(ContextCompat.getColor(App.appContext, R.color.text_color_dark));
        }
    }
}
