/*
 * Shows the lock-screen glass settings. onCreateView checks the required views and keeps the bump
 * and distortion bars and the shape toggle group in a binding. It copies LockGlassBean values into
 * them, then attaches listeners only after the values are set: GlassSeekListener with selectors 0
 * and 1, and CallbackDispatcher with selector 11. onDestroyView detaches the seek bar listeners
 * and drops the binding before the base class runs.
 */
package com.selvivex.belteza.fragment.lock;

import app.belteza.listeners.CallbackDispatcher;

import app.lock.listeners.GlassSeekListener;

import app.dock2.EffectFactory;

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
import com.selvivex.belteza.bean.lock.LockGlassBean;
import com.selvivex.belteza.databinding.FragmentLockGlassBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockGlassFragment extends EffectBaseFragment {

    public FragmentLockGlassBinding binding;
    public LockGlassBean bean;
    public boolean enabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558540, container, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported below.
        bind:
        {
            id = 2131361965;
            SeekBar bumpBar = ViewBindings.findChildViewById(view, id);
            if (bumpBar == null) {
                break bind;
            }
            id = 2131361966;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            // The two LabelToggle children and the TextViews are checked for presence only; they
            // are not kept in the binding.
            id = 2131362010;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362117;
            SeekBar distortBar = ViewBindings.findChildViewById(view, id);
            if (distortBar == null) {
                break bind;
            }
            id = 2131362118;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362202;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362881;
            SingleSelectToggleGroup shapeGroup = ViewBindings.findChildViewById(view, id);
            if (shapeGroup == null) {
                break bind;
            }
            // Unlike the sibling bindings, the root is the third constructor argument here, after
            // the two bars.
            binding = new FragmentLockGlassBinding(bumpBar, distortBar, (LinearLayoutCompat) view, shapeGroup);
            bean = LockGlassBean.get();
            // Bump maps (b / 0.66 - 0.5) * 200, so a bump of 0 gives -100. Distortion maps (d -
            // 50) / 50 * 200, so 75 gives 100. Both are truncated to int.
            binding.bumpBar.setProgress((int) ((bean.bump / 0.66f - 0.5d) * 200.0d));
            binding.distortBar.setProgress((int) ((bean.distortIntensity - 50.0f) / 50.0f * 200.0f));
            binding.bumpBar.setOnSeekBarChangeListener(new GlassSeekListener(this, 0));
            binding.distortBar.setOnSeekBarChangeListener(new GlassSeekListener(this, 1));
            // shapeMode 0 checks one toggle, and every other value checks the other.
            if (bean.shapeMode == 0) {
                binding.shapeGroup.check(2131362202);
            } else {
                binding.shapeGroup.check(2131362010);
            }
            binding.shapeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 11));
            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "glass"));
        }
        // Reached only through a break; id holds the ID of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The null check makes a repeated call do nothing. Afterwards binding stays null until
        // onCreateView runs again, so nothing may read it in between.
        if (binding != null) {
            // The listeners were created with this fragment, and detaching them leaves the seek
            // bars with no link back to it.
            binding.bumpBar.setOnSeekBarChangeListener(null);
            binding.distortBar.setOnSeekBarChangeListener(null);
            binding = null;
        }
        super.onDestroyView();
    }
}
