/*
 * Runnable that switches the renderer engine's effects to "none". Kind 0 clears both the main lock
 * effect and the dock effect, while every other kind clears only the main lock effect. The
 * holder's renderer must be non-null; the engine calls happen only when its surface and engine are
 * set.
 */
package com.selvivex.belteza.activity.helper;

import app.wallpaper.effects.WallpaperRenderer;

public final class EffectResetTask implements Runnable {
    public final TabSelectListener owner;
    public final int kind;

    public EffectResetTask(TabSelectListener outer, int kind) {
        this.kind = kind;
        this.owner = outer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WallpaperRenderer engine = owner.holder.renderer;
                if (engine.mSurface != null) {
                    app.wallpaper.effects.EffectController2 effectEngine = engine.engine;
                    if ((effectEngine != null)) {
                        effectEngine.setMainLockEffect("none");
                        // This reads the engine again through the holder, and at this point it is
                        // the same object as effectEngine.
                        owner.holder.renderer.engine.setDockEffect("none");
                    }
                }
                break;
            default:
                WallpaperRenderer renderer = owner.holder.renderer;
                if (renderer.mSurface != null) {
                    app.wallpaper.effects.EffectController2 lockEngine = renderer.engine;
                    if ((lockEngine != null)
                    ) {
                        lockEngine.setMainLockEffect("none");
                    }
                }
                break;
        }
    }
}
