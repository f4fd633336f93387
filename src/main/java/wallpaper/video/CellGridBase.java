/*
 * Draws the input frame as cols x rows instanced cells into output or the screen. GL objects are
 * created lazily by ensureGl on the first drawPass that has an input, so construction makes no GL
 * calls. bindCell, setSize, setOffset and removeCell update the CellLayout and set dirtyInstances.
 * drawPass then uploads the four layout arrays, binds the input as uPassTex, clears to opaque
 * black and draws with attributeBinder, which subclasses may replace.
 */
package wallpaper.video;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;

import buffers.VboHolder;

import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.commom.CellTransformBean;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

import draw.DrawState;
import listener.TimeSetListener;
import pass.PassParams;
import render.glass.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the video cell grids: the frame (uPassTex) cut into cols x rows cells drawn as
 * instanced quads (VboHolder) with the cell program of ShaderPresetFactory(programKind). Scrolling
 * between home pages flips the cells (setOffset); the lock grid keeps lockCols columns.
 */
public abstract class CellGridBase extends HomeEffectRenderer {
    public final VboHolder vbo = new VboHolder();
    public final CellLayout layout = new CellLayout();
    /**
     * Filled by layout.layout on each relayout.
     */
    public List<CellTransformBean> cells = new ArrayList<>();
    /**
     * Points at layout.extras, not a copy.
     */
    public float[] cellColors;
    public float[] cellDepths;
    public int cols = 4;
    public int rows = 6;
    public float spaceLeft;
    public float spaceRight;
    public float offsetX;
    public float offsetY;
    public boolean useRDBUpAxis;
    public boolean touchFilling;
    public boolean showGrid;
    public boolean playing = true;
    public float space = 0.01f;
    /**
     * The raw page offset; only its fractional part drives the flip.
     */
    public float scrollOffset;
    public int width;
    public int height;
    /**
     * Starts true so the first draw uploads the layout.
     */
    public boolean dirtyInstances = true;
    /**
     * Fixed per subclass and passed to the cache on first use.
     */
    public final int programKind;

    protected CellGridBase(TWPBaseRender renderer, int programKind) {
        super(renderer);
        this.programKind = programKind;
    }

    /** Sets up the program and buffers (GL thread). */
    public void ensureGl() {
        // A null program means the GL objects have not been created yet.
        if (vbo.program == null) {
            vbo.program = GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPresetFactory(programKind));
            vbo.create();
        }
    }

    public void relayout() {
        // The offsets are copied first because layout.layout uses the layout's own fields.
        layout.offsetX = offsetX;
        layout.offsetY = offsetY;
        layout.layout(cols, rows, space * 0.5f, cells);
        cellColors = layout.extras;
        cellDepths = new float[cells.size()];
        dirtyInstances = true;
    }

    /** Binds the four instance buffers to their attributes (vertex array bound). */
    public TimeSetListener attributeBinder() {
        // The lambda reads vbo.program when it runs, not when it is created.
        return () -> {
            ShaderProgram p = vbo.program;
            bind(p, "aTransform", vbo.positionBuffer);
            bind(p, "aUVTransform", vbo.normalBuffer);
            bind(p, "aExtra", vbo.uvBuffer);
            bind(p, "aZAnim", vbo.indexBuffer);
        };
    }

    public static void bind(ShaderProgram p, String name, int buffer) {
        int loc = GLES20.glGetAttribLocation(p.programId, name);
        // A negative location means the program has no such active attribute; that stream is
        // skipped.
        if (loc < 0) {
            return;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        GLES20.glEnableVertexAttribArray(loc);
        // Four tightly packed floats per instance, starting at offset 0.
        GLES20.glVertexAttribPointer(loc, 4, GLES20.GL_FLOAT, false, 0, 0);
        // Divisor 1 advances the attribute once per instance; this needs GLES 3.0.
        GLES30.glVertexAttribDivisor(loc, 1);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    @Override
    public void drawPass(DrawState state, PassParams params, Framebuffer output, Framebuffer input, Framebuffer record, float time, float value, double frameTime) {
        // Stored even when null, before the early return.
        this.inputTex = input;
        if (input == null) {
            return;
        }
        // Creates the program and buffers on the first frame, which runs on the GL thread.
        ensureGl();
        if (dirtyInstances) {
            vbo.uploadInstances(layout.transforms, layout.uvTransforms, layout.extras, layout.zAnims);
            dirtyInstances = false;
        }
        vbo.program.setTexture("uPassTex", input.getTexture());
        Framebuffer target = dirty ? null : output;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target != null ? target.getSize() : 0);
        if (target != null) {
            GLES20.glViewport(0, 0, target.width, target.height);
        } else if (width > 0) {
            GLES20.glViewport(0, 0, width, height);
        }
        // Cleared to opaque black first, so the gaps between cells show black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        vbo.draw(attributeBinder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void applyStyle(HomeEffectCellBean.CellStyleItem item) {
        if (item == null || vbo.program == null) {
            return;
        }
        if (item.imagePaths != null && !item.imagePaths.isEmpty()) {
            // Only the first image path becomes uCellTex.
            GlResourceCache.INSTANCE.setTexture(vbo.program, "uCellTex", item.imagePaths.get(0), this, false);
        }
    }

    @Override
    public void bindCell(HomeEffectCellBean bean) {
        if (bean == null) {
            return;
        }
        cols = bean.columnCount;
        rows = bean.rowCount;
        space = bean.space;
        relayout();
    }

    /** Returns the grid to its resting state for the stored settings. */
    @Override
    public void removeCell(HomeEffectCellBean bean) {
        bindCell(bean);
        // Progress 0 puts every cell at rest after the rebuild.
        layout.animate(0.0f);
    }

    @Override
    public void setOffset(float offset, boolean immediate) {
        scrollOffset = offset;
        // The fractional part of the page offset drives the flip.
        float progress = offset - (float) Math.floor(offset);
        // Offset 2.3 gives 0.3, or 0 when immediate; 2.7 gives 0.7, or 1. A negative offset of
        // -0.25 gives 0.75.
        layout.animate(immediate ? Math.round(progress) : progress);
        dirtyInstances = true;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Any size change rebuilds the layout and marks it for upload.
        relayout();
    }

    @Override
    public void updateCell(HomeEffectCellBean bean) {
        bindCell(bean);
    }

    @Override
    public void delete() {
        vbo.delete();
        // Also returns every program and texture this grid took from the cache.
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
