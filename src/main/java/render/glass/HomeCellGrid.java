/*
 * Draws the home picture through the inherited pass and then an instanced cube grid over it in the
 * same target. The constructor gets the cell program from GlResourceCache, uploads the cube mesh,
 * creates four instance buffers and lays the cells out once. After that the setters (bindCell,
 * setProgress, setAlpha) change the CellLayout or program fields and set dirtyInstances, and the
 * next drawPass uploads the layout arrays before drawing. Each frame the cubes take the slideshow
 * shader's textures, so they show the same pictures as the layer beneath.
 */
package render.glass;

import android.opengl.GLES20;

import app.gl.render.InstancedCubeProgram;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.shader2.SkinCellAnimShader;
import app.wallpaper.effects.EffectController;

import buffers.VboHolder;

import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.commom.CellTransformBean;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

import draw.DrawState;
import pass.PassParams;

import java.util.List;

/**
 * Home "cell" effect drawn as a grid of 3D cubes over the picture: each cell is an instance of a
 * unit cube (InstancedCubeProgram with the cell program SkinCellAnimShader) that carries its part
 * of the picture and flips over during a page change. Rows and columns come from the cell
 * settings.
 */
public class HomeCellGrid extends BaseGlassEffect {
    /**
     * Checked for null before every use; delete releases it before the parent's resources.
     */
    public InstancedCubeProgram cubeProgram;
    public final CellLayout layout = new CellLayout();
    /**
     * Handed to layout.layout on every relayout.
     */
    public List<CellTransformBean> cells = CellLayout.newCells();
    /**
     * Points at layout.extras as of the last relayout; it is the same array, not a copy.
     */
    public float[] cellColors;
    /**
     * Recreated zero-filled, one entry per cell, on each relayout.
     */
    public float[] cellDepths;
    /**
     * Defaults of 4 x 6 hold until bindCell supplies the bean's counts.
     */
    public int columns = 4;
    public int rows = 6;
    /**
     * The full gap between cells; layout gets half of it, so 0.01 gives 0.005 per side.
     */
    public float space = 0.01f;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Starts true so the first drawPass uploads the instance data.
     */
    public boolean dirtyInstances = true;

    public HomeCellGrid(TWPBaseRender render, EffectController controller) {
        super(render, controller);
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // The cast relies on the cache returning a SkinCellAnimShader for this preset; if it
        // returns null, the vertex-array setup below is skipped.
        SkinCellAnimShader cellShader = (SkinCellAnimShader) cache.acquireProgram(this, new ShaderPresetFactory(13));
        cubeProgram = new InstancedCubeProgram();
        // One object serves as both mesh data and draw program, so textures, skinType, progress
        // and aspectRatio set on meshData reach the draw.
        cubeProgram.meshData = cellShader;
        cubeProgram.program = cellShader;
        cubeProgram.uploadBuffers(CubeMesh.POSITIONS, CubeMesh.UVS, CubeMesh.NORMALS, CubeMesh.INDICES);
        // These four names receive the four layout streams in uploadInstances; which stream goes
        // where is set there, not by the field names.
        int[] ids = new int[4];
        GLES20.glGenBuffers(4, ids, 0);
        cubeProgram.positionBuffer = ids[0];
        cubeProgram.normalBuffer = ids[1];
        cubeProgram.uvBuffer = ids[2];
        cubeProgram.indexBuffer = ids[3];
        cubeProgram.depthTest = true;
        // Runs before the vertex-array setup so the layout arrays exist and the first draw uploads
        // them.
        relayout();
        if (cellShader != null) {
            cubeProgram.setupVertexArray(cellShader, new AttribBinder(this, 0));
        }
    }

    /** Height of cell index (0..1 while it flips) times scale. */
    public static float heightAt(HomeCellGrid grid, int index, float scale) {
        float[] heights = grid.layout.heights;
        // Out-of-range indices give 0; a height of 0.5 with scale 2 gives 1.0.
        return index >= 0 && index < heights.length ? heights[index] * scale : 0.0f;
    }

    public final void relayout() {
        layout.layout(columns, rows, space * 0.5f, cells);
        cellColors = layout.extras;
        cellDepths = new float[cells.size()];
        dirtyInstances = true;
    }

    public final void uploadInstances() {
        if (cubeProgram == null) {
            return;
        }
        // Mapping: transforms, uvTransforms, extras and zAnims go to the position, normal, uv and
        // index buffers in that order.
        VboHolder.upload(cubeProgram.positionBuffer, layout.transforms, GLES20.GL_DYNAMIC_DRAW);
        VboHolder.upload(cubeProgram.normalBuffer, layout.uvTransforms, GLES20.GL_DYNAMIC_DRAW);
        VboHolder.upload(cubeProgram.uvBuffer, layout.extras, GLES20.GL_DYNAMIC_DRAW);
        VboHolder.upload(cubeProgram.indexBuffer, layout.zAnims, GLES20.GL_DYNAMIC_DRAW);
        // A 4 x 6 layout gives 24 cube instances.
        cubeProgram.instanceCount = layout.cols * layout.rows;
        dirtyInstances = false;
    }

    @Override
    public void drawPass(DrawState state, PassParams params, Framebuffer output, Framebuffer input, Framebuffer record, float time, float value, double frameTime) {
        // The picture first, then the cells over it in the same target.
        super.drawPass(state, params, output, input, record, time, value, frameTime);
        // The picture above is drawn even when the cubes are hidden or the program is missing.
        if (!visible || cubeProgram == null || cubeProgram.meshData == null) {
            return;
        }
        if (dirtyInstances) {
            uploadInstances();
        }
        // While dirty, the cubes go to the default framebuffer instead of output.
        Framebuffer target = dirty ? null : output;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target != null ? target.getSize() : 0);
        if (target != null) {
            GLES20.glViewport(0, 0, target.width, target.height);
        } else if (surfaceWidth > 0) {
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        }
        // putAll replaces entries with the same key and keeps the others, so uCellTex from
        // applyStyle stays unless the slideshow shader has that key too.
        if (shader != null) {
            // The cells show the same pictures as the slideshow shader.
            cubeProgram.meshData.textures.putAll(shader.textures);
        }
        cubeProgram.draw();
        // Unbinds so later passes start from the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void applyStyle(HomeEffectCellBean.CellStyleItem item) {
        if (item == null || cubeProgram == null || cubeProgram.meshData == null) {
            return;
        }
        // skinType is set even when the item has no image.
        cubeProgram.meshData.skinType = item.outerTextureMode;
        if (item.imagePaths != null && !item.imagePaths.isEmpty()) {
            // Only the first image path is used.
            GlResourceCache.INSTANCE.setTexture(cubeProgram.meshData, "uCellTex", item.imagePaths.get(0), this, false);
        }
    }

    @Override
    public void bindCell(HomeEffectCellBean bean) {
        if (bean == null) {
            return;
        }
        columns = bean.columnCount;
        rows = bean.rowCount;
        space = bean.space;
        // The new counts take effect on the next draw through the dirty flag.
        relayout();
    }

    @Override
    public void setAlpha(float alpha) {
        layout.setAlpha(alpha);
        dirtyInstances = true;
    }

    @Override
    public void setCellStyle(HomeEffectCellBean bean) {
        if (bean == null || bean.cellStyles == null) {
            return;
        }
        for (HomeEffectCellBean.CellStyleItem item : bean.cellStyles) {
            // The first selected item wins; if none is selected, nothing changes.
            if (item.isSelected) {
                applyStyle(item);
                return;
            }
        }
    }

    @Override
    public void setGridSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Height 0 is skipped so there is no division by zero; 1080 x 2340 gives about 0.4615.
        if (cubeProgram != null && cubeProgram.meshData != null && height > 0) {
            cubeProgram.meshData.aspectRatio = (float) width / height;
        }
    }

    @Override
    public void setProgress(float progress, boolean force) {
        // The layout and the program get the same progress value.
        layout.animate(progress);
        if (cubeProgram != null && cubeProgram.meshData != null) {
            cubeProgram.meshData.progress = progress;
        }
        dirtyInstances = true;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onStateChanged(int mode, boolean enabled) {
        // A static field, so the mode is shared by every BaseGlassEffect; enabled is ignored.
        BaseGlassEffect.mode = mode;
    }

    @Override
    public void updateCell(HomeEffectCellBean bean) {
        bindCell(bean);
    }

    @Override
    public void delete() {
        if (cubeProgram != null) {
            cubeProgram.delete();
        }
        super.delete();
    }
}
