/*
 * Routes the seek-bar callbacks of the second lock card screen by kind: 0 sets the outline width,
 * 1 the picture X offset, and any other value the picture Y offset. While the user drags, each
 * progress change converts the bar position, writes it into the fragment's shared bean and passes
 * the bean to the live effect engine for an immediate preview. Releasing the bar refreshes the
 * wallpaper and then saves that same bean. Starting a drag does nothing for any kind.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;

/**
 * Each instance serves one seek bar, and the kind fixed at construction decides which bean field
 * all three callbacks act on.
 */
public final class LockCard2SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final LockCard2Fragment fragment;

    public LockCard2SeekListener(LockCard2Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The fromUser flag is ignored, so a programmatic setProgress also rewrites the bean and
        // the preview.
        switch (this.kind) {
            case 0:
                updateOutlineWidth(i);
                return;
            case 1:
                updatePicX(i);
                return;
            default:
                updatePicY(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.kind;
        if (i == 0) {
            startTrackingOutlineWidth(seekBar);
        } else if (i != 1) {
            startTrackingPicY(seekBar);
        } else {
            startTrackingPicX(seekBar);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Every branch does the same two steps: it refreshes the wallpaper, then persists the bean
        // that onProgressChanged mutated in place.
        switch (this.kind) {
            case 0:
                this.fragment.refreshWallpaper();
                LockCard2Bean.set(this.fragment.bean);
                return;
            case 1:
                this.fragment.refreshWallpaper();
                LockCard2Bean.set(this.fragment.bean);
                return;
            default:
                this.fragment.refreshWallpaper();
                LockCard2Bean.set(this.fragment.bean);
                return;
        }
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
        // Linear mapping of 0.05 per 200 steps, for example 100 gives 0.025 and 200 gives 0.05.
        float witch = (i / 200.f) * 0.05f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        // With no renderer or no engine the bean field is left unchanged, so a later
        // onStopTrackingTouch saves the previous value.
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCard2Bean bean = this.fragment.bean;
                bean.outlineWitch = witch;
                effect.applyLockCard2(bean);
            }
        }
    }

    private void updatePicX(int i) {
        // Higher progress lowers the value: 0 gives 0.25, 100 gives 0 and 200 gives -0.25.
        float positionX = 0.25f - (i / 400.f);
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCard2Bean bean = this.fragment.bean;
                bean.picX = positionX;
                effect.applyLockCard2(bean);
            }
        }
    }

    private void updatePicY(int i) {
        // Same mapping as updatePicX, written to picY instead.
        float positionY = 0.25f - (i / 400.f);
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockCard2Bean bean = this.fragment.bean;
                bean.picY = positionY;
                effect.applyLockCard2(bean);
            }
        }
    }
}
