/*
 * Settings screen for dock slot 0: it builds its view binding by hand and hands those views to the
 * base class. initViews first runs the shared setup, then fills five icon seek bars from
 * DockIconBean values. It loads the merged screenshot into a preview through Glide and
 * DockImageTarget. It starts a RenderThread that runs DockIconRenderer over the original
 * screenshot and reports to an EffectQueue. A tip is shown while the wallpaper service is not
 * running, and resetDockIcon saves the icon settings, asks the thread to redraw and notifies the
 * service. The binding lives from onCreateView to onDestroyView.
 */
package com.selvivex.belteza.fragment.dock;

import app.queue.EffectQueue;

import app.dock.DockIconRenderer;

import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.DockIconSeekListener;
import app.belteza.listeners.DockImageTarget;

import app.image.render.RenderThread;

import app.model.WallpaperItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.databinding.FragmentDockBottomBinding;
import com.selvivex.belteza.databinding.LayoutDockContentBinding;
import com.selvivex.belteza.databinding.LayoutDockEnableSwitchBinding;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.widget.CustomNestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import java.io.File;



public class BottomDockFragment extends BaseDockFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; every getter below dereferences it, so
     * they fail with a NullPointerException outside that window.
     */
    public FragmentDockBottomBinding binding;

    public BottomDockFragment() {
    }

    @Override
    public final DockExtraBean getExtraBean() {
        // Index 0 selects this fragment's slot; the icon bean and both screenshot file names use
        // the same 0.
        return DockExtraBean.get(0);
    }

    @Override
    public final DockIconBean getIconBean() {
        return DockIconBean.get(0);
    }

    @Override
    public final RectButton getActionButton() {
        return binding.enableSwitch.switchButton;
    }

    /**
     * The base attaches its reset listener here; setupResetButton adds a second reset button for
     * the icon.
     */
    @Override
    public final RectButton getResetButton() {
        return binding.content.thirdButton;
    }

    @Override
    public final SingleSelectToggleGroup getEffectToggleGroup() {
        return binding.content.fifthToggleGroup;
    }

    @Override
    public final TabLayout getTabLayout() {
        return binding.content.tabLayout;
    }

    @Override
    public final ViewPager2 getViewPager() {
        return binding.content.pager;
    }

    /**
     * refreshState shows this mask over the content when the dock is disabled.
     */
    @Override
    public final View getCollapsibleView() {
        return binding.maskView;
    }

    @Override
    public final LinearLayout getContentLayout() {
        return binding.content.contentLayout;
    }

    @Override
    public final void initViews() {
        // Super runs first so dockIcon, the pager and the base listeners exist before the icon
        // controls are filled.
        super.initViews();
        // Outline is scaled by 200/5, so an outline of 2.5 gives progress 100.
        binding.seekOutline.setProgress((int) (dockIcon.iconOutline/5f *200));
        // Offset by 0.6 and scaled by 200/0.5, so 0.6 gives 0 and 0.85 gives 100.
        binding.seekShadowIntensity.setProgress((int) ((dockIcon.iconShadowIntensity - 0.6f)/0.5f *200));
        // Offset by 25 and scaled by 200/50, so -25 gives 0, 0 gives 100 and 25 gives 200; Y below
        // uses the same mapping.
        binding.seekShadowX.setProgress((int) ((dockIcon.iconShadowX + 25f)/50f *200f));
        binding.seekShadowY.setProgress((int) ((dockIcon.iconShadowY + 25f)/50f *200f));
        // Scaled by 200, so 0.5 gives 100.
        binding.seekShadowExpand.setProgress((int) (dockIcon.iconShadowExpand *200f));
        // The second argument, 0 to 4, tells the shared listener class which icon value the bar
        // edits.
        binding.seekOutline.setOnSeekBarChangeListener(new DockIconSeekListener(this, 0));
        binding.seekShadowIntensity.setOnSeekBarChangeListener(new DockIconSeekListener(this, 1));
        binding.seekShadowX.setOnSeekBarChangeListener(new DockIconSeekListener(this, 2));
        binding.seekShadowY.setOnSeekBarChangeListener(new DockIconSeekListener(this, 3));
        binding.seekShadowExpand.setOnSeekBarChangeListener(new DockIconSeekListener(this, 4));

        loadMergedImage();
        // onDestroyView does not stop the thread, so a recreated view would otherwise leave the
        // old thread running beside the new one.
        if(renderTask != null) {
            renderTask.stopAndJoin();
        }

        // decodeFile returns null when the screenshot is absent or unreadable, and then no new
        // render thread is started.
        Bitmap origin = BitmapFactory.decodeFile(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_origin_" + "0.png");
        if(origin != null) {
            renderTask = new RenderThread(new DockIconRenderer(0), origin, new EffectQueue(this, 1));
            renderTask.start();
        }

        TWPWallpaperServices.isRunning();
        // The tip is visible only while the wallpaper service reports it is not running.
        if(TWPWallpaperServices.isRunning()) {
            binding.tvTip.setVisibility(View.GONE);
        } else {
            binding.tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setupResetButton() {
        // Keeps the base listener on the content's reset button and adds the icon-only reset
        // button with code 0.
        super.setupResetButton();
        binding.btnResetIcon.setOnClickListener(new DockClickListener2(this, 0));
    }

    /**
     * Passes the current dockIcon to DockIconBean.set for slot 0, asks any render thread to
     * redraw, then notifies the wallpaper service through the activity.
     */
    public static void resetDockIcon(BottomDockFragment f) {
        DockIconBean.set(f.dockIcon, 0);
        if(f.renderTask != null) {
            f.renderTask.requestRedraw();
        }
        TWPWallpaperServicesR.notifySettingsChanged(f.getActivity());
    }

    /**
     * Returns without loading anything when the merged screenshot cannot be decoded.
     */
    public final void loadMergedImage() {
        Bitmap bitmap = BitmapFactory.decodeFile(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_merge_" + "0.png");
        if(bitmap == null) {
            return;
        }

        // Kept at the bitmap's own size (override SIZE_ORIGINAL); the result goes to
        // DockImageTarget instead of straight into a view.
        Glide.with(App.instance).load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new DockImageTarget(this, 0));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required id is looked up in turn, and missingId is updated before every lookup, so
        // a failure names the first view that is absent; some views are only checked and never
        // stored.
        View view = inflater.inflate(2131558498, container, false);
        int missingId = 2131362133;
        if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362133) != null) {
            missingId = 2131362139;
            if ((SingleSelectToggleGroup) ViewBindings.findChildViewById(view, 2131362139) != null) {
                missingId = 2131362143;
                if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362143) != null) {
                    missingId = 2131362144;
                    if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362144) != null) {
                        missingId = 2131362145;
                        if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362145) != null) {
                            missingId = 2131362146;
                            if ((SingleSelectToggleGroup) ViewBindings.findChildViewById(view, 2131362146) != null) {
                                missingId = 2131362147;
                                if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362147) != null) {
                                    missingId = 2131362148;
                                    if ((LabelToggle) ViewBindings.findChildViewById(view, 2131362148) != null) {
                                        missingId = 2131362149;
                                        SeekBar seekOutline = ViewBindings.findChildViewById(view, 2131362149);
                                        if (seekOutline != null) {
                                            missingId = 2131362150;
                                            SeekBar seekShadowExpand = ViewBindings.findChildViewById(view, 2131362150);
                                            if (seekShadowExpand != null) {
                                                missingId = 2131362151;
                                                SeekBar seekShadowIntensity = ViewBindings.findChildViewById(view, 2131362151);
                                                if (seekShadowIntensity != null) {
                                                    missingId = 2131362152;
                                                    SeekBar seekShadowX = ViewBindings.findChildViewById(view, 2131362152);
                                                    if (seekShadowX != null) {
                                                        missingId = 2131362153;
                                                        SeekBar seekShadowY = ViewBindings.findChildViewById(view, 2131362153);
                                                        if (seekShadowY != null) {
                                                            missingId = 2131362158;
                                                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362158) != null) {
                                                                missingId = 2131362164;
                                                                ImageView ivPreview = ViewBindings.findChildViewById(view, 2131362164);
                                                                if (ivPreview != null) {
                                                                    missingId = 2131362166;
                                                                    RectButton btnResetIcon = ViewBindings.findChildViewById(view, 2131362166);
                                                                    if (btnResetIcon != null) {
                                                                        missingId = 2131362270;
                                                                        View maskView = ViewBindings.findChildViewById(view, 2131362270);
                                                                        if (maskView != null) {
                                                                            missingId = 2131362294;
                                                                            TextView tvTip = ViewBindings.findChildViewById(view, 2131362294);
                                                                            if (tvTip != null) {
                                                                                missingId = 2131362332;
                                                                                View contentView = ViewBindings.findChildViewById(view, 2131362332);
                                                                                if (contentView != null) {
                                                                                    // The content and switch views are include layouts
                                                                                    // with their own bindings, which the base getters
                                                                                    // reach through binding.content and
                                                                                    // binding.enableSwitch.
                                                                                    LayoutDockContentBinding content = LayoutDockContentBinding.bind(contentView);
                                                                                    missingId = 2131362333;
                                                                                    View switchView = ViewBindings.findChildViewById(view, 2131362333);
                                                                                    if (switchView != null) {
                                                                                        LayoutDockEnableSwitchBinding enableSwitch = LayoutDockEnableSwitchBinding.bind(switchView);
                                                                                        // The layout's root must be a CustomNestedScrollView
                                                                                        // or this cast throws.
                                                                                        CustomNestedScrollView root = (CustomNestedScrollView) view;
                                                                                        binding = new FragmentDockBottomBinding(root,
                                                                                                seekOutline, seekShadowExpand, seekShadowIntensity, seekShadowX, seekShadowY,
                                                                                                ivPreview, btnResetIcon, maskView, tvTip, content, enableSwitch);
                                                                                        return root;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
