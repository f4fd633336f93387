/*
 * Sets raindrop density or size on the fragment's bean once the user lets go of a seek bar. It
 * then hands the bean to SolviNorRaindropBean.set and posts code 8 tagged "raindrop" on the RxBus.
 * The mode fixed at construction chooses the field. Drag and touch-start callbacks leave
 * everything as it was.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorRaindropBean;
import com.selvivex.belteza.fragment.process.SolviNorRaindropFragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class RaindropSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Mode 0 sets rainDensity, and every other value sets rainSize.
     */
    public final int mode;
    public final SolviNorRaindropFragment fragment;

    public RaindropSeekListener(SolviNorRaindropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0://数量
                // Progress 100 gives 0.5.
                fragment.bean.rainDensity = seekBar.getProgress() / 200f;
                SolviNorRaindropBean.set(fragment.bean);
                RxBus.getInstance().send(8, "raindrop");
                break;
            default://大小
                // Inverted, so more progress gives smaller drops: progress 0 gives 1.0, progress
                // 100 gives 0.5, and progress 200 gives 0.
                fragment.bean.rainSize = 1 - seekBar.getProgress() / 200f;
                SolviNorRaindropBean.set(fragment.bean);
                RxBus.getInstance().send(8, "raindrop");
                break;
        }
    }

}
// </editor-fold>
