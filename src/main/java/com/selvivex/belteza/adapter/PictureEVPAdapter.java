/*
 * Gives ViewPager2 one effect-editing fragment per SolviNorBean, choosing the fragment class by
 * the bean's type string. The beans list is public and the constructor leaves it null, so it must
 * be assigned before the pager asks for a count or a page. Matching is exact and case-sensitive,
 * and any unlisted type, including null, falls back to the color fragment. Every fragment gets an
 * empty arguments Bundle, so nothing from the bean is passed to it here.
 */
package com.selvivex.belteza.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.fragment.process.SolviNorBlurFragment;
import com.selvivex.belteza.fragment.process.SolviNorBokehFragment;
import com.selvivex.belteza.fragment.process.SolviNorBrushedFragment;
import com.selvivex.belteza.fragment.process.SolviNorColorFragment;
import com.selvivex.belteza.fragment.process.SolviNorDotFragment;
import com.selvivex.belteza.fragment.process.SolviNorFrostFragment;
import com.selvivex.belteza.fragment.process.SolviNorGlass2Fragment;
import com.selvivex.belteza.fragment.process.SolviNorGlass3Fragment;
import com.selvivex.belteza.fragment.process.SolviNorHoleFragment;
import com.selvivex.belteza.fragment.process.SolviNorOilFragment;
import com.selvivex.belteza.fragment.process.SolviNorParticleFragment;
import com.selvivex.belteza.fragment.process.SolviNorPixelFragment;
import com.selvivex.belteza.fragment.process.SolviNorRaindropFragment;
import com.selvivex.belteza.fragment.process.SolviNorVoronoiFragment;

import java.util.ArrayList;

public class PictureEVPAdapter extends FragmentStateAdapter {
    /**
     * Both getItemCount and createFragment read this list with no null check, so it must be set
     * before the adapter is attached to a pager. If it is replaced afterwards, the pager needs a
     * notify call to see the change.
     */
    public ArrayList<SolviNorBean> beans;

    public PictureEVPAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The pager only asks for positions from 0 to getItemCount() - 1, so this index stays
        // inside beans.
        SolviNorBean bean = beans.get(position);
        // The literal is the receiver of equals, so a null type does not throw. It matches no
        // branch and reaches the fallback.
        if ("color".equals(bean.type)) {
            Fragment fragment = new SolviNorColorFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("oil".equals(bean.type)) {
            Fragment fragment = new SolviNorOilFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("blur".equals(bean.type)) {
            Fragment fragment = new SolviNorBlurFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("frost".equals(bean.type)) {
            Fragment fragment = new SolviNorFrostFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("glass2".equals(bean.type)) {
            Fragment fragment = new SolviNorGlass2Fragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("glass3".equals(bean.type)) {
            Fragment fragment = new SolviNorGlass3Fragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("hole".equals(bean.type)) {
            Fragment fragment = new SolviNorHoleFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("particle".equals(bean.type)) {
            Fragment fragment = new SolviNorParticleFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("pixel".equals(bean.type)) {
            Fragment fragment = new SolviNorPixelFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("voronoi".equals(bean.type)) {
            Fragment fragment = new SolviNorVoronoiFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("bokeh".equals(bean.type)) {
            Fragment fragment = new SolviNorBokehFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("raindrop".equals(bean.type)) {
            Fragment fragment = new SolviNorRaindropFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("dot".equals(bean.type)) {
            Fragment fragment = new SolviNorDotFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if ("brushed".equals(bean.type)) {
            Fragment fragment = new SolviNorBrushedFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
        // Unmatched types end here and get a color fragment, the same as "color". For example,
        // "Oil" with a capital O and "sepia" both land here.
        Fragment fragment = new SolviNorColorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // There is one page per bean, so fourteen beans give fourteen pages even if several share
        // a type.
        return beans.size();
    }
}
