/*
 * Renders the home wallpaper as a cell layout chosen from HomeEffectCellBean: switchAnim 1 selects
 * HomeCellGrid, and any other value selects RenderHolder, each with its own pair of durations
 * reported through getShortDuration and getLongDuration. Unlike the other home effects, it
 * replaces updateScroll. Mode 1 queues a TextureEvent with the page and fraction, mode 2 ignores
 * scrolling, and other modes set the renderer's alpha to the fraction. Cell changes are either
 * applied on the calling thread (applyCell, reloadCell) or queued on the surface thread with an
 * immediate render (refreshCell, applyCellStyle).
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import android.opengl.GLSurfaceView;

import app.wallpaper.effects.FlingScroller;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;


import hometask.CellStyleEvent;
import hometask.TextureEvent;

import render.glass.BaseGlassEffect;
import render.glass.HomeCellGrid;
import render.glass.RenderHolder;

import app.tasks.TaskRunner;

public class HomeCellEffect extends HomeBaseEffect {
    /**
     * Reported by getShortDuration: 300 for the grid layout and 500 otherwise.
     */
    public int animDuration;
    /**
     * Reported by getLongDuration: 2500 for the grid layout and 900 otherwise.
     */
    public int swapDuration;
    /**
     * Loaded once in setupAnimation and used by applyCellConfig; later applyCell calls do not
     * replace it.
     */
    public HomeEffectCellBean cellBean;
    public BaseGlassEffect cellRenderer;
    /**
     * Copy of the surface size passed to setupAnimation, used for the grid size and the index
     * event.
     */
    public int gridWidth;
    public int gridHeight;

    @Override
    public final void applyScroll(float pos, boolean requestRender) {
        if (cellRenderer != null) {
            cellRenderer.transitionTo(pos, requestRender);
        }
    }

    @Override
    public final void applyGesture(int fromIdx, float vx, float vy) {
        if (cellRenderer == null) {
            return;
        }
        try {
            cellRenderer.slideTo(fromIdx, vx, vy);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void applyTouch(int fromIdx, float vx, float vy) {
        if (cellRenderer != null) {
            cellRenderer.slideToDirect(fromIdx, vx, vy);
        }
    }

    @Override
    public final void applyIndex(int idx) {
        if (cellRenderer != null) {
            cellRenderer.setIndex(idx);
        }
    }

    /**
     * Runs in every mode, not only in mode 1. Example: pos 1200 with totalWidth 800 gives 1.5, so
     * position 1 and fraction 400 / 800 = 0.5; pos 1600 gives exactly 2.0, so position 2 and
     * fraction 0.
     */
    @Override
    public final void updateScroll(float pos, float totalWidth) {
        float positionFloat = pos / totalWidth;
        int position = (int) positionFloat;
        float positionOffset = positionFloat - position;

        // A value within 0.00001 of a page boundary snaps to it, and one just below a boundary
        // moves on to the next page.
        if (positionOffset >= 0.99999) {
            position++;
        }

        float positionOffsetPixels = (positionOffset <= 0.00001 || positionOffset >= 0.99999) ? 0 : pos % totalWidth;
        positionOffset = positionOffsetPixels / totalWidth;

        switch (picChangeMode) {
            // Slide mode hands the page and fraction to the GL thread in a new TextureEvent;
            // without a surface the update is dropped and no render is requested.
            case 1: {
                GLSurfaceView mSurface = render.mSurface;
                if (mSurface != null) {
                    mSurface.queueEvent(new TextureEvent(this, position, positionOffset, 0));
                    render.requestRender();
                }
                break;
            }
            // Auto-change mode ignores scrolling entirely.
            case 2: {
                break;
            }
            // Any other mode fades by setting the renderer's alpha to the in-page fraction, then
            // requests a render even when there is no renderer.
            default: {
                if (cellRenderer == null) {
                } else {
                    try {
                        cellRenderer.setAlpha(positionOffset);
                    } catch (Exception ex) {
                    }
                }
                render.requestRender();
                break;
            }
        }
    }

    @Override
    public final void setConfig(FlingScroller config) {
        if (cellRenderer != null) {
            cellRenderer.onProgress = config;
        }
    }

    @Override
    public final void setAccelerometerEnabled(boolean enabled) {
        if (cellRenderer != null) {
            cellRenderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int level) {
        if (cellRenderer != null) {
            cellRenderer.shader.eyeProtection = level;
        }
    }

    @Override
    public final void start() {
        if (cellRenderer != null) {
            cellRenderer.initIndices();
        }
    }

    @Override
    public final void stop() {
        if (cellRenderer != null) {
            cellRenderer.loadItems();
        }
    }

    @Override
    public final void applyTilt(float pitch, float roll) {
        if (cellRenderer != null) {
            cellRenderer.applyTilt(pitch, roll);
        }
    }

    @Override
    public final void setTint(float alpha) {
        if (cellRenderer != null) {
            cellRenderer.shader.scale = alpha;
        }
    }

    /**
     * Needs both the renderer and the bean. It makes the renderer visible, passes lockCols to
     * onStateChanged, binds the bean, then applies the first style marked selected; if none is
     * selected, no style is applied.
     */
    public final void applyCellConfig() {
        if (cellRenderer == null || cellBean == null) {
            return;
        }
        try {
            cellRenderer.setVisible(true);
            cellRenderer.onStateChanged(cellBean.lockCols, true);
            cellRenderer.bindCell(cellBean);
            for (HomeEffectCellBean.CellStyleItem cellStyle : cellBean.cellStyles) {
                if (cellStyle.isSelected) {
                    cellRenderer.applyStyle(cellStyle);
                    break;
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onEnter() {
        // 空实现
    }

    @Override
    public void delete() {
        // Besides the parent's cleanup, this deletes the fling scroller if one has been set.
        super.delete();
        if (flingScroller != null) {
            flingScroller.delete();
        }
    }

    @Override
    public final void onRelease() {
        // 空实现
    }

    /**
     * Progress ticks go straight to the renderer with the force flag unchanged.
     */
    @Override
    public final void onProgress(float currentTime, boolean force) {
        if (cellRenderer == null) {
            return;
        }
        cellRenderer.setProgress(currentTime, force);
    }

    @Override
    public final int getLongDuration() {
        return this.swapDuration;
    }

    @Override
    public final int getShortDuration() {
        return this.animDuration;
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        gridWidth = width;
        gridHeight = height;

        this.cellBean = HomeEffectCellBean.get();
        int transitionMode = cellBean.switchAnim;
        // 只有 1 使用网格动画，其它值都按 0 处理
        switch (transitionMode) {
            // The grid renderer pairs a 300 short duration with a 2500 long one; the fallback
            // below uses 500 and 900.
            case 1:
                animDuration = 300;
                swapDuration = 2500;
                cellRenderer = new HomeCellGrid(render, picSource);
                break;
            default:
                animDuration = 500;
                swapDuration = 900;
                cellRenderer = new RenderHolder(render, picSource);
                break;
        }
        try {
            if (cellRenderer != null && cellBean != null) {
                // Copies the bean into the renderer before the grid size is set and before the
                // renderer is added as an effect.
                cellRenderer.updateCell(cellBean);
            } else {
            }
            cellRenderer.setGridSize(gridWidth, gridHeight);
            // Goes through this class's postIndex, so the event carries mode 3.
            postIndex(gridWidth);
            addEffect(cellRenderer);
            // Runs after addEffect, so visibility, lock columns, binding and style are applied to
            // a renderer that has already been added.
            applyCellConfig();
        } catch (Exception ex) {
        }
    }

    @Override
    public final void resetRenderer() {
        if (cellRenderer != null) {
            cellRenderer.refreshTextures();
        }
    }

    @Override
    public final void postIndex(int newIndex) {
        // Same as the base method, except that the final argument is 3 instead of 0.
        mainHandler.post(new hometask.IndexEvent(this, newIndex, 3));
    }

    @Override
    public final void applyCell(HomeEffectCellBean config) {
        if (cellRenderer != null) {
            // Binds on the calling thread, whereas refreshCell defers the same kind of update to
            // the surface thread.
            cellRenderer.bindCell(config);
        }
    }

    @Override
    public final void refreshCell(HomeEffectCellBean config) {
        // Dropped unless the renderer, the render host and its surface all exist; otherwise queued
        // on the surface thread and drawn at once with requestRenderNow.
        if (cellRenderer != null && render != null && render.mSurface != null) {
            render.mSurface.queueEvent(new TaskRunner(18, this, false, config));
            render.requestRenderNow();
        }
    }

    @Override
    public final void reloadCell() {
        if (cellRenderer == null) {
            return;
        }
        // Reads the stored bean again instead of using cellBean, so it picks up settings saved
        // after setup.
        HomeEffectCellBean item = HomeEffectCellBean.get();
        cellRenderer.setCellStyle(item);
    }

    @Override
    public final void applyCellStyle(HomeEffectCellBean.CellStyleItem style) {
        // Style changes take the same deferred, immediately rendered path as refreshCell and are
        // dropped under the same conditions.
        if (cellRenderer != null && render != null && render.mSurface != null) {
            render.mSurface.queueEvent(new CellStyleEvent(this, style));
            render.requestRenderNow();
        }
    }
}
