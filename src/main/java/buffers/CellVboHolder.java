package buffers;

import android.opengl.GLES20;

/**
 * Instance buffers of the video cell grid: besides the cell transform and UV transform it keeps
 * the UVs on the lock screen (lockUvBuffer -> aLockUVTransform) and the end transform of the
 * page animation (endTransformBuffer -> aEndTransform); extraBuffer -> aExtra.
 */
public class CellVboHolder extends VboHolder {
    public int transformBuffer = -1;
    public int lockUvBuffer = -1;
    public int endTransformBuffer = -1;
    public int extraBuffer = -1;

    @Override
    public void create() {
        super.create();
        int[] ids = new int[4];
        GLES20.glGenBuffers(4, ids, 0);
        transformBuffer = ids[0];
        lockUvBuffer = ids[1];
        endTransformBuffer = ids[2];
        extraBuffer = ids[3];
    }

    public void uploadVideoInstances(float[] transforms, float[] uvTransforms, float[] lockUvTransforms, float[] endTransforms, float[] extras) {
        instanceCount = transforms.length / 4;
        upload(transformBuffer, transforms, GLES20.GL_DYNAMIC_DRAW);
        upload(uvBuffer, uvTransforms, GLES20.GL_DYNAMIC_DRAW);
        upload(lockUvBuffer, lockUvTransforms, GLES20.GL_DYNAMIC_DRAW);
        upload(endTransformBuffer, endTransforms, GLES20.GL_DYNAMIC_DRAW);
        upload(extraBuffer, extras, GLES20.GL_DYNAMIC_DRAW);
    }

    @Override
    public void delete() {
        super.delete();
        if (transformBuffer != -1) {
            GLES20.glDeleteBuffers(4, new int[]{transformBuffer, lockUvBuffer, endTransformBuffer, extraBuffer}, 0);
            transformBuffer = lockUvBuffer = endTransformBuffer = extraBuffer = -1;
        }
    }
}
