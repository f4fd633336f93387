package depth;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.lock.base.EffectConfigWriter;
import app.lock.effect.EdgeHoleEffect;
import app.wallpaper.config.EffectConfigReader;

import layers.LayerData;

/**
 * Depth helpers of the lock effects, one role per kind:
 * kind 18 makes the edge overlay writer for an edge effect type (createLayer, also static
 * create); kind 24 cuts a picture into LAYER_COUNT depth layers from its depth mask
 * (estimateLayers, also static splitLayers). The depth mask is grey: white is near, black far.
 */
public final class DepthEstimator {
    public static final int LAYER_COUNT = 18;

    public final int kind;

    public DepthEstimator(int kind) {
        this.kind = kind;
    }

    /** The edge overlay for type: "hole" draws the black border, anything else draws nothing. */
    public EffectConfigWriter createLayer(String type) {
        return create(type);
    }

    public static EffectConfigWriter create(String type) {
        if ("hole".equals(type)) {
            return new EdgeHoleEffect();
        }
        return new EffectConfigReader();
    }

    public LayerData[] estimateLayers(Bitmap picture, Bitmap depthMask) {
        return splitLayers(picture, depthMask);
    }

    /**
     * Splits picture into LAYER_COUNT layers by the depth in depthMask (scaled to the picture
     * size): layer k keeps the pixels whose depth lies in [k, k + 1) / LAYER_COUNT and is
     * transparent elsewhere. Returns null when either bitmap is missing.
     */
    public static LayerData[] splitLayers(Bitmap picture, Bitmap depthMask) {
        if (picture == null || depthMask == null || picture.isRecycled() || depthMask.isRecycled()) {
            return null;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        Bitmap mask = depthMask;
        if (mask.getWidth() != w || mask.getHeight() != h) {
            mask = Bitmap.createScaledBitmap(depthMask, w, h, true);
        }
        int[] pixels = new int[w * h];
        int[] depths = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(depths, 0, w, 0, 0, w, h);
        if (mask != depthMask) {
            mask.recycle();
        }
        int[][] layerPixels = new int[LAYER_COUNT][];
        float[] depthSum = new float[LAYER_COUNT];
        int[] depthCount = new int[LAYER_COUNT];
        for (int i = 0; i < pixels.length; i++) {
            int d = depths[i];
            float depth = (Color.red(d) * 0.299f + Color.green(d) * 0.587f + Color.blue(d) * 0.114f) / 255.0f;
            int k = Math.min(LAYER_COUNT - 1, (int) (depth * LAYER_COUNT));
            if (layerPixels[k] == null) {
                layerPixels[k] = new int[pixels.length];
            }
            layerPixels[k][i] = pixels[i];
            depthSum[k] += depth;
            depthCount[k]++;
        }
        LayerData[] result = new LayerData[LAYER_COUNT];
        for (int k = 0; k < LAYER_COUNT; k++) {
            LayerData layer = new LayerData(k);
            layer.width = w;
            layer.height = h;
            layer.depth = depthCount[k] > 0 ? depthSum[k] / depthCount[k] : (k + 0.5f) / LAYER_COUNT;
            int[] data = layerPixels[k] != null ? layerPixels[k] : new int[pixels.length];
            layer.bitmap = Bitmap.createBitmap(data, w, h, Bitmap.Config.ARGB_8888);
            result[k] = layer;
        }
        return result;
    }
}
