/*
 * Builds the dock dot settings screen: it inflates the layout, throws with the resource name if a
 * required view is absent, loads the DockDotBean for the "position" argument and copies its values
 * onto four seek bars, a colour button and a background toggle group. Each listener attached here
 * receives this fragment, which gives it access to the public bean and binding. resetDotSettings
 * passes the bean to DockDotBean.set, queues a render task when a live renderer exists and
 * notifies the wallpaper service.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;
import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.DockDotCallbacks;
import app.belteza.listeners.DockDotSeekListener;
import app.belteza.listeners.SwitchTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.databinding.FragmentDockDotBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public class DockDotFragment extends EffectBaseFragment {
    public int position;
    public DockDotBean bean;
    public boolean enabled = true;
    public FragmentDockDotBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558500, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // id is assigned before each lookup, so breaking out of this block leaves it naming the
        // view that was null, and the exception after the block reports that name.
        missingId:
        {
            id = 2131361926;
            SingleSelectToggleGroup toggleGroup = ViewBindings.findChildViewById(view, id);
            if (toggleGroup == null) {
                break missingId;
            }
            id = 2131361927;
            LabelToggle plainBgToggle = ViewBindings.findChildViewById(view, id);
            if (plainBgToggle == null) {
                break missingId;
            }
            id = 2131361928;
            LabelToggle domainBgToggle = ViewBindings.findChildViewById(view, id);
            if (domainBgToggle == null) {
                break missingId;
            }
            id = 2131362174;
            RectButton colorButton = ViewBindings.findChildViewById(view, id);
            if (colorButton == null) {
                break missingId;
            }
            id = 2131362175;
            SeekBar dotSaturationBar = ViewBindings.findChildViewById(view, id);
            if (dotSaturationBar == null) {
                break missingId;
            }
            id = 2131362176;
            SeekBar spaceBar = ViewBindings.findChildViewById(view, id);
            if (spaceBar == null) {
                break missingId;
            }
            id = 2131362270;
            View domainView = ViewBindings.findChildViewById(view, id);
            if (domainView == null) {
                break missingId;
            }
            id = 2131362644;
            SeekBar saturationBar = ViewBindings.findChildViewById(view, id);
            if (saturationBar == null) {
                break missingId;
            }
            id = 2131362690;
            SeekBar sizeBar = ViewBindings.findChildViewById(view, id);
            if (sizeBar == null) {
                break missingId;
            }
            binding = new FragmentDockDotBinding((LinearLayoutCompat) view, toggleGroup, colorButton,
                    dotSaturationBar, spaceBar, domainView, saturationBar, sizeBar);
            // With no arguments or no "position" key, position stays 0.
            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }
            bean = DockDotBean.get(position);
            // Progress is an int, so values are scaled and truncated: size 2.57 becomes 25 and
            // space 1.5 becomes 15.
            binding.sizeSeekBar.setProgress((int) (bean.size * 10));
            binding.spaceSeekBar.setProgress((int) (bean.space * 10));
            // Saturation is scaled by 50 here, so 0.5 gives 25.
            binding.saturationSeekBar.setProgress((int) (bean.saturation * 50f));
            binding.dotSaturationSeekBar.setProgress((int) (bean.saturation * 200f));

            // The four bars share one listener class and differ only in the index they pass: 0 for
            // size, 1 for space, 2 for saturation and 3 for dot saturation.
            binding.sizeSeekBar.setOnSeekBarChangeListener(new DockDotSeekListener(this, 0));
            binding.spaceSeekBar.setOnSeekBarChangeListener(new DockDotSeekListener(this, 1));
            binding.saturationSeekBar.setOnSeekBarChangeListener(new DockDotSeekListener(this, 2));
            binding.dotSaturationSeekBar.setOnSeekBarChangeListener(new DockDotSeekListener(this, 3));
            binding.colorView.setColor(bean.bgColor);
            binding.colorView.setOnClickListener(new DockClickListener2(this, 1));
            // Made visible only when bgWithDomain is set; otherwise the section keeps the
            // visibility it was inflated with.
            if (bean.bgWithDomain) {
                binding.domainLayout.setVisibility(View.VISIBLE);
            }
            // The listener is attached before the initial check below, so it also receives that
            // check if the group reports programmatic changes.
            binding.bgToggleGroup.setOnCheckedChangeListener(new DockDotCallbacks(this));
            // bgWithDomain selects the ID that was looked up as domainBgToggle; otherwise the one
            // looked up as plainBgToggle is checked.
            binding.bgToggleGroup.check(bean.bgWithDomain ? 2131361928 : 2131361927);
            return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "dot"));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void resetDotSettings() {
        DockDotBean.set(bean, 0);
        // The render task is queued only if the renderer, its surface and its engine all exist;
        // the service notification below is sent either way.
        if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.mSurface != null && getHostActivity().wallpaperRenderer.engine != null) {
            // The task is queued before requestRender, so it is already pending when the render is
            // requested.
            getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(this, 2));
            getHostActivity().wallpaperRenderer.requestRender();
        }
        TWPWallpaperServicesR.notifySettingsChanged(getHostActivity());
    }
}
