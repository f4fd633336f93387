/*
 * Builds a unit cube once in a static block. Each of the six faces gets four vertices from its
 * normal and two axes spanning it, with the face normal copied to each vertex, corner UVs in 0..1
 * and two triangles of six indices.
 */
package render.glass;

/**
 * Unit cube (-0.5..0.5) as 24 vertices with normals and texture coordinates and 36 indices, the
 * mesh drawn once per cell by the instanced grid programs.
 */
public final class CubeMesh {
    public static final float[] POSITIONS = new float[24 * 3];
    public static final float[] NORMALS = new float[24 * 3];
    public static final float[] UVS = new float[24 * 2];
    public static final int[] INDICES = new int[36];

    static {
        float[][] n = {{0, 0, 1}, {0, 0, -1}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
        for (int f = 0; f < 6; f++) {
            float[] nf = n[f];
            // Two axes spanning the face.
            float[] u = nf[0] != 0 ? new float[]{0, 0, -nf[0]} : (nf[1] != 0 ? new float[]{1, 0, 0} : new float[]{nf[2], 0, 0});
            float[] v = nf[1] != 0 ? new float[]{0, 0, -nf[1]} : new float[]{0, 1, 0};
            float[][] corners = {{-0.5f, -0.5f}, {0.5f, -0.5f}, {0.5f, 0.5f}, {-0.5f, 0.5f}};
            for (int k = 0; k < 4; k++) {
                int vi = f * 4 + k;
                for (int a = 0; a < 3; a++) {
                    // Vertex is the face centre (normal times 0.5) plus corner offsets along u and
                    // v; on face +z, corner (-0.5,-0.5) gives (-0.5,-0.5,0.5).
                    POSITIONS[vi * 3 + a] = nf[a] * 0.5f + u[a] * corners[k][0] + v[a] * corners[k][1];
                    NORMALS[vi * 3 + a] = nf[a];
                }
                UVS[vi * 2] = corners[k][0] + 0.5f;
                UVS[vi * 2 + 1] = corners[k][1] + 0.5f;
            }
            int b = f * 4;
            // Triangles (0,1,2) and (0,2,3) of the face quad.
            int[] tri = {b, b + 1, b + 2, b, b + 2, b + 3};
            System.arraycopy(tri, 0, INDICES, f * 6, 6);
        }
    }

    private CubeMesh() {
    }
}
