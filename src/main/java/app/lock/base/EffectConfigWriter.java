package app.lock.base;

import app.effect3.MultiPassEffect;
import app.model.WallpaperItem;

import com.selvivex.belteza.bean.edge.EdgeEffect1Bean;
import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockBlurBean;
import com.selvivex.belteza.bean.lock.LockBrushedBean;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.bean.lock.LockCardBean;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.bean.lock.LockGlass2Bean;
import com.selvivex.belteza.bean.lock.LockGlass3Bean;

/**
 * Base of the lock-screen effects (and the edge overlay): a MultiPassEffect whose passes are
 * built in initSize when the effect is added to the layer stack, driven by the lock/unlock
 * transition (applyProgress with getTransitionValue of the transition time) and updated from the
 * settings screens through the apply and update calls. A writer ignores the settings of other
 * effects, so every setting call is a no-op unless a subclass handles it.
 *
 * Lifecycle as called by the layer stack: start (size known) -> initSize; onStart / onStop at
 * the ends of a transition -> onActivate / onAnimationStop; onEnter / onRelease when the screen
 * is shown or hidden -> onPreviewStart / onPreviewStop; onProgress -> applyProgress.
 */
public abstract class EffectConfigWriter extends MultiPassEffect {
    public int width;
    public int height;

    /** Builds the passes for a surface of width x height. */
    public abstract void initSize(int width, int height);

    @Override
    public void start(int width, int height, boolean enable) {
        this.width = width;
        this.height = height;
        // started is known to initSize, so an inactive writer can build its passes disabled.
        this.started = enable;
        initSize(width, height);
        super.start(width, height, enable);
    }

    @Override
    public void onStart() {
        super.onStart();
        onActivate();
    }

    @Override
    public void onStop() {
        super.onStop();
        onAnimationStop();
    }

    @Override
    public void onEnter() {
        onPreviewStart();
    }

    @Override
    public void onRelease() {
        onPreviewStop();
    }

    @Override
    public void onProgress(float progress, boolean isStart) {
        applyProgress(progress, isStart);
    }

    /** The lock transition has started (the effect is becoming visible). */
    public void onActivate() {
    }

    /** The unlock transition has finished. */
    public void onAnimationStop() {
    }

    /** The screen with this effect is shown again. */
    public void onPreviewStart() {
    }

    /** The screen with this effect is hidden. */
    public void onPreviewStop() {
    }

    /** Transition value 0..1 (already mapped by getTransitionValue). */
    public void applyProgress(float progress, boolean isStart) {
    }

    /** Maps the transition time 0..1 to this effect's curve; linear by default. */
    public float getTransitionValue(float time) {
        return time;
    }

    /** Duration of the short (lock) animation in ms. */
    public int getShortDuration() {
        return 260;
    }

    /** Duration of the long (unlock) animation in ms. */
    public int getLongDuration() {
        return getDuration();
    }

    /** Delay before the transition starts, in ms. */
    public int getOffsetTime() {
        return getStartDelay();
    }

    /** Device tilt / gyro values from the sensor. */
    public void applyAcceleration(float[] values) {
    }

    /** The current wallpaper changed (palette, paths). */
    public void updateCurrentItem(WallpaperItem item) {
    }

    /** New blurred background files of the current wallpaper. */
    public void changeBackground(String blurPath, String blur2Path) {
    }

    /** Reloads the background from the stored settings. */
    public void refreshBackground() {
    }

    public void setImage(String path) {
    }

    public void setCardImage(int index, String path) {
    }

    public void loadImage(String path) {
    }

    public void loadCropImage(String path) {
    }

    /** One named parameter of a lock setting bean changed. */
    public void applyLockBean(String key, LockBeanBase bean) {
    }

    public void updateParam(String key, LockBeanBase bean) {
    }

    public void writeValue(String key, EdgeEffect1Bean bean) {
    }

    public void applyLockBlur(LockBlurBean bean) {
    }

    public void applyLockBrushed(LockBrushedBean bean) {
    }

    public void applyLockCard(LockCardBean bean) {
    }

    public void applyLockCard2(LockCard2Bean bean) {
    }

    public void applyLockClock(LockClockBean bean) {
    }

    public void updateClockSound(LockClockBean bean) {
    }

    public void applyLockDot(LockDotBean bean) {
    }

    public void applyLockGen3D(LockGen3DBean bean) {
    }

    public void updateConfig(LockGlass2Bean bean) {
    }

    public void applyLockGlass3(LockGlass3Bean bean) {
    }

    public void applyLockVoronoi(LockBeanBase bean) {
    }
}
