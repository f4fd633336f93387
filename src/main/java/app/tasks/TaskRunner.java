package app.tasks;

import app.render2.BlurRender;
import app.render2.BrushedRender;
import app.render2.VideoHomeEffect;
import app.render2.DotVoronoiRender;
import app.render2.EffectCellRender;
import app.render2.Glass2Render;
import app.render2.Glass3Render;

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

    /**
     * Modes 19 to 28 run after showVideo(item) has set the item's video path on the calling
     * thread: reload finishes the load on the GL thread (scale for the new video size, decoding
     * restarted). target then holds the item for the record only.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            // Modes 0 to 17 were other libraries' internals (Umeng OAID, Alipay pay and RPC,
            // kotlinx dispatch, Play Tasks, Play Asset Delivery, Glide executor, RxJava), which no
            // code of the project selects; they are cut.
            case 18:
                ((HomeCellEffect) this.payload).cellRenderer.onStateChanged(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 19:
                ((BlurRender) this.payload).reload();
                return;
            case 20:
                ((BrushedRender) this.payload).reload();
                return;
            case 21:
                ((DotVoronoiRender) this.payload).reload();
                return;
            case 22:
                ((Glass2Render) this.payload).reload();
                return;
            case 23:
                ((Glass3Render) this.payload).reload();
                return;
            case 24:
                ((DotVoronoiRender) this.payload).reload();
                return;
            case 25:
                ((EffectCellRender) this.payload).reload();
                return;
            case 26:
                ((EffectCellRender) this.payload).cellRenderer.onPageState(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 27:
                ((VideoHomeEffect) this.payload).reload();
                return;
            // Mode 28 and above, and any negative mode, restart the video of a video effect.
            default:
                ((VideoHomeEffect) this.payload).reload();
                return;
        }
    }
}
