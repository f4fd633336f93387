/*
 * Routes progress from many effect-settings sliders; the mode chosen at construction decides both
 * the class target is cast to and how progress maps to a value. Modes 0–2 and 5–10 edit dock, home
 * or lock wallpaper beans while dragging, and 5–10 also push the bean to the live renderer. Modes
 * 3 and 4 save generator beans and post an RxBus event on every change; modes 11–14 act only on
 * release; 15 moves a split view; any other mode updates a colour picker. On release, modes 0–2
 * and 5–10 refresh the wallpaper, and all of them except 0 and 1 also persist the bean.
 */
package app.belteza.listeners;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.SplitActivity;
import com.selvivex.belteza.bean.dock.DockVoronoiBean;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.bean.home.HomeBlurBean;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.bean.home.HomeVoronoiBean;
import com.selvivex.belteza.bean.lock.LockBlurBean;
import com.selvivex.belteza.bean.lock.LockGlass3Bean;
import com.selvivex.belteza.bean.lock.LockVoronoiBean;
import com.selvivex.belteza.bean.picture.SolviNorBlurBean;
import com.selvivex.belteza.bean.picture.SolviNorFrostBean;
import com.selvivex.belteza.bean.picture.SolviNorOilBean;
import com.selvivex.belteza.bean.picture.SolviNorVoronoiBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.dock.DockFrostFragment;
import com.selvivex.belteza.fragment.dock.DockMagnifierFragment;
import com.selvivex.belteza.fragment.dock.DockVoronoiFragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;
import com.selvivex.belteza.fragment.gen.GenEffectPureFragment;
import com.selvivex.belteza.fragment.home.HomeBlurFragment;
import com.selvivex.belteza.fragment.home.HomeGlass3Fragment;
import com.selvivex.belteza.fragment.home.HomeVoronoiFragment;
import com.selvivex.belteza.fragment.lock.LockBlurFragment;
import com.selvivex.belteza.fragment.lock.LockGlass3Fragment;
import com.selvivex.belteza.fragment.lock.LockVoronoiFragment;
import com.selvivex.belteza.fragment.process.SolviNorBlurFragment;
import com.selvivex.belteza.fragment.process.SolviNorFrostFragment;
import com.selvivex.belteza.fragment.process.SolviNorOilFragment;
import com.selvivex.belteza.fragment.process.SolviNorVoronoiFragment;
import com.selvivex.belteza.utils.bean.RGBA;

import app.util.color.ColorUtils;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Values 0 to 15 each select one screen; any other value is treated as the colour picker
     * dialog.
     */
    public final int mode;
    /**
     * The screen owning the slider, held by a shared interface type and cast per mode; a mode that
     * does not match the object's class throws ClassCastException at the cast.
     */
    public final View.OnCreateContextMenuListener target;

    public EffectSeekListener(View.OnCreateContextMenuListener target, int i) {
        this.mode = i;
        this.target = target;
    }

    private void onPictureBlurProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onPictureFrostProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onPictureOilProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onPictureVoronoiProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onDockFrostStartTracking(SeekBar seekBar) {
    }

    private void onDockMagnifierStartTracking(SeekBar seekBar) {
    }

    private void onDockVoronoiStartTracking(SeekBar seekBar) {
    }

    private void onMondrianStartTracking(SeekBar seekBar) {
    }

    private void onPureStartTracking(SeekBar seekBar) {
    }

    private void onHomeBlurStartTracking(SeekBar seekBar) {
    }

    private void onHomeGlass3StartTracking(SeekBar seekBar) {
    }

    private void onHomeVoronoiStartTracking(SeekBar seekBar) {
    }

    private void onLockBlurStartTracking(SeekBar seekBar) {
    }

    private void onLockGlass3StartTracking(SeekBar seekBar) {
    }

    private void onLockVoronoiStartTracking(SeekBar seekBar) {
    }

    private void onPictureBlurStartTracking(SeekBar seekBar) {
    }

    private void onPictureFrostStartTracking(SeekBar seekBar) {
    }

    private void onPictureOilStartTracking(SeekBar seekBar) {
    }

    private void onPictureVoronoiStartTracking(SeekBar seekBar) {
    }

    private void onSplitStartTracking(SeekBar seekBar) {
    }

    private void onColorStartTracking(SeekBar seekBar) {
    }

    private void onMondrianStopTracking(SeekBar seekBar) {
    }

    private void onPureStopTracking(SeekBar seekBar) {
    }

    private void onSplitStopTracking(SeekBar seekBar) {
    }

    private void onColorStopTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final View.OnCreateContextMenuListener target = this.target;
        switch (this.mode) {
            case 0:
                // Frost is progress/200*2, that is progress/100, so progress 150 gives 1.5. Only
                // the bean changes here; the wallpaper sees it when refreshWallpaper runs on
                // release.
                float dockFrost = progress / 200.0f * 2.0f;
                DockFrostFragment dockFrostFragment = (DockFrostFragment) target;
                // The bean is left untouched while the host has no renderer, so a drag then
                // changes nothing.
                if (dockFrostFragment.getHostActivity().wallpaperRenderer != null) {
                    dockFrostFragment.bean.frost = dockFrost;
                }
                return;
            case 1:
                float magnifierFrost = progress / 200.0f * 2.0f;
                DockMagnifierFragment dockMagnifierFragment = (DockMagnifierFragment) target;
                if (dockMagnifierFragment.getHostActivity().wallpaperRenderer != null) {
                    dockMagnifierFragment.bean.frost = magnifierFrost;
                }
                return;
            case 2:
                // Cell size is progress/200*0.1 + 0.01: progress 0 gives 0.01, 100 gives 0.06 and
                // 200 gives 0.11.
                float dockCellSize = progress / 200.0f * 0.1f + 0.01f;
                DockVoronoiFragment dockVoronoiFragment = (DockVoronoiFragment) target;
                if (dockVoronoiFragment.getHostActivity().wallpaperRenderer != null) {
                    dockVoronoiFragment.bean.cellSize = dockCellSize;
                }
                return;
            case 3:
                GenEffectMondrianFragment mondrianFragment = (GenEffectMondrianFragment) target;
                GenEffectMondrianBean mondrianBean = mondrianFragment.bean;
                Context context = App.appContext;
                // Outline width in pixels is progress/10 dp scaled by density, and adding 0.5
                // before int truncation rounds to nearest; progress 30 at density 2.75 gives 8.25
                // + 0.5, stored as 8.
                mondrianBean.outlineWidth = (int) (seekBar.getProgress() / 10.0f * context.getResources().getDisplayMetrics().density
                        + 0.5f);
                // Saving and sending event code 10 with "mondrian" happen on every progress
                // change, not only on release; the release handler does nothing for this mode.
                GenEffectMondrianBean.set(mondrianFragment.bean);
                RxBus.getInstance().send(10, "mondrian");
                return;
            case 4:
                GenEffectPureFragment pureFragment = (GenEffectPureFragment) target;
                // The four colour bars share this listener, so the bar is identified by comparing
                // it with each binding field; an unmatched bar leaves the bean as is, but the
                // colour is still recomputed and saved.
                if (pureFragment.binding.cyanSeekBar.equals(seekBar)) {
                    pureFragment.bean.cyan = progress / 200.0f;
                } else if (pureFragment.binding.redSeekBar.equals(seekBar)) {
                    pureFragment.bean.red = progress / 200.0f;
                } else if (pureFragment.binding.yellowSeekBar.equals(seekBar)) {
                    pureFragment.bean.yellow = progress / 200.0f;
                } else if (pureFragment.binding.blackSeekBar.equals(seekBar)) {
                    pureFragment.bean.black = progress / 200.0f;
                }
                // CMYK slider values to RGB components
                GenEffectPureBean pureBean = pureFragment.bean;
                float cyan = pureBean.cyan;
                float red = pureBean.red;
                float yellow = pureBean.yellow;
                float keyFactor = 1.0f - pureBean.black;
                // Each channel is one minus its bar value, scaled by one minus black; cyan 0.5 and
                // black 0.2 give r = 0.5*0.8 = 0.4, and black 1 makes every channel 0.
                float[] rgb = {(1.0f - cyan) * keyFactor, (1.0f - red) * keyFactor, (1.0f - yellow) * keyFactor};
                int pureColor = ColorUtils.rgbToColor(rgb[0], rgb[1], rgb[2]);
                GenEffectPureBean color1Bean = pureFragment.bean;
                // Only colours whose choose flag is set take the new RGB, so both, one or neither
                // may update; the alpha of each RGBA is kept.
                if (color1Bean.color1Choose) {
                    RGBA color1 = color1Bean.color1;
                    color1.r = rgb[0];
                    color1.g = rgb[1];
                    color1.b = rgb[2];
                    pureFragment.binding.color1Button.setColor(pureColor);
                }
                GenEffectPureBean color2Bean = pureFragment.bean;
                if (color2Bean.color2Choose) {
                    RGBA color2 = color2Bean.color2;
                    color2.r = rgb[0];
                    color2.g = rgb[1];
                    color2.b = rgb[2];
                    pureFragment.binding.color2Button.setColor(pureColor);
                }
                // The preview always shows the mixed colour, even when no slot is chosen.
                pureFragment.binding.colorView.setColor(pureColor);
                // Masking with 0xffffff drops the alpha byte so the label shows six hex digits,
                // such as #66CC33.
                String hex = String.format("#%06X", Integer.valueOf(0xffffff & pureColor));
                pureFragment.binding.colorView.setText(pureFragment.getString(2131951756) + " (" + hex + ")");
                // Saved and announced with event code 10 on every change, as in the Mondrian mode.
                GenEffectPureBean.set(pureFragment.bean);
                RxBus.getInstance().send(10, "pure");
                return;
            case 5:
                // Blur is 0.3 + progress/300, so progress 0 gives 0.3 and 150 gives 0.8.
                float homeBlurOffset = progress / 300.0f;
                float homeBlur = 0.3f + homeBlurOffset;
                HomeBlurFragment homeBlurFragment = (HomeBlurFragment) target;
                WallpaperRenderer wallpaperRenderer = homeBlurFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The bean is written only inside the renderer checks; with no renderer or
                        // engine, the release handler saves the unchanged bean.
                        HomeBlurBean homeBlurBean = homeBlurFragment.blurBean;
                        homeBlurBean.blur = homeBlur;
                        boolean isVideo = effectController2.sourceIsVideo;
                        TWPBaseRender tWPBaseRender = effectController2.renderer;
                        // Video sources go to the video effect's applyHomeBlur and other sources
                        // to the home effect; a frame is requested only after a non-null effect
                        // has applied the bean.
                        if (isVideo) {
                            if (effectController2.videoEffect != null) {
                                effectController2.videoEffect.applyHomeBlur(homeBlurBean);
                                tWPBaseRender.requestRender();
                                break;
                            }
                        } else if (effectController2.homeEffect != null) {
                            effectController2.homeEffect.applyBlur(homeBlurBean);
                            tWPBaseRender.requestRender();
                            break;
                        }
                    }
                }
                break;
            case 6:
                HomeGlass3Fragment homeGlass3Fragment = (HomeGlass3Fragment) target;
                // Intensity is progress/100 + 0.6 and is written before the renderer checks, so it
                // is saved on release even without a live preview.
                homeGlass3Fragment.bean.intensity = (seekBar.getProgress() / 100.0f) + 0.6f;
                WallpaperRenderer wallpaperRenderer2 = homeGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        effectController22.applyHomeGlass3(homeGlass3Fragment.bean);
                        break;
                    }
                }
                break;
            case 7:
                // Same cell-size mapping as the dock Voronoi mode: progress 0 gives 0.01 and 200
                // gives 0.11.
                float homeCellSize = progress / 200.0f * 0.1f + 0.01f;
                HomeVoronoiFragment homeVoronoiFragment = (HomeVoronoiFragment) target;
                WallpaperRenderer wallpaperRenderer3 = homeVoronoiFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer3 != null) {
                    EffectController2 effectController23 = wallpaperRenderer3.engine;
                    if (effectController23 != null) {
                        HomeVoronoiBean homeVoronoiBean = homeVoronoiFragment.bean;
                        homeVoronoiBean.cellSize = homeCellSize;
                        boolean isVideoSource = effectController23.sourceIsVideo;
                        TWPBaseRender tWPBaseRender2 = effectController23.renderer;
                        // Video sources use applyHomeVoronoi on the video effect; image sources
                        // use setVoronoi on the home effect.
                        if (isVideoSource) {
                            if (effectController23.videoEffect != null) {
                                effectController23.videoEffect.applyHomeVoronoi(homeVoronoiBean);
                                tWPBaseRender2.requestRender();
                                break;
                            }
                        } else if (effectController23.homeEffect != null) {
                            effectController23.homeEffect.setVoronoi(homeVoronoiBean);
                            tWPBaseRender2.requestRender();
                            break;
                        }
                    }
                }
                break;
            case 8:
                // Same blur mapping as home, 0.3 + progress/300, so progress 60 gives 0.5.
                float lockBlurOffset = progress / 300.0f;
                float lockBlur = 0.3f + lockBlurOffset;
                LockBlurFragment lockBlurFragment = (LockBlurFragment) target;
                WallpaperRenderer wallpaperRenderer4 = lockBlurFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer4 != null) {
                    EffectController2 effectController24 = wallpaperRenderer4.engine;
                    if (effectController24 != null) {
                        LockBlurBean lockBlurBean = lockBlurFragment.bean;
                        lockBlurBean.blur = lockBlur;
                        // Lock modes have no video branch; they go only to the lock effect and
                        // request a frame after it applies the bean.
                        if (effectController24.lockEffect != null) {
                            effectController24.lockEffect.applyLockBlur(lockBlurBean);
                            effectController24.renderer.requestRender();
                            break;
                        }
                    }
                }
                break;
            case 9:
                LockGlass3Fragment lockGlass3Fragment = (LockGlass3Fragment) target;
                // Lock glass-3 intensity follows the same 0.6 + progress/100 rule as home and
                // dock, and it is stored before the renderer checks.
                lockGlass3Fragment.bean.intensity = (seekBar.getProgress() / 100.0f) + 0.6f;
                WallpaperRenderer wallpaperRenderer5 = lockGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer5 != null) {
                    EffectController2 effectController25 = wallpaperRenderer5.engine;
                    if (effectController25 != null) {
                        LockGlass3Bean lockGlass3Bean = lockGlass3Fragment.bean;
                        if (effectController25.lockEffect != null) {
                            effectController25.lockEffect.applyLockGlass3(lockGlass3Bean);
                            effectController25.renderer.requestRender();
                            break;
                        }
                    }
                }
                break;
            case 10:
                float lockCellSize = progress / 200.0f * 0.1f + 0.01f;
                LockVoronoiFragment lockVoronoiFragment = (LockVoronoiFragment) target;
                WallpaperRenderer wallpaperRenderer6 = lockVoronoiFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer6 != null) {
                    EffectController2 effectController26 = wallpaperRenderer6.engine;
                    if (effectController26 != null) {
                        LockVoronoiBean lockVoronoiBean = lockVoronoiFragment.bean;
                        // Cell size is written only when the engine exists, then applied to the
                        // lock effect if one is present.
                        lockVoronoiBean.cellSize = lockCellSize;
                        if (effectController26.lockEffect != null) {
                            effectController26.lockEffect.applyLockVoronoi(lockVoronoiBean);
                            effectController26.renderer.requestRender();
                            break;
                        }
                    }
                }
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                // Picture-processing modes ignore drags; their values are read from the bar and
                // saved in onStopTrackingTouch.
                break;
            case 15:
                ((SplitActivity) target).binding.splitView.setSplitRatio(progress / 200.0f);
                return;
            default:
                // Only user drags count; progress set from code does not overwrite alpha or the
                // preview.
                if (fromUser) {
                    ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                    colorPickerDialog.alpha = progress;
                    int selectedColor = colorPickerDialog.selectedRgb;
                    // With selectedRgb 0 the preview keeps its colour, though alpha is still
                    // stored.
                    if (selectedColor != 0) {
                        // The same progress stored as alpha is passed to adjustBrightness to tint
                        // the preview button, which may be null.
                        int adjustBrightness = ColorUtils.adjustBrightness(selectedColor, progress);
                        RectButton rectButton = colorPickerDialog.previewButton;
                        if (rectButton != null) {
                            rectButton.setColor(adjustBrightness);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                ((DockFrostFragment) this.target).refreshWallpaper();
                return;
            case 1:
                ((DockMagnifierFragment) this.target).refreshWallpaper();
                return;
            case 2:
                DockVoronoiFragment dockVoronoiFragment = (DockVoronoiFragment) this.target;
                dockVoronoiFragment.refreshWallpaper();
                // Dock Voronoi is persisted under the fragment's position, unlike the home and
                // lock beans, which are saved without one.
                DockVoronoiBean.set(dockVoronoiFragment.bean, dockVoronoiFragment.position);
                return;
            case 5:
                HomeBlurFragment homeBlurFragment = (HomeBlurFragment) this.target;
                homeBlurFragment.refreshWallpaper();
                // Refresh first, then save; home blur persists blurBean, the same object the drag
                // edited.
                HomeBlurBean.set(homeBlurFragment.blurBean);
                return;
            case 6:
                HomeGlass3Fragment homeGlass3Fragment = (HomeGlass3Fragment) this.target;
                homeGlass3Fragment.refreshWallpaper();
                HomeGlass3Bean.set(homeGlass3Fragment.bean);
                return;
            case 7:
                HomeVoronoiFragment homeVoronoiFragment = (HomeVoronoiFragment) this.target;
                homeVoronoiFragment.refreshWallpaper();
                HomeVoronoiBean.set(homeVoronoiFragment.bean);
                return;
            case 8:
                LockBlurFragment lockBlurFragment = (LockBlurFragment) this.target;
                lockBlurFragment.refreshWallpaper();
                LockBlurBean.set(lockBlurFragment.bean);
                return;
            case 9:
                LockGlass3Fragment lockGlass3Fragment = (LockGlass3Fragment) this.target;
                lockGlass3Fragment.refreshWallpaper();
                LockGlass3Bean.set(lockGlass3Fragment.bean);
                return;
            case 10:
                LockVoronoiFragment lockVoronoiFragment = (LockVoronoiFragment) this.target;
                lockVoronoiFragment.refreshWallpaper();
                LockVoronoiBean.set(lockVoronoiFragment.bean);
                return;
            case 11:
                SolviNorBlurFragment solviNorBlurFragment = (SolviNorBlurFragment) this.target;
                // Picture blur stores the raw progress, then saves and sends event code 8 tagged
                // "blur".
                solviNorBlurFragment.bean.blur = seekBar.getProgress();
                SolviNorBlurBean.set(solviNorBlurFragment.bean);
                RxBus.getInstance().send(8, "blur");
                return;
            case 12:
                SolviNorFrostFragment solviNorFrostFragment = (SolviNorFrostFragment) this.target;
                // Frost is progress/200, so 100 gives 0.5.
                solviNorFrostFragment.bean.frost = seekBar.getProgress() / 200.0f;
                SolviNorFrostBean.set(solviNorFrostFragment.bean);
                RxBus.getInstance().send(8, "frost");
                return;
            case 13:
                SolviNorOilFragment solviNorOilFragment = (SolviNorOilFragment) this.target;
                // Oil intensity is progress/200*20 truncated to int, so progress 155 gives 15.5,
                // stored as 15.
                solviNorOilFragment.bean.intensity = (int) ((seekBar.getProgress() / 200.0f) * 20.0f);
                SolviNorOilBean.set(solviNorOilFragment.bean);
                RxBus.getInstance().send(8, "oil");
                return;
            case 14:
                SolviNorVoronoiFragment solviNorVoronoiFragment = (SolviNorVoronoiFragment) this.target;
                // Cell size is progress/200*0.2, so 100 gives 0.1; unlike the wallpaper modes
                // there is no minimum offset, so 0 gives 0.
                solviNorVoronoiFragment.bean.cellSize = (seekBar.getProgress() / 200.0f) * 0.2f;
                SolviNorVoronoiBean.set(solviNorVoronoiFragment.bean);
                RxBus.getInstance().send(8, "voronoi");
                return;
            // Modes 3, 4, 15 and the colour picker have nothing to finish on release.
            default:
                return;
        }
    }
}
