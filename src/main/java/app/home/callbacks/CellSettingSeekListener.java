/*
 * Edits the cell layout from six seek bars: mode 0 sets width, 1 spacing, 2 the bottom edge, 3 the
 * top edge, 4 the column count, and any other value the row count. Each change is saved to the
 * bean and broadcast with sendCellPosUpdate. Releasing the width or spacing bar also clears the
 * stored screenshots.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.fragment.home.CellSettingFragment;

import app.model.WallpaperItem;

public final class CellSettingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CellSettingFragment fragment;
    public final int mode;

    public CellSettingSeekListener(CellSettingFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Modes 0 to 3 ignore changes the user did not make. This also stops the
                // setProgress calls below from re-entering and saving a second time.
                if (!fromUser) return;
                // Progress is read as thousandths of aspectWidth, so 500 gives half of it.
                fragment.bean.width = (progress / 1000.0f) * fragment.aspectWidth;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
            case 1: {
                if (!fromUser) return;
                // Progress 2000 gives the largest gap, 0.03, and 1000 gives 0.015.
                fragment.bean.space = (progress / 2000.0f) * 0.03f;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
            case 2: {
                if (!fromUser) return;
                // The bottom runs from 0 down to minus half of baseHeight; with baseHeight 2,
                // progress 500 gives -0.5.
                float newBottom = -((progress / 1000.0f) * fragment.baseHeight / 2f);
                if (newBottom > 0f) newBottom = 0f;
                if (newBottom < -fragment.baseHeight / 2f) newBottom = -fragment.baseHeight / 2f;
                // Keeps the top at least 0.1 above the bottom. With top at 0.05 and baseHeight 2,
                // progress 30 gives -0.03, a gap of 0.08, so the bottom becomes -0.05 and the bar
                // is moved to 50.
                if (fragment.bean.topPosition - newBottom < 0.1f) {
                    newBottom = fragment.bean.topPosition - 0.1f;
                    seekBar.setProgress((int) ((-newBottom / (fragment.baseHeight / 2f)) * 1000));
                }
                fragment.bean.bottomPosition = newBottom;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
            case 3: {
                if (!fromUser) return;
                float newTop = ((progress / 1000.0f) * fragment.baseHeight / 2f);
                if (newTop < 0f) newTop = 0f;
                if (newTop > fragment.baseHeight / 2f) newTop = fragment.baseHeight / 2f;
                // This mirrors the bottom rule: the top is pushed to 0.1 above the bottom and the
                // bar is moved to match.
                if (newTop - fragment.bean.bottomPosition < 0.1f) {
                    newTop = fragment.bean.bottomPosition + 0.1f;
                    seekBar.setProgress((int) ((newTop / (fragment.baseHeight / 2f)) * 1000));
                }
                fragment.bean.topPosition = newTop;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
            case 4: {
                // Column and row counts take the raw progress with no user check, so a
                // programmatic setProgress also writes them.
                fragment.bean.columnCount = progress;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
            default: {
                fragment.bean.rowCount = progress;
                HomeEffectCellBean.set(fragment.bean);
                CellSettingFragment.sendCellPosUpdate();
                break;
            }
        }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0, 1: WallpaperItem.clearScreenshots(); break;
        }
    }
}
