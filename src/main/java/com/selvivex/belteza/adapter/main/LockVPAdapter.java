/*
 * Chooses a lock-screen effect page fragment for each LockEffectBean shown in a ViewPager2.
 * createFragment compares the bean's type with sixteen strings one after another and returns a new
 * fragment on the first match, falling back to LockNoneFragment for anything else. beans is a
 * public field filled by the caller after construction and read by both createFragment and
 * getItemCount, which sets the page count.
 */
package com.selvivex.belteza.adapter.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.selvivex.belteza.fragment.lock.LockBlurFragment;
import com.selvivex.belteza.fragment.lock.LockBrushedFragment;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;
import com.selvivex.belteza.fragment.lock.LockCardFragment;
import com.selvivex.belteza.fragment.lock.LockClockFragment;
import com.selvivex.belteza.fragment.lock.LockDotFragment;
import com.selvivex.belteza.fragment.lock.LockFrostFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.fragment.lock.LockGlass2Fragment;
import com.selvivex.belteza.fragment.lock.LockGlass3Fragment;
import com.selvivex.belteza.fragment.lock.LockGlassFragment;
import com.selvivex.belteza.fragment.lock.LockHoleFragment;
import com.selvivex.belteza.fragment.lock.LockLensFragment;
import com.selvivex.belteza.fragment.lock.LockNoneFragment;
import com.selvivex.belteza.fragment.lock.LockVoronoiFragment;

import java.util.ArrayList;

public class LockVPAdapter extends FragmentStateAdapter {
    /**
     * Null until assigned; every element must be a LockEffectBean, since createFragment casts the
     * element at the requested index.
     */
    public ArrayList beans;

    public LockVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
    // 根据position创建fragment
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // A bean whose type is null matches none of the comparisons below, because each calls
        // equals on the constant, and so gets the LockNoneFragment page.
        LockEffectBean bean = (LockEffectBean) beans.get(position);

        // The type strings are all distinct, so the order of these checks does not change which
        // fragment is picked.
        if ("lens".equals(bean.type)) {
            Fragment fragment =  new LockLensFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("blur".equals(bean.type)) {
            Fragment fragment =  new LockBlurFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("brushed".equals(bean.type)) {
            Fragment fragment =  new LockBrushedFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("glass".equals(bean.type)) {
            Fragment fragment =  new LockGlassFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("frost".equals(bean.type)) {
            Fragment fragment =  new LockFrostFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("hole".equals(bean.type)) {
            Fragment fragment =  new LockHoleFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("voronoi".equals(bean.type)) {
            Fragment fragment =  new LockVoronoiFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("apart".equals(bean.type)) {
            Fragment fragment =  new LockApartFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("glass2".equals(bean.type)) {
            Fragment fragment =  new LockGlass2Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("glass3".equals(bean.type)) {
            Fragment fragment =  new LockGlass3Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("dot".equals(bean.type)) {
            Fragment fragment =  new LockDotFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("card".equals(bean.type)) {
            Fragment fragment =  new LockCardFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        if ("card2".equals(bean.type)) {
            Fragment fragment =  new LockCard2Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        // The "dof" type is served by LockClockFragment, not a fragment named after it; like gen3d
        // and 3dwindow below, it is returned with no arguments Bundle, so getArguments() returns
        // null there.
        if ("dof".equals(bean.type)) {
            Fragment fragment =  new LockClockFragment();
            return fragment;
        }
        if ("gen3d".equals(bean.type)) {
            return new LockGen3DFragment();
        }
        if ("3dwindow".equals(bean.type)) {
            return new LockGen3DWindowFragment();
        }
        // Fallback for unknown types; it still gets an empty Bundle, so its getArguments() is
        // non-null.
        Fragment fragment =  new LockNoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    // 返回fragment的数量
    @Override
    public final int getItemCount() {
        // One page per bean; when the list changes, notify the adapter so ViewPager2 re-reads this
        // count.
        return beans.size();
    }
}
