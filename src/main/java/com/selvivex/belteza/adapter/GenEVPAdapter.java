/*
 * Backs a ViewPager2 with one generated-effect page per GenEffectBean, choosing the fragment class
 * from the bean's type string. It also tracks the current page: selectFragment records the
 * position and looks up an existing fragment by tag, while createFragment fills currentFragment
 * when it builds the page at selectedPosition. Together these set currentFragment whether the
 * selected page already exists or is only created later.
 */
package com.selvivex.belteza.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.selvivex.belteza.fragment.gen.GenEffectFlowFragment;
import com.selvivex.belteza.fragment.gen.GenEffectGradientFragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;
import com.selvivex.belteza.fragment.gen.GenEffectPureFragment;

import java.util.ArrayList;

public class GenEVPAdapter extends FragmentStateAdapter {

    /**
     * -1 matches no position, so createFragment leaves currentFragment alone until selectFragment
     * has run.
     */
    public int selectedPosition = -1;
    public final ABaseActivity activity;
    public GenEffectBaseFragment currentFragment;

    public final ArrayList<GenEffectBean> beans;

    public GenEVPAdapter(@NonNull ABaseActivity fragmentActivity, ArrayList<GenEffectBean> beans) {
        super(fragmentActivity);
        this.beans = beans;
        this.activity = fragmentActivity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        GenEffectBaseFragment fragment;
        Bundle bundle;
        GenEffectBean bean = beans.get(position);
        // Comparing from the literal side means a null type falls through to the default page
        // instead of throwing.
        if ("pure".equals(bean.type)) {
            fragment = new GenEffectPureFragment();
            bundle = new Bundle();
        } else if ("mondrian".equals(bean.type)) {
            fragment = new GenEffectMondrianFragment();
            bundle = new Bundle();
        } else if ("gradient".equals(bean.type)) {
            fragment = new GenEffectGradientFragment();
            bundle = new Bundle();
        } else if ("flow".equals(bean.type)) {
            fragment = new GenEffectFlowFragment();
            bundle = new Bundle();
        } else {
            // Unrecognised or null types reuse the pure page.
            fragment = new GenEffectPureFragment();
            bundle = new Bundle();
        }
        // Covers the case where selectFragment ran before this page existed and its tag lookup
        // found nothing.
        if (position == this.selectedPosition) {
            currentFragment = fragment;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void selectFragment(int position) {
        this.selectedPosition = position;
        // FragmentStateAdapter adds its fragments under "f" plus the item id, which by default
        // equals the position, so page 2 is found as "f2".
        String tag = "f" + position;
        Fragment existingFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // instanceof also rejects null, so while the page is not yet created currentFragment keeps
        // its old value until createFragment builds it.
        if (existingFragment instanceof GenEffectBaseFragment) {
            currentFragment = (GenEffectBaseFragment) existingFragment;
        }
    }
}
