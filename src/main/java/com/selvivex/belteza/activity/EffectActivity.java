/*
 * Builds the wallpaper editor screen and keeps its parts wired together. initViews runs a fixed
 * chain of init methods. The sheets and the preview renderer come first, because every helper is
 * handed wallpaperRenderer and the online sheets reuse the effect controller's adapter and item
 * list. Saved positions and options are then put back before any listener can act on them. Each
 * resume re-checks whether this app's live wallpaper is set, and opens a panel if the start intent
 * named a source. RxBus codes 0, 12, 16, 17, 18, 19 and 22 reach the annotated methods, and
 * onDestroy undoes the registrations, the LockManager hook and the dialogs.
 */
package com.selvivex.belteza.activity;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.EdgeEffectController;
import com.selvivex.belteza.activity.helper.EdgeTabListener;
import com.selvivex.belteza.activity.helper.EffectClickListener2;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.selvivex.belteza.activity.helper.EffectPageHelper;
import com.selvivex.belteza.activity.helper.EffectPreview;
import com.selvivex.belteza.activity.helper.EffectState;
import com.selvivex.belteza.activity.helper.EffectTabContext;
import com.selvivex.belteza.activity.helper.EffectTabListener;
import com.selvivex.belteza.activity.helper.EffectTabListener2;
import com.selvivex.belteza.activity.helper.EffectTabState;
import com.selvivex.belteza.activity.helper.DockClickListener;
import com.selvivex.belteza.activity.helper.DockTabListener;
import com.selvivex.belteza.activity.helper.GenEffectPanel;
import com.selvivex.belteza.activity.helper.ImportClickListener;
import com.selvivex.belteza.activity.helper.OnlinePicSheet;
import com.selvivex.belteza.activity.helper.PicModeTabListener;
import com.selvivex.belteza.activity.helper.PictureResultCallback;
import com.selvivex.belteza.activity.helper.SourceSelectionCallback;
import com.selvivex.belteza.activity.helper.TabSelectListener;
import com.selvivex.belteza.adapter.PicModeVPAdapter;
import com.selvivex.belteza.adapter.PicTypeAdapter;
import com.selvivex.belteza.adapter.PictureEVPAdapter;
import com.selvivex.belteza.adapter.local.ItemDragTouchHelperCallback;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.adapter.main.DockVPAdapter;
import com.selvivex.belteza.adapter.main.EdgeVPAdapter;
import com.selvivex.belteza.adapter.main.HomeVPAdapter;
import com.selvivex.belteza.adapter.main.LockVPAdapter;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.bean.PicChangeModeBean;
import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.databinding.BottomSheetSettingsBaseBinding;
import com.selvivex.belteza.dialog.EffectDialog;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.MemberManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.api.NotificationApi;
import com.selvivex.belteza.net.api.UpdateCheckApi;
import com.selvivex.belteza.net.api.UserInfoApi;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppStorage;
import app.model.PicType;
import app.queue.EffectQueue;
import messages.AppMessages;
import app.wallpaper.effects.WallpaperRenderer;

/**
 * The editor. Its top shows the live preview (one WallpaperRenderer on the GL surface) with the
 * home/lock preview tabs and the set-wallpaper button; the settings sheet below holds four panels:
 * the effect panel (wallpaper source, local picture groups, engine options and the home, lock,
 * edge and picture-mode effect tabs), the dock panel, the generated-wallpaper panel and the picture
 * processor. Two more sheets browse and preview online wallpapers. Each part is run by its helper
 * (EffectController, EffectController2, EffectPageHelper, EffectTabContext, EdgeEffectController,
 * EffectTabState, EffectState, GenEffectPanel, OnlinePicSheet/EffectPreview); this class builds
 * them, restores the saved choices, opens the panel asked for by the start "source", and loads the
 * account, notice and update state from the server (EditorUserInfoCallback, NotificationCallback,
 * EditorUpdateCheckCallback).
 */
public class EffectActivity extends ABaseActivity {
    /** Panels of the settings sheet. */
    public static final int PANEL_EFFECT = 0;
    /**
     * These values are the argument of showPanel; each one makes exactly one of the four panel
     * views visible, and currentPanel keeps the last one chosen.
     */
    public static final int PANEL_DOCK = 1;
    public static final int PANEL_PICTURE = 2;
    public static final int PANEL_EXTRA = 3;

    /**
     * Filled by inflateBinding; every init method and helper reads its views through it, so it has
     * to be set before initViews runs.
     */
    public ActivityEffectBinding binding;
    /** The live preview: renderer of the GL surface; its engine exists once the surface is sized. */
    public WallpaperRenderer wallpaperRenderer;
    /** Behaviour of the settings sheet. */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * The online-picture preview sheet. initSheets makes it hideable and hidden, and
     * initOnlineSheets hands it to EffectPreview and attaches the download callback to it.
     */
    public BottomSheetBehavior onlinePicViewBehavior;
    /** Whether the preview shows the lock screen (second tab). */
    public boolean secondTabSelected;
    /**
     * Starts on the effect panel; showPanel is the only method in this class that changes it.
     */
    public int currentPanel = PANEL_EFFECT;

    // Set while a saved engine option is put back into its toggle group, so that selection does
    // not notify the wallpaper (EffectChoiceListener clears each after one use).
    public boolean restoringEyeProtection;
    /**
     * Like restoringEyeProtection, each flag pairs with one toggle group in restoreEngineOptions:
     * zoom mode with toggleGroupSeven, dock zoom with toggleGroupTwo, Monet colour with
     * toggleGroupFive, wallpaper zoom with toggleGroupThree and the accelerometer with
     * toggleGroupOne.
     */
    public boolean restoringZoomMode;
    public boolean restoringDockZoom;
    public boolean restoringMonetColor;
    public boolean restoringWpZoom;
    public boolean restoringAccelerometer;

    /** Wallpaper source and local picture groups. */
    public EffectController effectController;
    /** Dock panel. */
    public EffectController2 dockController;
    /** Lock effect tabs. */
    public EffectPageHelper lockPageHelper;
    /** Home effect tabs. */
    public EffectTabContext homeTabContext;
    /**
     * Edge effect tabs on tabLayoutTwo and viewPagerTwo.
     */
    public EdgeEffectController edgeController;
    /**
     * Picture change mode tabs on tabLayoutThree; its saved position is read from the default
     * cache, not the id cache used by the other tab groups.
     */
    public EffectTabState picModeState;
    /** Picture processor ("SolviNor"). */
    public EffectState pictureState;
    /**
     * Generated-wallpaper panel; initGenPanel registers it on RxBus on its own, and onDestroy
     * unregisters it.
     */
    public GenEffectPanel genEffectPanel;
    /**
     * Browses online wallpapers; it is given onlinePreview as its stateHolder and shares the
     * effect controller's picture list.
     */
    public OnlinePicSheet onlinePicSheet;
    public EffectPreview onlinePreview;

    /**
     * The only loading dialog; showLoading replaces it and dismissLoading closes and clears it.
     */
    public EffectDialog2 loadingDialog;
    /**
     * The first-start hint, kept so that onHintConfirmed and onDestroy can dismiss it.
     */
    public EffectDialog hintDialog;

    /**
     * Opens the editor. source names the screen it comes from ("source_dock_setting",
     * "source_glass_setting", "source_split", "source_cell_setting" or ""), which decides the panel
     * shown first; extra, when a Bundle, is added to the start intent.
     */
    public static void launch(Activity activity, String source, Object extra) {
        Intent intent = new Intent(activity, EffectActivity.class);
        // A null source becomes an empty string, which openRequestedPanel treats as no panel
        // request.
        intent.putExtra("source", source == null ? "" : source);
        if (extra instanceof Bundle) {
            // The Bundle's keys are added after "source", so a "source" key inside the Bundle
            // replaces the value set above.
            intent.putExtras((Bundle) extra);
        }
        // With CLEAR_TOP and SINGLE_TOP, an editor already in the task has the screens above it
        // closed and receives this intent in onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding inflateBinding() {
        // The binding is kept in the field so that the init methods and every helper reach the
        // same views.
        binding = ActivityEffectBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        // initSheets comes first: it sets onlinePicViewBehavior, which initOnlineSheets reads.
        initSheets();
        // initPreview must precede the init calls after it, because each helper is handed
        // wallpaperRenderer.
        initPreview();
        initMainButtons();
        // Has to run before initOnlineSheets, which takes this controller's adapter and item list.
        initEffectController();
        // The dock controller is built before the effect tabs, because EffectTabContext is
        // constructed with it.
        initDockController();
        initEffectTabs();
        initPictureState();
        initGenPanel();
        initOnlineSheets();
        // Engine options are restored only after every panel exists, each with its restoring flag
        // set around the check.
        restoreEngineOptions();
        showPanel(PANEL_EFFECT);
        loadAvatar();
        refreshUserState();
        requestNotification();
        checkUpdate();
        showStartHint();
        // The activity joins the bus last, so no event reaches it before every helper its handlers
        // use exists.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the first intent, and openRequestedPanel
        // would read an old source.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GL view resumes before the renderer, and onPause undoes the two in the reverse
        // order.
        binding.layoutMain.surfaceView.onResume();
        if (wallpaperRenderer != null) {
            wallpaperRenderer.onResume();
        }
        // Checked on every resume, so the card matches whatever live wallpaper the system holds
        // when the editor comes back to the front.
        updateWallpaperState();
        openRequestedPanel();
    }

    @Override
    public void onPause() {
        if (wallpaperRenderer != null) {
            wallpaperRenderer.onPause();
        }
        binding.layoutMain.surfaceView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        RxBus bus = RxBus.getInstance();
        bus.unRegister(this);
        // The hook set in initEffectTabs rebinds this screen's tab views; clearing it stops
        // LockManager from touching them after the screen is gone.
        LockManager.getInstance().onChange = null;
        // The generated-wallpaper panel and the picture processor registered themselves apart from
        // the activity, so each is unregistered on its own; isRegistered skips one that is not on
        // the bus.
        if (genEffectPanel != null && bus.isRegistered(genEffectPanel)) {
            bus.unRegister(genEffectPanel);
        }
        if (pictureState != null && bus.isRegistered(pictureState)) {
            bus.unRegister(pictureState);
        }
        if (wallpaperRenderer != null) {
            wallpaperRenderer.onDestroy();
        }
        // A loading dialog still open is closed here, so it does not outlive the activity's
        // window.
        dismissLoading();
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog = null;
        }
        super.onDestroy();
    }

    // ---- setup -------------------------------------------------------------------------------

    private void initSheets() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.settingsSheet.rootView);
        // The settings sheet starts collapsed; the task posted next runs after the top bar's
        // layout.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The peek height follows the top bar once it is laid out.
        binding.layoutMain.topBar.post(new EffectDelayedTask(this, 5));
        onlinePicViewBehavior = BottomSheetBehavior.from(binding.onlinePicViewSheet.rootView);
        // The sheet is made hideable first, so that the hidden state requested next can be
        // applied.
        onlinePicViewBehavior.setHideable(true);
        onlinePicViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void initPreview() {
        GLSurfaceView surface = binding.layoutMain.surfaceView;
        wallpaperRenderer = new WallpaperRenderer();
        // inApp marks this renderer as the editor's preview; the wallpaper service's engine sets
        // the same field to false for its own renderer.
        wallpaperRenderer.inApp = true;
        // mSurface lets reloadEffects queue work on this view's GL thread.
        wallpaperRenderer.mSurface = surface;
        surface.setRenderer(wallpaperRenderer);
        // In WHEN_DIRTY mode a frame is drawn only after requestRender, which is why reloadEffects
        // calls it after queueing its task.
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surface.setOnTouchListener(new EffectTouchListener(this));
    }

    private void initMainButtons() {
        // The number given to EffectClickListener picks the action; the numbers 0 to 12 each go to
        // one of the views below.
        binding.layoutMain.setWallpaperButton.setOnClickListener(new EffectClickListener(this, 0));
        // A long press on the current-wallpaper card runs action 1; returning true consumes the
        // press, so no plain click follows.
        binding.layoutMain.currentWallpaperView.setOnLongClickListener(view -> {
            new EffectClickListener(this, 1).onClick(view);
            return true;
        });
        binding.imageView.setOnClickListener(new EffectClickListener(this, 2));
        binding.layoutMain.sysSetText.setOnClickListener(new EffectClickListener(this, 3));
        binding.layoutMain.sysSetTag.setOnClickListener(new EffectClickListener(this, 4));
        binding.layoutMain.secondTab.setOnClickListener(new EffectClickListener(this, 5));
        binding.layoutMain.firstTab.setOnClickListener(new EffectClickListener(this, 6));
        binding.settingsSheet.privatePicButton.setOnClickListener(new EffectClickListener(this, 7));
        binding.settingsSheet.titleText.setOnClickListener(new EffectClickListener(this, 8));
        binding.settingsSheet.cropPhonePicText.setOnClickListener(new EffectClickListener(this, 9));
        binding.settingsSheet.wallpaperHideText.setOnClickListener(new EffectClickListener(this, 10));
        binding.settingsSheet.customCropPicText.setOnClickListener(new EffectClickListener(this, 11));
        binding.settingsSheet.backButton.setOnClickListener(new EffectClickListener(this, 12));
        // The system-settings tag stays hidden once hide_sys_set_tag is stored as true; a missing
        // value shows it.
        boolean hideTag = AppStorage.getIdCache().getBoolean("hide_sys_set_tag", false);
        binding.layoutMain.sysSetTag.setVisibility(hideTag ? View.GONE : View.VISIBLE);
        // The notice button starts hidden; refreshUserState also hides it for members.
        binding.layoutMain.notificationButton.setVisibility(View.GONE);
    }

    private void initEffectController() {
        EffectController controller = new EffectController();
        effectController = controller;
        controller.activity = this;
        controller.binding = binding;
        controller.renderer = wallpaperRenderer;
        // The current picture group is loaded once here. The same list object is later handed to
        // LocalPicAdapter, EffectPreview and OnlinePicSheet, so all of them see one list.
        controller.currentItems = controller.loadPicGroup();
        BottomSheetSettingsBaseBinding base = binding.settingsSheet.contentLayout;

        controller.localPicAdapter = new LocalPicAdapter(this, controller.currentItems);
        controller.localPicAdapter.selectionHelper = new com.selvivex.belteza.activity.helper.ActivityHolder(controller);
        base.recyclerViewOne.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        base.recyclerViewOne.setAdapter(controller.localPicAdapter);
        ItemDragTouchHelperCallback dragCallback = new ItemDragTouchHelperCallback();
        dragCallback.adapter = controller.localPicAdapter;
        // The drag callback is bound to the picture adapter and attached to recyclerViewOne, the
        // list that adapter fills.
        controller.touchHelper = new ItemTouchHelper(dragCallback);
        controller.touchHelper.attachToRecyclerView(base.recyclerViewOne);

        // The loaded types are copied into a new ArrayList, so adding or removing entries in
        // typeList does not change the list that loadTypes returned.
        controller.typeList = new ArrayList<>((List<PicType>) PicType.loadTypes());
        controller.picTypeAdapter = new PicTypeAdapter(this, controller.typeList, new app.belteza.listeners.TaggedCallback(controller, 11));
        base.recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        base.recyclerViewTwo.setAdapter(controller.picTypeAdapter);

        // Both launchers are registered during setup, because the AndroidX result API accepts a
        // registration only before the activity is started.
        controller.mediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(), new SourceSelectionCallback(controller));
        // The photo launcher's result goes to EffectChoiceListener case 7.
        controller.photoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new EffectChoiceListener(this, 7));
        base.rectButtonOne.setOnClickListener(new EffectClickListener2(controller, 0));

        // Image or video source.
        base.toggleGroupSix.setOnCheckedChangeListener(new SourceSelectionCallback(controller));
        // A stored true checks lockScreenDynamicEffectOff (video); false or a missing value checks
        // lockScreenDynamicEffectOn (image).
        boolean video = AppStorage.getIdCache().getBoolean("source_is_video", false);
        // Restoring the saved source shows its group without restarting the wallpaper.
        controller.suppressRestart = true;
        base.toggleGroupSix.check(video ? R.id.lockScreenDynamicEffectOff : R.id.lockScreenDynamicEffectOn);
        controller.updateOnlineSettings();
    }

    private void initDockController() {
        EffectController2 dock = new EffectController2();
        dockController = dock;
        dock.activity = this;
        dock.binding = binding;
        dock.renderer = wallpaperRenderer;
        // Index 0 loads the saved dock icon and extra settings that the sliders and toggle groups
        // below display.
        dock.dockIcon = com.selvivex.belteza.bean.dock.DockIconBean.get(0);
        dock.dockExtra = com.selvivex.belteza.bean.dock.DockExtraBean.get(0);
        dock.wallpaperPath = app.model.WallpaperItem.screenshotDir + java.io.File.separator + "dock_screenshot_origin_0.png";
        com.selvivex.belteza.databinding.LayoutDockContentBinding content = binding.settingsSheet.dockPanel.dockContent;
        // The panel switch maps to DockClickListener action 0, and the first, second, fourth and
        // fifth content buttons map to actions 1 to 4.
        binding.settingsSheet.dockPanel.toggleBar.switchButton.setOnClickListener(new DockClickListener(dock, 0));
        content.firstButton.setOnClickListener(new DockClickListener(dock, 1));
        content.secondButton.setOnClickListener(new DockClickListener(dock, 2));
        content.fourthButton.setOnClickListener(new DockClickListener(dock, 3));
        content.fifthButton.setOnClickListener(new DockClickListener(dock, 4));
        // The sliders show the saved values (each listener's scale) before their listeners are set.
        com.selvivex.belteza.bean.dock.DockExtraBean extra = dock.dockExtra;
        com.selvivex.belteza.bean.dock.DockIconBean icon = dock.dockIcon;
        // Brightness is stored from 1 upward and shown as (value - 1) * 500, so 1.5 becomes
        // progress 250; the int cast drops any fraction.
        content.firstSeekBar.setProgress((int) ((extra.dockBrightness - 1f) * 500));
        // Inner and background shadow intensities use a plain scale of 200, so 0.5 shows as 100.
        content.secondSeekBar.setProgress((int) (extra.dockInnerShadowIntensity * 200));
        content.thirdSeekBar.setProgress((int) (extra.dockBgShadowIntensity * 200));
        // The outline is shifted by 0.001 before scaling by 15000 and rounding, so an outline of
        // 0.001 shows as 30 and one of -0.001 as 0.
        content.fourthSeekBar.setProgress(Math.round((extra.dockOutline + 0.001f) * 15000));
        // Icon shadow intensity maps 0.6 to 0 and 1.1 to 200: 0.85 gives (0.25 / 0.5) * 200 = 100.
        content.fifthSeekBar.setProgress(Math.round((icon.iconShadowIntensity - 0.6f) / 0.5f * 200));
        // Shadow offsets are stored in pixels, converted to dp and shifted by 25, so -25 dp to 25
        // dp spans 0 to 200 and an offset of 0 shows as 100.
        content.sixthSeekBar.setProgress((int) ((app.helper.AppHelper.pxToDp(com.selvivex.belteza.App.instance, (int) icon.iconShadowX) + 25) / 50f * 200));
        content.seventhSeekBar.setProgress((int) ((app.helper.AppHelper.pxToDp(com.selvivex.belteza.App.instance, (int) icon.iconShadowY) + 25) / 50f * 200));
        // Expand uses the plain scale of 200; the icon outline below is divided by 8 first, so an
        // outline of 4 shows as 100.
        content.eighthSeekBar.setProgress((int) (icon.iconShadowExpand * 200));
        content.ninthSeekBar.setProgress((int) (icon.iconOutline / 8f * 200));
        content.fourthButton.setColor(extra.dockBgOutlineColor);
        content.fifthButton.setColor(icon.dockIconOutlineColor);
        // Listeners are attached only after every setProgress above, so filling the sliders
        // triggers none of them.
        content.firstSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.DockSeekListener(dock, 0));
        content.secondSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.DockSeekListener(dock, 1));
        content.thirdSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.DockSeekListener(dock, 2));
        content.fourthSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.DockSeekListener(dock, 3));
        content.fifthSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.IconSliderListener(dock, 0));
        content.sixthSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.IconSliderListener(dock, 1));
        content.seventhSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.IconSliderListener(dock, 2));
        content.eighthSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.IconSliderListener(dock, 3));
        content.ninthSeekBar.setOnSeekBarChangeListener(new com.selvivex.belteza.activity.helper.IconSliderListener(dock, 4));
        // The type numbers given to DockSettingListener do not follow the groups' order: first
        // group 2, second 5, third 1, fourth 0, fifth 4.
        content.firstToggleGroup.setOnCheckedChangeListener(new com.selvivex.belteza.activity.helper.DockSettingListener(dock, 2));
        content.secondToggleGroup.setOnCheckedChangeListener(new com.selvivex.belteza.activity.helper.DockSettingListener(dock, 5));
        content.thirdToggleGroup.setOnCheckedChangeListener(new com.selvivex.belteza.activity.helper.DockSettingListener(dock, 1));
        content.fourthToggleGroup.setOnCheckedChangeListener(new com.selvivex.belteza.activity.helper.DockSettingListener(dock, 0));
        content.fifthToggleGroup.setOnCheckedChangeListener(new com.selvivex.belteza.activity.helper.DockSettingListener(dock, 4));
        // Each group shows its saved value; its one-shot flag saves that first report without a refresh.
        dock.isLoadingIcons = dock.isTextureLoaded = dock.isRendering = dock.isDockSelected = dock.isPreviewReady = true;
        // Each check picks the on button when the saved value is true; the fourth group reads
        // dock_night_mode_toggle from storage instead of from the beans.
        content.firstToggleGroup.check(extra.dockBgOutlineColorWithDomain ? R.id.enable6On : R.id.layoutDockContentBindingOption1);
        content.secondToggleGroup.check(icon.iconEffectEnable ? R.id.enable5On : R.id.bottomDockFragmentOption5);
        content.thirdToggleGroup.check(extra.dockInnerShadowEnable ? R.id.enableOn : R.id.layoutDockContentBindingOption2);
        content.fourthToggleGroup.check(AppStorage.getIdCache().getBoolean("dock_night_mode_toggle", false) ? R.id.nightModeOn : R.id.layoutDockContentBindingOption3);
        content.fifthToggleGroup.check(extra.dockShadowEnable ? R.id.dockShadowEnableOn : R.id.baseDockFragmentOption1);
        // The divider is shown only while dockBgOutlineColorWithDomain is true.
        content.dividerView.setVisibility(extra.dockBgOutlineColorWithDomain ? View.VISIBLE : View.GONE);
        // The panel switch follows dock_toggle, which counts as on when nothing is stored.
        dock.updateToggleUi(AppStorage.getIdCache().getBoolean("dock_toggle", true));

        ArrayList<DockEffectBean> beans = DockEffectBean.dockEffect;
        int position = AppStorage.getIdCache().getInt("dock_effect_pos", 0);
        // The saved position is held inside the list, so a stored 7 with 5 effects becomes 4.
        dock.tabPosition = clampPosition(position, beans.size());
        ViewPager2 pager = dock.getViewPager();
        // Swiping is off, so pages change only through the tab listener.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new DockVPAdapter(this, beans, dock.tabPosition));
        TabLayout tabs = dock.getTabLayout();
        for (DockEffectBean bean : beans) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_dock_effect, null);
            EffectController2.bindTabView(view, bean);
            // Tabs are added unselected; the listener is attached only after selectInitialTab has
            // picked the saved one.
            tabs.addTab(tabs.newTab().setCustomView(view), false);
        }
        selectInitialTab(tabs, pager, dock.tabPosition, R.id.tv_tab_name);
        tabs.addOnTabSelectedListener(new DockTabListener(dock, beans));
    }

    private void initEffectTabs() {
        BottomSheetSettingsBaseBinding base = binding.settingsSheet.contentLayout;

        // Lock effects: tabLayoutOne / viewPagerOne.
        EffectPageHelper lock = new EffectPageHelper();
        lockPageHelper = lock;
        lock.activity = this;
        lock.binding = binding;
        lock.renderer = wallpaperRenderer;
        ArrayList<LockEffectBean> lockBeans = LockEffectBean.mainEffect;
        // main_effect_pos is clamped the same way; with an empty list the position is 0, and
        // selectInitialTab finds no tab and does nothing.
        lock.selectedPos = clampPosition(AppStorage.getIdCache().getInt("main_effect_pos", 0), lockBeans.size());
        base.viewPagerOne.setUserInputEnabled(false);
        LockVPAdapter lockAdapter = new LockVPAdapter(this);
        lockAdapter.beans = lockBeans;
        base.viewPagerOne.setAdapter(lockAdapter);
        for (LockEffectBean bean : lockBeans) {
            // bindLockItem fills the tab view from its bean; the LockManager hook below calls it
            // again on the same views.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_lock_effect, null);
            EffectPageHelper.bindLockItem(view, bean);
            base.tabLayoutOne.addTab(base.tabLayoutOne.newTab().setCustomView(view), false);
        }
        selectInitialTab(base.tabLayoutOne, base.viewPagerOne, lock.selectedPos, R.id.text);
        base.tabLayoutOne.addOnTabSelectedListener(new EffectTabListener(lock, lockBeans));

        // Home effects: tabLayoutFour / viewPagerFour.
        EffectTabContext home = new EffectTabContext(lock, dockController);
        homeTabContext = home;
        home.activity = this;
        home.binding = binding;
        home.renderer = wallpaperRenderer;
        ArrayList<HomeEffectBean> homeBeans = HomeEffectBean.homeEffect;
        home.selectedPosition = clampPosition(AppStorage.getIdCache().getInt("switch_effect_pos", 0), homeBeans.size());
        base.viewPagerFour.setUserInputEnabled(false);
        HomeVPAdapter homeAdapter = new HomeVPAdapter(this);
        homeAdapter.beans = homeBeans;
        base.viewPagerFour.setAdapter(homeAdapter);
        for (HomeEffectBean bean : homeBeans) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_home_effect, null);
            EffectTabContext.bindTabView(view, bean);
            base.tabLayoutFour.addTab(base.tabLayoutFour.newTab().setCustomView(view), false);
        }
        selectInitialTab(base.tabLayoutFour, base.viewPagerFour, home.selectedPosition, R.id.textViewName);
        base.tabLayoutFour.addOnTabSelectedListener(new TabSelectListener(home, homeBeans));

        // Edge effects: tabLayoutTwo / viewPagerTwo.
        EdgeEffectController edge = new EdgeEffectController();
        edgeController = edge;
        edge.activity = this;
        edge.binding = binding;
        edge.renderer = wallpaperRenderer;
        ArrayList<EdgeEffectBean> edgeBeans = EdgeEffectBean.edgeEffect;
        edge.tabPosition = clampPosition(AppStorage.getIdCache().getInt("edge_effect_pos", 0), edgeBeans.size());
        base.viewPagerTwo.setUserInputEnabled(false);
        EdgeVPAdapter edgeAdapter = new EdgeVPAdapter(this);
        edgeAdapter.beans = edgeBeans;
        base.viewPagerTwo.setAdapter(edgeAdapter);
        for (EdgeEffectBean bean : edgeBeans) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_dock_effect, null);
            EdgeEffectController.bindEdgeTabView(view, bean);
            base.tabLayoutTwo.addTab(base.tabLayoutTwo.newTab().setCustomView(view), false);
        }
        selectInitialTab(base.tabLayoutTwo, base.viewPagerTwo, edge.tabPosition, R.id.tv_tab_name);
        base.tabLayoutTwo.addOnTabSelectedListener(new EdgeTabListener(edge, edgeBeans));
        // The tab badges follow LockManager's changes, as the pages' lock overlays do.
        LockManager.getInstance().onChange = () -> {
            for (int i = 0; i < lockBeans.size(); i++) {
                EffectPageHelper.bindLockItem(base.tabLayoutOne.getTabAt(i).getCustomView(), lockBeans.get(i));
            }
            for (int i = 0; i < homeBeans.size(); i++) {
                EffectTabContext.bindTabView(base.tabLayoutFour.getTabAt(i).getCustomView(), homeBeans.get(i));
            }
            for (int i = 0; i < edgeBeans.size(); i++) {
                EdgeEffectController.bindEdgeTabView(base.tabLayoutTwo.getTabAt(i).getCustomView(), edgeBeans.get(i));
            }
        };

        // Picture change modes: tabLayoutThree / viewPagerThree.
        EffectTabState picMode = new EffectTabState();
        picModeState = picMode;
        picMode.activity = this;
        picMode.binding = binding;
        picMode.controller = wallpaperRenderer;
        ArrayList<PicChangeModeBean> modes = PicChangeModeBean.picChangeMode;
        // Unlike the other saved positions, pic_mode_pos is read from the default cache.
        picMode.selectedTab = clampPosition(AppStorage.getDefaultCache().getInt("pic_mode_pos", 0), modes.size());
        base.viewPagerThree.setUserInputEnabled(false);
        PicModeVPAdapter modeAdapter = new PicModeVPAdapter(this);
        modeAdapter.modes = modes;
        base.viewPagerThree.setAdapter(modeAdapter);
        for (PicChangeModeBean mode : modes) {
            // These tabs show only the mode's name in a plain title view.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_title_with_new, null);
            ((TextView) view.findViewById(R.id.tv_tab_title)).setText(mode.name);
            base.tabLayoutThree.addTab(base.tabLayoutThree.newTab().setCustomView(view), false);
        }
        selectInitialTab(base.tabLayoutThree, base.viewPagerThree, picMode.selectedTab, R.id.tv_tab_title);
        base.tabLayoutThree.addOnTabSelectedListener(new PicModeTabListener(picMode, modes));
    }

    private void initPictureState() {
        EffectState state = new EffectState();
        pictureState = state;
        state.activity = this;
        state.binding = binding;
        state.controller = wallpaperRenderer;
        state.textureView = binding.settingsSheet.picturePanel.textureView;
        // The processor renders the picked picture off screen into its own texture view.
        android.view.ViewGroup.LayoutParams params = state.textureView.getLayoutParams();
        // A width or height that is not a positive pixel size, such as MATCH_PARENT or
        // WRAP_CONTENT, falls back: on a screen 1080 pixels wide, the processor is built at 540 x
        // 1080.
        int width = params != null && params.width > 0 ? params.width : getResources().getDisplayMetrics().widthPixels / 2;
        int height = params != null && params.height > 0 ? params.height : width * 2;
        state.effectRenderer = new app.effect2.SolviNorRenderer(width, height);
        state.effectRenderer.textureView = state.textureView;
        state.effectRenderer.effectQueue = new EffectQueue(this, 0);
        state.textureView.setRenderer(state.effectRenderer);
        state.textureView.setRenderMode(0);
        // pictures and adapter.beans both point at SolviNorBean.solviNor, the same list the tabs
        // below are built from.
        state.pictures = SolviNorBean.solviNor;
        state.pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new PictureResultCallback(state));
        state.adapter = new PictureEVPAdapter(this);
        state.adapter.beans = SolviNorBean.solviNor;
        ViewPager2 pager = binding.settingsSheet.picturePanel.viewPager;
        pager.setUserInputEnabled(false);
        pager.setAdapter(state.adapter);
        TabLayout tabs = binding.settingsSheet.picturePanel.tabLayout;
        for (SolviNorBean bean : SolviNorBean.solviNor) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_picture_effect, null);
            EffectState.bindTabView(view, bean);
            tabs.addTab(tabs.newTab().setCustomView(view), false);
        }
        // picture_effect_pos is clamped once the tabs exist, one per bean, so the index names a
        // tab unless the list is empty.
        state.selectedIndex = clampPosition(AppStorage.getIdCache().getInt("picture_effect_pos", 0), SolviNorBean.solviNor.size());
        selectInitialTab(tabs, pager, state.selectedIndex, R.id.tv_title);
        tabs.addOnTabSelectedListener(new EffectTabListener2(state));
        // This EffectClickListener is the helper class working on state, with actions 0 to 3, not
        // the activity-package listener of the same name used for the main buttons.
        binding.settingsSheet.picturePanel.saveButton.setOnClickListener(new com.selvivex.belteza.activity.helper.EffectClickListener(state, 0));
        binding.settingsSheet.picturePanel.pickButton.setOnClickListener(new com.selvivex.belteza.activity.helper.EffectClickListener(state, 1));
        binding.settingsSheet.picturePanel.saveWallpaperButton.setOnClickListener(new com.selvivex.belteza.activity.helper.EffectClickListener(state, 2));
        binding.settingsSheet.picturePanel.resetButton.setOnClickListener(new com.selvivex.belteza.activity.helper.EffectClickListener(state, 3));
        // The processor receives bus events on its own; onDestroy unregisters it.
        RxBus.getInstance().register(state);
    }

    private void initGenPanel() {
        GenEffectPanel panel = new GenEffectPanel();
        genEffectPanel = panel;
        panel.activity = this;
        panel.binding = binding;
        panel.controller = wallpaperRenderer;
        // TaggedCallback with tag 10 becomes the panel's listener, just as tag 11 is the type
        // adapter's callback in initEffectController.
        panel.listener = new app.belteza.listeners.TaggedCallback(panel, 10);
        // setupViews runs only after every field above has been filled.
        panel.setupViews();
        RxBus.getInstance().register(panel);
    }

    private void initOnlineSheets() {
        EffectPreview preview = new EffectPreview();
        onlinePreview = preview;
        preview.activity = this;
        preview.binding = binding;
        preview.sheetBehavior = onlinePicViewBehavior;
        preview.controller = wallpaperRenderer;
        // The preview shares the effect controller's adapter and picture list, so
        // initEffectController must already have run.
        preview.adapter = effectController.localPicAdapter;
        preview.items = effectController.currentItems;
        preview.placeholder = new android.graphics.drawable.ColorDrawable(getColor(R.color.black_15per));
        // Hiding the preview sheet cancels a running download.
        preview.loader = new transition.FadeTransition();
        preview.sheetCallback = new com.selvivex.belteza.activity.helper.DownloadSheetCallback();
        // The download callback is attached to the preview sheet, so it receives that sheet's
        // state changes.
        onlinePicViewBehavior.addBottomSheetCallback(preview.sheetCallback);
        // The import button maps to ImportClickListener action 0 and the retry view to action 1.
        binding.onlinePicViewSheet.importButton.setOnClickListener(new ImportClickListener(preview, 0));
        binding.onlinePicViewSheet.retryView.setOnClickListener(new ImportClickListener(preview, 1));

        OnlinePicSheet sheet = new OnlinePicSheet();
        onlinePicSheet = sheet;
        sheet.activity = this;
        sheet.binding = binding;
        sheet.stateHolder = preview;
        // The sheet is given the same currentItems list object as the preview and the local
        // adapter.
        sheet.items = effectController.currentItems;
        // Paging of online results starts at page 1.
        sheet.page = 1;
        sheet.setupSheet(BottomSheetBehavior.from(binding.onlinePicSheet.sheetContainer));
    }

    /** Puts the saved engine options back into their toggle groups without notifying the wallpaper. */
    private void restoreEngineOptions() {
        BottomSheetSettingsBaseBinding base = binding.settingsSheet.contentLayout;
        // Listeners are attached before the checks below, and the restoring flags keep each first
        // report from reaching the wallpaper. The case numbers are Four 0, Seven 1, Two 3, Five 5,
        // Three 6 and One 4.
        base.toggleGroupFour.setOnCheckedChangeListener(new EffectChoiceListener(this, 0));
        base.toggleGroupSeven.setOnCheckedChangeListener(new EffectChoiceListener(this, 1));
        base.toggleGroupTwo.setOnCheckedChangeListener(new EffectChoiceListener(this, 3));
        base.toggleGroupFive.setOnCheckedChangeListener(new EffectChoiceListener(this, 5));
        base.toggleGroupThree.setOnCheckedChangeListener(new EffectChoiceListener(this, 6));
        base.toggleGroupOne.setOnCheckedChangeListener(new EffectChoiceListener(this, 4));

        int eye = AppStorage.getIdCache().getInt("night_eye_protection", 0);
        restoringEyeProtection = true;
        // 0 selects dockCutOutOff, 1 selects dockCutOutOn, and 2 or any other stored value selects
        // dockCutOutDefault.
        base.toggleGroupFour.check(eye == 0 ? R.id.dockCutOutOff : eye == 1 ? R.id.dockCutOutOn : R.id.dockCutOutDefault);
        // The flag is cleared right after the check, so even if the group did not report, it
        // cannot swallow a later user choice.
        restoringEyeProtection = false;

        // A missing zoomMode counts as MODE_NONE; 1 selects the On button, 2 the Default button,
        // and anything else Off.
        int zoom = AppStorage.getIdCache().getInt("zoomMode", com.selvivex.base.wallpaper.ZoomMode.ZoomModeEnum.MODE_NONE.id);
        restoringZoomMode = true;
        base.toggleGroupSeven.check(zoom == com.selvivex.base.wallpaper.ZoomMode.ZoomModeEnum.MODE_1.id
                ? R.id.lockScreenReverseDynamicEffectOn
                : zoom == com.selvivex.base.wallpaper.ZoomMode.ZoomModeEnum.MODE_2.id
                        ? R.id.lockScreenReverseDynamicEffectDefault : R.id.lockScreenReverseDynamicEffectOff);
        restoringZoomMode = false;

        restoringDockZoom = true;
        base.toggleGroupTwo.check(AppStorage.getIdCache().getBoolean("dock_zoom_apply", false)
                ? R.id.btnGestureTransparentOn : R.id.btnGestureTransparentOff);
        restoringDockZoom = false;

        restoringMonetColor = true;
        base.toggleGroupFive.check(AppStorage.getIdCache().getBoolean("monet_color_toggle", false)
                ? R.id.picTop : R.id.picBottom);
        restoringMonetColor = false;

        restoringWpZoom = true;
        base.toggleGroupThree.check(AppStorage.getIdCache().getBoolean("wp_zoom_apply", false)
                ? R.id.btnGestureTransparentDisableOn : R.id.btnGestureTransparentDisableOff);
        restoringWpZoom = false;

        restoringAccelerometer = true;
        base.toggleGroupOne.check(AppStorage.getIdCache().getBoolean("pic_accelerometer", false)
                ? R.id.btnCaptureFpsAboveLimitOn : R.id.btnCaptureFpsAboveLimitOff);
        restoringAccelerometer = false;

        // Start time of the scheduled eye protection.
        TextView timeText = base.textViewSix;
        // Defaults to 08:00; %02d pads both parts to two digits, so hour 9 and minute 5 show as
        // 09:05.
        int hour = AppStorage.getIdCache().getInt("eye_protection_begin_time_hour", 8);
        int min = AppStorage.getIdCache().getInt("eye_protection_begin_time_min", 0);
        timeText.setText(String.format(java.util.Locale.getDefault(), "%02d:%02d", hour, min));
        // ActionClickListener receives the time text view together with action 0.
        timeText.setOnClickListener(new ActionClickListener(0, this, timeText));
    }

    // ---- panels and tabs ----------------------------------------------------------------------

    /** Shows one panel of the settings sheet and hides the others. */
    public void showPanel(int panel) {
        currentPanel = panel;
        // For 0 to 3 exactly one of the four views stays visible; any other value hides all four
        // and is still stored in currentPanel.
        binding.settingsSheet.contentLayout.rootView.setVisibility(panel == PANEL_EFFECT ? View.VISIBLE : View.GONE);
        binding.settingsSheet.dockPanel.rootView.setVisibility(panel == PANEL_DOCK ? View.VISIBLE : View.GONE);
        binding.settingsSheet.genSettings.rootView.setVisibility(panel == PANEL_PICTURE ? View.VISIBLE : View.GONE);
        binding.settingsSheet.picturePanel.rootView.setVisibility(panel == PANEL_EXTRA ? View.VISIBLE : View.GONE);
    }

    /** Generated-wallpaper panel. */
    public void openPicturePanel() {
        showPanel(PANEL_PICTURE);
    }

    public void openDockPanel() {
        showPanel(PANEL_DOCK);
        if (dockController != null) {
            // The dock background is reloaded each time the dock panel opens, not only the first
            // time.
            dockController.loadBackground();
        }
    }

    /** Picture-processor panel. */
    public void openExtraPanel() {
        showPanel(PANEL_EXTRA);
    }

    public void openEffectPanel() {
        showPanel(PANEL_EFFECT);
    }

    /** Styles the preview tabs for the lock screen (second tab). */
    public void selectSecondTab() {
        // Only the two tabs' colours and typefaces change here; secondTabSelected and the renderer
        // are not touched.
        binding.layoutMain.secondTab.setTextColor(getResources().getColor(2131099782, null));
        binding.layoutMain.secondTab.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
        binding.layoutMain.firstTab.setTextColor(getResources().getColor(2131099685, null));
        binding.layoutMain.firstTab.setTypeface(android.graphics.Typeface.DEFAULT);
    }

    /** Opens the panel asked for by the start intent's "source", once. */
    private void openRequestedPanel() {
        String source = getIntent() != null ? getIntent().getStringExtra("source") : null;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        int task;
        // source_dock_setting maps to task 0, source_split to task 2, and any other non-empty
        // source, such as source_cell_setting sent by the cell settings screen, to task 1.
        switch (source) {
            case "source_dock_setting":
                task = 0;
                break;
            case "source_split":
                task = 2;
                break;
            default:
                task = 1;
                break;
        }
        // EffectDelayedTask expands the sheet, clears the intent and opens the panel.
        binding.layoutMain.topBar.post(new EffectDelayedTask(this, task));
    }

    // ---- dialogs ------------------------------------------------------------------------------

    /** Shows the loading dialog with the given text and returns it; one dialog at a time. */
    @Subscribe(code = 16, threadMode = ThreadMode.MAIN)
    public EffectDialog2 showLoading(String text) {
        // Any earlier dialog is closed first, so a new text always replaces the old dialog instead
        // of stacking on it.
        dismissLoading();
        EffectDialog2 dialog = new EffectDialog2((android.content.Context) this, text);
        loadingDialog = dialog;
        // A finishing or destroyed activity still gets the dialog stored and returned, but the
        // dialog is not shown.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
        return dialog;
    }

    /** Also on bus code 12: the switch (or sign-in attempt) is done. */
    @Subscribe(code = 12, threadMode = ThreadMode.MAIN)
    private void dismissLoading() {
        // isShowing covers a dialog that showLoading stored but never showed; the field is cleared
        // in every case.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Bus code 18: a step of the depth generation. */
    @Subscribe(code = 18, threadMode = ThreadMode.MAIN)
    public void onGenerateProgress(String text) {
        // Each progress step closes the current dialog and opens a new one with that step's text.
        showLoading(text);
    }

    /** Bus code 19: the depth generation ended; its message, if any, shows. */
    @Subscribe(code = 19, threadMode = ThreadMode.MAIN)
    public void onGenerateResult(String text) {
        dismissLoading();
        // An empty or null message only closes the dialog.
        if (!TextUtils.isEmpty(text)) {
            AppMessages.show(binding.rootView, text);
        }
    }

    /** First start: shows the hint whose confirm button leads to onHintConfirmed, cancel closes. */
    private void showStartHint() {
        // Once onHintConfirmed has stored the flag, the hint is skipped on every later start.
        if (AppStorage.getIdCache().getBoolean("effect_hint_confirmed", false)) {
            return;
        }
        EffectDialog dialog = new EffectDialog(this, 1);
        dialog.inputView = new HintConfirmHandler(this);
        dialog.context4 = this;  // Exit (EffectClickListener 1) closes the editor through it
        hintDialog = dialog;
        dialog.show();
    }

    public void onHintConfirmed() {
        // Only this method sets effect_hint_confirmed; leaving through cancel keeps it false, so
        // the hint appears again on the next start.
        AppStorage.getIdCache().putBoolean("effect_hint_confirmed", true);
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    // ---- wallpaper ----------------------------------------------------------------------------

    /** Shows the preview card while our live wallpaper is set, the empty text otherwise. */
    private void updateWallpaperState() {
        boolean ours = false;
        try {
            // The same check as TWPWallpaperServices.isRunning, using this activity as context;
            // any exception counts as not ours and shows the empty text.
            WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
            ours = info != null && getPackageName().equals(info.getPackageName());
        } catch (Exception e) {
        }
        binding.layoutMain.currentWallpaperView.setVisibility(ours ? View.VISIBLE : View.GONE);
        binding.layoutMain.emptyWallpaperView.setVisibility(ours ? View.GONE : View.VISIBLE);
    }

    /** Bus code 0: the wallpaper went on to the picture at this index of the current group. */
    @Subscribe(code = 0, threadMode = ThreadMode.MAIN)
    public void onPictureIndex(Integer index) {
        // Only the item at index ends up chosen and every other item is cleared: with four items
        // and index 2, only item 2 is chosen; an index outside the list clears all of them.
        for (int i = 0; i < effectController.currentItems.size(); i++) {
            effectController.currentItems.get(i).chosen = i == index;
        }
        // A full refresh is used because any number of items may have changed their chosen state.
        effectController.localPicAdapter.notifyDataSetChanged();
    }

    /** Bus code 22: an option needs the live wallpaper; the sheet drops to show the set button. */
    @Subscribe(code = 22, threadMode = ThreadMode.MAIN)
    public void onWallpaperNeeded() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** Reloads the preview's effects and tells the running wallpaper. */
    public void reloadEffects() {
        // With no renderer or no surface the preview step is skipped, but the live wallpaper is
        // still notified below.
        if (wallpaperRenderer != null && wallpaperRenderer.mSurface != null) {
            // Task 4 runs on the GL thread through queueEvent, and requestRender then draws one
            // frame, since the view renders only on request.
            wallpaperRenderer.mSurface.queueEvent(new EffectDelayedTask(this, 4));
            wallpaperRenderer.requestRender();
        }
        TWPWallpaperServicesR.notifySettingsChanged(this);
    }

    /**
     * After a generated wallpaper was saved: the picture list reloads and selects it
     * (GenEffectPanel.updatePicture on bus code 2), and the wallpaper is told.
     */
    public void generateEffect() {
        RxBus.getInstance().send(2);
        TWPWallpaperServicesR.notifySettingsChanged(this);
    }

    // ---- account, notice, update --------------------------------------------------------------

    /** Shows the signed-in user's avatar, or the default one. */
    public void loadAvatar() {
        // A signed-out user and an empty avatar URL both fall back to the system icon.
        String url = UserManager.getInstance(this).isLoggedIn() ? UserManager.getInstance(this).avatarUrl : null;
        if (TextUtils.isEmpty(url)) {
            binding.imageView.setImageResource(android.R.drawable.ic_menu_myplaces);
            return;
        }
        // The same icon is the placeholder while Glide loads the image and crops it to a circle.
        Glide.with(this).load(url).circleCrop().placeholder(android.R.drawable.ic_menu_myplaces).into(binding.imageView);
    }

    /** Refreshes the account state: avatar now, profile from the server when signed in. */
    public void refreshUserState() {
        loadAvatar();
        // Members lose the notice button; for others its visibility is left as it is.
        if (MemberManager.getInstance().isMember()) {
            binding.layoutMain.notificationButton.setVisibility(View.GONE);
        }
        if (UserManager.getInstance(this).isLoggedIn()) {
            // The callback saves the profile and calls loadAvatar again, so the avatar shown above
            // can be replaced when the reply arrives.
            EasyHttp.post(this).api(new UserInfoApi()).request(new EditorUserInfoCallback(this, null));
        }
    }

    /** Bus code 17: no one is signed in (or the server refused the token); the account dialog opens. */
    @Subscribe(code = 17, threadMode = ThreadMode.MAIN)
    public void onSignInNeeded() {
        refreshUserState();
        // Clicking the avatar runs EffectClickListener action 2, the same path as a tap by the
        // user.
        binding.imageView.performClick();
    }

    private void requestNotification() {
        // Requested each time initViews runs, with no time limit, unlike checkUpdate.
        EasyHttp.post(this).api(new NotificationApi()).request(new NotificationCallback(this, null));
    }

    /** Asks for a newer version at most once a day. */
    private void checkUpdate() {
        long last = AppStorage.getIdCache().getLong("last_update_check", 0L);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A stored 0 means no check has been recorded, so
        // the request goes out. The callback records the time only when the installed version is
        // current, so after a shown update or an error the server is asked again on the next
        // start.
        if (System.currentTimeMillis() - last < 24L * 60 * 60 * 1000) {
            return;
        }
        EasyHttp.post(this).api(new UpdateCheckApi()).request(new EditorUpdateCheckCallback(this, null));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static int clampPosition(int position, int size) {
        // An empty list gives 0, and selectInitialTab then does nothing because tab 0 does not
        // exist.
        if (size <= 0) {
            return 0;
        }
        // Otherwise the position is held to 0 to size - 1: 7 with size 5 gives 4, and -3 gives 0.
        return Math.max(0, Math.min(position, size - 1));
    }

    /**
     * Selects the saved tab before any listener is added (so nothing is switched or stored) and
     * shows its page; titleId, when not 0, is the tab's title view, coloured as selected.
     */
    private void selectInitialTab(TabLayout tabs, ViewPager2 pager, int position, int titleId) {
        TabLayout.Tab tab = tabs.getTabAt(position);
        // With no tab at that position, both the tabs and the pager are left as they are.
        if (tab == null) {
            return;
        }
        tab.select();
        // false skips the page scroll animation, so the saved page appears at once.
        pager.setCurrentItem(position, false);
        // Only a TextView title is recoloured; a custom view without that id keeps its colours.
        if (titleId != 0 && tab.getCustomView() != null) {
            View title = tab.getCustomView().findViewById(titleId);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(getColor(R.color.tab_text_selected));
            }
        }
    }
}
