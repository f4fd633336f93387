/*
 * Maps four seek bars of DockSettingFragment onto the dock's position bean: mode 0 is width, 1 is
 * the bottom edge, 2 is the top edge and any other mode is corner radius. Progress runs on a 0 to
 * 1000 scale. Edges are scaled by the fragment's unitScale and kept at least 0.1 apart. Changes
 * are saved with DockPosBean.set under the fragment's position. On release the fragment
 * resubscribes and cached screenshots are cleared.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.fragment.dock.DockSettingFragment;

import app.model.WallpaperItem;

public final class DockPosSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public final DockSettingFragment fragment;

    public DockPosSeekListener(DockSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private void onDragCanceled(SeekBar seekBar) {
    }

    private void onDragEnded(SeekBar seekBar) {
    }

    private void onDragStarted(SeekBar seekBar) {
    }

    private void onDragUpdated(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Only user drags are handled, which also keeps the programmatic setProgress calls
                // below from re-entering and saving again.
                if (fromUser) {
                    // Width spans 0.5 to 1.0: progress 0 gives 0.5, 400 gives 0.7 and 1000 gives
                    // 1.0.
                    float width = progress / 1000.0f * 0.5f + 0.5f;
                    DockSettingFragment dockSettingFragment = fragment;
                    dockSettingFragment.notifyWallpaper();
                    DockPosBean dockPosBean = dockSettingFragment.bean;
                    dockPosBean.width = width;
                    DockPosBean.set(dockPosBean, dockSettingFragment.position);
                    return;
                }
                return;
            case 1:
                if (fromUser) {
                    DockSettingFragment dockSettingFragment2 = fragment;
                    float bottom = ((float) progress) / 1000.0f * dockSettingFragment2.unitScale;
                    float top = dockSettingFragment2.bean.topPosition;
                    // Keep the bottom edge at least 0.1 below the top edge
                    if (top - bottom < 0.1f) {
                        // The bottom is clamped rather than rejected, and the thumb is moved to
                        // match. With unitScale 1 and top 0.8, progress 750 gives 0.75, which is
                        // clamped to 0.7, and the thumb is set to 700.
                        bottom = top - 0.1f;
                        seekBar.setProgress((int) ((bottom / dockSettingFragment2.unitScale) * 1000.0f));
                    }
                    dockSettingFragment2.notifyWallpaper();
                    DockPosBean dockPosBean2 = dockSettingFragment2.bean;
                    dockPosBean2.bottomPosition = bottom;
                    DockPosBean.set(dockPosBean2, dockSettingFragment2.position);
                    return;
                }
                return;
            case 2:
                if (fromUser) {
                    DockSettingFragment dockSettingFragment3 = fragment;
                    float newTop = ((float) progress) / 1000.0f * dockSettingFragment3.unitScale;
                    float currentBottom = dockSettingFragment3.bean.bottomPosition;
                    // Reject a top edge closer than 0.1 to the bottom edge
                    if (newTop - currentBottom < 0.1f) {
                        // Unlike the bottom bar, an invalid top is not saved: the thumb snaps back
                        // to bottom + 0.1 and nothing else changes. With unitScale 1 and bottom
                        // 0.5, progress 550 gives 0.55, and the thumb returns to 600.
                        seekBar.setProgress((int) (((currentBottom + 0.1f) / dockSettingFragment3.unitScale) * 1000.0f));
                        return;
                    }
                    dockSettingFragment3.notifyWallpaper();
                    DockPosBean dockPosBean3 = dockSettingFragment3.bean;
                    dockPosBean3.topPosition = newTop;
                    DockPosBean.set(dockPosBean3, dockSettingFragment3.position);
                    return;
                }
                return;
            default:
                DockSettingFragment dockSettingFragment4 = fragment;
                // Radius is progress / 2000, so 1000 gives 0.5. fromUser is not checked here, so
                // programmatic changes are saved too, and the wallpaper is notified after the
                // save.
                dockSettingFragment4.bean.radius = ((float) progress) / 2000.0f;
                DockPosBean.set(dockSettingFragment4.bean, dockSettingFragment4.position);
                dockSettingFragment4.notifyWallpaper();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All four modes end the same way once the thumb is released.
        switch (mode) {
            case 0:
                fragment.subscribe();
                WallpaperItem.clearScreenshots();
                return;
            case 1:
                fragment.subscribe();
                WallpaperItem.clearScreenshots();
                return;
            case 2:
                fragment.subscribe();
                WallpaperItem.clearScreenshots();
                return;
            default:
                fragment.subscribe();
                WallpaperItem.clearScreenshots();
        }
    }
}
