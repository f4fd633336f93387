/*
 * Renders one of three dock styles chosen by modelType, which is fixed at construction.
 * createLayers puts the built effect in model: for 0 a mirrored ReflectionDockLayer tuned by
 * brushed settings, for 1 a DockRenderer with a depth layer and for any other value one with an
 * outline layer, the latter two tuned by glass-3 settings. Every apply method casts model to the
 * class that matches modelType, so the two must agree. lastTypePath holds the last texture path
 * sent to a material, letting the apply methods reload a texture only when its path changes while
 * refreshSettings always reloads it. For type 2 setupAnimation builds its own effect chain with a
 * specular fader fed by a copy of the background.
 */
package app.dock2;

import app.render.effects.DockDepthLayer;
import app.render.effects.DockOutlineLayer;
import app.render.effects.DockSpecularLayer;
import app.render.effects.ReflectionDockLayer;
import app.render.effects.DockRenderer;
import app.render.effects.BrushedDockPass;
import app.render.effects.DockBaseLayer;

import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;

import app.render.effect.CopyRenderTargetPass;
import app.render.effect.DockMaskPass;
import app.render.effect.DockMaskAltPass;

import app.effect3.MultiPassEffect;
import app.effect3.TypedEffect;

import app.util.CollectionUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DockWallpaperRenderer extends DockBaseEffect {
    /**
     * Holds a ReflectionDockLayer for type 0 and a DockRenderer otherwise, set only by
     * createLayers and null before it runs.
     */
    public MultiPassEffect model;
    /**
     * Compared with TextUtils.equals, so a null stored path equals a null incoming path and no
     * reload happens.
     */
    public String lastTypePath;

    /**
     * Selects the branch taken in every switch; it is never changed after construction.
     */
    public final int modelType;


    public DockWallpaperRenderer(TWPBaseRender render, int model) {
        modelType = model;

        // Every branch, default included, only stores render; the style choice is made later from
        // modelType.
        switch (model) {
            default:
            case 0:
                this.render = render;
                break;
            case 1:
                this.render = render;
                break;
            case 2:
                this.render = render;
                break;
        }
    }

    @Override
    public void applyGlass3(DockGlass3Bean settings) {
        // Only types 1 and 2 react to glass-3 settings; type 0 and any other value leave this a
        // no-op.
        switch (modelType) {
            case 2: {
                DockRenderer m = (DockRenderer) model;
                if (m != null) {
                    DockRenderer r = (DockRenderer) model;
                    // Intensity and scale are written on every call, while the normal texture
                    // below is only reloaded when its path differs from lastTypePath.
                    float value = settings.intensity;
                    DockOutlineLayer l = (DockOutlineLayer) r.layer;
                    if (l != null) {
                        l.outlineMaterial.intensity = value;
                    }


                    float value2 = settings.scale;
                    DockOutlineLayer l2 = (DockOutlineLayer) r.layer;
                    if (l2 != null) {
                        l2.outlineMaterial.scale = value2;
                    }

                    // Skipping equal paths avoids reloading the same normal texture each time
                    // another glass-3 value changes.
                    if (!TextUtils.equals(lastTypePath, settings.typePath)) {
                        DockRenderer r2 = (DockRenderer) model;
                        String path = settings.typePath;
                        DockOutlineLayer l3 = (DockOutlineLayer) r2.layer;
                        if (l3 != null) {
                            ShaderProgram o = l3.outlineMaterial;
                            GlResourceCache.INSTANCE.getOrSetTexture(o, "uNormalTex", path, l3);
                        }
                        lastTypePath = settings.typePath;
                    }
                }
                break;
            }
            case 1: {
                DockRenderer m = (DockRenderer) model;
                if (m != null) {
                    DockRenderer r = (DockRenderer) model;
                    float value = settings.intensity;
                    DockDepthLayer l = (DockDepthLayer) r.layer;
                    if (l != null) {
                        l.depthMaterial.intensity = value;
                    }


                    float value2 = settings.scale;
                    DockDepthLayer l2 = (DockDepthLayer) r.layer;
                    if (l2 != null) {
                        l2.depthMaterial.scale = value2;
                    }

                    // The depth material loads its normal texture through setTexture with true,
                    // while the outline case above uses getOrSetTexture.
                    if (!TextUtils.equals(lastTypePath, settings.typePath)) {
                        DockRenderer r2 = (DockRenderer) model;
                        String path = settings.typePath;
                        DockDepthLayer l3 = (DockDepthLayer) r2.layer;
                        if (l3 != null) {
                            ShaderProgram o = l3.depthMaterial;
                            GlResourceCache.INSTANCE.setTexture(o, "uNormalTex", path, l3, true);
                        }
                        lastTypePath = settings.typePath;
                    }
                }
                break;
            }
            case 0:
                break;
        }
    }

    @Override
    public final void onEnter() {
        // Every branch behaves the same: running goes true and the fader is reset to 0.
        switch (modelType) {
            default:
            case 0:
                running = true;
                fader.setProgress(0f);
                break;
            case 1:
                running = true;
                fader.setProgress(0f);
                break;
            case 2:
                running = true;
                fader.setProgress(0f);
                break;
        }
    }


    @Override
    public final void onRelease() {
        // Clearing running lets onProgress drive the fader again.
        switch (modelType) {
            default:
            case 0:
                running = false;
                break;
            case 1:
                running = false;
                break;
            case 2:
                running = false;
                break;
        }
    }

    @Override
    public final void onProgress(float progress, boolean left) {
        // In every branch progress reaches the fader only while no gesture holds running true.
        switch (modelType) {
            default:
            case 0:
                if (!running) {
                    fader.setProgress(progress);
                }
                break;
            case 1:
                if (!running) {
                    fader.setProgress(progress);
                }
                break;
            case 2:
                if (!running) {
                    fader.setProgress(progress);
                }
                break;
        }
    }


    @Override
    public void setupAnimation(int width, int height) {
        // Types 0, 1 and any value outside 0 to 2 use the base setup; only type 2 builds the chain
        // below.
        switch (modelType) {
            default:
            case 0:
                super.setupAnimation(width, height);
                break;
            case 1:
                super.setupAnimation(width, height);
                break;
            case 2: {
                // Copies the current frame at full width and height so the specular pass can
                // sample it.
                CopyRenderTargetPass background = new CopyRenderTargetPass(width, height);
                dockRenderer = new DockBaseLayer(width);
                // Effects are added in this order: background copy, dock base layer, and finally
                // the fader, while the created layers join children.
                addEffect(background);

                List<TypedEffect> ls = createLayers(width, height);
                // children is created lazily as a CopyOnWriteArrayList when the base setup has not
                // made one.
                if (children == null) {
                    children = new CopyOnWriteArrayList<>();
                }
                children.addAll(ls);
                addEffect(dockRenderer);


                // Replaces the inherited fader, so onEnter and onProgress drive this specular
                // layer for type 2.
                fader = new DockSpecularLayer();

                // The specular pass samples the copied background as its main texture.
                Texture texture = background.copyTarget.getTexture();

                ShaderProgram s = ((DockSpecularLayer) fader).specularMaterial;
                if (s != null) {
                    // Skipped when the specular layer has no material, leaving uMainTex unset.
                    s.setTexture("uMainTex", texture);
                }
                addEffect(fader);
                // Called last so the glass-3 values land on layers that createLayers has already
                // built.
                refreshSettings();

            }

            break;
        }
    }

    @Override
    public final List<TypedEffect> createLayers(int realW,
                                                int realH) {
        // Each branch both stores the built effect in model and returns its child effects for the
        // caller to add.
        switch (modelType) {
            case 0: {
                ReflectionDockLayer sub = new ReflectionDockLayer();
                sub.count = 3;
                sub.mirrored = true;
                sub.start(realW, realH, true);
                model = sub;
                return sub.children;
            }

            case 1: {
                // Type 2 builds the depth layer.
                DockRenderer modelRenderer = new DockRenderer(2);
                modelRenderer.start(realW, realH, true);
                model = modelRenderer;
                return modelRenderer.children;
            }
            default: {
                // Type 3 builds the outline layer.
                DockRenderer modelRenderer = new DockRenderer(3);
                modelRenderer.start(realW, realH, true);
                model = modelRenderer;
                return modelRenderer.children;
            }
        }
    }

    @Override
    public final void refreshSettings() {
        // Every branch first runs the base refresh and then reapplies its own settings bean.
        switch (modelType) {
            default: {
                super.refreshSettings();
                DockGlass3Bean settings = DockGlass3Bean.get(0);

                // model is read without a null check here, so createLayers must already have run.
                DockRenderer r = (DockRenderer) model;
                float value = settings.intensity;
                DockOutlineLayer l = (DockOutlineLayer) r.layer;
                if (l != null) {
                    l.outlineMaterial.intensity = value;
                }
                float value2 = settings.scale;
                DockOutlineLayer l2 = (DockOutlineLayer) r.layer;
                if (l2 != null) {
                    l2.outlineMaterial.scale = value2;
                }

                String path = settings.typePath;
                DockOutlineLayer l3 = (DockOutlineLayer) r.layer;
                if (l3 != null) {
                    ShaderProgram o = l3.outlineMaterial;
                    // Unlike applyGlass3, this always reloads the texture, then records its path
                    // so a later applyGlass3 with the same path skips reloading.
                    GlResourceCache.INSTANCE.getOrSetTexture(o, "uNormalTex", path, l3);
                }
                lastTypePath = settings.typePath;
                break;
            }
            case 1: {
                super.refreshSettings();
                DockGlass3Bean settings = DockGlass3Bean.get(0);

                DockRenderer r = (DockRenderer) model;
                float value = settings.intensity;
                DockDepthLayer l = (DockDepthLayer) r.layer;
                if (l != null) {
                    l.depthMaterial.intensity = value;
                }
                float value2 = settings.scale;

                DockDepthLayer l2 = (DockDepthLayer) r.layer;
                if (l2 != null) {
                    l2.depthMaterial.scale = value2;
                }

                String path = settings.typePath;
                DockDepthLayer l3 = (DockDepthLayer) r.layer;
                if (l3 != null) {
                    ShaderProgram o = l3.depthMaterial;
                    GlResourceCache.INSTANCE.setTexture(o, "uNormalTex", path, l3, true);
                }
                lastTypePath = settings.typePath;
                break;
            }
            case 0:
                super.refreshSettings();
                // Type 0 takes its values from the brushed bean instead of glass-3 bean 0.
                applyBrushed(DockBrushedBean.get());
                break;
        }
    }


    @Override
    public void applyBrushed(DockBrushedBean settings) {
        // Only type 0 has a brushed pass; every other type ignores these settings.
        switch (modelType) {
            case 0: {
                ReflectionDockLayer l = (ReflectionDockLayer) model;
                if (l != null) {
                    ReflectionDockLayer l2 = (ReflectionDockLayer) model;
                    float value = settings.intensity;
                    BrushedDockPass l3 = (BrushedDockPass) l2.pass;
                    if (l3 != null) {
                        // Each change to the brushed shader sets firstFrame on the pass; the
                        // brightness write below does not.
                        l3.firstFrame = true;
                        l3.shader.intensity = value;
                    }

                    float value2 = settings.scale;
                    BrushedDockPass l4 = (BrushedDockPass) l2.pass;
                    if (l4 != null) {
                        l4.firstFrame = true;
                        l4.shader.scale = value2;

                        // The uniform pass gets the scale capped at 1.5: 2.0 becomes 1.5, while
                        // 1.2 stays 1.2.
                        float min = Math.min(value2, 1.5f);
                        l4.uniformPass.clampedScale = min;
                    }


                    ReflectionDockLayer l5 = (ReflectionDockLayer) model;
                    float orientationDeg = settings.orientation;
                    BrushedDockPass l6 = (BrushedDockPass) l5.pass;
                    if (l6 != null) {
                        l6.firstFrame = true;
                        l6.shader.orientation = orientationDeg;
                    }


                    float brightness = settings.brightness;
                    BrushedDockPass l7 = (BrushedDockPass) l5.pass;
                    if (l7 != null) {
                        l7.uniformPass.brightness = brightness;
                    }

                    // The main texture is reloaded only on a new path, through setTexture with
                    // false.
                    if (!TextUtils.equals(lastTypePath, settings.typePath)) {
                        ReflectionDockLayer l8 = (ReflectionDockLayer) model;
                        String path = settings.typePath;
                        BrushedDockPass l9 = (BrushedDockPass) l8.pass;
                        if (l9 != null) {
                            l9.firstFrame = true;
                            ShaderProgram o = l9.shader;
                            GlResourceCache.INSTANCE.setTexture(o, "uMainTex",
                                    path, l9, false);
                        }
                        lastTypePath = settings.typePath;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void applyPosition(DockPosBean bean) {
        // Types 1 and any value outside 0 to 2 use the same crop formula on their depth or outline
        // layer; type 0 sets a left offset on its brushed pass and forwards the bean to its mask
        // passes.
        switch (modelType) {
            case 0: {
                ReflectionDockLayer l = (ReflectionDockLayer) model;
                if (l != null) {
                    BrushedDockPass l2 = (BrushedDockPass) l.pass;
                    if (l2 != null) {
                        float dockWidth = bean.width;
                        int scale = l2.size;
                        float width = dockWidth * (float) scale;
                        // With size 1000 and width 0.8, frameCount becomes max(100 - 20, 0) = 80.
                        l2.frameCount = Math.max((int) (((float) scale - width) / 2f) - 20, 0);
                        // Bottom offset and crop width are computed but not stored.
                        Math.max((int) (bean.bottomPosition * (float) scale) - 20, 0);
                        Math.min((int) width + 40, scale - l2.frameCount);


                        CopyOnWriteArrayList<TypedEffect> children = l.children;
                        // With no children, break leaves the switch, so no mask pass is updated.
                        if (CollectionUtils.isEmpty(children)) {
                            break;
                        }

                        // Only DockMaskPass and DockMaskAltPass children get the bean; other child
                        // effects are skipped.
                        for (TypedEffect child : children) {
                            if (child instanceof DockMaskPass) {
                                ((DockMaskPass) child).updateCrop(bean);
                            } else if (child instanceof DockMaskAltPass) {
                                ((DockMaskAltPass) child).updateCrop(bean);
                            }
                        }


                    }
                }
                break;
            }


            case 1: {
                DockRenderer m = (DockRenderer) model;
                if (m != null) {
                    DockDepthLayer l = (DockDepthLayer) m.layer;
                    if (l != null) {
                        float dockWidth = bean.width;
                        int scale = l.scale;
                        float width = dockWidth * (float) scale;


                        float dockHeight = bean.topPosition - bean.bottomPosition;
                        float height = dockHeight * (float) scale;

                        // Crop rectangle around the dock with 20px padding on each side.
                        l.cropLeft = Math.max((int) (((float) scale - width) / 2f) - 20, 0);
                        l.cropBottom = Math.max((int) (bean.bottomPosition * (float) scale) - 20, 0);
                        // The width is capped at what remains right of cropLeft: with scale 1000
                        // and width 0.98, cropLeft is max(10 - 20, 0) = 0 and cropWidth is
                        // min(1020, 1000) = 1000.
                        l.cropWidth = Math.min((int) width + 40, scale - l.cropLeft);
                        l.cropHeight = (int) height + 40;
                    }
                }
                break;
            }
            default: {
                DockRenderer m = (DockRenderer) model;
                if (m != null) {
                    DockOutlineLayer l = (DockOutlineLayer) m.layer;
                    if (l != null) {
                        float dockWidth = bean.width;
                        int scale = l.scale;
                        float width = dockWidth * (float) scale;


                        float dockHeight = bean.topPosition - bean.bottomPosition;
                        float height = dockHeight * (float) scale;

                        // Crop rectangle around the dock with 20px padding on each side.
                        l.cropLeft = Math.max((int) (((float) scale - width) / 2f) - 20, 0);
                        l.cropBottom = Math.max((int) (bean.bottomPosition * (float) scale) - 20, 0);
                        // Same capping as the depth case: the crop never extends past the layer's
                        // scale, though cropHeight is not capped.
                        l.cropWidth = Math.min((int) width + 40, scale - l.cropLeft);
                        l.cropHeight = (int) height + 40;
                    }
                }
                break;
            }
        }
    }
}
