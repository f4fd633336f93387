package render.glass;

import com.selvivex.belteza.bean.commom.CellTransformBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-instance data of a cell grid laid over the screen (clip space -1..1). Each cell i gets four
 * vec4 values: transform (centre x, y, half width, half height), uvTransform (u, v, du, dv of
 * the picture), extra (edge/height code written by EdgeBufferUpdater, or 1 for a flat cell) and
 * zAnim (z offset, flip angle in radians, start delay, alpha). The page animation flips the cells
 * one after another from the top-left corner.
 */
public final class CellLayout {
    public int cols;
    public int rows;
    public float gap;
    public float offsetX;
    public float offsetY;
    public float[] transforms = new float[0];
    public float[] uvTransforms = new float[0];
    public float[] extras = new float[0];
    public float[] zAnims = new float[0];
    /** Height of each cell (0..1) used for the edge shading. */
    public float[] heights = new float[0];

    /** Rebuilds the arrays for cols x rows cells; cells gets one bean per cell. */
    public void layout(int cols, int rows, float gap, List<CellTransformBean> cells) {
        this.cols = Math.max(1, cols);
        this.rows = Math.max(1, rows);
        this.gap = gap;
        int n = this.cols * this.rows;
        transforms = new float[n * 4];
        uvTransforms = new float[n * 4];
        extras = new float[n * 4];
        zAnims = new float[n * 4];
        heights = new float[n];
        if (cells != null) {
            cells.clear();
        }
        float cw = 2.0f / this.cols;
        float ch = 2.0f / this.rows;
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.cols; c++) {
                int i = r * this.cols + c;
                int o = i * 4;
                transforms[o] = -1.0f + (c + 0.5f) * cw + offsetX;
                transforms[o + 1] = 1.0f - (r + 0.5f) * ch + offsetY;
                transforms[o + 2] = Math.max(0.0f, cw * 0.5f - gap);
                transforms[o + 3] = Math.max(0.0f, ch * 0.5f - gap);
                uvTransforms[o] = (float) c / this.cols;
                uvTransforms[o + 1] = 1.0f - (float) (r + 1) / this.rows;
                uvTransforms[o + 2] = 1.0f / this.cols;
                uvTransforms[o + 3] = 1.0f / this.rows;
                boolean edge = r == 0 || c == 0 || r == this.rows - 1 || c == this.cols - 1;
                extras[o] = 0.999f;
                extras[o + 1] = 1.0f;
                extras[o + 2] = 1.0f;
                extras[o + 3] = 1.0f;
                zAnims[o + 2] = delayOf(c, r);
                zAnims[o + 3] = 1.0f;
                if (cells != null) {
                    CellTransformBean bean = new CellTransformBean();
                    bean.isEdge = edge ? 1 : 0;
                    cells.add(bean);
                }
            }
        }
    }

    /** Start delay (0..0.5) of the cell at column c, row r. */
    public float delayOf(int c, int r) {
        return 0.5f * (c + r) / Math.max(1, cols + rows - 2);
    }

    /**
     * Page animation at progress 0..1: each cell flips by up to PI once its delay has passed and
     * rises while it turns.
     */
    public void animate(float progress) {
        int n = cols * rows;
        for (int i = 0; i < n && i * 4 + 3 < zAnims.length; i++) {
            int o = i * 4;
            float t = (progress - zAnims[o + 2]) / 0.5f;
            t = t < 0.0f ? 0.0f : (t > 1.0f ? 1.0f : t);
            zAnims[o + 1] = (float) (Math.PI * t);
            float lift = (float) Math.sin(Math.PI * t);
            zAnims[o] = 0.3f * lift;
            heights[i] = lift;
        }
    }

    public void setAlpha(float alpha) {
        for (int o = 3; o < zAnims.length; o += 4) {
            zAnims[o] = alpha;
        }
    }

    public static List<CellTransformBean> newCells() {
        return new ArrayList<>();
    }
}
