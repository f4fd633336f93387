/*
 * Sets up per-instance vertex attributes for one of three instanced cell-grid renderers when
 * notified through onTimeSet. The type code given at construction decides how target is cast and
 * which program and buffers are read: 0 reads a HomeCellGrid's cube program, 2 a VideoCellGrid's
 * holder, and any other value a ModuleCellGrid's VBO holder. Every attribute goes through the same
 * sequence: look up its location by name, bind its buffer, enable the array, describe it as four
 * floats, set divisor 1 and unbind. A current OpenGL ES 3.0 context is required, since
 * glVertexAttribDivisor is an ES 3.0 call.
 */
package render.glass;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.gl.render.InstancedCubeProgram;
import listener.TimeSetListener;
import buffers.CellVboHolder;
import buffers.VboHolder;
import wallpaper.video.ModuleCellGrid;
import wallpaper.video.VideoCellGrid;

/**
 * Holds only the target and its type code; all GL state lives in the target's buffers and in the
 * current context.
 */
public final class AttribBinder implements TimeSetListener {
    /**
     * Selects the branch in onTimeSet: 0, 2, or anything else.
     */
    public final int type;
    /**
     * Must be an instance of the class that matches type, or the cast in onTimeSet throws
     * ClassCastException.
     */
    public final Object target;

    public AttribBinder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Binds the per-instance attribute buffers of the target's program.
    @Override
    public void onTimeSet() {
        // The default label sits between the cases, but Java still matches case 2 first, so only
        // values other than 0 and 2 reach the ModuleCellGrid branch.
        switch (type) {
            case 0: {
                InstancedCubeProgram prog = ((HomeCellGrid) target).cubeProgram;
                // Locations are looked up by name on every call rather than cached, so they follow
                // whatever program the target holds at that moment.
                int handle = GLES20.glGetAttribLocation(prog.meshData.programId, "aUVTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, prog.normalBuffer);
                GLES20.glEnableVertexAttribArray(handle);
                // Size 4 with stride 0 and offset 0 means tightly packed vec4 values starting at
                // the first byte of the buffer.
                GLES20.glVertexAttribPointer(handle, 4, GLES20.GL_FLOAT, false, 0, 0);
                // Divisor 1 advances this attribute once per instance instead of once per vertex,
                // so each cell in an instanced draw reads its own vec4.
                GLES30.glVertexAttribDivisor(handle, 1);
                // Unbinding does not detach the attribute, because glVertexAttribPointer has
                // already recorded the bound buffer; it only clears the GL_ARRAY_BUFFER binding
                // for later calls.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle2 = GLES20.glGetAttribLocation(prog.meshData.programId, "aTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, prog.positionBuffer);
                GLES20.glEnableVertexAttribArray(handle2);
                GLES20.glVertexAttribPointer(handle2, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle2, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle3 = GLES20.glGetAttribLocation(prog.meshData.programId, "aExtra");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, prog.uvBuffer);
                GLES20.glEnableVertexAttribArray(handle3);
                GLES20.glVertexAttribPointer(handle3, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle3, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle4 = GLES20.glGetAttribLocation(prog.meshData.programId, "aZAnim");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, prog.indexBuffer);
                GLES20.glEnableVertexAttribArray(handle4);
                GLES20.glVertexAttribPointer(handle4, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle4, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                return;
            }
            // Fallback for every type other than 0 and 2; wires the same four attributes as case
            // 0, taken from a VboHolder.
            default: {
                VboHolder vbo = ((ModuleCellGrid) target).vbo;
                int handle = GLES20.glGetAttribLocation(vbo.program.programId, "aUVTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo.normalBuffer);
                GLES20.glEnableVertexAttribArray(handle);
                GLES20.glVertexAttribPointer(handle, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle2 = GLES20.glGetAttribLocation(vbo.program.programId, "aTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo.positionBuffer);
                GLES20.glEnableVertexAttribArray(handle2);
                GLES20.glVertexAttribPointer(handle2, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle2, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle3 = GLES20.glGetAttribLocation(vbo.program.programId, "aExtra");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo.uvBuffer);
                GLES20.glEnableVertexAttribArray(handle3);
                GLES20.glVertexAttribPointer(handle3, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle3, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle4 = GLES20.glGetAttribLocation(vbo.program.programId, "aZAnim");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo.indexBuffer);
                GLES20.glEnableVertexAttribArray(handle4);
                GLES20.glVertexAttribPointer(handle4, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle4, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                return;
            }
            // The video grid feeds five attributes, adding aLockUVTransform and aEndTransform, and
            // reads each one from the buffer whose name matches it.
            case 2: {
                CellVboHolder holder = ((VideoCellGrid) target).holder;
                int handle = GLES20.glGetAttribLocation(holder.program.programId, "aUVTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, holder.uvBuffer);
                GLES20.glEnableVertexAttribArray(handle);
                GLES20.glVertexAttribPointer(handle, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle2 = GLES20.glGetAttribLocation(holder.program.programId, "aLockUVTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, holder.lockUvBuffer);
                GLES20.glEnableVertexAttribArray(handle2);
                GLES20.glVertexAttribPointer(handle2, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle2, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle3 = GLES20.glGetAttribLocation(holder.program.programId, "aTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, holder.transformBuffer);
                GLES20.glEnableVertexAttribArray(handle3);
                GLES20.glVertexAttribPointer(handle3, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle3, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle4 = GLES20.glGetAttribLocation(holder.program.programId, "aEndTransform");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, holder.endTransformBuffer);
                GLES20.glEnableVertexAttribArray(handle4);
                GLES20.glVertexAttribPointer(handle4, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle4, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                int handle5 = GLES20.glGetAttribLocation(holder.program.programId, "aExtra");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, holder.extraBuffer);
                GLES20.glEnableVertexAttribArray(handle5);
                GLES20.glVertexAttribPointer(handle5, 4, GLES20.GL_FLOAT, false, 0, 0);
                GLES30.glVertexAttribDivisor(handle5, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                return;
            }
        }
    }
}
