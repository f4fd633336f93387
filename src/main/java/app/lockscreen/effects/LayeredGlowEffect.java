/*
 * Composites a base layer, six transformed card layers and a top card that samples the incoming
 * frame, all drawn through one chain with blending. The constructor acquires each program from the
 * shared cache, sizing all but the base to the given width and height. It also sets each card's
 * scale, rotation and offset and wires the chain in draw order. setPassTexture gives one of the
 * six cards its own texture, and drawPass binds the input texture to the top card and draws
 * without clearing. delete frees every pass and then the cache resources owned by this object.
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
import app.render.Card2Program;
import app.render.CardOffsetProgram;
import app.render.EmptyProgram;

public final class LayeredGlowEffect extends BasePass {
    public final EmptyProgram baseShader;
    public final PassParams baseEffect;
    public final CardOffsetProgram blurShader;
    public final PassParams blurEffect;
    public Texture passTexture;
    public float fadeEnd;
    public float fadeStart;
    public final DrawState passChain;
    /** Until the first draw the chain renders without reading the previous frame. */
    public boolean firstFrame = true;
    public final Card2Program layer1Shader;
    public final PassParams layer1Effect;
    public final Card2Program layer2Shader;
    public final PassParams layer2Effect;
    public final Card2Program layer3Shader;
    public final PassParams layer3Effect;
    public final Card2Program layer4Shader;
    public final PassParams layer4Effect;
    public final Card2Program layer5Shader;
    public final PassParams layer5Effect;
    public final Card2Program layer6Shader;
    public final PassParams layer6Effect;

    /**
     * Returns the alpha of layering b over a, a*(1 - b) + b, clamped only below at zero. For
     * example, a 0.5 and b 0.4 give 0.5*0.6 + 0.4 = 0.7, while a 2 and b 0 give 2, with no upper
     * clamp.
     */
    public static float blendAlpha(float paramFloat1, float paramFloat2) {
        return Math.max(paramFloat1 * (1.0F - paramFloat2) + paramFloat2, 0.0F);
    }

    @Override
    public void delete() {
        // Passes are deleted in an order unrelated to draw order, and each is freed before the
        // cache releases what this object owns.
        GlMeshRenderer meshRenderer = layer2Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = baseEffect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = layer4Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = layer3Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = layer5Effect;
        if (meshRenderer != null)
            meshRenderer.delete();
        meshRenderer = layer6Effect;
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
        // The input texture is rebound on the top card every frame, so it always samples the
        // latest second framebuffer argument.
        Texture texture = paramFramebuffer2.getTexture();
        blurShader.setTexture("uPassTex", texture);
        boolean isFirst = firstFrame;
        DrawState localPassChain = passChain;
        if (isFirst) {
            localPassChain.target = null;
        } else {
            // After the first frame the chain draws into the first framebuffer argument without
            // clearing, so each card blends over that buffer's current contents.
            localPassChain.target = paramFramebuffer1;
        }
        localPassChain.clear = false;
        localPassChain.draw();
        firstFrame = false;
    }

    /**
     * Index 1 to 6 picks the card whose uPassTex receives the texture the cache loads or reuses
     * for the path, owned by this object; any other index does nothing. For example, (3, path)
     * changes only layer3Shader.
     */
    public final void setPassTexture(int paramInt, String paramString) {
        if (paramInt == 1) {
            GlResourceCache.INSTANCE.getOrSetTexture(layer1Shader, "uPassTex", paramString, this);
            return;
        }
        if (paramInt == 2) {
            GlResourceCache.INSTANCE.getOrSetTexture(layer2Shader, "uPassTex", paramString, this);
            return;
        }
        if (paramInt == 3) {
            GlResourceCache.INSTANCE.getOrSetTexture(layer3Shader, "uPassTex", paramString, this);
            return;
        }
        if (paramInt == 4) {
            GlResourceCache.INSTANCE.getOrSetTexture(layer4Shader, "uPassTex", paramString, this);
            return;
        }
        if (paramInt == 5) {
            GlResourceCache.INSTANCE.getOrSetTexture(layer5Shader, "uPassTex", paramString, this);
            return;
        }
        if (paramInt == 6)
            GlResourceCache.INSTANCE.getOrSetTexture(layer6Shader, "uPassTex", paramString, this);
    }

    public LayeredGlowEffect(int paramInt1, int paramInt2) {
        super();
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // baseEffect
        com.bytedance.sdk.gromore.shader.ShaderPresetFactory baseFactory = new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(25);
        // The base layer comes from preset 25 and is the only program not built from the width and
        // height.
        Object baseObj = cache.acquireProgram(this, baseFactory);
        baseShader = (EmptyProgram) baseObj;
        baseEffect = new PassParams(1);
        baseEffect.setupVertexArray(baseShader, null);
        baseEffect.program = baseShader;

        // blurEffect
        blurEffect = new PassParams(1);
        // The top card is scaled 0.9 and rotated 20, but unlike the six cards below, its vertex
        // array is set up before those values are assigned.
        ShaderFactory blurFactory = new ShaderFactory(paramInt1, paramInt2, 7);
        Object blurObj = cache.acquireProgram(this, blurFactory);
        blurShader = (CardOffsetProgram) blurObj;
        blurEffect.setupVertexArray(blurShader, null);
        blurShader.scale = 0.9f;
        blurShader.rotateAngle = 20.0f;
        blurEffect.program = blurShader;

        passChain = new DrawState();

        // layer1 (Factory 8)
        layer1Effect = new PassParams(1);
        // The cards use ShaderFactory codes 8 through 13 in layer order, each with the given width
        // and height.
        ShaderFactory layer1Factory = new ShaderFactory(paramInt1, paramInt2, 8);
        Object layer1Obj = cache.acquireProgram(this, layer1Factory);
        layer1Shader = (Card2Program) layer1Obj;
        layer1Shader.rotateAngle = -15.0f;
        layer1Shader.scale = 0.82f;
        // The offsets spread the cards out: x is positive for layers 1, 3 and 5 and negative for
        // 2, 4 and 6, with layer 1 alone at y 0.
        layer1Shader.offset = new float[] { 0.75f, 0.0f };
        layer1Effect.program = layer1Shader;
        layer1Effect.setupVertexArray(layer1Shader, null);   // 顺序：setupVertexArray 在 scale/offset 之后

        // layer2 (Factory 9)
        layer2Effect = new PassParams(1);
        ShaderFactory layer2Factory = new ShaderFactory(paramInt1, paramInt2, 9);
        Object layer2Obj = cache.acquireProgram(this, layer2Factory);
        layer2Shader = (Card2Program) layer2Obj;
        layer2Shader.rotateAngle = 10.0f;
        layer2Shader.scale = 0.78f;
        layer2Shader.offset = new float[] { -0.39f, 0.52f };
        layer2Effect.program = layer2Shader;
        layer2Effect.setupVertexArray(layer2Shader, null);

        // layer3 (Factory 10)
        layer3Effect = new PassParams(1);
        ShaderFactory layer3Factory = new ShaderFactory(paramInt1, paramInt2, 10);
        Object layer3Obj = cache.acquireProgram(this, layer3Factory);
        layer3Shader = (Card2Program) layer3Obj;
        layer3Shader.scale = 0.82f;
        layer3Shader.rotateAngle = -10.0f;
        layer3Shader.offset = new float[] { 0.45f, 0.6f };
        layer3Effect.program = layer3Shader;
        layer3Effect.setupVertexArray(layer3Shader, null);

        // layer4 (Factory 11)
        layer4Effect = new PassParams(1);
        ShaderFactory layer4Factory = new ShaderFactory(paramInt1, paramInt2, 11);
        Object layer4Obj = cache.acquireProgram(this, layer4Factory);
        layer4Shader = (Card2Program) layer4Obj;
        layer4Shader.scale = 0.88f;
        layer4Shader.rotateAngle = 8.0f;
        layer4Shader.offset = new float[] { -0.46f, -0.65f };
        layer4Effect.program = layer4Shader;
        layer4Effect.setupVertexArray(layer4Shader, null);

        // layer5 (Factory 12)
        layer5Effect = new PassParams(1);
        ShaderFactory layer5Factory = new ShaderFactory(paramInt1, paramInt2, 12);
        Object layer5Obj = cache.acquireProgram(this, layer5Factory);
        layer5Shader = (Card2Program) layer5Obj;
        layer5Shader.scale = 0.83f;
        layer5Shader.rotateAngle = -10.0f;
        layer5Shader.offset = new float[] { 0.5f, -0.55f };
        layer5Effect.program = layer5Shader;
        layer5Effect.setupVertexArray(layer5Shader, null);

        // layer6 (Factory 13)
        layer6Effect = new PassParams(1);
        ShaderFactory layer6Factory = new ShaderFactory(paramInt1, paramInt2, 13);
        Object layer6Obj = cache.acquireProgram(this, layer6Factory);
        layer6Shader = (Card2Program) layer6Obj;
        layer6Shader.scale = 0.78f;
        layer6Shader.rotateAngle = 20.0f;
        layer6Shader.offset = new float[] { -0.42f, -0.2f };
        layer6Effect.program = layer6Shader;
        layer6Effect.setupVertexArray(layer6Shader, null);

        // 通道链配置
        passChain.add(baseEffect);
        // Draw order follows add order: base, layers 1, 2 and 3, then 6 before 4 and 5, so layers
        // 4 and 5 blend over 6 and the top card covers all.
        passChain.add(layer1Effect);
        passChain.add(layer2Effect);
        passChain.add(layer3Effect);
        passChain.add(layer6Effect);
        passChain.add(layer4Effect);
        passChain.add(layer5Effect);
        passChain.add(blurEffect);

        // 混合模式：所有 layer (1..6) 与 blurEffect 都是 GL_ONE, GL_ONE_MINUS_SRC_ALPHA -> (1, 771)
        layer1Effect.blend = true;
        // Blending is switched on for every pass except the base, whose blend settings are left as
        // constructed.
        layer1Effect.blendSrc = 1;
        layer1Effect.blendDst = 771;
        layer2Effect.blend = true;
        layer2Effect.blendSrc = 1;
        layer2Effect.blendDst = 771;
        blurEffect.blend = true;
        blurEffect.blendSrc = 1;
        blurEffect.blendDst = 771;
        layer3Effect.blend = true;
        layer3Effect.blendSrc = 1;
        layer3Effect.blendDst = 771;
        layer4Effect.blend = true;
        layer4Effect.blendSrc = 1;
        layer4Effect.blendDst = 771;
        layer5Effect.blend = true;
        layer5Effect.blendSrc = 1;
        layer5Effect.blendDst = 771;
        layer6Effect.blend = true;
        layer6Effect.blendSrc = 1;
        layer6Effect.blendDst = 771;
    }

}
