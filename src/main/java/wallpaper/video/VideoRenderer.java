/*
 * Concrete video pass that adds nothing to VideoDecoderRenderer's decode-and-draw behaviour.
 */
package wallpaper.video;

import com.selvivex.base.wallpaper.TWPBaseRender;

public final class VideoRenderer extends VideoDecoderRenderer {
    public VideoRenderer(int width, int height, TWPBaseRender render) {
        super(width, height, render);
    }
}
