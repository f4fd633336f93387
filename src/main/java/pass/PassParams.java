package pass;

import app.imagecache.GlMeshRenderer;

/**
 * A mesh drawn by a DrawState. PassParams(1) is the full-screen quad (clip-space -1..1 with
 * texture coordinates 0..1); PassParams(0) starts empty and gets its vertices from setGeometry.
 */
public class PassParams extends GlMeshRenderer {
    public static final float[] QUAD_POSITIONS = {
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f
    };
    public static final float[] QUAD_UVS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    public static final int[] QUAD_INDICES = {0, 1, 2, 2, 1, 3};

    public final int kind;
    /** Geometry has been uploaded. */
    public boolean built;
    /** The model matrix follows position changes automatically. */
    public boolean autoUpdate = true;

    public PassParams(int kind) {
        this.kind = kind;
        if (kind == 1) {
            setGeometry(QUAD_POSITIONS, QUAD_UVS, null, QUAD_INDICES);
        }
    }

    /**
     * Uploads the mesh. Without indices the vertices are drawn in order as triangles.
     */
    public final void setGeometry(float[] positions, float[] uvs, float[] normals, int[] indices) {
        if (indices == null) {
            indices = new int[positions.length / 3];
            for (int i = 0; i < indices.length; i++) {
                indices[i] = i;
            }
        }
        uploadBuffers(positions, uvs, normals, indices);
        built = true;
    }
}
