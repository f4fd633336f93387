/*
 * Draws the video wallpaper with an animated cell grid on top. onSurfaceChanged reads
 * HomeEffectCellBean, picks a SimpleCellGrid or a ModuleCellGrid with its delay range, and loads
 * the bean into it. It then adds a VideoRenderer and the grid and applies the selected style.
 * Later style and parameter changes are queued on the GL thread, while scroll, bind and remove
 * calls go straight to the grid. Each of these checks first that the grid exists.
 */
package app.render2;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.utils.bean.RGBA;

import java.util.ArrayList;

import app.model.WallpaperItem;
import app.tasks.TaskRunner;
import wallpaper.video.HomeEffectRenderer;
import wallpaper.video.ModuleCellGrid;
import wallpaper.video.SimpleCellGrid;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

public final class EffectCellRender extends VideoHomeEffect {
    public VideoRenderer quad;
    /**
     * Bean read in onSurfaceChanged and reused by applyCellStyle.
     */
    public HomeEffectCellBean cellBean;
    public HomeEffectRenderer cellRenderer;
    public int width, height;
    /**
     * Delay range set per grid type in onSurfaceChanged and reported by getShortDuration and
     * getLongDuration; both stay 0 before the first surface change.
     */
    public int minDelay, maxDelay;

    @Override
    public final void onFrame() {

    }

    @Override
    public final void setScroll(float offset, boolean animate) {
        HomeEffectRenderer effectRenderer = cellRenderer;
        if (effectRenderer == null) {
            return;
        }
        effectRenderer.setOffset(offset, animate);
    }

    @Override
    public final void hide() {
        VideoDecoderRenderer videoDecoderRenderer = quad;
        if (videoDecoderRenderer != null) {
            // Clearing running stops the decoder while hidden; show restarts it through
            // resumeIfReady, and the grid is not touched.
            videoDecoderRenderer.running = false;
        }
    }

    @Override
    public final void show() {
        VideoDecoderRenderer videoDecoderRenderer = quad;
        if (videoDecoderRenderer != null) {
            videoDecoderRenderer.resumeIfReady();
        }
    }

    /**
     * Does nothing, so the base pause is not run for this effect.
     */
    @Override
    public final void pause() {
    }

    @Override
    public void delete() {
        super.delete();
    }

    @Override
    public final void showVideo(WallpaperItem item) {
        VideoDecoderRenderer videoDecoderRenderer = quad;
        if (videoDecoderRenderer != null) {
            videoDecoderRenderer.setVideoPath(item.videoPath);
        }

        if (host != null) {
            TWPBaseRender renderer = baseRender;
            if (renderer != null) {
                GLSurfaceView surface = renderer.mSurface;
                if (surface != null) {
                    surface.queueEvent(new TaskRunner(25, this, false, item));
                }
            }
        }
    }

    @Override
    public final void applyCell(HomeEffectCellBean cellBean) {
        HomeEffectRenderer effectRenderer = cellRenderer;
        if (effectRenderer != null) {
            // Binds at once on the calling thread, unlike updateCellParams, which queues the
            // change.
            effectRenderer.bindCell(cellBean);
        }
    }

    @Override
    public final void refreshCellBean() {
        HomeEffectRenderer cellRenderer = this.cellRenderer;
        if (cellRenderer == null) return;
        // Reloads the stored bean and passes it to removeCell on the grid.
        HomeEffectCellBean cellBean = HomeEffectCellBean.get();
        cellRenderer.removeCell(cellBean);
    }

    public final void applyCellStyle() {
        if (cellRenderer != null && cellBean != null) {
            try {
                cellRenderer.setPlaying(true);
                // Starts playback and page state, binds the bean, then applies only the first
                // style marked selected; with none selected no style is applied, and an exception
                // leaves the grid as far as it got.
                cellRenderer.onPageState(cellBean.lockCols, true);
                cellRenderer.bindCell(cellBean);
                // 为EffectCellItemList中选中的项添加样式
                for (HomeEffectCellBean.CellStyleItem style : cellBean.cellStyles) {
                    if (style.isSelected) {
                        cellRenderer.applyStyle(style);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        } else {
        }
    }

    @Override
    public final void setCellStyle(HomeEffectCellBean.CellStyleItem styleItem) {
        if (cellRenderer != null) {
            TWPBaseRender renderer = baseRender;
            if (renderer != null) {
                GLSurfaceView surface = renderer.mSurface;
                if (surface != null) {
                    // CellStyleTask applies the style on the GL thread, then a redraw is requested
                    // from the base renderer.
                    surface.queueEvent(new CellStyleTask(this, styleItem));
                    baseRender.requestRender();
                }
            }
        }
    }

    @Override
    public final void updateCellParams(HomeEffectCellBean cellBean) {
        if (cellRenderer != null) {
            TWPBaseRender renderer = baseRender;
            if (renderer != null) {
                GLSurfaceView surface = renderer.mSurface;
                if (surface != null) {
                    // Code 26 carries the new bean to TaskRunner on the GL thread.
                    surface.queueEvent(new TaskRunner(26, this, false, cellBean));
                    baseRender.requestRender();
                }
            }
        }
    }

    @Override
    public final int getShortDuration() {
        return minDelay;
    }

    @Override
    public final int getLongDuration() {
        return maxDelay;
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        this.width = width;
        this.height = height;
        cellBean = HomeEffectCellBean.get();
        int switchAnim = cellBean.switchAnim;
        // Any switchAnim other than 0 or 1 is treated as 0: a stored 3 builds the simple grid with
        // delays of 500 to 900.
        if (switchAnim != 0 && switchAnim != 1) {
            switchAnim = 0;
        }
        if (switchAnim == 0) {
            // 添加格子渲染层
            minDelay = 500;
            maxDelay = 900;
            // 创建简单格子渲染器
            SimpleCellGrid simpleGrid = new SimpleCellGrid(baseRender);
            simpleGrid.cells = new ArrayList<>();//格子
            simpleGrid.length = 4;
            simpleGrid.scales = 6;
            simpleGrid.spaceLeft = 2.1f;//左间距系数
            simpleGrid.spaceRight = 3.2f;//右间距系数
            simpleGrid.offsetX = 0.0f;//X轴偏移量
            simpleGrid.offsetY = 0.0f;//Y轴偏移
            simpleGrid.borderWidth = 0.17f;//边框线宽系数
            simpleGrid.useRDBUpAxis = false;
            new RGBA();
            simpleGrid.playRhythm = false;//启用节奏
            simpleGrid.touchFilling = false;
            simpleGrid.randomCurvedEdge = false;//是否让边随机化
            simpleGrid.showGrid = false;//绘制网格线
            simpleGrid.lockGrid = 0;
            cellRenderer = simpleGrid;
        } else {
            // 添加模块网格渲染层
            minDelay = 500;
            // The module grid uses a longer range, 500 to 2500.
            maxDelay = 2500;
            // 创建模块网格渲染器
            ModuleCellGrid moduleGrid = new ModuleCellGrid(baseRender);
            moduleGrid.cells = new ArrayList<>();//格子
            moduleGrid.rows = 4;
            moduleGrid.cols = 6;
            moduleGrid.spaceLeft = 2.1f;//左间距系数
            moduleGrid.spaceRight = 3.2f;//右间距系数
            moduleGrid.offsetX = 0.0f;//X轴偏移量
            moduleGrid.offsetY = 0.0f;//Y轴偏移
            moduleGrid.frameWidth = 0.17f;//边框线宽系数
            moduleGrid.useRDBUpAxis = false;
            new RGBA();
            moduleGrid.touchFilling = false;
            moduleGrid.roundCorners = false;
            moduleGrid.showGrid = false;//绘制网格线
            moduleGrid.lockGrid = false;
            moduleGrid.animType = 0;
            cellRenderer = moduleGrid;
        }
        // cellRenderer is already assigned, so a failure inside this block still leaves it set,
        // though the quad or grid may not have been added.
        try {
            HomeEffectRenderer effectRenderer = cellRenderer;
            if (effectRenderer != null && cellBean != null) {
                effectRenderer.updateCell(cellBean);
            } else {
            }

            quad = new VideoRenderer(this.width, this.height, baseRender);
            addEffect(quad);

            // The grid gets the surface size and is added after the quad; applyCellStyle runs
            // last, once the grid is sized and added.
            cellRenderer.setSize(this.width, this.height);

            addEffect(cellRenderer);

            applyCellStyle();

        } catch (Exception ee) {
        }
    }


}
