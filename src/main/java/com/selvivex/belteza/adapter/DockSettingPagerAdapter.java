/*
 * Supplies a ViewPager2 with a single DockSettingFragment page, built anew on each request with a
 * position argument.
 */
package com.selvivex.belteza.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.fragment.dock.DockSettingFragment;

public class DockSettingPagerAdapter extends FragmentStateAdapter {

    public DockSettingPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = new DockSettingFragment();
        Bundle bundle = new Bundle();
        // The stored value is the literal 0, not the requested position, which can only be 0 since
        // getItemCount returns 1.
        bundle.putInt("position", 0);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
