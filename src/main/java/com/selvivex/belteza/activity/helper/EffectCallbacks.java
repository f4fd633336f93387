/*
 * Receives render outcomes from a render thread, and its kind decides the follow-up. For kind 0,
 * both outcomes hand work to the UI thread through EffectRunnable2: a background reload on
 * success, a notice on error. This happens only while the activity is alive. For other kinds, an
 * error stops owner.effectCallback. Success posts EffectRunnable kind 1 to the UI thread, queues
 * SwitchTask 21 on the GL surface with a render request, and then stops owner.effectCallback.
 */
package com.selvivex.belteza.activity.helper;

import android.opengl.GLSurfaceView;


import app.image.render.RenderListener;
import app.belteza.listeners.SwitchTask;

public final class EffectCallbacks implements RenderListener {
    public final EffectController2 owner;
    public final int kind;

    public EffectCallbacks(EffectController2 holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void onError() {
        switch (this.kind) {
            case 0:
                // The finishing and destroyed checks keep UI work from being posted to an activity
                // that is going away.
                if (this.owner.activity != null && !this.owner.activity.isFinishing() && !this.owner.activity.isDestroyed()) {
                    this.owner.activity.runOnUiThread(new EffectRunnable2(this, 1));
                    break;
                }
                break;
            default:
                // effectCallback may be unset, so it is stopped only when present.
                if ((this.owner.effectCallback != null))
                    owner.effectCallback.stopAndJoin();
                break;
        }
    }

    @Override
    public final void onRendered() {
        switch (this.kind) {
            case 0:
                // On success, EffectRunnable2 kind 0 reloads the preview background and then
                // schedules a picture reload on the GL thread.
                if (this.owner.activity != null && !this.owner.activity.isFinishing() && !this.owner.activity.isDestroyed()) {
                    this.owner.activity.runOnUiThread(new EffectRunnable2(this, 0));
                    break;
                }
                break;
            default:
                if (owner.activity != null && !owner.activity.isFinishing() && !owner.activity.isDestroyed()) {
                    owner.activity.runOnUiThread(new EffectRunnable(owner.activity, 1));
                }
                if ((owner.renderer != null)) {
                    GLSurfaceView surface = owner.renderer.mSurface;
                    if (surface != null) {
                        surface.queueEvent(new SwitchTask(this, 21));
                        owner.renderer.requestRender();
                    }
                }
                // The effect render thread is stopped only after the GL task has been queued.
                if ((owner.effectCallback != null)) {
                    owner.effectCallback.stopAndJoin();
                }
                break;
        }
    }
}
