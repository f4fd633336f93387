package app.effects2;

import app.blur.DownBlurProgram;
import app.blur.UpBlurProgram;
import app.effect3.MultiPassEffect;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Dual-filter blur over a pyramid of render targets: the picture is drawn down level by level
 * (each half the size of the one before) and then back up to full size. The blur grows with the
 * number of levels and with the offset, strength * (1 - progress): progress 0 (where an enabled
 * effect starts) is the full blur and progress 1 none, so the lock effects fade it by driving
 * onProgress and the home/video effects keep the full blur.
 */
public class LevelBlurEffect extends MultiPassEffect {
    public final int levelCount;
    public final List<Framebuffer> levels = new ArrayList<>();
    public final List<BlurLevelPass> blurPasses = new ArrayList<>();
    public DownBlurProgram downProgram;
    public UpBlurProgram upProgram;
    /** Offset of the full blur (at progress 0). */
    public float strength = 1.0f;
    public float progress = 0.0f;
    public int width;
    public int height;

    public LevelBlurEffect(int levelCount) {
        this.levelCount = levelCount;
    }

    @Override
    public void start(int width, int height, boolean enable) {
        if (children == null || children.isEmpty()) {
            build(width, height);
        }
        super.start(width, height, enable);
    }

    /** Creates the level targets, the two programs and the down/up passes. */
    public void build(int width, int height) {
        this.width = width;
        this.height = height;
        GlResourceCache cache = GlResourceCache.INSTANCE;
        int w = width;
        int h = height;
        // Level 0 is the full size; levels 1..n are each half of the previous.
        for (int i = 0; i <= levelCount; i++) {
            levels.add(cache.getRenderTarget(getClass().getSimpleName() + "_" + i, w, h, this, false));
            w = Math.max(w / 2, 1);
            h = Math.max(h / 2, 1);
        }
        downProgram = (DownBlurProgram) cache.acquireProgram(this, () -> new DownBlurProgram(width, height));
        upProgram = (UpBlurProgram) cache.acquireProgram(this, () -> new UpBlurProgram(width, height));
        int chain = levelCount * 2;
        for (int i = 1; i <= levelCount; i++) {
            BlurLevelPass pass = new BlurLevelPass(chain, levels.get(i), downProgram);
            blurPasses.add(pass);
            addEffect(pass);
        }
        for (int i = levelCount - 1; i >= 0; i--) {
            BlurLevelPass pass = new BlurLevelPass(chain, levels.get(i), upProgram);
            blurPasses.add(pass);
            addEffect(pass);
        }
        applyOffset();
    }

    /** The full blur is base * scale texels per step. */
    public void setStrength(float base, float scale) {
        strength = base * scale;
        applyOffset();
    }

    @Override
    public void onProgress(float value, boolean isStart) {
        progress = value;
        applyOffset();
    }

    public void applyOffset() {
        float offset = strength * (1.0f - progress);
        for (BlurLevelPass pass : blurPasses) {
            pass.offset = offset;
        }
    }

    /** Limits every pass to a rectangle of the full-size surface (pixels). */
    public void setCrop(int x, int y, int w, int h) {
        for (BlurLevelPass pass : blurPasses) {
            pass.cropReference = Math.max(1, width);
            pass.cropX = x;
            pass.cropY = y;
            pass.cropWidth = w;
            pass.cropHeight = h;
        }
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
