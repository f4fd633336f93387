/*
 * Builds and drives the generation-effect settings page. setupViews wires the three action
 * buttons, sizes the GL preview to the device aspect ratio and attaches a GenEffectRenderer. It
 * then fills a ViewPager2 and TabLayout from GenEffectBean.effect and restores the last chosen tab
 * from storage. The public fields are shared state for GenEffectClickListener, GenTabConfigurator
 * and GenTabSelectedListener, which read effects, adapter, renderer and selectedTab from it, so
 * setupViews must run before those handlers fire. updatePicture, subscribed to bus code 2 on the
 * main thread, reloads the current wallpaper group and queues a switch on the controller's GL
 * surface.
 */
package com.selvivex.belteza.activity.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.GenEVPAdapter;
import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.databinding.BottomSheetSettingsGenBinding;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.ResolutionDialog;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config4.AppStorage;
import app.constants.ImageUtils;
import app.effect2.GenEffectRenderer;
import app.dock2.EffectFactory;
import app.belteza.listeners.SwitchTask;
import app.belteza.listeners.TaggedCallback;
import app.model.WallpaperItem;
import app.wallpaper.effects.WallpaperRenderer;

public final class GenEffectPanel {
    public ActivityEffectBinding binding;
    public WallpaperRenderer controller;

    public EffectActivity activity;
    /**
     * Index into effects of the chosen tab. It is restored from "picture_gen_pos" in setupViews
     * and updated by GenTabSelectedListener.
     */
    public int selectedTab;
    /**
     * Passed to the renderer as its callback in setupViews, so it must be assigned before that
     * call.
     */
    public TaggedCallback listener;
    public ResolutionDialog dialog;
    public GenEVPAdapter adapter;
    public EffectDialog2 progressDialog;

    public GLESTextureView textureView;
    public GenEffectRenderer renderer;
    /**
     * The same list object as GenEffectBean.effect; tab and page positions index into it, so its
     * order is the tab order.
     */
    public ArrayList effects;

    /**
     * Fills a custom tab view with the bean's title and at most one badge. A new bean shows the
     * new badge whatever its lock state. A bean that is neither new nor free shows the lock badge,
     * unless LockManager.isUnlocked returns true for its "LOCK_" feature id. A missing title view
     * only skips the title, but a missing badge view skips both badges.
     */
    public static void bindTab(View view, GenEffectBean bean) {
        TextView tvTabTitle = view.findViewById(R.id.tv_tab_title);
        ImageView ivTabNew = view.findViewById(R.id.iv_tab_new);
        ImageView ivTabNewLock = view.findViewById(R.id.iv_tab_new_lock);

        // 设置标题
        if (tvTabTitle != null) {
            tvTabTitle.setText(bean.name);
        }

        // 查询锁状态
        LockManager lockManager = LockManager.getInstance();
        boolean isLocked = lockManager.isUnlocked(EffectFactory.featureId("LOCK_", bean.type));

        // 根据 Bean 数据切换图标显示
        if (ivTabNew == null || ivTabNewLock == null) {
            return;
        }
        if (bean.isNew) {
            ivTabNew.setVisibility(View.VISIBLE);
            ivTabNewLock.setVisibility(View.GONE);
        } else if (bean.isFree || isLocked) {
            ivTabNewLock.setVisibility(View.GONE);
            ivTabNew.setVisibility(View.GONE);
        } else {
            ivTabNewLock.setVisibility(View.VISIBLE);
            ivTabNew.setVisibility(View.GONE);
        }
    }

    public final void setupViews() {
        // 检查 Activity 与 binding 是否存在
        if (activity == null || binding == null) {
            return;
        }

        // 按钮点击监听
        binding.settingsSheet.genSettings.resolutionButton.setOnClickListener(new GenEffectClickListener(this, 0));
        // The kinds must match GenEffectClickListener's switch: 0 for resolution, 1 for process, 2
        // for generate.
        binding.settingsSheet.genSettings.processButton.setOnClickListener(new GenEffectClickListener(this, 1));
        binding.settingsSheet.genSettings.generateButton.setOnClickListener(new GenEffectClickListener(this, 2));

        // 初始化渲染器
        try {
            // The height is derived from the width, for example width 720 with aspect ratio 0.5
            // gives height 1440, truncated to an int. An exception anywhere in this block leaves
            // textureView and renderer unset, but the tabs below are still built.
            float aspectRatio = ImageUtils.getAspectRatio(App.instance);

            // 调整 TextureView 高度以保持宽高比
            ViewGroup.LayoutParams layoutParams = binding.settingsSheet.genSettings.textureView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) (layoutParams.width / aspectRatio);
            }

            // 获取调整后的布局参数用于创建渲染器
            ViewGroup.LayoutParams surfaceParams = binding.settingsSheet.genSettings.textureView.getLayoutParams();

            // The renderer takes the already adjusted size, so the height change above has to come
            // first.
            if (surfaceParams != null) {
                textureView = binding.settingsSheet.genSettings.textureView;
                renderer = new GenEffectRenderer(activity, surfaceParams.width, surfaceParams.height);
                // Touches on the preview go through GenTabConfigurator to the current effect
                // fragment.
                textureView.setGLTouchListener(new GenTabConfigurator(this, 1));
                renderer.callback = listener;

                GLESTextureView tv = textureView;
                if (tv != null) {
                    GenEffectRenderer r2 = renderer;
                    // The renderer keeps this view, which lets GenTabSelectedListener reach its GL
                    // thread and request renders.
                    r2.textureView = tv;

                    GLESTextureView surface = renderer.textureView;
                    surface.setRenderer(r2);
                    // Render mode 0 is set; the button and tab handlers request each frame
                    // explicitly after queueing work.
                    surface.setRenderMode(0);
                }
            }

        } catch (Exception e) {
        }

        // The adapter and the tabs share this list, so tab i and page i are the same effect.
        effects = GenEffectBean.effect;
        adapter = new GenEVPAdapter(activity, effects);
        // Swiping is off, so pages change only through tab selection.
        binding.settingsSheet.genSettings.viewPager.setUserInputEnabled(false);
        binding.settingsSheet.genSettings.viewPager.setAdapter(adapter);

        BottomSheetSettingsGenBinding gen_bind = binding.settingsSheet.genSettings;
        TabLayout tabLayout = gen_bind.tabLayout;
        GenTabConfigurator configurator = new GenTabConfigurator(this, 0);
        ViewPager2 viewPager = gen_bind.viewPager;

        // 初始化 Mediator
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, configurator);
        // attach() creates one tab per adapter item and titles it through GenTabConfigurator kind
        // 0; the loop below then gives each tab its custom view.
        mediator.attach();

        // 恢复选中项
        selectedTab = AppStorage.getDefaultCache().getInt("picture_gen_pos", 0);

        // 初始化 Tab 内容和样式
        TabLayout tabLayout2 = binding.settingsSheet.genSettings.tabLayout;
        // After attach the tab count equals the adapter size, so effects.get(i) lines up with tab
        // i.
        int tabCount = tabLayout2.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // 设置每个tab的自定义布局和初始样式
            TabLayout.Tab tab = tabLayout2.getTabAt(i);
            if (tab != null) {
                Object objTab = effects.get(i);
                GenEffectBean c = (GenEffectBean) objTab;

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated without a parent; the tab supplies the layout parameters when the view
                // is set.
                View view = inflater.inflate(R.layout.item_tab_title_with_new, null);
                bindTab(view, c);
                tab.setCustomView(view);
            }
        }

        // 更改选中的 Tab 的样式
        int selectIndex = selectedTab;
        // The restored tab is coloured here by hand, looking the title up inside tab.view, which
        // contains the custom view. The selection listener is added last, so restoring the
        // position does not trigger its storage writes or GL tasks.
        TabLayout.Tab selectTab = binding.settingsSheet.genSettings.tabLayout.getTabAt(selectIndex);
        if (selectTab != null) {
            View customView = selectTab.view;
            TextView pageNumber = customView.findViewById(R.id.tv_tab_title);
            pageNumber.setTextColor(App.instance.getColor(R.color.pink_text));
        }

        // 更改选中的 ViewPager 的内容
        adapter.selectFragment(selectedTab);

        // 同步切换 ViewPager
        binding.settingsSheet.genSettings.viewPager.setCurrentItem(selectedTab, false);

        // 添加tab点击监听器
        binding.settingsSheet.genSettings.tabLayout.addOnTabSelectedListener(new GenTabSelectedListener(this));
    }

    /**
     * Clears chosen on every item of the reloaded group and sets it on the first, so get(0) needs
     * at least one item. The index cache is reset to 0 to match. The lock-screen dynamic-effect
     * option is then checked, a loading dialog is shown, SwitchTask 24 is queued and the
     * controller reloaded.
     */
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void updatePicture() {
        // 加载新的图片数据集并清除选中状态
        List newWallpapers = WallpaperItem.loadCurrentGroup();
        Iterator iter = newWallpapers.iterator();
        while (iter.hasNext()) ((WallpaperItem) iter.next()).chosen = false;

        // 将第一项设置为选中状态
        ((WallpaperItem) newWallpapers.get(0)).chosen = true;

        // 更新UI数据源
        activity.effectController.currentItems.clear();
        // The list object stays the same and only its contents change before the adapter is
        // notified.
        activity.effectController.currentItems.addAll(newWallpapers);

        activity.effectController.localPicAdapter.notifyDataSetChanged();

        // 重置选中的索引缓存
        AppStorage.getIdCache().putInt("pic_choose_index", 0);

        // 选中手机图片 tab
        if (activity.effectController != null) {
            activity.effectController.binding.settingsSheet.contentLayout.toggleGroupSix.check(R.id.lockScreenDynamicEffectOn);
        }

        // 在GL线程中执行切换任务并重新加载
        activity.showLoading("Switching...");
        // Queued on the surface's event queue instead of running here on the main thread.
        controller.mSurface.queueEvent(new SwitchTask(this, 24));
        controller.reload();
    }
}
