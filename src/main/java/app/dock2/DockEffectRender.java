/*
 * Builds one layer setup chosen by the style value and passes dock position, matrix, parameter and
 * lifecycle calls to it. createLayers has to run before the other dispatch methods can change
 * anything. It builds a DockRenderer (or a ReflectionDockLayerAlt for style 1), starts it at the
 * given size, stores it in layer and returns its children list. Later calls cast layer and its
 * inner layer to the node type that style's createLayers branch built, so each style's handlers
 * work only on its own objects. Style 4 also turns on continuous rendering in the constructor and
 * sizes its particle buffer in onSetup.
 */
package app.dock2;

import app.render.effects.BlankNode;
import app.render.effects.DockGlowLayer;
import app.render.effects.DockRenderer;
import app.render.effects.DockEdgeLayer;
import app.render.effects.ImageNode;
import app.render.effects.ParticleNode;
import app.render.effects.ReflectionDockLayerAlt;
import app.render.effects.VoronoiNode;

import app.imagecache.GlResourceCache;

import app.effect3.MultiPassEffect;
import app.effect3.TypedEffect;

import app.render.effect.DockMaskPass;
import app.render.effect.DockMaskAltPass;

import app.util.CollectionUtils;

import app.particle.ParticleParams;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockFrostBean;
import com.selvivex.belteza.bean.dock.DockGlass2Bean;
import com.selvivex.belteza.bean.dock.DockImageBean;
import com.selvivex.belteza.bean.dock.DockParticleBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.bean.dock.DockVoronoiBean;
import com.selvivex.belteza.ntv.LiquidSimulationNative;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dock 效果渲染：按构造时传入的 {@code style} 创建对应图层，
 * 并把位置、参数和生命周期调用分派给该图层。
 */
public final class DockEffectRender extends DockBaseEffect {

    /**
     * Fixed at construction, and every switch in this class branches on it. Values other than 0 to
     * 4 reach the Voronoi branches in createLayers, applyPosition and refreshSettings.
     */
    public final int style;
    /**
     * 当前样式在 {@link #createLayers} 中创建的图层。
     */
    public MultiPassEffect layer;

    /**
     * Style 4 switches the host into continuous rendering here, before any layer exists. The other
     * styles leave the host's render mode as it was.
     */
    public DockEffectRender(TWPBaseRender render, int style) {
        this.style = style;
        super.render = render;
        if (style == 4) {
            render.setContinuousRender(true);
        }
    }

    /**
     * Only style 4 acts. It sizes the renderer's buffer from the size and count of the first
     * DockParticleBean. layer is cast and used directly, so createLayers must already have stored
     * the DockRenderer.
     */
    @Override
    public void onSetup() {
        switch (style) {
            case 4: {
                DockParticleBean bp = DockParticleBean.get(0);
                DockRenderer rl = (DockRenderer) layer;
                rl.resizeBuffer(bp.size, bp.count);
                break;
            }
        }
    }

    /**
     * For style 4, copies the R, G and B of the common color picked by the particle bean's
     * colorIndex into the particle shader's color array. colorIndex must be a valid index into
     * ColorBean.colorCommonList.
     */
    @Override
    public void onReload() {
        switch (style) {
            case 4: {
                DockParticleBean bp = DockParticleBean.get(0);
                ColorBean colorBean = ColorBean.colorCommonList[bp.colorIndex];
                DockRenderer rl = (DockRenderer) layer;
                ParticleNode gl = (ParticleNode) rl.layer;
                ParticleParams sim = gl.particleShader;
                sim.color[0] = colorBean.getR();
                sim.color[1] = colorBean.getG();
                sim.color[2] = colorBean.getB();
                break;
            }
        }
    }

    /**
     * Each branch builds its layer, starts it at w by h and stores it in layer so the dispatch
     * methods can reach it. It then returns that layer's children list.
     */
    @Override
    public final List createLayers(int w, int h) {
        switch (style) {
            case 3: {
                DockRenderer dockRender = new DockRenderer(5);
                dockRender.start(w, h, true);
                layer = dockRender;
                return dockRender.children;
            }
            case 0: {
                DockRenderer dockRender = new DockRenderer(1);
                dockRender.start(w, h, true);
                layer = dockRender;
                return dockRender.children;
            }
            case 2: {
                DockRenderer dockRender = new DockRenderer(4);
                dockRender.start(w, h, true);
                layer = dockRender;
                return dockRender.children;
            }
            case 1: {
                // Style 1 sets count 3 and mirroring on the reflection layer before start, so both
                // values are in place when it starts.
                ReflectionDockLayerAlt ref = new ReflectionDockLayerAlt();
                ref.count = 3;
                ref.mirrored = true;
                ref.start(w, h, true);
                layer = ref;
                return ref.children;
            }
            case 4: {
                DockRenderer dockRender = new DockRenderer(6);
                dockRender.start(w, h, true);
                layer = dockRender;
                return dockRender.children;
            }
        }
        // 其余样式：Voronoi
        DockRenderer dockRender = new DockRenderer(7);
        dockRender.start(w, h, true);
        layer = dockRender;
        return dockRender.children;
    }

    // ================================================================
    //  Position / Transform dispatch
    // ================================================================

    @Override
    public final void applyPosition(DockPosBean pos) {
        // Each style maps the dock's width fraction and its top and bottom positions into its own
        // layer's coordinates. If layer is still null, before createLayers, every branch does
        // nothing.
        switch (style) {
            case 3: {
                if ((DockRenderer) layer != null) {
                    pos.getHeight();
                    pos.getCenterY();
                }
                break;
            }
            case 0: {
                DockRenderer dockRenderer = (DockRenderer) layer;
                if (dockRenderer != null) {
                    DockEdgeLayer effectLayer = (DockEdgeLayer) dockRenderer.layer;
                    effectLayer.updateBounds(pos);
                }
                break;
            }
            case 2: {
                if ((DockRenderer) layer != null) {
                    float height = pos.getHeight();
                    float y = pos.getCenterY();
                    DockRenderer r = (DockRenderer) layer;
                    float xScale = pos.width;
                    ImageNode layer = (ImageNode) r.layer;
                    // The dock is centered horizontally in the shader's dockRect. Width 0.6 gives
                    // a left edge of 0.2 and a right edge of 0.8.
                    float left = (1.0F - xScale) / 2.0F;
                    layer.shader.dockRect[0] = left;
                    layer.shader.dockRect[1] = left + xScale;
                    // Height plus 0.02 is first stored as the full span, and then halfY splits it
                    // around the center. Height 0.1 and center 0.3 give halfY 0.06, a top of 0.36
                    // and a bottom of 0.24.
                    layer.shader.dockRect[2] = height + 0.02f;
                    layer.shader.dockRect[3] = 0.0f;
                    float halfY = (layer.shader.dockRect[2] - layer.shader.dockRect[3])/2.0F;
                    layer.shader.dockRect[2] = y + halfY;
                    layer.shader.dockRect[3] = y - halfY;

                    float viewScale = pos.width;
                    float sH = pos.topPosition;
                    float sL = pos.bottomPosition;
                    // The image node's index is used as both the pixel width and the pixel height
                    // of the crop source, so the window is computed on a square.
                    int imgWidth = layer.index;
                    int imgHeight = layer.index;
                    float sw = viewScale * imgWidth;
                    float cl = (imgWidth - sw) / 2.0F;
                    // The view window pads the dock by 20 pixels on each side and clamps at 0.
                    // Index 1000, width 0.5, bottom 0.25 and top 0.5 give viewX 230, viewY 230,
                    // viewWidth 540 and viewHeight 290.
                    layer.viewX = Math.max((int) (cl - 20), 0);
                    layer.viewY = Math.max((int) (sL * imgHeight) - 20, 0);
                    // Width is capped so that viewX plus viewWidth stays within the source width.
                    // The height gets no such cap.
                    layer.viewWidth = Math.min((int) sw + 20 + 20,
                            imgWidth - layer.viewX);
                    layer.viewHeight = (int) (imgHeight * (sH - sL)) + 20 + 20;
                }
                break;
            }
            case 1: {
                ReflectionDockLayerAlt ref0 = (ReflectionDockLayerAlt) layer;
                if (ref0 != null) {
                    DockGlowLayer rl = ref0.glowLayer;
                    if (rl != null) {
                        float w = pos.width;
                        float fullSize = rl.scale;
                        float sw = w*fullSize;
                        float sh = fullSize*(pos.topPosition - pos.bottomPosition);
                        // Style 1 crops the glow layer with the same arithmetic. It uses the glow
                        // layer's scale as the square source size, and 40 stands for the two
                        // 20-pixel pads. A null glow layer skips this step and the mask update.
                        rl.cropLeft = Math.max((int) ((fullSize - sw) /2.0F) -20, 0);
                        rl.cropBottom = Math.max((int) (fullSize * pos.bottomPosition) -20, 0);
                        rl.cropWidth = Math.min((int) sw + 40, rl.scale - rl.cropLeft);
                        rl.cropHeight = (int) sh + 40;

                        CopyOnWriteArrayList<TypedEffect> children = ref0.children;
                        // Each DockMaskPass or DockMaskAltPass among the reflection layer's
                        // children also receives the position. Iterating the copy-on-write list
                        // walks a snapshot, so changes to the list during the loop do not affect
                        // it.
                        if (!CollectionUtils.isEmpty(children)) {
                            for (TypedEffect effect : children) {
                                if (effect instanceof DockMaskPass maskLayer) {
                                    maskLayer.updateCrop(pos);
                                } else if (effect instanceof DockMaskAltPass maskLayer){
                                    maskLayer.updateCrop(pos);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                DockRenderer dockRenderer = (DockRenderer) layer;
                if (dockRenderer != null) {
                    ParticleNode particleNode = (ParticleNode) dockRenderer.layer;
                    float viewScale = pos.width;
                    float sH = pos.topPosition;
                    float sL = pos.bottomPosition;
                    // Style 4 uses the particle count as the square source size for its dx, dy, dw
                    // and dh window. It pads by 20 pixels and clamps the same way as style 2.
                    int imgWidth = particleNode.particleCount;
                    float sw = viewScale * imgWidth;
                    float sh = (sH - sL) * imgWidth;
                    particleNode.dx = Math.max((int) ((imgWidth - sw) / 2.0F) - 20, 0);
                    particleNode.dy = Math.max((int) (sL * imgWidth) - 20, 0);
                    particleNode.dw = Math.min((int) sw + 20 + 20, particleNode.particleCount - particleNode.dx);
                    particleNode.dh = (int) sh + 20 + 20;
                }
                break;
            }
            default: {
                DockRenderer dockRenderer = (DockRenderer) layer;
                if (dockRenderer != null) {
                    VoronoiNode voronoiNode = (VoronoiNode) dockRenderer.layer;
                    float viewScale = pos.width;
                    float sH = pos.topPosition;
                    float sL = pos.bottomPosition;
                    // The Voronoi node's index is the square source size, and the window
                    // arithmetic matches style 2. The one difference is that cl is truncated
                    // before 20 is subtracted.
                    int imgWidth = voronoiNode.index;
                    int imgHeight = voronoiNode.index;
                    float sw = viewScale * imgWidth;
                    float cl = (imgWidth - sw) / 2.0F;
                    voronoiNode.viewX = Math.max((int) cl - 20, 0);
                    voronoiNode.viewY = Math.max((int) (sL * imgHeight) - 20, 0);
                    voronoiNode.viewWidth = Math.min((int) sw + 20 + 20, imgWidth - voronoiNode.viewX);
                    voronoiNode.viewHeight = (int) (imgHeight * (sH - sL)) + 20 + 20;
                }
            }
        }
    }

    @Override
    public void applyMatrix(float[] matrix) {
        // Only style 4 forwards the matrix, and only to the liquid simulation on the particle
        // node. The renderer, node and simulation are each null-checked, so a call made before
        // they exist is ignored.
        switch (style) {
            case 4: {
                DockRenderer dockRenderer = (DockRenderer) layer;
                if (dockRenderer != null) {
                    ParticleNode particleNode = (ParticleNode) dockRenderer.layer;
                    if (particleNode != null) {
                        LiquidSimulationNative liquid = particleNode.liquid;
                        if (liquid != null) {
                            liquid.applyMatrix(matrix);
                        }
                    }
                }
                break;
            }
        }
    }

    // ================================================================
    //  Params dispatch
    // ================================================================

    @Override
    public void applyGlass2(DockGlass2Bean bean) {
        // Only style 1 acts. squares is copied as given, and the bean's angle is converted from
        // degrees to radians, so 90 gives about 1.5708. A null glow layer leaves both values
        // untouched.
        switch (style) {
            case 1: {
                ReflectionDockLayerAlt r = (ReflectionDockLayerAlt) layer;
                if (r != null) {
                    float squares = bean.squares;
                    DockGlowLayer rl = r.glowLayer;
                    if (rl != null) {
                        rl.glowMaterialHolder.squares = squares;
                    }
                    float angle = bean.angle;
                    if (rl != null) {
                        rl.glowMaterialHolder.angle = (float) (angle * Math.PI /180);;
                    }
                }
            }
        }
    }

    @Override
    public void applyImage(DockImageBean bean) {
        // Only style 2 acts. It asks the shared GL resource cache to get or set the texture for
        // the uDockImageTex uniform from the bean's cropPath, passing the image node along.
        switch (style) {
            case 2: {
                DockRenderer dockRender = (DockRenderer) layer;
                if (dockRender != null) {
                    ImageNode layer = (ImageNode) dockRender.layer;
                    String path = bean.cropPath;
                    GlResourceCache.INSTANCE.getOrSetTexture(layer.shader, "uDockImageTex", path, layer);
                }
            }
        }
    }

    // ================================================================
    //  Lifecycle dispatch
    // ================================================================

    @Override
    public final void onEnter() {
        // Every style marks the effect as running and resets the fader to 0.
        switch (style) {
            default: {
                running = true;
                fader.setProgress(0.0F);
            }
        }
    }

    @Override
    public final void onRelease() {
        switch (style) {
            default: {
                running = false;
            }
        }
    }

    @Override
    public final void onProgress(float progress, boolean delta) {
        // Progress drives the fader only while running is false. After onEnter the fader therefore
        // stays at 0 until onRelease clears running.
        switch (style) {
            default: {
                if (!running) {
                    fader.setProgress(progress);
                }
            }
        }
    }

    @Override
    public final void refreshSettings() {
        // Each style runs the base refresh first, then reads its own bean at index 0 and pushes
        // the values into its layer. Although default is written first, it still only catches
        // styles that have no case of their own.
        switch (style) {
            default: {
                super.refreshSettings();
                DockVoronoiBean bean = DockVoronoiBean.get(0);
                DockRenderer dockRender = (DockRenderer) layer;
                if (dockRender != null) {
                    float scale = bean.cellSize;
                    ((VoronoiNode) dockRender.layer).shader.cellSize = scale;
                }
                break;
            }
            case 3: {
                super.refreshSettings();
                DockFrostBean bean = DockFrostBean.get(0);
                DockRenderer dockRender = (DockRenderer) layer;
                if (dockRender != null) {
                    float frost = bean.frost;
                    ((BlankNode) dockRender.layer).shader.frost = frost;
                }
                break;
            }
            case 0: {
                super.refreshSettings();
                DockFrostBean bean = DockFrostBean.get(0);
                DockRenderer dockRender = (DockRenderer) layer;
                if (dockRender != null) {
                    float frost = bean.frost;
                    ((DockEdgeLayer) dockRender.layer).edgeMaterial.frost = frost;
                }
                break;
            }
            case 2: {
                super.refreshSettings();
                DockImageBean bean = DockImageBean.get(0);
                // Reuses applyImage, so the texture lookup for style 2 is defined in one place.
                applyImage(bean);
                break;
            }
            case 1: {
                super.refreshSettings();
                DockGlass2Bean bean = DockGlass2Bean.get(0);
                // This branch casts and dereferences layer without checking it, so createLayers
                // must already have built the reflection layer.
                ReflectionDockLayerAlt ref = (ReflectionDockLayerAlt) layer;
                float squares = bean.squares;
                DockGlowLayer rl = ref.glowLayer;
                if (rl != null) {
                    rl.glowMaterialHolder.squares = squares;
                }
                float angle = bean.angle;
                if (rl != null) {
                    rl.glowMaterialHolder.angle = (float) (angle * Math.PI /180);;
                }
                break;
            }
            case 4: {
                super.refreshSettings();
                DockParticleBean bean = DockParticleBean.get(0);
                DockRenderer dockRenderer = (DockRenderer) layer;
                // The buffer is resized before the color is copied, and a single render is
                // requested after both changes.
                dockRenderer.resizeBuffer(bean.size, bean.count);

                ColorBean colorBean = ColorBean.colorCommonList[bean.colorIndex];
                ParticleNode gl = (ParticleNode) dockRenderer.layer;
                ParticleParams sim = gl.particleShader;
                sim.color[0] = colorBean.getR();
                sim.color[1] = colorBean.getG();
                sim.color[2] = colorBean.getB();
                render.requestRender();
                break;
            }
        }
    }
}
