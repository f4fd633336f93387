/*
 * Draws the main target's texture through a Mix2Shader and fades it out over frames. drawPass runs
 * the base draw first, then binds mainTarget as uMainTex, so that binding takes effect on the next
 * draw. While fade is positive, each call lowers it by 0.1 and asks the renderer for another
 * frame, so the fade keeps going without outside calls. Once fade would go negative, it is clamped
 * to 0 and the dispatcher's EffectController2 turns its overlay off.
 */
package app.render.effect;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;

import com.selvivex.base.wallpaper.TWPBaseRender;

import app.belteza.listeners.CallbackDispatcher;

import app.wallpaper.effects.EffectController2;

import draw.DrawState;

import pass.PassParams;

import shaders.Mix2Shader;

public final class FadeOutPass extends BasePass {

    public final TWPBaseRender renderer;
    public final CallbackDispatcher controller;
    public final Mix2Shader blurPass;

    public FadeOutPass(TWPBaseRender renderer, CallbackDispatcher controller) {
        this.visible = true;
        this.renderer = renderer;
        this.controller = controller;
        GlResourceCache cache = GlResourceCache.INSTANCE;
        this.blurPass = (Mix2Shader) cache.acquireProgram(this, new ShaderPassFactory(1));
        this.renderTarget = this.blurPass;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState state, PassParams params, Framebuffer source, Framebuffer inputTex, Framebuffer mainTarget, float renderedTime, float time, double widthRatio) {
        Texture mainTexture;
        super.drawPass(state, params, source, inputTex, mainTarget, renderedTime, time, widthRatio);
        mainTexture = mainTarget.getTexture();
        boolean belowZero = true;
        this.blurPass.setTexture("uMainTex", mainTexture);
        float fade = this.blurPass.fade;
        // Example: fade 0.25 steps to about 0.15, then 0.05, then -0.05. That last value is
        // clamped to 0, notifies the controller and still requests one render; later calls with
        // fade 0 only draw.
        if (fade > 0.0f) {
            this.blurPass.fade = fade - 0.1f;
            float newFade = this.blurPass.fade;
            if (newFade >= 0.0f) {
                belowZero = false;
            }
            if (belowZero) {
                this.blurPass.fade = 0.0f;
                CallbackDispatcher dispatcher = this.controller;
                if (dispatcher != null) {
                    EffectController2 effectController2 = (EffectController2) dispatcher.target;
                    effectController2.setOverlayActive(false);
                    effectController2.updateLayerFlags();
                }
            }
            TWPBaseRender render = this.renderer;
            if (render != null) {
                render.requestRender();
            }
        }
    }
}
