/*
 * Commits a glass-effect setting when the user releases a seek bar. The mode from construction
 * picks angle, squares or blur. The progress is scaled into that field, the bean goes to
 * SolviNorGlass2Bean.set, and code 8 tagged "glass2" is posted on the RxBus. Nothing happens while
 * dragging or on touch start.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorGlass2Bean;
import com.selvivex.belteza.fragment.process.SolviNorGlass2Fragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class Glass2SeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 sets angle, 1 sets squares, and any other value sets blur.
     */
    public final int mode;
    public final SolviNorGlass2Fragment fragment;

    public Glass2SeekListener(SolviNorGlass2Fragment fragment, int mode) {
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
            case 2:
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
            case 2:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0://角度
                // Progress is used unscaled, so a bar at 90 sets the angle to 90.
                fragment.bean.angle = seekBar.getProgress();
                SolviNorGlass2Bean.set(fragment.bean);
                RxBus.getInstance().send(8, "glass2");
                break;
            case 1:
                // A very fine scale: progress 50 gives 0.01, and progress 5000 would be needed to
                // reach 1.0.
                float x = seekBar.getProgress() / 5000f;
                fragment.bean.squares = x;
                SolviNorGlass2Bean.set(fragment.bean);
                RxBus.getInstance().send(8, "glass2");
                break;
            default://模糊
                // Integer halving drops odd remainders, so progress 6 and progress 7 both give 3.
                fragment.bean.blur = seekBar.getProgress() / 2;
                SolviNorGlass2Bean.set(fragment.bean);
                RxBus.getInstance().send(8, "glass2");
                break;
        }
    }

}
// </editor-fold>
