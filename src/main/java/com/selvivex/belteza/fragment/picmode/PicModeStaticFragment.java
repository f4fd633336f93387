/*
 * Inflates fragment_pic_mode_static and wraps it in a FragmentPicModeStaticBinding. It adds no
 * controls or listeners, and a null inflate result throws NullPointerException.
 */
package com.selvivex.belteza.fragment.picmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picmode.StaticModeBean;
import com.selvivex.belteza.databinding.FragmentPicModeStaticBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class PicModeStaticFragment extends EffectBaseFragment {

    public FragmentPicModeStaticBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pic_mode_static, container, false);
        if (root != null) {
            binding = new FragmentPicModeStaticBinding((LinearLayoutCompat) root);
            // The bean returned by StaticModeBean.get() is not stored; there is no control here
            // for it to fill.
            StaticModeBean.get();
            return binding.rootView;
        }
        throw new NullPointerException("rootView");
    }

}
