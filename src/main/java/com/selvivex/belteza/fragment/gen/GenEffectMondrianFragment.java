/*
 * Inflates a panel with a layout button, a reset button, an outline-color button and an
 * outline-width seek bar, all backed by GenEffectMondrianBean. The three buttons share the
 * MondrianClickListener type, told apart by index 0, 1 or 2. The root view is passed to
 * attachToCategory together with a feature id from EffectFactory, and whatever that returns
 * becomes the fragment's view. onResume fills the seek bar from the stored width and then attaches
 * an EffectSeekListener with index 3.
 */
package com.selvivex.belteza.fragment.gen;

import app.belteza.listeners.EffectSeekListener;

import app.effect.ui.MondrianClickListener;

import app.helper.AppHelper;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.databinding.FragmentGenEffectMondrianBinding;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;

public class GenEffectMondrianFragment extends GenEffectBaseFragment {

    /**
     * Built in onCreateView; onResume reads the seek bar through it.
     */
    public FragmentGenEffectMondrianBinding binding;

    public GenEffectMondrianBean bean;

    @Override
    public final void onEffectTouch(MotionEvent event, int width, int height) {

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558518, container, false);
        // id names the view being looked up, so the exception at the end points to the first
        // missing one.
        int id = 2131362240;
        RectButton layoutButton = (RectButton) ViewBindings.findChildViewById(view, 2131362240);
        if (layoutButton != null) {
            id = 2131362271;
            View divider1 = ViewBindings.findChildViewById(view, 2131362271);
            if (divider1 != null) {
                id = 2131362518;
                RectButton outlineColorButton = (RectButton) ViewBindings.findChildViewById(view, 2131362518);
                if (outlineColorButton != null) {
                    id = 2131362519;
                    SeekBar outlineWidthSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362519);
                    if (outlineWidthSeekBar != null) {
                        id = 2131362620;
                        RectButton resetButton = (RectButton) ViewBindings.findChildViewById(view, 2131362620);
                        if (resetButton != null) {
                            binding = new FragmentGenEffectMondrianBinding((LinearLayoutCompat) view,
                                    layoutButton, divider1, outlineColorButton, outlineWidthSeekBar, resetButton);

                            this.bean = GenEffectMondrianBean.get();

                            binding.layoutButton.setOnClickListener(new MondrianClickListener(this, 0));
                            binding.resetButton.setOnClickListener(new MondrianClickListener(this, 1));
                            // outlineColorView is the binding's field for the outline-color button
                            // found above; it starts out showing the stored outline color.
                            binding.outlineColorView.setColor(bean.outlineColor);
                            binding.outlineColorView.setOnClickListener(new MondrianClickListener(this, 2));

                            // The view returned by attachToCategory, not the bare root, is what
                            // the fragment displays.
                            return attachToCategory(binding.rootView,
                                    EffectFactory.featureId("GEN_", "mondrian"));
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

        // outlineWidth is converted from pixels to dp and multiplied by ten, so a pxToDp result of
        // 3 gives progress 30. The listener is attached afterwards so that this refresh does not
        // fire it.
        binding.outlineWidthSeekBar.setProgress(AppHelper.pxToDp(App.context, bean.outlineWidth) * 10);
        binding.outlineWidthSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 3));
    }
}
