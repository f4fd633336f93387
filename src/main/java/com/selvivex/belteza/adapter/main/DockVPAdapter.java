/*
 * Maps each DockEffectBean in a list to a new page fragment for a ViewPager2, choosing the
 * fragment class from the bean's type string. The host activity, the list and an integer are fixed
 * at construction; ViewPager2 then calls getItemCount to size the pager and createFragment for
 * each index it shows. Only the blur page receives that integer, under the key "position"; every
 * other page gets an empty Bundle or no Bundle at all.
 */
package com.selvivex.belteza.adapter.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;
import com.selvivex.belteza.fragment.dock.DockBrushedFragment;
import com.selvivex.belteza.fragment.dock.DockDotFragment;
import com.selvivex.belteza.fragment.dock.DockFrostFragment;
import com.selvivex.belteza.fragment.dock.DockGlass2Fragment;
import com.selvivex.belteza.fragment.dock.DockGlass3Fragment;
import com.selvivex.belteza.fragment.dock.DockGlass4Fragment;
import com.selvivex.belteza.fragment.dock.DockImageFragment;
import com.selvivex.belteza.fragment.dock.DockLiquidGlassFragment;
import com.selvivex.belteza.fragment.dock.DockMagnifierFragment;
import com.selvivex.belteza.fragment.dock.DockParticleFragment;
import com.selvivex.belteza.fragment.dock.DockVoronoiFragment;

import java.util.ArrayList;

public class DockVPAdapter extends FragmentStateAdapter {
    /**
     * Raw list read by index; each element must be a DockEffectBean or createFragment fails on the
     * cast, and a null list fails in getItemCount.
     */
    public final ArrayList beans;
    /**
     * Fixed at construction and unrelated to the page index; createFragment's parameter shadows
     * it, so this.position is needed to reach it.
     */
    public final int position;
    public DockVPAdapter(@NonNull ABaseActivity fragmentActivity, ArrayList beans, int position) {
        super(fragmentActivity);
        this.beans = beans;
        this.position = position;
    }
    // 根据position创建fragment
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // ViewPager2 passes indexes below getItemCount(), so a list that shrinks without notifying
        // the adapter can make this get throw.
        DockEffectBean bean = (DockEffectBean) beans.get(position);
        // Putting the string literal on the left makes a null type compare false instead of
        // throwing, so a null type falls through to the frost default.
        if ("blur".equals(bean.type)) {
            Fragment fragment = new DockBlurFragment();
            Bundle args = new Bundle();
            args.putInt("position", this.position);
            fragment.setArguments(args);
            return fragment;
        } else if ("voronoi".equals(bean.type)) {
            Fragment fragment = new DockVoronoiFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("image".equals(bean.type)) {
            Fragment fragment = new DockImageFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("particle".equals(bean.type)) {
            Fragment fragment = new DockParticleFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("magnifier".equals(bean.type)) {
            Fragment fragment = new DockMagnifierFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("glass2".equals(bean.type)) {
            Fragment fragment = new DockGlass2Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("glass3".equals(bean.type)) {
            Fragment fragment = new DockGlass3Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("dot".equals(bean.type)) {
            Fragment fragment = new DockDotFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("glass4".equals(bean.type)) {
            Fragment fragment = new DockGlass4Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else if ("liquid_glass".equals(bean.type)) {
            // No arguments are set here, so getArguments() on this page returns null rather than
            // an empty Bundle.
            return new DockLiquidGlassFragment();
        } else if ("brushed".equals(bean.type)) {
            Fragment fragment = new DockBrushedFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        // Any type not matched above, including null or "frost", ends here.
        Fragment fragment = new DockFrostFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    // 返回fragment的数量
    @Override
    public final int getItemCount() {
        return beans.size();
    }
}
