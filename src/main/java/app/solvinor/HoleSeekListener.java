/*
 * On release of a seek bar, stores either the black-border extent or its edge strength in the
 * fragment's bean. It then calls SolviNorHoleBean.set and posts code 8 tagged "hole" on the RxBus.
 * The mode given at construction picks the field. The other two seek-bar callbacks do nothing.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorHoleBean;
import com.selvivex.belteza.fragment.process.SolviNorHoleFragment;

// <editor-fold defaultstate="collapsed" desc="监听">
public final class HoleSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Mode 0 sets blackBorderExtend, and any other value sets blackBorderIntensity.
     */
    public final int mode;
    public final SolviNorHoleFragment fragment;

    public HoleSeekListener(SolviNorHoleFragment fragment, int mode) {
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
            case 0://扩张
                // Progress 50 gives 0.5.
                fragment.bean.blackBorderExtend = seekBar.getProgress() / 100f;
                SolviNorHoleBean.set(fragment.bean);
                RxBus.getInstance().send(8, "hole");
                break;
            default://边缘
                // Dividing by 200 and multiplying by 20 equals dividing by 10, so progress 100
                // gives 10.0.
                fragment.bean.blackBorderIntensity = seekBar.getProgress() / 200.f * 20;
                SolviNorHoleBean.set(fragment.bean);
                RxBus.getInstance().send(8, "hole");
                break;
        }
    }

}
// </editor-fold>
