/*
 * Handles the seek bars of the first lock card screen, selected by kind: 0 size, 1 position, 2
 * outline width, 3 picture X and any other value picture Y. Each progress change converts the bar
 * value, stores it in the fragment's shared bean and hands the bean to applyLockCard on the live
 * engine, so the preview follows the drag. On release the wallpaper is refreshed and the bean
 * saved, in that order. Touch start is a no-op for every kind.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.lock.LockCardBean;
import com.selvivex.belteza.fragment.lock.LockCardFragment;

/**
 * One instance per seek bar; the kind chosen at construction fixes the bean field that every
 * callback updates.
 */
public final class LockCardSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final LockCardFragment fragment;

    public LockCardSeekListener(LockCardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // fromUser is not checked, so setting progress from code updates the bean and preview just
        // like a drag.
        switch (this.kind) {
            case 0:
                updateSize(i);
                return;
            case 1:
                updatePosition(i);
                return;
            case 2:
                updateOutlineWidth(i);
                return;
            case 3:
                updatePicX(i);
                return;
            default:
                updatePicY(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Kinds 0 and 1 return early and the rest pick among the remaining three; every target is
        // empty.
        int i = this.kind;
        if (i == 0) {
            startTrackingSize(seekBar);
            return;
        }
        if (i == 1) {
            startTrackingPosition(seekBar);
            return;
        }
        if (i == 2) {
            startTrackingOutlineWidth(seekBar);
        } else if (i == 3) {
            startTrackingPicX(seekBar);
        } else {
            startTrackingPicY(seekBar);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All five branches are identical: refresh the wallpaper first, then persist the bean that
        // the drag changed.
        switch (this.kind) {
            case 0:
                this.fragment.refreshWallpaper();
                LockCardBean.set(this.fragment.bean);
                return;
            case 1:
                this.fragment.refreshWallpaper();
                LockCardBean.set(this.fragment.bean);
                return;
            case 2:
                this.fragment.refreshWallpaper();
                LockCardBean.set(this.fragment.bean);
                return;
            case 3:
                this.fragment.refreshWallpaper();
                LockCardBean.set(this.fragment.bean);
                return;
            default:
                this.fragment.refreshWallpaper();
                LockCardBean.set(this.fragment.bean);
                return;
        }
    }

    private final void startTrackingSize(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for size
    }

    private final void startTrackingPosition(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for position
    }

    private final void startTrackingOutlineWidth(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for outlineWitch
    }

    private final void startTrackingPicX(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for picX
    }

    private final void startTrackingPicY(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for picY
    }

    private void updateOutlineWidth(int i) {
        // 0.05 per 200 steps: progress 100 gives 0.025, 200 gives 0.05.
        float witch = (i / 200.f) * 0.05f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        // If the renderer or engine is missing, nothing is written, so releasing the bar saves the
        // old value.
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCardBean bean = this.fragment.bean;
                bean.outlineWitch = witch;
                effect.applyLockCard(bean);
            }
        }
    }

    private void updatePicX(int i) {
        // Decreases as progress rises: 0 gives 0.25, 100 gives 0, 200 gives -0.25.
        float positionX = 0.25f - (i / 400.f);
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCardBean bean = this.fragment.bean;
                bean.picX = positionX;
                effect.applyLockCard(bean);
            }
        }
    }

    private void updatePosition(int i) {
        // Centered on progress 100: 0 gives -1, 100 gives 0 and 200 gives 1.
        float position = (i / 200.f) * 2.f - 1.f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCardBean bean = this.fragment.bean;
                bean.position = position;
                effect.applyLockCard(bean);
            }
        }
    }

    private void updatePicY(int i) {
        // Same conversion as updatePicX, stored in picY.
        float positionY = 0.25f - (i / 400.f);
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCardBean bean = this.fragment.bean;
                bean.picY = positionY;
                effect.applyLockCard(bean);
            }
        }
    }

    private void updateSize(int i) {
        // Inverse mapping: 0 gives 1.0, 500 gives 0.5, 1000 gives 0.
        float size = 1.f - (i / 1000.f);
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCardBean bean = this.fragment.bean;
                bean.size = size;
                effect.applyLockCard(bean);
            }
        }
    }
}
