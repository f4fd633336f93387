/*
 * Plays one clock-tick sound through a SoundPool. init must run first, then load2 reads the asset
 * and records its sound ID. After that play2 plays it and unload2 frees it. Each of load2, play2
 * and unload2 does nothing, and load2 returns false, until init has built the pool.
 */
package app.ui3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;


import com.selvivex.belteza.App;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays the lock-screen clock tick: a SoundPool with one sound loaded from the assets. The other
 * roles of the merged original (Glide RequestManager constructor, AlipayJSBridge callback,
 * Glide DiskLruCache editor) were other libraries' internals and are cut.
 */
@SuppressWarnings("all")
public final class SoundManager {
    /**
     * Fields are typed as Object and cast at each use. The map holds one entry, the key
     * "clock_tick" mapped to a SoundPool sound ID.
     */
    public final Object sounds;
    public Object soundPool;
    public Object context;
    public boolean initialized;

    public SoundManager() {
        sounds = new HashMap<>();
        initialized = false;
    }

    public void init(final App application) {
        // Returns at once if init already ran, so a second call keeps the first pool and context.
        if (this.initialized)
            return;

        this.context = application.getApplicationContext();
        final AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most 5 streams can play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
        this.initialized = true;
    }

    /**
     * Whatever the path, the ID is stored under "clock_tick", so a second load replaces the stored
     * ID.
     */
    public boolean load2(final String path) {
        if (!this.initialized || soundPool == null) {
            return false;
        }
        try {
            final AssetFileDescriptor afd = ((Context) this.context).getAssets().openFd(path);
            // SoundPool loads asynchronously, so a play2 call made right after this may be silent
            // until decoding finishes.
            final int soundId = ((SoundPool) soundPool).load(afd, 1);
            ((HashMap) sounds).put("clock_tick", soundId);
            afd.close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public void play2() {
        if (!this.initialized || soundPool == null) {
            return;
        }
        final Integer soundId = (Integer) ((HashMap) sounds).get("clock_tick");
        // With no sound loaded, play2 does nothing. Otherwise the sound plays at full volume on
        // both channels, priority 1, no loop, normal rate.
        if (soundId == null) {
        } else {
            ((SoundPool) soundPool).play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void unload2() {
        if (!this.initialized || soundPool == null) {
            return;
        }
        final Integer soundId = (Integer) ((HashMap) sounds).get("clock_tick");
        // Returns if nothing is loaded. Otherwise the entry is removed after unloading, so play2
        // stays silent until load2 runs again.
        if (soundId == null) {
            return;
        }
        ((SoundPool) soundPool).unload(soundId);
        ((HashMap) sounds).remove("clock_tick");
    }
}
