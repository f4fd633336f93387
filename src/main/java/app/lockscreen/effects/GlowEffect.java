/*
 * Composites a base layer, two rotated card layers and a top card that samples the incoming frame,
 * drawing them through one chain in that order. The constructor acquires each program from the
 * shared cache, pairs it with its own one-step pass parameters and fixes its rotation angle.
 * drawPass binds the second framebuffer argument's texture to the top card and draws the chain
 * without clearing. delete frees each pass and then the cache resources owned by this object.
 */
package app.lockscreen.effects;

import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlMeshRenderer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import pass.PassParams;
import app.render.CardProgram;
import app.render.NullProgram;

public final class GlowEffect extends BasePass {
    public final NullProgram baseShader;
    public final PassParams baseEffect;
    public final CardProgram blurShader;
    public final PassParams blurEffect;
    public Texture passTexture;
    public float fadeEnd;
    public float fadeStart;
    public final DrawState passChain;
    /** Until the first draw the chain renders without reading the previous frame. */
    public boolean firstFrame = true;
    public final CardProgram layer1Shader;
    public final PassParams layer1Effect;
    public final CardProgram layer2Shader;
    public final PassParams layer2Effect;

    @Override
    public void delete() {
        // Each PassParams is deleted as a mesh renderer before the cache releases the programs
        // those passes used.
        GlMeshRenderer meshRenderer = layer2Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = baseEffect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = layer1Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = blurEffect;
        if (meshRenderer != null)
            meshRenderer.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void drawPass(DrawState paramDrawState, PassParams paramPassParams, Framebuffer paramFramebuffer1, Framebuffer paramFramebuffer2, Framebuffer paramFramebuffer3, float paramFloat1, float paramFloat2, double paramDouble) {
        this.inputTex = paramFramebuffer2;
        // The second framebuffer argument is both stored as inputTex and sampled by the top card
        // as uPassTex.
        Texture texture = paramFramebuffer2.getTexture();
        blurShader.setTexture("uPassTex", texture);
        boolean isFirst = firstFrame;
        DrawState localPassChain = passChain;
        // Later frames draw into the first framebuffer argument, and with clear off the layers
        // blend over what it already holds.
        if (isFirst) {
            localPassChain.target = null;
        } else {
            localPassChain.target = paramFramebuffer1;
        }
        localPassChain.clear = false;
        localPassChain.draw();
        firstFrame = false;
    }

    public GlowEffect(int width, int height) {
        super();
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // ===== 基础通道 =====
        com.bytedance.sdk.gromore.shader.ShaderPresetFactory baseFactory = new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(26);
        // The base layer comes from preset 26 and is the first entry in the chain.
        Object baseObj = cache.acquireProgram(this, baseFactory);
        baseShader = (NullProgram) baseObj;
        baseEffect = new PassParams(1);
        baseEffect.setupVertexArray(baseShader, null);
        baseEffect.program = baseShader;

        // ===== 模糊通道 =====
        blurEffect = new PassParams(1);
        ShaderFactory blurFactory = new ShaderFactory(width, height, 14);
        // The top card's program is sized to width and height and given rotateAngle 20; unlike the
        // middle layers, its vertex array is set up before the angle is assigned.
        Object blurObj = cache.acquireProgram(this, blurFactory);
        blurShader = (CardProgram) blurObj;
        blurEffect.setupVertexArray(blurShader, null);
        blurShader.rotateAngle = 20.0f;     // 固定角度
        blurEffect.program = blurShader;

        passChain = new DrawState();

        // ===== 层1 =====
        layer1Effect = new PassParams(1);
        ShaderFactory layer1Factory = new ShaderFactory(width, height, 15);
        Object layer1Obj = cache.acquireProgram(this, layer1Factory);
        layer1Shader = (CardProgram) layer1Obj;
        // The middle layers use angles -10 and 5 and are drawn between the base and the top card.
        layer1Shader.rotateAngle = -10.0f;
        layer1Effect.program = layer1Shader;
        layer1Effect.setupVertexArray(layer1Shader, null);

        // ===== 层2 =====
        layer2Effect = new PassParams(1);
        ShaderFactory layer2Factory = new ShaderFactory(width, height, 16);
        Object layer2Obj = cache.acquireProgram(this, layer2Factory);
        layer2Shader = (CardProgram) layer2Obj;
        layer2Shader.rotateAngle = 5.0f;
        layer2Effect.program = layer2Shader;
        layer2Effect.setupVertexArray(layer2Shader, null);

        // ===== 通道链配置 =====
        passChain.add(baseEffect);
        // Add order is draw order, so the card that samples the input lands on top of both middle
        // layers.
        passChain.add(layer1Effect);
        passChain.add(layer2Effect);
        passChain.add(blurEffect);

        // ===== 混合模式（全部层使用预乘透明度混合 1, 771）=====
        layer1Effect.blend = true;
        layer1Effect.blendSrc = 1;
        layer1Effect.blendDst = 771;
        layer2Effect.blend = true;
        layer2Effect.blendSrc = 1;
        layer2Effect.blendDst = 771;
        blurEffect.blend = true;
        blurEffect.blendSrc = 1;
        blurEffect.blendDst = 771;
    }

}
