/*
 * Keeps the tab strip following ViewPager2: when a page becomes selected, the tab at that position
 * is selected, which runs ColorTabListener.
 */
package com.selvivex.belteza.dialog;

import androidx.viewpager2.widget.ViewPager2;

public final class ColorPageChangeCallback extends ViewPager2.OnPageChangeCallback{
    public final ColorPickerDialog dialog;

    public ColorPageChangeCallback(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.tabLayout.selectTab(dialog.tabLayout.getTabAt(position));
    }
}
