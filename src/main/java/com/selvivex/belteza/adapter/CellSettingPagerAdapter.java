/*
 * Supplies a ViewPager2 with exactly one page, a CellSettingFragment built fresh on each request
 * with an empty argument bundle.
 */
package com.selvivex.belteza.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.fragment.home.CellSettingFragment;

public class CellSettingPagerAdapter extends FragmentStateAdapter {

    public CellSettingPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position is ignored because getItemCount reports a single page; the empty Bundle still
        // gives the fragment non-null arguments to read.
        Fragment fragment = new CellSettingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
