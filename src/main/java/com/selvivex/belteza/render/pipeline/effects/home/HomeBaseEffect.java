/*
 * Shared base for home-screen wallpaper effects: it reads persisted settings from AppStorage,
 * turns them into calls on the render host, and leaves drawing to subclasses through abstract
 * hooks such as applyScroll, setNightEye and resetRenderer. start(width, height, restore) is the
 * entry point: after the parent's start it configures online updates outside the app, then applies
 * picture-change mode, accelerometer, night-eye and zoom settings in that order. Scroll and
 * auto-change progress are handed to the GL thread by queueing tasks on render.mSurface, each
 * followed by a render request. It is also a LifecycleOwner backed by its own registry, and it
 * posts index events to the main looper.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.config4.AppStorage;
import app.dock2.DockListenerAdapter;
import app.effect3.MultiPassEffect;
import app.model.WallpaperItem;
import app.wallpaper.effects.EffectController;
import app.wallpaper.effects.FlingScroller;

import app.util.CollectionUtils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.bean.PicChangeModeBean;
import com.selvivex.belteza.bean.home.HomeBlurBean;
import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.bean.home.HomeGlass2Bean;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.bean.home.HomeVoronoiBean;
import com.selvivex.belteza.bean.picmode.AutoModeBean;
import com.selvivex.belteza.bean.picmode.SlideModeBean;
import com.selvivex.belteza.helper.OnePicHelper;
import com.hjq.http.EasyHttp;

import java.time.LocalTime;
import java.util.List;

import hometask.AutoModeTask;
import hometask.HomeTask;
import hometask.IndexEvent;
import hometask.ProgressEvent;

public abstract class HomeBaseEffect extends MultiPassEffect implements LifecycleOwner {
    public FlingScroller flingScroller;
    public AutoModeBean autoMode;
    public SlideModeBean slideMode;
    /**
     * Read from PicChangeModeBean: 2 runs timed auto change, 1 loads slide settings and is the
     * only value the base updateScroll acts on, 0 stops auto change; any other value changes
     * nothing beyond the renderer reset.
     */
    public int picChangeMode;
    public boolean picAccelerometer;
    public EffectController picSource;
    public ZoomMode.ZoomModeEnum zoomMode;
    public boolean dockZoomApply;
    public boolean wpZoomApply;
    /**
     * First item of the current group, set only when auto change is entered outside the app and
     * the group is non-empty.
     */
    public WallpaperItem currentPic;

    /**
     * Backs getLifecycle; nothing in this class moves it between states.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Bound to the main looper, so anything posted runs later on the UI thread, whichever thread
     * posted it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Subclasses may override this to change the event's last argument; HomeCellEffect passes 3
     * instead of 0.
     */
    public void postIndex(int newIndex) {
        mainHandler.post(new IndexEvent(this, newIndex, 0));
    }

    public abstract void applyScroll(float pos, boolean requestRender);

    public abstract void applyGesture(int fromIdx, float vx, float vy);

    public abstract void applyTouch(int fromIdx, float vx, float vy);

    public abstract void applyIndex(int idx);

    /**
     * Splits an absolute scroll offset into a page and an in-page fraction, only in mode 1.
     * Example: offset 750 with pageSize 500 gives posFloat 1.5 and page 1; 750 % 500 = 250, so the
     * fraction is 0.5. pageSize must be non-zero.
     */
    public void updateScroll(float offset, float pageSize) {
        if (picChangeMode != 1) return;

        float posFloat = offset / pageSize;
        int floor = (int) posFloat;
        float decimal = posFloat - floor;

        // Float division can land just under a whole page, such as 1.999995; the 0.99999 threshold
        // rounds such a value up to the next page.
        if (decimal >= 0.99999) floor++;

        // Close to a page edge on either side the fraction is forced to 0, so a page at rest
        // reports offset 0 rather than a tiny remainder.
        float pos = (decimal <= 0.00001 || decimal >= 0.99999) ? 0 : offset % pageSize;
        pos = pos / pageSize;

        // All three fields are written before the task is queued, and the same scrollTask instance
        // is queued on every call.
        scrollProgress = posFloat;
        scrollPage = floor;
        scrollOffset = pos;

        render.mSurface.queueEvent(scrollTask);
        render.requestRender();
    }

    public abstract void setConfig(FlingScroller config);

    public final void updatePicChangeMode() {
        // The renderer is reset before the new mode is read, for every mode, including unknown
        // ones.
        resetRenderer();

        picChangeMode = PicChangeModeBean.getPicChangeModeType();
        switch (picChangeMode) {
            case 2: {
                // Inside the app the auto-change branch stops here, so any running timer and
                // currentPic are left as they were.
                if (render.inApp) return;

                autoMode = AutoModeBean.get();
                render.startAutoChange(autoMode.timeGap);

                render.setAutoChangeListener(new AutoModeTask(this));

                List<WallpaperItem> items = WallpaperItem.loadCurrentGroup();
                if (!CollectionUtils.isEmpty(items)) {
                    currentPic = items.get(0);
                }
                break;
            }
            case 1: {
                slideMode = SlideModeBean.get();
                render.stopAutoChange();
                break;
            }
            case 0: {
                render.stopAutoChange();
                break;
            }
        }
    }

    public abstract void setAccelerometerEnabled(boolean enabled);

    public final void updateAccelerometer() {
        picAccelerometer = AppStorage.getIdCache().getBoolean("pic_accelerometer", false);
        boolean dAcceleBool = AppStorage.getIdCache().getBoolean("dock_particle_accelerometer", false);
        boolean gen3dAcceleBool = AppStorage.getIdCache().getBoolean("main_gen3d_accelerometer", false);
        setAccelerometerEnabled(picAccelerometer);
        // The sensor is started whenever the picture flag is on, but it is stopped only if the
        // dock-particle and gen3d flags are also off.
        if (picAccelerometer) {
            render.startAccelerometer();
        } else {
            if (!dAcceleBool && !gen3dAcceleBool) {
                render.stopAccelerometer();
            }
        }
    }

    /**
     * True when the current time lies strictly between the stored start (default 20:00) and a
     * fixed 05:30 end. With start 20:00 the window wraps midnight: 23:00 and 04:00 are inside,
     * while 12:00 and exactly 20:00 are not. With start 02:00 it does not wrap, so 03:00 is
     * inside. A stored hour outside 0-23 makes LocalTime.of throw.
     */
    public static boolean isEyeProtectionTime() {
        int beginHour = AppStorage.getIdCache().getInt("eye_protection_begin_time_hour", 20);
        int beginMin = AppStorage.getIdCache().getInt("eye_protection_begin_time_min", 0);
        LocalTime now = LocalTime.now();
        LocalTime start = LocalTime.of(beginHour, beginMin);
        LocalTime end = LocalTime.of(5, 30);

        if (start.isBefore(end)) {
            // 开始时间早于 05:30，不跨午夜
            return now.isAfter(start) && now.isBefore(end);
        } else {
            // 跨午夜
            return now.isAfter(start) || now.isBefore(end);
        }
    }

    /**
     * Starts at -1, so the first call inside the window applies the stored level unless that level
     * is itself -1.
     */
    public int lastNightProtection = -1;
    public final void updateNightEye() {
        int level = AppStorage.getIdCache().getInt("night_eye_protection", 0);
        // Outside the window, or when the level has not changed, the shader is left alone and no
        // redraw is requested.
        if (isEyeProtectionTime() && lastNightProtection != level) {
            setNightEye(level);
            lastNightProtection = level;
            if (render.mSurface != null) {
                render.requestRenderNow();
            }
        }
        // The task is registered again on every call, inside or outside the window, with the level
        // just read.
        render.setNightEyeTask(new com.google.android.material.sidesheet.TargetTask(this, level));
    }

    // 设置夜眼保护
    public abstract void setNightEye(int level);

    @Override
    public final void start(int width, int height, boolean restore) {
        super.start(width, height, restore);
        // Online update handling is skipped entirely when the effect runs inside the app.
        if (!render.inApp) {
            int autoUpdateOnline = AppStorage.getIdCache().getInt("auto_update_online", 0);
            OnePicHelper helper = new OnePicHelper(this);
            // Only the stored value 1 starts updates, with an interval of 3600; any other value
            // stops them and cancels pending requests carrying the online_pic_request_tag tag.
            if (autoUpdateOnline == 1) {
                render.startOnlineUpdate(3600);
                render.setOnlineUpdateListener(new DockListenerAdapter(this, helper));
            } else {
                render.stopOnlineUpdate();
                // 关闭网络请求回调
                EasyHttp.cancel("online_pic_request_tag");
            }
        }

        updatePicChangeMode();
        updateAccelerometer();
        updateNightEye();
        int zoomModeOrdinal = AppStorage.getIdCache().getInt("zoomMode", 0);
        // The stored ordinal indexes ZoomModeEnum.values() directly, so it must be in range or
        // this throws ArrayIndexOutOfBoundsException.
        this.zoomMode = ZoomMode.ZoomModeEnum.values()[zoomModeOrdinal];
        this.dockZoomApply = AppStorage.getIdCache().getBoolean("dock_zoom_apply", false);
        this.wpZoomApply = AppStorage.getIdCache().getBoolean("wp_zoom_apply", false);
    }

    /** Duration of the short (lock) animation in ms; effects with their own timing override it. */
    public int getShortDuration() {
        return 260;
    }

    /** Duration of the long (unlock / swap) animation in ms. */
    public int getLongDuration() {
        // By default the long duration equals the parent's getDuration().
        return getDuration();
    }

    public abstract void start();

    public abstract void stop();

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Auto-change progress tick (0..1 of the current interval), forwarded to the GL thread. */
    public final void onTick(float currentTime) {
        // autoMode is assigned only in the auto-change branch of updatePicChangeMode, so ticks are
        // ignored until that branch has run once.
        if (autoMode == null) return;
        // Each tick creates a new ProgressEvent carrying its own time, unlike the reused
        // scrollTask.
        render.mSurface.queueEvent(new ProgressEvent(this, currentTime));
        render.requestRender();
    }

    public abstract void applyTilt(float dx, float dy);

    public abstract void setTint(float alpha);

    public abstract void resetRenderer();

    /** Reloads the picture list and its textures on the GL thread, then redraws. */
    public final void reloadPictures() {
        // Does nothing before a render host is attached.
        if (render == null) {
            return;
        }
        // resetRenderer runs through queueTask rather than on the calling thread, and the render
        // request that follows draws the reloaded textures.
        render.queueTask(new Runnable() {
            @Override
            public void run() {
                resetRenderer();
            }
        });
        render.requestRender();
    }

    public float scrollProgress;
    public final HomeTask scrollTask = new HomeTask(this, 1);
    public int scrollPage = 0;
    public float scrollOffset = 0f;

    /**
     * No-op defaults: HomeBlurEffect overrides applyBlur and HomeBrushedEffect overrides
     * applyBrushed, while the other effects ignore these settings.
     */
    public void applyBlur(HomeBlurBean item) {}

    public void setGlass(HomeGlassBean config) {}
    public void setGlass2(HomeGlass2Bean config) {}
    public void setGlass3(HomeGlass3Bean config) {}
    public void setVoronoi(HomeVoronoiBean config) {}
    public void setDot(HomeDotBean config) {}

    /**
     * The cell hooks are overridden by HomeCellEffect; every other effect ignores cell settings.
     */
    public void applyCell(HomeEffectCellBean config) {}
    public void refreshCell(HomeEffectCellBean config) {}
    public void reloadCell() {}
    public void applyCellStyle(HomeEffectCellBean.CellStyleItem style) {}

    // brush
    public void applyBrushed(HomeBrushedBean config) {}

    public void setPageIndex(int idx) {}

    public int nightEyeLevel = 0;
    public float tintStrength = 0f;

    public final HomeTask resetTask = new HomeTask(this, 0);
}
