/*
 * Inflates a panel with an angle seek bar, a vertical-position seek bar and two color buttons, all
 * linked to values in GenEffectGradientBean. onCreateView requires every child view, builds the
 * binding and sets up the color buttons. onResume then reads the bean into the seek bars and
 * attaches their listeners, so it relies on onCreateView having run first, as the fragment
 * lifecycle ensures. Touch events on the effect area are ignored.
 */
package com.selvivex.belteza.fragment.gen;

import app.effect.ui.GradientColorPickListener;
import app.effect.ui.GradientSeekBarListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.bean.gen.GenEffectGradientBean;
import com.selvivex.belteza.databinding.FragmentGenEffectGradientBinding;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;

public class GenEffectGradientFragment extends GenEffectBaseFragment {

    /**
     * Set in onCreateView and read again in every onResume.
     */
    public FragmentGenEffectGradientBinding binding;

    /**
     * Read both when the buttons are built and on each resume, when the seek bars are refreshed.
     */
    public GenEffectGradientBean bean;

    @Override
    public final void onEffectTouch(MotionEvent event, int width, int height) {

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558517, container, false);
        // id tracks the view currently being looked up, so a failure reports the first missing
        // view by its resource name.
        int id = 2131361884;
        SeekBar angleSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361884);
        if (angleSeekBar != null) {
            id = 2131362050;
            RectButton color1Button = (RectButton) ViewBindings.findChildViewById(view, 2131362050);
            if (color1Button != null) {
                id = 2131362051;
                RectButton color2Button = (RectButton) ViewBindings.findChildViewById(view, 2131362051);
                if (color2Button != null) {
                    id = 2131362271;
                    View divider1 = ViewBindings.findChildViewById(view, 2131362271);
                    if (divider1 != null) {
                        id = 2131362272;
                        View divider2 = ViewBindings.findChildViewById(view, 2131362272);
                        if (divider2 != null) {
                            id = 2131362576;
                            SeekBar posYSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362576);
                            if (posYSeekBar != null) {
                                binding = new FragmentGenEffectGradientBinding((LinearLayoutCompat) view,
                                        angleSeekBar, color1Button, color2Button, divider1, divider2, posYSeekBar);

                                this.bean = GenEffectGradientBean.get();

                                // Index 0 marks the first color button and 1 the second, so one
                                // GradientColorPickListener type serves both.
                                binding.color1Button.setColor(bean.color1);
                                binding.color1Button.setOnClickListener(new GradientColorPickListener(this, 0));

                                binding.color2Button.setColor(bean.color2);
                                binding.color2Button.setOnClickListener(new GradientColorPickListener(this, 1));

                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The angle is stored with ten steps per unit, so 36.5 becomes 365; the int cast drops
        // anything finer.
        binding.angleSeekBar.setProgress((int) (bean.angle * 10));
        // posY is scaled by 200, so 0.5 becomes progress 100, truncated to whole steps.
        binding.posYSeekBar.setProgress((int) (bean.posY * 200));
        // The listeners are attached after the progress is set, so the refresh does not trigger
        // them; each resume replaces the previous listener, leaving one per bar. Index 0 is the
        // angle bar and 1 the position bar.
        binding.angleSeekBar.setOnSeekBarChangeListener(new GradientSeekBarListener(this, 0));
        binding.posYSeekBar.setOnSeekBarChangeListener(new GradientSeekBarListener(this, 1));
    }
}
