/*
 * Keeps ViewPager2 and the static selectedTab in step with the tab strip. The selected tab's label
 * is coloured white and the others textSecondary.
 */
package com.selvivex.belteza.dialog;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.google.android.material.tabs.TabLayout;

public final class ColorTabListener implements TabLayout.OnTabSelectedListener {
    public final ColorPickerDialog dialog;

    public ColorTabListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When the pager already shows this page, no page change fires. Selecting an already
        // selected tab only reaches the empty onTabReselected, so this listener and
        // ColorPageChangeCallback do not call each other endlessly.
        dialog.viewPager.setCurrentItem(tab.getPosition());
        String tempSelectedTab;
        // Positions map to the keys that getTabIndex reverses; any position other than 1 to 3
        // becomes common.
        switch (tab.getPosition()) {
            case 1:
                tempSelectedTab = "china";
                break;
            case 2:
                tempSelectedTab = "he";
                break;
            case 3:
                tempSelectedTab = "mld";
                break;
            default:
                tempSelectedTab = "common";
                break;
        }
        // Written to the static field so the next ColorPickerDialog opens on this tab.
        // selectedColorTab is left alone, so confirm still names the tab the colour came from.
        ColorPickerDialog.selectedTab = tempSelectedTab;
        TextView textView = tab.getCustomView().findViewById(R.id.tabText);
        textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white));
    }

    // handling UI for non-selected tab
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tabText);
        textView.setTextColor(ContextCompat.getColor(App.instance, R.color.textSecondary));
    }

    /**
     * Reselecting needs no work, since the tab is already styled.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
