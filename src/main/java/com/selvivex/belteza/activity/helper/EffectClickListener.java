/*
 * Handles clicks on the picture effect screen, with the mode fixed at construction picking the
 * action and EffectState supplying the activity, renderer and launcher. Modes 0 and 2 show a
 * loading dialog and post a SaveTask to the texture view's GL thread; mode 2 also notifies the
 * wallpaper service right away. Mode 1 opens the system photo picker for images only. Any other
 * mode resets the active effect to its default parameters, points it back at the main texture and
 * requests a redraw.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.picture.SolviNorBlurBean;
import com.selvivex.belteza.bean.picture.SolviNorBokehBean;
import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;
import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.bean.picture.SolviNorFrostBean;
import com.selvivex.belteza.bean.picture.SolviNorGlass2Bean;
import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;
import com.selvivex.belteza.bean.picture.SolviNorHoleBean;
import com.selvivex.belteza.bean.picture.SolviNorOilBean;
import com.selvivex.belteza.bean.picture.SolviNorRaindropBean;
import com.selvivex.belteza.bean.picture.SolviNorVoronoiBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import effect.EffectHolder;
import effect.EffectRenderer;
import app.imagecache.Texture;
import app.effect2.SolviNorRenderer;
import app.effect2.SaveTask;

public final class EffectClickListener implements View.OnClickListener {
    public final int mode;
    public final EffectState state;

    public EffectClickListener(EffectState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        EffectState state = this.state;
        switch (this.mode) {
            case 0:
                // The returned dialog is stored in EffectState, so other code holding the same
                // state can reach it after the save task has run.
                state.progressDialog = state.activity.showLoading("Processing Images");

                SolviNorRenderer effectRenderer = state.effectRenderer;
                GLESTextureView textureView = effectRenderer.textureView;
                if (textureView != null) {
                    // The SaveTask is posted to the GL thread's task queue rather than run here,
                    // and requestRender follows so a frame is requested once the task is queued.
                    textureView.getGLThread().taskQueue.post(new SaveTask(effectRenderer, 3));
                    effectRenderer.textureView.requestRender();
                }

                break;
            case 1:
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
                // If pickLauncher is null, the click does nothing.
                ActivityResultLauncher pickLauncher = state.pickLauncher;
                if (pickLauncher != null) {
                    pickLauncher.launch(request);
                }
                break;
            case 2:

                state.progressDialog = state.activity.showLoading("Processing Images");


                SolviNorRenderer effectRenderer2 = state.effectRenderer;
                GLESTextureView textureView2 = effectRenderer2.textureView;
                if (textureView2 != null) {
                    // Mode 2 posts SaveTask with 2 instead of 3. The service is notified straight
                    // after posting, not after the task finishes.
                    textureView2.getGLThread().taskQueue.post(new SaveTask(effectRenderer2, 2));
                    effectRenderer2.textureView.requestRender();
                }


                TWPWallpaperServicesR.notifySettingsChanged(state.activity);
                break;
            default:


                SolviNorRenderer effectRenderer3 = state.effectRenderer;
                if (effectRenderer3.textureView != null) {

                    // RxBus code 9 is sent before the reset, and only when a texture view exists.
                    RxBus.getInstance().send(9);


                    String currentEffect = effectRenderer3.currentEffect;

                    // Reset the current effect to its default parameters
                    switch (currentEffect) {
                        case "glass2":
                            effectRenderer3.effectPipeline.update(SolviNorGlass2Bean.createDefault());
                            break;
                        case "glass3":
                            effectRenderer3.effectPipeline.update(SolviNorGlass3Bean.createDefault());
                            break;
                        case "dot":
                            effectRenderer3.effectPipeline.update(SolviNorDotBean.createDefault());
                            break;
                        case "oil":
                            // Oil is the only effect whose update also takes the image width and
                            // height.
                            effectRenderer3.effectPipeline.update(
                                    SolviNorOilBean.createDefault(),
                                    effectRenderer3.imageWidth,
                                    effectRenderer3.imageHeight
                            );
                            break;
                        case "blur":
                            effectRenderer3.effectPipeline.update(SolviNorBlurBean.createDefault());
                            break;
                        case "hole":
                            effectRenderer3.effectPipeline.update(SolviNorHoleBean.createDefault());
                            break;
                        case "bokeh":
                            effectRenderer3.effectPipeline.update(SolviNorBokehBean.createDefault());
                            break;
                        case "color":
                            effectRenderer3.effectPipeline.update(SolviNorColorBean.createDefault());
                            break;
                        case "frost":
                            effectRenderer3.effectPipeline.update(SolviNorFrostBean.createDefault());
                            break;
                        case "raindrop":
                            effectRenderer3.effectPipeline.update(SolviNorRaindropBean.createDefault());
                            break;
                        case "brushed":
                            // Brushed uses get() instead of createDefault(), so what it restores
                            // depends on SolviNorBrushedBean.get.
                            effectRenderer3.effectPipeline.update(SolviNorBrushedBean.get());
                            break;
                        case "voronoi":
                            effectRenderer3.effectPipeline.update(SolviNorVoronoiBean.createDefault());
                            break;
                    }


                    // After the update, the pipeline's data is taken as an EffectRenderer and
                    // pointed at mainTexture again; this step is skipped when data is null.
                    Texture mainTexture = effectRenderer3.mainTexture;
                    EffectHolder currentPipeline = effectRenderer3.effectPipeline;
                    EffectRenderer renderEffect = (EffectRenderer) currentPipeline.data;
                    if (renderEffect != null) {
                        renderEffect.setTarget(mainTexture);
                    }


                    effectRenderer3.textureView.requestRender();

                }


                break;
        }
    }
}
