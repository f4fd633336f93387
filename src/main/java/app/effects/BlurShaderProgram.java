/*
 * Builds a blur shader from fixed vertex and fragment files and feeds it texel size, a direction
 * flag and a blur radius. fetchLocations looks up the three uniform handles after the parent's,
 * and applyUniforms uploads the current field values, so callers set horizontalValue and
 * blurRadius before each draw.
 */
package app.effects;

import android.opengl.GLES20;

import effect.UpsetDownProgram;

/**
* 模糊着色器程序，向着色器传入纹素大小、方向标志和模糊半径。
*/
public final class BlurShaderProgram extends UpsetDownProgram {

	public final float[] texelSize = {0.0f, 0.0f};

	public int texelSizeLoc;
	public int horizontalLoc;
	public int blurRadiusLoc;
	public int horizontalValue;
	public int blurRadius = 0;

	/**
	* 创建模糊着色器程序。
	*
	* @param width  宽度
	* @param height 高度
	*/
	public BlurShaderProgram(final int width, final int height) {
		loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_blur_frag.glsl");
		// Texel size is the reciprocal of each dimension, e.g. 1080 x 2400 gives about 0.000926
		// and 0.000417; float division by a zero size yields Infinity rather than throwing.
		texelSize[0] = 1.0f / width;
		texelSize[1] = 1.0f / height;
	}

	@Override public final void fetchLocations() {
		super.fetchLocations();
		texelSizeLoc = GLES20.glGetUniformLocation(programId, "uTexelSize");
		horizontalLoc = GLES20.glGetUniformLocation(programId, "uHorizontal");
		blurRadiusLoc = GLES20.glGetUniformLocation(programId, "uBlurRadius");
	}

	@Override public final void applyUniforms() {
		super.applyUniforms();
		GLES20.glUniform2f(texelSizeLoc, texelSize[0], texelSize[1]);
		GLES20.glUniform1i(horizontalLoc, horizontalValue);
		GLES20.glUniform1i(blurRadiusLoc, blurRadius);
	}
}
