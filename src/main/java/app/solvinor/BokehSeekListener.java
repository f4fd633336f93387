/*
 * Turns the release of a bokeh seek bar into a setting on the fragment's bean. The mode chosen at
 * construction picks the field. Dragging and touch start change nothing; only onStopTrackingTouch
 * maps the progress into the bean, hands the bean to SolviNorBokehBean.set and posts code 8 tagged
 * "bokeh" on the RxBus singleton.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorBokehBean;
import com.selvivex.belteza.fragment.process.SolviNorBokehFragment;

// <editor-fold defaultstate="collapsed" desc="进度条监听器">
public final class BokehSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Chooses the field written on release: 0 sets blur, 1 sets radius, and any other value sets
     * intensity.
     */
    public final int mode;
    public final SolviNorBokehFragment fragment;

    public BokehSeekListener(SolviNorBokehFragment fragment, int mode) {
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
            case 0://模糊
                // Integer division drops the remainder, so progress 0 to 29 gives 0 and progress
                // 75 gives 2.
                fragment.bean.blur = seekBar.getProgress() / 30;
                SolviNorBokehBean.set(fragment.bean);
                RxBus.getInstance().send(8, "bokeh");
                break;
            case 1:
                // The map starts at 1.5, so progress 0 gives 1.5 and progress 40 gives 3.5.
                fragment.bean.radius = seekBar.getProgress() / 20.0f + 1.5f;
                SolviNorBokehBean.set(fragment.bean);
                RxBus.getInstance().send(8, "bokeh");
                break;
            // Every mode other than 0 and 1 lands here, so an unexpected mode still writes
            // intensity; progress 50 gives 2.0.
            default://浓缩
                fragment.bean.intensity = seekBar.getProgress() / 50.0f + 1.0f;
                SolviNorBokehBean.set(fragment.bean);
                RxBus.getInstance().send(8, "bokeh");
                break;
        }
    }

}
// </editor-fold>
