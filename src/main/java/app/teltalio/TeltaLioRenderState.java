/*
 * Mutable holder for GL rendering state: vertex, colour, texture and index buffers, sizes, counts,
 * object ids and a 16-float 4x4 matrix. textureId starts at -1 and state at 1, not at the default
 * 0.
 */
package app.teltalio;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class TeltaLioRenderState {
    public FloatBuffer colorBuffer;
    public int frameCount;
    public int height;
    public int indexCount;
    public ShortBuffer indexBuffer;
    public FloatBuffer texCoordBuffer;
    public int textureId;
    public FloatBuffer drawOrderBuffer;
    public FloatBuffer positionBuffer;
    public float[] matrix = new float[16];
    public int state = 1;
    public int vaoId;
    public int vboId;
    public int programId;
    public int vertexCount;
    public int width = 0;

    public TeltaLioRenderState() {
        AppMethodBeat.i(35296);
        this.textureId = -1;
        AppMethodBeat.o(35296);
    }
}
