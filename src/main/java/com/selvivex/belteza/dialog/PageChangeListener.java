/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab at the same
 * position is selected, which in turn fires TabSelectListener.
 */
package com.selvivex.belteza.dialog;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PicPickerDialog owner;

    public PageChangeListener(PicPickerDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.owner.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }
}
