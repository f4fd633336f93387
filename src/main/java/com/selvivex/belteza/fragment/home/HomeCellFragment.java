/*
 * Builds the home cell effect panel and keeps the running wallpaper renderer in step with it.
 * onCreateView checks and binds the views, loads HomeEffectCellBean, and fills the lock-columns,
 * intensity and brightness bars, the switch-animation group and a horizontal style list, then
 * selects a default style. selectStyle moves the single isSelected flag, shows or hides the
 * custom-image previews, saves the bean, and pushes the style to either the video or the home
 * effect according to the cached source_is_video flag. pickImage computes a per-slot aspect ratio
 * into imageScale and imageSlot before opening the system image picker registered in onCreate.
 */
package com.selvivex.belteza.fragment.home;

import app.home.callbacks.CellFragmentHolder;
import app.home.callbacks.CellParamSeekListener;
import app.home.callbacks.CellResultCallback;
import app.home.callbacks.CellToastTask;
import app.home.callbacks.CellWallpaperClickListener;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import app.camera.BaseCamera;
import app.constants.ImageUtils;
import app.dock2.EffectFactory;
import app.config4.AppStorage;
import app.model.WallpaperItem;
import render.glass.BaseGlassEffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.CellStyleAdapter;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.databinding.FragmentHomeCellBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import java.io.File;

public class HomeCellFragment extends EffectBaseFragment {

    /**
     * Built in onCreateView from the views located there; setPreviewVisible, loadImagePreviews and
     * selectStyle read it, so they need the view to exist.
     */
    public FragmentHomeCellBinding binding;

    /**
     * Loaded with HomeEffectCellBean.get() in onCreateView and written back with
     * HomeEffectCellBean.set in selectStyle; applyCell hands it to the renderer.
     */
    public HomeEffectCellBean bean;
    public CellStyleAdapter adapter;
    /**
     * The style whose isSelected was last set by selectStyle; loadImagePreviews and
     * applyCellToEffect dereference it without a null check, while pickImage checks first.
     */
    public HomeEffectCellBean.CellStyleItem selectedStyle;
    public String selectedStylePath;

    /**
     * Both launchers are registered in onCreate and unregistered in onDestroy; pickImage checks
     * for null before launching.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;

    public boolean initialized = false;
    /**
     * Set by pickImage just before the picker opens: the slot-dependent ratio, floored at 0.
     */
    public float imageScale;
    public int imageSlot;
    /**
     * True only until the first selectStyle call, so the default selection made while the view is
     * built does not call refreshWallpaper.
     */
    public boolean firstSelection = true; // 标记第一次选择

    /**
     * Pushes the whole bean to the renderer, not just the selected style; it does nothing until
     * the host's renderer and its engine both exist.
     */
    public static void applyCell(HomeCellFragment fragment) {
        // 通知渲染器参数已更新
        WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null && renderer.engine != null) {
            // The same cached flag decides the target in applyCellToEffect; a missing key reads as
            // false, which selects the home effect.
            boolean isVideoSource = AppStorage.getIdCache().getBoolean("source_is_video", false);

            if (isVideoSource) {
                // 视频效果参数更新
                renderer.engine.videoEffect.updateCellParams(fragment.bean);
            } else {
                // 桌面效果参数更新
                EffectController2 effect = renderer.engine;
                HomeEffectCellBean b = fragment.bean;

                // Only the home branch asks the renderer to redraw, and only when homeEffect
                // exists; otherwise nothing is refreshed.
                if (effect.homeEffect != null) {
                    effect.homeEffect.refreshCell(b);
                    effect.renderer.requestRender();
                }
            }
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 绑定视图，缺少必需视图时抛出异常
        View view = inflater.inflate(2131558523, container, false);
        RecyclerView styleList = ViewBindings.findChildViewById(view, 2131361988);
        SeekBar lockColsBar = ViewBindings.findChildViewById(view, 2131362058);
        ImageView firstImage = ViewBindings.findChildViewById(view, 2131362087);
        ImageView secondImage = ViewBindings.findChildViewById(view, 2131362088);
        View switchTip = ViewBindings.findChildViewById(view, R.id.cell_switchTip);
        SeekBar intensityBar = ViewBindings.findChildViewById(view, 2131362605);
        SeekBar brightnessBar = ViewBindings.findChildViewById(view, 2131362606);
        RectButton rectButton = ViewBindings.findChildViewById(view, 2131362675);
        SingleSelectToggleGroup animGroup = ViewBindings.findChildViewById(view, 2131362734);
        View changeNoneToggle = ViewBindings.findChildViewById(view, R.id.cell_changeNone);
        View changeWipeToggle = ViewBindings.findChildViewById(view, R.id.cell_changeWipe);
        LinearLayout customImageLayout = ViewBindings.findChildViewById(view, 2131362785);
        // Views are checked in declaration order, and only the first missing one is named, by
        // resource name, in the NullPointerException.
        int missingId = 0;
        if (styleList == null) {
            missingId = 2131361988;
        } else if (lockColsBar == null) {
            missingId = 2131362058;
        } else if (firstImage == null) {
            missingId = 2131362087;
        } else if (secondImage == null) {
            missingId = 2131362088;
        } else if (switchTip == null) {
            missingId = R.id.cell_switchTip;
        } else if (intensityBar == null) {
            missingId = 2131362605;
        } else if (brightnessBar == null) {
            missingId = 2131362606;
        } else if (rectButton == null) {
            missingId = 2131362675;
        } else if (animGroup == null) {
            missingId = 2131362734;
        } else if (changeNoneToggle == null) {
            missingId = R.id.cell_changeNone;
        } else if (changeWipeToggle == null) {
            missingId = R.id.cell_changeWipe;
        } else if (customImageLayout == null) {
            missingId = 2131362785;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // switchTip and the two animation toggles are required above but not passed to the
        // binding; setPreviewVisible looks the tip up again by id.
        binding = new FragmentHomeCellBinding((LinearLayoutCompat) view, styleList, lockColsBar, firstImage,
                secondImage, intensityBar, brightnessBar, rectButton, animGroup, customImageLayout);
        // 加载配置
        bean = HomeEffectCellBean.get();

        // 设置点击事件监听
        binding.rectButton.setOnClickListener(new CellWallpaperClickListener(this, 0));
        binding.firstImage.setOnClickListener(new CellWallpaperClickListener(this, 1));
        binding.secondImage.setOnClickListener(new CellWallpaperClickListener(this, 2));

        // 设置锁定柱数滑块监听
        binding.lockColsSeekBar.setProgress(bean.lockCols - 1);
        // Each bar's progress is set before its listener is attached, so restoring the saved
        // values never passes through CellParamSeekListener. lockCols is shown one lower: lockCols
        // 3 becomes progress 2.
        binding.lockColsSeekBar.setOnSeekBarChangeListener(new CellParamSeekListener(this, 0));

        // 设置随机亮度强度滑块监听
        binding.intensitySeekBar.setProgress((int) (bean.randomBrightnessIntensity * 200));
        // Intensity and brightness are fractions shown at 200 steps per unit and truncated: 0.25
        // gives 50, 0.2549 also gives 50.
        binding.intensitySeekBar.setOnSeekBarChangeListener(new CellParamSeekListener(this, 1));

        // 设置随机亮度幅度滑块监听
        binding.brightnessSeekBar.setProgress((int) (bean.randomBrightness * 200));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new CellParamSeekListener(this, 2));

        // 标记初始化完成
        initialized = true;
        // 设置切换动画
        switch (bean.switchAnim) {
            // switchAnim 0 and 1 each check one toggle; any other value leaves the group as
            // inflated. The preview tip and lock-columns bar are shown only for 1.
            case 0:
                binding.switchAnimGroup.check(R.id.cell_changeNone);
                break;
            case 1:
                binding.switchAnimGroup.check(R.id.cell_changeWipe);
                break;
        }
        setPreviewVisible(bean.switchAnim == 1);
        // Attached after the initial check, so restoring the saved animation does not reach
        // CellResultCallback.
        binding.switchAnimGroup.setOnCheckedChangeListener(new CellResultCallback(this, 2));
        // 设置 RecyclerView 和 Adapter
        binding.styleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares bean.cellStyles itself, so the isSelected changes made in selectStyle
        // are what it draws after notifyDataSetChanged.
        adapter = new CellStyleAdapter();
        adapter.fragmentHolder = new CellFragmentHolder(this);
        adapter.items = bean.cellStyles;
        binding.styleList.setAdapter(adapter);

        // 默认选中一个样式
        HomeEffectCellBean.CellStyleItem selected = null;
        // Takes the first item already flagged; if none is flagged, the first item is flagged and
        // used instead.
        for (HomeEffectCellBean.CellStyleItem item : bean.cellStyles) {
            if (item.isSelected) {
                selected = item;
                break;
            }
        }
        if (selected == null && !bean.cellStyles.isEmpty()) {
            selected = bean.cellStyles.get(0);
            selected.isSelected = true;
        }
        // Runs while firstSelection is still true, so the style is saved and applied but
        // refreshWallpaper is skipped.
        selectStyle(selected);
        // The view returned to the framework is whatever attachToCategory builds around the root,
        // keyed by the id from featureId for the "HOME_" prefix and "cell".
        return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "cell"));

    }

    /**
     * 加载样式图片预览
     */
    public final void loadImagePreviews() {
        // Entry 0 of imagePaths feeds firstImage and entry 1 feeds secondImage; a short list or a
        // null entry clears that view with resource 0. Glide's disk cache is skipped, so a file
        // rewritten at the same path is decoded again rather than served from that cache.
        if (selectedStyle.imagePaths != null) {
            if (selectedStyle.imagePaths.size() > 0 && selectedStyle.imagePaths.get(0) != null) {
                Glide.with(this).load(selectedStyle.imagePaths.get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.firstImage);
            } else {
                binding.firstImage.setImageResource(0);
            }
            if (selectedStyle.imagePaths.size() > 1 && selectedStyle.imagePaths.get(1) != null) {
                Glide.with(this).load(selectedStyle.imagePaths.get(1)).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.secondImage);
            } else {
                binding.secondImage.setImageResource(0);
            }
        } else {
            binding.firstImage.setImageResource(0);
            binding.secondImage.setImageResource(0);
        }
    }

    /**
     * 应用当前样式到特效
     */
    public final void applyCellToEffect() {
        WallpaperRenderer renderer = getHostActivity().wallpaperRenderer;
        if (renderer == null || renderer.engine == null) return;

        // A missing key reads as false, which routes the style to homeEffect; the video branch has
        // no null check on videoEffect.
        boolean isVideoSource = AppStorage.getIdCache().getBoolean("source_is_video", false);

        if (isVideoSource) {
            // 视频效果切换样式
            renderer.engine.videoEffect.setCellStyle(selectedStyle);
        } else {
            // 桌面效果切换样式
            if (renderer.engine.homeEffect != null) {
                renderer.engine.homeEffect.applyCellStyle(selectedStyle);
            }
        }
    }

    /**
     * 启动系统图片选择器
     */
    public final void pickImage(int slot) {
        // An unset or built-in style opens no picker, and imageScale and imageSlot then keep their
        // previous values.
        if (selectedStyle == null) return;
        if (selectedStyle.isBuiltIn) return;

        HomeEffectCellBean cfg = HomeEffectCellBean.get();
        int mode = BaseGlassEffect.mode;
        float zPos = BaseCamera.computeFrustumScale(-4.5f);
        float cameraAspect = ImageUtils.getDefaultAspectRatio() * zPos;
        float aspectRatio ;

        // This half of zPos is used only by slot 2; every other slot overwrites it below.
        aspectRatio = zPos / 2;

        // 按槽位计算所选图片的宽高比
        if (slot == 0) {
            aspectRatio = 1;
        } else if (slot == 1) {
            aspectRatio = ImageUtils.getDefaultAspectRatio();
        } else if (slot == 2) {
            aspectRatio = cameraAspect / (aspectRatio - Math.abs(cfg.topPosition));
        } else {
            aspectRatio = (cameraAspect - cfg.width) / 2.0f / (cfg.topPosition - cfg.bottomPosition);
        }
        // Negative ratios are floored at 0. Both fields are set before launching because the
        // picker's result arrives later, through the CellResultCallback registered in onCreate.
        imageScale = Math.max(0, aspectRatio);
        imageSlot = slot;
        // Limits the system picker to images only.
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        if (pickImageLauncher != null) {
            pickImageLauncher.launch(request);
        }
    }

    /**
     * 显示错误提示
     */
    public final void showError(String message) {
        // Skipped when the fragment is detached or its activity is finishing. runOnUiThread lets
        // callers on other threads show the message, and runs it at once when already on the UI
        // thread.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new CellToastTask(this, message, 0));
        }
    }

    /**
     * 显示提示信息
     */
    public final void showHint(String message) {
        // Uses the same guard as showError; the CellToastTask is built with 1 instead of 0.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new CellToastTask(this, message, 1));
        }
    }

    /**
     * 设置切换提示和锁定柱数滑块的可见性
     */
    public final void setPreviewVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        // The tip is not kept in the binding, so it is looked up from the root. GONE also frees
        // the views' layout space.
        View tip = binding.rootView.findViewById(R.id.cell_switchTip);
        if (tip != null) tip.setVisibility(vis);
        binding.lockColsSeekBar.setVisibility(vis);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here because the Activity Result API requires launchers to be registered
        // before the fragment is started; the two CellResultCallback instances differ only in
        // their index.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new CellResultCallback(this, 0));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CellResultCallback(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregister the launchers no longer deliver results and are not used again.
        if (pickImageLauncher != null) {
            pickImageLauncher.unregister();
        }
        if (settingsLauncher != null) {
            settingsLauncher.unregister();
        }
    }

    /**
     * 选择样式项
     */
    public final void selectStyle(HomeEffectCellBean.CellStyleItem item) {
        // Clears the previous style's flag and then every item with a different id, so only items
        // sharing item's id can remain flagged. item must be non-null, since it is dereferenced at
        // once.
        if (selectedStyle != null) selectedStyle.isSelected = false;
        item.isSelected = true;
        selectedStyle = item;
        // For example, an id of 7 gives switchEffectCellPath followed by "/7" on Android, where
        // File.separator is "/".
        selectedStylePath = WallpaperItem.switchEffectCellPath + File.separator + selectedStyle.id;
        for (HomeEffectCellBean.CellStyleItem s : bean.cellStyles) {
            if (!s.id.equals(item.id)) s.isSelected = false;
        }
        adapter.notifyDataSetChanged();

        // Custom styles show the image row, with secondImage only when outerTextureMode is 0;
        // built-in styles hide the whole row.
        if (selectedStyle != null &&  !selectedStyle.isBuiltIn) {
            binding.customImageLayout.setVisibility(View.VISIBLE);
            binding.secondImage.setVisibility(selectedStyle.outerTextureMode == 0 ? View.VISIBLE : View.GONE);
            loadImagePreviews();
        } else {
            binding.customImageLayout.setVisibility(View.GONE);
        }
        // The bean is persisted before the effect is touched, so the choice is stored even when no
        // renderer is running.
        HomeEffectCellBean.set(bean);
        applyCellToEffect();

        // 刷新壁纸
        if (!firstSelection) {
            refreshWallpaper();
        }
        firstSelection = false;
    }

}
