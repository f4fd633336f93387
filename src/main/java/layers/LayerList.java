package layers;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.camera.BaseCamera;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;

import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;

import pass.PassParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The meshes of a Gen3D scene: one textured quad per depth layer, placed at a depth taken from the
 * depth values (applyValues) so that the camera's tilt gives parallax. layers holds the opaque
 * quads, altLayers a blended copy of each (used for the soft edge pass). Must be used on the GL
 * thread; textures and programs are owned by owner in the GL resource cache.
 */
public class LayerList {
    /** Distance of the nearest and farthest layer from the camera. */
    public static final float NEAR_Z = -3.5f;
    public static final float FAR_Z = -6.5f;

    public final Object owner;
    public final ArrayList<PassParams> layers = new ArrayList<>();
    public final ArrayList<PassParams> altLayers = new ArrayList<>();
    public final ArrayList<Texture> textures = new ArrayList<>();
    public float[] values = new float[0];
    public float aspectRatio = 1.0f;

    public LayerList(Object owner) {
        this.owner = owner;
    }

    /** Depth values of the picture (0 far .. 1 near), used to spread the layers in depth. */
    public void applyValues(float[] values) {
        this.values = values != null ? values : new float[0];
    }

    /** Depth (0 far .. 1 near) of layer index out of count, from the depth values when given. */
    public float depthOf(int index, int count) {
        float t = count > 1 ? (float) index / (count - 1) : 0.0f;
        if (values.length > 0) {
            // The value at the same quantile of the depth distribution.
            int k = Math.min(values.length - 1, Math.max(0, Math.round(t * (values.length - 1))));
            return Math.max(0.0f, Math.min(1.0f, values[k]));
        }
        return t;
    }

    /** Replaces the meshes with one quad per layer. */
    public void setLayers(LayerData[] data) {
        release();
        if (data == null) {
            return;
        }
        int count = data.length;
        for (int i = 0; i < count; i++) {
            LayerData layer = data[i];
            if (layer == null) {
                continue;
            }
            Texture texture = upload(layer);
            if (texture == null) {
                continue;
            }
            // One program per layer, since each binds its own layer texture.
            ShaderProgram program = GlResourceCache.INSTANCE.acquireProgram(owner, new ShaderPresetFactory(22));
            float depth = layer.depth > 0.0f ? layer.depth : depthOf(i, count);
            float z = FAR_Z + (NEAR_Z - FAR_Z) * depth;
            float h = BaseCamera.computeFrustumScale(z);
            float w = h * aspectRatio;
            if (layer.width > 0 && layer.height > 0) {
                w = h * layer.width / layer.height;
            }
            float[] positions = {
                    -w / 2, -h / 2, z, w / 2, -h / 2, z, -w / 2, h / 2, z,
                    w / 2, -h / 2, z, w / 2, h / 2, z, -w / 2, h / 2, z
            };
            float[] uvs = {0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0, 0};
            layers.add(mesh(positions, uvs, program, texture, false));
            altLayers.add(mesh(positions, uvs, program, texture, true));
        }
    }

    private PassParams mesh(float[] positions, float[] uvs, ShaderProgram program, Texture texture, boolean blended) {
        PassParams mesh = new PassParams(0);
        mesh.setGeometry(positions, uvs, null, null);
        mesh.program = program;
        mesh.depthTest = !blended;
        mesh.depthMask = !blended;
        mesh.blend = true;
        mesh.blendSrc = GLES20.GL_ONE;
        mesh.blendDst = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        if (program != null) {
            program.setTexture("uMainTex", texture);
        }
        return mesh;
    }

    /** Texture of a layer from its bitmap, or from its ASTC data when only that is held. */
    private Texture upload(LayerData layer) {
        Texture texture = null;
        if (layer.bitmap instanceof Bitmap && !((Bitmap) layer.bitmap).isRecycled()) {
            texture = new Texture((Bitmap) layer.bitmap, false, false, false);
        } else if (layer.data instanceof byte[] && layer.width > 0 && layer.height > 0) {
            byte[] bytes = (byte[]) layer.data;
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            if (ids[0] != 0) {
                texture = new Texture();
                texture.textureId = ids[0];
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // 0x93B0 = GL_COMPRESSED_RGBA_ASTC_4x4_KHR
                GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, 0x93B0, layer.width, layer.height, 0,
                        bytes.length, java.nio.ByteBuffer.wrap(bytes));
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
        }
        if (texture != null && texture.getSize() > 0) {
            textures.add(texture);
            return texture;
        }
        return null;
    }

    public List<PassParams> getLayerRange(int from, int to) {
        return new ArrayList<>(layers.subList(clamp(from, layers.size()), clamp(to, layers.size())));
    }

    public List<PassParams> getAltLayerRange(int from, int to) {
        return new ArrayList<>(altLayers.subList(clamp(from, altLayers.size()), clamp(to, altLayers.size())));
    }

    private static int clamp(int v, int size) {
        return Math.max(0, Math.min(v, size));
    }

    /** Frees the meshes and layer textures. */
    public void release() {
        for (PassParams mesh : layers) {
            mesh.delete();
        }
        for (PassParams mesh : altLayers) {
            mesh.delete();
        }
        for (Texture texture : textures) {
            texture.destroy();
        }
        layers.clear();
        altLayers.clear();
        textures.clear();
    }
}
