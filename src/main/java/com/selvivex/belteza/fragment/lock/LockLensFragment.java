/*
 * Builds the settings panel for the lens effect: it inflates fragment_lock_lens, checks that each
 * required child view exists, and wraps the found views in a FragmentLockLensBinding. It then
 * copies the current values from the LockLensBean singleton into two seek bars, two colour buttons
 * and a colour-mode toggle group. Each control gets a listener built with this fragment and an
 * index (0 or 1), so those listener classes work against this fragment's public binding and bean.
 * The view is returned through attachToCategory with the "LOCK_"/"lens" feature id, not returned
 * directly.
 */
package com.selvivex.belteza.fragment.lock;

import app.dock2.EffectFactory;
import app.lock.listeners.LensColorClickListener;
import app.lock.listeners.LensColorPickListener;
import app.lock.listeners.LensSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockLensBean;
import com.selvivex.belteza.databinding.FragmentLockLensBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

/**
 * The fields are public so that the Lens*Listener objects, which receive this fragment, can reach
 * them; they are set only in onCreateView.
 */
public class LockLensFragment extends EffectBaseFragment {

    /**
     * Stays null until onCreateView has found every required view.
     */
    public FragmentLockLensBinding binding;
    /**
     * Comes from LockLensBean.get(), and the seek bar, colour and toggle state are read from it
     * when the view is created.
     */
    public LockLensBean bean;

    /**
     * Public flag that starts as true; nothing in this class reads it or changes it.
     */
    public boolean modeEnabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View seekBg;
        SingleSelectToggleGroup toggleColorMode;
        RectButton btnColorBg;
        RectButton btnColorStroke;
        SeekBar seekPosY;
        SeekBar seekSaturation;
        View root = inflater.inflate(R.layout.fragment_lock_lens, container, false);
        // i always holds the id that is about to be looked up, so when a lookup fails the error at
        // the end names that exact view.
        int i = R.id.seekBg;
        if ((seekBg = ViewBindings.findChildViewById(root, R.id.seekBg)) != null) {
            i = R.id.toggleColorMode;
            if ((toggleColorMode = (SingleSelectToggleGroup) ViewBindings.findChildViewById(root, R.id.toggleColorMode)) != null) {
                i = R.id.labelColorMode0;
                // labelColorMode0, bgColorWithBlurOn, textPosY and textSaturation are only checked
                // for presence and are not kept in the binding; they are referred to later only
                // through their R.id values.
                if (((LabelToggle) ViewBindings.findChildViewById(root, R.id.labelColorMode0)) != null) {
                    i = R.id.bgColorWithBlurOn;
                    if (((LabelToggle) ViewBindings.findChildViewById(root, R.id.bgColorWithBlurOn)) != null) {
                        i = R.id.btnColorBg;
                        if ((btnColorBg = (RectButton) ViewBindings.findChildViewById(root, R.id.btnColorBg)) != null) {
                            i = R.id.btnColorStroke;
                            if ((btnColorStroke = (RectButton) ViewBindings.findChildViewById(root, R.id.btnColorStroke)) != null) {
                                i = R.id.seekPosY;
                                if ((seekPosY = (SeekBar) ViewBindings.findChildViewById(root, R.id.seekPosY)) != null) {
                                    i = R.id.textPosY;
                                    if (((TextView) ViewBindings.findChildViewById(root, R.id.textPosY)) != null) {
                                        i = R.id.seekSaturation;
                                        if ((seekSaturation = (SeekBar) ViewBindings.findChildViewById(root, R.id.seekSaturation)) != null) {
                                            i = R.id.textSaturation;
                                            if (((TextView) ViewBindings.findChildViewById(root, R.id.textSaturation)) != null) {
                                                // The root is cast to LinearLayoutCompat, so a
                                                // layout with any other root type fails here with
                                                // ClassCastException.
                                                binding = new FragmentLockLensBinding((LinearLayoutCompat) root, seekBg,
                                                        toggleColorMode, btnColorBg, btnColorStroke, seekPosY, seekSaturation);
                                                bean = LockLensBean.get();

                                                // Maps posY onto the progress value as posY*100+100,
                                                // so posY -1 gives 0, posY 0 gives 100 and posY 1
                                                // gives 200; the (int) cast truncates, so 0.257
                                                // gives 125.
                                                binding.seekPosY.setProgress((int) (bean.posY * 100 + 100));
                                                // Maps saturation onto the progress value as
                                                // saturation/2.5*200, so 2.5 gives 200 and 1.25
                                                // gives 100.
                                                binding.seekSaturation.setProgress((int) (bean.saturation / 2.5F * 200));
                                                // Index 0 and index 1 tell the shared
                                                // LensSeekListener class which bar it is attached
                                                // to: position or saturation.
                                                binding.seekPosY.setOnSeekBarChangeListener(new LensSeekListener(this, 0));
                                                binding.seekSaturation.setOnSeekBarChangeListener(new LensSeekListener(this, 1));

                                                // Each button first shows its stored colour and then
                                                // gets a click listener whose index (0 for
                                                // background, 1 for stroke) picks the colour to
                                                // edit.
                                                binding.btnColorBg.setColor(bean.bgColor);
                                                binding.btnColorBg.setOnClickListener(new LensColorClickListener(this, 0));
                                                binding.btnColorStroke.setColor(bean.strokeColor);
                                                binding.btnColorStroke.setOnClickListener(new LensColorClickListener(this, 1));
                                                // seekBg is only ever made visible here; when
                                                // bgColorWithBlur is false its visibility stays as
                                                // the layout defines it.
                                                if (bean.bgColorWithBlur) {
                                                    binding.seekBg.setVisibility(View.VISIBLE);
                                                }
                                                // The listener is attached before the initial check
                                                // below, so if the group reports changes made in
                                                // code, LensColorPickListener also sees the restored
                                                // selection.
                                                binding.toggleColorMode.setOnCheckedChangeListener(new LensColorPickListener(this, 0));
                                                binding.toggleColorMode.check(bean.bgColorWithBlur ? R.id.bgColorWithBlurOn : R.id.labelColorMode0);
                                                return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "lens"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the exception names the first missing view.
        String NPEClassName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(NPEClassName));
    }

}
