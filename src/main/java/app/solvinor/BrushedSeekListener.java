/*
 * Maps a brushed-effect seek bar onto the fragment's bean while the bar moves. Each progress
 * change rewrites one field, chosen by the mode fixed at construction, then hands the bean to
 * SolviNorBrushedBean.set and posts code 8 tagged "brushed". Because fromUser is not checked,
 * changes made from code trigger this too. On release the same bean goes to set once more, without
 * an event.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;
import com.selvivex.belteza.fragment.process.SolviNorBrushedFragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class BrushedSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Selects the field: 0 sets intensity, 1 sets scale, and any other value sets brightness.
     */
    public final int mode;
    public final SolviNorBrushedFragment fragment;

    public BrushedSeekListener(SolviNorBrushedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Offset by one, so progress 0 gives 1.0 and progress 9 gives 10.0.
                fragment.bean.intensity = seekBar.getProgress() + 1.0f;
                SolviNorBrushedBean.set(fragment.bean);
                RxBus.getInstance().send(8, "brushed");
                break;
            case 1:
                // Keeps a floor of 0.1 at progress 0; progress 40 gives 2.1.
                fragment.bean.scale = seekBar.getProgress() / 20.0f + 0.1f;
                SolviNorBrushedBean.set(fragment.bean);
                RxBus.getInstance().send(8, "brushed");
                break;
            // Reached by every mode other than 0 and 1; progress 150 gives 0.5 + 1, which is 1.5.
            default://亮部
                fragment.bean.brightness = seekBar.getProgress() / 300.0f + 1;
                SolviNorBrushedBean.set(fragment.bean);
                RxBus.getInstance().send(8, "brushed");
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
        // All branches only store the bean again without posting, since each value was already
        // sent while the bar moved.
        switch (mode) {
            case 0:
                SolviNorBrushedBean.set(fragment.bean);
                break;
            case 1:
                SolviNorBrushedBean.set(fragment.bean);
                break;
            default:
                SolviNorBrushedBean.set(fragment.bean);
                break;
        }
    }

}
// </editor-fold>
