/*
 * Recomputes a four-float record for each cell of a grid pass and uploads the records into that
 * grid's GL array buffer. The constructor fixes three things: the target pass, a scale passed to
 * every height lookup, and a variant that picks ModuleCellGrid (0) or HomeCellGrid (any other
 * value). run casts the target to match, so a mismatched variant throws ClassCastException. Both
 * branches take the same steps in order: size the arrays, reset the depths, encode each cell, then
 * upload. run makes GLES20 calls, so it must run on a thread where the GL context is current.
 */
package render.glass;

import android.opengl.GLES20;

import buffers.VboHolder;
import app.gl.render.InstancedCubeProgram;
import app.render.effect.BasePass;

import com.selvivex.belteza.bean.commom.CellTransformBean;

import java.nio.FloatBuffer;
import java.util.Arrays;
import wallpaper.video.ModuleCellGrid;

public final class EdgeBufferUpdater implements Runnable {
    public final BasePass target;
    /**
     * Passed unchanged to every heightAt call, for the cell and for each of its neighbours.
     */
    public final float scale;
    // 0: target is a ModuleCellGrid, otherwise a HomeCellGrid
    public final int variant;

    public EdgeBufferUpdater(BasePass basePass, float f, int i) {
        this.variant = i;
        this.target = basePass;
        this.scale = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        // Edge cells get a flat value; other cells encode their height and the drop to each neighbour.
        switch (this.variant) {
            case 0:
                ModuleCellGrid moduleCellGrid = (ModuleCellGrid) this.target;
                float[] fArr = moduleCellGrid.cellColors;
                // The array is reallocated only when the cell count has changed, so cellColors
                // stays exactly four floats per cell and matches the upload size below.
                if (fArr == null || fArr.length != moduleCellGrid.cells.size() * 4) {
                    int size = moduleCellGrid.cells.size() * 4;
                    moduleCellGrid.cellColors = new float[size];
                }
                float[] fArr2 = moduleCellGrid.cellDepths;
                if (fArr2 == null || fArr2.length != moduleCellGrid.cells.size()) {
                    int size2 = moduleCellGrid.cells.size();
                    moduleCellGrid.cellDepths = new float[size2];
                }
                // Depths are reset to -1 on every run, whether or not the array was reallocated.
                Arrays.fill(moduleCellGrid.cellDepths, -1.0f);
                for (int i2 = 0; i2 < moduleCellGrid.cells.size(); i2++) {
                    // Edge cells skip the height lookups and get the fixed record (0.999, 1, 1,
                    // 1).
                    if (((CellTransformBean) moduleCellGrid.cells.get(i2)).isEdge > 0) {
                        float[] fArr3 = moduleCellGrid.cellColors;
                        int i3 = i2 * 4;
                        fArr3[i3] = 0.999f;
                        fArr3[i3 + 1] = 1.0f;
                        fArr3[i3 + 2] = 1.0f;
                        fArr3[i3 + 3] = 1.0f;
                    } else {
                        float f = this.scale;
                        float heightAt = ModuleCellGrid.heightAt(moduleCellGrid, i2, f);
                        // Cells are stored row by row, so with 5 columns index 7 is row 1, column
                        // 2. The next-row and previous-row neighbours are index plus or minus
                        // cols, and the neighbours in the same row are index plus or minus 1.
                        int i4 = i2 / moduleCellGrid.cols;
                        int i5 = i2 % moduleCellGrid.cols;
                        // A neighbour outside the grid becomes -1 and is then treated as having
                        // the cell's own height, so its drop is 0.
                        if (i4 < moduleCellGrid.rows - 1) {
                            i = i2 + moduleCellGrid.cols;
                        } else {
                            i = -1;
                        }
                        // The drop toward a neighbour is this cell's height minus the neighbour's,
                        // and it is positive when the neighbour is lower.
                        float heightAt2 = heightAt - (i != -1 ? ModuleCellGrid.heightAt(moduleCellGrid, i, f) : heightAt);
                        int i6 = i2 + 1;
                        if (i5 >= moduleCellGrid.cols - 1) {
                            i6 = -1;
                        }
                        float heightAt3 = heightAt - (i6 != -1 ? ModuleCellGrid.heightAt(moduleCellGrid, i6, f) : heightAt);
                        int i7 = i2 - moduleCellGrid.cols;
                        if (i4 <= 0) {
                            i7 = -1;
                        }
                        float heightAt4 = heightAt - (i7 != -1 ? ModuleCellGrid.heightAt(moduleCellGrid, i7, f) : heightAt);
                        int i8 = i2 - 1;
                        if (i5 <= 0) {
                            i8 = -1;
                        }
                        float heightAt5 = heightAt - (i8 != -1 ? ModuleCellGrid.heightAt(moduleCellGrid, i8, f) : heightAt);
                        float[] fArr4 = moduleCellGrid.cellColors;
                        int i9 = i2 * 4;
                        // Channel 0 packs two values: the integer part is the height in
                        // thousandths, and the fraction is 0.9999 minus the drop to the next-row
                        // neighbour. For example, height 0.0123 with a next-row height of 0.0023
                        // gives floor(12.3) + (0.9999 - 0.01) = 12.9899. Channels 1 to 3 hold 1
                        // minus the drop to the right, previous-row and left neighbours. A higher
                        // neighbour is clamped to a drop of 0, which gives 1.0.
                        fArr4[i9] = (float) (Math.floor((double) (heightAt * 1000.0f)) + (0.9999f - Math.max(0.0f, heightAt2)));
                        moduleCellGrid.cellColors[i9 + 1] = 1.0f - Math.max(0.0f, heightAt3);
                        moduleCellGrid.cellColors[i9 + 2] = 1.0f - Math.max(0.0f, heightAt4);
                        moduleCellGrid.cellColors[i9 + 3] = 1.0f - Math.max(0.0f, heightAt5);
                    }
                }
                VboHolder vboHolder = moduleCellGrid.vbo;
                FloatBuffer wrap = FloatBuffer.wrap(moduleCellGrid.cellColors);
                // The target buffer must already hold at least cells*16 bytes, because
                // glBufferSubData writes into existing storage without growing it. Binding 0
                // afterwards leaves no array buffer bound for later GL calls.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboHolder.indexBuffer);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, wrap.capacity() * 4, wrap);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                return;
            default:
                // Same steps as the branch above, for a HomeCellGrid: it reads columns instead of
                // cols and uploads into its cube program's buffer.
                HomeCellGrid homeCellGrid = (HomeCellGrid) this.target;
                float[] fArr5 = homeCellGrid.cellColors;
                if (fArr5 == null || fArr5.length != homeCellGrid.cells.size() * 4) {
                    int size3 = homeCellGrid.cells.size() * 4;
                    homeCellGrid.cellColors = new float[size3];
                }
                float[] fArr6 = homeCellGrid.cellDepths;
                if (fArr6 == null || fArr6.length != homeCellGrid.cells.size()) {
                    int size4 = homeCellGrid.cells.size();
                    homeCellGrid.cellDepths = new float[size4];
                }
                Arrays.fill(homeCellGrid.cellDepths, -1.0f);
                for (int i10 = 0; i10 < homeCellGrid.cells.size(); i10++) {
                    if (((CellTransformBean) homeCellGrid.cells.get(i10)).isEdge > 0) {
                        float[] fArr7 = homeCellGrid.cellColors;
                        int i11 = i10 * 4;
                        fArr7[i11] = 0.999f;
                        fArr7[i11 + 1] = 1.0f;
                        fArr7[i11 + 2] = 1.0f;
                        fArr7[i11 + 3] = 1.0f;
                    } else {
                        float f2 = this.scale;
                        float heightAt6 = HomeCellGrid.heightAt(homeCellGrid, i10, f2);
                        int i12 = i10 / homeCellGrid.columns;
                        int i13 = i10 % homeCellGrid.columns;
                        int i14 = i10 + homeCellGrid.columns;
                        if (i12 >= homeCellGrid.rows - 1) {
                            i14 = -1;
                        }
                        float heightAt7 = heightAt6 - (i14 != -1 ? HomeCellGrid.heightAt(homeCellGrid, i14, f2) : heightAt6);
                        int i15 = i10 + 1;
                        if (i13 >= homeCellGrid.columns - 1) {
                            i15 = -1;
                        }
                        float heightAt8 = heightAt6 - (i15 != -1 ? HomeCellGrid.heightAt(homeCellGrid, i15, f2) : heightAt6);
                        int i16 = i10 - homeCellGrid.columns;
                        if (i12 <= 0) {
                            i16 = -1;
                        }
                        float heightAt9 = heightAt6 - (i16 != -1 ? HomeCellGrid.heightAt(homeCellGrid, i16, f2) : heightAt6);
                        int i17 = i10 - 1;
                        if (i13 <= 0) {
                            i17 = -1;
                        }
                        float heightAt10 = heightAt6 - (i17 != -1 ? HomeCellGrid.heightAt(homeCellGrid, i17, f2) : heightAt6);
                        float[] fArr8 = homeCellGrid.cellColors;
                        int i18 = i10 * 4;
                        fArr8[i18] = (float) (Math.floor((double) (heightAt6 * 1000.0f)) + (0.9999f - Math.max(0.0f, heightAt7)));
                        homeCellGrid.cellColors[i18 + 1] = 1.0f - Math.max(0.0f, heightAt8);
                        homeCellGrid.cellColors[i18 + 2] = 1.0f - Math.max(0.0f, heightAt9);
                        homeCellGrid.cellColors[i18 + 3] = 1.0f - Math.max(0.0f, heightAt10);
                    }
                }
                InstancedCubeProgram instancedCubeProgram = homeCellGrid.cubeProgram;
                FloatBuffer wrap2 = FloatBuffer.wrap(homeCellGrid.cellColors);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedCubeProgram.indexBuffer);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, wrap2.capacity() * 4, wrap2);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                return;
        }
    }
}
