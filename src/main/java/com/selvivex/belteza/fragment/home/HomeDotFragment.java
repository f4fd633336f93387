/*
 * Builds the home dot settings panel. It checks and binds its views, loads HomeDotBean, and shows
 * the bean's size, spacing, saturation and shadow on four seek bars and its background color and
 * mode on a button and a toggle group. Each control gets a listener that holds this fragment.
 * applyChanges saves the bean, queues a SwitchTask on the renderer's surface when a renderer is
 * running, and notifies the wallpaper service.
 */
package com.selvivex.belteza.fragment.home;

import app.dock2.EffectFactory;
import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.SwitchTask;

import app.home.callbacks.HomeDotOptionListener;
import app.home.callbacks.HomeDotSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.databinding.FragmentHomeDotBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public class HomeDotFragment extends EffectBaseFragment {
    public FragmentHomeDotBinding binding;
    /**
     * Loaded in onCreateView and written back by applyChanges.
     */
    public HomeDotBean bean;
    public boolean enabled = true;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定视图，缺少必需视图时抛出异常
        View view = inflater.inflate(2131558524, container, false);
        SingleSelectToggleGroup bgModeGroup = ViewBindings.findChildViewById(view, 2131361926);
        View noBgToggle = ViewBindings.findChildViewById(view, R.id.plainBgToggle);
        View bgWithDomainToggle = ViewBindings.findChildViewById(view, R.id.domainBgToggle);
        RectButton bgColorButton = ViewBindings.findChildViewById(view, 2131362174);
        SeekBar shadowBar = ViewBindings.findChildViewById(view, 2131362175);
        SeekBar spaceBar = ViewBindings.findChildViewById(view, 2131362176);
        View domainView = ViewBindings.findChildViewById(view, 2131362270);
        SeekBar saturationBar = ViewBindings.findChildViewById(view, 2131362644);
        SeekBar sizeBar = ViewBindings.findChildViewById(view, 2131362690);
        // Views are checked in declaration order, and only the first missing one is named in the
        // exception.
        int missingId = 0;
        if (bgModeGroup == null) {
            missingId = 2131361926;
        } else if (noBgToggle == null) {
            missingId = R.id.plainBgToggle;
        } else if (bgWithDomainToggle == null) {
            missingId = R.id.domainBgToggle;
        } else if (bgColorButton == null) {
            missingId = 2131362174;
        } else if (shadowBar == null) {
            missingId = 2131362175;
        } else if (spaceBar == null) {
            missingId = 2131362176;
        } else if (domainView == null) {
            missingId = 2131362270;
        } else if (saturationBar == null) {
            missingId = 2131362644;
        } else if (sizeBar == null) {
            missingId = 2131362690;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The two background toggles are required above but not kept in the binding.
        binding = new FragmentHomeDotBinding((LinearLayoutCompat) view, bgModeGroup, bgColorButton, shadowBar,
                spaceBar, domainView, saturationBar, sizeBar);
        bean = HomeDotBean.get();

        // Stored values are scaled to integer progress and truncated: size ×8, space ×10,
        // saturation ×50, shadow ×100, so a size of 2.5 shows as 20. Progress is set before the
        // listeners are attached, so these initial values do not reach them.
        binding.sizeSeekBar.setProgress((int) (bean.size * 8));
        binding.spaceSeekBar.setProgress((int) (bean.space * 10));
        binding.saturationSeekBar.setProgress((int) (bean.saturation * 50));
        binding.shadowSeekBar.setProgress((int) (bean.shadow * 100));
        binding.sizeSeekBar.setOnSeekBarChangeListener(new HomeDotSeekListener(this, 0));
        binding.spaceSeekBar.setOnSeekBarChangeListener(new HomeDotSeekListener(this, 1));
        binding.saturationSeekBar.setOnSeekBarChangeListener(new HomeDotSeekListener(this, 2));
        binding.shadowSeekBar.setOnSeekBarChangeListener(new HomeDotSeekListener(this, 3));

        binding.bgColorButton.setColor(bean.bgColor);
        binding.bgColorButton.setOnClickListener(new DockClickListener2(this, 3));

        // Only this line ever makes domainView visible; when bgWithDomain is false, it keeps its
        // inflated visibility.
        if (bean.bgWithDomain) {
            binding.domainView.setVisibility(View.VISIBLE);
        }
        // Unlike the cell panel, the listener is already attached when check runs below, so
        // restoring the saved mode can reach HomeDotOptionListener.
        binding.bgModeGroup.setOnCheckedChangeListener(new HomeDotOptionListener(this));
        binding.bgModeGroup.check(bean.bgWithDomain ? R.id.domainBgToggle: R.id.plainBgToggle);
        return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "dot"));
    }

    /**
     * 应用修改的参数到特效并持久化保存
     */
    public final void applyChanges() {
        // 保存修改后的配置
        HomeDotBean.set(bean);
        // 通知渲染线程参数已变更
        if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.mSurface != null
                && getHostActivity().wallpaperRenderer.engine != null) {
            // Requires the renderer, its surface and its engine. The SwitchTask is queued on
            // mSurface rather than run on this thread, and a render is then requested.
            getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(this, 4));
            getHostActivity().wallpaperRenderer.requestRender();
        }
        // The service is notified even when no preview renderer exists, since the bean has already
        // been saved.
        TWPWallpaperServicesR.notifySettingsChanged(getHostActivity());
    }
}
