/*
 * Builds a glass clock over the lock screen from three effects: a shimmer pass, a dock blur and
 * the clock itself, with the clock's ring pointing at the dock blur. applyLockClock copies the
 * clock settings from a LockClockBean into resting fields. applyProgress then moves each shader
 * value from those resting values toward fixed targets as progress goes from 0 to 1. The lock
 * texture is bound at once during setup. The second-hand and dial textures are queued as
 * ClockTextureTask jobs on the render surface. Device acceleration shifts the background offset of
 * both the clock and shimmer shaders.
 */
package app.lock.effect;

import app.config4.SharedServices;
import app.effects2.DockBlurEffect;
import app.effects2.EasingCurves;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;
import app.lock.base.EffectConfigWriter;
import app.lockscreen.effects.ClockEffect;
import app.lockscreen.effects.ShimmerEffect;
import app.render.BackgroundProgram;
import app.ui3.SoundManager;
import app.util.color.ColorUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.lock.LockClockBean;


public final class ClockRenderer extends EffectConfigWriter {

    public LockClockBean bean;

    public ClockEffect clockEffect;

    public ShimmerEffect shimmerEffect;

    public DockBlurEffect dockBlur;

    public final TWPBaseRender render;

    public int width;

    public int height;

    /**
     * Resting values taken from the bean. applyProgress treats them as the p = 0 end of every
     * transition curve.
     */
    public float posY, radius, turbulence, brightness, blurAmount, saturation, waveFreq, distort;

    public ClockRenderer(TWPBaseRender render) {
        this.render = render;
    }

    @Override
    public final void onActivate() {
        if (this.clockEffect != null) {
            this.clockEffect.skipFirstTick = true;
        }
    }

    /**
     * Ticking is switched on only for a preview. Stopping either the preview or the animation
     * switches it off again.
     */
    @Override
    public final void onPreviewStart() {
        if (this.clockEffect != null) {
            this.clockEffect.tickingEnabled = true;
            this.clockEffect.skipFirstTick = true;
        }
    }

    @Override
    public final void onPreviewStop() {
        if (this.clockEffect != null) {
            this.clockEffect.tickingEnabled = false;
        }
    }

    @Override
    public final void onAnimationStop() {
        if (this.clockEffect != null) {
            this.clockEffect.tickingEnabled = false;
        }
    }

    /**
     * The dock blur is deleted by hand before the cache release. Afterwards the effect references
     * are set to null so that applyProgress, applyAcceleration and loadLockTexture return early on
     * a deleted renderer.
     */
    @Override
    public void delete() {
        super.delete();
        if (this.dockBlur != null) {
            this.dockBlur.delete();
            this.dockBlur = null;
        }
        GlResourceCache.INSTANCE.releaseAll(this);
        this.clockEffect = null;
        this.shimmerEffect = null;
        this.bean = null;
    }

    @Override
    public final int getShortDuration() {
        return 780;
    }

    @Override
    public final int getLongDuration() {
        return 320;
    }

    /**
     * Order matters here. The effects must exist before loadLockTexture and applyLockClock run,
     * because both write into them. The clock's ring must be set before it is added.
     */
    @Override
    public final void initSize(int width, int height) {
        this.bean = LockClockBean.get();
        this.width = width;
        this.height = height;
        this.shimmerEffect = new ShimmerEffect();
        addEffect(this.shimmerEffect);

        this.dockBlur = new DockBlurEffect(width, height, true);
        this.dockBlur.setWeight(2.0f);
        // The dock blur is first laid out from the bean directly. applyLockClock lays it out again
        // just below, using the same values.
        this.dockBlur.updateLayout(width, height, this.bean.clockPosY, this.bean.clockRadius);
        addEffect(this.dockBlur);

        this.clockEffect = new ClockEffect();
        this.clockEffect.ring = this.dockBlur;
        addEffect(this.clockEffect);

        loadLockTexture();

        applyLockClock(this.bean);
        updateClockSound(this.bean);
        // Each queued task reads owner.clockEffect when it runs on the surface, not now. Mode 0
        // binds the second-hand texture and mode 1 binds the dial texture.
        if (this.bean != null && this.render.mSurface != null) {
            this.render.mSurface.queueEvent(new ClockTextureTask(this, this.bean, 0));
        }
        if (this.bean != null && this.render.mSurface != null) {
            this.render.mSurface.queueEvent(new ClockTextureTask(this, this.bean, 1));
        }
        if (!started) {
            this.enabledFlag = false;
        }
    }

    @Override
    public final void applyProgress(float p, boolean lightMode) {
        if (this.clockEffect == null || this.shimmerEffect == null || this.dockBlur == null) {
            return;
        }
        // Worked endpoints: at p = 0, s = 1, so blur, saturation, brightness, turbulence and
        // frequency all equal their resting fields. At p = 1, s = 0, so blur is 0, saturation and
        // brightness are 1, turbulence rises by 0.039 and frequency falls by 12.
        float progress = p;
        float s = 1.0f - progress;
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.rate = progress;
        }
        this.shimmerEffect.shader.rate = progress;
        float burst = EasingCurves.easeBump(progress);
        float blurRadius = this.blurAmount * s;
        // The radius moves from its resting value toward 1.22 as burst rises. For example, radius
        // 0.5 with burst 0.5 gives 0.5 + 0.72 × 0.5 = 0.86. Over the same span clockPosY moves
        // from posY toward 0.
        float clockRadius = this.radius + (1.0f - this.radius + 0.22f) * burst;
        float clockPosY = (1.0f - burst) * this.posY;
        this.dockBlur.setWeight(blurRadius);
        this.clockEffect.ringRadius = blurRadius;
        // At full burst the clock background scale drops from 0.95 to 0.75.
        this.clockEffect.clockShader.bgScale = 0.95f - 0.2f * burst;
        this.clockEffect.clockShader.needsUpload = true;
        // The shimmer scale grows from 0.7 toward 1.0 along the easeOutQuart curve of progress.
        float bgScale = 0.7f + 0.3f * EasingCurves.easeOutQuart(progress);
        this.shimmerEffect.shader.bgScale = bgScale;
        float sat = progress + (this.saturation * s);
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.saturation = sat;
            this.clockEffect.clockShader.needsUpload = true;
        }

        float turb = this.turbulence + 0.039f * progress;
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.turbulenceStrength = turb;
            this.clockEffect.clockShader.needsUpload = true;
        }
        // 10 × 0.25 = 2.5 is the largest extra distortion added on top of the resting value. The
        // same number also drives the clock's vertical base offset.
        float distStr = this.distort + 10.0f * 0.25f * EasingCurves.easeInOutQuad(progress);
        this.clockEffect.baseOffsetY = distStr;
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.distortionStrength = distStr;
        }

        float freq = this.waveFreq - 12.0f * progress;
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.distortFreq = freq;
            this.clockEffect.clockShader.needsUpload = true;
        }
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.clockPosY = clockPosY;
            this.clockEffect.clockShader.needsUpload = true;
        }
        this.clockEffect.baseOffsetX = clockRadius;
        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.clockRadius = clockRadius;
        }

        float br = progress + (this.brightness * s);

        if (this.clockEffect.clockShader != null) {
            this.clockEffect.clockShader.brightness = br;
            this.clockEffect.clockShader.needsUpload = true;
        }

        // The dock blur is laid out 1.3 times wider than the clock, so a radius of 0.86 becomes
        // about 1.118. applyLockClock uses the unscaled radius instead.
        this.dockBlur.updateLayout(this.width, this.height, clockPosY, clockRadius * 1.3f);
    }

    @Override
    public final void applyAcceleration(float[] values) {
        if (this.clockEffect == null || this.shimmerEffect == null || values == null || values.length < 2) {
            return;
        }
        // Each axis is scaled by -0.005 and clamped to ±0.15. For example, 40 gives -0.2, which
        // clamps to -0.15, while -10 gives 0.05.
        float ox = -values[0] * 0.005f;
        float oy = -values[1] * 0.005f;
        float max = 0.15f;
        ox = Math.max(-max, Math.min(max, ox));
        oy = Math.max(-max, Math.min(max, oy));

        this.clockEffect.clockShader.bgOffset[0] = ox;
        this.clockEffect.clockShader.bgOffset[1] = oy;
        this.clockEffect.clockShader.needsUpload = true;

        BackgroundProgram shader = this.shimmerEffect.shader;
        // The shimmer shader's offset array is created on first use. The clock shader's array is
        // written without that check.
        if (shader.bgOffset == null) {
            shader.bgOffset = new float[2];
        }
        shader.bgOffset[0] = ox;
        shader.bgOffset[1] = oy;
    }

    @Override
    public final float getTransitionValue(float v) {
        return v;
    }

    @Override
    public final void applyLockClock(LockClockBean bean) {
        // A null bean leaves every field and shader untouched.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        this.posY = bean.clockPosY;
        this.radius = bean.clockRadius;
        this.turbulence = bean.clockTurbulence;
        this.waveFreq = bean.clockWaveFreq;
        this.distort = bean.clockDistort;
        this.brightness = bean.clockBrightness;
        this.blurAmount = bean.clockBlur;
        this.saturation = bean.clockSaturation;
        if (this.clockEffect != null) {
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.clockPosY = this.posY;
                this.clockEffect.clockShader.needsUpload = true;
            }
            this.clockEffect.baseOffsetX = this.radius;
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.clockRadius = this.radius;
            }
            this.clockEffect.baseOffsetY = this.distort;
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.distortionStrength = this.distort;
            }
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.turbulenceStrength = this.turbulence;
                this.clockEffect.clockShader.needsUpload = true;
            }
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.saturation = this.saturation;
                this.clockEffect.clockShader.needsUpload = true;
            }

            this.clockEffect.baseOffsetY = this.distort;
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.distortionStrength = this.distort;
            }
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.distortFreq = this.waveFreq;
                this.clockEffect.clockShader.needsUpload = true;
            }
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.brightness = this.brightness;
                this.clockEffect.clockShader.needsUpload = true;
            }
            if (this.clockEffect.clockShader != null) {
                this.clockEffect.clockShader.highlightWidth = bean.hlWidth;
                this.clockEffect.clockShader.needsUpload = true;
            }
            this.clockEffect.ringRadius = this.blurAmount;
            // The bean colour is split into its red, green and blue channels to fill the glass
            // tint.
            int color = bean.clockColor;
            this.clockEffect.clockShader.glassColor[0] = ColorUtils.redChannel(color);
            this.clockEffect.clockShader.glassColor[1] = ColorUtils.greenChannel(color);
            this.clockEffect.clockShader.glassColor[2] = ColorUtils.blueChannel(color);
            this.clockEffect.clockShader.needsUpload = true;
            // A clockSecond of 0 forces colour -1, and any other value uses the bean colour. For
            // the values 0, 1 and 2 this matches the choice ClockTextureTask makes in mode 0.
            if (bean.clockSecond == 0) {
                this.clockEffect.setColor(-1);
            } else {
                this.clockEffect.setColor(bean.clockColor);
            }
        }
        // The dock blur gets the resting position and radius with no 1.3 scaling, plus the resting
        // blur weight.
        if (this.dockBlur != null) {
            this.dockBlur.updateLayout(this.width, this.height, this.posY, this.radius);
            this.dockBlur.setWeight(this.blurAmount);
        }
    }

    @Override
    public final void updateClockSound(LockClockBean bean) {
        if (bean == null || this.clockEffect == null)
            return;
        // stepSize remembers the last sound setting that was applied, so an unchanged setting does
        // not reload audio.
        if (this.clockEffect.stepSize == bean.clockSound) {
            return;
        }
        // stepSize is updated before the try block. If loading fails, the same setting is not
        // retried on the next call.
        this.clockEffect.stepSize = bean.clockSound;
        try {
            SoundManager helper = SharedServices.helper;
            // The previous clip is unloaded first. Settings 1 and 2 each load their own clip and
            // turn sound on, and any other value turns sound off.
            helper.unload2();
            if (bean.clockSound == 1) {
                if (!helper.load2("audio/clock1.m4a")) {
                }
                this.clockEffect.soundEnabled = true;
            }
            else if (bean.clockSound == 2) {
                if (!helper.load2("audio/clock2.m4a")) {
                }
                this.clockEffect.soundEnabled = true;
            } else {
                this.clockEffect.soundEnabled = false;
            }
        } catch (Exception e) {
        }
    }

    public final void loadLockTexture() {
        if (this.clockEffect == null || this.shimmerEffect == null) {
            return;
        }
        // The texture is looked up or created in the shared cache from LockClockBean.cropPath,
        // with this renderer as owner. When it is found, it is bound under "uLockTex" on both the
        // shimmer and clock shaders.
        Texture tex = GlResourceCache.INSTANCE.getOrSetTexture(this.clockEffect.clockShader, "uLockTex", LockClockBean.cropPath, this);
        if (tex != null) {
            this.shimmerEffect.shader.setTexture("uLockTex", tex);
            ShaderProgram clockShader = this.clockEffect.clockShader;
            if (clockShader != null) {
                clockShader.setTexture("uLockTex", tex);
            }
        }
    }
}
