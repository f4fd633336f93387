/*
 * Draws a clock over the incoming texture, with a short eased tick animation and an optional sound
 * whenever the wall-clock second advances. Each drawPass first advances the running tick by the
 * frame's delta time. It pushes the eased value into the program's time, radius and distortion
 * uniforms and into the ring's weight. It then reads the current hour, minute and second, detects
 * a second change, and finally draws the single-pass chain. The sound is loaded in the constructor
 * and unloaded in delete through the shared helper, with all its errors swallowed.
 */
package app.lockscreen.effects;

import app.effects2.DockBlurEffect;
import app.effects2.EasingCurves;
import app.util.color.ColorUtils;
import app.config4.SharedServices;
import draw.DrawState;
import app.render.effect.BasePass;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import pass.PassParams;
import app.render.ClockGlassProgram;
import app.ui3.SoundManager;

import com.selvivex.belteza.App;

import java.util.Calendar;

public final class ClockEffect extends BasePass {
    public final ClockGlassProgram clockShader;
    public final DrawState passChain = new DrawState(false);
    public DockBlurEffect ring;
    public float baseOffsetX;
    public float baseOffsetY;
    public float ringRadius;
    public final Calendar calendar = Calendar.getInstance();
    public int stepSize = 1;
    public int lastSecond = -1;
    public double tickProgress = 1.0;
    public boolean tickingEnabled = true;
    public boolean skipFirstTick = false;
    public boolean soundEnabled = true;

    @Override
    public void delete() {
        super.delete();
        try {
            SharedServices.helper.unload2();
        } catch (Exception e) {
        }
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void drawPass(DrawState paramDrawState, PassParams paramPassParams, Framebuffer paramFramebuffer1, Framebuffer paramFramebuffer2, Framebuffer paramFramebuffer3, float paramFloat1, float paramFloat2, double paramDouble) {
        ClockGlassProgram localShader = clockShader;
        if (localShader == null)
            return;
        double progress = tickProgress;
        float transition = 0.0f;

        // 每次秒针跳动后，transition 在一秒内按缓动曲线变化
        if (progress < 1.0) {
            // Negative deltas count as zero, so the animation never runs backwards. For example,
            // progress 0.9 plus delta 0.25 clamps to 1.0, and later frames then leave transition
            // at 0.
            double newProgress = progress + Math.max(0.0, paramDouble);
            double clamped = Math.min(1.0, newProgress);
            tickProgress = clamped;
            transition = EasingCurves.easeInOutQuad((float) clamped);
        }

        float newTime = paramFloat1;
        localShader.time = newTime * 0.8f + transition;

        float baseX = baseOffsetX;
        localShader.clockRadius = baseX + 0.02f * transition;
        float baseY = baseOffsetY;
        localShader.distortionStrength = baseY + 0.5f * transition;

        DockBlurEffect ringEffect = ring;
        if (ringEffect != null) {
            float adjustedRadius = ringRadius;
            // The ring weight shrinks during a tick and never drops below zero; ringRadius 3 with
            // transition 0.5 gives max(0, 3 - 2.5) = 0.5.
            float newRadius = Math.max(0.0f, adjustedRadius - transition * 5.0f);
            ringEffect.setWeight(newRadius);
        }

        long currentTime = System.currentTimeMillis();
        Calendar cal = calendar;
        cal.setTimeInMillis(currentTime);
        // Calendar fields 10, 12 and 13 are HOUR (0 to 11), MINUTE and SECOND.
        int hour = cal.get(10);
        int minute = cal.get(12);
        int second = cal.get(13);

        // Two frames set the baseline: the first sees lastSecond -1, records the second and sets
        // skipFirstTick, and the next records it again and clears the flag, so no tick fires right
        // after construction.
        if (skipFirstTick) {
            lastSecond = second;
            skipFirstTick = false;
        } else {
            int lastSecond2 = lastSecond;
            if (lastSecond2 == -1) {
                lastSecond = second;
                skipFirstTick = true;
            } else if (tickingEnabled && lastSecond2 != second) {
                // Adding 60 before the modulo handles wrap-around: last 59 and now 0 give (0 - 59
                // + 60) % 60 = 1, a normal tick with sound.
                int diff = (second - lastSecond2 + 60) % 60;
                if (diff == 1) {
                    lastSecond = second;
                    tickProgress = 0.0;
                    if (soundEnabled) {
                        try {
                            SharedServices.helper.play2();
                        } catch (Exception e) {
                        }
                    }
                } else if (diff > 1) {
                    lastSecond = second;
                    tickProgress = 0.0;
                }
            }
        }

        localShader.hour = hour;
        localShader.minute = minute;
        localShader.second = second;

        // The second framebuffer argument's texture is rebound as uBlurTex on every frame.
        Texture blurredTexture = paramFramebuffer2.getTexture();
        localShader.setTexture("uBlurTex", blurredTexture);

        DrawState passChain = this.passChain;
        passChain.clear = false;
        passChain.target = null;
        passChain.draw();
    }

    /**
     * Requires clockShader to be non-null; splits the packed colour into channels, writes them to
     * secondColor and flags the program for upload.
     */
    public final void setColor(int paramInt) {
        float r = ColorUtils.redChannel(paramInt);
        clockShader.secondColor[0] = r;
        float g = ColorUtils.greenChannel(paramInt);
        clockShader.secondColor[1] = g;
        float b = ColorUtils.blueChannel(paramInt);
        clockShader.secondColor[2] = b;
        clockShader.needsUpload = true;
    }

    public ClockEffect() {
        super();
        PassParams clockPass = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;
        ClockGlassProgram clockProgram = (ClockGlassProgram) cache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(27));
        this.clockShader = clockProgram;
        // When no program is returned, no textures are bound and the chain stays empty; drawPass
        // then returns early.
        if (clockProgram == null) {
        } else {
            String secondPath = "image/second1.png";
            Texture secondTexture = cache.getTextureFor(secondPath, this);
            clockProgram.setTexture("uSecondTex", secondTexture);
            String kedu = "image/kedu.png";
            Texture keduTexture = cache.getTextureFor(kedu, this);
            clockProgram.setTexture("uKeduTex", keduTexture);
            ClockGlassProgram shader = this.clockShader;
            if (shader != null) {
                clockPass.program = shader;
            }
            this.passChain.add(clockPass);
        }
        // Failures during sound setup are swallowed, so the clock still draws without audio.
        try {
            SoundManager helper = SharedServices.helper;
            helper.init(App.instance);
            String audioPath = "audio/clock1.m4a";
            boolean loaded = helper.load2(audioPath);

            if (!loaded) {
                return;
            }
        } catch (Exception e) {
        }
    }

}
