/*
 * Writes hue, saturation or brightness into the fragment's hsb array when the user lets go of a
 * color seek bar. It then hands the bean to SolviNorColorBean.set and posts code 8 tagged "color"
 * on the RxBus. The mode given at construction picks the array slot. Progress changes and touch
 * start leave the bean untouched.
 */
package app.solvinor;

import android.widget.SeekBar;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.fragment.process.SolviNorColorFragment;

// <editor-fold defaultstate="collapsed" desc="进度条监听器">
public final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    // <editor-fold defaultstate="collapsed" desc="变量">

    public final int mode;
    /**
     * The hsb array of this fragment's bean must hold at least three entries, because the release
     * branches index slots 0 to 2.
     */
    public final SolviNorColorFragment fragment;

    public ColorSeekListener(SolviNorColorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // </editor-fold>

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0://颜色
                // Hue is divided by 200, while the other two slots are divided by 100, so progress
                // 100 gives 0.5 here.
                fragment.bean.hsb[0] = seekBar.getProgress() / 200f;
                SolviNorColorBean.set(fragment.bean);
                RxBus.getInstance().send(8, "color");
                break;
            case 1://饱和
                // Progress 35 gives 0.35 and progress 100 gives 1.0.
                fragment.bean.hsb[1] = seekBar.getProgress() / 100f;
                SolviNorColorBean.set(fragment.bean);
                RxBus.getInstance().send(8, "color");
                break;
            // Any mode other than 0 and 1 writes slot 2.
            default://明度
                fragment.bean.hsb[2] = seekBar.getProgress() / 100f;
                SolviNorColorBean.set(fragment.bean);
                RxBus.getInstance().send(8, "color");
                break;
        }
    }

}
// </editor-fold>
