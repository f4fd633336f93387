/*
 * Applies choices from the dock option groups and color pickers to the shared EffectController2
 * helper, with the mode fixed at construction selecting which setting is written. Option modes set
 * one flag from whether the chosen id equals a fixed constant and store the bean with set(…, 0).
 * They then notify the wallpaper service and update the preview, either by starting an offscreen
 * RenderThread sized from the dock position or by queueing a DockRunnable on the renderer's GL
 * surface. Each option mode has a helper flag that, when set, skips these side effects for one
 * call and is then cleared. Color modes 2 and 3, created by DockClickListener, copy the picked
 * color into the background or icon outline fields and into the matching preview button.
 */
package com.selvivex.belteza.activity.helper;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.belteza.listeners.TaggedCallback;
import app.config4.AppStorage;
import options.DockOptionListener;
import app.image.render.RenderThread;
import app.image.config.ColorFormatChooser;
import app.image.config.ConstantSource;
import app.constants.ImageUtils;
import app.wallpaper.effects.WallpaperRenderer;

public final class DockSettingListener implements DockOptionListener, ColorSelectListener {
    public final int mode;
    public final EffectController2 dockHelper;

    public DockSettingListener(EffectController2 dockHelper, int mode) {
        this.mode = mode;
        this.dockHelper = dockHelper;
    }

    @Override
    public void onOptionSelected(int selRadioButton) {
        switch (this.mode) {
            case 0:
                EffectController2 dockHelper = this.dockHelper;
                // Night mode is on only when the selection equals this one constant; any other id
                // turns it off.
                boolean nightMode = selRadioButton == 2131362162;
                AppStorage.getIdCache().putBoolean("dock_night_mode_toggle", nightMode);

                WallpaperRenderer renderer = dockHelper.renderer;
                if (renderer != null) {
                    app.wallpaper.effects.EffectController2 engine = renderer.engine;
                    if (engine != null) {
                        engine.dockEffect.updateNightMode();
                    }
                }
                // isDockSelected acts as a one-shot mute. When it is set, the value is still saved
                // but the service is not notified, and the flag is cleared below in either case.
                if (!dockHelper.isDockSelected) {
                    TWPWallpaperServicesR.notifySettingsChanged(dockHelper.activity);
                }
                dockHelper.isDockSelected = false;
                break;
            case 1:
                EffectController2 dockHelper2 = this.dockHelper;
                DockExtraBean dockExtra = dockHelper2.dockExtra;
                // The value goes into the in-memory DockExtraBean first and is stored through
                // DockExtraBean.set before the branch below reads it back.
                boolean enable = selRadioButton == 2131362157;
                dockExtra.dockInnerShadowEnable = enable;
                DockExtraBean.set(dockExtra, 0);
                if (!dockHelper2.isRendering) {
                    TWPWallpaperServicesR.notifySettingsChanged(dockHelper2.activity);
                    if (dockHelper2.dockExtra.dockInnerShadowEnable) {
                        DockPosBean dockBottomPos = DockPosBean.get(0);
                        // The dock's stored width and height are multiplied by the smaller screen
                        // dimension and truncated by the int cast, so a product of 540.7 becomes
                        // 540.
                        float screenScale = ImageUtils.getMinScreenDimension(App.context);
                        int width = (int) (((float) dockBottomPos.width) * screenScale);
                        int height = (int) (((float) dockBottomPos.getHeight()) * screenScale);

                        // The RenderThread is kept in effectCallback before it is started, and
                        // requestRedraw is called only after start. The thread's results go to
                        // EffectCallbacks built with mode 1.
                        dockHelper2.effectCallback = new RenderThread(width, height, new ColorFormatChooser(), new EffectCallbacks(dockHelper2, 1));
                        RenderThread renderThread = dockHelper2.effectCallback;
                        renderThread.start();
                        renderThread.requestRedraw();
                    } else {
                        // With the inner shadow off, no offscreen pass runs. DockRunnable mode 3
                        // updates the inner shadow on the GL thread, and a render is requested;
                        // nothing happens when the renderer or its surface is missing.
                        TWPBaseRender baseRender = dockHelper2.renderer;
                        if (baseRender != null) {
                            GLSurfaceView mSurface = baseRender.mSurface;
                            if (mSurface != null) {
                                mSurface.queueEvent(new DockRunnable(dockHelper2, 3));
                                dockHelper2.renderer.requestRender();
                            }
                        }
                    }
                }
                dockHelper2.isRendering = false;
                break;
            case 4:
                EffectController2 dockHelper4 = this.dockHelper;
                DockExtraBean dockExtra4 = dockHelper4.dockExtra;
                boolean enable4 = selRadioButton == 2131362169;
                dockExtra4.dockShadowEnable = enable4;
                DockExtraBean.set(dockExtra4, 0);
                // This follows the same pattern as mode 1 for the outer dock shadow, with
                // isPreviewReady as the one-shot skip flag and DockRunnable mode 0 as the
                // fallback.
                if (!dockHelper4.isPreviewReady) {
                    TWPWallpaperServicesR.notifySettingsChanged(dockHelper4.activity);
                    if (dockHelper4.dockExtra.dockShadowEnable) {
                        DockPosBean dockBottomPos4 = DockPosBean.get(0);
                        float screenScale4 = ImageUtils.getMinScreenDimension(App.context);
                        int width4 = (int) (((float) dockBottomPos4.width) * screenScale4);
                        int height4 = (int) (((float) dockBottomPos4.getHeight()) * screenScale4);

                        // This pass uses ConstantSource(0) instead of ColorFormatChooser, and its
                        // result goes to a TaggedCallback built with the helper and 10.
                        dockHelper4.dockCallback = new RenderThread(width4, height4, new ConstantSource(0), new TaggedCallback(dockHelper4, 10));
                        RenderThread renderThread4 = dockHelper4.dockCallback;
                        renderThread4.start();
                        renderThread4.requestRedraw();
                    } else {
                        TWPBaseRender baseRender4 = dockHelper4.renderer;
                        if (baseRender4 != null) {
                            GLSurfaceView mSurface4 = baseRender4.mSurface;
                            if (mSurface4 != null) {
                                mSurface4.queueEvent(new DockRunnable(dockHelper4, 0));
                                dockHelper4.renderer.requestRender();
                            }
                        }
                    }
                }
                dockHelper4.isPreviewReady = false;
                break;
            case 5:
                EffectController2 dockHelper5 = this.dockHelper;
                DockIconBean dockIcon = dockHelper5.dockIcon;
                boolean enable5 = selRadioButton == 2131362148;
                dockIcon.iconEffectEnable = enable5;
                DockIconBean.set(dockIcon, 0);
                // Icon effect changes need no offscreen pass; DockRunnable mode 1 reapplies the
                // icon shadow from the stored icon bean.
                if (!dockHelper5.isTextureLoaded) {
                    TWPWallpaperServicesR.notifySettingsChanged(dockHelper5.activity);
                    TWPBaseRender baseRender5 = dockHelper5.renderer;
                    if (baseRender5 != null) {
                        GLSurfaceView mSurface5 = baseRender5.mSurface;
                        if (mSurface5 != null) {
                            mSurface5.queueEvent(new DockRunnable(dockHelper5, 1));
                            dockHelper5.renderer.requestRender();
                        }
                    }
                }
                dockHelper5.isTextureLoaded = false;
                break;
            // Every mode not listed above, including 2 and 3, reaches this branch and writes
            // dockBgOutlineColorWithDomain.
            default:
                EffectController2 dockHelper6 = this.dockHelper;
                DockExtraBean dockExtra6 = dockHelper6.dockExtra;
                boolean enable6 = selRadioButton == 2131362123;
                dockExtra6.dockBgOutlineColorWithDomain = enable6;
                DockExtraBean.set(dockExtra6, 0);
                if (!dockHelper6.isLoadingIcons) {
                    if (dockHelper6.dockExtra.dockBgOutlineColorWithDomain) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the divider shows
                        // only while the outline follows the domain color.
                        dockHelper6.binding.settingsSheet.dockPanel.dockContent.dividerView.setVisibility(0);
                    } else {
                        dockHelper6.binding.settingsSheet.dockPanel.dockContent.dividerView.setVisibility(8);
                    }
                    dockHelper6.resetDockExtra();
                }
                dockHelper6.isLoadingIcons = false;
                break;
        }
    }

    @Override
    public void onColorSelected(ColorBean colorBean, String colorType, int colorIndex, int brightness) {
        switch (this.mode) {
            case 2:
                EffectController2 dockHelper = this.dockHelper;
                // The preview button is updated first. Type, index and brightness are kept next to
                // the color so that DockClickListener can reopen a ColorPickerDialog at the same
                // selection.
                dockHelper.binding.settingsSheet.dockPanel.dockContent.fourthButton.setColor(colorBean.color);
                DockExtraBean dockExtra = dockHelper.dockExtra;
                dockExtra.dockBgOutlineColorType = colorType;
                dockExtra.dockBgOutlineColorIndex = colorIndex;
                dockExtra.dockBgOutlineColorBrightness = brightness;
                dockExtra.dockBgOutlineColor = colorBean.color;
                dockHelper.resetDockExtra();
                break;
            // Every color mode other than 2 writes the icon outline; DockClickListener creates
            // this listener with mode 3 for that purpose.
            default:
                EffectController2 dockHelper2 = this.dockHelper;
                dockHelper2.binding.settingsSheet.dockPanel.dockContent.fifthButton.setColor(colorBean.color);
                DockIconBean dockIcon = dockHelper2.dockIcon;
                dockIcon.dockIconOutlineColorType = colorType;
                dockIcon.dockIconOutlineColorIndex = colorIndex;
                dockIcon.dockIconOutlineColorBrightness = brightness;
                dockIcon.dockIconOutlineColor = colorBean.color;
                dockHelper2.resetDockIcon();
                break;
        }
    }
}
