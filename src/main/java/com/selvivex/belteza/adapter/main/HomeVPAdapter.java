/*
 * Turns each HomeEffectBean in beans into a page fragment for ViewPager2 by testing the bean's
 * type against eight known strings in turn and returning on the first match. Unmatched or null
 * types give a HomeNoneFragment. The list is a public field that callers fill after construction;
 * getItemCount reports its size, so the pager shows one page per bean.
 */
package com.selvivex.belteza.adapter.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.fragment.home.HomeBlurFragment;
import com.selvivex.belteza.fragment.home.HomeBrushedFragment;
import com.selvivex.belteza.fragment.home.HomeCellFragment;
import com.selvivex.belteza.fragment.home.HomeDotFragment;
import com.selvivex.belteza.fragment.home.HomeGlass2Fragment;
import com.selvivex.belteza.fragment.home.HomeGlass3Fragment;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;
import com.selvivex.belteza.fragment.home.HomeNoneFragment;
import com.selvivex.belteza.fragment.home.HomeVoronoiFragment;

import java.util.ArrayList;

public class HomeVPAdapter extends FragmentStateAdapter {
    /**
     * Starts null; assign a list of HomeEffectBean items before the adapter is attached, as both
     * overridden methods read it directly.
     */
    public ArrayList beans;

    public HomeVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
    // 根据position创建fragment
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        HomeEffectBean bean = (HomeEffectBean) beans.get(position);
        if ("dot".equals(bean.type)) {
            Fragment fragment = new HomeDotFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("voronoi".equals(bean.type)) {
            Fragment fragment = new HomeVoronoiFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("blur".equals(bean.type)) {
            Fragment fragment = new HomeBlurFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("glass2".equals(bean.type)) {
            Fragment fragment = new HomeGlass2Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("glass3".equals(bean.type)) {
            Fragment fragment = new HomeGlass3Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        // The cell and glass pages are returned without setArguments, so their getArguments()
        // gives null while the other pages get an empty Bundle.
        if ("cell".equals(bean.type)) {
            return new HomeCellFragment();
        }
        if ("glass".equals(bean.type)) {
            return new HomeGlassFragment();
        }
        if ("brushed".equals(bean.type)) {
            Fragment fragment = new HomeBrushedFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        // Reached for any type outside the eight above, for example "none" or a null type.
        Fragment fragment = new HomeNoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    // 返回fragment的数量
    @Override
    public final int getItemCount() {
        // Default FragmentStateAdapter item ids are positions, so pages are keyed by index;
        // changing which bean sits at an index may keep the old fragment.
        return beans.size();
    }
}
