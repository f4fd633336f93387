package layers;

/**
 * One depth layer of a Gen3D picture: the pixels of the picture whose depth falls into this
 * layer (transparent elsewhere) as a Bitmap, or as ASTC-compressed data with its size when read
 * back from the cache. depth is the layer's mean depth 0 (far) .. 1 (near).
 */
public class LayerData {
    public final int index;
    /** android.graphics.Bitmap, or null when only the compressed data is held. */
    public Object bitmap;
    /** ASTC 4x4 data (byte[]) written to and read from the Gen3D cache. */
    public Object data;
    public int width;
    public int height;
    public float depth;

    public LayerData(int index) {
        this.index = index;
    }
}
