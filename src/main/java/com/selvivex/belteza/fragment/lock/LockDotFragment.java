/*
 * Builds the lock-screen dot effect panel: it inflates the layout, binds its views, loads the dot
 * settings bean, seeds four sliders and a background color button, and selects the background mode
 * in a toggle group. The root is wrapped for the "dot" feature. applySettings saves the bean,
 * queues a switch task on the renderer surface when one exists, and always notifies the wallpaper
 * service.
 */
package com.selvivex.belteza.fragment.lock;

import app.dock2.EffectFactory;
import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.SwitchTask;
import app.lock.listeners.LockDotCallback;
import app.lock.listeners.LockDotSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.databinding.FragmentLockDotBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public class LockDotFragment extends EffectBaseFragment {
    public FragmentLockDotBinding binding;
    public LockDotBean bean;
    /**
     * Public flag that starts true and is not changed in this class.
     */
    public boolean enabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558537, container, false);
        SingleSelectToggleGroup bgGroup = requireView(view, 2131361926);
        requireView(view, 2131361927);
        requireView(view, 2131361928);
        RectButton bgColorButton = requireView(view, 2131362174);
        SeekBar shadowSeekBar = requireView(view, 2131362175);
        SeekBar spaceSeekBar = requireView(view, 2131362176);
        View domainView = requireView(view, 2131362270);
        SeekBar saturationSeekBar = requireView(view, 2131362644);
        SeekBar sizeSeekBar = requireView(view, 2131362690);
        binding = new FragmentLockDotBinding((LinearLayoutCompat) view, bgGroup, bgColorButton, shadowSeekBar,
                spaceSeekBar, domainView, saturationSeekBar, sizeSeekBar);
        bean = LockDotBean.get();
        
        // Size scales by 8, so 2.5 gives 20. Space scales by 10, saturation by 50 (2.0 gives 100)
        // and shadow by 100.
        binding.sizeSeekBar.setProgress((int) (bean.size * 8.0f));
        binding.spaceSeekBar.setProgress((int) (bean.space * 10.0f));
        binding.saturationSeekBar.setProgress((int) (bean.saturation * 50.0f));
        binding.shadowSeekBar.setProgress((int) (bean.shadow * 100.0f));
        
        // Selectors 0 to 3 follow size, space, saturation and shadow; they are attached after
        // seeding, so seeding fires no callback.
        binding.sizeSeekBar.setOnSeekBarChangeListener(new LockDotSeekListener(this, 0));
        binding.spaceSeekBar.setOnSeekBarChangeListener(new LockDotSeekListener(this, 1));
        binding.saturationSeekBar.setOnSeekBarChangeListener(new LockDotSeekListener(this, 2));
        binding.shadowSeekBar.setOnSeekBarChangeListener(new LockDotSeekListener(this, 3));
        
        binding.bgColorButton.setColor(bean.bgColor);
        binding.bgColorButton.setOnClickListener(new DockClickListener2(this, 4));
        
        // The domain view is only ever made visible here; otherwise its visibility comes from the
        // layout.
        if (bean.bgWithDomain) {
            binding.domainView.setVisibility(View.VISIBLE);
        }
        
        // The listener is attached before check(), so if the group reports programmatic checks,
        // LockDotCallback also sees this initial selection.
        binding.bgGroup.setOnCheckedChangeListener(new LockDotCallback(this));
        binding.bgGroup.check(bean.bgWithDomain ? 2131361928 : 2131361927);
        
        return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "dot"));
    }

    // Finds a required child view and fails with its resource name when it is missing.
    private static <T extends View> T requireView(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    public final void applySettings() {
        // The bean is saved before the render task is queued and the service is told of the
        // change.
        LockDotBean.set(bean);
        // The surface, engine and renderer must all exist; otherwise only the service notification
        // below runs.
        if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.mSurface != null && getHostActivity().wallpaperRenderer.engine != null) {
            getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(this, 6));
            getHostActivity().wallpaperRenderer.requestRender();
        }
        TWPWallpaperServicesR.notifySettingsChanged(getHostActivity());
    }

}
