/* Stand-in for the texture drawer of the super zoom's GL renderer (RenderHandler's GLDrawer2D, in no
 * file of this app and not served): a renderer, not rebuilt. Only the members RenderHandler calls.
 * It keeps the model-view-projection matrix it is given; no shader program is built and no texture
 * is drawn. */
package com.veltatix.effect;

public class GLDrawer2D {
    public final float[] mvpMatrix = new float[16];

    public GLDrawer2D() {
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
    }

    /** Takes 16 floats of the matrix from the offset on. */
    public void setMatrix(float[] matrix, int offset) {
        if (matrix != null && matrix.length >= offset + 16) {
            System.arraycopy(matrix, offset, mvpMatrix, 0, 16);
        }
    }

    public void draw(int texId, float[] texMatrix) {
    }

    public void release() {
    }
}
