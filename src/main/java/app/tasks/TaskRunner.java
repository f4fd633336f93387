package app.tasks;

import app.model.WallpaperItem;
import app.render2.BlurRender;
import app.render2.BrushedRender;
import app.render2.DotVoronoiRender;
import app.render2.EffectCellRender;
import app.render2.Glass2Render;
import app.render2.Glass3Render;
import app.render2.OverlayRender;
import app.render2.TextureRender;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;

/**
 * One Runnable for many jobs: mode decides how target and payload are cast. Callers must pass
 * objects matching the mode, or run throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int mode;
    public Object target;
    public final Object payload;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * This constructor takes its objects in the opposite order: the first becomes payload and the
     * second target. The boolean only tells the two constructors apart.
     */
    public TaskRunner(int i, Object obj, boolean z, Object obj2) {
        this.mode = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Modes 0 to 17 were other libraries' internals (Umeng OAID, Alipay pay and RPC,
            // kotlinx dispatch, Play Tasks, Play Asset Delivery, Glide executor, RxJava), which no
            // code of the project selects; they are cut.
            case 18:
                ((HomeCellEffect) this.payload).cellGrid.applyLockCols(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 19:
                ((BlurRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 20:
                ((BrushedRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 21:
                ((DotVoronoiRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 22:
                ((Glass2Render) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 23:
                ((Glass3Render) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 24:
                ((DotVoronoiRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 25:
                ((EffectCellRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 26:
                ((EffectCellRender) this.payload).grid.updateLockCols(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 27:
                ((OverlayRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            // Mode 28 and above, and any negative mode, are handled as a TextureRender.
            default:
                ((TextureRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
        }
    }
}
