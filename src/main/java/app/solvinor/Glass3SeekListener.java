/*
 * Writes a glass-effect intensity or scale into the fragment's bean when a seek bar is released.
 * The bean then goes to SolviNorGlass3Bean.set, and code 8 tagged "glass3" is posted on the RxBus.
 * The mode set at construction decides which of the two fields changes. Drag and touch-start
 * callbacks do nothing.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;
import com.selvivex.belteza.fragment.process.SolviNorGlass3Fragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class Glass3SeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Mode 0 sets intensity, and every other value sets scale.
     */
    public final int mode;
    public final SolviNorGlass3Fragment fragment;

    public Glass3SeekListener(SolviNorGlass3Fragment fragment, int mode) {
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
            case 0://浓缩
                // Progress 100 gives 1.0, and progress 0 gives 0.
                fragment.bean.intensity = seekBar.getProgress() / 100f;
                SolviNorGlass3Bean.set(fragment.bean);
                RxBus.getInstance().send(8, "glass3");
                break;
            default://缩放
                // The 0.01 offset keeps scale above zero at progress 0; progress 50 gives 0.51.
                fragment.bean.scale = seekBar.getProgress() / 100f + 0.01f;
                SolviNorGlass3Bean.set(fragment.bean);
                RxBus.getInstance().send(8, "glass3");
                break;
        }
    }

}
// </editor-fold>
