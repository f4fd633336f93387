/*
 * Settings screen for the blur effect of the DockBlurBean picked by the "position" argument.
 * Everything is set up inside onCreateView once the hand-built binding succeeds. It restores the
 * colour mode and blur mode toggles, the intensity and transparency seek bars and a horizontal
 * grid of preset colours, and attaches a listener to each. The root is finally wrapped by
 * attachToCategory under the "DOCK_" blur feature id. The preset list is a static array shared by
 * all instances, so its selection flags are reset here on every build.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;

import app.belteza.listeners.BlurColorSelectListener;
import app.belteza.listeners.DockBlurOptionListener;
import app.belteza.listeners.DockBlurSeekListener;

import app.helper.AppHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.App;
import com.selvivex.belteza.adapter.ColorAdapter;
import com.selvivex.belteza.adapter.GridSpacingItemDecoration;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.databinding.FragmentDockBlurBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 滤镜效果参数界面，用于调整 {@link DockBlurBean} 中的模糊相关参数
 * <p>
 * 主要功能包括：
 * <ul>
 *   <li>控制模糊强度、模糊模式（高/低）、混合透明度等基础参数</li>
 *   <li>支持预设颜色选择</li>
 * </ul>
 *
 * @see FragmentDockBlurBinding 视图绑定类
 * @see ColorBean 颜色配置对象
 */
public class DockBlurFragment extends EffectBaseFragment {
    /**
     * Loaded in onCreateView from the position argument and handed to the listeners through this
     * fragment.
     */
    public DockBlurBean blurBean;
    public FragmentDockBlurBinding binding;
    /**
     * Stays 0 when no arguments are set or they have no "position" key.
     */
    public int position = 0;
    public boolean blurEnabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same lookup chain as the other dock fragments: missingId always holds the id being
        // checked, so the exception below names the first absent view.
        View view = inflater.inflate(2131558497, container, false);
        int missingId = 2131361934;
        RecyclerView rvColors = ViewBindings.findChildViewById(view, 2131361934);
        if (rvColors != null) {
            missingId = 2131361939;
            SeekBar seekIntensity = ViewBindings.findChildViewById(view, 2131361939);
            if (seekIntensity != null) {
                missingId = 2131361940;
                if ((TextView) ViewBindings.findChildViewById(view, 2131361940) != null) {
                    missingId = 2131362126;
                    SingleSelectToggleGroup colorModeGroup = ViewBindings.findChildViewById(view, 2131362126);
                    if (colorModeGroup != null) {
                        missingId = 2131362127;
                        if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362127) != null) {
                            missingId = 2131362128;
                            if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362128) != null) {
                                missingId = 2131362133;
                                if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362133) != null) {
                                    missingId = 2131362253;
                                    SingleSelectToggleGroup blurModeGroup = ViewBindings.findChildViewById(view, 2131362253);
                                    if (blurModeGroup != null) {
                                        missingId = 2131362254;
                                        if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362254) != null) {
                                            missingId = 2131362255;
                                            if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362255) != null) {
                                                missingId = 2131362270;
                                                View colorCover = ViewBindings.findChildViewById(view, 2131362270);
                                                if (colorCover != null) {
                                                    missingId = 2131362831;
                                                    SeekBar seekTransparency = ViewBindings.findChildViewById(view, 2131362831);
                                                    if (seekTransparency != null) {
                                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                        binding = new FragmentDockBlurBinding(root, rvColors, seekIntensity,
                                                                colorModeGroup, blurModeGroup, colorCover, seekTransparency);

                                                        if (getArguments() != null) {
                                                            position = getArguments().getInt("position", 0);
                                                        }
                                                        // Read after the binding is built, so the bean
                                                        // exists before any control is filled.
                                                        blurBean = DockBlurBean.get(position);

                                                        // Only ever made visible here; when the flag is
                                                        // false the layout's own visibility stands.
                                                        if(blurBean.blurColorWitchWpDomain) {
                                                            binding.domainLayout.setVisibility(View.VISIBLE);
                                                        }

                                                        // Here the listener is attached before check, while
                                                        // the blur mode group below is checked before its
                                                        // listener is attached.
                                                        binding.colorModeGroup.setOnCheckedChangeListener(new DockBlurOptionListener(this, 1));
                                                        binding.colorModeGroup.check(blurBean.blurColorWitchWpDomain ? 2131362128 : 2131362127);

                                                        // One seek bar serves both modes: mode 0 shows
                                                        // blurLIntensity, any other mode shows
                                                        // blurHIntensity, with the fraction dropped, so 12.7
                                                        // shows as 12.
                                                        if(blurBean.blurMode == 0) {
                                                            binding.intensitySeekBar.setProgress((int) blurBean.blurLIntensity);
                                                        } else {
                                                            binding.intensitySeekBar.setProgress((int) blurBean.blurHIntensity);
                                                        }
                                                        // Scaled by 200, so a transparency of 0.5 gives
                                                        // progress 100.
                                                        binding.seekTransparency.setProgress((int) (blurBean.transparency*200f));
                                                        binding.intensitySeekBar.setOnSeekBarChangeListener(new DockBlurSeekListener(this, 0));
                                                        binding.seekTransparency.setOnSeekBarChangeListener(new DockBlurSeekListener(this, 1));
                                                        // Set only after both seek bars hold the bean's
                                                        // values and have their listeners.
                                                        blurReady = true;

                                                        // Checked while DockBlurOptionListener is not yet
                                                        // attached, so the initial selection cannot reach
                                                        // it.
                                                        binding.blurModeGroup.check(blurBean.blurMode == 0 ? 2131362255 : 2131362254);
                                                        binding.blurModeGroup.setOnCheckedChangeListener(new DockBlurOptionListener(this, 0));

                                                        // The flags live on a static array shared by all
                                                        // fragments, so earlier selections are cleared
                                                        // first.
                                                        for (ColorBean color2 : ColorBean.color2List) {
                                                            color2.hasChoose = false;
                                                        }

                                                        // Arrays.asList is backed by the array, so setting
                                                        // hasChoose on an element changes the shared
                                                        // ColorBean.
                                                        List<ColorBean> stringList = Arrays.asList(ColorBean.color2List);
                                                        // Must be a valid index into color2List or get
                                                        // throws IndexOutOfBoundsException.
                                                        int blurColorIndex = blurBean.getBlurColorIndex();
                                                        stringList.get(blurColorIndex).hasChoose = true;
                                                        // With horizontal orientation the span count of 3 is
                                                        // the number of rows, and the grid scrolls sideways.
                                                        RecyclerView.LayoutManager manager = new GridLayoutManager(App.instance, 3);
                                                        ((GridLayoutManager) manager).setOrientation(GridLayoutManager.HORIZONTAL);
                                                        binding.colorList.setLayoutManager(manager);
                                                        getActivity();
                                                        ColorAdapter adapter = new ColorAdapter(stringList);
                                                        binding.colorList.setAdapter(adapter);
                                                        // Kept on the fragment so the current colour index
                                                        // is available after setup.
                                                        this.blurColorIndex = blurColorIndex;
                                                        binding.colorList.smoothScrollToPosition(blurColorIndex);
                                                        // 3 dp is converted to pixels for the current screen
                                                        // density before it is used as spacing.
                                                        int spacingInPixels = AppHelper.dpToPx(App.instance, 3);
                                                        binding.colorList.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));

                                                        // The listener gets the same list and adapter, so a
                                                        // new pick can update the shared flags and refresh
                                                        // the grid.
                                                        adapter.listener = new BlurColorSelectListener(this, stringList, adapter);

                                                        return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "blur"));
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
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    /**
     * blurReady stays false until onCreateView has filled and wired both seek bars.
     */
    public boolean blurReady;
    public int blurColorIndex;
}
