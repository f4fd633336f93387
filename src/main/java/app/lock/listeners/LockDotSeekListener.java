/*
 * Converts each slider's progress into a dot setting, writes it into the fragment's shared bean
 * and calls applyLockDot so the live engine previews the change during the drag. On release the
 * wallpaper is refreshed and the bean saved, in that order; starting a drag does nothing.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.fragment.lock.LockDotFragment;

/**
 * 点阵模块的 4 个滑块（size / space / saturation / shadow），以 kind 区分。
 */
public final class LockDotSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final LockDotFragment fragment;

    public LockDotSeekListener(LockDotFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // fromUser is ignored, so programmatic progress changes also update the bean; kinds 3 and
        // above all map to shadow.
        switch (this.kind) {
            case 0:
                updateSize(i);
                return;
            case 1:
                updateSpace(i);
                return;
            case 2:
                updateSaturation(i);
                return;
            default:
                updateShadow(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                startTrackingSize(seekBar);
                return;
            case 1:
                startTrackingSpace(seekBar);
                return;
            case 2:
                startTrackingSaturation(seekBar);
                return;
            default:
                startTrackingShadow(seekBar);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All four branches refresh first and then save the bean that the drag changed.
        switch (this.kind) {
            case 0:
                this.fragment.refreshWallpaper();
                LockDotBean.set(this.fragment.bean);
                return;
            case 1:
                this.fragment.refreshWallpaper();
                LockDotBean.set(this.fragment.bean);
                return;
            case 2:
                this.fragment.refreshWallpaper();
                LockDotBean.set(this.fragment.bean);
                return;
            default:
                this.fragment.refreshWallpaper();
                LockDotBean.set(this.fragment.bean);
                return;
        }
    }

    private final void startTrackingSize(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for size
    }

    private final void startTrackingSpace(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for space
    }

    private final void startTrackingSaturation(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for saturation
    }

    private final void startTrackingShadow(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for shadow
    }

    private void updateSize(int i) {
        // Eight steps per unit: 8 gives 1.0, 20 gives 2.5.
        float dotSize = i / 8.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        // If the renderer or engine is missing, the bean is not updated and the release saves the
        // old value.
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockDotBean bean = this.fragment.bean;
                bean.size = dotSize;
                effect.applyLockDot(bean);
            }
        }
    }

    private void updateSpace(int i) {
        // Ten steps per unit: 10 gives 1.0, 25 gives 2.5.
        float dotSpace = i / 10.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockDotBean bean = this.fragment.bean;
                bean.space = dotSpace;
                effect.applyLockDot(bean);
            }
        }
    }

    private void updateSaturation(int i) {
        // Fifty steps per unit: 50 gives 1.0, 100 gives 2.0.
        float dotSat = i / 50.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockDotBean bean = this.fragment.bean;
                bean.saturation = dotSat;
                effect.applyLockDot(bean);
            }
        }
    }

    private void updateShadow(int i) {
        // Percentage: 50 gives 0.5, 100 gives 1.0.
        float dotShadow = i / 100.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockDotBean bean = this.fragment.bean;
                bean.shadow = dotShadow;
                effect.applyLockDot(bean);
            }
        }
    }
}
