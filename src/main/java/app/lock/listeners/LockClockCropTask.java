/*
 * Runs the steps that follow cropping the clock picture, chosen by kind: 0 shows an error message,
 * 1 passes the static LockClockBean.cropPath to the current lock effect, and any other kind shows
 * the crop in the preview and updates the clock effect. That last kind loads the image with Glide
 * without disk caching, so a new crop written to the same path is not served from cache. It then
 * queues a task on the clock renderer's GL thread, refreshes the wallpaper, and shows the error
 * message if any step throws.
 */
package app.lock.listeners;

import android.opengl.GLSurfaceView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.lock.base.EffectConfigWriter;
import app.lock.effect.ClockRenderer;
import messages.AppMessages;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.fragment.lock.LockClockFragment;
import com.bumptech.glide.Glide;


/**
 * 时钟模块裁剪图片后的任务，以 kind 区分。
 * kind 0: 提示处理图片失败
 * kind 1: 将裁剪路径交给当前效果
 * kind 2: 加载裁剪图片，更新时钟效果并刷新壁纸
 */
public final class LockClockCropTask implements Runnable {

    public final int kind;
    public final LockClockFragment fragment;

    public LockClockCropTask(LockClockFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LockClockFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                AppMessages.show(fragment.getHostActivity(), "\u5904\u7406\u56fe\u7247\u5931\u8d25");
                return;
            case 1:
                // Nothing here is null-checked: this kind expects the renderer, engine and lock
                // effect all to exist, otherwise it throws.
                fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.loadCropImage(LockClockBean.cropPath);
                return;
            default:
                try {
                    // Glide's into() has to be called on the main thread, so this kind is expected
                    // to run there.
                    Glide.with(App.context)
                            .load(LockClockBean.cropPath).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(fragment.binding.previewImage);
                    if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                        TWPBaseRender baseRender = fragment.getHostActivity().wallpaperRenderer.engine.renderer;
                        if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                            EffectConfigWriter current = fragment.getHostActivity().wallpaperRenderer.engine.lockEffect;
                            // Only a ClockRenderer gets the queued task; any other effect is
                            // skipped but the wallpaper is still refreshed below.
                            if (current instanceof ClockRenderer) {
                                ClockRenderer clockRenderer = (ClockRenderer) current;
                                GLSurfaceView mSurface = clockRenderer.render.mSurface;
                                if (mSurface != null) {
                                    mSurface.queueEvent(new com.hjq.http.RendererTask(clockRenderer, 7));
                                }
                            }
                        }
                    }
                    fragment.refreshWallpaper();
                } catch (Exception e) {
                    AppMessages.show(fragment.getHostActivity(), "\u5904\u7406\u56fe\u7247\u5931\u8d25");
                }
                return;
        }
    }
}
