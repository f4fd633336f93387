/*
 * Maps LockHoleFragment's two seek bars onto the black border of the lock effect: mode 0 sets
 * blackBorderExtend and any other mode sets blackBorderIntensity. During a drag each change goes
 * straight to the lock effect's config writer and asks the renderer for a new frame. On release
 * the wallpaper is refreshed and the bean saved.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockHoleBean;
import com.selvivex.belteza.fragment.lock.LockHoleFragment;

import app.lock.base.EffectConfigWriter;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class HoleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final LockHoleFragment fragment;

    public HoleSeekListener(LockHoleFragment lockHoleFragment, int i) {
        this.mode = i;
        this.fragment = lockHoleFragment;
    }

    private final void ignoreBarFirst(SeekBar seekBar) {
    }

    private final void ignoreBarSecond(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.mode;
        LockHoleFragment lockHoleFragment = this.fragment;
        switch (i2) {
            case 0:
                // Extend is progress/200 + 0.5, so progress 0 gives 0.5, progress 100 gives 1.0
                // and progress 200 gives 1.5.
                float f = ((float) i) / 200.0F;
                WallpaperRenderer wallpaperRenderer = lockHoleFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The bean field is set as soon as a renderer and engine exist, even if
                        // lockEffect is null, but the parameter write and redraw also need
                        // lockEffect.
                        LockHoleBean lockHoleBean = lockHoleFragment.bean;
                        lockHoleBean.blackBorderExtend = f + 0.5F;
                        EffectConfigWriter effectConfigWriter = effectController2.lockEffect;
                        if (effectConfigWriter != null) {
                            effectConfigWriter.updateParam("black_border_extend", lockHoleBean);
                            // A redraw is requested right after the parameter write, so the drag
                            // shows the new value at once.
                            effectController2.renderer.requestRender();
                        }
                    }
                }
                return;
            default:
                // Intensity is progress/200 × 8 + 10, from 10 at progress 0 to 18 at progress 200;
                // progress 100 gives 14.
                float intensity = i / 200.0f * 8.0f + 10.0f;
                WallpaperRenderer wallpaperRenderer2 = lockHoleFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        LockHoleBean lockHoleBean2 = lockHoleFragment.bean;
                        lockHoleBean2.blackBorderIntensity = intensity;
                        EffectConfigWriter effectConfigWriter2 = effectController22.lockEffect;
                        if (effectConfigWriter2 != null) {
                            effectConfigWriter2.updateParam("black_border_intensity", lockHoleBean2);
                            effectController22.renderer.requestRender();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
        LockHoleFragment lockHoleFragment = this.fragment;
        switch (i) {
            case 0:
                // Releasing either bar refreshes the wallpaper before the bean is saved.
                lockHoleFragment.refreshWallpaper();
                LockHoleBean.set(lockHoleFragment.bean);
                return;
            default:
                lockHoleFragment.refreshWallpaper();
                LockHoleBean.set(lockHoleFragment.bean);
                return;
        }
    }
}
