/*
 * Updates one dot-effect parameter on the fragment's bean when the user releases a seek bar. The
 * mode fixed at construction selects size, spacing, saturation or shadow. The value is derived
 * from the final progress, the bean is passed to SolviNorDotBean.set, and code 8 tagged "dot" is
 * posted on the RxBus. Progress changes during the drag and touch start leave the bean unchanged.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.fragment.process.SolviNorDotFragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class DotSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 sets size, 1 sets space, 2 sets saturation, and any other value sets shadow.
     */
    public final int mode;
    public final SolviNorDotFragment fragment;

    public DotSeekListener(SolviNorDotFragment fragment, int mode) {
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
            case 3:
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
            case 3:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0://大小
                // Half-steps, so progress 7 gives 3.5.
                fragment.bean.size = seekBar.getProgress() / 2f;
                SolviNorDotBean.set(fragment.bean);
                RxBus.getInstance().send(8, "dot");
                break;
            case 1://间距
                // Progress 25 gives 2.5.
                fragment.bean.space = seekBar.getProgress() / 10f;
                SolviNorDotBean.set(fragment.bean);
                RxBus.getInstance().send(8, "dot");
                break;
            case 2://饱和
                // Progress 50 gives 1.0, and progress 100 gives 2.0, so a bar past 50 lifts
                // saturation above 1.
                fragment.bean.saturation = seekBar.getProgress() / 50f;
                SolviNorDotBean.set(fragment.bean);
                RxBus.getInstance().send(8, "dot");
                break;
            // Modes outside 0 to 2 fall through to shadow; progress 40 gives 0.4.
            default:
                fragment.bean.shadow = seekBar.getProgress() / 100f;
                SolviNorDotBean.set(fragment.bean);
                RxBus.getInstance().send(8, "dot");
                break;
        }
    }

}
// </editor-fold>
