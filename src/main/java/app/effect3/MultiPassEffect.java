/*
 * Groups child effects into one pass effect and drives it through a start, progress and stop
 * lifecycle. start records whether the effect begins enabled and builds a fresh ProgressAnimation,
 * registering it with the render's animation manager when both exist. It then reports progress 0
 * and onStart, or progress 1 and onStop. delete forwards to every child. The progress hooks,
 * duration and start delay are for subclasses to override, and either addEffect overload creates
 * the child list lazily.
 */
package app.effect3;

import animation.AnimationManager;
import animation.ProgressAnimation;

import app.belteza.listeners.TaggedCallback;
import app.util.CollectionUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MultiPassEffect implements PassEffect {
    /**
     * Null until the first addEffect call creates it.
     */
    public CopyOnWriteArrayList<TypedEffect> children;

    public TWPBaseRender render;

    public ProgressAnimation progressAnimation;

    public boolean enabledFlag = true;

    /** Set while the effect is entered (lock shown), cleared on release. */
    public boolean running;

    public boolean started;

    @Override // app.effect3.PassEffect
    public void start(int width, int height, boolean enable) {
        // onStart or onStop below set this flag again to the same value.
        this.started = enable;
        setupAnimation(width, height);
        if (enable) {
            onProgress(0.0f, false);
            onStart();
            return;
        }
        onProgress(1.0f, false);
        onStop();
    }

    @Override // app.effect3.PassEffect
    public void onStart() {
        this.started = true;
    }

    @Override // app.effect3.PassEffect
    public void onStop() {
        this.started = false;
    }

    @Override // app.effect3.PassEffect
    public void onEnd() {
    }

    @Override // app.effect3.PassEffect
    public void delete() {
        CopyOnWriteArrayList copyOnWriteArrayList = this.children;
        if (!CollectionUtils.isEmpty(copyOnWriteArrayList)) {
            // Deletes each child in list order.
            Iterator it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                ((TypedEffect) it.next()).delete();
            }
        }
    }

    @Override // app.effect3.PassEffect
    public EffectType getType() {
        return EffectType.MULTIPASS;
    }

    public void setupAnimation(int width, int height) {
        // Every call builds a new animation and replaces the field; any earlier animation is not
        // removed from the manager's list here.
        ProgressAnimation animation = this.progressAnimation = new ProgressAnimation(new TaggedCallback(this, 7));
        TWPBaseRender cTWPBaseRender = this.render;
        if (cTWPBaseRender != null) {
            AnimationManager cAnimationManager = cTWPBaseRender.animationManager;
            if (cAnimationManager != null) {
                cAnimationManager.animations.add(animation);
            }
        }
    }

    public void onAnimationUpdate(float value) {
    }

    /** Called by the effect's ProgressAnimation with 0..1. */
    public void setProgress(float value) {
        // Forwards the animation's value to the onAnimationUpdate hook.
        onAnimationUpdate(value);
    }

    @Override // app.effect3.PassEffect
    public void onProgress(float v, boolean isStart) {
    }

    public int getDuration() {
        // Default duration value; subclasses override it to change timing.
        return 900;
    }

    public int getStartDelay() {
        return 200;
    }

    public final void addEffect(TypedEffect cBaseEffect) {
        if (this.children == null) {
            this.children = new CopyOnWriteArrayList<>();
        }
        this.children.add(cBaseEffect);
    }

    /**
     * Shares the other group's child objects rather than copying them, so both groups then hold
     * the same children and each group's delete reaches them.
     */
    public final void addEffect(MultiPassEffect other) {
        if (this.children == null) {
            this.children = new CopyOnWriteArrayList<>();
        }
        this.children.addAll(other.children);
    }
}
