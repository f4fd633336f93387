/*
 * Stores generated depth and layer images for one wallpaper in a per-item directory taken from
 * cacheRoot. setLayers records the directory in a most-recent list, deletes the oldest directories
 * beyond fifty, then clears it and writes each layer ASTC-encoded as layer0, layer1 and so on,
 * each file with a small header. loadLayers reads eighteen of them back together. prepareMask and
 * setMask clear the same directory before writing the depth image. Every query answers false or
 * null when there is no directory.
 */
package depth;

import android.graphics.Bitmap;

import app.config4.AppStorage;
import app.config4.TimestampStore;
import app.logging.FileOps;
import app.image.ImageUtils;
import app.model.WallpaperItem;
import app.ad.util.AdUtils;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.ntv.ASTCEncoder;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import layers.LayerData;

public final class Gen3dCache {

    public static void formatSize(long j) {
        if (j < 1024) return;
        if (j < 1024 * 1024) {
            String.format("%.2f KB", j / 1024.0);
        } else if (j < 1024 * 1024 * 1024) {
            String.format("%.2f MB", j / (1024.0 * 1024));
        } else {
            String.format("%.2f GB", j / (1024.0 * 1024 * 1024));
        }
    }

    // Cache file header: magic, width, height, format version, data length, then the ASTC data.
    static final int MAGIC = 0x8899AABB;

    /**
     * Reads the five big-endian header ints in the order writeCacheFile writes them, then exactly
     * dataLen bytes. A wrong magic, a short file or any other IOException gives null, and the
     * result holds only the raw ASTC bytes and size, not a bitmap.
     */
    public static LayerData readCacheFile(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            int magic = in.readInt();
            if (magic != MAGIC) {
                Integer.toHexString(magic);
                return null;
            }
            int w = in.readInt();
            int h = in.readInt();
            int version = in.readInt();
            int dataLen = in.readInt();
            if (version != 0x05) {
            }
            byte[] data = new byte[dataLen];
            in.readFully(data);
            LayerData rl = new LayerData(0);
            rl.width = w;
            rl.height = h;
            rl.data = data;
            return rl;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * ASTC-encodes the bitmap only when source has no encoded data and the bitmap is not recycled,
     * and stores the bytes and bitmap size back into source so a later write skips encoding.
     * Returns false when no data can be had or the write fails.
     */
    public static boolean writeCacheFile(LayerData source, String path, ASTCEncoder encoder) {
        byte[] data = (byte[]) source.data;
        int w = source.width;
        int h = source.height;
        if (data == null && source.bitmap != null && !((Bitmap) source.bitmap).isRecycled()) {
            w = ((Bitmap) source.bitmap).getWidth();
            h = ((Bitmap) source.bitmap).getHeight();
            long t0 = System.currentTimeMillis();
            data = ASTCEncoder.encode((Bitmap) source.bitmap);
            long elapsed = System.currentTimeMillis() - t0;
            if (data != null) {
                source.data = data;
                source.width = w;
                source.height = h;
            }
        }
        if (data == null) {
            return false;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeInt(MAGIC);
            out.writeInt(w);
            out.writeInt(h);
            out.writeInt(0x05);
            out.writeInt(data.length);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wallpaper item whose picture path is the cache directory; it must be set before any path or
     * query method is used.
     */
    public WallpaperItem cacheRoot;

    /**
     * Returns root/layerN, for example root/layer3 for i = 3, or null when the item has no path.
     */
    public String layerPath(int i) {
        String root = WallpaperItem.picPath(cacheRoot);
        if (root == null) return null;
        return root + File.separator + "layer" + i + "";
    }

    /**
     * Keeps a JSON list of up to fifty cache directories in app storage, oldest first, and deletes
     * the directories that fall off the front; any failure leaves the stored list unchanged.
     */
    public void pruneCache() {
        try {
            String currentRootPath = WallpaperItem.picPath(cacheRoot);
            if (currentRootPath == null) return;

            String json = AppStorage.getIdCache().getString("gen3d_cache_paths", "[]");
            Gson gson = new Gson();
            java.lang.reflect.Type type = new StringListToken().getType();
            java.util.List<String> paths = gson.fromJson(json, type);
            if (paths == null) paths = new java.util.ArrayList<>();

            // Removing before adding moves the current directory to the end, so it counts as most
            // recent and is never listed twice.
            paths.remove(currentRootPath);
            paths.add(currentRootPath);

            // With fifty stored paths and a new one added, the list holds 51 and one pass drops
            // and deletes the oldest; the current path is never deleted.
            while (paths.size() > 50) {
                String oldest = paths.remove(0);
                if (oldest != null && !oldest.equals(currentRootPath)) {
                    try {
                        FileOps.deleteDir(oldest);
                    } catch (Exception e) {
                    }
                }
            }
            String updatedJson = gson.toJson(paths);
            AppStorage.getIdCache().putString("gen3d_cache_paths", updatedJson);
        } catch (Exception e) {
        }
    }

    public String depthPath() {
        String root = WallpaperItem.picPath(cacheRoot);
        if (root == null) return null;
        return root + File.separator + "depth";
    }

    // ── Queries ──

    public boolean hasDepthCache() {
        String path = depthPath();
        if (path == null) return false;
        File f = new File(path);
        boolean exists = f.exists() && f.length() > 0;
        if (exists) {
        }
        return exists;
    }

    public boolean hasAllLayers() {
        // All eighteen layers must exist; one missing file makes the cache incomplete.
        for (int i = 0; i < 18; i++) {
            String p = layerPath(i);
            if (p == null) return false;
            if (!AdUtils.fileExists(p)) {
                return false;
            }
        }
        return true;
    }

    /** Load cached layers. */
    public LayerData[] loadLayers() {
        try {
            long t0 = System.currentTimeMillis();
            // Returns all eighteen layers or nothing: any missing or unreadable layer, or an
            // exception, gives null rather than a partly filled array.
            LayerData[] arr = new LayerData[18];
            long totalSize = 0;
            for (int i = 0; i < 18; i++) {
                String p = layerPath(i);
                if (p == null) {
                    return null;
                }
                File f = new File(p);
                if (!f.exists()) {
                    return null;
                }
                long sz = f.length();
                totalSize += sz;
                formatSize(sz);
                LayerData l = readCacheFile(p);
                if (l == null) return null;
                arr[i] = l;
            }
            long loadElapsed = System.currentTimeMillis() - t0;
            formatSize(totalSize);
            return arr;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clears the whole cache directory, then writes the depth bitmap ASTC-encoded to depth_astc
     * with the same header layout as writeCacheFile. That name differs from depthPath, so
     * hasDepthCache does not see this file.
     */
    public void setMask(Bitmap depth) {
        if (depth == null) {
            return;
        }
        try {
            String rootPath = WallpaperItem.picPath(cacheRoot);
            if (rootPath != null) FileOps.clearDir(rootPath);
            String rootStr = WallpaperItem.picPath(cacheRoot);
            String path = rootStr == null ? null : rootStr + File.separator + "depth_astc";
            boolean encoderAvailable = ASTCEncoder.loaded;
            long t0 = System.currentTimeMillis();
            byte[] data = ASTCEncoder.encode(depth);
            long elapsed = System.currentTimeMillis() - t0;
            if (data != null) {
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
                    out.writeInt(0x8899AABB);
                    out.writeInt(depth.getWidth());
                    out.writeInt(depth.getHeight());
                    out.writeInt(0x05);
                    out.writeInt(data.length);
                    out.write(data);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saves the depth bitmap as a JPEG at depthPath, the file hasDepthCache checks.
     */
    public void prepareMask(Bitmap depth) {
        if (depth == null) {
            return;
        }
        try {
            String rootPath = WallpaperItem.picPath(cacheRoot);
            // Clearing the root also deletes any layers, so a call after setLayers leaves
            // hasAllLayers false.
            if (rootPath != null) FileOps.clearDir(rootPath);

            String path = depthPath();

            ImageUtils.saveJpegAndGetSizeMb(path, depth);
        } catch (Exception e) {
            // A failure is reported on the bus as event 19 with the message, then the thread
            // pauses for one second.
            String msg = "Failed:" + e.getMessage();
            RxBus.getInstance().send(19, msg);
            try { Thread.sleep(1000); } catch (InterruptedException ie) { ie.getMessage(); ArrayList<?> sleepSinks = TimestampStore.entries; }
        }
    }

    // ── Encode layers to ASTC and write the cache ──

    public void setLayers(LayerData[] layers) {
    // The progress event goes out before the empty check, so it is sent even for an empty array; a
    // null array throws here, outside the try.
    RxBus.getInstance().send(18, "Generating—Opt...");
        if (layers.length == 0) {
            return;
        }
        try {
            // Pruning first records this directory as most recent, so its own pruning does not
            // delete it.
            pruneCache();
            long t1 = System.currentTimeMillis();
            String rootPath = WallpaperItem.picPath(cacheRoot);
            // Clearing before writing removes stale layers and the depth file, so only the layers
            // written below remain.
            if (rootPath != null) FileOps.clearDir(rootPath);
            ASTCEncoder encoder = null; // encode is static; no instance is needed
            long totalWriteSize = 0;
            for (int i = 0; i < layers.length; i++) {
                // Entry i goes to file layer i; a null entry leaves a gap, so hasAllLayers and
                // loadLayers then report the cache incomplete, and entries past index 17 are never
                // read back.
                if (layers[i] == null) {
                    continue;
                }
                String path = layerPath(i);
                if (path == null) {
                    continue;
                }
                if (writeCacheFile(layers[i], path, encoder)) {
                    File f = new File(path);
                    if (f.exists()) {
                        long sz = f.length();
                        totalWriteSize += sz;
                        formatSize(sz);
                    }
                }
            }
            long writeElapsed = System.currentTimeMillis() - t1;
            formatSize(totalWriteSize);
        } catch (Exception e) {
        }
    }
}
