/*
 * Forwards SurfaceTexture frame-ready callbacks to a VideoDecoderRenderer. It asks the wallpaper
 * render to redraw when one with a surface exists, and it always flags the owner so its next
 * drawPass copies the new frame's transform.
 */
package wallpaper.video;

import android.graphics.SurfaceTexture;

import com.selvivex.base.wallpaper.TWPBaseRender;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoDecoderRenderer owner;

    public FrameListener(VideoDecoderRenderer owner) {
        this.owner = owner;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        VideoDecoderRenderer videoDecoderRenderer = this.owner;
        TWPBaseRender render = videoDecoderRenderer.renderer;
        // Both are checked because delete sets the owner's renderer to null, and a callback can
        // still arrive after that.
        if (render != null && render.mSurface != null) {
            render.requestRender();
        }
        // Set even when no redraw was requested, so a later drawPass still picks up this frame.
        videoDecoderRenderer.frameAvailable = true;
    }
}
