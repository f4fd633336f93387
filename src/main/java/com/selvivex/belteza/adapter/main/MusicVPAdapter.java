/*
 * Subclass of the ViewPager2 FragmentStateAdapter whose only constructor is protected, so it can
 * be created only from its own package or a subclass.
 */
package com.selvivex.belteza.adapter.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class MusicVPAdapter extends FragmentStateAdapter {

    protected MusicVPAdapter() {
        super((Fragment) null);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
