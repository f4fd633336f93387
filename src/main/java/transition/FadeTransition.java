package transition;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The bitmap transformation the picture lists (LocalPicAdapter, OnlinePicAdapter) and the online
 * preview (EffectPreview) put on every request: the picture's centre is cropped to the size asked
 * for, so a cell or the preview is filled edge to edge (Glide's CenterCrop; its cache key is
 * CenterCrop's). The fade-in itself comes from each request's transition.
 */
public class FadeTransition extends CenterCrop {
    public FadeTransition() {
        super();
    }
}
