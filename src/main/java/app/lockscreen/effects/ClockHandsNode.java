/*
 * Drives the clock hands. Each frame it copies the wall-clock hour, minute and second into a
 * distortion program, and plays a tick from the shared sound helper when the second advances by
 * exactly one. The constructor binds the second-hand and dial textures, sets blending with depth
 * testing but no depth writes, and loads the audio. delete unloads the audio and releases cached
 * resources. Exceptions from the audio calls are caught and ignored, so they do not interrupt
 * drawing.
 */
package app.lockscreen.effects;

import android.opengl.GLES20;

import java.util.Calendar;

import app.config4.SharedServices;
import app.imagecache.Framebuffer;
import app.render.ClockDistortProgram;
import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import app.ui3.SoundManager;
import com.selvivex.belteza.App;

public final class ClockHandsNode extends BasePass {

    public int frame;
    public final Calendar calendar;
    public final ClockDistortProgram hands;
    /**
     * -1 means no second has been seen yet; drawPass uses this to start its sync steps.
     */
    public int lastSecond;
    public boolean tickEnabled;
    /**
     * Set after the first second is seen, so the next frame re-reads the second before ticking
     * starts.
     */
    public boolean pendingSync;
    public boolean soundEnabled;
    public final DrawState bundle;

    public ClockHandsNode() {
        this.frame = 1;
        this.calendar = Calendar.getInstance();
        this.lastSecond = -1;
        this.tickEnabled = true;
        this.pendingSync = false;
        this.soundEnabled = true;

        this.bundle = new DrawState(false);
        PassParams passParams = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;

        this.hands = (ClockDistortProgram) cache.acquireProgram(
                this, new LockShaderFactory(11));

        if (this.hands != null) {
            // Bind independent textures
            this.hands.setTexture("uSecondTex",
                    cache.getTextureFor("image/second1.png", this));
            this.hands.setTexture("uKuduTex",
                    cache.getTextureFor("image/kedu.png", this));

            // Setup Draw State
            if (this.hands != null) {
                passParams.program = this.hands;
            }

            // Configure Blending
            passParams.blend = true;
            // Depth is tested but not written, so nearer geometry hides the hands, and the hands
            // do not hide anything drawn after them.
            passParams.blendSrc = 1;
            passParams.blendDst = GLES20.GL_ONE_MINUS_SRC_ALPHA;

            passParams.depthTest = true;
            passParams.depthMask = false;

            this.bundle.add(passParams);
        }

        // 2. Audio Setup
        try {
            SoundManager helper = SharedServices.helper;
            helper.init(App.context);
            if (!helper.load2("audio/clock1.m4a")) {
                return;
            }
        } catch (Exception e) {
        }
    }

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
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {
        if (hands != null) {
            // 1. Update Shader Time
            hands.time = balance;

            // 2. Update Time Logic
            long currentTime = System.currentTimeMillis();
            calendar.setTimeInMillis(currentTime);

            // Calendar.HOUR is the 12-hour field, 0 to 11.
            int h = calendar.get(Calendar.HOUR);
            int m = calendar.get(Calendar.MINUTE);
            int s = calendar.get(Calendar.SECOND);

            // State machine for sound sync
            if (pendingSync) {
                lastSecond = s;
                pendingSync = false;
            } else {
                // While sound is off, lastSecond is not updated. After sound is turned back on,
                // the first change is measured from that stale value and usually resyncs without a
                // tick.
                int last = lastSecond;
                // The first two frames only record the second; ticks can start from the third
                // frame.
                if (last == -1) {
                    lastSecond = s;
                    pendingSync = true;
                } else {
                    // Detect forward progression
                    if (soundEnabled && last != s) {
                        // Adding 60 keeps the difference positive across the minute wrap: last 59
                        // and s 0 give (0 - 59 + 60) % 60 = 1, a normal tick.
                        int delta = ((s - last) + 60) % 60;
                        if (delta == 1) {
                            lastSecond = s;
                            if (tickEnabled) {
                                try {
                                    SharedServices.helper.play2();
                                } catch (Exception e) {
                                }
                            }
                        } else if (delta > 1) {
                            lastSecond = s;
                        }
                    }
                }
            }

            // Apply rotations
            hands.hour = h;
            hands.minute = m;
            hands.second = s;
        }

        // 3. Draw Bundle
        // (Strictly drawing the hands bundle inside this pass)
        this.bundle.target = null;
        this.bundle.draw();
    }
}
