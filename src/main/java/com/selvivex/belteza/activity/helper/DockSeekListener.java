/*
 * Handles the dock sliders; each instance's kind picks which field of the owner's shared
 * DockExtraBean the SeekBar writes while it is dragged. Kind 0 writes dockBrightness. During the
 * drag it also queues a SwitchTask on the renderer's GL surface, so the change shows live. On
 * release, kind 0 commits through DockExtraBean.set with mode 0 and notifies the wallpaper
 * service. The other kinds only change their field while dragging, then call owner.resetDockExtra
 * on release, which commits, queues a render task and notifies.
 */
package com.selvivex.belteza.activity.helper;

import android.opengl.GLSurfaceView;
import android.widget.SeekBar;

import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.belteza.listeners.SwitchTask;

public final class DockSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectController2 owner;
    /**
     * Selects the target field: 0 brightness, 1 inner shadow, 2 background shadow, and any other
     * value the outline.
     */
    public final int kind;

    public DockSeekListener(EffectController2 holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    private void ignoreFirstTouch(SeekBar seekBar) {
    }

    private void ignoreSecondTouch(SeekBar seekBar) {
    }

    private void ignoreThirdTouch(SeekBar seekBar) {
    }

    private void ignoreFourthTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // Linear map with an offset of one: progress 0 gives 1.0, 250 gives 1.5 and 500
                // gives 2.0.
                this.owner.dockExtra.dockBrightness = progress / 500f + 1f;
                EffectController2 controller = this.owner;
                // The live preview needs the renderer, its surface and its engine. If any is
                // missing, only the bean field changes during the drag.
                if (controller.renderer != null) {
                    GLSurfaceView surface = controller.renderer.mSurface;
                    if (surface != null) {
                        app.wallpaper.effects.EffectController2 engine = controller.renderer.engine;
                        if ((engine != null)) {
                            // queueEvent runs the task on the GL thread, and requestRender then
                            // asks for a frame so the slider's effect appears while it moves.
                            surface.queueEvent(new SwitchTask(this, 22));
                            owner.renderer.requestRender();
                        }
                    }
                }
                break;
            case 1:
                // Progress 100 gives 0.5, and progress 200 gives 1.0.
                this.owner.dockExtra.dockInnerShadowIntensity = progress / 200f;
                break;
            case 2:
                this.owner.dockExtra.dockBgShadowIntensity = progress / 200f;
                break;
            default:
                // The offset lets the low end go slightly negative: progress 0 gives -0.001, 15
                // gives 0.0 and 150 gives 0.009.
                this.owner.dockExtra.dockOutline = progress / 15000f - 0.001f;
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                // Brightness already queued render tasks during the drag, so release only commits
                // with mode 0 and notifies the service directly.
                DockExtraBean extra = this.owner.dockExtra;
                int mode = 0;
                DockExtraBean.set(extra, mode);
                TWPWallpaperServicesR.notifySettingsChanged(this.owner.activity);
                break;
            case 1:
                // These kinds queued nothing while dragging, so resetDockExtra does the commit,
                // the GL task, the render request and the notification together.
                this.owner.resetDockExtra();
                break;
            case 2:
                this.owner.resetDockExtra();
                break;
            default:
                this.owner.resetDockExtra();
                break;
        }
    }
}
