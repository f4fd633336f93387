/*
 * Settings screen for the brushed effect, backed by the one bean that DockBrushedBean.get returns.
 * onCreateView builds the binding by hand, restores the orientation toggle and wraps the root by
 * attachToCategory under the "HOME_" brushed feature id. The three seek bars are filled in
 * onResume rather than onCreateView. Because of that they read the bean again, and get fresh
 * listeners, every time the fragment resumes.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.DockBrushedSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.databinding.FragmentDockBrushedBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockBrushedFragment extends EffectBaseFragment {
    public boolean horizontal = true;
    public DockBrushedBean brushedBean;

    public FragmentDockBrushedBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // missingId is updated before each lookup, so the exception below names the first required
        // view that is absent.
        View view = inflater.inflate(2131558499, container, false);
        int missingId = 2131361952;
        SeekBar seekBrightness = ViewBindings.findChildViewById(view, 2131361952);
        if (seekBrightness != null) {
            missingId = 2131361953;
            if ((TextView) ViewBindings.findChildViewById(view, 2131361953) != null) {
                missingId = 2131361955;
                if ((LabelToggle) ViewBindings.findChildViewById(view, 2131361955) != null) {
                    missingId = 2131361956;
                    SingleSelectToggleGroup orientationGroup = ViewBindings.findChildViewById(view, 2131361956);
                    if (orientationGroup != null) {
                        missingId = 2131361957;
                        if ((LabelToggle) ViewBindings.findChildViewById(view, 2131361957) != null) {
                            missingId = 2131362309;
                            SeekBar seekIntensity = ViewBindings.findChildViewById(view, 2131362309);
                            if (seekIntensity != null) {
                                missingId = 2131362310;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131362310) != null) {
                                    missingId = 2131362650;
                                    SeekBar seekScale = ViewBindings.findChildViewById(view, 2131362650);
                                    if (seekScale != null) {
                                        missingId = 2131362652;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131362652) != null) {
                                            missingId = 2131362882;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131362882) != null) {
                                                binding = new FragmentDockBrushedBinding((LinearLayoutCompat) view,
                                                        seekBrightness, orientationGroup, seekIntensity, seekScale);
                                                brushedBean = DockBrushedBean.get();
                                                // Orientation 0 checks one toggle and any other
                                                // value checks the other; the listener is attached
                                                // only after this, so the initial check cannot reach
                                                // it.
                                                if (brushedBean.orientation == 0) {
                                                    binding.orientationGroup.check(2131361957);
                                                } else {
                                                    binding.orientationGroup.check(2131361955);
                                                }
                                                binding.orientationGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 1));

                                                // The wrapped view from attachToCategory, not the
                                                // bare binding root, becomes the fragment's view.
                                                return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "brushed"));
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
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Max 49 with an offset of 1, so intensity 1 gives progress 0 and 50 gives 49.
        this.binding.seekIntensity.setMax(49);
        this.binding.seekIntensity.setProgress((int) (this.brushedBean.intensity - 1));
        this.binding.seekIntensity.setOnSeekBarChangeListener(new DockBrushedSeekListener(this, 0));
        this.binding.seekScale.setMax(100);
        // Offset by 0.1 and scaled by 20 up to 100, so scale 0.1 gives 0, 1.0 gives 18 and 5.1
        // gives 100.
        this.binding.seekScale.setProgress((int) ((this.brushedBean.scale - 0.1f) *20f));
        this.binding.seekScale.setOnSeekBarChangeListener(new DockBrushedSeekListener(this, 1));
        // Offset by 0.7 and scaled by 300, so brightness 0.7 gives 0 and 1.0 gives 90; the bar
        // keeps the max from its layout.
        this.binding.seekBrightness.setProgress((int) ((this.brushedBean.brightness - 0.7f) *300f));
        this.binding.seekBrightness.setOnSeekBarChangeListener(new DockBrushedSeekListener(this, 2));
    }

}
