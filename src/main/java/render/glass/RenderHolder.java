/*
 * Draws the home picture through the inherited pass and then an instanced flat-cell grid over it.
 * The constructor gets the cell program from the cache, uploads the box mesh, creates five
 * instance buffers and lays the cells out once. Setters change the CellLayout or program fields
 * and set dirtyInstances. drawPass then uploads the start transforms, the UV transforms, the
 * extras and an end transform derived from each cell's flip before drawing with the slideshow
 * shader's textures.
 */
package render.glass;

import android.opengl.GLES20;

import app.belteza.listeners.CallbackDispatcher;
import app.gl.render.InstancedMeshBuffers;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.shader2.SkinCellShader;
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
 * Home "cell" effect with flat cells (the default switch animation): each cell is an instance of a
 * box mesh (InstancedMeshBuffers with SkinCellShader) showing its part of the picture; during a
 * page change a cell moves from its transform (aTransform) to its end transform (aEndTransform)
 * while the lock-screen UVs (aLockUVTransform) blend into the home UVs (aUVTransform).
 */
public class RenderHolder extends BaseGlassEffect {
    public InstancedMeshBuffers meshBuffers;
    public final CellLayout layout = new CellLayout();
    public List<CellTransformBean> cells = CellLayout.newCells();
    public int columns = 4;
    public int rows = 6;
    public float space = 0.01f;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean dirtyInstances = true;

    public RenderHolder(TWPBaseRender render, EffectController controller) {
        super(render, controller);
        SkinCellShader cellShader = (SkinCellShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPresetFactory(10));
        meshBuffers = new InstancedMeshBuffers();
        meshBuffers.instanceData = cellShader;
        meshBuffers.program = cellShader;
        meshBuffers.uploadBuffers(CubeMesh.POSITIONS, CubeMesh.UVS, CubeMesh.NORMALS, CubeMesh.INDICES);
        // Five names: four instance streams plus the end transforms.
        int[] ids = new int[5];
        GLES20.glGenBuffers(5, ids, 0);
        meshBuffers.positionBuffer = ids[0];
        meshBuffers.colorBuffer = ids[1];
        meshBuffers.uvBuffer = ids[2];
        meshBuffers.indexBuffer = ids[3];
        meshBuffers.instanceBuffer = ids[4];
        // Runs before the vertex-array setup so the instance data exists and is marked for upload.
        relayout();
        if (cellShader != null) {
            meshBuffers.setupVertexArray(cellShader, new CallbackDispatcher(this, 0));
        }
    }

    public final void relayout() {
        layout.layout(columns, rows, space * 0.5f, cells);
        dirtyInstances = true;
    }

    public final void uploadInstances() {
        // A clone, so that scaling the end transforms leaves layout.transforms unchanged; those
        // are still uploaded below as the start transforms.
        float[] end = layout.transforms.clone();
        // Four floats per cell; the o + 3 bound skips a trailing group shorter than four.
        for (int o = 0; o + 3 < end.length; o += 4) {
            // The end transform is the cell lifted and shrunk by its flip.
            float lift = layout.zAnims[o];
            end[o + 2] *= 1.0f - lift;
            end[o + 3] *= 1.0f - lift;
        }
        // Start transforms come from the layout unchanged.
        VboHolder.upload(meshBuffers.positionBuffer, layout.transforms, GLES20.GL_DYNAMIC_DRAW);
        VboHolder.upload(meshBuffers.colorBuffer, layout.uvTransforms, GLES20.GL_DYNAMIC_DRAW);
        // layout.uvTransforms fills both colorBuffer and indexBuffer.
        VboHolder.upload(meshBuffers.indexBuffer, layout.uvTransforms, GLES20.GL_DYNAMIC_DRAW);
        VboHolder.upload(meshBuffers.uvBuffer, end, GLES20.GL_DYNAMIC_DRAW);
        // 4 x 6 gives 24 instances.
        meshBuffers.instanceCount = layout.cols * layout.rows;
        VboHolder.upload(meshBuffers.instanceBuffer, layout.extras, GLES20.GL_DYNAMIC_DRAW);
        dirtyInstances = false;
    }

    @Override
    public void drawPass(DrawState state, PassParams params, Framebuffer output, Framebuffer input, Framebuffer record, float time, float value, double frameTime) {
        super.drawPass(state, params, output, input, record, time, value, frameTime);
        // The picture is drawn even when the cells are skipped here.
        if (!visible || meshBuffers == null || meshBuffers.instanceData == null) {
            return;
        }
        if (dirtyInstances) {
            uploadInstances();
        }
        // While dirty, the cells draw to the default framebuffer instead of output.
        Framebuffer target = dirty ? null : output;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target != null ? target.getSize() : 0);
        if (target != null) {
            GLES20.glViewport(0, 0, target.width, target.height);
        } else if (surfaceWidth > 0) {
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        }
        if (shader != null) {
            // Same-named textures are replaced and the others kept, so uCellTex from applyStyle
            // stays unless the slideshow shader has that key.
            meshBuffers.instanceData.textures.putAll(shader.textures);
        }
        meshBuffers.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void applyStyle(HomeEffectCellBean.CellStyleItem item) {
        if (item == null || meshBuffers == null || meshBuffers.instanceData == null) {
            return;
        }
        // Set even when the item has no image; only the first path becomes uCellTex.
        meshBuffers.instanceData.skinType = item.outerTextureMode;
        if (item.imagePaths != null && !item.imagePaths.isEmpty()) {
            GlResourceCache.INSTANCE.setTexture(meshBuffers.instanceData, "uCellTex", item.imagePaths.get(0), this, false);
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
        // Applied on the next drawPass through dirtyInstances.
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
        // The first selected style wins; if none is selected, nothing changes.
        for (HomeEffectCellBean.CellStyleItem item : bean.cellStyles) {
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
        // Skipped for height 0 to avoid dividing by zero.
        if (meshBuffers != null && meshBuffers.instanceData != null && height > 0) {
            meshBuffers.instanceData.aspectRatio = (float) width / height;
        }
    }

    @Override
    public void setProgress(float progress, boolean force) {
        // The layout animation and the program uniform get the same progress.
        layout.animate(progress);
        if (meshBuffers != null && meshBuffers.instanceData != null) {
            meshBuffers.instanceData.progress = progress;
        }
        dirtyInstances = true;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onStateChanged(int mode, boolean enabled) {
        // Static, so every BaseGlassEffect shares the mode; enabled is ignored.
        BaseGlassEffect.mode = mode;
    }

    @Override
    public void updateCell(HomeEffectCellBean bean) {
        bindCell(bean);
    }

    @Override
    public void delete() {
        // Frees the mesh buffers before the parent releases its resources.
        if (meshBuffers != null) {
            meshBuffers.delete();
        }
        super.delete();
    }
}
