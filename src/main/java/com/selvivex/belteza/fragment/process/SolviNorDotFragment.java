/*
 * Shows a dot-effect panel with four seek bars and a color button, bound to a SolviNorDotBean.
 * onCreateView checks six child views in order and builds the binding. It then shows the bean's
 * background color, sets its click listener and returns the root through attachToCategory under
 * "PP_dot". Pause and destroy reset the bean. Resume and onResetEffect set fourthSeekBar to 125
 * and the other bars to 0.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.belteza.listeners.DockClickListener2;
import app.solvinor.DotSeekListener;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.databinding.FragmentSolviNorDotBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorDotFragment extends SolviNorBaseFragment {
    public SolviNorDotBean bean;
    public FragmentSolviNorDotBinding binding ;
    /**
     * Uses the same values as onResume, so a reset and a fresh resume leave the bars alike.
     * binding must already exist.
     */
    @Override
    public final void onResetEffect() {
        binding.fifthSeekBar.setProgress(0);
        binding.secondSeekBar.setProgress(0);
        binding.firstSeekBar.setProgress(0);
        binding.fourthSeekBar.setProgress(125);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558555, container, false);
        // id of the required child view that is checked last, reported if it is missing
        int missingId = 2131362174;
        // Six views are required. For example, a null second SeekBar leaves missingId at that
        // bar's id, and the later lookups are skipped.
        RectButton colorButton = ViewBindings.findChildViewById(view, 2131362174);
        if (colorButton != null) {
            missingId = 2131362175;
            SeekBar firstBar = ViewBindings.findChildViewById(view, 2131362175);
            if (firstBar != null) {
                missingId = 2131362176;
                SeekBar secondBar = ViewBindings.findChildViewById(view, 2131362176);
                if (secondBar != null) {
                    missingId = 2131362270;
                    View childView = ViewBindings.findChildViewById(view, 2131362270);
                    if (childView != null) {
                        missingId = 2131362644;
                        SeekBar thirdBar = ViewBindings.findChildViewById(view, 2131362644);
                        if (thirdBar != null) {
                            missingId = 2131362690;
                            SeekBar fourthBar = ViewBindings.findChildViewById(view, 2131362690);
                            if (fourthBar != null) {
                                // The generic childView found above goes to the binding along with
                                // the button and the four bars.
                                binding = new FragmentSolviNorDotBinding((LinearLayoutCompat) view, colorButton,
                                        firstBar, secondBar, childView, thirdBar, fourthBar);
                                bean = SolviNorDotBean.get();
                                // The color view is painted from bean.bgColor only here, at
                                // creation; onResume leaves it as it is. Its clicks go to
                                // DockClickListener2 with tag 5.
                                binding.bgColorView.setColor(bean.bgColor);
                                binding.bgColorView.setOnClickListener(new DockClickListener2(this,5));
                                return attachToCategory(binding.rootView, "PP_" + "dot");
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.fifthSeekBar.setProgress(0);
        binding.fourthSeekBar.setProgress(125);
        binding.secondSeekBar.setProgress(0);
        binding.firstSeekBar.setProgress(0);
        // Tags 0 to 3 go to the fifth, second, fourth and first bars, in that order. Each call
        // replaces the listener from an earlier resume.
        binding.fifthSeekBar.setOnSeekBarChangeListener(new DotSeekListener(this,0));
        binding.secondSeekBar.setOnSeekBarChangeListener(new DotSeekListener(this,1));
        binding.fourthSeekBar.setOnSeekBarChangeListener(new DotSeekListener(this,2));
        binding.firstSeekBar.setOnSeekBarChangeListener(new DotSeekListener(this,3));
    }
}
