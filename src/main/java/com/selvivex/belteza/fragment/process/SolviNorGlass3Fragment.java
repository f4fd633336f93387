/*
 * Shows a glass distortion panel with two seek bars and a type toggle group tied to a
 * SolviNorGlass3Bean. All setup happens in onCreateView: it checks eight child views, sets the
 * bars to 0 and 100, attaches their listeners, selects the toggle from bean.typePath and returns
 * the root through attachToCategory under "PP_glass3". This class overrides no pause, resume or
 * destroy callback, so here the bean is reset only by onResetEffect.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.belteza.listeners.CallbackDispatcher;
import app.solvinor.Glass3SeekListener;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;
import com.selvivex.belteza.databinding.FragmentSolviNorGlass3Binding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorGlass3Fragment extends SolviNorBaseFragment {

    public SolviNorGlass3Bean bean;
    public FragmentSolviNorGlass3Binding binding;
    /**
     * Returns the bars to 0 and 100, the values onCreateView starts them at, then resets the bean.
     */
    @Override
    public final void onResetEffect() {
        binding.firstSeekBar.setProgress(0);
        binding.secondSeekBar.setProgress(100);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558558, container, false);
        // id of the required child view that is checked last, reported if it is missing
        int missingId = 2131362250;
        // The first two lookups share one missingId. It stays at the first id while the second
        // view is tested, so the else branch below sets the second id when that view is absent.
        if (ViewBindings.findChildViewById(view, 2131362250) != null) {
            if (ViewBindings.findChildViewById(view, 2131362251) != null) {
                missingId = 2131362252;
                SingleSelectToggleGroup toggleGroup = ViewBindings.findChildViewById(view, 2131362252);
                if (toggleGroup != null) {
                    missingId = 2131362309;
                    SeekBar firstBar = ViewBindings.findChildViewById(view, 2131362309);
                    if (firstBar != null) {
                        missingId = 2131362310;
                        if (ViewBindings.findChildViewById(view, 2131362310) != null) {
                            missingId = 2131362650;
                            SeekBar secondBar = ViewBindings.findChildViewById(view, 2131362650);
                            if (secondBar != null) {
                                missingId = 2131362652;
                                if (ViewBindings.findChildViewById(view, 2131362652) != null) {
                                    missingId = 2131362882;
                                    if (ViewBindings.findChildViewById(view, 2131362882) != null) {
                                        // Of the eight views, only the toggle group and the bars
                                        // from the fourth and sixth lookups reach the binding.
                                        binding = new FragmentSolviNorGlass3Binding(firstBar, secondBar,
                                                (LinearLayoutCompat) view, toggleGroup);
                                        bean = SolviNorGlass3Bean.get();
                                        // Progress is set while the fresh bars have no listener
                                        // yet. Their listeners are installed only here, once for
                                        // each created view.
                                        binding.firstSeekBar.setProgress(0);
                                        binding.secondSeekBar.setProgress(100);
                                        binding.firstSeekBar.setOnSeekBarChangeListener(new Glass3SeekListener(this,0));
                                        binding.secondSeekBar.setOnSeekBarChangeListener(new Glass3SeekListener(this,1));
                                        // TextUtils.equals is false for a null typePath, so any
                                        // path other than "image/glass_distort1.jpg", null
                                        // included, selects the second toggle.
                                        if(TextUtils.equals(bean.typePath, "image/glass_distort1.jpg")){
                                            binding.typeGroup.check(R.id.firstDistortToggle);
                                        }else{
                                            binding.typeGroup.check(R.id.secondDistortToggle);
                                        }
                                        // The toggle is checked before any listener is attached,
                                        // so only later user selections reach the
                                        // CallbackDispatcher with tag 16.
                                        binding.typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 16));
                                        return attachToCategory(binding.rootView, "PP_" + "glass3");
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached only when the first view exists but the second does not.
                missingId = 2131362251;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
