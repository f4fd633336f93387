/*
 * Builds ViewPager2 pages from a list of EdgeEffectBean items: a bean typed "hole" gets an
 * EdgeEffect1Fragment and any other type, null included, gets an EdgeNoneFragment.
 */
package com.selvivex.belteza.adapter.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.fragment.edge.EdgeEffect1Fragment;
import com.selvivex.belteza.fragment.edge.EdgeNoneFragment;

import java.util.ArrayList;

public class EdgeVPAdapter extends FragmentStateAdapter {
    /**
     * Not set by the constructor, so it is null until a caller assigns it; it must hold
     * EdgeEffectBean items before the pager asks for its item count.
     */
    public ArrayList beans;

    public EdgeVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
    // 根据position创建fragment
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        EdgeEffectBean bean = (EdgeEffectBean) beans.get(position);
        if ("hole".equals(bean.type)) {
            Fragment fragment =  new EdgeEffect1Fragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
        Fragment fragment =  new EdgeNoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    // 返回fragment的数量
    @Override
    public final int getItemCount() {
        return beans.size();
    }
}
