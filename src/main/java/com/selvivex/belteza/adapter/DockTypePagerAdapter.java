/*
 * Declares a FragmentStateAdapter subclass whose protected constructor passes a null Fragment to
 * the superclass.
 */
package com.selvivex.belteza.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class DockTypePagerAdapter extends FragmentStateAdapter {

    protected DockTypePagerAdapter() {
        super((Fragment) null);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
