/*
 * Turns seek bar movement into gradient settings. Mode 0 drives the angle and any other mode
 * drives the vertical position. Each change is saved to the bean and announced with event 10
 * tagged "gradient", while touch start and stop do nothing.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.gen.GenEffectGradientBean;
import com.selvivex.belteza.fragment.gen.GenEffectGradientFragment;

/** @noinspection NullableProblems*/ public final class GradientSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final GenEffectGradientFragment fragment;

    public GradientSeekBarListener(GenEffectGradientFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Empty per-mode tracking hooks.
    private final void onAngleTrackingStart(SeekBar seekBar) {}

    private final void onPositionTrackingStart(SeekBar seekBar) {}

    private final void onAngleTrackingStop(SeekBar seekBar) {}

    private final void onPositionTrackingStop(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Progress counts tenths of a unit: progress 450 gives an angle of 45.0.
                fragment.bean.angle = (float)seekBar.getProgress() / 10.0F;
            GenEffectGradientBean.set(fragment.bean);
            RxBus.getInstance().send(10, "gradient");
                break;
            default:
                // Progress is scaled by 1/200: progress 100 gives a posY of 0.5, and 200 gives
                // 1.0.
                fragment.bean.posY = (float)seekBar.getProgress() / 200.0F;
            GenEffectGradientBean.set(fragment.bean);
            RxBus.getInstance().send(10, "gradient");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch(mode) {
            case 0:

            default:

        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch(mode) {
            case 0:

            default:

        }
    }
}
