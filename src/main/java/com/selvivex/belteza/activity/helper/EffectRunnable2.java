/*
 * Runnable that carries out the follow-up steps for EffectCallbacks, chosen by kind. Kind 0
 * reloads the preview background and then queues a kind 2 instance on the GL surface with a render
 * request. Kind 1 shows a notice while the binding exists. Any other kind reloads the home
 * effect's pictures.
 */
package com.selvivex.belteza.activity.helper;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;

import messages.AppMessages;

public final class EffectRunnable2 implements Runnable {
    public final EffectCallbacks owner;
    public final int kind;

    public EffectRunnable2(EffectCallbacks outer, int kind) {
        this.kind = kind;
        this.owner = outer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EffectController2 controller = this.owner.owner;
                controller.loadBackground();
                TWPBaseRender engine = controller.renderer;
                if (engine != null) {
                    GLSurfaceView surface = engine.mSurface;
                    if (surface != null) {
                        // A new instance with the same owner and kind 2 is queued so the picture
                        // reload runs on the GL thread once loadBackground has returned.
                        surface.queueEvent(new EffectRunnable2(owner, 2));
                        controller.renderer.requestRender();
                    }
                }
                break;
            case 1:
                if (this.owner.owner.binding != null) {
                    String string = App.instance.getString(2131951828);
                    AppMessages.showNotice(this.owner.owner.binding.rootView, string);
                }
                break;
            default:
                // Has no null checks: the renderer, its engine and homeEffect must all be set when
                // this runs.
                this.owner.owner.renderer.engine.homeEffect.reloadPictures();
                break;
        }
    }
}
