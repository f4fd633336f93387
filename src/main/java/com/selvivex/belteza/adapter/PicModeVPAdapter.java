/*
 * Builds one ViewPager2 page per PicChangeModeBean, mapping the bean's integer type to a fragment
 * class: 0 to PicModeStaticFragment, 1 to PicModeSlideFragment, 2 to PicModeAutoChangeFragment and
 * any other value back to PicModeStaticFragment. modes must be assigned before the pager asks for
 * its count or pages, because the constructor leaves it unset.
 */
package com.selvivex.belteza.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvivex.belteza.bean.PicChangeModeBean;
import com.selvivex.belteza.fragment.picmode.PicModeAutoChangeFragment;
import com.selvivex.belteza.fragment.picmode.PicModeSlideFragment;
import com.selvivex.belteza.fragment.picmode.PicModeStaticFragment;

import java.util.ArrayList;

public class PicModeVPAdapter extends FragmentStateAdapter {

    /**
     * Left null by the constructor; getItemCount reads its size directly.
     */
    public ArrayList<PicChangeModeBean> modes;

    public PicModeVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        Bundle bundle;

        PicChangeModeBean bean = modes.get(position);
        int type = bean.type;
        // Each branch attaches an empty Bundle, so the fragments receive arguments but no values
        // from the bean.
        if (0 == type) {
            fragment = new PicModeStaticFragment();
            bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if (1 == type) {
            fragment = new PicModeSlideFragment();
            bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if (2 == type) {
            fragment = new PicModeAutoChangeFragment();
            bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Any other type, e.g. 3 or -1, falls back to the static page.
            fragment = new PicModeStaticFragment();
            bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
