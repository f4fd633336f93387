package app.ui3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.text.TextUtils;

import androidx.appcompat.app.e;

import app.cache.DiskCache;
import app.cache.Entry;
import app.request.RequestContext;
import app.config4.TimestampStore;

import com.selvivex.belteza.App;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fields hold different types depending on the constructor: a sound map with a SoundPool, a JS
 * callback target, or a disk cache editor. Methods cast them for their own use, so calling one
 * that doesn't match the constructor can throw ClassCastException.
 */
@SuppressWarnings("all")
public final class SoundManager {
    public final Object sounds;
    public Object soundPool;
    public Object context;
    public boolean initialized;

    public SoundManager() {
        sounds = new HashMap<>();
        initialized = false;
    }

    public SoundManager(final RequestContext context, com.bumptech.glide.manager.o_2 loader) {
        this.context = new com.bumptech.glide.manager.p_2(this);
        this.sounds = context;
        soundPool = loader;
    }

    public SoundManager(final WebViewHolder holder, final String name, final String callbackId) {
        initialized = false;
        // The holder is held weakly so a pending callback does not keep it alive.
        this.soundPool = new WeakReference<>(holder);
        this.sounds = name;
        this.context = callbackId;
    }

    public SoundManager(final DiskCache cache, final Entry entry) {
        this.context = cache;
        this.soundPool = entry;
        // Readable entries need no flag array; otherwise there is one written flag per cache
        // value.
        this.sounds = (entry.readable ? null : new boolean[cache.valueCount]);
    }

    // Delivers the result to the JS bridge once; single quotes are stripped from the arguments
    public void sendCallback(final JSONObject result) {
        if (this.initialized)
            return;
        // If the holder was collected, nothing is sent and initialized stays false.
        final WebViewHolder holder = (soundPool == null ? null : ((WebViewHolder) ((WeakReference) soundPool).get()));
        if (holder != null) {
            this.initialized = true;
            final String s = (String) context;
            // Quotes would end the JS string literal, so callback id "cb'1" becomes "cb1".
            final String name = TextUtils.isEmpty(s) ? "" : s.replace("'", "");
            final String message = result.toString();
            final String param = TextUtils.isEmpty(message) ? "" : message.replace("'", "");
            final String url = e.j("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", name, "','", param, "');");
            holder.loadUrl(url);
        }
    }


    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.context, this, false);
    }

    public File getFile() {

        final Entry entry;
        // Runs under the cache's lock, and only the entry's current editor may take the file.
        synchronized(((DiskCache) this.context)) {
            entry = ((Entry) this.soundPool);
            if (entry.currentEditor != this)
                throw new IllegalStateException();
            // Marks value 0 as written while the entry is not yet readable.
            if (!entry.readable) {
                ((boolean[]) this.sounds)[0] = true;
            }
            File file = entry.dirtyFiles[0];
            ((DiskCache) this.context).directory.mkdirs();
            return file;
        }
    }

    public void init(final App application) {
        // Only the first call builds the pool; later calls are ignored.
        if (this.initialized)
            return;

        this.context = application.getApplicationContext();
        final AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most 5 sounds play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
        this.initialized = true;
    }

    /**
     * Always stored under "clock_tick" whatever the path, so only one sound is tracked. Returns
     * false if init has not run or the asset cannot be opened.
     */
    public boolean load2(final String path) {
        if (!this.initialized || soundPool == null) {
            ArrayList entries = TimestampStore.entries;
            return false;
        }
        try {
            final AssetFileDescriptor afd = ((Context) this.context).getAssets().openFd(path);
            final int soundId = ((SoundPool) soundPool).load(afd, 1);
            ((HashMap) sounds).put("clock_tick", soundId);
            afd.close();
            return true;
        } catch (IOException ex) {
            ex.getMessage();
            ArrayList entries = TimestampStore.entries;
            return false;
        }
    }

    public void play2() {
        if (!this.initialized || soundPool == null) {
            ArrayList entries = TimestampStore.entries;
            return;
        }
        final Integer soundId = (Integer) ((HashMap) sounds).get("clock_tick");
        // Nothing plays until load2 has succeeded.
        if (soundId == null) {
            ArrayList entries = TimestampStore.entries;
        } else {
            ((SoundPool) soundPool).play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void unload2() {
        if (!this.initialized || soundPool == null) {
            return;
        }
        // After unloading, the key is removed, so play2 stays silent until load2 runs again.
        final Integer soundId = (Integer) ((HashMap) sounds).get("clock_tick");
        if (soundId == null) {
            return;
        }
        ((SoundPool) soundPool).unload(soundId);
        ((HashMap) sounds).remove("clock_tick");
    }
}
