package draw;

import android.opengl.GLES20;

import app.camera.BaseCamera;
import app.imagecache.Framebuffer;
import app.imagecache.GlMeshRenderer;
import app.math.Matrix4;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One draw step: binds its target framebuffer (null = the default framebuffer), sets the
 * viewport, optionally clears, and draws its meshes in order. A DrawState made with a camera
 * (DrawState(true)) hands each mesh the camera's view and projection matrices; otherwise the
 * meshes draw in clip space (full-screen quads).
 */
public class DrawState {
    /** Meshes drawn by draw(), in order. */
    public CopyOnWriteArrayList<GlMeshRenderer> renderers = new CopyOnWriteArrayList<>();
    /** Framebuffer drawn into; null draws to the default framebuffer. */
    public Framebuffer target;
    /** Perspective camera, only for DrawState(true). */
    public BaseCamera camera;
    /** Clear colour and depth before drawing (not for a cropped draw). */
    public boolean clear = true;
    /** The crop rectangle set by setViewport is used for the next draw. */
    public boolean viewportEnabled;
    /** Full size used when there is no target and no crop rectangle. */
    public int viewportWidth;
    public int viewportHeight;
    public int viewportX;
    public int viewportY;
    public int viewportCropWidth;
    public int viewportCropHeight;
    public final float[] clearColor = {0.0f, 0.0f, 0.0f, 0.0f};
    private final Matrix4 viewProjection = new Matrix4();

    public DrawState() {
        this(false);
    }

    public DrawState(boolean withCamera) {
        this.camera = withCamera ? new BaseCamera() : null;
    }

    public final void add(GlMeshRenderer mesh) {
        if (mesh != null && !renderers.contains(mesh)) {
            renderers.add(mesh);
        }
    }

    public final void remove(GlMeshRenderer mesh) {
        renderers.remove(mesh);
    }

    /** Limits the next draw to the rectangle (x, y, w, h) in target pixels. */
    public final void setViewport(int x, int y, int width, int height) {
        viewportEnabled = true;
        viewportX = x;
        viewportY = y;
        viewportCropWidth = width;
        viewportCropHeight = height;
    }

    public void draw() {
        Framebuffer fb = target;
        int width;
        int height;
        if (fb != null && fb.getSize() > 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.getSize());
            width = fb.width;
            height = fb.height;
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            width = viewportWidth;
            height = viewportHeight;
            if (camera != null && (width <= 0 || height <= 0)) {
                width = camera.viewportWidth;
                height = camera.viewportHeight;
            }
        }
        boolean cropped = viewportEnabled;
        if (cropped) {
            GLES20.glViewport(viewportX, viewportY, viewportCropWidth, viewportCropHeight);
            // The crop rectangle holds for one draw; the next pass sets its own.
            viewportEnabled = false;
        } else if (width > 0 && height > 0) {
            GLES20.glViewport(0, 0, width, height);
        }
        // A cropped draw only replaces its rectangle, so the rest of the target is kept.
        if (clear && !cropped) {
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        Matrix4 view = null;
        if (camera != null) {
            view = camera.updateModelMatrix();
            viewProjection.set(camera.projectionMatrix);
            viewProjection.multiply(view);
        }
        for (GlMeshRenderer mesh : renderers) {
            if (mesh == null) continue;
            if (view != null) {
                mesh.hasMatrices = true;
                mesh.viewMatrix = view;
                mesh.viewProjectionMatrix = viewProjection;
                mesh.matricesInitialized = true;
            }
            mesh.draw();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Frees the meshes' GL buffers and forgets them. */
    public void delete() {
        for (GlMeshRenderer mesh : renderers) {
            if (mesh != null) {
                mesh.delete();
            }
        }
        renderers.clear();
    }
}
