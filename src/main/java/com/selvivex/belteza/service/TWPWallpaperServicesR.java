package com.selvivex.belteza.service;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.base.wallpaper.TWPWallpaperServices;

import app.config4.AppStorage;
import app.model.WallpaperItem;
import app.receiver.WallpaperReceiver;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.LockScreenRenderer;
import app.wallpaper.effects.RenderTask;

/**
 * The app's live wallpaper (named in the manifest). Each engine renders with a
 * {@link LockScreenRenderer}; a {@link WallpaperReceiver} turns screen, keyguard and the app's
 * own broadcasts into pause/resume and reload tasks on the current engine. The static notify
 * calls are how the app's screens push new settings to the running wallpaper.
 */
public class TWPWallpaperServicesR extends TWPWallpaperServices {
    /** App broadcast: reload every effect from the saved settings. */
    public static final String ACTION_APPLY = "wallpaper_apply";
    /** App broadcast: the dock bar moved or was resized (extra "position"). */
    public static final String ACTION_DOCK_BAR_POS = "wallpaper_dock_bar_pos_update";
    /** App broadcast: the baked dock background images changed (extra "position"). */
    public static final String ACTION_DOCK_BG = "wallpaper_dock_bg_update";
    /** App broadcast: drop the dock's temporary transform (extra "position"). */
    public static final String ACTION_DOCK_TEMP_PARAM = "wallpaper_dock_temp_param_update";
    public static final String ACTION_CELL_POS = "wallpaper_cell_pos_update";
    public static final String ACTION_GLASS_POS = "wallpaper_switch_glass_pos_update";
    public static final String ACTION_AOD_STARTED = "com.samsung.android.os.aod.ACTION_AOD_STARTED";

    /** Number of live engines (wallpaper and system previews). */
    public static int engineCount;

    public KeyguardManager keyguardManager;
    /** The engine the receiver talks to: the most recently created one still alive. */
    public WallpaperEngineR currentEngine;
    private WallpaperReceiver receiver;

    // ==================== notify calls ====================

    /** Tells the running wallpaper to reload its effects from the saved settings. */
    public static void notifySettingsChanged(Context context) {
        send(context, ACTION_APPLY, -1);
    }

    /** Tells the running wallpaper that the dock bar of the given slot moved or was resized. */
    public static void notifyDockChanged(int position) {
        send(null, ACTION_DOCK_BAR_POS, position);
    }

    /** Tells the running wallpaper to rebuild the dock background (shadow, inner shadow). */
    public static void applySetting(int position) {
        send(null, ACTION_DOCK_BG, position);
    }

    /** Tells the running wallpaper to drop the dock's temporary parameters. */
    public static void revertTempParam(int position) {
        send(null, ACTION_DOCK_TEMP_PARAM, position);
    }

    private static void send(Context context, String action, int position) {
        Context ctx = context != null ? context : com.selvivex.belteza.App.instance;
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(action);
        // Only this app's receiver gets it.
        intent.setPackage(ctx.getPackageName());
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        ctx.sendBroadcast(intent);
    }

    // ==================== engine access ====================

    /** The service's current engine, or null when none is alive. */
    public static WallpaperEngineR getEngine(TWPWallpaperServicesR service) {
        return service == null ? null : service.currentEngine;
    }

    /** Moves the glass layout of the running home effect to the given rect, on the GL thread. */
    public static void setSwitchEffect(TWPWallpaperServicesR service, final LockScreenRenderer renderer, final int position) {
        if (renderer == null) {
            return;
        }
        renderer.queueTask(new Runnable() {
            @Override
            public void run() {
                EffectController2 engine = renderer.engine;
                if (engine != null && engine.homeEffect != null) {
                    engine.homeEffect.setPageIndex(position);
                }
            }
        });
        renderer.requestRender();
    }

    // ==================== service ====================

    @Override
    public void onCreate() {
        super.onCreate();
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        receiver = new WallpaperReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ACTION_AOD_STARTED);
        filter.addAction(ACTION_APPLY);
        filter.addAction(ACTION_DOCK_BAR_POS);
        filter.addAction(ACTION_DOCK_BG);
        filter.addAction(ACTION_DOCK_TEMP_PARAM);
        filter.addAction(ACTION_CELL_POS);
        filter.addAction(ACTION_GLASS_POS);
        // The AOD action comes from the system UI of another package, so the receiver is exported.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngineR();
    }

    @Override
    public TWPBaseRender createRenderer() {
        return new LockScreenRenderer();
    }

    /** Engine of the live wallpaper: pauses, resumes and gives the system Monet colours. */
    public class WallpaperEngineR extends WallpaperEngine {
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            engineCount++;
            currentEngine = this;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // The visible engine is the one the app's broadcasts should reach.
                currentEngine = this;
            }
            super.onVisibilityChanged(visible);
        }

        @Override
        public void resume() {
            super.resume();
            // Settings may have changed while hidden.
            if (renderer instanceof LockScreenRenderer) {
                LockScreenRenderer r = (LockScreenRenderer) renderer;
                if (r.engine != null) {
                    r.queueTask(new RenderTask(r, 2));
                    r.requestRender();
                }
            }
        }

        /** Asks the system to read the wallpaper colours again (used for Monet theming). */
        public void applyMonetColor() {
            notifyColorsChanged();
        }

        @Override
        public WallpaperColors onComputeColors() {
            if (!AppStorage.getIdCache().getBoolean("monet_color_toggle", false)) {
                return super.onComputeColors();
            }
            Bitmap bitmap = loadCurrentPicture();
            if (bitmap == null) {
                return super.onComputeColors();
            }
            try {
                return WallpaperColors.fromBitmap(bitmap);
            } finally {
                bitmap.recycle();
            }
        }

        private Bitmap loadCurrentPicture() {
            try {
                WallpaperItem item = WallpaperItem.currentWallpaper();
                if (item == null) {
                    return null;
                }
                String path = item.cropPath != null ? item.cropPath : item.originPath;
                if (path == null) {
                    return null;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                return BitmapFactory.decodeFile(path, options);
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            engineCount = Math.max(0, engineCount - 1);
            if (currentEngine == this) {
                currentEngine = null;
            }
        }
    }
}
