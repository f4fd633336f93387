/*
 * Maps seek bars to the glass bean's two rectangles. Modes 0 to 2 set the first rectangle's width,
 * bottom and top, and modes 4 to 6 do the same for the second; mode 3 and the default set the
 * corner radius. Each accepted change is saved with HomeGlassBean.set and pushed with
 * sendGlassPosUpdate. Bottom and top are kept at least 0.05 apart, and the bar is moved back when
 * a drag would break that.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.fragment.home.GlassSettingFragment;

public final class GlassSettingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final GlassSettingFragment fragment;
    public final int mode;

    public GlassSettingSeekListener(GlassSettingFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Ignoring changes the user did not make keeps the setProgress calls in the edge
                // cases from re-entering this method.
                if (!fromUser) return;
                // Width spans 0.5 to 1.0: progress 0 gives 0.5 and 1000 gives 1.0.
                fragment.bean.rectWidth = progress / 1000.0f * 0.5f + 0.5f;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
            case 1: {
                if (!fromUser) return;
                // The bottom is progress in thousandths of aspectHeight. With aspectHeight 2 and
                // top 1.0, progress 490 gives 0.98, which is too close, so the bottom becomes 0.95
                // and the bar moves to 475.
                float newBottom = fragment.aspectHeight * (progress / 1000.0f);
                if (fragment.bean.rectTopY - newBottom < 0.05f) {
                    newBottom = fragment.bean.rectTopY - 0.05f;
                    seekBar.setProgress((int) ((newBottom / fragment.aspectHeight) * 1000));
                }
                fragment.bean.rectBottomY = newBottom;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
            case 2: {
                if (!fromUser) return;
                float newTop = fragment.aspectHeight * (progress / 1000.0f);
                // When the top is too close to the bottom, only the bar is moved back. rectTopY
                // keeps its old value and nothing is saved, because the re-entrant call returns on
                // the user check.
                if (newTop - fragment.bean.rectBottomY < 0.05f) {
                    newTop = fragment.bean.rectBottomY + 0.05f;
                    seekBar.setProgress((int) ((newTop / fragment.aspectHeight) * 1000));
                } else {
                    fragment.bean.rectTopY = newTop;
                    HomeGlassBean.set(fragment.bean);
                    fragment.sendGlassPosUpdate();
                }
                break;
            }
            case 3: {
                // Progress 10000 gives 3.61, and the 0.01 offset keeps the radius above zero.
                // There is no user check here, so a programmatic setProgress also writes it.
                fragment.bean.rectCornerRadius = progress / 10000.0f * 3.6f + 0.01f;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
            case 4: {
                if (!fromUser) return;
                fragment.bean.rect2Width = progress / 1000.0f * 0.5f + 0.5f;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
            case 5: {
                if (!fromUser) return;
                float newBottom = fragment.aspectHeight * (progress / 1000.0f);
                if (fragment.bean.rect2TopY - newBottom < 0.05f) {
                    newBottom = fragment.bean.rect2TopY - 0.05f;
                    seekBar.setProgress((int) ((newBottom / fragment.aspectHeight) * 1000));
                }
                fragment.bean.rect2BottomY = newBottom;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
            case 6: {
                if (!fromUser) return;
                float newTop = fragment.aspectHeight * (progress / 1000.0f);
                // Same rule as mode 2: a top too close to rect2BottomY only moves the bar and
                // leaves rect2TopY unchanged.
                if (newTop - fragment.bean.rect2BottomY < 0.05f) {
                    newTop = fragment.bean.rect2BottomY + 0.05f;
                    seekBar.setProgress((int) ((newTop / fragment.aspectHeight) * 1000));
                } else {
                    fragment.bean.rect2TopY = newTop;
                    HomeGlassBean.set(fragment.bean);
                    fragment.sendGlassPosUpdate();
                }
                break;
            }
            default: {
                // Uses the same scale as mode 3 but an offset of 0.02, so progress 0 gives 0.02.
                fragment.bean.rectCornerRadius = progress / 10000.0f * 3.6f + 0.02f;
                HomeGlassBean.set(fragment.bean);
                fragment.sendGlassPosUpdate();
                break;
            }
        }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
